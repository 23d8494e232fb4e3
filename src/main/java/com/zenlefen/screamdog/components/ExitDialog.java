/*
 * A modal exit dialog: a half-transparent black layer over the whole screen, a title and three
 * buttons to quit, open more games, or close. Each show repositions everything depending on
 * whether PlatformHelper reports an ad ready: with one, the middle-screen exit ad is shown and the
 * controls move to the top and bottom edges; otherwise they sit around mid-screen. Both closing
 * buttons also call shut_middle_screen_exit.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.screamdog.PlatformHelper;
import com.zenlefen.screamdog.T;

public class ExitDialog extends ExtendGroup {
    Image title;
    Button yes, moregames, no;

    public ExitDialog() {
        Image bg = new Image(T.patch4_4);
        bg.setWidth(480);
        bg.setHeight(800);
        // 480 by 800 covers the screen; being touchable, the layer takes taps that miss the
        // buttons.
        bg.setColor(0, 0, 0, 0.5f);
        bg.setTouchable(Touchable.enabled);
        addActor(bg);

        title = new Image(T.title_exit);
        // Initial positions only; each setVisible(true) replaces them.
        title.setPosition(240 - title.getWidth() / 2, 300);
        addActor(title);

        yes = new Button(T.yes_exit);
        yes.setPosition(90 - yes.getWidth() / 2, 200);
        yes.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Gdx.app.exit();
            }
        });
        addActor(yes);

        moregames = new Button(T.moregames_exit);
        moregames.setPosition(240 - moregames.getWidth() / 2, 200);
        moregames.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Hides the dialog and closes the exit ad before opening more games.
                setVisible(false);
                PlatformHelper.shut_middle_screen_exit();
                PlatformHelper.show_more_games();
            }
        });
        addActor(moregames);

        no = new Button(T.no_exit);
        // 550 - 160 = 390, the same centre x the ad layout uses.
        no.setPosition(550 - no.getWidth() / 2 - 160, 200);
        no.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                setVisible(false);
                PlatformHelper.shut_middle_screen_exit();
            }
        });
        addActor(no);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // With an ad: title near the top at y 690 and buttons along the bottom at y 23,
            // centred on x 90, 240 and 390.
            if (PlatformHelper.is_ads_ready()) {
                PlatformHelper.show_middle_screen_exit();
                title.setPosition(240 - title.getWidth() / 2, 690);
                yes.setPosition(90 - yes.getWidth() / 2, 23);
                moregames.setPosition(240 - moregames.getWidth() / 2, 23);
                no.setPosition(390 - no.getWidth() / 2, 23);
            } else {
                // Without an ad: title at y 430, buttons at y 300 centred on x 100, 240 and 380.
                title.setPosition(240 - title.getWidth() / 2, 430);
                yes.setPosition(100 - yes.getWidth() / 2, 300);
                moregames.setPosition(240 - moregames.getWidth() / 2, 300);
                no.setPosition(380 - no.getWidth() / 2, 300);
            }
        }
    }
}
