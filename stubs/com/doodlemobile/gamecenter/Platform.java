/*
 * Stand-in for the maker's ad, more-games and rating service, which no registry serves. Its handler
 * opens the store for more games (code 2) and for rating (code 8); ads are not rebuilt, so the ad
 * codes do nothing and no full-screen ad is ever ready or showing.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class Platform {
	public static Handler getHandler(final Activity activity) {
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == 2)
					openStore(activity, "market://search?q=pub:" + activity.getPackageName());
				else if(msg.what == 8)
					openStore(activity, "market://details?id=" + activity.getPackageName());
			}
		};
	}

	private static void openStore(Activity activity, String uri) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	public static boolean isFullScreenSmallShowing() {
		return false;
	}

	public static boolean isFullScreenSmallIsReady() {
		return false;
	}
}
