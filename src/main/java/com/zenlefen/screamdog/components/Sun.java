/*
 * A Spine actor built from T.bg_anim that loops the "sun" animation from construction onward.
 */
package com.zenlefen.screamdog.components;

import com.zenlefen.common.SingletonMeshedSpineActor;
import com.zenlefen.screamdog.ScreamDog;
import com.zenlefen.screamdog.T;

public class Sun extends SingletonMeshedSpineActor {
	public Sun() {
		super(ScreamDog.getGame(), T.bg_anim);

		play("sun", true);
	}
}
