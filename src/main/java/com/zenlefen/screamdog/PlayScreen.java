/*
 * Shows the game World, which it adds to its stage, behind a loading task that draws nothing. A
 * back press closes whatever PlatformHelper shows full screen, otherwise goes to the World, and
 * returns to the enter screen only when on_back returns false.
 */
package com.zenlefen.screamdog;

import com.zenlefen.common.DrawNothingLoadingTask;
import com.zenlefen.common.game.TheGame;
import com.zenlefen.common.screen.TheScreen;
import com.zenlefen.screamdog.components.World;

public class PlayScreen extends TheScreen
{
    private World world;

    public PlayScreen(TheGame game)
    {
        super(game);
        setLoadingTask(new DrawNothingLoadingTask());
    }

    @Override
    public void init()
    {
        // The world field is set only in initStage, so initStage must run before this.
        world.reset_game();
    }

    @Override
    public void initStage()
    {
        super.initStage();
        world = new World(this);
        getStage().addActor(world);
    }

    @Override
    public boolean onBackKeyClicked()
    {
        if(PlatformHelper.isFullScreenShowing())
        {
            PlatformHelper.shut_full_screen();
        }
        else
        {
            if(!world.on_back())
            {
                ScreamDog.getGame().enterEnterScreen();
            }
        }
        return true;
    }
}
