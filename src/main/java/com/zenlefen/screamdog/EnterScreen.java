/*
 * Title screen: a loading task shows a loading animation while the game's textures and sounds
 * load. After that the title animation plays, and the play, more-games and settings buttons appear
 * when the animation reaches its hook. Settings and exit dialogs are created hidden and are
 * toggled by the settings button and the back key.
 */
package com.zenlefen.screamdog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.esotericsoftware.spine.MyUevent;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.zenlefen.common.DrawNothingLoadingTask;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.common.GdxUtil;
import com.zenlefen.common.SimpleSpineActor;
import com.zenlefen.common.SingletonMeshedSpineActor;
import com.zenlefen.common.game.TheGame;
import com.zenlefen.common.screen.TheScreen;
import com.zenlefen.screamdog.components.Bg;
import com.zenlefen.screamdog.components.ExitDialog;
import com.zenlefen.screamdog.components.Fg;
import com.zenlefen.screamdog.components.SettingDialog;

public class EnterScreen extends TheScreen {
	
	SingletonMeshedSpineActor enter;

	ImageButton play;
	ImageButton moregames;
	ImageButton setting_button;
	
	SettingDialog setting;
	ExitDialog exit;
	
	/**
	 * Set the first time the title hook fires, so the middle-screen ad is requested only once for
	 * this screen object.
	 */
	boolean first_show;
	
	public EnterScreen(TheGame game) {
		super(game);
		
		// The finished flag turns every phase into a no-op after the first full load, so showing
		// the screen again skips loading.
		setLoadingTask(new DrawNothingLoadingTask(){
			// On Android the loading art stays up at least this long even if assets are ready
			// sooner.
			float min_loading_seconds = 2;
			boolean finished;
			float loadingTime;
			ExtendGroup loadingGroup;

			@Override
			public void prepareLoading() {
				if(finished)
					return;
				super.prepareLoading();

				FlurryHelper.enter_loading();
				
				Texture.setEnforcePotImages(false);
				
				AssetManager manager = EnterScreen.this.getGame().getAssetManager();
				
				manager.load("loading.atlas", TextureAtlas.class);
				manager.load("loading_instruction.png", Texture.class);
				// The loading art is loaded synchronously so drawLoading can draw at once; the
				// game's own assets are only queued below and load step by step through
				// processLoading.
				manager.finishLoading();
				
				TextureAtlas ta = manager.get("loading.atlas");
				SkeletonJson json = new SkeletonJson(ta);
				SkeletonData loading = json.readSkeletonData(Gdx.files.internal("loading.json"));
				
				loadingGroup = new ExtendGroup();
				
				Texture loading_instruction = manager.get("loading_instruction.png");
				loading_instruction.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				Image bg = new Image(loading_instruction);
				loadingGroup.addActor(bg);
				
				SimpleSpineActor loadingSpineActor = new SimpleSpineActor(EnterScreen.this.getGame(), loading);
				loadingSpineActor.setSpinePosition(240, 100);
				loadingSpineActor.play("animation", true);
				loadingGroup.addActor(loadingSpineActor);
				
				T.pre_loading(EnterScreen.this.getGame());
				
				ADO.load(EnterScreen.this.getGame().getAssetManager());
			}

			@Override
			public void drawLoading(int frame, float delta) {
				if(finished)
					return;
				
				// Counts elapsed seconds for the minimum display time checked in processLoading.
				loadingTime += delta;
				loadingGroup.act(delta);
				
				Gdx.gl.glClearColor(0, 0, 0, 1);
                Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
                
                // The group is drawn with the game's orthographic camera and sprite batch rather
                // than through a stage.
                EnterScreen.this.getGame().getCameraOrtho().update();
                EnterScreen.this.getGame().getSpriteBatch().setProjectionMatrix(EnterScreen.this.getGame().getCameraOrtho().combined);
                EnterScreen.this.getGame().getSpriteBatch().begin();
                loadingGroup.draw(EnterScreen.this.getGame().getSpriteBatch(), 1);
                EnterScreen.this.getGame().getSpriteBatch().end();
			}

			@Override
			public boolean processLoading() {
				// True once the manager has loaded every queued asset and, on Android, more than 2
				// s have passed; assets finished at 0.8 s keep the art up until loadingTime
				// exceeds 2.
				return finished ? true : EnterScreen.this.getGame().getAssetManager().update() && 
						(loadingTime > min_loading_seconds || !GdxUtil.is_android());
			}

			@Override
			public void postLoading() {
				super.postLoading();
				if(finished)
					return;
				finished = true;
				
				// Runs once; ADO.init fetches the sounds queued by ADO.load, so all loading must
				// be complete first.
				T.post_loading(EnterScreen.this.getGame());
				
				ADO.init(EnterScreen.this.getGame().getAssetManager());
			}
			
		});
	}

