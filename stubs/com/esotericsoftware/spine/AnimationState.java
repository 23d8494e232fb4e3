/*
 * Replacement for the Spine runtime's AnimationState (see SkeletonData): plays one animation of a
 * skeleton at a time, once or looping, and calls the hook's events as the animation passes their
 * time.
 */
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

public class AnimationState {
	private final SkeletonData data;
	private final Hook hook = new Hook();
	private SkeletonData.Animation current;
	private boolean loop;
	private boolean complete;
	private float time;

	public AnimationState(SkeletonData data) {
		this.data = data;
	}

	public void setAnimation(String name, boolean loop) {
		SkeletonData.Animation animation = data.animations.get(name);
		if(animation == null)
			throw new IllegalArgumentException("Animation not found: " + name);
		current = animation;
		this.loop = loop;
		complete = false;
		time = 0;
	}

	/**
	 * Advances the animation and calls the events that it passes. Returns true once, in the update in
	 * which an animation played once reaches its end; it then stays on its last frame.
	 */
	public boolean update(float delta) {
		if(current == null || complete)
			return false;
		float last = time;
		time += delta;
		for(int i = 0; i < hook.events.size; i++) {
			MyUevent event = hook.events.get(i);
			if(event.animation.equals(current.name) && last < event.time && event.time <= time)
				event.invoke(0, event.data);
		}
		if(time < current.duration)
			return false;
		if(loop) {
			time %= current.duration;
			return false;
		}
		time = current.duration;
		complete = true;
		return true;
	}

	public String getCurrentName() {
		return current == null ? null : current.name;
	}

	/** The attachment that the slot shows now, or null. */
	public SkeletonData.RegionAttachment getAttachment(String slot) {
		String setup = data.setupAttachments.get(slot);
		String name = current == null ? setup : current.attachmentAt(slot, time, setup);
		return name == null ? null : data.getAttachment(slot, name);
	}

	public Hook getHook() {
		return hook;
	}

	public static class Hook {
		private final Array<MyUevent> events = new Array<MyUevent>();

		public void register(MyUevent event) {
			events.add(event);
		}
	}
}
