/*
 * Holds the game's sound and music paths and their loaded objects. load only queues the files on
 * an AssetManager; init must run after that manager has finished, because it fetches each loaded
 * asset into the maps, keyed by path.
 */
package com.zenlefen.screamdog;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

public class ADO {
	public static String bgm = "sound/music.ogg";
	public static String button = "sound/button.wav";
	public static String death = "sound/death.wav";
	public static String gameover = "sound/gameover.wav";
	public static String jump = "sound/jump.wav";

	private static String[] sound_list = new String[]{button, death, gameover, jump};
	private static String[] music_list = new String[]{bgm};
	
	public static HashMap<String, Sound> sound_map = new HashMap<String, Sound>();
	public static HashMap<String, Music> music_map = new HashMap<String, Music>();
	
	public static void load(AssetManager manager) {
		for(String sound_s : sound_list)
			manager.load(sound_s, Sound.class);
		for(String music_s : music_list)
			manager.load(music_s, Music.class);
	}
	
	public static void init(AssetManager manager) {
		for(String sound_s : sound_list)
			sound_map.put(sound_s, manager.get(sound_s));
		for(String music_s : music_list)
			music_map.put(music_s, manager.get(music_s));
	}
	
	public static void PlaySound(String s) {
		// Does nothing while sound is off in Data; a path missing from the map hands null to
		// play_sound.
		if(Data.sound_on)
			ScreamDog.getGame().getAudio().play_sound(sound_map.get(s));
	}
}
