/*
 * Generates and scrolls the row of platforms the dog runs on, along with the bee, lightning and
 * fire obstacles placed over them. go shifts everything left, drops obstacles past the left edge,
 * reuses platforms that left the screen at the right end through Platform.reset, and adds
 * platforms until one starts beyond x 480. The query methods compare the dog against platform
 * tops, edges and obstacle sample points; the dog's x is its horizontal centre and its y is its
 * bottom.
 */
package com.zenlefen.screamdog.components;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenlefen.common.ExtendGroup;
import com.zenlefen.common.SimpleSpineActor;
import com.zenlefen.common.SingletonMeshedSpineActor;
import com.zenlefen.screamdog.RandUtil;
import com.zenlefen.screamdog.ScreamDog;
import com.zenlefen.screamdog.Skin;
import com.zenlefen.screamdog.T;

import java.util.ArrayList;

public class Path extends ExtendGroup {

	/**
	 * Pooled platforms in left-to-right order. The list never shrinks, because platforms leaving
	 * on the left are reused at the right end.
	 */
	private ArrayList<Platform> platforms = new ArrayList<Platform>();
	private ArrayList<Obstacle> obstacles = new ArrayList<Obstacle>();
	private Platform lastLand = null;
	public Path() {
		Platform p = new Platform();
		platforms.add(p);
		addActor(p);
		
		reset_game();
	}
	
	public void reset_game()
	{
		for(int i = 0 ; i < platforms.size();i++)
		{
			Platform p = platforms.get(i);
			// The right edge lands at -2, so go treats each of these platforms as gone and
			// recycles it.
			p.setX(-2 - p.getDrawable().getMinWidth());
		}
		// The last platform becomes the starting one: sized to its drawable, top at y 350, centred
		// on x 240. For a Skin.type outside 0..3 it keeps its current drawable.
		Platform p = platforms.get(platforms.size() - 1);

    	if(Skin.type==0)
    	{
    		p.setDrawable(T.path2);
    	}
    	else if(Skin.type==1)
    	{
    		p.setDrawable(T.path2_night);
    	}
    	else if(Skin.type==2)
    	{
    		p.setDrawable(T.path2_dusk);
    	}
    	else if(Skin.type==3)
    	{
    		p.setDrawable(T.path2_cave);
    	}
    	
		p.setWidth(p.getDrawable().getMinWidth());
		p.setHeight(p.getDrawable().getMinHeight());
		p.setY(350.0f - p.getDrawable().getMinHeight());
		p.setX(240.0f - p.getDrawable().getMinWidth()/2);
		lastLand = p;
		
		for(int i = 0 ; i < obstacles.size();i++)
		{
			Obstacle o = obstacles.get(i);
			removeActor(o);
		}
		obstacles.clear();
		
		// A zero distance only does placement. The parked platforms are chained after the start
		// platform and more are added until the right side is filled, using miles 0, which reset
		// clamps to difficulty 1.
		go(0,0);
	}
    
