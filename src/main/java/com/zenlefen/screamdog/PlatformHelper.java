/*
 * Forwards ad, more-games and rating requests to the Platform library by posting numbered messages
 * to its handler on the Android UI thread. Every ad method first checks shut_all_ads, which starts
 * true and is not changed here, so those calls return false or do nothing. show_more_games and
 * rate skip that check. Off Android, the ad queries return false, except is_ads_ready, which
 * returns true.
 */
package com.zenlefen.screamdog;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Message;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.doodlemobile.gamecenter.Platform;

// The numbers sent below are message codes understood by Platform's handler.
public class PlatformHelper {
	
	private static boolean shut_all_ads = true;
	
	public static boolean shouldShowAd() {
		if (shut_all_ads) {
			return false;
		}

		if (Gdx.app.getType() == Application.ApplicationType.Android)
			return true;
		else
			return false;
	}
	
	public static boolean isFullScreenShowing() {
		if (shut_all_ads) {
			return false;
		}

		// EnterScreen's back-key handler checks this first and closes a showing ad before anything
		// else.
		if (Gdx.app.getType() == Application.ApplicationType.Android)
			return Platform.isFullScreenSmallShowing();
		else
			return false;
	}
	
	public static void shut_full_screen() {
		if (shut_all_ads) {
			return ;
		}

		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			// Gdx.app is the Activity on Android, so it can be cast and used to reach the UI
			// thread.
			final Activity activity = (Activity) Gdx.app;

			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Any exception while messaging is printed and dropped inside the UI-thread
					// runnable.
					try {
						Platform.getHandler(activity).sendEmptyMessage(16);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}
	}
	
	public static void show_more_games() {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			final Activity activity = (Activity) Gdx.app;

			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Platform.getHandler(activity).sendEmptyMessage(2);
				}
			});
		}
	}
	
	public static void show_middle_screen() {
		if (shut_all_ads) {
			return ;
		}

		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			final Activity activity = (Activity) Gdx.app;

			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						// The second argument becomes the message's obj: a Boolean false here, and
						// true in show_middle_screen_exit.
						Message msg = Platform.getHandler(activity).obtainMessage(9, false);
						Platform.getHandler(activity).sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}
	}
	
	public static void show_middle_screen_exit() {
		if (shut_all_ads) {
			return ;
		}

		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			final Activity activity = (Activity) Gdx.app;

			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						Message msg = Platform.getHandler(activity).obtainMessage(
								17, true);
						Platform.getHandler(activity).sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}
	}
	
	public static void shut_middle_screen_exit() {
		if (shut_all_ads) {
			return ;
		}

		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			final Activity activity = (Activity) Gdx.app;
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						Message msg = Platform.getHandler(activity).obtainMessage(
								16);
						Platform.getHandler(activity).sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	public static void show_bottom_bars() {

		if (shut_all_ads) {
			return ;
		}

		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			final Activity activity = (Activity) Gdx.app;

			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						// The bound covers the bottom 100 pixels of a 480 by 800 area (y from 700
						// to 800) and travels as obj, with arg1 14 and arg2 12.
						Rect bound = new Rect(0, 700, 480, 800);
						Message.obtain(Platform.getHandler(activity), 5, 14, 12, bound).sendToTarget();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		}

	}
	
	public static void shut_bottom_bars() {
		if (shut_all_ads) {
			return ;
		}
		
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			final Activity activity = (Activity) Gdx.app;

			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						Platform.getHandler(activity).sendEmptyMessage(
								6);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	public static void rate() {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			final Activity activity = (Activity) Gdx.app;

			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Platform.getHandler(activity).sendEmptyMessage(8);
				}
			});
		}
	}
	
	public static boolean is_ads_ready() {
		if (shut_all_ads) {
			return false;
		}

		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			return Platform.isFullScreenSmallIsReady();
		} else
			return true;
	}
}
