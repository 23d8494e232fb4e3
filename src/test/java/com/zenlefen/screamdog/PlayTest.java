/*
 * Plays whole rounds on a Phone by voice and checks the dog, the world and the game-over flow.
 * Each test first sets phone, optionally after seeding RandUtil or marking the player as already
 * asked to rate, and play() then enters the round. A sample block followed by quiet blocks makes
 * one walk or jump, and helpers follow the dog's progress by reading World's private fields
 * through reflection. Loops that wait on the dog are capped at 100 sounds, so a dog that never
 * gets there fails the test instead of hanging it.
 */
package com.zenlefen.screamdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zenlefen.screamdog.Phone.field;
import static com.zenlefen.screamdog.Phone.prefs;
import static com.zenlefen.screamdog.Phone.soundsPlayed;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zenlefen.screamdog.components.SensitivityBar;
import com.zenlefen.screamdog.components.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/** Sample levels: RMS 0.003, 0.73 (past the jump threshold at sensitivity 0.5), 0.12 (past the walk one only). */
	static final int QUIET = 100, LOUD = 24000, SOFT = 4000;

	/**
	 * Null until a test starts the game, so the helpers below need a start first.
	 */
	Phone phone;

	/** The title screen of a player who has already been asked to rate. */
	void startRated() {
		// With "rated" already true, game over shows no rate prompt, which would otherwise cover
		// the game-over buttons.
		prefs().edit().putBoolean("rated", true).commit();
		phone = Phone.atTitle();
	}

	/** The title screen, with the paths that the seed lays. */
	void startSeeded(long seed) {
		// The seed goes in before the launch so that the round's platforms and obstacles come out
		// the same on each run.
		RandUtil.seed(seed);
		phone = Phone.atTitle();
	}

	void play() {
		// This point of the 480x800 layout falls on the title screen's play button.
		phone.tap(240, 357);
		phone.until(() -> Phone.game().getScreen() instanceof PlayScreen);
		phone.frame();
		// Quiet blocks fill M's history, so that the first sound a test makes is averaged over
		// quiet samples.
		phone.hear(10, QUIET);
	}

	World world() {
		return field(Phone.game().getScreen(), "world");
	}

	Actor dog() {
		return field(world(), "guy");
	}

	Object path() {
		return field(world(), "path");
	}

	List<Actor> platforms() {
		return field(path(), "platforms");
	}

	int count() {
		// The round's score, read from the getCount method of World's mc field.
		return ReflectionHelpers.<Integer>callInstanceMethod(field(world(), "mc"), "getCount");
	}

	Actor actor(String name) {
		return field(world(), name);
	}

	String dogState() {
		return field(dog(), "state").toString();
	}

	/** One block of the sample, then quiet ones, so that the controller gets one jump or walk from it. */
	void say(int sample) {
		phone.hear(1, sample);
		// The sample stays among M's two newest blocks for one more block, so two quiet blocks
		// push it out before the frame takes the queued events.
		phone.hear(2, QUIET);
		phone.frame();
	}

	void landAgain() {
		phone.until(() -> dogState().equals("idle"));
	}

	void jumpToTheNextPlatform() {
		Actor next = null;
		// Takes the first platform, in list order, whose left edge lies right of the dog; with
		// none, next stays null and the loop below throws.
		for (Actor platform : platforms())
			if (next == null && platform.getX() > dog().getX())
				next = platform;
		say(LOUD);
		// After the jump, the dog walks until it has passed the platform's centre, so it comes
		// down on that platform.
		for (int i = 0; next.getX() + next.getWidth() / 2 > dog().getX(); i++) {
			assertTrue(i < 100);
			say(SOFT);
		}
		landAgain();
	}

	void walkOffTheEdgeToGameOver() {
		phone.hear(10, QUIET);
		// The dog stands at 350 on a platform, so a y below 340 means it has walked off an edge
		// and is falling.
		for (int i = 0; dog().getY() > 340; i++) {
			assertTrue(i < 100);
			say(SOFT);
		}
		phone.until(() -> actor("gameOverGroup").isVisible());
	}

	void assertNewRound() {
		assertTrue(Phone.game().getScreen() instanceof PlayScreen);
		assertFalse(actor("gameOverGroup").isVisible() || actor("gameOver").isVisible());
		// A new round puts the dog at x 240 on the start platform's top at 350, with no score.
		assertEquals(240, dog().getX(), 0);
		assertEquals(350, dog().getY(), 0.5);
		assertEquals(0, count());
	}

	@Test
	public void playShowsANewRoundStopsTheMusicAndOpensTheMicrophone() {
		phone = Phone.atTitle();
		int lastSkin = Skin.type;
		play();
		assertNewRound();
		boolean onTheStartPlatform = false;
		for (Actor platform : platforms())
			onTheStartPlatform |= platform.getX() + platform.getWidth() / 2 == 240 && platform.getTop() == 350;
		assertTrue(onTheStartPlatform);
		// Each round switches Skin.type away from the one shown before it.
		assertNotEquals(lastSkin, Skin.type);
		assertFalse(ADO.music_map.get(ADO.bgm).isPlaying());
		assertTrue(phone.recording());
	}

	@Test
	public void aSofterSoundWalksAndScrollsTheWorldALoudOneJumpsAndFillsTheHorn() {
		startSeeded(3);
		play();
		Actor start = platforms().get(0), next = platforms().get(1);
		Group noonHills = field(field(actor("bg"), "noon"), "hill");
		List<Actor> noonTrees = field(field(actor("fg"), "noon"), "trees");
		Actor hill = noonHills.getChildren().get(1), tree = noonTrees.get(3);
		float startX = start.getX(), hillX = hill.getX(), treeX = tree.getX();
		// Seed 3 lays the second platform beyond the 480-wide screen's right edge.
		assertTrue(next.getX() > 480);
		// The world scrolls left under the dog, so walking moves the start platform, not the dog's
		// x.
		for (int i = 0; start.getX() > startX - 90; i++) {
			assertTrue(i < 100);
			say(SOFT);
		}
		// Hills and trees scroll too, the second platform has come on screen, and a further one
		// has been laid past the right edge.
		assertTrue(hill.getX() < hillX && tree.getX() < treeX);
		assertTrue(next.getX() < 480);
		Actor newest = platforms().get(platforms().size() - 1);
		assertTrue(newest != next && newest.getX() > 480);
		assertFalse(((List<?>) field(path(), "obstacles")).isEmpty());

		float y = dog().getY(), volume = field(actor("horn"), "volume");
		say(LOUD);
		// A loud block raises the horn's volume field by more than 0.1.
		assertTrue((Float) field(actor("horn"), "volume") > volume + 0.1f);
		phone.frames(10);
		assertTrue(dog().getY() > y + 30);
	}

	@Test
	public void pressingOrDraggingTheSliderSetsTheSensitivityClampedAndMovesTheKnob() {
		phone = Phone.atTitle();
		play();
		SensitivityBar slider = null;
		for (Actor actor : world().getChildren())
			if (actor instanceof SensitivityBar)
				slider = (SensitivityBar) actor;
		// The knob is the slider's second child, placed relative to the slider's centre.
		Actor knob = slider.getChildren().get(1);
		// The track is 200 wide, centred on the slider at (360, 60).
		phone.touch(MotionEvent.ACTION_DOWN, 410, 60);
		phone.frame();
		assertEquals(0.75f, M.sensitivity, 0.001f);
		assertEquals(M.sensitivity, Data.sensitivity, 0);
		assertEquals(50 - knob.getWidth() / 2, knob.getX(), 0.01f);
		// x 100 lies left of the track's start at 260, so the sensitivity clamps to 0 and the knob
		// stops at the left end, 100 left of centre.
		phone.touch(MotionEvent.ACTION_MOVE, 100, 60);
		phone.frame();
		assertEquals(0, Data.sensitivity, 0);
		assertEquals(-100 - knob.getWidth() / 2, knob.getX(), 0.01f);
		// x 479 lies past the track's end at 460, so the sensitivity clamps to 1 and the knob
		// stops 100 right of centre.
		phone.touch(MotionEvent.ACTION_MOVE, 479, 60);
		phone.frame();
		assertEquals(1, M.sensitivity, 0);
		assertEquals(1, Data.sensitivity, 0);
		assertEquals(100 - knob.getWidth() / 2, knob.getX(), 0.01f);
	}

	@Test
	public void onlyALandingOnAnotherPlatformCounts() {
		startSeeded(1);
		play();
		say(LOUD);
		// A jump that lands back on the start platform leaves the score at 0.
		landAgain();
		assertEquals(0, count());
		jumpToTheNextPlatform();
		assertEquals(1, count());
		Label shown = (Label) ((Group) actor("mc")).getChildren().get(0);
		assertEquals("1", shown.getText().toString());
	}

	@Test
	public void fallingPlaysTheDeathThenTheGameOverPanelCountsUpTheScoreAndSavesTheBest() {
		prefs().edit().putBoolean("rated", true).commit();
		startSeeded(1);
		play();
		jumpToTheNextPlatform();
		// Counted after the jump, so that only the death's sounds are compared.
		int sounds = soundsPlayed();
		walkOffTheEdgeToGameOver();
		// The death's sound, then the game-over animation's.
		assertEquals(sounds + 2, soundsPlayed());
		assertEquals("1", ((Label) actor("score_now")).getText().toString());
		assertEquals("1", ((Label) actor("score_best")).getText().toString());
		// The best score is saved under "high_score" as a long.
		assertEquals(1, prefs().getLong("high_score", 0));
		float y = dog().getY();
		// Once the game is over, the dog stays still.
		phone.frames(5);
		assertEquals(y, dog().getY(), 0);
	}

	@Test
	public void touchingAnObstacleKillsTheDog() {
		startSeeded(5);
		play();
		Actor fire = ((List<Actor>) field(path(), "obstacles")).get(0);
		say(LOUD);
		// A walk goes on for 0.1 s after its sound, about 25 further.
		for (int i = 0; fire.getX() > dog().getX() + 25; i++) {
			assertTrue(i < 100);
			say(SOFT);
		}
		phone.until(() -> dogState().equals("die"));
		// The dog is still near the platform top of 350, so it died at the obstacle and not from a
		// fall past the edge.
		assertTrue(dog().getY() > 300);
		phone.until(() -> actor("gameOver").isVisible());
	}

	@Test
	public void theFirstGameOverEverAsksToRateAndItsOkOpensTheStoreLaterOnesDoNot() {
		phone = Phone.atTitle();
		play();
		walkOffTheEdgeToGameOver();
		assertTrue(actor("rateDialog").isVisible());
		// Showing the prompt sets "rated" itself, which is why a later game over does not show it
		// again.
		assertTrue(prefs().getBoolean("rated", false));
		// This point falls on the prompt's OK button.
		phone.tap(240, 305);
		assertFalse(actor("rateDialog").isVisible());
		Intent store = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.zenlefen.screamdog", store.getDataString());
		// The game-over panel's go-on button, which starts the next round.
		phone.tap(349, 251);
		walkOffTheEdgeToGameOver();
		assertFalse(actor("rateDialog").isVisible());
	}

	@Test
	public void theRatePromptsCloseButtonHidesIt() {
		phone = Phone.atTitle();
		play();
		walkOffTheEdgeToGameOver();
		// This point falls on the prompt's close button; closing it opens no store.
		phone.tap(440, 520);
		assertFalse(actor("rateDialog").isVisible());
		assertNull(shadowOf(phone.activity).getNextStartedActivity());
	}

	@Test
	public void theBackKeyHidesTheRatePrompt() {
		phone = Phone.atTitle();
		play();
		walkOffTheEdgeToGameOver();
		// The back key closes only the prompt and leaves the game-over panel shown.
		phone.back();
		assertFalse(actor("rateDialog").isVisible());
		assertTrue(actor("gameOverGroup").isVisible());
	}

	@Test
	public void afterGameOverGoOnOrTheBackKeyStartANewRoundAndBackReturnsToTheTitle() {
		startRated();
		play();
		walkOffTheEdgeToGameOver();
		phone.tap(349, 251);
		phone.frame();
		assertNewRound();
		walkOffTheEdgeToGameOver();
		phone.back();
		phone.frame();
		assertNewRound();
		walkOffTheEdgeToGameOver();
		// The game-over panel's other button, which leads back to the title.
		phone.tap(137, 251);
		phone.until(() -> phone.enterScreen() != null);
		// Leaving the round for the title stops the recorder task.
		assertFalse(phone.recording());
	}

	@Test
	public void theBackKeyWhilePlayingReturnsToTheTitleAndShutsTheMicrophone() {
		phone = Phone.atTitle();
		play();
		phone.back();
		phone.until(() -> phone.enterScreen() != null);
		assertFalse(phone.recording());
	}
}
