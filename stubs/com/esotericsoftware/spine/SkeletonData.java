/*
 * Replacement for the Spine runtime's SkeletonData. The served Spine runtimes call libGDX 1.9
 * methods and fail on libGDX 0.9.9, so this holds only what the project's skeletons use: the slots
 * in draw order, the default skin's region attachments and the animations, read by SkeletonJson.
 */
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class SkeletonData {
	final Array<String> slots = new Array<String>();
	/** The setup pose: slot name to attachment name. */
	final ObjectMap<String, String> setupAttachments = new ObjectMap<String, String>();
	/** The default skin: "slot/attachment" to its region. */
	final ObjectMap<String, RegionAttachment> attachments = new ObjectMap<String, RegionAttachment>();
	final ObjectMap<String, Animation> animations = new ObjectMap<String, Animation>();

	public Array<String> getSlots() {
		return slots;
	}

	public RegionAttachment getAttachment(String slot, String name) {
		return attachments.get(slot + "/" + name);
	}

	/** A region placed with its centre at (x, y) from the skeleton's position. */
	public static class RegionAttachment {
		public final TextureRegion region;
		public final float x, y, width, height;

		RegionAttachment(TextureRegion region, float x, float y, float width, float height) {
			this.region = region;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
	}

	/** Attachment keys per slot. The animation lasts until its last key. */
	static class Animation {
		final String name;
		float duration;
		final ObjectMap<String, Array<Key>> keys = new ObjectMap<String, Array<Key>>();

		Animation(String name) {
			this.name = name;
		}

		/** The attachment of the last key at or before time, else the setup pose's. */
		String attachmentAt(String slot, float time, String setup) {
			String name = setup;
			Array<Key> slotKeys = keys.get(slot);
			if(slotKeys != null) {
				for(Key key : slotKeys) {
					if(key.time <= time)
						name = key.name;
				}
			}
			return name;
		}
	}

	static class Key {
		final float time;
		final String name;

		Key(float time, String name) {
			this.time = time;
			this.name = name;
		}
	}
}
