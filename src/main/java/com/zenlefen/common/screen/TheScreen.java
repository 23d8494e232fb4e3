package com.zenlefen.common.screen;

import com.zenlefen.common.game.TheGame;

/**
 * The base of the game's screens.
 */
public abstract class TheScreen extends SingleStageAndDialogableScreen {
	public TheScreen(TheGame game) {
		super(game);
	}
}
