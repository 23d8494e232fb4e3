/*
 * Turns values queued in M into commands for a GameControllable. Each frame act drains the queue:
 * a negative value asks for a forward move and a positive one asks for a jump, and each command is
 * followed by the matching horn call. The 480 by 800 group accepts every touch down, and
 * sensitivity is clamped to 0..1 before it is stored in both M and Data.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.screamdog.Data;
import com.zenlefen.screamdog.M;

public class GameController extends ExtendGroup{
	public static interface GameControllable
	{
		void control_forward();
		void control_jump(float power);
		void horn(boolean hard);
	}
    double freq;
    double mag;
	private GameControllable controllable;
	public GameController(GameControllable controllable)
	{
		this.controllable=controllable;
		set_sensitivity(Data.sensitivity);
		
		setBounds(0,0,480,800);
		addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);
			}
		});
		
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		Double value;
		double maxJump = 0;
		boolean jump = false;
		boolean forward = false;
		
		// negative values request a forward move, positive ones a jump
		do
		{
			value = M.try_pop_one();
			if(value != null)
			{
				if(value < 0d)
				{
					forward=true;
				}
				else if(value > maxJump)
				{
					maxJump = value;
				}
			}
		}
		while (value != null);
		
		// maxJump only rises above 0 for a positive value, so zeros are ignored. The jump power
		// stays at 8 whatever the largest value was, and one frame can trigger both a jump and a
		// forward move.
		if(maxJump != 0 ) jump=true;
		
		if(jump)
		{
			controllable.control_jump(8);
			controllable.horn(true);
		}
		if(forward)
		{
			controllable.control_forward();
			controllable.horn(false);
		}
	}
	
	public void set_sensitivity(float percent)
	{
		if(percent<=0f) percent=0f;
		if(percent>=1f) percent=1f;

		M.sensitivity = percent;
		
		Data.sensitivity = percent;
	}
		
	public void reset_game()
	{
		M.clearAll();
	}


}
