/*
 * Replacement for the Spine runtime's animation hook event (see SkeletonData): registered on an
 * AnimationState's hook, invoke is called each time the named animation passes the given time.
 */
package com.esotericsoftware.spine;

public abstract class MyUevent {
	final String animation;
	final float time;
	final Object data;

	public MyUevent(String animation, float time, Object data) {
		this.animation = animation;
		this.time = time;
		this.data = data;
	}

	public abstract boolean invoke(int trackIndex, Object data);
}
