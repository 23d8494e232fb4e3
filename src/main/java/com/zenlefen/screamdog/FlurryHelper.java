/*
 * Sends named analytics events to FlurryAgent. Each public method maps to one event name, and both
 * log overloads post the FlurryAgent call to the Android UI thread; on any other platform they do
 * nothing. is_first_pop is set from outside and makes the next ad success log a first-success
 * event as well.
 */
package com.zenlefen.screamdog;

import android.app.Activity;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryHelper {
	
	public static boolean is_first_pop;

	public static void enter_loading() {
		log("enter_loading");
	}
	
	public static void press_start() {
		log("press_start");
	}
	
	public static void ads_pop() {
		log("ads_pop2");
	}
	
	public static void ads_pop_first() {
		log("ads_pop_first2");
	}
	
	public static void ads_pop_success() {
		// The first success logs both events and clears the flag, so later successes log only the
		// normal event.
		if (is_first_pop) {
			ads_pop_first_success();
			is_first_pop = false;
		}

		ads_pop_success_normal();
	}

	private static void ads_pop_success_normal() {
		log("ads_pop_success2");
	}

	private static void ads_pop_first_success() {
		log("ads_pop_first_success2");
	}
	
	public static void result(long miles) {
		// The distance is sent as a string under the key "miles".
		log("result", "miles", "" + miles);
	}
	
	public static void off_sound() {
		log("off_sound");
	}
	
	public static void off_music() {
		log("off_music");
	}
	
	private static void log(final String title1,final String title2,
			final String value) {
		// Gdx.app is the Activity on Android, which allows the cast and the UI-thread post.
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			Activity context = (Activity) Gdx.app;
			context.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Map<String, String> map = new HashMap<String, String>();
					map.put(title2, value);
					FlurryAgent.logEvent(title1, map);
				}
			});
		}
	}
	
	private static void log(final String title1) {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			Activity context = (Activity) Gdx.app;
			context.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					FlurryAgent.logEvent(title1);
				}
			});
		}
	}
	
}