    public void go(float distance,int miles)
    {
    	//obstable remove
    	int obstacle_out_count = 0;
    	for(int i = 0 ; i < obstacles.size();i++)
    	{
    		Obstacle o = obstacles.get(i);
    		o.setX(o.getX() - distance);
    		if(o.getX() + o.getWidth() < 0)
    		{
    			obstacle_out_count ++;
    		}
    	}
    	// Removing a count from the front assumes the obstacles off the left are the first
    	// entries. That holds because obstacles are appended as platforms are placed from left to
    	// right.
    	while(obstacle_out_count > 0)
    	{
    		obstacle_out_count--;
    		removeActor(obstacles.remove(0));
    	}
    	
    	
    	//recycle platforms that left the screen
    	int index_out_left = -1;
        for(int i = 0 ; i < platforms.size();i++)
        {
        	Platform p = platforms.get(i);
        	p.setX(p.getX()-distance);
        
        	if(p.getX() + p.getWidth() < 0)
        	{
        		// Keeps the highest index of a platform off the left. In left-to-right order every
        		// earlier platform is off too, so index+1 platforms are recycled.
        		index_out_left = i;
        	}
        }
        Platform right_p1 = platforms.get(platforms.size() - 1);
        float right_most = right_p1.getX() + right_p1.getWidth();
    	float right_height = right_p1.getY() + right_p1.getHeight();
        
        for(int i = 0; i <= index_out_left; i++)
    	{
            Platform p = platforms.remove(0);
            platforms.add(p);
            // reset places the platform after right_most and may add obstacles for it. The chain
            // values are then read back from the platform's new bounds.
            p.reset(right_most,right_height,miles);
            right_most = p.getX() + p.getWidth();
        	right_height = p.getY() + p.getHeight();
    	}
        
        boolean still_has_more_at_right = false;
        {
        	Platform right_p = platforms.get(platforms.size() - 1);
        	if(right_p.getX() > 480)
        	{
        		still_has_more_at_right = true;
        	}
        }
        
        // Only the last platform is checked, so after go the last platform starts right of x 480.
        while(!still_has_more_at_right)
        {
        	Platform p = new Platform();
            p.reset(right_most,right_height,miles);
            platforms.add(p);
            addActor(p);
        	right_most = p.getX() + p.getWidth();
        	right_height = p.getY() + p.getHeight();
        	if(p.getX() > 480)
        	{
        		still_has_more_at_right = true;
        	}
        	else
        	{
        		still_has_more_at_right = false;
        	}
        }
        
        
    	
    }

    public boolean isGuyForwardable(Dog guy)
    {
    	Platform p = getCollisionPlatform(guy);
    	if(p == null ) return true;
    	return false;
    }
    
    /**
     * Returns the top of the colliding platform when that top is less than 20 above the dog's
     * bottom, letting the dog step up; otherwise returns y. With a top of 300, dog y 290 gives
     * 300, while dog y 270 keeps y.
     */
    public float descend_to(float y, Dog guy)
    {
    	Platform p = getCollisionPlatform(guy);
    	if(p == null ) return y;
    	if(p.getY() + p.getHeight()< guy.getY() +20)
    	{
    		if(guy.getX() + guy.getWidth()/2 > p.getX() + 10 || guy.getX() - guy.getWidth()/2< p.getX() + p.getWidth() - 10)
    		{
    			return p.getY() + p.getHeight();
    		}
    	}
    	
    	return y;
    }

	/**
	 * Returns the first platform in list order whose top is above the dog's bottom and whose span,
	 * shrunk by 20 on each side, overlaps the dog's width around its centre x. Returns null if
	 * there is none.
	 */
	private Platform getCollisionPlatform(Dog guy) {
		for(int i = 0 ; i < platforms.size(); i ++)
    	{
    		Platform platform = platforms.get(i);
    		if(platform.getY() + platform.getHeight() > guy.getY())
    		{
    			if(guy.getX() + guy.getWidth()/2 > platform.getX() + 20 && guy.getX() - guy.getWidth()/2 < platform.getX() + platform.getWidth() - 20)
    			{
    				return platform;
    			}
    		}
    	}
    	
    	return null;
	}
	
	/**
	 * Returns the first platform in list order that overlaps the dog horizontally with no inset
	 * and whose top is below the dog's bottom or less than 10 above it. Returns null if there is
	 * none.
	 */
	private Platform getNearestPlatform(Dog guy) {
		for(int i = 0 ; i < platforms.size(); i ++)
    	{
    		Platform platform = platforms.get(i);
    		if(guy.getX() + guy.getWidth()/2 > platform.getX() && guy.getX() - guy.getWidth()/2 < platform.getX() + platform.getWidth())
    		{
    			if(platform.getY() + platform.getHeight()-10 < guy.getY()) return platform;
    		}
    	}
    	
    	return null;
	}
	
	/**
	 * Returns -1 when the dog's span covers the point 20 inside the left edge and 1 for the point
	 * 20 inside the right edge, else 0. Platform x 100 with dog x 115 and width 40 spans 95..135,
	 * covering 120, so the result is -1.
	 */
	public int calPathFringe(Dog dog)
	{
		Platform p = getNearestPlatform(dog);
		if(p == null) return 0;					
		if(dog.getX() + dog.getWidth()/2 > p.getX() + 20 && dog.getX() - dog.getWidth()/2 < p.getX() + 20 )
		{
			return -1;
		}
		if(dog.getX() + dog.getWidth()/2 > p.getX() + p.getWidth() - 20 && dog.getX() - dog.getWidth()/2 < p.getX() + p.getWidth() - 20)
		{
			return 1;
		}
		return 0; 
	}
		
