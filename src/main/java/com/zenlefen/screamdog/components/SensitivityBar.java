/*
 * Horizontal slider that maps a touch's x along a track image to a value from 0 to 1. It passes
 * that value to the tunable callback and moves a marker image to the same spot. The marker starts
 * at Data.sensitivity, and the track is centred on the group's origin.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.screamdog.Data;
import com.zenlefen.screamdog.T;

public class SensitivityBar extends ExtendGroup {
	interface SensitivityBarTunable {
		void tune_by_sensitivity_bar(float percent);
	}

	private SensitivityBarTunable tunable;

	public SensitivityBar(final SensitivityBarTunable tunable) {
		this.tunable = tunable;
		final Image bar = new Image(T.sensitivity2);
		// The marker ignores touches, so presses over it reach the track underneath.
		bar.setTouchable(Touchable.disabled);
		final Image bg = new Image(
				T.sensitivity1) {
			@Override
			public Actor hit(float x, float y, boolean touchable) {
				// Any local y below 100 is tested as y = 0, so a touch anywhere under that height
				// counts as a hit as long as x falls on the track.
				return super.hit(x, y < 100f ? 0 : y, touchable);
			}
		};
		bg.setPosition(-bg.getWidth() / 2, -bg.getHeight() / 2);
		bg.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Example: x = 150 on a 300-wide track gives s = 0.5. Touches left or right of the
				// track clamp to 0 or 1, and the marker's centre is placed at that fraction of the
				// track.
				float s = (x / bg.getWidth());
				if(s <= 0f)
					s = 0f;
				if(s >= 1f)
					s = 1f;
				tunable.tune_by_sensitivity_bar(s);
				bar.setX(bg.getX() + bg.getWidth() * s - bar.getWidth()/2);
				// Returning true claims the touch, so touchDragged keeps arriving for this
				// pointer.
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float s = (x / bg.getWidth());
				if(s <= 0f)
					s = 0f;
				if(s >= 1f)
					s = 1f;
				tunable.tune_by_sensitivity_bar(s);
				bar.setX(bg.getX() + bg.getWidth() * s - bar.getWidth()/2);
				super.touchDragged(event, x, y, pointer);
			}
		});
		addActor(bg);
		bar.setPosition(bg.getX() + bg.getWidth() * Data.sensitivity - bar.getWidth() / 2,
				-bar.getHeight() / 2);
		addActor(bar);

		Image t = new Image(
				T.sensitivity3);
		t.setPosition(-t.getWidth() / 2, -bar.getHeight() / 2 - t.getHeight() - 4);
		addActor(t);

		this.setPosition(360, 60);
	}
}
