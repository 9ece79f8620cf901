/*
 * A tappable game button whose look is fixed by the constructor used: plain text, text on a filled
 * rectangle, text on a filled circle, or a sprite. The type field then decides what Highlight and
 * LowLight tint, how getWidth and getHeight measure the button, and how draw renders it, with
 * sprite buttons handing off to InstanceClass. When world is true, draw and isTouched both convert
 * x and y through ScreenControl, so the area that is hit-tested matches the area that is drawn.
 */
package com.lorrerel.garsanix.component;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class ButtonControl extends InstanceClass {
	//Type of button
	public final int TEXT_BTN = 0;
	public final int SPRITE_BTN = 1;
	public final int TEXT_BOX_BTN = 2;
	public final int TEXT_CIRCLE_BTN = 3;

	public Paint textPaint = new Paint();
	public Paint BackPaint = new Paint();
	public int type = SPRITE_BTN;
	public String text;
	public float width;
	public float height;
	
	
	/**
	 * Note that height comes before width here; both are pixels, while the text size is given in
	 * dp and converted.
	 */
	public ButtonControl(String text, int dpSize, Typeface font, int color, float x, float y,
            float height, float width, int BackColor, ScreenControl screen, boolean world) {
		super(null, x, y, screen, world);
		this.type = TEXT_BOX_BTN;
		
		this.textPaint = new Paint();
		this.textPaint.setTextSize(screen.dpToPx(dpSize));
		this.textPaint.setAntiAlias(true);
		this.textPaint.setColor(color);
		this.textPaint.setTypeface(font);
		
		this.BackPaint.setColor(BackColor);
		this.BackPaint.setAntiAlias(true);
		this.text = text;
		this.height = height;
		this.width = width;
	}
	
	/**
	 * Stores the circle as its bounding square: radius 30 gives width and height 60, with the
	 * circle drawn centred in that square.
	 */
	public ButtonControl(String text, int dpSize, Typeface font, int color, float x, float y,
            float radius, int BackColor, ScreenControl screen, boolean world) {
		super(null, x, y, screen, world);
		this.type = TEXT_CIRCLE_BTN;
		
		this.textPaint = new Paint();
		this.textPaint.setTextSize(screen.dpToPx(dpSize));
		this.textPaint.setAntiAlias(true);
		this.textPaint.setColor(color);
		this.textPaint.setTypeface(font);
		
		this.BackPaint.setColor(BackColor);
		this.BackPaint.setAntiAlias(true);
		this.text = text;
		this.height = 2*radius;
		this.width = 2*radius;
	}

	/**
	 * Leaves width and height at 0, so getWidth and getHeight fall back to measuring the text.
	 */
	public ButtonControl(String text, int dpSize, Typeface font,int color, float x, float y, ScreenControl screen,boolean world) {
		super(null, x, y, screen, world);
		this.type = TEXT_BTN;
		this.textPaint = new Paint();
		this.textPaint.setTextSize(screen.dpToPx(dpSize));
		this.textPaint.setAntiAlias(true);
		this.textPaint.setColor(color);
		this.textPaint.setTypeface(font);
		this.text = text;
	}
	
	/**
	 * Sprite buttons keep default paints that draw never uses; size and drawing come from the
	 * sprite.
	 */
	public ButtonControl(SpriteControl sprite, float x, float y, ScreenControl screen, boolean world) {
		super(sprite, x, y, screen, world);
		this.type = SPRITE_BTN;
	}
	
	public void Highlight(int color) {
		// A multiply colour of 1 scales each channel to about zero, so tinted pixels come out
		// close to the given add colour.
		ColorFilter filter = new LightingColorFilter(1, color);

		if (this.type == SPRITE_BTN) {
			sprite.imagePaint.setColorFilter(filter);
		} else {
			// Text-based buttons tint only the text; the rectangle or circle background keeps its
			// colour.
			this.textPaint.setColorFilter(filter);
		}
	}

	public void LowLight() {
		if ( this.type == SPRITE_BTN ) {
			// Removing the filter restores the untinted look set before Highlight.
			sprite.imagePaint.setColorFilter( null );
		} else {
			this.textPaint.setColorFilter( null );
		}
	}
	
	public int getWidth() {
		if (this.type == SPRITE_BTN) {
			return super.getWidth();
		} else {
			// A zero width or height means no box was given, so the size is the pixel bounds of
			// the text at the current text size.
			if (this.height == 0 || this.width == 0) {
				Rect r = new Rect();
				this.textPaint.getTextBounds(this.text, 0, this.text.length(), r);
				return r.width();
			} else {
				return (int)this.width;
			}
		}
	}

	public int getHeight() {
		if (this.type == SPRITE_BTN) {
			return super.getHeight();
		} else {
			if (this.height == 0 || this.width == 0) {
				Rect r = new Rect();
				this.textPaint.getTextBounds(this.text, 0, this.text.length(), r);
				return r.height();
			} else {
				return (int)this.height;
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// World buttons are drawn in screen pixels, where isTouched looks for them.
		float left = world ? screen.ScreenX((int) x) : x;
		float top = world ? screen.ScreenY((int) y) : y;

		if ( this.type == TEXT_BOX_BTN ) {
			Rect r = new Rect();
			this.textPaint.getTextBounds(this.text, 0, this.text.length(), r);

			canvas.drawRect(left, top, left + width,
					top + height, this.BackPaint);

			// Centres the text horizontally; the y value is the baseline, so with height 80 the
			// baseline sits at top+40 and the text rises above the middle.
			canvas.drawText(this.text, left + this.getWidth()/2 - r.width()/2,
							top + this.getHeight()/2, this.textPaint);
		} else if ( this.type == TEXT_CIRCLE_BTN ) {
			Rect r = new Rect();
			this.textPaint.getTextBounds(this.text, 0, this.text.length(), r);

			canvas.drawCircle(left+width/2, top+height/2, width/2, this.BackPaint);

			// Adding half the text height lowers the baseline: with height 60 and text 20 high it
			// lands at top+40, which roughly centres the glyphs.
			canvas.drawText(this.text, left + this.getWidth()/2 - r.width()/2,
							top + this.getHeight()/2 + r.height()/2, this.textPaint);
		} else if ( this.type == SPRITE_BTN ) {
			super.draw(canvas);
		} else {
			// The baseline goes one text height below top, so the text's upper edge sits near y.
			canvas.drawText(this.text, left,top + getHeight(), this.textPaint);
		}

		// In debug mode the physics helper draws its debug overlay on top of any button type.
		if ( screen.debug_mode ) {
			this.physics.drawDebug(canvas);
		}
	}

	public boolean isTouched(MotionEvent event) {
		// Uses this class's getWidth and getHeight, so text buttons are hit-tested against their
		// box or measured text rather than a sprite.
		return world ? physics.intersect(screen.ScreenX((int) x),
				screen.ScreenY((int) y), getWidth(), getHeight(),
				(int) event.getX(), (int) event.getY()) : physics
				.intersect((int) x, (int) y, getWidth(), getHeight(),
						(int) event.getX(), (int) event.getY());
	}
}
