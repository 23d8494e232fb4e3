/*
 * A looping Spine bird that drifts right at 50 units per second at height 530, independent of
 * scrolling, and jumps back to bird_x_start once past x 1000.
 */
package com.zenlefen.screamdog.components;

import com.zenlefen.common.ExtendGroup;
import com.zenlefen.common.SimpleSpineActor;
import com.zenlefen.screamdog.RandUtil;
import com.zenlefen.screamdog.ScreamDog;
import com.zenlefen.screamdog.T;

public class Bg_bird extends ExtendGroup {
    static float bird_x_start = -1000;
    float bird_x = 0;
    SimpleSpineActor bird = new SimpleSpineActor(ScreamDog.getGame(), T.bird);

    public Bg_bird() {
        // Random start between bird_x_start and 0, so birds in different variants don't fly in
        // step.
        bird_x = -RandUtil.nextInt(-(int) bird_x_start);
        bird.setSpinePosition(bird_x, 530);
        addActor(bird);
        bird.play("animation", true);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        bird_x += 50 * delta;
        // After wrapping, every later lap starts from -1000, not from a random point.
        if (bird_x > 1000) {
            bird_x = bird_x_start;
        }
        bird.setSpinePosition(bird_x, 530);
    }
}
