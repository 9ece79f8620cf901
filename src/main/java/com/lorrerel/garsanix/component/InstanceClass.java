/*
 * A base game object holding a position, per-frame speed and acceleration, a sprite and a
 * ScreenControl. Update advances the motion by one step. The draw, touch, collision and on-screen
 * checks convert x and y through ScreenX and ScreenY when world is true and use them as screen
 * pixels otherwise. The rectangle tests go to PhysicsControl, and their size comes from the
 * sprite, so these methods need a sprite.
 */
package com.lorrerel.garsanix.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class InstanceClass {
    /**
     * Speed is added to position and acceleration to speed once per Update call.
     */
    public float x, y,speedx=0, speedy=0, accelerationx=0, accelerationy=0;
    public SpriteControl sprite;
    /**
     * Each instance gets its own helper, including clones, because this initializer runs in every
     * constructor.
     */
    PhysicsControl physics = new PhysicsControl();
    ScreenControl screen;
    /**
     * True means x and y are world coordinates passed through ScreenControl; false means they are
     * already screen pixels.
     */
    boolean world = true;

    /**
     * A free integer label that Clone copies; nothing in this class reads it.
     */
    public int tag = 0;

    public InstanceClass(SpriteControl sprite, float x, float y,
            ScreenControl screen, boolean world) {
        this.sprite = sprite;
        this.screen = screen;
        this.x = x;
        this.y = y;
        this.world = world;
    }

    public InstanceClass(SpriteControl sprite, float x, float y,
            ScreenControl screen, boolean world, int tag) {
        this.sprite = sprite;
        this.screen = screen;
        this.x = x;
        this.y = y;
        this.world = world;

        this.tag = tag;
    }

    /**
     * Position moves by the old speed before the speed changes: with x=0, speedx=2 and
     * accelerationx=1, one call gives x=2, speedx=3 and the next gives x=5, speedx=4.
     */
    public void Update(){
        x += speedx;
        y += speedy;
        speedx += accelerationx;
        speedy += accelerationy;
    }

    public void rotate(float direction){
        sprite.rotate(direction);
    }

    public float getDirection(){
        return sprite.getDirection();
    }

    public int getHeight(){
        return sprite.getHeight();
    }

    public int getWidth(){
        return sprite.getWidth();
    }

    public void draw(Canvas canvas){
        if ( world ) {
            // x and y are cast to int before conversion, so fractional positions are dropped when
            // drawing.
            sprite.draw(canvas, screen.ScreenX((int)x), screen.ScreenY((int)y));
        } else {
            sprite.draw(canvas, x, y);
        }

        if ( screen.debug_mode ) {
            this.physics.drawDebug(canvas);
        }
    }

    /**
     * Same as draw(Canvas), but the caller's Paint is passed to the sprite, for example to tint or
     * fade one frame.
     */
    public void draw(Canvas canvas, Paint paint){
        if (world) {
        	sprite.draw(canvas, screen.ScreenX((int) x),screen.ScreenY((int) y), paint);
        } else {
        	sprite.draw(canvas, x, y, paint);
        }

        if ( screen.debug_mode ) {
            this.physics.drawDebug(canvas);
        }
    }

    public boolean isTouched(MotionEvent event) {
        // Compares the raw touch pixel with the sprite-sized box at the object's on-screen
        // position.
        return world ? physics.intersect(screen.ScreenX((int)x),
										 screen.ScreenY((int)y),
										 sprite.getWidth(),
                                         sprite.getHeight(),
                                         (int)event.getX(), 
                                         (int)event.getY()) 
                                         : physics.intersect((int)x,
										 (int)y, 
                                         sprite.getWidth(),
                                         sprite.getHeight(),
                                         (int)event.getX(),
										 (int)event.getY());
    }

    public boolean CollidedWith(InstanceClass b) {
        // Both boxes follow this object's world flag, so b's coordinates are converted or not by
        // this.world whatever b.world is.
        return world ? physics.intersect(screen.ScreenX((int)x),
				 						 screen.ScreenY((int)y),
				 						 sprite.getWidth(),
				 						 sprite.getHeight(),
				 						 screen.ScreenX((int)b.x),
				 						 screen.ScreenY((int)b.y),
				 						 b.sprite.getWidth(),
				 						 b.sprite.getHeight()) 
                     : physics.intersect((int)x,
                    		 			 (int)y,
                    		 			 sprite.getWidth(),
                    		 			 sprite.getHeight(),
                    		 			 (int)b.x,
                    		 			 (int)b.y,
                    		 			 b.sprite.getWidth(),
                    		 			 b.sprite.getHeight());
    }

    public boolean inScreen(){
        // Tests the object's box against a rectangle from 0,0 the size of the screen, in screen
        // pixels either way.
        return world ? physics.intersect(screen.ScreenX((int)x),
                                         screen.ScreenY((int)y),
                                         sprite.getWidth(),
                                         sprite.getHeight(),
                                         0,
                                         0,
                                         screen.ScreenWidth(),
                                         screen.ScreenHeight()) 
                                         : physics.intersect((int)x,
                                        		 			 (int)y,
                                        		 			 sprite.getWidth(),
                                        		 			 sprite.getHeight(),
                                        		 			 0,
                                        		 			 0,
                                        		 			 screen.ScreenWidth(),
                                        		 			 screen.ScreenHeight());
    }

    public InstanceClass Clone() {
        // The copy shares the same sprite and screen objects, so rotating the clone's sprite also
        // rotates the original's.
        InstanceClass res = new InstanceClass(sprite, x, y,screen,world);

        res.speedx = this.speedx;
        res.speedy = this.speedy;
        res.accelerationx = this.accelerationx;
        res.accelerationy = this.accelerationy;
        
        res.tag = this.tag;
        
        return res;
    }
}
