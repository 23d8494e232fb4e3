/*
 * Dusk scenery: a stretched backdrop, an animated sun, five drifting clouds at fixed heights, two
 * parallax strips and a bird. Only hill and forest respond to go; sun, clouds and bird move by
 * their own act timing.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.common.SimpleSpineActor;
import com.zenlefen.screamdog.ScreamDog;
import com.zenlefen.screamdog.T;

public class Bg_dusk extends ExtendGroup {
    Bg_continue hill;
    Bg_continue forest;

    public Bg_dusk() {
        Image bg = new Image(T.bg_dusk);
        bg.setScale(40, 1);
        addActor(bg);

        SimpleSpineActor dusk = new SimpleSpineActor(ScreamDog.getGame(), T.bg_anim);
        dusk.setSpinePosition(100, 200);
        addActor(dusk);
        // Same looping "sun" animation as in Bg_noon, placed lower at (100, 200).
        dusk.play("sun", true);

        Bg_cloud cloud1 = new Bg_cloud(T.dusk_cloud1);
        // Each setY replaces the random height Bg_cloud chose, stacking the clouds from 600 down
        // to 350.
        cloud1.setY(600);
        addActor(cloud1);
        Bg_cloud cloud2 = new Bg_cloud(T.dusk_cloud2);
        cloud2.setY(550);
        addActor(cloud2);
        Bg_cloud cloud3 = new Bg_cloud(T.dusk_cloud3);
        cloud3.setY(450);
        addActor(cloud3);
        Bg_cloud cloud4 = new Bg_cloud(T.dusk_cloud4);
        cloud4.setY(400);
        addActor(cloud4);
        Bg_cloud cloud5 = new Bg_cloud(T.dusk_cloud5);
        cloud5.setY(350);
        addActor(cloud5);

        // Added after the clouds, so hill and forest draw over them.
        hill = new Bg_continue(T.dusk_hill);
        addActor(hill);

        forest = new Bg_continue(T.dusk_forest);
        addActor(forest);

        addActor(new Bg_bird());
    }

    public void go(float distance) {
        // hill moves a sixth and forest a third of the distance, so the forest slides past faster.
        hill.go(distance / 6);
        forest.go(distance / 3);
    }
}
