/*
 * Night scenery: a stretched backdrop, looping star and moon animations, two parallax strips and a
 * bird; only hill and forest respond to go.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.common.SimpleSpineActor;
import com.zenlefen.screamdog.ScreamDog;
import com.zenlefen.screamdog.T;

public class Bg_night extends ExtendGroup {
    Bg_continue hill;
    Bg_continue forest;

    public Bg_night() {
        Image bg = new Image(T.bg_night);
        bg.setScale(40, 1);
        addActor(bg);

        // Star and moon are two actors built from the same skeleton data, each playing a different
        // looping animation.
        SimpleSpineActor star = new SimpleSpineActor(ScreamDog.getGame(), T.bg_night_anim);
        star.setSpinePosition(260, 500);
        addActor(star);
        star.play("star", true);

        SimpleSpineActor moon = new SimpleSpineActor(ScreamDog.getGame(), T.bg_night_anim);
        moon.setSpinePosition(100, 650);
        addActor(moon);
        moon.play("moon", true);

        hill = new Bg_continue(T.night_hill);
        addActor(hill);

        forest = new Bg_continue(T.night_forest);
        addActor(forest);

        addActor(new Bg_bird());
    }

    public void go(float distance) {
        // Same ratios as the other variants: hill a sixth, forest a third of the distance.
        hill.go(distance / 6);
        forest.go(distance / 3);
    }
}
