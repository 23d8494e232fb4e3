package com.zenlefen.common;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.SkeletonData;
import com.zenlefen.common.game.TheGame;

/**
 * Plays a skeleton's animations and draws the regions that its slots show. The skeleton stands at
 * this actor's position in stage coordinates: groups that hold one move it themselves, so their own
 * offset is left out when it is drawn.
 */
public class SimpleSpineActor extends Actor {
	private static final Matrix4 STAGE_TRANSFORM = new Matrix4();
	private final Matrix4 parentTransform = new Matrix4();
	private final SkeletonData data;
	private final AnimationState state;
	private Runnable endListener;

	public SimpleSpineActor(TheGame game, SkeletonData data) {
		this.data = data;
		state = new AnimationState(data);
	}

	public void setSpinePosition(float x, float y) {
		setPosition(x, y);
	}

	/**
	 * Plays the animation once.
	 */
	public void play(String name) {
		play(name, false);
	}

	public void play(String name, boolean loop) {
		state.setAnimation(name, loop);
	}

	public AnimationState getAnimationState() {
		return state;
	}

	public String getCurrentAnimationName() {
		return state.getCurrentName();
	}

	/**
	 * Runs when an animation played once ends.
	 */
	public void setEndListener(Runnable endListener) {
		this.endListener = endListener;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if(state.update(delta) && endListener != null)
			endListener.run();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		parentTransform.set(batch.getTransformMatrix());
		batch.setTransformMatrix(STAGE_TRANSFORM);
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		for(String slot : data.getSlots()) {
			SkeletonData.RegionAttachment a = state.getAttachment(slot);
			if(a != null)
				batch.draw(a.region, getX() + a.x - a.width / 2, getY() + a.y - a.height / 2, a.width, a.height);
		}
		batch.setTransformMatrix(parentTransform);
	}
}
