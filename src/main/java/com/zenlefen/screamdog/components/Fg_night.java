/*
 * Scrolls four looping tree animations from the bg_night_anim set leftward and moves each tree
 * that passes the left edge to the right end of the row, so the row keeps refilling.
 */
package com.zenlefen.screamdog.components;

import com.zenlefen.common.ExtendGroup;
import com.zenlefen.common.SingletonMeshedSpineActor;
import com.zenlefen.screamdog.ScreamDog;
import com.zenlefen.screamdog.T;

import java.util.ArrayList;

public class Fg_night extends ExtendGroup {
	private ArrayList<SingletonMeshedSpineActor> trees = new ArrayList<SingletonMeshedSpineActor>();

	public Fg_night() {
		for(int i = 0 ; i < 4; i++)
		{
			SingletonMeshedSpineActor t = new SingletonMeshedSpineActor(ScreamDog.getGame(),T.bg_night_anim);
			t.setY(-30);
			t.setX(i*150);
			t.setWidth(130);
			trees.add(t);
			addActor(t);
			t.play("shu"+(i+1),true);
		}
	}

	public void go(float distance) {
		int count_out = 0;
		for(int i = 0 ; i < 4;i++)
		{
			SingletonMeshedSpineActor t = trees.get(i);
			t.setX(t.getX() - distance);
			if(t.getX() + t.getWidth()/2 < 0)
			{
				count_out++;
			}
		}
		
		// Trees off the left are at the front of the list because it stays in left-to-right order.
		// Each one moves 150 past the current last tree: positions -70, 80, 230, 380 send the
		// first tree to 530.
		float right_most = trees.get(trees.size() - 1).getX();
		while(count_out > 0)
		{
			count_out--;
			SingletonMeshedSpineActor t = trees.remove(0);
			t.setX(right_most + 150);
			trees.add(t);
			right_most += 150;
		}
	}
}
