/*
 * Settings panel with sound and music toggles over a dimmed full-screen backdrop. Each toggle is a
 * pair of on and off buttons stacked at the same spot, and act() shows only the one that matches
 * Data.sound_on or Data.music_on. Both buttons of a pair run the same flip logic. A flip writes
 * the flag, syncs it through Data, and reports to FlurryHelper whichever settings are now off; the
 * music pair also starts or stops the game's music.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.screamdog.ADO;
import com.zenlefen.screamdog.Data;
import com.zenlefen.screamdog.FlurryHelper;
import com.zenlefen.screamdog.ScreamDog;
import com.zenlefen.screamdog.T;

public class SettingDialog extends ExtendGroup {
	/**
	 * After each act() call, exactly one button of each pair is visible, chosen from the Data
	 * flags.
	 */
	private ImageButton on_image, off_image,
			on_music_image, off_music_image;

	public SettingDialog() {
		Image bg = new Image(T.patch4_4);
		bg.setWidth(480);
		bg.setHeight(800);
		// Black at half alpha dims the scene behind, and enabling touch makes the backdrop swallow
		// touches meant for actors below.
		bg.setColor(0, 0, 0, 0.5f);
		bg.setTouchable(Touchable.enabled);
		addActor(bg);

		Image dialog_bg = new Image(T.bg_setting);
		dialog_bg.setPosition(240 - dialog_bg.getWidth() / 2,
				400 - dialog_bg.getHeight() / 2);
		addActor(dialog_bg);

		ImageButton close = new ImageButton(
				T.close_setting);
		close.setPosition(415, 495);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ADO.PlaySound(ADO.button);
				setVisible(false);
			}
		});
		addActor(close);

		Image image = new Image(
				T.sound_setting);
		image.setPosition(70, 442);
		addActor(image);

		Image image2 = new Image(
				T.music_setting);
		image2.setPosition(70, 349);
		addActor(image2);

		Image image3 = new Image(
				T.cc_setting);
		image3.setPosition(400 - image3.getWidth() / 2 - 160, 259);
		addActor(image3);

		on_image = new ImageButton(T.on_setting);
		on_image.setPosition(277, 429);
		on_image.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ADO.PlaySound(ADO.button);
				// The same handler sits on the off button, so whichever button is visible, a click
				// inverts the flag and persists it via sync_sound().
				Data.sound_on = !Data.sound_on;
				Data.sync_sound();

				// Both flags are checked after every toggle, so turning sound off while music is
				// already off also logs off_music again.
				if (!Data.music_on)
					FlurryHelper.off_music();
				if (!Data.sound_on)
					FlurryHelper.off_sound();
			}
		});
		addActor(on_image);

		off_image = new ImageButton(T.off_setting);
		off_image.setPosition(277, 429);
		off_image.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ADO.PlaySound(ADO.button);
				Data.sound_on = !Data.sound_on;
				Data.sync_sound();

				if (!Data.music_on)
					FlurryHelper.off_music();
				if (!Data.sound_on)
					FlurryHelper.off_sound();
			}
		});
		addActor(off_image);

		on_music_image = new ImageButton(
				T.on_setting);
		on_music_image.setPosition(277, 334);
		on_music_image.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ADO.PlaySound(ADO.button);
				Data.music_on = !Data.music_on;
				Data.sync_music();
				// Unlike the sound toggle, the music toggle also starts or stops the game's music
				// to match the new flag.
				if (Data.music_on)
					ScreamDog.getGame().getAudio().play_music();
				else
					ScreamDog.getGame().getAudio().stop_music();

				if (!Data.music_on)
					FlurryHelper.off_music();
				if (!Data.sound_on)
					FlurryHelper.off_sound();
			}
		});
		addActor(on_music_image);

		off_music_image = new ImageButton(
				T.off_setting);
		off_music_image.setPosition(277, 334);
		off_music_image.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ADO.PlaySound(ADO.button);
				Data.music_on = !Data.music_on;
				Data.sync_music();
				if (Data.music_on)
					ScreamDog.getGame().getAudio().play_music();
				else
					ScreamDog.getGame().getAudio().stop_music();

				if (!Data.music_on)
					FlurryHelper.off_music();
				if (!Data.sound_on)
					FlurryHelper.off_sound();
			}
		});
		addActor(off_music_image);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Visibility is recomputed every frame rather than in the click handlers, so flags changed
		// elsewhere show up here too.
		on_music_image.setVisible(Data.music_on);
		off_music_image.setVisible(!Data.music_on);

		on_image.setVisible(Data.sound_on);
		off_image.setVisible(!Data.sound_on);
	}
}
