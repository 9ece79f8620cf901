/*
 * Robolectric tests that open the game activity at a chosen state and drive it as a player would.
 * Touches go through the window's decor view and Back through onBackPressed. Frames come from
 * direct Step calls, or from idling the main looper so the activity's own frame loop runs. Helpers
 * set up each scene by placing the ball by hand: hit centres a still ball on a brick and runs one
 * frame, and passLevel strips a level to one brick and breaks it. Each test calls open first,
 * since game and controller are set there.
 */
package com.lorrerel.garsanix;

import static com.lorrerel.garsanix.TestSupport.field;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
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
		// Called before any activity or player is built, as HelpersTest does too.
		TestSupport.hostMedia();
		app = RuntimeEnvironment.getApplication();
	}

	void open(int state) {
		// setup carries the activity through create, start and resume, and the tests read
		// ScreenWidth straight afterwards, so by then the game view has its size and Start has
		// run.
		controller = Robolectric.buildActivity(MainGameGarsaNixActivity.class,
				new Intent(app, MainGameGarsaNixActivity.class).putExtra("state", state)).setup();
		game = controller.get();
	}

	/** A touch as the screen gets it, through the window to the game view. */
	void touch(int action, float x, float y) {
		// Going through the decor view instead of calling onTouch keeps the game view's started
		// check in the path. Down time and event time are both 0, so each event stands alone.
		game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(InstanceClass button) {
		// Aims at the button's centre, worked out from its x, y and size, so the tap falls inside
		// the button whether or not its edges count.
		float x = button.x + button.getWidth() / 2f, y = button.y + button.getHeight() / 2f;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap on the playing field, away from every button. */
	void tapField() {
		// Down and up share one point, so the game sees a tap with no slide. On the 320-wide test
		// screen the point is at x 106.7.
		touch(MotionEvent.ACTION_DOWN, game.ScreenWidth() / 3f, game.ScreenHeight() * 0.6f);
		touch(MotionEvent.ACTION_UP, game.ScreenWidth() / 3f, game.ScreenHeight() * 0.6f);
	}

	boolean played(int sound) {
		// The sound pool's shadow records every resource played since the pool was made or since
		// the last clearPlayed.
		return shadowOf(game.soundControl).wasResourcePlayed(sound);
	}

	/** Puts the first ball still below the screen. */
	void dropBall() {
		// One pixel below the screen with no vertical speed, so the next Step finds the ball lost
		// instead of moving it back into view.
		ball().y = game.ScreenHeight() + 1;
		ball().speedy = 0;
	}

	InstanceClass ball() {
		return game.ballsArrayControl.get(0);
	}

	/** Column and row of the first brick with the tag. */
	int[] brick(int tag) {
		// The scan goes column by column, so "first" means the lowest column and then the lowest
		// row. A level without the tag fails the test here instead of with a null later.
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
		// Centres the ball on the brick. For example, a 40-wide brick and a 10-wide ball give x =
		// brick.x + 15.
		ball.x = brick.x + (brick.getWidth() - ball.getWidth()) / 2f;
		ball.y = brick.y + (brick.getHeight() - ball.getHeight()) / 2f;
		// With zero speed the ball stays inside the brick during the Step, so the hit comes from
		// overlap alone. The returned cell is null once the brick has broken.
		ball.speedx = ball.speedy = 0;
		game.Step();
		return game.bricksMapCurrentLevel[at[0]][at[1]];
	}

	/** A new game of the current level with the ball already released. */
	void playing() {
		// startNewGame leaves the ball waiting for a tap; clearing the flag lets the next Step
		// move it.
		game.startNewGame();
		game.isGameNotStartedState = false;
	}

	void drawEveryScreen() {
		// A single screen-sized bitmap takes every draw. Setting gameState directly runs each
		// screen's Draw without going through the menus, and the test passes if none of them
		// throws.
		Canvas canvas = new Canvas(Bitmap.createBitmap(game.ScreenWidth(), game.ScreenHeight(),
				Bitmap.Config.ARGB_8888));
		for (int state : new int[] { MENU, LEVEL_MENU, PLAYING, GAME_OVER }) {
			game.gameState = state;
			game.Draw(canvas);
		}
	}

	@Test
	public void startBuildsTheScreenAndTheFrameLoopSteps() {
		open(MENU);
		// 320 is the width Robolectric's default display gives the view.
		assertEquals(320, game.ScreenWidth());
		assertEquals(MENU, game.gameState);
		for (LevelButtonControl level : game.levelButtonControl)
			assertNotNull(level);
		// Only checks that the bat is much wider than it is tall, so a bat bitmap scaled square
		// would fail.
		assertTrue(game.batControl.getWidth() > game.batControl.getHeight() * 3);
		game.startNewGame();
		game.levelmenu();
		// Draws after both startNewGame and levelmenu have run, so the objects each screen draws
		// already exist.
		drawEveryScreen();

		game.startNewGame();
		tapField();
		float y = ball().y;
		// 100 ms of looper time lets the 16 ms frame handler run several times. The ball rises and
		// level 0's time grows with no Step call from the test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(ball().y < y);
		assertTrue(game.scoreTimes[0] > 0);
	}

	@Test
	public void inGameMenuPlaysTheLevelToPlayNextOpensLevelsAndExits() {
		open(MENU);
		tap(game.buttonPlayControl);
		assertEquals(PLAYING, game.gameState);
		assertEquals(0, game.currentLevel);
		// Storing the unlocked value under "unlock1" opens level 1, so the next Play starts level
		// 1 instead of 0.
		game.scoreManager.save_localscore_simple(game.unlocked, "unlock1");
		// gameState is set back by hand because the first tap left the game playing.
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
		// The OK button lives in the dialog's own layout, so findViewById on the dialog reaches
		// it. Clicking it starts a market view for the app's package and closes the dialog.
		dialog.findViewById(R.id.btn_ok).performClick();
		assertEquals(Uri.parse("market://details?id=garsanix.nxn.brickbreaker"),
				shadowOf(game).getNextStartedActivity().getData());
		assertFalse(dialog.isShowing());

		// checkActivities(true) makes startActivity fail when no activity resolves the intent, so
		// the same OK click now ends in the toast.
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
		// Preferences start empty in each test, so only level 0 is open and level 1 starts locked.
		assertTrue(game.levelButtonControl[1].islocked);
		tap(game.levelButtonControl[1]);
		assertEquals(LEVEL_MENU, game.gameState);
		// Tapping a locked level keeps the level screen and plays the reject sound.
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
		// Reads the file back through the content resolver, as a receiving app would, which shows
		// the provider serves the file just written.
		try (InputStream in = app.getContentResolver().openInputStream(picture)) {
			byte[] head = new byte[4];
			assertEquals(4, in.read(head));
			// The first four bytes of the PNG signature.
			assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, head);
		}

		tap(game.buttonExitControl);
		assertTrue(game.isFinishing());
	}

	@Test
	public void firstTapReleasesTheBallSlidingMovesTheBatAndTheBallTurns() {
		open(PLAYING);
		float y = ball().y;
		// Before the first tap a Step leaves the ball exactly where it was.
		game.Step();
		assertEquals(y, ball().y, 0);
		tapField();
		assertFalse(game.isGameNotStartedState);
		game.Step();
		assertTrue(ball().y < y);

		// A down at x 150 and then a move to x 100 at the same height bring the bat's centre to
		// 100, within 1 pixel.
		touch(MotionEvent.ACTION_DOWN, 150, game.ScreenHeight() * 0.8f);
		touch(MotionEvent.ACTION_MOVE, 100, game.ScreenHeight() * 0.8f);
		assertEquals(100, game.batControl.x + game.batControl.getWidth() / 2f, 1);

		InstanceClass ball = ball();
		// Just above topBorder and rising, so this Step must send the ball downwards.
		ball.y = game.topBorder - 1;
		ball.speedy = -5;
		game.Step();
		assertTrue(ball.speedy > 0);

		// Mid-screen with no vertical speed, so only the side walls act. At x 2 moving left the
		// ball turns right, and in the mirrored case by the right edge it turns left.
		ball.y = game.ScreenHeight() * 0.7f;
		ball.speedy = 0;
		ball.x = 2;
		ball.speedx = -3;
		game.Step();
		assertTrue(ball.speedx > 0);
		ball.x = game.ScreenWidth() - ball.getWidth() - 2;
		game.Step();
		assertTrue(ball.speedx < 0);

		InstanceClass bat = game.batControl;
		// The ball sits three quarters along the bat, half a ball above it, and falls. It must
		// bounce upwards, and to the right because it hit the bat's right half.
		ball.x = bat.x + bat.getWidth() * 0.75f;
		ball.y = bat.y - ball.getHeight() / 2f;
		ball.speedx = 0;
		ball.speedy = 5;
		game.Step();
		assertTrue(ball.speedy < 0);
		assertTrue(ball.speedx > 0);
	}

	@Test
	public void bricksBreakStayWidenTheBatAddABallOrALife() {
		open(PLAYING);
		playing();
		// Each plain tag is put in turn on a b3 brick and must break in one hit. Looking up
		// brick(game.b3) again each time works because the previous one is already gone.
		for (int tag : new int[] { game.b1, game.b2, game.b3, game.b4 }) {
			int[] at = brick(game.b3);
			game.bricksMapCurrentLevel[at[0]][at[1]].tag = tag;
			assertNull(hit(at));
		}

		InstanceClass stuck = ball();
		int[] grey = brick(game.s1);
		// An s1 brick never breaks. After infiniteLoopTimeout + 1 hits with a still ball, the same
		// ball object remains. Only the Step that follows replaces it, and exactly one ball is
		// left.
		for (int i = 0; i < game.infiniteLoopTimeout + 1; i++)
			assertNotNull(hit(grey));
		assertSame(stuck, ball());
		game.Step();
		assertNotSame(stuck, ball());
		assertEquals(1, game.ballsArrayControl.size());
		assertNotNull(game.bricksMapCurrentLevel[grey[0]][grey[1]]);

		int batWidth = game.batControl.getWidth();
		// s2 breaks and widens the bat; s3 below breaks and adds a second ball.
		assertNull(hit(brick(game.s2)));
		assertTrue(game.batControl.getWidth() > batWidth);

		assertNull(hit(brick(game.s3)));
		assertEquals(2, game.ballsArrayControl.size());

		assertEquals(3, game.numberOfLiveLeft);
		// The first s4 hit adds a life. The hit that breaks it adds none.
		hit(brick(game.s4));
		assertEquals(4, game.numberOfLiveLeft);
		assertNull(hit(brick(game.s4)));
		assertEquals(4, game.numberOfLiveLeft);
	}

	@Test
	public void onlyTheLastBallCostsALifeAndNoLivesIsGameOver() {
		open(PLAYING);
		playing();
		// With two balls, losing one costs no life and play goes on. Losing the last costs a life
		// and returns to waiting for a tap. The new ball then sits at index 1 and stays still
		// during the next Step.
		game.addNewBall();
		dropBall();
		game.Step();
		assertEquals(1, game.ballsArrayControl.size());
		assertEquals(3, game.numberOfLiveLeft);
		assertFalse(game.isGameNotStartedState);

		dropBall();
		game.Step();
		assertEquals(2, game.numberOfLiveLeft);
		assertTrue(game.isGameNotStartedState);
		assertTrue(played(R.raw.ballout));
		float y = game.ballsArrayControl.get(1).y;
		game.Step();
		assertEquals(y, game.ballsArrayControl.get(1).y, 0);

		playing();
		// With one life left, losing the ball brings lives to 0 and ends the game with the
		// game-over sound.
		game.numberOfLiveLeft = 1;
		dropBall();
		game.Step();
		assertEquals(GAME_OVER, game.gameState);
		assertEquals(0, game.numberOfLiveLeft);
		assertTrue(played(R.raw.gameover));
	}

	/** Plays the current level down to one plain brick, at the given time, and breaks it. */
	void passLevel(int level, int time) {
		// The level is set before playing, so startNewGame loads that level's map.
		game.currentLevel = level;
		playing();
		int[] last = brick(game.b3);
		InstanceClass[][] map = game.bricksMapCurrentLevel;
		for (int x = 0; x < map.length; x++)
			for (int y = 0; y < map[x].length; y++)
				if (map[x][y] != null && map[x][y].tag != game.s1 && (x != last[0] || y != last[1]))
					map[x][y] = null;
		// The elapsed time the pass will record, in milliseconds.
		game.scoreTimes[level] = time;
		hit(last);
		assertEquals(GAME_OVER, game.gameState);
	}

	@Test
	public void passingALevelKeepsTheLowestTimeAndUnlocksTheNext() {
		open(PLAYING);
		// Runs of 5000, then 8000, then 3000: the best stored under key "0" stays 5000 after the
		// slower run and then becomes 3000, because lower is better.
		passLevel(0, 5000);
		assertTrue(game.numberOfLiveLeft > 0);
		assertTrue(played(R.raw.success));
		assertEquals(game.unlocked, game.scoreManager.load_localscore_simple("unlock1"));
		passLevel(0, 8000);
		assertEquals(5000, game.scoreManager.load_localscore_simple("0"));
		passLevel(0, 3000);
		assertEquals(3000, game.scoreManager.load_localscore_simple("0"));
		game.levelmenu();
		assertFalse(game.levelButtonControl[1].islocked);
		assertEquals(3000, game.levelButtonControl[0].topScore);
	}

	@Test
	public void gameOverScreenReplaysOpensTheNextLevelWhenUnlockedAndGoesHome() {
		open(PLAYING);
		passLevel(0, 4000);
		// Next has a picture of its own, apart from Share's, and does not lie under Replay.
		assertNotSame(game.buttonShareControl, game.buttonNextControl);
		// Replay restarts the level just passed, level 0.
		tap(game.buttonReplayControl);
		assertEquals(PLAYING, game.gameState);
		assertEquals(0, game.currentLevel);
		// Passing level 0 again returns to the end screen with level 1 unlocked, so Next starts
		// level 1.
		passLevel(0, 4000);
		tap(game.buttonNextControl);
		assertEquals(PLAYING, game.gameState);
		assertEquals(1, game.currentLevel);

		// From level 1, Next is refused because level 2 is still locked. From the last level it is
		// refused because no level follows. clearPlayed makes the second check see only the new
		// reject.
		game.gameState = GAME_OVER;
		tap(game.buttonNextControl);
		assertEquals(GAME_OVER, game.gameState);
		assertTrue(played(R.raw.reject));
		game.currentLevel = game.levelButtonControl.length - 1;
		shadowOf(game.soundControl).clearPlayed();
		tap(game.buttonNextControl);
		assertEquals(GAME_OVER, game.gameState);
		assertTrue(played(R.raw.reject));

		game.gameState = GAME_OVER;
		// Home on the end screen leads to the level screen, not the menu.
		tap(game.buttonHomeControl);
		assertEquals(LEVEL_MENU, game.gameState);
	}

	@Test
	public void pauseStopsTheGameAndMusicAnyTapResumesAndLeavingPauses() {
		open(PLAYING);
		// The field tap releases the ball first, so an unchanged y after the Step comes from the
		// pause and not from the waiting state.
		tapField();
		tap(game.buttonPauseControl);
		assertTrue(game.isGamePauseState);
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(game.musicControl).getState());
		float y = ball().y;
		game.Step();
		assertEquals(y, ball().y, 0);
		drawEveryScreen();
		game.gameState = PLAYING;

		// Any touch down resumes play. Here it lands at x 10, away from the pause button.
		touch(MotionEvent.ACTION_DOWN, 10, game.ScreenHeight() * 0.6f);
		assertFalse(game.isGamePauseState);
		assertTrue(game.musicControl.isPlaying());

		// Pausing the activity also pauses the game. The flag is then cleared by hand, so the
		// still ball after 100 ms of looper time shows the frame loop itself has stopped.
		controller.pause();
		assertTrue(game.isGamePauseState);
		y = ball().y;
		game.isGamePauseState = false;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(y, ball().y, 0);
	}

	@Test
	public void soundAndMusicButtonsToggle() {
		open(PLAYING);
		tap(game.buttonSoundControl);
		assertTrue(game.isSoundMuted);
		assertSame(game.soundOffSpriteControl, game.buttonSoundControl.sprite);
		tap(game.buttonSoundControl);
		assertFalse(game.isSoundMuted);
		assertSame(game.soundOnSpriteControl, game.buttonSoundControl.sprite);

		tap(game.buttonMusicControl);
		assertTrue(game.isMusicMuted);
		assertSame(game.musicOffSpriteControl, game.buttonMusicControl.sprite);
		assertFalse(game.musicControl.isPlaying());
		// Keeps the stopped player. Turning music back on builds a new player, and the old one is
		// left released.
		MediaPlayer stopped = game.musicControl;
		tap(game.buttonMusicControl);
		assertFalse(game.isMusicMuted);
		assertTrue(game.musicControl.isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());
	}

	@Test
	public void backLeadsFromPlayToLevelsToMenuToClosing() {
		open(PLAYING);
		// Back goes from play to the level screen and stops the music, then to the menu. From the
		// end screen it also goes to the menu, and from the menu it finishes the activity.
		game.onBackPressed();
		assertEquals(LEVEL_MENU, game.gameState);
		assertFalse(game.musicControl.isPlaying());
		game.onBackPressed();
		assertEquals(MENU, game.gameState);
		game.gameState = GAME_OVER;
		game.onBackPressed();
		assertEquals(MENU, game.gameState);
		assertFalse(game.isFinishing());
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void everyXEndingsAsksTheStandInForAnInterstitialAndTheBannerIsHidden() throws Exception {
		open(PLAYING);
		// The banner view exists, but it is hidden while playing.
		View banner = (View) field(game, "adView");
		assertEquals(View.GONE, banner.getVisibility());
		Object interstitial = field(game, "interstitial");
		int every = game.getResources().getInteger(R.integer.ad_shows_every_X_gameovers);
		// ad_counter counts gameOver calls up to every - 1 with no request. The call that reaches
		// every resets it to 0, and the interstitial object then records the game's adRequest as
		// its last request.
		for (int i = 1; i < every; i++) {
			game.gameOver();
			assertEquals(i, game.ad_counter);
		}
		assertNull(field(interstitial, "lastRequest"));
		game.gameOver();
		assertEquals(0, game.ad_counter);
		assertSame(game.adRequest, field(interstitial, "lastRequest"));
	}
}
