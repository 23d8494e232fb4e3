/*
 * Holds the player's settings and high score as static fields, backed by the Android
 * SharedPreferences file "data". init reads each value with its default; sync writes every field,
 * and each sync_ method writes one key. Off Android, init returns at once and sp stays null, so
 * the fields keep Java defaults (false and 0) and every sync returns without writing.
 */
package com.zenlefen.screamdog;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.zenlefen.common.GdxUtil;

public class Data {
	public static boolean sound_on;
	public static boolean music_on;
	public static boolean rated;
	public static float sensitivity;
	public static SharedPreferences sp;
	public static long high_score;
	
	public static void init() {
		if(!GdxUtil.is_android())
			return;
		
		sp = ((Context)Gdx.app).getSharedPreferences("data", Context.MODE_PRIVATE);
		
		high_score = sp.getLong("high_score", 0);
		sound_on = sp.getBoolean("sound_on", true);
		music_on = sp.getBoolean("music_on", true);
		rated = sp.getBoolean("rated", false);
		sensitivity = sp.getFloat("sensitivity", 0.5f);
	}
	
	public static void sync(){
		if(!GdxUtil.is_android() || sp == null)
			return;
		
		// commit writes synchronously, so the values are stored before the call returns.
		sp.edit().putBoolean("sound_on", sound_on).
		putBoolean("music_on", music_on).
		putBoolean("rated", rated).
		putLong("high_score", high_score).
		putFloat("sensitivity", sensitivity).commit();
	}
	
	public static void sync_rate(){
		if(!GdxUtil.is_android() || sp == null)
			return;
		
		sp.edit().putBoolean("rated", rated).commit();
	}
	
	public static void sync_sound(){
		if(!GdxUtil.is_android() || sp == null)
			return;
		
		sp.edit().putBoolean("sound_on", sound_on).commit();
	}
	
	public static void sync_high_score(){
		if(!GdxUtil.is_android() || sp == null)
			return;
		
		sp.edit().putLong("high_score", high_score).commit();
	}
	
	public static void sync_music(){
		if(!GdxUtil.is_android() || sp == null)
			return;
		
		sp.edit().putBoolean("music_on", music_on).commit();
	}
}
