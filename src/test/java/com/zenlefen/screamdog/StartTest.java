/*
 * Launches the game and times, by each frame's delta, first the loading screen and then the title
 * animation until its buttons appear and the music plays.
 */
package com.zenlefen.screamdog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlefen.screamdog.components.Bg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void theLoadingScreenRunsTwoSecondsThenTheTitleShowsItsButtonsOnceItsAnimationPasses09Seconds() {
		Phone phone = new Phone(true).startGame();
		float loading = 0;
		while (phone.enterScreen() == null) {
			phone.frame();
			// Sums each frame's delta from launch until the title is shown.
			loading += Phone.graphics().getDeltaTime();
		}
		assertTrue(loading > 2);

		EnterScreen title = phone.enterScreen();
		// The Bg is the stage's first actor, so it is drawn beneath the others.
		assertTrue(title.getStage().getActors().get(0) instanceof Bg);
		assertFalse(title.play.isVisible() || title.moregames.isVisible() || title.setting_button.isVisible());
		// The stage's step is at most 0.033 s a frame, and the title animation runs by the stage's steps.
		float played = 0, step = 0;
		while (!title.play.isVisible()) {
			phone.frame();
			step = Math.min(Phone.graphics().getDeltaTime(), 0.033f);
			played += step;
		}
		// The frame that showed the buttons is the one whose step took the played time past 0.9 s;
		// one step earlier it was below 0.9 s.
		assertTrue(played >= 0.9f && played - step < 0.9f);
		assertTrue(title.moregames.isVisible() && title.setting_button.isVisible());
		assertTrue(ADO.music_map.get(ADO.bgm).isPlaying());
	}
}
