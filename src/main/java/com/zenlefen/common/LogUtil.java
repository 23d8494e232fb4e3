/*
 * Writes messages to the libGDX log under the tag LogUtil.
 */
package com.zenlefen.common;

import com.badlogic.gdx.Gdx;

public class LogUtil {
	public static void info(String message) {
		Gdx.app.log("LogUtil", message);
	}
}
