/*
 * Full-screen rating prompt: a backdrop that takes touches, a centered panel with text, an OK
 * button that hides the dialog and calls PlatformHelper.rate(), and a close button that only hides
 * it.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.screamdog.PlatformHelper;
import com.zenlefen.screamdog.T;

public class RateDialog extends ExtendGroup {
	public RateDialog() {
		this.setBounds(0, 0, 480, 800);

		// An Image with no drawable but with touchable enabled still catches touches across the
		// 480 by 800 area, so actors beneath the open dialog don't receive them.
		Image bg = new Image();
		bg.setWidth(480);
		bg.setHeight(800);
		bg.setTouchable(Touchable.enabled);
		addActor(bg);

		Image bg2 = new Image(T.bg_setting);
		bg2.setPosition(240 - bg2.getWidth() / 2,
				400 - bg2.getHeight() / 2);
		addActor(bg2);

		Image text = new Image(
				T.rate_text);
		text.setPosition(240 - text.getWidth() / 2,
				445 - text.getHeight() / 2);
		addActor(text);

		ImageButton ok = new ImageButton(
				T.ok_button);
		ok.setPosition(240 - ok.getWidth() / 2, 305 - ok.getHeight()
				/ 2);
		ok.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The dialog hides itself first, then hands off to the platform rating call.
				setVisible(false);

				PlatformHelper.rate();
			}
		});
		addActor(ok);

		ImageButton close = new ImageButton(
				T.close_setting);
		close.setPosition(415, 495);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				setVisible(false);
			}
		});
		addActor(close);
	}
}
