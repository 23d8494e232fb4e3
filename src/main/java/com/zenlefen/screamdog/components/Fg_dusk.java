/*
 * Four looping tree animations in a row, scrolled left by go; a tree whose middle crosses the left
 * edge moves to the back of the list, 150 after the current rightmost tree.
 */
package com.zenlefen.screamdog.components;

import com.zenlefen.common.ExtendGroup;
import com.zenlefen.common.SingletonMeshedSpineActor;
import com.zenlefen.screamdog.ScreamDog;
import com.zenlefen.screamdog.T;

import java.util.ArrayList;

public class Fg_dusk extends ExtendGroup {
    private ArrayList<SingletonMeshedSpineActor> trees = new ArrayList<SingletonMeshedSpineActor>();

    public Fg_dusk() {
        for (int i = 0; i < 4; i++) {
            // All four use the same skeleton data but play "shu1" to "shu4".
            SingletonMeshedSpineActor t = new SingletonMeshedSpineActor(ScreamDog.getGame(), T.bg_dusk_anim);
            t.setY(-30);
            t.setX(i * 150);
            // go uses this width for its off-screen test.
            t.setWidth(130);
            trees.add(t);
            addActor(t);
            t.play("shu" + (i + 1), true);
        }
    }

    public void go(float distance) {
        int count_out = 0;
        for (int i = 0; i < 4; i++) {
            SingletonMeshedSpineActor t = trees.get(i);
            t.setX(t.getX() - distance);
            // A tree counts as gone once x plus half its width (65) is below 0, i.e. x < -65.
            if (t.getX() + t.getWidth() / 2 < 0)
                count_out++;
        }
        // move the trees that left the screen to the right end
        float right_most = trees.get(trees.size() - 1).getX();
        // E.g. trees at 0, 150, 300, 450 with distance 70 end at -70, 80, 230, 380; the first is
        // gone and moves to 530.
        while (count_out > 0) {
            count_out--;
            SingletonMeshedSpineActor t = trees.remove(0);
            t.setX(right_most + 150);
            trees.add(t);
            right_most += 150;
        }
    }
}
