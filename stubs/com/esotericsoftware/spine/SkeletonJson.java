/*
 * Replacement for the Spine runtime's SkeletonJson (see SkeletonData). It reads the subset of
 * Spine's JSON that the project's skeletons use: slots with their setup attachment, the default
 * skin's region attachments (regions found in the atlas by the attachment's name) and animations
 * with an attachment timeline.
 */
package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class SkeletonJson {
	private final TextureAtlas atlas;

	public SkeletonJson(TextureAtlas atlas) {
		this.atlas = atlas;
	}

	public SkeletonData readSkeletonData(FileHandle file) {
		JsonValue root = new JsonReader().parse(file);
		SkeletonData data = new SkeletonData();
		for(JsonValue slot : root.require("slots")) {
			String name = slot.getString("name");
			data.slots.add(name);
			data.setupAttachments.put(name, slot.getString("attachment", null));
		}
		for(JsonValue slot : root.require("skins").require("default")) {
			for(JsonValue attachment : slot) {
				TextureRegion region = atlas.findRegion(attachment.name());
				if(region == null)
					throw new GdxRuntimeException("Region not found in atlas: " + attachment.name() + " (" + file + ")");
				data.attachments.put(slot.name() + "/" + attachment.name(), new SkeletonData.RegionAttachment(region,
						attachment.getFloat("x", 0), attachment.getFloat("y", 0),
						attachment.getFloat("width", region.getRegionWidth()), attachment.getFloat("height", region.getRegionHeight())));
			}
		}
		for(JsonValue animationMap : root.require("animations")) {
			SkeletonData.Animation animation = new SkeletonData.Animation(animationMap.name());
			for(JsonValue slot : animationMap.require("slots")) {
				Array<SkeletonData.Key> keys = new Array<SkeletonData.Key>();
				for(JsonValue key : slot.require("attachment")) {
					float time = key.getFloat("time", 0);
					keys.add(new SkeletonData.Key(time, key.getString("name", null)));
					animation.duration = Math.max(animation.duration, time);
				}
				animation.keys.put(slot.name(), keys);
			}
			data.animations.put(animation.name, animation);
		}
		return data;
	}
}
