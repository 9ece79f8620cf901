package com.lorrerel.garsanix.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A bitmap scaled once at construction, drawn with its top-left corner at the given point and
 * turned about its centre by direction (degrees).
 */
public class SpriteControl {
	public Paint imagePaint = new Paint();
	Bitmap image;
	float direction = 0;

	/** Scales to the given width, keeping the proportions. */
	public SpriteControl(Bitmap image, float width) {
		this(image, (int) width, (int) (width * image.getHeight() / image.getWidth()));
	}

	/** Scales to the given height, keeping the proportions. */
	public SpriteControl(Bitmap image, float height, boolean byHeight) {
		this(image, (int) (height * image.getWidth() / image.getHeight()), (int) height);
	}

	public SpriteControl(Bitmap image, int width, int height) {
		this.image = Bitmap.createScaledBitmap(image, Math.max(1, width), Math.max(1, height), true);
	}

	public void draw(Canvas canvas, float x, float y) {
		draw(canvas, x, y, imagePaint);
	}

	public void draw(Canvas canvas, float x, float y, Paint paint) {
		canvas.save();
		canvas.rotate(direction, x + getWidth() / 2f, y + getHeight() / 2f);
		canvas.drawBitmap(image, x, y, paint);
		canvas.restore();
	}

	public void rotate(float direction) {
		this.direction = direction;
	}

	public float getDirection() {
		return direction;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}
}
