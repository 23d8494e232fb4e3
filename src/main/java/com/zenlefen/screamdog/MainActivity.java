/*
 * Android entry activity that starts the ScreamDog game and ties its lifecycle to saved settings,
 * music and sound recording. Settings load on start and are saved on stop, and music stops on both
 * pause and stop. Sound recording is shut on pause and reopened on resume only while the current
 * screen is PlayScreen.
 */
package com.zenlefen.screamdog;

import android.os.Bundle;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class MainActivity extends DoodleActivity {
	
	ScreamDog dog;
	boolean hasFocus;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.hideStatusBar = true;
        config.useGL20 = true;
        config.numSamples = 0;
        
        initialize(dog = new ScreamDog(), config);
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	
    	Data.init();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	
    	Data.sync();
    	// The game may not exist yet during early lifecycle calls, which is why each use is
    	// null-checked.
    	if(ScreamDog.getGame() != null)
    		ScreamDog.getGame().getAudio().stop_music();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();

    	if(ScreamDog.getGame() != null) {
    		if(ScreamDog.getGame().getScreen() instanceof PlayScreen)
            	shutSoundRecord();
            ScreamDog.getGame().getAudio().stop_music();
    	}
    }
    
    @Override
    public void onResume() {
        super.onResume();
	    
	    if(ScreamDog.getGame() != null) {
	    	if(ScreamDog.getGame().getScreen() instanceof PlayScreen)
	    		openSoundRecord();
	    	
	    	// Uses the last focus state reported by onWindowFocusChanged.
	    	ScreamDog.getGame().pause_or_resume(hasFocus);
	    }
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
    	// Only gaining focus triggers a resume here; losing focus is just recorded for onResume.
    	if(hasFocus && ScreamDog.getGame() != null)
	    	ScreamDog.getGame().pause_or_resume(hasFocus);

        super.onWindowFocusChanged(hasFocus);
    }
 
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the whole process, so static fields start fresh on the next launch.
        System.exit(0);
    }
}
