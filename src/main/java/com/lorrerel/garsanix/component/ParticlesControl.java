package com.lorrerel.garsanix.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * A spray of small copies of a bitmap. Each draw moves every particle one frame away from the
 * given point and draws it fading out; a particle that has lived lifeFrames frames starts again
 * at the point.
 */
public class ParticlesControl {
	Bitmap image;
	float maxSpeedX, speedY;
	int directionY, lifeFrames, startAlpha;
	float[] dx, dy, vx, vy;
	int[] age;
	Paint paint = new Paint();
	Random random = new Random();

	/**
	 * @param maxSpeedX  horizontal speed in pixels a frame, each particle between -maxSpeedX and
	 *                   maxSpeedX
	 * @param speedY     mean vertical speed in pixels a frame
	 * @param directionY 1 sprays downwards, -1 upwards
	 * @param count      number of particles
	 * @param lifeFrames frames a particle lives before it starts again
	 * @param size       width and height of a particle in pixels
	 * @param startAlpha alpha (0-255) of a new particle, fading to 0 at the end of its life
	 */
	public ParticlesControl(Bitmap image, float maxSpeedX, float speedY, int directionY,
			int count, int lifeFrames, int size, int startAlpha) {
		this.image = Bitmap.createScaledBitmap(image, size, size, true);
		this.maxSpeedX = maxSpeedX;
		this.speedY = speedY;
		this.directionY = directionY;
		this.lifeFrames = lifeFrames;
		this.startAlpha = startAlpha;
		dx = new float[count];
		dy = new float[count];
		vx = new float[count];
		vy = new float[count];
		age = new int[count];
		// Ages are spread over a life so the particles do not all start again together.
		for (int i = 0; i < count; i++) {
			renew(i);
			age[i] = random.nextInt(lifeFrames);
			dx[i] = vx[i] * age[i];
			dy[i] = vy[i] * age[i];
		}
	}

	void renew(int i) {
		dx[i] = 0;
		dy[i] = 0;
		vx[i] = (random.nextFloat() * 2 - 1) * maxSpeedX;
		vy[i] = directionY * speedY * (0.5f + random.nextFloat());
		age[i] = 0;
	}

	public void draw(Canvas canvas, float x, float y) {
		for (int i = 0; i < age.length; i++) {
			if (++age[i] >= lifeFrames)
				renew(i);
			dx[i] += vx[i];
			dy[i] += vy[i];
			paint.setAlpha(startAlpha * (lifeFrames - age[i]) / lifeFrames);
			canvas.drawBitmap(image, x + dx[i] - image.getWidth() / 2f,
					y + dy[i] - image.getHeight() / 2f, paint);
		}
	}
}
