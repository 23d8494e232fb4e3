/*
 * Lays three copies of one texture side by side as an endless strip. go shifts all three left and
 * moves any copy that is fully past the left edge to just after another copy, reusing the three
 * images instead of creating new ones.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenlefen.common.ExtendGroup;

public class Bg_continue extends ExtendGroup {
    Image i1;
    Image i2;
    Image i3;

    public Bg_continue(TextureRegion texture_region) {
        addActor(i1 = new Image(texture_region));
        addActor(i2 = new Image(texture_region));
        addActor(i3 = new Image(texture_region));
        // Copies start end to end: for a width of 200 they sit at x 0, 200 and 400.
        i2.setX(i1.getWidth());
        i3.setX(i2.getX() + i2.getWidth());
    }

    public void go(float distance) {
        i1.setX(i1.getX() - distance);
        i2.setX(i2.getX() - distance);
        i3.setX(i3.getX() - distance);
        // a tile that scrolled fully off the left edge is moved behind its predecessor
        if (i1.getX() + i1.getWidth() < 0) {
            i1.setX(i3.getX() + i3.getWidth());
        }
        // The checks follow the cycle i1 after i3, i2 after i1, i3 after i2, so a copy can be
        // placed right behind one moved just before it.
        if (i2.getX() + i2.getWidth() < 0) {
            i2.setX(i1.getX() + i1.getWidth());
        }
        if (i3.getX() + i3.getWidth() < 0) {
            i3.setX(i2.getX() + i2.getWidth());
        }
    }
}
