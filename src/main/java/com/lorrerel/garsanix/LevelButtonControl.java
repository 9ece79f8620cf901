package com.lorrerel.garsanix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.lorrerel.garsanix.component.ButtonControl;
import com.lorrerel.garsanix.component.ScreenControl;

/**
 * A level's circle on the level-select screen: the level number, a pale wash while locked that
 * keeps the number readable, and the best time under the number once there is one. Only the game makes them.
 */
public class LevelButtonControl extends ButtonControl {
	public boolean islocked = true;
	Paint scorePaint;
	Paint lockPaint = new Paint();
	MainGameGarsaNixActivity game;
	int topScore = 0;

	public LevelButtonControl(String text, int dpSize, Typeface font, int color, float x, float y,
			float radius, int BackColor, ScreenControl screen, boolean world, Paint scorePaint) {
		super(text, dpSize, font, color, x, y, radius, BackColor, screen, world);
		this.scorePaint = scorePaint;
		this.game = (MainGameGarsaNixActivity) screen;
		lockPaint.setColor(Color.argb(150, 255, 255, 255));
		lockPaint.setAntiAlias(true);
	}

	public void setLock(boolean locked) {
		islocked = locked;
	}

	/** The best time in milliseconds; 0 means none. */
	public void setTopScore(int milliseconds) {
		topScore = milliseconds;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (islocked)
			canvas.drawCircle(x + width / 2, y + height / 2, width / 2, lockPaint);
		if (topScore > 0) {
			String time = game.convertIntegerToScore(topScore);
			Rect number = new Rect();
			textPaint.getTextBounds(text, 0, text.length(), number);
			canvas.drawText(time, x + width / 2 - scorePaint.measureText(time) / 2,
					y + height / 2 + number.height() / 2 + scorePaint.getTextSize(), scorePaint);
		}
	}
}