	@Override
	public void init() {
		// The buttons stay hidden until the hook below fires.
		play.setVisible(false);
		moregames.setVisible(false);
		setting_button.setVisible(false);
		enter.play("animation");
		enter.getAnimationState().getHook().register(new MyUevent("animation", 0.9f, null) {

			@Override
			public boolean invoke(int i, Object o) {
				if(!EnterScreen.this.first_show) {
					EnterScreen.this.first_show = true;
					PlatformHelper.show_middle_screen();
				}
				EnterScreen.this.play.setVisible(true);
				EnterScreen.this.moregames.setVisible(true);
				EnterScreen.this.setting_button.setVisible(true);
				
				// Music starts here rather than at show, and only if music is enabled in Data.
				EnterScreen.this.getGame().getAudio().set_music(ADO.music_map.get(ADO.bgm));
				if(Data.music_on)
					EnterScreen.this.getGame().getAudio().play_music();
				return false;
			}
			
		});
	}

	@Override
	public void initStage() {
		super.initStage();
		
		getStage().addActor(new Bg());
		getStage().addActor(new Fg());
		
		// The title is added before the buttons, so the buttons are drawn above it.
		enter = new SingletonMeshedSpineActor(getGame(), T.title);
		enter.setX(258);
		enter.setY(0);
		getStage().addActor(enter);
		
		play = new ImageButton(T.play_button);
		// 240 - width / 2 centres the button on x = 240; a 200-wide button gets x = 140.
		play.setPosition(240 - play.getWidth() / 2, 317);
		play.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ADO.PlaySound(ADO.button);
				ScreamDog.getGame().enterPlayScreen();
				FlurryHelper.press_start();
			}
		});
		getStage().addActor(play);
		
		moregames = new ImageButton(T.more_button);
		moregames.setPosition(240 - moregames.getWidth() / 2, 172);
		moregames.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ADO.PlaySound(ADO.button);
				PlatformHelper.show_more_games();
			}
		});
		getStage().addActor(moregames);
		
		setting_button = new ImageButton(T.setting_button);
		setting_button.setPosition(383, 20);
		setting_button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ADO.PlaySound(ADO.button);
				EnterScreen.this.setting.setVisible(true);
			}
		});
		getStage().addActor(setting_button);
		
		exit = new ExitDialog();
		exit.setVisible(false);
		getStage().addActor(exit);
		
		setting = new SettingDialog();
		setting.setVisible(false);
		getStage().addActor(setting);
	}

	@Override
	public boolean onBackKeyClicked() {
		// The back key first closes a showing full-screen ad, then the settings dialog; a press
		// while the exit dialog is open exits the app, and otherwise it opens that dialog. The key
		// is always reported as handled.
		if(PlatformHelper.isFullScreenShowing())
			PlatformHelper.shut_full_screen();
		else if(setting.isVisible())
			setting.setVisible(false);
		else if(exit.isVisible())
			Gdx.app.exit();
		else
			exit.setVisible(true);
		
		return true;
	}

}
