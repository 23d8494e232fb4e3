package com.zenlefen.common.game;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays the one background music, looping, and the sound effects.
 */
public class AudioManager {
	private Music music;

	public void set_music(Music music) {
		this.music = music;
	}

	/**
	 * Does nothing while no music is set.
	 */
	public void play_music() {
		if(music == null)
			return;
		music.setLooping(true);
		music.play();
	}

	public void stop_music() {
		if(music != null)
			music.stop();
	}

	public void play_sound(Sound sound) {
		sound.play();
	}
}
