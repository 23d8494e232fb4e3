/*
 * Draws a horn level meter whose fill height and sliding bar follow a volume held between 0.1 and
 * 0.9. light raises the volume, and each act call lowers it by 0.02 per frame rather than per
 * second, so the meter falls back unless light keeps being called.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.screamdog.T;

public class Horn extends ExtendGroup {
	private float volume = 0;
	
	public Horn()
	{
		Image main = new Image(T.horn);
		main.setPosition(370, 710);
		addActor(main);
		
		Image bg = new Image(T.horn_bg);
		bg.setPosition(465-bg.getWidth()/2, 700);
		addActor(bg);
		
		Actor fg = new Actor() {		
			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
				Texture texture =T.horn_fg.getTexture();
			    
			    float x = this.getX()-T.horn_fg.getRegionWidth()/2;
			    float y = this.getY();

			    float width = T.horn_fg.getRegionWidth();
			    float height = T.horn_fg.getRegionHeight();
			    
			    // only the bottom part of the region, scaled by the volume, is drawn
			    height*=volume;
			     
			    float u =  T.horn_fg.getU();
			    float v = T.horn_fg.getV2();
			    
			    float u2 =  T.horn_fg.getU2();
			    // With volume 0.5 the height is half the region and v2 lies halfway between V2 and
			    // V, so the lower half of the image is shown without stretching.
			    float v2 = T.horn_fg.getV2() + volume*(T.horn_fg.getV()-T.horn_fg.getV2());
			    
			    batch.draw(texture, x, y, width, height, u, v, u2, v2);
			}
		};
		fg.setPosition(465, 700);
		addActor(fg);
		
		Image bar = new Image(T.horn_bar){
			@Override
			public void act(float delta) {
				super.act(delta);
				// Keeps the bar on the top edge of the fill, which the fg actor draws upward from
				// y 700.
				setY(700+T.horn_fg.getRegionHeight()*volume);
			}
		};
		bar.setPosition(465-bar.getWidth()/2, 700);
		addActor(bar);
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		volume-=0.02f;
		if(volume>=0.9f) volume=0.9f;
		if(volume<0.1f) volume=0.1f;
	}
	
	public void light(boolean hard)
	{
		// old_volume only steers the checks. With volume 0.3, a hard call lifts the test value to
		// 0.5, sees 0.7 is below 0.9, and sets volume to 0.5. A soft call below 0.5 adds 0.1 only
		// if the sum stays under 0.5.
		float old_volume = volume;
		if(hard)
		{
			if(old_volume<0.5f)
			{
				old_volume=0.5f;
			}
			if(old_volume+0.2f<0.9f)
			{
				volume+=0.2f;
			}
			else
			{
				volume=0.9f;
			}
		}
		else
		{
			if(old_volume<=0.5f)
			{
				if(old_volume+0.1f<0.5f)
				{
					volume+=0.1f;
				}				
			}
			else
			{
				if(old_volume+0.05f<0.9f)
				{
					volume+=0.05f;
				}				
			}
		}
	}
}
