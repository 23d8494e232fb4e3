/*
 * Tells whether libGDX runs on its Android backend.
 */
package com.zenlefen.common;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class GdxUtil {
	public static boolean is_android() {
		return Gdx.app.getType() == Application.ApplicationType.Android;
	}
}
