package com.zenlefen.screamdog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game as a player does and prints the title screen (README: the start command). */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		EnterScreen title = Phone.atTitle().enterScreen();
		System.out.println("Shown: " + title.getClass().getSimpleName() + "; visible buttons: "
				+ (title.play.isVisible() ? "play " : "") + (title.moregames.isVisible() ? "more-games " : "")
				+ (title.setting_button.isVisible() ? "settings" : ""));
	}
}
