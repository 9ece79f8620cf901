/*
 * Checks game components under Robolectric, one rule per test: overlap tests in PhysicsControl,
 * the three SpriteControl scaling constructors, the best-score rules in SingleScoreControl, that a
 * clone from InstanceClass.Clone moves like its original, and that ButtonControl draws and
 * hit-tests at positions shifted by the screen camera.
 */
package com.lorrerel.garsanix.component;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentRulesTest {

	@Test
	public void pointAndRectangleIntersection() {
		PhysicsControl physics = new PhysicsControl();
		// The six-argument form tests a point against a rectangle at 10,20 that is 30 wide and 40
		// high, so x runs 10 to 40 and y runs 20 to 60, and edges count: the corner 40,60 hits,
		// while 41 and 19 miss.
		assertTrue(physics.intersect(10, 20, 30, 40, 25, 30));
		assertTrue(physics.intersect(10, 20, 30, 40, 40, 60));
		assertFalse(physics.intersect(10, 20, 30, 40, 41, 30));
		assertFalse(physics.intersect(10, 20, 30, 40, 25, 19));

		// Rectangle against rectangle: an overlap of 1 hits, edges that only touch at 10 miss, and
		// a rectangle wholly inside another hits.
		assertTrue(physics.intersect(0, 0, 10, 10, 9, 9, 10, 10));
		assertFalse(physics.intersect(0, 0, 10, 10, 10, 0, 10, 10));
		assertFalse(physics.intersect(0, 0, 10, 10, 0, 10, 10, 10));
		assertTrue(physics.intersect(0, 0, 100, 100, 40, 40, 5, 5));
	}

	@Test
	public void spritesScaleByWidthByHeightOrExactly() {
		Bitmap image = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		// A 100 by 50 image scaled to width 40 keeps its ratio: height is 40 × 50 / 100 = 20.
		SpriteControl byWidth = new SpriteControl(image, 40f);
		assertEquals(40, byWidth.getWidth());
		assertEquals(20, byWidth.getHeight());
		// With true the number is a height: 10 gives width 10 × 100 / 50 = 20.
		SpriteControl byHeight = new SpriteControl(image, 10f, true);
		assertEquals(20, byHeight.getWidth());
		assertEquals(10, byHeight.getHeight());
		// Two ints set both sides exactly and ignore the ratio.
		SpriteControl exact = new SpriteControl(image, 30, 7);
		assertEquals(30, exact.getWidth());
		assertEquals(7, exact.getHeight());
	}

	@Test
	public void scoresKeepTheBestValue() {
		SingleScoreControl scores = new SingleScoreControl(RuntimeEnvironment.getApplication());
		// A key that was never saved loads as 0.
		assertEquals(0, scores.load_localscore_simple("time"));
		// With false the lower value is kept: 8000 does not replace 5000, but 3000 does. With true
		// the higher is kept.
		scores.save_localscore_simple(5000, "time", false);
		scores.save_localscore_simple(8000, "time", false);
		assertEquals(5000, scores.load_localscore_simple("time"));
		scores.save_localscore_simple(3000, "time", false);
		assertEquals(3000, scores.load_localscore_simple("time"));

		scores.save_localscore_simple(10, "points", true);
		scores.save_localscore_simple(5, "points", true);
		assertEquals(10, scores.load_localscore_simple("points"));
		scores.save_localscore_simple(20, "points", true);
		assertEquals(20, scores.load_localscore_simple("points"));

		// The two-argument save overwrites, so 1 replaces the best value of 20.
		scores.save_localscore_simple(1, "points");
		assertEquals(1, scores.load_localscore_simple("points"));
	}

	@Test
	public void aCloneMovesLikeItsOriginal() {
		InstanceClass ball = new InstanceClass(null, 5, 7, null, false);
		// Speed and accelerations are nonzero, so any of them left out of the clone would move x
		// or y apart over three updates.
		ball.speedx = 1;
		ball.accelerationx = 2;
		ball.accelerationy = -3;
		InstanceClass copy = ball.Clone();
		for (int i = 0; i < 3; i++) {
			ball.Update();
			copy.Update();
		}
		assertEquals(ball.x, copy.x, 0);
		assertEquals(ball.y, copy.y, 0);
	}

	@Test
	public void worldTextButtonsAreDrawnWhereTheyAreTouched() {
		ScreenControl screen = Robolectric.buildActivity(ScreenControl.class).setup().get();
		screen.cameraX = 100;
		screen.cameraY = 50;
		RectF drawn = new RectF();
		// The canvas draws nothing and records the bounds of the last rectangle or circle, so both
		// button shapes can be checked the same way.
		Canvas canvas = new Canvas() {
			@Override
			public void drawRect(float left, float top, float right, float bottom, Paint paint) {
				drawn.set(left, top, right, bottom);
			}

			@Override
			public void drawCircle(float cx, float cy, float radius, Paint paint) {
				drawn.set(cx - radius, cy - radius, cx + radius, cy + radius);
			}
		};
		// World position 130,70 minus camera 100,50 gives screen 30,20, the drawn top-left. For
		// the circle of radius 15 that top-left is also 30,20.
		ButtonControl box = new ButtonControl("Go", 12, Typeface.DEFAULT, Color.WHITE, 130, 70, 20, 40,
				Color.BLUE, screen, true);
		ButtonControl circle = new ButtonControl("Go", 12, Typeface.DEFAULT, Color.WHITE, 130, 70, 15,
				Color.BLUE, screen, true);
		for (ButtonControl button : new ButtonControl[] { box, circle }) {
			button.draw(canvas);
			assertEquals(30, drawn.left, 0);
			assertEquals(20, drawn.top, 0);
			// A touch at the centre of what was drawn must hit, so drawing and hit testing apply
			// the same camera shift.
			assertTrue(button.isTouched(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
					drawn.centerX(), drawn.centerY(), 0)));
		}
	}
}
