package com.zenlefen.common.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.zenlefen.common.DrawNothingLoadingTask;
import com.zenlefen.common.game.TheGame;

/**
 * A screen with the loading task that TheGame runs before showing it, and the input processors
 * that it installs, after its back key handling, each time it is shown.
 */
public abstract class LoadingScreen implements Screen {
	private final TheGame game;
	private DrawNothingLoadingTask loadingTask;
	private final InputMultiplexer input = new InputMultiplexer(new InputAdapter() {
		@Override
		public boolean keyDown(int keycode) {
			return keycode == Keys.BACK && onBackKeyClicked();
		}
	});

	public LoadingScreen(TheGame game) {
		this.game = game;
	}

	public TheGame getGame() {
		return game;
	}

	public DrawNothingLoadingTask getLoadingTask() {
		return loadingTask;
	}

	public void setLoadingTask(DrawNothingLoadingTask loadingTask) {
		this.loadingTask = loadingTask;
	}

	public void addInputProcessor(String name, InputProcessor processor) {
		input.addProcessor(processor);
	}

	/**
	 * Returns whether the back key was used.
	 */
	public abstract boolean onBackKeyClicked();

	@Override
	public void show() {
		Gdx.input.setInputProcessor(input);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
