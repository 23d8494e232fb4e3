package com.zenlefen.common.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zenlefen.common.DrawNothingLoadingTask;
import com.zenlefen.common.screen.LoadingScreen;

/**
 * A Game whose screens are shown only after their loading task has finished.
 */
public class TheGame extends Game {
	private SpriteBatch spriteBatch;
	private OrthographicCamera cameraOrtho;
	private AssetManager assetManager;
	private AudioManager audio;

	/**
	 * The screen whose loading task runs, or null while no screen is loading.
	 */
	private LoadingScreen loading;
	private int loadingFrame;

	@Override
	public void create() {
		spriteBatch = new SpriteBatch();
		// The 480x800 layout that every screen positions against.
		cameraOrtho = new OrthographicCamera();
		cameraOrtho.setToOrtho(false, 480, 800);
		assetManager = new AssetManager();
		audio = new AudioManager();
		// The back key goes to the shown screen's onBackKeyClicked instead of closing the app.
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * Starts the screen's loading task. The screen is shown in the frame in which the task reports
	 * done, after its postLoading.
	 */
	public void changeScreen(LoadingScreen screen) {
		loading = screen;
		loadingFrame = 0;
		screen.getLoadingTask().prepareLoading();
	}

	@Override
	public void render() {
		if(loading == null) {
			super.render();
			return;
		}
		DrawNothingLoadingTask task = loading.getLoadingTask();
		task.drawLoading(loadingFrame++, Gdx.graphics.getDeltaTime());
		if(task.processLoading()) {
			task.postLoading();
			LoadingScreen screen = loading;
			loading = null;
			setScreen(screen);
		}
	}

	public SpriteBatch getSpriteBatch() {
		return spriteBatch;
	}

	public OrthographicCamera getCameraOrtho() {
		return cameraOrtho;
	}

	public AssetManager getAssetManager() {
		return assetManager;
	}

	public AudioManager getAudio() {
		return audio;
	}
}
