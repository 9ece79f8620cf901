package com.lorrerel.garsanix.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Overlap tests on screen rectangles given as x, y, width, height. The last rectangle tested is
 * kept for drawDebug.
 */
public class PhysicsControl {
	Rect last = new Rect();
	Paint debugPaint = new Paint();

	public PhysicsControl() {
		debugPaint.setColor(Color.RED);
		debugPaint.setStyle(Paint.Style.STROKE);
	}

	/** True when the point (px, py) lies in the rectangle, edges included. */
	public boolean intersect(int x, int y, int w, int h, int px, int py) {
		last.set(x, y, x + w, y + h);
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}

	/** True when the two rectangles share some area; touching edges do not count. */
	public boolean intersect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		last.set(x1, y1, x1 + w1, y1 + h1);
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	public void drawDebug(Canvas canvas) {
		canvas.drawRect(last, debugPaint);
	}
}
