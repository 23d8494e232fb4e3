/*
 * Gives a screen one scene2d stage with a dialog layer on top and registers the stage as the "ui"
 * input processor. The first call to show builds the stage, runs the subclass's init and adds the
 * dialog group; later calls only rerun init, so init must cope with running more than once. render
 * clears to the stored color, then advances and draws the stage. The dialog methods all delegate
 * to dialogGroup, which exists only after the first show.
 */
package com.zenlefen.common.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenlefen.common.Dialogable;
import com.zenlefen.common.StackableDialogGroup;
import com.zenlefen.common.UglyDialog;
import com.zenlefen.common.game.TheGame;

public abstract class SingleStageAndDialogableScreen extends LoadingScreen implements Dialogable {
	
	protected StackableDialogGroup dialogGroup;
	private float clearRed;
	private float clearGreen;
	private float clearBlue;
	private boolean initialized;
	
	protected Stage stage;
	
	public Stage getStage() {
		return stage;
	}
	
	public SingleStageAndDialogableScreen(TheGame game) {
		super(game);
	}

	@Override
	public void show() {
		super.show();

		if(initialized) {
			init();
			return;
		}
		
		initialized = true;
		
		// The stage must exist before init, which may add actors to it; the dialog group is added
		// afterwards, so it is drawn above those actors.
		initStage();
		init();
		
		dialogGroup = new StackableDialogGroup();
		stage.addActor(dialogGroup);
		addInputProcessor("ui", stage);
	}
	
	public void initStage() {
		stage = new Stage(480, 800, false, getGame().getSpriteBatch());
	}
	
	public abstract void init();
	
	public void setClearColor(float red, float green, float blue) {
		clearRed = red;
		clearGreen = green;
		clearBlue = blue;
	}
	
	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(clearRed, clearGreen, clearBlue, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Caps the step, so a 0.1 s hitch is advanced as 0.033 s.
		if(delta > 0.033f) {
			delta = 0.033f;
		}
		stage.act(delta);
		stage.draw();

	}

	@Override
	public boolean onBackKeyClicked() {
		boolean result = false;
		if(dialogGroup.isDialogStatus()){
			((UglyDialog)dialogGroup.getChildren().get(0)).onBackKeyClicked();
			result = true;
		}
		return result;
	}
	
	public boolean isDialogStatus() {
		return dialogGroup.isDialogStatus();
	}

	@Override
	public boolean isDialogExist(UglyDialog d) {
		
		return dialogGroup.isDialogExist(d);
	}
	
	@Override
	public boolean isDialogExist(final Class<? extends UglyDialog> d) {
		
		return dialogGroup.isDialogExist(d);
	}

	@Override
	public void addDialog(UglyDialog dialog) {
		dialogGroup.addActor(dialog);
	}
	
	@Override
	public void removeDialog(UglyDialog dialog) {
		dialogGroup.removeActor(dialog);
	}
}
