/*
 * Ten stone images in a row, scrolled left by go; stones fully past the left edge move from the
 * front of the list to its back, 150 after the current rightmost stone, so list order follows x
 * order.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.screamdog.T;

import java.util.ArrayList;

public class Fg_cave extends ExtendGroup {
    private ArrayList<Image> stones = new ArrayList<Image>();

    public Fg_cave() {
        for (int i = 0; i < 10; i++) {
            Image t = new Image(T.cave_stones[i]);
            t.setY(-30);
            // Initially 200 apart, from x 0 to 1800.
            t.setX(i * 200);
            stones.add(t);
            addActor(t);
        }
    }

    public void go(float distance) {
        int count_out = 0;
        for (int i = 0; i < 10; i++) {
            Image t = stones.get(i);
            t.setX(t.getX() - distance);
            // Only counted here; stones are moved after the loop so the list isn't changed while
            // it is being indexed.
            if (t.getX() + t.getWidth() < 0)
                count_out++;
        }
        // move the stones that left the screen to the right end
        float right_most = stones.get(stones.size() - 1).getX();
        // Relies on the gone stones being the first count_out in the list; e.g. two gone with the
        // last at 900 land at 1050 and 1200.
        while (count_out > 0) {
            count_out--;
            Image t = stones.remove(0);
            t.setX(right_most + 150);
            stones.add(t);
            right_most += 150;
        }
    }
}
