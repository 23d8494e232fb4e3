package com.zenlefen.common;

import com.esotericsoftware.spine.SkeletonData;
import com.zenlefen.common.game.TheGame;

/**
 * A SimpleSpineActor that is placed with its own x and y.
 */
public class SingletonMeshedSpineActor extends SimpleSpineActor {
	public SingletonMeshedSpineActor(TheGame game, SkeletonData data) {
		super(game, data);
	}
}
