/*
 * Assembles the play scene and links its parts: GameController input becomes Dog jumps, forward
 * moves and horn flashes, and the dog's questions about ground and obstacles are answered by Path.
 * When the dog reports game_over, the gameOver Spine animation plays. Its end listener shows the
 * rate dialog or an ad, updates the high score and reveals the restart and back buttons.
 * reset_game() returns every part to a fresh run, and the order of the addActor calls sets the
 * draw order, with the flash image on top.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.esotericsoftware.spine.MyUevent;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.common.SimpleSpineActor;
import com.zenlefen.screamdog.ADO;
import com.zenlefen.screamdog.Data;
import com.zenlefen.screamdog.FlurryHelper;
import com.zenlefen.screamdog.PlatformHelper;
import com.zenlefen.screamdog.PlayScreen;
import com.zenlefen.screamdog.RandUtil;
import com.zenlefen.screamdog.ScreamDog;
import com.zenlefen.screamdog.Skin;
import com.zenlefen.screamdog.T;

public class World extends ExtendGroup implements GameController.GameControllable, Dog.GuyEnvironment,
		Dog.GameProcessManager, SensitivityBar.SensitivityBarTunable {
	/**
	 * Only the first ad shown through this World is logged as a first pop.
	 */
	private boolean first_pop_ads = true;
	private PlayScreen playScreen;
	private Bg bg;
	private Path path;
	private Dog guy;
	private Fg fg;
	private MilesCount mc;
	private Horn horn;
	private Label score_now, score_best;
	private GameController gameController;

	private SimpleSpineActor gameOver;

	private ExtendGroup gameOverGroup;

	private RateDialog rateDialog;

	private Image flash;

	public PlayScreen getPlayScreen() {
		return playScreen;
	}

	public World(PlayScreen _playScreen) {
		this.playScreen = _playScreen;

		bg = new Bg();
		addActor(bg);

		path = new Path();
		addActor(path);

		guy = new Dog(this, this);
		addActor(guy);

		fg = new Fg();
		addActor(fg);

		mc = new MilesCount();
		addActor(mc);

		horn = new Horn();
		addActor(horn);

		score_now = new Label("0",
				new Label.LabelStyle(T.font, Color.WHITE)) {
			@Override
			public void act(float delta) {
				super.act(delta);

				if (score_now.isVisible()) {
					// Each frame the shown score moves halfway toward the count, and jumps
					// straight to it once integer halving stops making progress; going from 0 to
					// 10 it shows 5, 7, 8, 9, then 10.
					if (score_now_int < mc.getCount()) {
						long score = score_now_int
								+ (mc.getCount() - score_now_int) / 2;
						score = score_now_int == score ? mc.getCount() : score;
						score_now_int = score;
						this.setText("" + score_now_int);
						this.layout();
					}
				}
			}
		};
		// Zero width with centre alignment centres the text on x = 240.
		score_now.setWidth(0);
		score_now.setPosition(240, 570);
		score_now.setFontScale(1.6f);
		score_now.setAlignment(Align.center);
		score_best = new Label("0",
				new Label.LabelStyle(T.font, Color.WHITE));
		score_best.setWidth(0);
		score_best.setPosition(310, 481);
		score_best.setFontScale(1.2f);
		score_best.setAlignment(Align.left);

		gameController = new GameController(this);
		addActor(gameController);

		addActor(new SensitivityBar(this));

		gameOver = new SimpleSpineActor(ScreamDog.getGame(), T.over);

		addActor(gameOver);
		gameOver.setEndListener(new Runnable() {
			@Override
			public void run() {
				// While Data.rated is false the rate prompt replaces the ad; setting and syncing
				// the flag sends later game overs to the ad branch.
				if (!Data.rated) {
					rateDialog.setVisible(true);
					Data.rated = true;
					Data.sync_rate();
				} else {
					// When the platform reports no ad ready, the ad is skipped entirely and no
					// ads_pop event is logged that time.
					if (PlatformHelper.is_ads_ready()) {
						PlatformHelper.show_middle_screen();
						if (first_pop_ads) {
							FlurryHelper.is_first_pop = true;
							first_pop_ads = false;
							FlurryHelper.ads_pop_first();
						} else
							FlurryHelper.is_first_pop = false;
						FlurryHelper.ads_pop();
						PlatformHelper.show_bottom_bars();
					}
				}

				gameOverGroup.setVisible(true);
				score_now.setVisible(true);
				score_best.setVisible(true);

				// Score count
				if (mc.getCount() > Data.high_score) {
					Data.high_score = mc.getCount();
					Data.sync_high_score();
				}
				// Setting the shown value straight to the count stops the catch-up in act(), which
				// only runs while the shown value is below the count.
				score_now_int = mc.getCount();
				FlurryHelper.result(score_now_int);
				score_best.setText("" + Data.high_score);
				score_best.layout();
			}
		});
		gameOver.getAnimationState().getHook()
				.register(new MyUevent("animation", 0.2f, null) {
					@Override
					public boolean invoke(int trackIndex, Object data) {
						ADO.PlaySound(ADO.gameover);
						return false;
					}
				});

		gameOver.setSpinePosition(240, 0);

		gameOverGroup = new ExtendGroup();
		gameOverGroup.setWidth(480);
		gameOverGroup.setHeight(800);
		addActor(score_now);
		addActor(score_best);

		ImageButton goon_big = new ImageButton(
				T.goon_big_button);
		goon_big.setPosition(279, 216);
		goon_big.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ADO.PlaySound(ADO.button);
				reset_game();
			}
		});
		gameOverGroup.addActor(goon_big);

		ImageButton back_big = new ImageButton(
				T.back_big_button);
		back_big.setPosition(67, 216);
		back_big.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ADO.PlaySound(ADO.button);
				ScreamDog.getGame().enterEnterScreen();
			}
		});
		gameOverGroup.addActor(back_big);

		addActor(gameOverGroup);

		rateDialog = new RateDialog();
		addActor(rateDialog);

		flash = new Image(T.patch4_4);
		addActor(flash);
		flash.setTouchable(Touchable.disabled);
		flash.setWidth(480);
		flash.setHeight(800);
	}

	/*
	 * GameControllable
	 */
	@Override
	public void control_jump(float power) {
		guy.try_jump(power);
	}

	@Override
	public void control_forward() {
		guy.set_forward();
	}

	@Override
	public void horn(boolean hard) {
		horn.light(hard);
	}

	/*
	 * GuyEnvironment
	 */
	@Override
	public float forward(float _move, Dog guy) {
		bg.go(_move);
		fg.go(_move);
		// Path also receives the current count along with the distance moved.
		path.go(_move, mc.getCount());
		return guy.getY();
	}

	@Override
	public float descend_to(float y, Dog guy) {
		return path.descend_to(y, guy);
	}

	@Override
	public boolean isForwardable(Dog guy) {
		return path.isGuyForwardable(guy);
	}

	public void reset_game() {
		// The flash jumps to full opacity, then fades out over 0.2 seconds, covering the scene
		// swap.
		flash.addAction(Actions.sequence(Actions.alpha(1f),
				Actions.alpha(0f, 0.2f)));

		int last_t = Skin.type;
		// Draws again until the skin differs from the previous run's, so each restart changes the
		// look.
		Skin.type = RandUtil.nextInt(4);
		while (last_t == Skin.type) {
			Skin.type = RandUtil.nextInt(4);
		}

		bg.setVisible(true);

		PlatformHelper.shut_bottom_bars();

		gameOverGroup.setVisible(false);
		guy.reset_game();
		path.reset_game();
		mc.reset();
		gameController.reset_game();

		gameOver.setVisible(false);

		// Zeroing the shown score lets act() count up from 0 again at the next game over.
		score_now_int = 0;
		score_now.setText("" + score_now_int);
		score_now.layout();
		score_best.setText("" + Data.high_score);
		score_best.layout();

		score_now.setVisible(false);
		score_best.setVisible(false);

		rateDialog.setVisible(false);

		mc.setVisible(true);
	}

	@Override
	public void game_over() {
		ADO.PlaySound(ADO.death);

		mc.setVisible(false);
		guy.pause(true);

		gameOver.setVisible(true);
		// The score labels are shown while the animation plays, so the count-up in act() runs
		// during it.
		score_now.setVisible(true);
		score_best.setVisible(true);

		gameOver.play("animation");
	}

	@Override
	public void tune_by_sensitivity_bar(float percent) {
		gameController.set_sensitivity(percent);
	}

	/**
	 * Returns true when the back press was handled here, first by closing the rate dialog,
	 * otherwise by restarting from the game-over screen; false leaves the press to the caller.
	 */
	public boolean on_back() {
		if (rateDialog.isVisible()) {
			rateDialog.setVisible(false);
			return true;
		} else {
			if (gameOver.isVisible()) {
				reset_game();
				return true;
			}
		}
		return false;
	}

	/**
	 * The score currently shown in score_now, which trails mc's count during the count-up.
	 */
	private long score_now_int;

	@Override
	public int calPathFringe(Dog dog) {
		return path.calPathFringe(dog);
	}

	@Override
	public boolean touchObstacle(Dog dog) {
		return path.touchObstacle(dog);
	}

	@Override
	public void land(Dog dog) {
		// Only landings that Path reports as new add to the count.
		if (path.new_land(dog)) {
			mc.count();
		}
	}
}
