/*
 * Builds the cave scenery in layers: a stretched backdrop, several Bg_continue strips and a cart
 * that rolls right on its own. go splits one scroll distance into different fractions per layer,
 * so layers move at different speeds.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.screamdog.RandUtil;
import com.zenlefen.screamdog.T;

public class Bg_cave extends ExtendGroup {
    Bg_continue bg2;
    Bg_continue up1;
    Bg_continue up2;
    Bg_continue hill;
    Bg_continue forest;
    Image cart;

    public Bg_cave() {
        Image bg = new Image(T.bg_cave);
        // Stretched 40 times horizontally so one static image covers the width without scrolling.
        bg.setScale(40, 1);
        addActor(bg);

        bg2 = new Bg_continue(T.bg2_cave);
        bg2.setY(360);
        addActor(bg2);

        up1 = new Bg_continue(T.cave_up1);
        up1.setY(695);
        addActor(up1);

        up2 = new Bg_continue(T.cave_up2);
        up2.setY(695);
        addActor(up2);

        hill = new Bg_continue(T.cave_hill);
        addActor(hill);

        forest = new Bg_continue(T.cave_forest);
        addActor(forest);

        cart = new Image(T.cave_cart) {
            @Override
            public void act(float delta) {
                super.act(delta);
                // The cart moves right 100 units per second regardless of scrolling; past x 600 it
                // restarts at -100, off the left edge.
                setX(getX() + 100 * delta);
                if (getX() > 600)
                    setX(-100);
            }
        };
        cart.setX(RandUtil.nextInt(480));
        cart.setY(150);
        addActor(cart);
    }

    public void go(float distance) {
        // Parallax: bg2 gets the full distance, the cart, up1 and forest a third, up2 and hill a
        // sixth; e.g. distance 6 moves bg2 by 6, forest by 2 and hill by 1.
        cart.setX(cart.getX() - distance / 3);
        bg2.go(distance);
        up1.go(distance / 3);
        up2.go(distance / 6);
        hill.go(distance / 6);
        forest.go(distance / 3);
    }
}
