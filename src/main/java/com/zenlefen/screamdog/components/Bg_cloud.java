/*
 * An image that drifts left on its own at a random speed and wraps to x 480 once it is fully past
 * the left edge.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenlefen.screamdog.RandUtil;

public class Bg_cloud extends Image {
    private float speed = 1;

    public Bg_cloud(TextureRegion texture_region) {
        super(texture_region);
        // The callers in Bg_dusk and Bg_noon replace this random height with fixed ones.
        setY(RandUtil.nextInt(150) + 550);
        // Start x is random from -width up to about 480, so a cloud may begin partly or fully off
        // screen.
        setX(-getWidth() + RandUtil.nextInt((int) getWidth() + 480));
        // speed ranges from 0.5 to about 1, i.e. 25 to 50 units per second.
        speed = 0.5f + RandUtil.nextInt(100) / 100f / 2;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        setX(getX() - 50 * delta * speed);
        if (getX() < -getWidth()) {
            setX(480);
        }
    }
}
