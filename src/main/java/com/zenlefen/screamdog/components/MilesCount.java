/*
 * Shows an integer counter as white text centred on x 240; count adds one and reset returns it to
 * zero, each one refreshing the label.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.screamdog.T;

public class MilesCount extends ExtendGroup {
	private Label count;
	private int count_int;
	public MilesCount() {
		count = new Label("0", new Label.LabelStyle(T.font, Color.WHITE));
		// With zero width and centre alignment, the text stays centred on the label's x whatever
		// its length.
		count.setWidth(0);
		count.setPosition(240, 700);
		count.setAlignment(Align.center);
		count.layout();
		addActor(count);
	}
	
	public void reset()
	{
		count_int = 0;
		count.setText("0");
		count.layout();
	}
	
	public int getCount()
	{
		return count_int;
	}
	
	public void count()
	{
		count_int++;
		count.setText(""+count_int);
		count.layout();
	}
}
