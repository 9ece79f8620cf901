package com.lorrerel.garsanix.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorrerel.garsanix.ApplicationActivity;

/**
 * Full-screen game activity: a game view whose first size (and any later change) calls Start,
 * then a frame loop that calls Step and redraws through Draw while the activity is resumed.
 * Touches reach onTouch, Back reaches BackPressed and accelerometer readings reach
 * onAccelerometer.
 */
public class ScreenControl extends ApplicationActivity implements SensorEventListener {

	static final int FRAME_MILLIS = 16;

	public ScreenControl activity = this;
	public boolean debug_mode = false;
	public float cameraX = 0, cameraY = 0;
	public String BANNER_AD_UNIT_ID = "";

	/**
	 * 0: world y grows downwards from the top-left corner; 1: world y grows upwards from the
	 * bottom-left corner.
	 */
	int origin = 0;
	int width, height;
	boolean started = false, resumed = false;
	FrameLayout layout;
	View gameView;
	AdView adView;
	final Handler handler = new Handler(Looper.getMainLooper());
	final Runnable frame = new Runnable() {
		@Override
		public void run() {
			Step();
			gameView.invalidate();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameView = new View(this) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				if (w == 0 || h == 0)
					return;
				width = w;
				height = h;
				Start();
				started = true;
				runFrames();
			}

			@Override
			protected void onDraw(Canvas canvas) {
				if (started)
					Draw(canvas);
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				if (started)
					onTouch(event.getX(), event.getY(), event);
				return true;
			}
		};
		layout = new FrameLayout(this);
		layout.addView(gameView);
		setContentView(layout);
	}

	void runFrames() {
		handler.removeCallbacks(frame);
		if (started && resumed)
			handler.post(frame);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		runFrames();
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		runFrames();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		if (adView != null)
			adView.destroy();
	}

	@Override
	public void onBackPressed() {
		BackPressed();
	}

	/** Called once the game view knows its size, and again whenever that size changes. */
	public void Start() {
	}

	/** Called once a frame, before the redraw. */
	public void Step() {
	}

	public void Draw(Canvas canvas) {
	}

	public void onTouch(float x, float y, MotionEvent event) {
	}

	public void BackPressed() {
	}

	public void onAccelerometer(PointF point) {
	}

	public void initialiseAccelerometer() {
		SensorManager manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null)
			manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		onAccelerometer(new PointF(event.values[0], event.values[1]));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}

	public int ScreenX(int x) {
		return (int) (x - cameraX);
	}

	public int ScreenY(int y) {
		return origin == 1 ? (int) (ScreenHeight() - (y - cameraY)) : (int) (y - cameraY);
	}

	public int ScreenWidth() {
		return width;
	}

	public int ScreenHeight() {
		return height;
	}

	public int dpToPx(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Builds the banner on first use, loaded with BANNER_AD_UNIT_ID at the bottom of the screen,
	 * then shows or hides it.
	 */
	public void showBanner(boolean show) {
		if (adView == null) {
			adView = new AdView(this);
			adView.setAdUnitId(BANNER_AD_UNIT_ID);
			layout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			adView.loadAd(new AdRequest.Builder().build());
		}
		adView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void Exit() {
		finish();
	}
}