	public boolean touchObstacle(Dog dog)
	{

		for(int i = 0 ; i < obstacles.size();i++)
    	{
			if(obstacles.get(i).touchDog(dog)) return true;
    	}

		return false;
	}

	/**
	 * Reports true when the platform under the dog differs from the last one seen, including
	 * changes to or from null. It records the new platform, so each change is reported once.
	 */
	public boolean new_land(Dog dog) {
		Platform p = getNearestPlatform(dog);
		if(p != lastLand)
		{
			lastLand = p;
			return true;
		}
		return false;
	}
	

	
	
	/**
	 * A path image reused by go. reset redraws, resizes and repositions it after a given x, and
	 * may spawn obstacles on it.
	 */
	private class Platform extends Image
	{
        public Platform() {
        	super(T.path2);
		}
		
        public void reset(float x_bigger_than,float last_height, int miles)
        {
        	boolean has_obstacle = false;
	        // Platforms that may carry an obstacle use the path2 images and the others use the
	        // path3 images. A Skin.type outside 0..3 keeps the previous drawable.
	        if(RandUtil.nextInt(3) > 0 )
	        {
	        	has_obstacle = true;
	        	
	        	if(Skin.type==0)
	        	{
	        		setDrawable(T.path2);
	        	}
	        	else if(Skin.type==1)
	        	{
	        		setDrawable(T.path2_night);
	        	}
	        	else if(Skin.type==2)
	        	{
	        		setDrawable(T.path2_dusk);
	        	}
	        	else if(Skin.type==3)
	        	{
	        		setDrawable(T.path2_cave);
	        	}
	        	
	        }
	        else
	        {
	        	if(Skin.type==0)
	        	{
	        		setDrawable(T.path3);
	        	}
	        	else if(Skin.type==1)
	        	{
	        		setDrawable(T.path3_night);
	        	}
	        	else if(Skin.type==2)
	        	{
	        		setDrawable(T.path3_dusk);
	        	}
	        	else if(Skin.type==3)
	        	{
	        		setDrawable(T.path3_cave);
	        	}
	        }
	        
	        int difficulty = miles;
	        if(difficulty > 100 ) difficulty = 100;
	        if(difficulty < 1) difficulty = 1;
	        
	        if(RandUtil.nextInt(300) < (90))
	        {
	        }
			
	        
			setHeight(getDrawable().getMinHeight());
			setWidth(getDrawable().getMinWidth());
			// The size is set first, so this y offset and the obstacle positions below use the new
			// drawable's size. The platform's top ends at the height chosen by cal_new_height.
			setY(cal_new_height(last_height,difficulty) - getDrawable().getMinHeight());
			// The gap after the previous right edge is 150 plus the draw, capped at 200. At
			// difficulty 1 the bound is 53, and a draw of 30 with x_bigger_than 600 puts the
			// platform at 780.
			int new_x_diff = RandUtil.nextInt(3*difficulty + 50) + 150;
			if(new_x_diff > 200 ) new_x_diff = 200;
			setX(new_x_diff+ x_bigger_than);
			
			
			if(has_obstacle)
			{
				if(RandUtil.nextInt(3) > 0)
				{
					if(RandUtil.nextInt(2)==0)
					{
						int kind = RandUtil.nextInt(3); //0 = moving bee 1 = still bee 2 = lightening
						if(kind == 0)
			        	{
			        		Obstacle o = new BeeObstacle();
			        		Path.this.addActor(o);
			        		Path.this.obstacles.add(o);
			        		
			        		o.setX(getX() + getWidth()/2 + RandUtil.nextInt(100) - 50 - o.getWidth() / 2);
			        		o.setY(getY()+getHeight() + 250);
			        		// Starts 250 above the platform top and bobs down 200 and back up
			        		// forever, taking one second each way with 0.2 second pauses.
			        		o.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0,-200,1),Actions.delay(0.2f), Actions.moveBy(0,200,1) ,Actions.delay(0.2f))));
			        	}
			        	else if(kind == 1)
			        	{
			        		Obstacle o = new BeeObstacle();
			        		o.setX(getX() + getWidth()/2 + RandUtil.nextInt(200) - 100 - o.getWidth() / 2);
			        		o.setY(getY()+getHeight() + 200);
			        		Path.this.addActor(o);
			        		Path.this.obstacles.add(o);
			        	}
			        	else if(kind == 2)
			        	{
			        		Obstacle o = new LighteningObstacle();
			        		o.setY(getY()+getHeight() + 200);
			        		Path.this.addActor(o);		        		
			        		Path.this.obstacles.add(o);  
			        		int offset = RandUtil.nextInt(100);
			        		o.setX(getX() + getWidth()/2 + offset - 50 - o.getWidth() / 2);
			        		int i = 1;
			        		// An offset above 50 places the lightning right of the platform
			        		// centre, so it swings 100 left first; otherwise it swings 100 right
			        		// first. Either way it heads toward the centre, then returns.
			        		if(offset>50)
			        		{
			        			i = 1;
			        		}
			        		else
			        		{
			        			i = -1;
			        		}
			        		o.addAction(Actions.forever(Actions.sequence(Actions.moveBy(i*-100,0,1),Actions.delay(0.2f), Actions.moveBy(i*100,0,1) ,Actions.delay(0.2f))));
			        	}
					}
					else
					{			
			        	Obstacle o = new FireObstacle();
			        	o.setX(getX() + getWidth()/2 + RandUtil.nextInt(150) - 75 - o.getWidth() / 2);
			        	o.setY(getY()+getHeight() - 5);
			        	Path.this.addActor(o);		        		
			        	Path.this.obstacles.add(o);   
			        }
				}
			}
        }
        
        /**
         * Draws a height once. If it is under 150 and rises less than 20 above last_height, it
         * draws again and keeps the second value whatever it is.
         */
        private int cal_new_height(float last_height, int difficulty) {
        	int new_height = cal_new_height_1(last_height, difficulty);
        	if(new_height < 150)
        	{
        		if(new_height - last_height < 20) //new height must be great enough
        		{
        			new_height = cal_new_height_1(last_height, difficulty);
        		}
        	}
			return new_height;
		}
        
        private int cal_new_height_1(float last_height, int difficulty) {
			// Shifts last_height by the draw minus (2*difficulty+50). At difficulty 1 the bound is
			// 104 and the offset is 52, so from 350 a draw of 80 gives 378.
			int new_height = (int)last_height + RandUtil.nextInt(4*difficulty + 100) - 2*difficulty - 50;
        	// The value is clamped to 100..450 first. After that, a rise of more than 160 over
        	// last_height is cut to exactly 160, which can only lower it.
        	if(new_height < 100 ) new_height = 100;
        	if(new_height > 450 ) new_height = 450;
        	
        	if(new_height - last_height > 160) //new height must not be too high
        	{
        		new_height = (int)last_height + 160;
        	} 
        	
			return new_height;
		}
	}
	
    private abstract class Obstacle extends ExtendGroup
    {
    	/**
    	 * True when the point lies strictly inside the dog's box, whose x is its horizontal centre
    	 * and whose y is its bottom.
    	 */
    	protected boolean inside(float x,float y,Dog dog)
    	{
    		return x > dog.getX() - dog.getWidth()/2 && x < dog.getX() + dog.getWidth()/2 && y > dog.getY() && y < dog.getY() + dog.getHeight();
    	}
    	public abstract boolean touchDog(Dog dog);
    }

    
    private class BeeObstacle extends Obstacle
    {
    	SingletonMeshedSpineActor main = new SingletonMeshedSpineActor(ScreamDog.getGame(),T.bee);
    	public BeeObstacle()
    	{
    		addActor(main);
    		main.play("animation",true);
    		setWidth(80);
    		setHeight(80);
    	}
    	/**
    	 * These overrides copy each position change onto main as well, keeping the animation in
    	 * step with the group.
    	 */
    	public void setX(float x)
    	{
    		super.setX(x);
    		main.setX(x);
    	}
    	public void setY(float y)
    	{
    		super.setY(y);
    		main.setY(y);    	
    	}
    	public void setPosition (float x, float y)
    	{
    		super.setPosition(x, y);    		
    		main.setX(x);
    		main.setY(y);    	
    	}
    	public void translate(float x, float y)
    	{
    		main.setX(getX()+x);
    		main.setY(getY()+y);
    		super.translate(x, y);
    	}
    	
    	@Override
    	public boolean touchDog(Dog dog)
    	{
    		boolean r = false;
    		// Samples five points with getX() as the horizontal centre: the bottom centre, both
    		// bottom corners and both top corners of the 80 by 80 box.
    		if(inside(getX(), getY(), dog))
    			r = true;
    		else if(inside(getX() - getWidth()/2,getY(), dog))
    			r = true;
    		else if(inside(getX() + getWidth()/2,getY(), dog))
    			r = true;
    		else if(inside(getX() - getWidth()/2,getY()+getHeight(), dog))
    			r = true;
    		else if(inside(getX() + getWidth()/2,getY()+getHeight(), dog))
    			r = true;
    		return r;
    	}
    }

    
    private class LighteningObstacle  extends Obstacle
    {
    	SimpleSpineActor main = new SimpleSpineActor(ScreamDog.getGame(),T.lightening);
    	public LighteningObstacle()
    	{
    		addActor(main);
    		main.play("animation",true);
    		setWidth(140);
    		setHeight(80);
    	}
    	public void setX(float x)
    	{
    		super.setX(x);
    		main.setSpinePosition(x,getY());
    	}
    	public void setY(float y)
    	{
    		super.setY(y);
    		main.setSpinePosition(getX(),y);
    	}
    	public void setPosition (float x, float y)
    	{
    		super.setPosition(x, y);
    		main.setSpinePosition(x,y);
    	}
    	public void translate(float x, float y)
    	{
    		main.setSpinePosition(getX() + x, getY() + y);
    		super.translate(x, y);
    	}
    	@Override
    	public boolean touchDog(Dog dog)
    	{
    		boolean r = false;
    		if(inside(getX(), getY(), dog))
    			r = true;
    		else if(inside(getX() - getWidth()/2,getY(), dog))
    			r = true;
    		else if(inside(getX() + getWidth()/2,getY(), dog))
    			r = true;
    		else if(inside(getX() - getWidth()/2,getY()+getHeight(), dog))
    			r = true;
    		else if(inside(getX() + getWidth()/2,getY()+getHeight(), dog))
    			r = true;
    		return r;
    	}
    }
    
    
    private class FireObstacle extends Obstacle
    {
    	SimpleSpineActor main = new SimpleSpineActor(ScreamDog.getGame(),T.fire);
    	public FireObstacle()
    	{
    		addActor(main);
    		main.play("animation",true);
    		setWidth(60);
    		setHeight(10);
    	}
    	public void setX(float x)
    	{
    		super.setX(x);
    		main.setSpinePosition(x,getY());
    	}
    	public void setY(float y)
    	{
    		super.setY(y);
    		main.setSpinePosition(getX(),y);
    	}
    	public void setPosition (float x, float y)
    	{
    		super.setPosition(x, y);
    		main.setSpinePosition(x,y);
    	}
    	public void translate(float x, float y)
    	{
    		main.setSpinePosition(getX() + x, getY() + y);
    		super.translate(x, y);
    	}
    	@Override
    	public boolean touchDog(Dog dog)
    	{
    		boolean r = false;
    		// Samples five points in an arch over the 60 by 10 box: the top centre, two points at
    		// a third of the height 20 either side of centre, and two at two thirds of the height
    		// 10 either side.
    		if(inside(getX(), getY()+getHeight(), dog))
    			r = true;
    		else if(inside(getX() - getWidth()/3,getY()+getHeight()/3, dog))
    			r = true;
    		else if(inside(getX() - getWidth()/6,getY()+getHeight()*2/3, dog))
    			r = true;
    		else if(inside(getX() + getWidth()/6,getY()+getHeight()*2/3, dog))
    			r = true;
    		else if(inside(getX() + getWidth()/3,getY()+getHeight()/3, dog))
    			r = true;
    		return r;
    	}
    }
}
