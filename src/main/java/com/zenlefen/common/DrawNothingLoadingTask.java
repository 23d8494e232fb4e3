package com.zenlefen.common;

/**
 * A screen's loading task, run by TheGame.changeScreen before the screen is shown: prepareLoading
 * once, then drawLoading every frame until processLoading reports done, then postLoading. This one
 * loads and draws nothing, so it is done at once.
 */
public class DrawNothingLoadingTask {
	public void prepareLoading() {
	}

	public void drawLoading(int frame, float delta) {
	}

	public boolean processLoading() {
		return true;
	}

	public void postLoading() {
	}
}
