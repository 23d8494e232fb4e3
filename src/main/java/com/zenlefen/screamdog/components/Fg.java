/*
 * Foreground counterpart of Bg: holds four skin variants, shows only the one matching Skin.type
 * each frame and scrolls all four at a faster rate.
 */
package com.zenlefen.screamdog.components;

import com.zenlefen.common.ExtendGroup;
import com.zenlefen.screamdog.Skin;

public class Fg extends ExtendGroup {
    Fg_noon noon;
    Fg_night night;
    Fg_dusk dusk;
    Fg_cave cave;

    public Fg() {
        addActor(noon = new Fg_noon());
        addActor(night = new Fg_night());
        addActor(dusk = new Fg_dusk());
        addActor(cave = new Fg_cave());
    }

    public void go(float distance) {
        // The foreground moves 1.5 times the given distance, e.g. 10 moves each variant by 15.
        distance = distance * 1.5f;
        noon.go(distance);
        night.go(distance);
        dusk.go(distance);
        cave.go(distance);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Hiding all first means a Skin.type outside 0 to 3 shows no foreground.
        noon.setVisible(false);
        night.setVisible(false);
        dusk.setVisible(false);
        cave.setVisible(false);
        if (Skin.type == 0)
            noon.setVisible(true);
        else if (Skin.type == 1)
            night.setVisible(true);
        else if (Skin.type == 2)
            dusk.setVisible(true);
        else if (Skin.type == 3)
            cave.setVisible(true);
    }
}
