package com.zenlefen.screamdog;

/**
 * MainActivity's base.
 */
public class DoodleActivity extends SoundRecordActivity {
}
