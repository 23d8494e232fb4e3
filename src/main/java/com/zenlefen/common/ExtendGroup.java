package com.zenlefen.common;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The group that the game's components extend.
 */
public class ExtendGroup extends Group {
}
