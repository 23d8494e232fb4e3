/*
 * Stacks four scenery variants (noon, night, dusk, cave) in one group, shows only the one matching
 * Skin.type each frame, and passes each scroll distance to all four so the hidden ones stay in
 * step.
 */
package com.zenlefen.screamdog.components;

import com.zenlefen.common.ExtendGroup;
import com.zenlefen.screamdog.Skin;

public class Bg extends ExtendGroup {
    Bg_noon noon;
    Bg_night night;
    Bg_dusk dusk;
    Bg_cave cave;

    public Bg() {
        addActor(noon = new Bg_noon());
        addActor(night = new Bg_night());
        addActor(dusk = new Bg_dusk());
        addActor(cave = new Bg_cave());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // All four are hidden first, so a Skin.type outside 0 to 3 leaves no background visible.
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

    /**
     * Every variant scrolls, visible or not, and each applies its own parallax ratios to the
     * distance.
     */
    public void go(float distance) {
        noon.go(distance);
        night.go(distance);
        dusk.go(distance);
        cave.go(distance);
    }
}
