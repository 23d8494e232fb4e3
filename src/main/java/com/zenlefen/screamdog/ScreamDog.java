/*
 * Holds the running game in a static field and switches between the enter and play screens,
 * creating each screen on first use and reusing it afterwards. Entering play stops the music and,
 * on Android, sets isAudioOn and opens microphone recording on the UI thread. Entering the enter
 * screen plays music when Data.music_on is set, hides the bottom bars and, on Android, shuts
 * recording if isAudioOn is set.
 */
package com.zenlefen.screamdog;

import com.badlogic.gdx.Gdx;
import com.zenlefen.common.GdxUtil;
import com.zenlefen.common.game.AudioManager;
import com.zenlefen.common.game.TheGame;

public class ScreamDog extends TheGame
{
    private static ScreamDog game;

    private EnterScreen enterScreen;
    private PlayScreen playScreen;
    public boolean isAudioOn;
    protected boolean pause_or_resume = true;

    public static ScreamDog getGame()
    {
        return game;
    }

    @Override
    public void create()
    {
        super.create();

        // getGame() returns null until this assignment, which runs after the base class's
        // create().
        game = this;
        enterEnterScreen();
    }


    public void enterEnterScreen()
    {
        if(enterScreen == null)
        {
            enterScreen = new EnterScreen(this);
        }
        changeScreen(enterScreen);

        if(Data.music_on)
        {
            getGame().getAudio().play_music();
        }

        PlatformHelper.shut_bottom_bars();
        if (GdxUtil.is_android())
        {

            ((MainActivity) Gdx.app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(ScreamDog.this.isAudioOn)
                        ((MainActivity)Gdx.app).shutSoundRecord();
                }
            });


        }

    }

    public void enterPlayScreen()
    {
        if(playScreen == null)
        {
            playScreen = new PlayScreen(this);
        }
        changeScreen(playScreen);
        getGame().getAudio().stop_music();
        if(GdxUtil.is_android())
        {
            ((MainActivity)Gdx.app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ScreamDog.this.isAudioOn = true;
                    ((MainActivity)Gdx.app).openSoundRecord();
                }
            });
        }

    }


    public void pause_or_resume(boolean b) {
        pause_or_resume = b;
        if(pause_or_resume && Data.music_on) {
            AudioManager audio = getAudio();
            // Music restarts on resume only while the enter screen is current, so a resume during
            // play stays silent.
            if(audio != null && getGame().getScreen() instanceof EnterScreen) {
                audio.play_music();
            }
        }
    }
}
