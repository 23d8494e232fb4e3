/*
 * Noon scenery: a stretched backdrop, an animated sun, five drifting clouds, two parallax strips
 * and a bird. Only hill and forest respond to go; the rest moves by its own act timing.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.common.SimpleSpineActor;
import com.zenlefen.screamdog.ScreamDog;
import com.zenlefen.screamdog.T;

public class Bg_noon extends ExtendGroup {
    Bg_continue hill;
    Bg_continue forest;

    public Bg_noon() {
        Image bg = new Image(T.bg);
        bg.setScale(40, 1);
        addActor(bg);

        SimpleSpineActor sun = new SimpleSpineActor(ScreamDog.getGame(), T.bg_anim);
        // The sun sits high at (100, 650); Bg_dusk uses the same animation at y 200.
        sun.setSpinePosition(100, 650);
        addActor(sun);
        sun.play("sun", true);

        Bg_cloud cloud1 = new Bg_cloud(T.noon_cloud1);
        // Fixed heights replace Bg_cloud's random one, stacking the clouds 30 apart from 650 down
        // to 530.
        cloud1.setY(650);
        addActor(cloud1);
        Bg_cloud cloud2 = new Bg_cloud(T.noon_cloud2);
        cloud2.setY(620);
        addActor(cloud2);
        Bg_cloud cloud3 = new Bg_cloud(T.noon_cloud3);
        cloud3.setY(590);
        addActor(cloud3);
        Bg_cloud cloud4 = new Bg_cloud(T.noon_cloud4);
        cloud4.setY(560);
        addActor(cloud4);
        Bg_cloud cloud5 = new Bg_cloud(T.noon_cloud5);
        cloud5.setY(530);
        addActor(cloud5);

        // Added after the clouds and sun, so the strips draw in front of them.
        hill = new Bg_continue(T.noon_hill);
        addActor(hill);

        forest = new Bg_continue(T.noon_forest);
        addActor(forest);

        addActor(new Bg_bird());
    }

    public void go(float distance) {
        // hill moves a sixth and forest a third of the distance; e.g. 12 moves them by 2 and 4.
        hill.go(distance / 6);
        forest.go(distance / 3);
    }
}
