package com.zenlefen.common.activity;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The libGDX activity that the game's activities extend.
 */
public class SeriousSoundActivity extends AndroidApplication {
}
