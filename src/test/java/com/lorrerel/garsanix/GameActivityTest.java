package com.lorrerel.garsanix;

import static com.lorrerel.garsanix.TestSupport.field;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import garsanix.nxn.brickbreaker.R;

import com.lorrerel.garsanix.component.InstanceClass;

import java.io.InputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Drives the game through its own touch and Back handling, with Step calls for frames. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/** The game's state numbers, as the menu sends them in "state". */
	static final int MENU = 0, PLAYING = 1, LEVEL_MENU = 2, GAME_OVER = 3;
	Application app;
	ActivityController<MainGameGarsaNixActivity> controller;
	MainGameGarsaNixActivity game;

	@Before
	public void setUp() {
		TestSupport.hostMedia();
		app = RuntimeEnvironment.getApplication();
	}

	void open(int state) {
		controller = Robolectric.buildActivity(MainGameGarsaNixActivity.class,
				new Intent(app, MainGameGarsaNixActivity.class).putExtra("state", state)).setup();
		game = controller.get();
	}

	/** A touch as the screen gets it, through the window to the game view. */
	void touch(int action, float x, float y) {
		game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(InstanceClass button) {
		float x = button.x + button.getWidth() / 2f, y = button.y + button.getHeight() / 2f;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap in the middle of the screen, away from every button. */
	void tapField() {
		touch(MotionEvent.ACTION_DOWN, game.ScreenWidth() / 3f, game.ScreenHeight() * 0.6f);
		touch(MotionEvent.ACTION_UP, game.ScreenWidth() / 3f, game.ScreenHeight() * 0.6f);
	}

	boolean played(int sound) {
		return shadowOf(game.soundControl).wasResourcePlayed(sound);
	}

	InstanceClass ball() {
		return game.ballsArrayControl.get(0);
	}

	/** Column and row of the first brick with the tag. */
	int[] brick(int tag) {
		for (int x = 0; x < game.bricksMapCurrentLevel.length; x++)
			for (int y = 0; y < game.bricksMapCurrentLevel[x].length; y++)
				if (game.bricksMapCurrentLevel[x][y] != null && game.bricksMapCurrentLevel[x][y].tag == tag)
					return new int[] { x, y };
		throw new AssertionError("no brick " + tag);
	}

	/** Sets the first ball still in the middle of the brick and runs one frame. */
	InstanceClass hit(int[] at) {
		InstanceClass brick = game.bricksMapCurrentLevel[at[0]][at[1]];
		InstanceClass ball = ball();
		ball.x = brick.x + (brick.getWidth() - ball.getWidth()) / 2f;
		ball.y = brick.y + (brick.getHeight() - ball.getHeight()) / 2f;
		ball.speedx = ball.speedy = 0;
		game.Step();
		return game.bricksMapCurrentLevel[at[0]][at[1]];
	}

	void playing() {
		game.startNewGame();
		game.isGameNotStartedState = false;
	}

	void drawEveryScreen() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(game.ScreenWidth(), game.ScreenHeight(),
				Bitmap.Config.ARGB_8888));
		for (int state : new int[] { MENU, LEVEL_MENU,
				PLAYING, GAME_OVER }) {
			game.gameState = state;
			game.Draw(canvas);
		}
	}

	@Test
	public void startBuildsTheScreenAndTheFrameLoopSteps() {
		open(MENU);
		assertEquals(320, game.ScreenWidth());
		assertEquals(MENU, game.gameState);
		for (LevelButtonControl level : game.levelButtonControl)
			assertNotNull(level);
		assertTrue(game.batControl.getWidth() > game.batControl.getHeight() * 3);
		game.startNewGame();
		game.levelmenu();
		drawEveryScreen();

		game.startNewGame();
		tapField();
		float y = ball().y;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(ball().y < y);
	}

	@Test
	public void inGameMenuPlaysTheLevelToPlayNextOpensLevelsAndExits() {
		open(MENU);
		tap(game.buttonPlayControl);
		assertEquals(PLAYING, game.gameState);
		assertEquals(0, game.currentLevel);
		game.scoreManager.save_localscore_simple(game.unlocked, "unlock1");
		game.gameState = MENU;
		tap(game.buttonPlayControl);
		assertEquals(1, game.currentLevel);

		game.gameState = MENU;
		tap(game.buttonLevelControl);
		assertEquals(LEVEL_MENU, game.gameState);

		game.gameState = MENU;
		tap(game.buttonExitControl);
		assertTrue(game.isFinishing());
	}

	@Test
	public void rateDialogOkOpensTheMarketOrToastsAndCloseDismisses() {
		open(MENU);
		tap(game.buttonRateControl);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_ok).performClick();
		assertEquals(Uri.parse("market://details?id=garsanix.nxn.brickbreaker"),
				shadowOf(game).getNextStartedActivity().getData());
		assertFalse(dialog.isShowing());

		shadowOf(app).checkActivities(true);
		tap(game.buttonRateControl);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
		assertEquals(game.getString(R.string.unable_to_reach_market), ShadowToast.getTextOfLatestToast());

		tap(game.buttonRateControl);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.btn_close).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void levelSelectStartsUnlockedRejectsLockedGoesHomeSharesAndExits() throws Exception {
		open(LEVEL_MENU);
		assertTrue(game.levelButtonControl[1].islocked);
		tap(game.levelButtonControl[1]);
		assertEquals(LEVEL_MENU, game.gameState);
		assertTrue(played(R.raw.reject));
		tap(game.levelButtonControl[0]);
		assertEquals(PLAYING, game.gameState);

		game.levelmenu();
		tap(game.buttonHomeControl);
		assertEquals(MENU, game.gameState);

		game.levelmenu();
		tap(game.buttonShareControl);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", picture.getScheme());
		try (InputStream in = app.getContentResolver().openInputStream(picture)) {
			byte[] head = new byte[4];
			assertEquals(4, in.read(head));
			assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, head);
		}

		tap(game.buttonExitControl);
		assertTrue(game.isFinishing());
	}
}
