/*
 * Test helper: the parts of the phone that Robolectric does not run. It builds the real
 * MainActivity, plays its GL thread (surface creation, then onDrawFrame once a frame, with a GL10
 * stand-in that answers zeros and empty strings), tells Robolectric's MediaPlayer about the music,
 * and hands touches, the back key and the microphone's samples in as the phone does.
 */
package com.zenlefen.screamdog;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

class Phone {
	/** libGDX 0.9.9 ships its native library for x86 Linux only. */
	static final boolean GDX_NATIVES = System.getProperty("os.arch").matches("amd64|x86_64|x86|i[3-6]86");

	/** The one assumption that skips, on Arm, the tests that need libGDX's native library. */
	static void assumeGdxNatives() {
		Assume.assumeTrue("libGDX 0.9.9 has no native library for " + System.getProperty("os.arch"), GDX_NATIVES);
	}

	private static Phone last;
	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	private final ConcurrentLinkedQueue<short[]> microphone = new ConcurrentLinkedQueue<short[]>();
	private int given;
	/** Blocks that the recorder has read, counted when it next finds none: by then it has handed them to M. */
	private volatile int read, heard;
	/** Held by a test to keep the recorder inside a read, as a read on a phone waits for its samples. */
	final ReentrantLock reading = new ReentrantLock();
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] {GL11.class},
			(proxy, method, args) -> zero(method.getReturnType()));

	Phone(boolean microphoneGranted) {
		// A new launch is a new process: the last one's recorder ends, and static state starts fresh.
		if (last != null)
			last.activity.shutSoundRecord();
		last = this;
		GdxNativesLoader.disableNativesLoading = !GDX_NATIVES;
		ReflectionHelpers.setStaticField(ScreamDog.class, "game", null);
		M.clearAll();
		Skin.type = 0;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				reading.lock();
				reading.unlock();
				short[] block = microphone.poll();
				if (block == null) {
					heard = read;
					return 0;
				}
				read++;
				System.arraycopy(block, 0, data, offset, block.length);
				return block.length;
			}
		});
		if (microphoneGranted)
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** A started game, through its loading screen to the title screen's buttons. */
	static Phone atTitle() {
		Phone phone = new Phone(true).startGame();
		phone.until(() -> phone.enterScreen() != null && phone.enterScreen().play.isVisible());
		return phone;
	}

	/** The GL thread's start: the surface's creation calls ScreamDog.create(). */
	Phone startGame() {
		assumeGdxNatives();
		graphics().onSurfaceCreated(gl, null);
		graphics().onSurfaceChanged(gl, 480, 800);
		return this;
	}

	static <T> T field(Object object, String name) {
		return ReflectionHelpers.getField(object, name);
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	/** Sound effects played: libGDX plays them through a SoundPool. */
	static int soundsPlayed() {
		List<?> played = field(shadowOf((SoundPool) field(Gdx.audio, "soundPool")), "playedSounds");
		return played.size();
	}

	static AndroidGraphics graphics() {
		return (AndroidGraphics) Gdx.graphics;
	}

	static ScreamDog game() {
		return ScreamDog.getGame();
	}

	EnterScreen enterScreen() {
		return game().getScreen() instanceof EnterScreen ? (EnterScreen) game().getScreen() : null;
	}

	/** Whether MainActivity's recorder task runs and has not been told to stop. */
	boolean recording() {
		AsyncTask<?, ?, ?> task = field(activity, "recordTask");
		return task != null && task.getStatus() == AsyncTask.Status.RUNNING && ReflectionHelpers.<Boolean>getField(task, "started");
	}

	/** One frame of the GL thread, then what it posted to the UI thread. */
	void frame() {
		sleep(15);
		graphics().onDrawFrame(gl);
		ShadowLooper.idleMainLooper();
	}

	void frames(int count) {
		for (int i = 0; i < count; i++)
			frame();
	}

	/** Runs frames until the condition holds, for at most 20 seconds. */
	void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("not reached in 20 s");
			frame();
		}
	}

	/** A tap at a point of the 480x800 layout (y up) on the game's view. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	void touch(int action, float x, float y) {
		view().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 800 - y, 0));
	}

	void back() {
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	static View view() {
		return graphics().getView();
	}

	/** Blocks of 256 equal 16-bit samples for the microphone, read by SoundRecordActivity's recorder. */
	void hear(int blocks, int sample) {
		for (int i = 0; i < blocks; i++, given++) {
			short[] block = new short[256];
			Arrays.fill(block, (short) sample);
			microphone.add(block);
		}
		long end = System.currentTimeMillis() + 10000;
		while (heard < given) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the microphone is not read");
			sleep(2);
		}
	}

	/** The activity's pause, which waits for the GL thread's next frame, as on a phone. */
	void pause() {
		AtomicBoolean paused = new AtomicBoolean();
		Thread glThread = new Thread(() -> {
			while (!paused.get())
				graphics().onDrawFrame(gl);
		});
		glThread.start();
		controller.pause();
		paused.set(true);
		while (glThread.isAlive())
			sleep(1);
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	private static Object zero(Class<?> type) {
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		if (type == float.class)
			return 0f;
		return type == String.class ? "" : null;
	}
}
