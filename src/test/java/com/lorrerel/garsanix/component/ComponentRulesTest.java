package com.lorrerel.garsanix.component;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentRulesTest {

	@Test
	public void pointAndRectangleIntersection() {
		PhysicsControl physics = new PhysicsControl();
		assertTrue(physics.intersect(10, 20, 30, 40, 25, 30));
		assertTrue(physics.intersect(10, 20, 30, 40, 40, 60));
		assertFalse(physics.intersect(10, 20, 30, 40, 41, 30));
		assertFalse(physics.intersect(10, 20, 30, 40, 25, 19));

		assertTrue(physics.intersect(0, 0, 10, 10, 9, 9, 10, 10));
		assertFalse(physics.intersect(0, 0, 10, 10, 10, 0, 10, 10));
		assertFalse(physics.intersect(0, 0, 10, 10, 0, 10, 10, 10));
		assertTrue(physics.intersect(0, 0, 100, 100, 40, 40, 5, 5));
	}

	@Test
	public void spritesScaleByWidthByHeightOrExactly() {
		Bitmap image = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		SpriteControl byWidth = new SpriteControl(image, 40f);
		assertEquals(40, byWidth.getWidth());
		assertEquals(20, byWidth.getHeight());
		SpriteControl byHeight = new SpriteControl(image, 10f, true);
		assertEquals(20, byHeight.getWidth());
		assertEquals(10, byHeight.getHeight());
		SpriteControl exact = new SpriteControl(image, 30, 7);
		assertEquals(30, exact.getWidth());
		assertEquals(7, exact.getHeight());
	}

	@Test
	public void scoresKeepTheBestValue() {
		SingleScoreControl scores = new SingleScoreControl(RuntimeEnvironment.getApplication());
		assertEquals(0, scores.load_localscore_simple("time"));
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

		scores.save_localscore_simple(1, "points");
		assertEquals(1, scores.load_localscore_simple("points"));
	}
}
