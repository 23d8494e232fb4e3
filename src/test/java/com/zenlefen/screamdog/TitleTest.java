/*
 * Robolectric tests that drive the title screen through a Phone helper: taps at screen points, the
 * back key and lifecycle calls on the activity controller. They then check the static Data fields,
 * the saved preferences, the current music, actor visibility and the intents or permission
 * requests the activity made. Each test builds its own Phone and keeps it in the phone field,
 * which assertStoreAsked reads, so that helper works only after phone is set.
 */
package com.zenlefen.screamdog;

import static com.zenlefen.screamdog.Phone.field;
import static com.zenlefen.screamdog.Phone.prefs;
import static com.zenlefen.screamdog.Phone.soundsPlayed;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	Phone phone;

	/**
	 * Looks up the track named by ADO.bgm in ADO.music_map, so it follows whatever track is
	 * current.
	 */
	Music music() {
		return ADO.music_map.get(ADO.bgm);
	}

	/**
	 * Takes the next intent the activity started; if none was started, Robolectric gives null and
	 * the test fails on store.getAction() with a NullPointerException.
	 */
	void assertStoreAsked(String uri) {
		Intent store = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(uri, store.getDataString());
	}

	@Test
	public void theSettingsToggleAndSaveSoundAndMusicAndCloseWithTheirButtonOrTheBackKey() {
		phone = Phone.atTitle();
		Actor settings = phone.enterScreen().setting;
		phone.tap(423, 60);
		assertTrue(settings.isVisible());
		// Counted after the settings panel opens, so the sound of that opening tap is not
		// included.
		int sounds = soundsPlayed();
		phone.tap(337, 459);
		assertFalse(Data.sound_on);
		// The default is true, so this passes only if false was written at tap time, not later at
		// stop.
		assertFalse(prefs().getBoolean("sound_on", true));
		assertTrue(((Actor) field(settings, "off_image")).isVisible());
		assertFalse(((Actor) field(settings, "on_image")).isVisible());
		// The tap that turned sound off had its sound; the next ones have none.
		assertEquals(sounds + 1, soundsPlayed());
		phone.tap(337, 364);
		assertFalse(Data.music_on);
		assertFalse(prefs().getBoolean("music_on", true));
		assertFalse(music().isPlaying());
		assertTrue(((Actor) field(settings, "off_music_image")).isVisible());
		phone.tap(337, 364);
		// The defaults are flipped to false here, so only a written true passes.
		assertTrue(Data.music_on && prefs().getBoolean("music_on", false) && music().isPlaying());
		// Sound stays off, so neither music tap adds a played sound.
		assertEquals(sounds + 1, soundsPlayed());
		phone.tap(440, 520);
		assertFalse(settings.isVisible());
		// Reopens the panel so the back key, not its close button, must hide it.
		phone.tap(423, 60);
		phone.back();
		assertFalse(settings.isVisible());
	}

	@Test
	public void theBackKeyOpensTheExitDialogWhoseNoHidesItMoreGamesAsksTheStoreAndTheBackKeyQuits() {
		phone = Phone.atTitle();
		Actor exit = phone.enterScreen().exit;
		phone.back();
		assertTrue(exit.isVisible());
		// Laid out for no ad.
		assertEquals(430, ((Actor) field(exit, "title")).getY(), 0);
		assertEquals(300, ((Actor) field(exit, "no")).getY(), 0);
		phone.tap(380, 330);
		assertFalse(exit.isVisible());
		// Reopens the dialog before tapping its more-games button.
		phone.back();
		phone.tap(240, 330);
		assertStoreAsked("market://search?q=pub:com.zenlefen.screamdog");
		// The activity finishes only on the second back press; the first leaves it running.
		phone.back();
		assertFalse(phone.activity.isFinishing());
		phone.back();
		assertTrue(phone.activity.isFinishing());
	}

	@Test
	public void theExitDialogsYesQuits() {
		phone = Phone.atTitle();
		phone.back();
		phone.tap(100, 330);
		assertTrue(phone.activity.isFinishing());
	}

	@Test
	public void theTitlesMoreGamesButtonAsksTheStore() {
		phone = Phone.atTitle();
		phone.tap(240, 212);
		assertStoreAsked("market://search?q=pub:com.zenlefen.screamdog");
	}

	@Test
	public void startReadsTheFivePreferencesWithTheirDefaultsAndStopWritesThemBack() {
		// Phone(true) makes no permission request, as the last test shows.
		phone = new Phone(true);
		assertTrue(Data.sound_on && Data.music_on && !Data.rated);
		assertEquals(0.5f, Data.sensitivity, 0);
		assertEquals(0, Data.high_score);
		Data.sound_on = false;
		Data.music_on = false;
		Data.rated = true;
		Data.sensitivity = 0.25f;
		Data.high_score = 7;
		// Stop follows pause, as in the Android lifecycle, and writes the changed Data fields to
		// the preferences.
		phone.controller.pause().stop();
		assertFalse(prefs().getBoolean("sound_on", true) || prefs().getBoolean("music_on", true));
		assertTrue(prefs().getBoolean("rated", false));
		assertEquals(0.25f, prefs().getFloat("sensitivity", 0), 0);
		assertEquals(7, prefs().getLong("high_score", 0));
		// Start must then re-read the preferences instead of keeping the 7 still in Data.
		prefs().edit().putLong("high_score", 9).commit();
		phone.controller.start();
		assertEquals(9, Data.high_score);
	}

	@Test
	public void pausingThePlayScreenShutsTheMicrophoneAndResumingOpensItAgain() {
		phone = Phone.atTitle();
		phone.tap(240, 357);
		phone.until(() -> Phone.game().getScreen() instanceof PlayScreen);
		// Read before pausing, because resume puts a new task in recordTask.
		AsyncTask<?, ?, ?> recorder = field(phone.activity, "recordTask");
		phone.pause();
		assertFalse(phone.recording());
		assertFalse(music().isPlaying());
		phone.until(() -> recorder.getStatus() == AsyncTask.Status.FINISHED);
		phone.controller.resume();
		assertTrue(phone.recording());
		// A resume while the old recorder is still inside a read: that one ends without error.
		AsyncTask<?, ?, ?> reading = field(phone.activity, "recordTask");
		// Holding the lock stops the recorder inside a read; waiting for queued threads makes sure
		// it is blocked there before the pause.
		phone.reading.lock();
		phone.until(phone.reading::hasQueuedThreads);
		phone.pause();
		phone.controller.resume();
		phone.reading.unlock();
		phone.until(() -> reading.getStatus() == AsyncTask.Status.FINISHED);
		assertFalse(reading.isCancelled());
		assertTrue(phone.recording());
	}

	@Test
	public void regainingFocusOnTheTitlePlaysTheMusic() {
		phone = Phone.atTitle();
		// Stopped first, so only the focus change can start it again.
		music().stop();
		phone.controller.windowFocusChanged(true);
		assertTrue(music().isPlaying());
	}

	@Test
	public void withoutTheMicrophonePermissionTheActivityAsksForIt() {
		ShadowActivity.PermissionsRequest request = shadowOf(new Phone(false).activity).getLastRequestedPermission();
		assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
		// The request code must be 1.
		assertEquals(1, request.requestCode);
		assertNull(shadowOf(new Phone(true).activity).getLastRequestedPermission());
	}
}
