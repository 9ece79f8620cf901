/*
 * Runs a brick-breaker game on a canvas, moving among four screens held in gameState: the main
 * menu, level select, playing and game over. onCreate loads sounds, music, ads and the particle
 * effect, and Start builds the paints, sprites and buttons from the screen size before opening the
 * screen the launching intent asked for. Each frame, Step moves the bat and balls, bounces them
 * off the borders, the bat and the bricks, applies the special-brick effects and adds elapsed play
 * time to scoreTimes, while Draw paints whatever the current state shows. onTouch routes presses
 * by state, and startNewGame, levelmenu and gameOver switch between screens. Level unlocks and
 * best times are kept through SingleScoreControl under string keys.
 */
package com.lorrerel.garsanix;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import garsanix.nxn.brickbreaker.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorrerel.garsanix.component.ButtonControl;
import com.lorrerel.garsanix.component.InstanceClass;
import com.lorrerel.garsanix.component.ParticlesControl;
import com.lorrerel.garsanix.component.ScreenControl;
import com.lorrerel.garsanix.component.ShareControl;
import com.lorrerel.garsanix.component.SingleScoreControl;
import com.lorrerel.garsanix.component.SpriteControl;
import com.lorrerel.garsanix.util.LinkGameConfig;

import java.util.ArrayList;

/**
 * Overrides the Start, Step, Draw, onTouch, BackPressed and onAccelerometer hooks of
 * ScreenControl. It also relies on members it inherits from that class, such as activity, cameraY,
 * BANNER_AD_UNIT_ID, showBanner, dpToPx, ScreenWidth, ScreenHeight, setOrigin and Exit.
 */
public class MainGameGarsaNixActivity extends ScreenControl {

	/**
	 * Static, so every instance shares it; onCreate resets it to false.
	 */
	private static boolean isLoadBackground = false;
	/**
	 * Both ad fields stay null when the interstitial unit id string is empty, because onCreate
	 * only builds them when it is not empty. openAds checks the same condition before it touches
	 * them.
	 */
	AdRequest adRequest; // for Ads
	private InterstitialAd interstitial; // for Ads

	/**
	 * Keeps its default settings; drawBackgroundCloud fills its circles with it.
	 */
	Paint backgroundShader = new Paint();
	/**
	 * These text paints get their sizes, colours and typefaces in Start. Title_Paint draws every
	 * screen title and the running time; GameOver_score_Paint draws the final time on the
	 * game-over screen.
	 */
	Paint Title_Paint = new Paint();
	Paint SubTitle_Paint = new Paint();
	Paint GameOver_score_Paint = new Paint();
	Paint instruction_Paint = new Paint();

	Paint blackShader = new Paint();
	Paint blackDarkShader = new Paint();

	/**
	 * These two lists run in parallel: entry i of infiniteLoopTimer counts the s1 hits of ball i
	 * since it last touched the bat. Every add and remove in this class changes both lists
	 * together, so their indices stay aligned.
	 */
	ArrayList<InstanceClass> ballsArrayControl = new ArrayList<InstanceClass>();
	ArrayList<Integer> infiniteLoopTimer = new ArrayList<Integer>();

	/**
	 * Holds the elapsedRealtime value at the last time Step added play time. The difference to the
	 * current time is the interval that gets counted.
	 */
	private long lastTick;

	/**
	 * Each play call below skips an id of 0 and also skips the sound while isSoundMuted is set.
	 */
	SoundPool soundControl; // for SoundPool
	// this will hold the id of our sounds
	int soundBounce, soundBallout, soundGameover, soundSuccess, soundReject;
	/**
	 * startMusic releases this player and puts a new one in its place each time music starts.
	 */
	MediaPlayer musicControl; // for MediaPlayer

	/**
	 * Start sizes these sprites as fractions of the screen width or height, so they match the
	 * device they run on.
	 */
	SpriteControl backgroundSpriteControl, bigCloudSpriteControl,
			smallCloudSpriteControl, wallSpriteControl, scoreCupSpriteControl,
			gameOverSpriteControl;
	SpriteControl musicOnSpriteControl, musicOffSpriteControl,
			soundOnSpriteControl, soundOffSpriteControl, lifeSpriteControl;
	/**
	 * Start creates and positions all of these buttons. Draw and onTouch then pick which ones to
	 * show and react to, depending on gameState.
	 */
	ButtonControl buttonPauseControl, buttonPlayControl, buttonLevelControl, buttonRateControl,
			buttonSoundControl, buttonMusicControl, buttonExitControl, buttonReplayControl, buttonNextControl, buttonHomeControl,
			buttonShareControl;
	/**
	 * The bat moves only by dragging in onTouch. Step calls its Update, and startNewGame and the
	 * s2 effect replace its sprite.
	 */
	InstanceClass batControl;
	ParticlesControl particle;
	SingleScoreControl scoreManager;
	/**
	 * Indexed [column][row], the transpose of brickPatternArray[level][row][column]. A null entry
	 * is either an empty cell or a brick that has been destroyed.
	 */
	InstanceClass[][] bricksMapCurrentLevel;

	/**
	 * The values of gameState. Step, Draw, onTouch and BackPressed each branch on it to decide
	 * what to do.
	 */
	final int MENU_GAME_STATE = 0, PLAYING_GAME_STATE = 1,
			LEVEL_MENU_GAME_STATE = 2, GAME_OVER_GAME_STATE = 3;
	int gameState = MENU_GAME_STATE;
	/**
	 * Step advances the game only while the state is playing, a ball has been launched by a tap,
	 * and the game is not paused.
	 */
	boolean isGamePauseState = false;
	boolean isGameNotStartedState = true;
	/**
	 * When this is false, the next timed interval in Step is dropped instead of counted, and the
	 * flag is then set. Because startNewGame, the first tap and a resume all clear it, time spent
	 * before a launch or during a pause never reaches the score. For example, after a 3000 ms
	 * pause the first interval is about 3000 ms and gets discarded.
	 */
	boolean firstTimerUpdateRemoved = false;
	boolean isSoundMuted = false;
	boolean isMusicMuted = false;
	/**
	 * Counts calls to gameOver. It goes back to 0 whenever it reaches the configured threshold and
	 * an ad is opened.
	 */
	int ad_counter = 0;

	private long now = SystemClock.elapsedRealtime();
	/**
	 * The gap around the level circles, in dp. Start converts it into the pixel value
	 * levelCirclesBorderDP.
	 */
	int levelCirclesBorderDP, levelCirclesBorder = 30;
	/**
	 * Lives are capped at numberOfMaximumLife by s4 bricks. A ball with more than
	 * infiniteLoopTimeout s1 hits since its last bat touch is replaced.
	 */
	int sideBorders, topBorder, numberOfLiveLeft,
			numberOfMaximumLife = 4, infiniteLoopTimeout = 10;

	/**
	 * Indexed by brick tag minus one, so b1 to b4 pick the four brick images and s1 to s4 pick the
	 * four special images. Tag __ never reaches this array, because startNewGame skips empty
	 * cells.
	 */
	final int[] brickImageReference = { R.drawable.brick1, R.drawable.brick2,
			R.drawable.brick3, R.drawable.brick4, R.drawable.special1,
			R.drawable.special2, R.drawable.special3, R.drawable.special4 };
	/**
	 * These are the brick tags. __ is an empty cell, b1 to b4 break on one hit, and s1 never
	 * breaks but counts toward ball replacement. s2 widens the bat, s3 adds a ball and s4 adds a
	 * life, as Step shows.
	 */
	final int __ = 0, b1 = 1, b2 = 2, b3 = 3, b4 = 4, s1 = 5, s2 = 6, s3 = 7,
			s4 = 8;
	
	/**
	 * Holds sixteen levels, each a list of rows with ten cells per row; the row count differs from
	 * level to level. Code reads the width from row 0, so every row of a level must be as long as
	 * its first row. Levels are picked by their zero-based index, and the level button array,
	 * scoreTimes and the level-select grid all size themselves from this array's length.
	 */
	final int[][][] brickPatternArray = {
			// level 1
			{ { __, __, __, __, __, __, __, __, __, __ },
					{ __, __, __, __, __, __, __, __, __, __ },
					{ __, __, __, __, b3, b3, __, __, __, __ },
					{ __, __, __, b3, b3, b3, b3, __, __, __ },
					{ __, __, b3, b3, b3, b3, b3, b3, __, __ },
					{ __, __, b3, b3, s4, s4, b3, b3, __, __ },
					{ __, __, b3, b3, s2, s2, b3, b3, __, __ },
					{ __, __, b3, b3, s3, s3, b3, b3, __, __ },
					{ __, __, b3, b3, b3, b3, b3, b3, __, __ },
					{ __, __, __, b3, b3, b3, b3, __, __, __ },
					{ __, s1, __, __, b3, b3, __, __, s1, __ },
					{ __, __, __, __, __, __, __, __, __, __ },
					{ __, __, __, __, __, __, __, __, __, __ } },

			// level 2
			{ { __, __, b2, b2, __, __, b2, b2, __, __, },
					{ __, b2, __, __, __, __, __, __, b2, __, },
					{ b2, __, s1, __, b1, b1, __, s1, __, b2, },
					{ b2, __, __, b1, b3, b3, b1, __, __, b2, },
					{ b2, __, b1, b3, s3, s3, b3, b1, __, b2, },
					{ __, __, b1, b3, s3, s1, b3, b1, __, __, },
					{ __, __, b1, b3, b3, b3, b3, b1, __, __, },
					{ __, __, b1, b3, s4, s2, b3, b1, __, __, },
					{ __, __, b1, b3, b3, b3, b3, b1, __, __, },
					{ __, __, __, b1, b3, b3, b1, __, __, b3, },
					{ b3, s1, __, __, b1, b1, __, __, s1, b3, },
					{ b3, __, __, __, __, __, __, __, __, b3, },
					{ b3, b3, b3, __, __, __, __, b3, b3, b3, }, },

			// level 3
			{ { b1, b1, b1, b1, s3, s3, s3, b1, b1, b1, },
					{ b1, __, __, __, __, b2, __, __, __, b1, },
					{ b1, __, __, __, __, b1, b1, b3, b3, b1, },
					{ b1, __, __, __, b1, b2, __, b3, b3, b1, },
					{ b1, b2, b2, __, b1, b2, __, b3, b3, b1, },
					{ b1, b2, b2, __, __, b1, __, b3, b3, b1, },
					{ b1, b2, b2, __, __, b2, b1, s1, s1, b1, },
					{ b1, s1, s1, __, b1, b2, b1, __, __, b1, },
					{ b1, __, __, __, b1, b2, __, __, __, b1, },
					{ b1, __, __, __, __, b1, __, __, __, b1, },
					{ b1, __, s3, __, __, __, __, s3, __, b1, },
					{ b1, b1, b1, b1, s1, s1, s1, b1, b1, b1, }, },

			// level 4
			{ { b1, b2, b3, b4, b3, b2, b1, b2, b3, s3, },
					{ b2, __, __, __, s3, s2, __, __, __, b2, },
					{ b3, __, __, __, b4, b4, __, __, __, b3, },
					{ s3, __, __, __, b3, b3, __, __, __, b4, },
					{ b3, b1, b1, b1, b1, b1, b1, b1, b1, b3, },
					{ b2, b1, __, s4, __, __, s3, __, b1, b2, },
					{ b1, b1, b4, b4, __, __, b4, b4, b1, b1, },
					{ b2, b1, b4, b4, __, __, b4, b4, b1, b2, },
					{ b3, s1, s1, s3, __, __, s4, s1, s1, b3, },
					{ b4, b1, b1, b1, b1, b1, b1, b1, b1, b4, }, },

			// level 5
			{ { __, __, __, __, __, __, __, __, __, __, },
					{ __, __, __, __, __, __, __, __, __, __, },
					{ __, b4, b4, s4, __, __, s4, b1, b1, __, },
					{ __, b4, b4, s1, b2, b2, s1, b1, b1, __, },
					{ __, b4, b4, s3, b2, b2, s3, b1, b1, __, },
					{ __, b4, b4, b2, b2, b2, b2, b1, b1, __, },
					{ __, b4, b4, __, __, __, __, b1, b1, __, },
					{ __, b4, b4, __, __, __, __, b1, b1, __, },
					{ __, __, __, s2, b3, b3, s2, __, __, __, },
					{ __, __, __, s1, __, __, s1, __, __, __, }, },

			// level 6
			{ { __, __, b3, b2, __, __, b2, b3, __, __, },
					{ __, b2, __, __, __, __, __, __, b2, __, },
					{ b1, __, s1, __, b1, b1, __, s1, __, b1, },
					{ b2, __, __, b2, b3, b3, b2, __, __, b2, },
					{ b3, __, b1, b2, b3, b3, b3, b1, __, b3, },
					{ __, __, b2, b3, s3, s1, b3, b2, __, __, },
					{ __, __, b3, b3, s1, s2, b3, b3, __, __, },
					{ __, __, b4, b3, s4, s1, b3, b4, __, __, },
					{ __, __, b3, b3, b3, b3, b3, b3, __, __, },
					{ b1, __, __, b2, b3, b3, b2, __, __, b1, },
					{ b2, s1, s1, __, b1, b1, __, s1, s1, b2, },
					{ b3, __, __, __, __, __, __, __, __, b3, },
					{ b4, b3, b2, __, __, __, __, b2, b3, b4, }, },

			// level 7
			{ { __, __, __, __, __, __, __, __, __, __, },
					{ __, __, __, __, __, __, __, __, __, __, },
					{ __, __, s1, b2, b2, b2, b2, s1, __, __, },
					{ __, __, b2, b2, b2, b2, b2, b2, __, __, },
					{ __, __, b2, b2, s4, b2, b2, b2, __, __, },
					{ __, b2, b2, b2, b2, s2, b2, b2, b2, __, },
					{ __, b4, b4, __, b3, b3, __, b4, b4, __, },
					{ __, b4, b4, s1, b3, b3, s1, b4, b4, __, }, },

			// level 8
			{ { __, __, __, __, __, __, __, __, __, __, },
					{ __, __, __, __, __, __, __, __, __, __, },
					{ __, __, __, b2, b2, b2, b2, __, __, __, },
					{ __, __, b2, b2, b2, b2, b2, b2, __, __, },
					{ __, __, b2, s1, s1, s1, s1, b2, __, __, },
					{ __, b2, b2, b2, s3, s2, b2, b2, b2, __, },
					{ __, b4, b4, s4, b4, b4, b4, b4, b4, __, },
					{ b1, b4, b4, s1, b4, b4, s1, b4, b4, b1, },
					{ b1, b1, b1, b1, b1, b1, b1, b1, b1, b1, },
					{ s3, __, __, __, __, __, __, __, __, s3, },
					{ b1, __, __, __, __, __, __, __, __, b1, },
					{ s1, __, __, __, __, __, __, __, __, s1, }, },

			// level 9
			{ { b1, b1, b1, b1, b1, b1, b1, b1, b1, b1, },
					{ b1, __, __, __, __, __, __, __, __, b1, },
					{ b1, __, b3, b3, b3, b3, b3, b3, __, b1, },
					{ b1, __, s2, b3, b3, b3, b3, s4, __, b1, },
					{ b1, __, s1, s1, b2, b2, s1, s1, __, b1, },
					{ b1, __, b3, b3, s3, s3, b3, b3, __, b1, },
					{ b1, __, __, b4, b2, b2, b4, __, __, b1, },
					{ b1, __, __, b4, s1, s1, b4, __, __, b1, },
					{ b1, __, __, __, b2, b2, __, __, __, b1, },
					{ b1, __, __, __, b2, b2, __, __, __, b1, },
					{ b1, __, __, __, __, __, __, __, __, b1, },
					{ b1, b1, b1, b1, b1, b1, b1, b1, b1, b1, }, },

			// level 10
			{ { b1, b1, b1, b1, b1, b1, b1, b1, b1, b1, },
					{ b1, __, __, __, __, b2, __, __, __, b1, },
					{ b1, __, s2, __, __, b1, b1, __, __, b1, },
					{ b1, __, __, __, b1, b2, __, s1, s1, b1, },
					{ b1, __, __, __, b1, b2, __, s1, s1, b1, },
					{ b1, __, s1, s1, __, b1, __, __, __, b1, },
					{ b1, __, s1, s1, __, b2, b1, __, __, b1, },
					{ b1, __, __, __, b1, b2, b1, s4, __, b1, },
					{ b1, __, __, __, b1, b2, __, __, __, b1, },
					{ b1, __, __, __, __, b1, __, __, __, b1, },
					{ b1, __, s3, __, __, __, __, s3, __, b1, },
					{ b1, s1, s1, s1, b1, b1, s1, s1, s1, b1, }, },

			// level 11
			{ { b3, b2, b2, b3, __, __, b3, b2, b2, b3, },
					{ b2, b2, __, __, __, __, __, __, b2, b2, },
					{ b1, s1, s1, __, b1, b1, __, s1, s1, b1, },
					{ b2, __, __, b2, b3, b3, b2, __, __, b2, },
					{ b3, __, b1, b2, b3, b3, b3, b1, __, b3, },
					{ __, __, b2, b3, s3, s1, b3, b2, __, __, },
					{ __, __, b3, b3, s1, s2, b3, b3, __, __, },
					{ __, __, b4, b3, s4, s1, b3, b4, __, __, },
					{ __, __, b3, b3, s1, b3, b3, b3, __, __, },
					{ __, b1, b2, b2, b3, b3, b2, b2, b1, __, },
					{ __, s1, s1, __, b1, b1, __, s1, s1, __, },
					{ b3, __, __, __, __, __, __, __, __, b3, },
					{ b4, b3, b2, __, __, __, __, b2, b3, b4, }, },

			// level 12
			{ { b4, s2, __, __, __, __, __, __, s2, b4, },
					{ b4, s1, __, __, __, __, __, __, s1, b4, },
					{ b3, __, __, __, b1, b1, __, __, __, b3, },
					{ b3, __, __, b2, b2, b2, b2, __, __, b3, },
					{ b2, __, b3, b3, b3, b3, b3, b3, __, b2, },
					{ b2, __, b3, b3, s3, s3, b3, b3, __, b2, },
					{ b1, __, s1, s1, s4, s4, s1, s1, __, b1, },
					{ b1, __, b3, b3, s2, s2, b3, b3, __, b1, },
					{ b2, __, b4, b4, b4, b4, b4, b4, __, b2, },
					{ b2, __, __, b3, s1, s1, b3, __, __, b2, },
					{ b3, s1, __, __, b2, b2, __, __, s1, b3, },
					{ b3, __, __, s1, b1, b1, s1, __, __, b3, },
					{ b4, __, __, __, __, __, __, __, __, b4, }, },

			// level 13
			{ { b1, b1, b1, b2, b3, b3, b2, b1, b1, b1, },
					{ b1, b1, b1, __, __, __, __, b1, b1, b1, },
					{ b1, s1, s1, __, __, __, __, s1, s1, b1, },
					{ b2, s1, s1, __, __, __, __, s1, s1, b2, },
					{ s2, s1, __, __, __, __, __, __, s1, s2, },
					{ b2, b2, __, __, b3, b3, __, __, b2, b2, },
					{ __, __, s1, s4, s1, __, s1, s1, __, __, },
					{ b2, b2, __, s1, __, __, __, __, b2, b2, },
					{ b2, b2, __, __, __, __, __, __, b2, b2, },
					{ b2, b2, __, __, s3, s3, __, __, b2, b2, },
					{ b1, b1, b1, b1, b1, b1, b1, b1, b1, b1, },
					{ b1, b1, b1, s1, s1, s1, s1, b1, b1, b1, }, },

			// level 14
			{ { __, __, __, __, __, __, __, __, __, __, },
					{ __, __, __, __, __, __, __, __, __, __, },
					{ __, __, __, __, b3, b3, __, __, __, __, },
					{ __, __, __, __, b3, b3, __, __, __, __, },
					{ __, __, __, __, b2, b2, __, __, __, __, },
					{ __, __, __, __, b2, b2, __, __, __, __, },
					{ __, __, __, b1, b1, b1, b1, __, __, __, },
					{ __, __, __, b1, b1, b1, b1, __, __, __, },
					{ __, __, __, b1, b1, b1, b1, __, __, __, },
					{ __, __, __, __, __, __, __, __, __, __, },
					{ b4, b4, b4, s1, s3, s4, s1, b4, b4, b4, },
					{ b4, b4, b4, s1, s1, s1, s1, b4, b4, b4, },
					{ b4, b4, b4, b4, b4, b4, b4, b4, b4, b4, },
					{ __, __, __, __, b4, b4, __, __, __, __, }, },

			// level 15
			{ { b1, s1, b1, b2, b3, b3, b2, b1, s1, b1, },
					{ __, s1, s1, __, __, __, __, s1, s1, __, },
					{ __, __, __, __, __, __, __, __, __, __, },
					{ b2, b2, __, __, __, __, __, __, b2, b2, },
					{ s2, s1, __, __, __, __, __, __, s1, s2, },
					{ b2, b2, __, __, b3, b3, __, __, b2, b2, },
					{ __, __, s1, s1, __, __, s1, s1, __, __, },
					{ b2, b2, __, __, __, __, __, __, b2, b2, },
					{ b2, b2, __, __, s1, s1, __, __, b2, b2, },
					{ b2, b2, __, __, s3, s3, __, __, b2, b2, },
					{ b1, b1, b1, b1, b1, b1, b1, b1, b1, b1, },
					{ b1, b1, b1, s1, s1, s1, s1, b1, b1, b1, }, },

			// level 16
			{ { b1, s1, s2, b2, b3, b3, b2, s2, s1, b1, },
					{ __, s1, s1, __, __, __, __, s1, s1, __, },
					{ __, __, __, __, s1, s1, __, __, __, __, },
					{ b2, b2, __, __, b1, b1, __, __, b2, b2, },
					{ s2, s1, __, __, b2, b2, __, __, s1, s2, },
					{ b2, b2, s3, s4, b3, b3, s4, s3, b2, b2, },
					{ __, __, s1, b1, s1, s1, b1, s1, __, __, },
					{ s1, s2, __, __, __, __, __, __, s2, s1, },
					{ b2, b2, __, __, __, __, __, __, b2, b2, },
					{ __, __, __, __, s3, s3, __, __, __, __, },
					{ b1, b1, __, b1, b1, b1, b1, __, b1, b1, },
					{ b1, b1, __, s1, s1, s1, s1, __, b1, b1 }, }, };

	public MainGameGarsaNixActivity() {
	}

	/**
	 * Sets up everything that does not depend on layout: the requested state, portrait
	 * orientation, ads, the sound pool, music and the pause particle effect. The buttons and
	 * sprites are built later, in Start.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The menu sends 1 (new game) or 2 (level select); Start opens that screen.
		gameState = getIntent().getIntExtra("state", MENU_GAME_STATE);

		// The layout below is computed once from screen size, assuming portrait.
		// Set screen orientation and turn it on portrait mode
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The readings go to onAccelerometer, which ignores them here.
		initialiseAccelerometer();

		// Start later sizes the background sprite from LinkGameConfig.SCREENWIDTH and
		// SCREENHEIGHT.
		LinkGameConfig.getDisplayScreen(this);

		// When the interstitial unit id is empty, no interstitial or request is created at all.
		if (getResources().getString(R.string.InterstitialAd_unit_id).length() > 0) {
			// Prepare the Interstitial Ad
			interstitial = new InterstitialAd(this);
			// Insert the Ad Unit ID
			interstitial
					.setAdUnitId(getResources().getString(
							R.string.InterstitialAd_unit_id));

			// Request for the Interstitial Ad
			adRequest = new AdRequest.Builder().build();
		}

		// The banner unit id is set before showBanner is called.
		BANNER_AD_UNIT_ID = getResources().getString(
				R.string.BannerAd_unit_id);
		showBanner(false);

		// Makes the hardware volume keys control the music stream, which is the stream the
		// SoundPool below plays on.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// prepare the sound control management
		soundControl = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

		// The pool above mixes at most five streams at once. Each id returned here is kept and
		// later passed to play.
		soundBallout = soundControl.load(activity, R.raw.ballout, 1);
		soundBounce = soundControl.load(activity, R.raw.bounce, 1);
		soundGameover = soundControl.load(activity, R.raw.gameover, 1);
		soundSuccess = soundControl.load(activity, R.raw.success, 1);
		soundReject = soundControl.load(activity, R.raw.reject, 1);

		// prepare the music control management
		musicControl = MediaPlayer.create(activity, R.raw.music);
		// The ball bitmap is reused as the particle image, and Draw shows these particles at the
		// screen centre while the game is paused.
		Bitmap particle_img = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball);
		particle = new ParticlesControl(particle_img, 2, 1, -1, 70, 40, 10,
				100);
		isLoadBackground = false;

	}

	/**
	 * Requests and shows an interstitial when an ad unit id is configured, doing the work on the
	 * UI thread through runOnUiThread. If no ad is loaded yet, it starts a load; the listener
	 * attached after that shows the ad once onAdLoaded fires.
	 */
	public void openAds() {
		if (getResources().getString(R.string.InterstitialAd_unit_id).length() > 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					if (!interstitial.isLoaded())
						interstitial.loadAd(adRequest);

					// Prepare an Interstitial Ad Listener
					interstitial.setAdListener(new AdListener() {
						public void onAdLoaded() {
							// show the ad once it is loaded
							interstitial.show();
						}
					});

				}
			});

		}
	}

	/**
	 * Builds every layout-dependent object from ScreenWidth and ScreenHeight. Draw, Step and
	 * onTouch read these fields without null checks, so they rely on this having run first. At the
	 * end it opens the level menu or a new game when the intent asked for one.
	 */
	@Override
	public void Start() {
		super.Start();
		// create the paint
		Typeface TitleTypeface = Typeface.createFromAsset(getAssets(),
				"SCRIPTBL.TTF");
		Typeface instructionTypeface = Typeface.createFromAsset(getAssets(),
				"forte.ttf");

		// Text sizes go through dpToPx, so they keep the same physical size on any screen density.
		Title_Paint.setTextSize(dpToPx(38));
		Title_Paint.setAntiAlias(true);
		Title_Paint.setColor(getResources().getColor(R.color.orange_dark));
		Title_Paint.setTypeface(TitleTypeface);

		SubTitle_Paint.setTextSize(dpToPx(20));
		SubTitle_Paint.setAntiAlias(true);
		SubTitle_Paint.setColor(getResources().getColor(R.color.red));
		SubTitle_Paint.setTypeface(Typeface.DEFAULT_BOLD);

		GameOver_score_Paint.setTextSize(dpToPx(50));
		GameOver_score_Paint.setAntiAlias(true);
		GameOver_score_Paint.setColor(getResources().getColor(R.color.black));
		GameOver_score_Paint.setTypeface(TitleTypeface);

		instruction_Paint.setTextSize(dpToPx(38));
		instruction_Paint.setAntiAlias(true);
		instruction_Paint.setColor(getResources().getColor(
				R.color.trans_black));
		instruction_Paint.setTypeface(instructionTypeface);

		// Prepare the local score management
		scoreManager = new SingleScoreControl(this);

		// The top band is 15 percent of the height, for example 288 px on a 1920 px screen. It
		// holds the title, time, lives and top buttons; balls bounce off its lower edge, and the
		// first brick row starts at it.
		topBorder = (int) (ScreenHeight() * 0.15f);
		sideBorders = dpToPx(5);

		// The wall's height fixes the bottom layout: the bat sits above it, and the bottom buttons
		// and instruction text are centred inside it.
		wallSpriteControl = new SpriteControl(BitmapFactory.decodeResource(
				getResources(), R.drawable.wall), ScreenHeight() * 0.18f, true);

		backgroundSpriteControl = new SpriteControl(BitmapFactory.decodeResource(
				getResources(), R.drawable.bg1), LinkGameConfig.SCREENWIDTH, LinkGameConfig.SCREENHEIGHT);

		bigCloudSpriteControl = new SpriteControl(BitmapFactory.decodeResource(
				getResources(), R.drawable.cloud1), ScreenWidth() * 0.35f);
		smallCloudSpriteControl = new SpriteControl(BitmapFactory.decodeResource(
				getResources(), R.drawable.cloud2), ScreenWidth() * 0.3f);

		musicOnSpriteControl = new SpriteControl(BitmapFactory.decodeResource(
				getResources(), R.drawable.music_on), ScreenWidth() * 0.1f);
		musicOffSpriteControl = new SpriteControl(BitmapFactory.decodeResource(
				getResources(), R.drawable.music_off), ScreenWidth() * 0.1f);
		soundOffSpriteControl = new SpriteControl(BitmapFactory.decodeResource(
				getResources(), R.drawable.sound_off), ScreenWidth() * 0.1f);
		soundOnSpriteControl = new SpriteControl(BitmapFactory.decodeResource(
				getResources(), R.drawable.sound_on), ScreenWidth() * 0.1f);

		// Both buttons sit at a quarter of topBorder, mirrored around the centre. On a 1080 px
		// screen with 108 px buttons, music goes at x 702 and sound at x 270, leaving room for the
		// centred pause button.
		buttonMusicControl = new ButtonControl(musicOnSpriteControl, 0, 0,
				this, false);
		buttonMusicControl.x = (ScreenWidth() / 2)
				+ buttonMusicControl.getWidth() * 1.5f;
		buttonMusicControl.y = (topBorder / 4)
				- buttonMusicControl.getHeight() * 0.5f;
		buttonSoundControl = new ButtonControl(soundOnSpriteControl, 0, 0,
				this, false);
		buttonSoundControl.x = (ScreenWidth() / 2)
				- buttonSoundControl.getWidth() * 2.5f;
		buttonSoundControl.y = (topBorder / 4)
				- buttonSoundControl.getHeight() * 0.5f;

		buttonPlayControl = new ButtonControl(new SpriteControl(
				BitmapFactory.decodeResource(getResources(), R.drawable.ic_play),
				ScreenWidth() * 0.25f), 0, 0, this, false);
		// Centred horizontally, and raised by 0.8 of its own height so it sits just above the
		// middle of the screen.
		buttonPlayControl.x = (ScreenWidth() / 2)
				- buttonPlayControl.getWidth() / 2;
		buttonPlayControl.y = (ScreenHeight() / 2)
				- buttonPlayControl.getHeight() * 0.8f;
		
		buttonLevelControl = new ButtonControl(new SpriteControl(
				BitmapFactory.decodeResource(getResources(), R.drawable.btn_level),
				ScreenWidth() * 0.15f), 0, 0, this, false);
		buttonLevelControl.x = (ScreenWidth() / 2)
				- buttonLevelControl.getWidth() / 2;
		// The level button goes 1.5 of its own heights below the play button's top edge, so it
		// lands under the play button.
		buttonLevelControl.y = (ScreenHeight() / 2)
				- buttonPlayControl.getHeight() * 0.8f
				+ buttonLevelControl.getHeight() * 1.5f;
		buttonRateControl = new ButtonControl(new SpriteControl(
				BitmapFactory.decodeResource(getResources(), R.drawable.rate),
				ScreenWidth() * 0.13f), 0, 0, this, false);
		// Rate and exit take symmetric places in the wall band. Rate spans from 2.2 to 1.2 button
		// widths left of the centre, and exit from 1.2 to 2.2 widths right of it, each centred
		// vertically in the wall.
		buttonRateControl.x = (ScreenWidth() / 2)
				- buttonRateControl.getWidth() * 2.2f;
		buttonRateControl.y = ScreenHeight() - wallSpriteControl.getHeight()
				/ 2 - buttonRateControl.getHeight() / 2;

		buttonExitControl = new ButtonControl(new SpriteControl(
				BitmapFactory.decodeResource(getResources(), R.drawable.exit),
				ScreenWidth() * 0.13f), 0, 0, this, false);
		buttonExitControl.x = (ScreenWidth() / 2)
				+ buttonExitControl.getWidth() * 1.2f;
		buttonExitControl.y = ScreenHeight() - wallSpriteControl.getHeight()
				/ 2 - buttonExitControl.getHeight() / 2;
		
		// This lays out the level buttons as a near-square grid. With 16 levels, a 1080 px width
		// and a 90 px gap, the grid is 4 by 4 and the radius is (1080 - 90*5) / 4 / 2 = 78. Each
		// cell is then 246 px, and the whole grid is 246*4 + 90 = 1074 px tall, centred
		// vertically.
		levelCirclesBorderDP = dpToPx(levelCirclesBorder);
		int circles_in_x = (int) Math.ceil(Math.sqrt(brickPatternArray.length));
		int circles_in_y = (int) Math.ceil(brickPatternArray.length
				/ (float) circles_in_x);
		int radius = (int) ((ScreenWidth() - levelCirclesBorderDP
				* (circles_in_x + 1)) / (float) circles_in_x / 2);
		int total_circles_height = ((radius * 2 + levelCirclesBorderDP) * circles_in_y)
				+ levelCirclesBorderDP;
		// When the grid has more cells than there are levels, the check below leaves the extra
		// cells empty. For example, 10 levels give a 4 by 3 grid with two cells left over.
		int current_lvl = 1;
		for (int y = 0; y < circles_in_y; y++)
			for (int x = 0; x < circles_in_x; x++) {
				if (current_lvl <= brickPatternArray.length)
					levelButtonControl[current_lvl - 1] = new LevelButtonControl(
							"" + current_lvl, (int) (radius / 1.5f),
							instructionTypeface, getResources().getColor(
									R.color.black), levelCirclesBorderDP
									+ (radius * 2 + levelCirclesBorderDP) * x,
							ScreenHeight()
									/ 2
									- total_circles_height
									/ 2
									+ (levelCirclesBorderDP + (radius * 2 + levelCirclesBorderDP)
											* y), radius, getResources()
									.getColor(R.color.blue), this, false,
							SubTitle_Paint);
				current_lvl++;
			}
		
		// Stores the unlock mark for the first level each time Start runs, so that level always
		// shows as unlocked.
		scoreManager.save_localscore_simple(unlocked, "unlock" + (0));
		
		// Home has the same width as rate and reuses its x offset, so on the game-over and level
		// screens it takes the place where rate sits on the main menu. Replay takes the exit
		// position in the same way.
		buttonHomeControl = new ButtonControl(new SpriteControl(
				BitmapFactory.decodeResource(getResources(), R.drawable.home),
				ScreenWidth() * 0.13f), 0, 0, this, false);
		buttonHomeControl.x = (ScreenWidth() / 2)
				- buttonRateControl.getWidth() * 2.2f;
		buttonHomeControl.y = ScreenHeight() - wallSpriteControl.getHeight()
				/ 2 - buttonHomeControl.getHeight() / 2;

		buttonReplayControl = new ButtonControl(new SpriteControl(
				BitmapFactory.decodeResource(getResources(), R.drawable.replay),
				ScreenWidth() * 0.13f), 0, 0, this, false);
		buttonReplayControl.x = (ScreenWidth() / 2)
				+ buttonReplayControl.getWidth() * 1.2f;
		buttonReplayControl.y = ScreenHeight() - wallSpriteControl.getHeight()
				/ 2 - buttonReplayControl.getHeight() / 2;


		buttonNextControl = new ButtonControl(new SpriteControl(
				BitmapFactory.decodeResource(getResources(), R.drawable.next),
				ScreenWidth() * 0.13f), 0, 0, this, false);
		// Next sits in the middle of the game-over screen, between Home and Replay.
		buttonNextControl.x = (ScreenWidth() / 2)
				- buttonNextControl.getWidth() / 2;
		buttonNextControl.y = ScreenHeight() - wallSpriteControl.getHeight()
				/ 2 - buttonNextControl.getHeight() / 2;
			
		buttonShareControl = new ButtonControl(new SpriteControl(
				BitmapFactory.decodeResource(getResources(), R.drawable.share),
				ScreenWidth() * 0.135f), 0, 0, this, false);
		// Share is centred in the wall band of the level menu, where no other button sits in the
		// middle.
		buttonShareControl.x = (ScreenWidth() / 2)
				- buttonShareControl.getWidth() / 2;
		buttonShareControl.y = ScreenHeight() - wallSpriteControl.getHeight()
				/ 2 - buttonShareControl.getHeight() / 2;
		
		// The bat starts at 20 percent of the screen width, centred, with its top 1.2 bat heights
		// above the wall.
		batControl = new InstanceClass(new SpriteControl(
				BitmapFactory.decodeResource(getResources(), R.drawable.bat),
				ScreenWidth() * 0.2f), 0, 0, this, false);
		batControl.x = (ScreenWidth() / 2) - batControl.getWidth() / 2;
		batControl.y = ScreenHeight() - wallSpriteControl.getHeight()
				- batControl.getHeight() * 1.2f;

		buttonPauseControl = new ButtonControl(new SpriteControl(
				BitmapFactory.decodeResource(getResources(), R.drawable.pause),
				ScreenWidth() * 0.15f), 0, 0, this, false);
		buttonPauseControl.x = (ScreenWidth() / 2) - buttonPauseControl.getWidth()/2;
		buttonPauseControl.y = (topBorder / 4) - buttonPauseControl.getHeight() * 0.5f;

		// Each life icon is sized at 35 percent of the top band's height.
		lifeSpriteControl = new SpriteControl(BitmapFactory.decodeResource(
				getResources(), R.drawable.life), topBorder * 0.35f);

		setOrigin(1);
		scoreCupSpriteControl = new SpriteControl(BitmapFactory.decodeResource(
				getResources(), R.drawable.score), ScreenWidth() * 0.3f);
		gameOverSpriteControl = new SpriteControl(BitmapFactory.decodeResource(
				getResources(), R.drawable.gameover), ScreenWidth() * 0.3f);

		// Any other requested state leaves the main menu showing.
		if (gameState == LEVEL_MENU_GAME_STATE)
			levelmenu();
		else if (gameState == PLAYING_GAME_STATE)
			startNewGame();
	}

	/**
	 * Tests whether two intervals on one axis overlap, by building two rectangles one unit tall on
	 * the same y range and letting RectF.intersect compare them. Edges that only touch do not
	 * count as an overlap. For example, a brick strip [300, 306] and a ball [290, 333] overlap, so
	 * the result is true.
	 */
	public boolean isIntersect(float x_y, float width_height, float ball_x_y,
			int ball_width_height) {

		RectF obstacle = new RectF(x_y, 0, x_y + width_height, 1);
		RectF ball = new RectF(ball_x_y, 0, ball_x_y + ball_width_height, 1);
		return obstacle.intersect(ball);
	}

	/**
	 * Runs one game tick only while a ball is in play and the game is not paused. It updates the
	 * bat, then for each ball applies the replacement check, the move, and the bounces off the
	 * bat, borders and bricks, then handles a ball falling out. Finally it adds the elapsed time
	 * to the current level's score. Step, onTouch, BackPressed and gameOver are all synchronized
	 * on this activity, so they never run at the same time.
	 */
	@Override
	public synchronized void Step() {
		super.Step();
		if (gameState == PLAYING_GAME_STATE && !isGameNotStartedState
				&& !isGamePauseState) {
			// update bat
			batControl.Update();

			// update balls
			for (int i = 0; i < ballsArrayControl.size(); i++) {

				// A ball that has hit more than infiniteLoopTimeout s1 bricks without touching the
				// bat is dropped together with its counter. addNewBall then appends a fresh ball
				// at the launch position.
				if (infiniteLoopTimer.get(i) > infiniteLoopTimeout) {
					ballsArrayControl.remove(i);
					infiniteLoopTimer.remove(i);
					addNewBall();
				}

				// Update runs before the checks below, so every collision is tested at the ball's
				// new position.
				ballsArrayControl.get(i).Update();

				// for the bat
				if (ballsArrayControl.get(i).CollidedWith(batControl)) {
					// bat position effect
					ballsArrayControl.get(i).speedx = -((batControl.x
							+ batControl.getWidth() / 2 - ballsArrayControl
							.get(i).x) / 4);
					// The line above sets speedx to a quarter of the distance from the bat's
					// centre to the ball's left edge, with the sign flipped. For example, with the
					// bat centre at 540 and the ball at x 500, speedx becomes -10, so the ball
					// goes left. The vertical speed is then forced upward no matter how the ball
					// arrived.
					ballsArrayControl.get(i).speedy =-Math.abs(ballsArrayControl.get(i).speedy);
					// Touching the bat clears the ball's s1 hit count, so only s1 hits in a row
					// with no bat contact lead to a replacement.
					infiniteLoopTimer.set(i, 0);
				}
				// for the boundaries
				if (ballsArrayControl.get(i).y < topBorder) {
					// Abs and negated abs are used instead of flipping the sign, so a ball still
					// inside a border on the next tick keeps moving away from it instead of
					// turning back.
					ballsArrayControl.get(i).speedy = Math
							.abs(ballsArrayControl.get(i).speedy);
				}
				if (ballsArrayControl.get(i).x < sideBorders) {
					ballsArrayControl.get(i).speedx = Math
							.abs(ballsArrayControl.get(i).speedx);
				}
				if ((ballsArrayControl.get(i).x + ballsArrayControl.get(i)
						.getWidth()) > ScreenWidth() - sideBorders) {
					ballsArrayControl.get(i).speedx = -Math
							.abs(ballsArrayControl.get(i).speedx);
				}

				// for the bricks
				for (int y = 0; y < brickPatternArray[currentLevel].length; y++)
					for (int x = 0; x < brickPatternArray[currentLevel][0].length; x++) {
						// for the collision between ball and the bricks are
						// detection
						if (bricksMapCurrentLevel[x][y] != null)
							if (ballsArrayControl.get(i).CollidedWith(
									bricksMapCurrentLevel[x][y])) {
								// The bounce direction comes from which tenth-thick edge strip the
								// ball overlaps, checked along one axis only, since CollidedWith
								// already found an overlap. A ball moving down that overlaps the
								// top strip is sent up.
								if (ballsArrayControl.get(i).speedy > 0
										&& isIntersect(
												bricksMapCurrentLevel[x][y].y,
												bricksMapCurrentLevel[x][y]
														.getHeight() * 0.1f,
												ballsArrayControl.get(i).y,
												ballsArrayControl.get(i)
														.getHeight())) {
									ballsArrayControl.get(i).speedy = -Math
											.abs(ballsArrayControl.get(i).speedy);
								}
								// A ball moving up that overlaps the bottom strip, which starts at
								// 90 percent of the brick's height, is sent down.
								if (ballsArrayControl.get(i).speedy < 0) {
									if (isIntersect((bricksMapCurrentLevel[x][y].y)
											+ bricksMapCurrentLevel[x][y]
													.getHeight() * 0.9f,
											bricksMapCurrentLevel[x][y]
													.getHeight() * 0.1f,
											ballsArrayControl.get(i).y,
											ballsArrayControl.get(i).getHeight()))
										ballsArrayControl.get(i).speedy = Math
												.abs(ballsArrayControl
														.get(i).speedy);
								}

								// The horizontal check works the same way: a ball moving right
								// that overlaps the left strip turns left, and one moving left
								// that overlaps the right strip turns right. When no strip
								// overlaps, the speed stays as it is, but the brick effect below
								// still applies.
								if (ballsArrayControl.get(i).speedx > 0
										&& isIntersect(
												bricksMapCurrentLevel[x][y].x,
												bricksMapCurrentLevel[x][y]
														.getWidth() * 0.1f,
												ballsArrayControl.get(i).x,
												ballsArrayControl.get(i)
														.getWidth())) {
									ballsArrayControl.get(i).speedx = -Math
											.abs(ballsArrayControl.get(i).speedx);
								} else if (ballsArrayControl.get(i).speedx < 0)
									if (isIntersect(
											(bricksMapCurrentLevel[x][y].x)
													+ bricksMapCurrentLevel[x][y]
															.getWidth() * 0.9f,
											bricksMapCurrentLevel[x][y]
													.getWidth() * 0.1f,
											ballsArrayControl.get(i).x,
											ballsArrayControl.get(i).getWidth()))
										ballsArrayControl.get(i).speedx = Math
												.abs(ballsArrayControl
														.get(i).speedx);

								 // b1 to b4 and every special tag except s1 set the cell to null,
								 // so s1 bricks stay in the map for good.
								 if (bricksMapCurrentLevel[x][y].tag == b1
										|| bricksMapCurrentLevel[x][y].tag == b2
										|| bricksMapCurrentLevel[x][y].tag == b3
										|| bricksMapCurrentLevel[x][y].tag == b4) {
									//if it is normal brick
									bricksMapCurrentLevel[x][y] = null;

									// play sound
									if (soundBounce != 0 && !isSoundMuted)
										soundControl.play(soundBounce, 1, 1, 0,
												0, 1);

								} else if (bricksMapCurrentLevel[x][y].tag == s1) {
									// unbreakable brick: count the hits so a
									// ball stuck between such bricks gets replaced
									infiniteLoopTimer.set(i,
											infiniteLoopTimer.get(i) + 1);

								} else if (bricksMapCurrentLevel[x][y].tag == s2) {
									//if it make the bat bigger
									// improve the level of the bat
									batControl.sprite = new SpriteControl(
											BitmapFactory
													.decodeResource(
															getResources(),
															R.drawable.bat),
											ScreenWidth() * 0.3f);
									// After widening to 30 percent of the screen width, the bat is
									// also re-centred. startNewGame sets it back to 20 percent.
									batControl.x = (ScreenWidth() / 2)
											- batControl.getWidth() / 2;
									batControl.y = ScreenHeight()
											- wallSpriteControl.getHeight()
											- batControl.getHeight() * 1.2f;

									// delete the brick
									bricksMapCurrentLevel[x][y] = null;

									// play sound
									if (soundBounce != 0 && !isSoundMuted)
										soundControl.play(soundBounce, 1, 1, 0,
												0, 1);
								} else if (bricksMapCurrentLevel[x][y].tag == s3) {
									// if the brick adds one more ball
									// delete the brick
									bricksMapCurrentLevel[x][y] = null;

									// The extra ball starts from the launch position, like the one
									// from startNewGame.
									addNewBall();

									// play sound
									if (soundBounce != 0 && !isSoundMuted)
										soundControl.play(soundBounce, 1, 1, 0,
												0, 1);
								} else if (bricksMapCurrentLevel[x][y].tag == s4) {
									// if the brick add one the lives
									// delete the brick
									bricksMapCurrentLevel[x][y] = null;

									// At four lives the s4 brick is still destroyed, but no life
									// is added.
									if (numberOfLiveLeft < numberOfMaximumLife)
										numberOfLiveLeft++;
									// play sound
									if (soundBounce != 0 && !isSoundMuted)
										soundControl.play(soundBounce, 1, 1, 0,
												0, 1);
								}
								
								// Checked after every brick hit. When only s1 bricks remain,
								// gameOver is called while lives are still above zero, and
								// gameOver records that as a cleared level.
								if (isLevelPassed())
									gameOver();
							}

					}

				// for the ball fall in out of the border
				if (ballsArrayControl.get(i).y > ScreenHeight()) {
					// When the last ball falls, one life is lost and a new ball is added.
					// isGameNotStartedState then stops Step until the next tap. The fallen ball
					// stays in the list, and since two balls now exist, the branch below removes
					// it on the next running tick. When other balls remain, only the fallen ball
					// and its counter are removed.
					if (ballsArrayControl.size() <= 1) {
						numberOfLiveLeft--;
						if (numberOfLiveLeft <= 0) {
							gameOver();
						}
						addNewBall();
						isGameNotStartedState = true;
						// play sound
						if (soundBallout != 0 && !isSoundMuted)
							soundControl.play(soundBallout, 1, 1, 0, 0, 1);
					} else {
						ballsArrayControl.remove(i);
						infiniteLoopTimer.remove(i);
					}
					
				}
			}

			// Time is added only when more than 10 ms have passed, in milliseconds. For example,
			// lastTick 1000 and now 1016 add 16 to the current level's time.
			now = SystemClock.elapsedRealtime();
			if ((now - lastTick) > 10) {
				if (firstTimerUpdateRemoved)
					scoreTimes[currentLevel] += (now - lastTick);
				else
					firstTimerUpdateRemoved = true;

				lastTick = SystemClock.elapsedRealtime();
			}
		}
	}

	/**
	 * Accelerometer readings are ignored; the bat follows touch instead.
	 */
	@Override
	public synchronized void onAccelerometer(PointF point) {
	}

	/**
	 * Back goes from a game to the level menu, stopping the music without calling gameOver, so no
	 * time is saved. It goes from the level menu or game over to the main menu, and from the main
	 * menu it exits.
	 */
	@Override
	public synchronized void BackPressed() {
		if (gameState == PLAYING_GAME_STATE) {
			stopMusic();
			levelmenu();
		} else if (gameState == LEVEL_MENU_GAME_STATE) {
			gameState = MENU_GAME_STATE;
		} else if (gameState == MENU_GAME_STATE) {
			stopMusic();

			Exit();
		} else if (gameState == GAME_OVER_GAME_STATE) {
			gameState = MENU_GAME_STATE;
		}
	}

	/**
	 * The sound and music toggles are handled first, on every screen. After that, each screen
	 * follows the same pattern: on ACTION_DOWN the isTouched result is discarded, and on ACTION_UP
	 * the buttons are dimmed with LowLight and act only if the finger lifts on them.
	 */
	@Override
	public synchronized void onTouch(float TouchX, float TouchY, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			buttonSoundControl.isTouched(event);
			buttonMusicControl.isTouched(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			buttonMusicControl.LowLight();
			buttonSoundControl.LowLight();
			if (buttonSoundControl.isTouched(event)) {
				clickSoundButton();
			}
			if (buttonMusicControl.isTouched(event)) {
				clickMusicButton();
			}
		}

		if (gameState == MENU_GAME_STATE) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				buttonPlayControl.isTouched(event);
				buttonExitControl.isTouched(event);
				buttonRateControl.isTouched(event);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				buttonPlayControl.LowLight();
				buttonExitControl.LowLight();
				if (buttonPlayControl.isTouched(event)) {
					// play sound
					if (soundBounce != 0 && !isSoundMuted)
						soundControl.play(soundBounce, 1, 1, 0, 0, 1);

					// Play starts the level before the first one whose unlock mark is not stored,
					// that is the last unlocked level. If every level is marked, currentLevel
					// keeps its previous value.
					for (int i = 0; i < levelButtonControl.length; i++)
						if (scoreManager.load_localscore_simple("unlock" + i) != unlocked) {
							// For example, if unlock marks are stored for levels 0, 1 and 2, the
							// loop stops at i = 3 and currentLevel becomes 2.
							currentLevel = i - 1;
							break;
						}
					// If even level 0 has no mark, the loop sets currentLevel to -1, and this
					// clamps it back to the first level.
					if(currentLevel < 0)
						currentLevel = 0;
					startNewGame();
				}
				if (buttonLevelControl.isTouched(event)) {
					// play sound
					if (soundBounce != 0 && !isSoundMuted)
						soundControl.play(soundBounce, 1, 1, 0, 0, 1);

					levelmenu();
				}
				if (buttonRateControl.isTouched(event)) {
					// play sound
					if (soundBounce != 0 && !isSoundMuted)
						soundControl.play(soundBounce, 1, 1, 0, 0, 1);

					clickRateButton();
				}
				// Exit on the main menu does not stop the music first, unlike Back.
				if (buttonExitControl.isTouched(event))
					// close intent
					
					Exit();
			}

			if (event.getAction() == MotionEvent.ACTION_MOVE) {
			}
		} else if (gameState == LEVEL_MENU_GAME_STATE) {
			// Level circles are highlighted red as soon as they are pressed. Locked and unlocked
			// circles are only told apart when the finger lifts.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				buttonShareControl.isTouched(event);
				buttonHomeControl.isTouched(event);
				buttonExitControl.isTouched(event);
				for (int i = 0; i < levelButtonControl.length; i++)
					if (levelButtonControl[i].isTouched(event)) {
						levelButtonControl[i].Highlight(getResources()
								.getColor(R.color.red));
					}
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				buttonShareControl.LowLight();
				buttonHomeControl.LowLight();
				buttonExitControl.LowLight();
				for (int i = 0; i < levelButtonControl.length; i++) {
					levelButtonControl[i].LowLight();
					if (levelButtonControl[i].isTouched(event)) {
						// A locked level plays the reject sound instead of starting.
						if (!levelButtonControl[i].islocked) {
							currentLevel = i;
							startNewGame();
							if (soundBounce != 0 && !isSoundMuted)
								soundControl.play(soundBounce, 1, 1, 0, 0, 1);
						} else {
							if (soundReject != 0 && !isSoundMuted)
								soundControl.play(soundReject, 1, 1, 0, 0, 1);
						}
					}
				}
				// Home here only switches the state, so no lock flags are reloaded.
				if (buttonHomeControl.isTouched(event)) {
					// go to menu
					gameState = MENU_GAME_STATE;

					if (soundBounce != 0 && !isSoundMuted)
						soundControl.play(soundBounce, 1, 1, 0, 0, 1);
				}
				if (buttonShareControl.isTouched(event)) {
					// The argument makes the screenshot render the level-select screen.
					clickShareButton(LEVEL_MENU_GAME_STATE);
					// play sound
					if (soundBounce != 0 && !isSoundMuted)
						soundControl.play(soundBounce, 1, 1, 0, 0, 1);
				}
				if (buttonExitControl.isTouched(event))
					// close intent

					Exit();
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
			}
		} else if (gameState == GAME_OVER_GAME_STATE) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				buttonHomeControl.isTouched(event);
				buttonReplayControl.isTouched(event);
				buttonNextControl.isTouched(event);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				buttonHomeControl.LowLight();
				buttonNextControl.LowLight();
				buttonReplayControl.LowLight();
				// From game over, Home goes to the level menu through levelmenu, which reloads the
				// lock flags that gameOver may just have stored.
				if (buttonHomeControl.isTouched(event)) {
					levelmenu();
					// play sound
					if (soundBounce != 0 && !isSoundMuted)
						soundControl.play(soundBounce, 1, 1, 0, 0, 1);
				}
				if (buttonReplayControl.isTouched(event)) {
					startNewGame();
					// play sound
					if (soundBounce != 0 && !isSoundMuted)
						soundControl.play(soundBounce, 1, 1, 0, 0, 1);
				}
				// The lock flags are reloaded first, because gameOver may just have stored the
				// next level's unlock mark. Next then moves on only if a following level exists
				// and is unlocked. For example, after the last level, index 15, the length check
				// fails and the reject sound plays.
				if (buttonNextControl.isTouched(event)) {
					for (int i = 0; i < levelButtonControl.length; i++) {
						levelButtonControl[i].setTopScore(scoreManager.load_localscore_simple("" + i));
						levelButtonControl[i].setLock(scoreManager.load_localscore_simple("unlock" + i) != unlocked);
						System.out.println(scoreManager.load_localscore_simple("unlock" + i));
					}
					if (levelButtonControl.length > currentLevel + 1) {
					if (!levelButtonControl[currentLevel + 1].islocked)
					{
						currentLevel++;
						startNewGame();
						if (soundBounce != 0 && !isSoundMuted)
							soundControl.play(soundBounce, 1, 1, 0, 0, 1);
					}
					else {
						if (soundReject != 0 && !isSoundMuted)
							soundControl.play(soundReject, 1, 1, 0, 0, 1);
						}
					}
					else {
						if (soundReject != 0 && !isSoundMuted)
							soundControl.play(soundReject, 1, 1, 0, 0, 1);
						}
					
				}
			}
		} else if (gameState == PLAYING_GAME_STATE) {
			// The first press on a round launches the ball and drops the pending time interval.
			// While paused, any press resumes the game. A tap on the pause button itself resumes
			// on press and then pauses again on release.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (buttonPauseControl.isTouched(event))
					buttonPauseControl.Highlight(getResources().getColor(
							R.color.red));
				if (isGameNotStartedState) {
					isGameNotStartedState = false;
					firstTimerUpdateRemoved = false;
				}
				if (isGamePauseState)
					clickPauseButton();
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				buttonPauseControl.LowLight();
				if (buttonPauseControl.isTouched(event)) {
					if (!isGamePauseState) {
						clickPauseButton();
						// play sound
						if (soundBounce != 0 && !isSoundMuted)
							soundControl.play(soundBounce, 1, 1, 0, 0, 1);
					}
				}
			}
			// Dragging puts the bat's centre under the finger, on the x axis only. It is skipped
			// while the finger is on the pause, sound or music button.
			if (event.getAction() == MotionEvent.ACTION_MOVE)
				if (!buttonPauseControl.isTouched(event)
						&& !buttonSoundControl.isTouched(event)
						&& !buttonMusicControl.isTouched(event)) {
					batControl.x = event.getX() - batControl.getWidth() / 2;
				}
		}
	}

	/**
	 * Resets a round of currentLevel: time, timers, state, music, one ball, the normal bat and a
	 * fresh brick map built from the pattern, with three lives. gameState is set to playing before
	 * startMusic, because startMusic only plays in that state.
	 */
	public void startNewGame() {
		scoreTimes[currentLevel] = 0;
		cameraY = 0;
		isGameNotStartedState = true;
		firstTimerUpdateRemoved = false;
		gameState = PLAYING_GAME_STATE;

		startMusic();
		// create new 1 ball
		ballsArrayControl.clear();
		infiniteLoopTimer.clear();
		addNewBall();
		// create new bat
		batControl.sprite = new SpriteControl(BitmapFactory.decodeResource(
				getResources(), R.drawable.bat), ScreenWidth() * 0.2f);
		batControl.x = (ScreenWidth() / 2) - batControl.getWidth() / 2;
		batControl.y = ScreenHeight() - wallSpriteControl.getHeight()
				- batControl.getHeight() * 1.2f;
		// create the map
		bricksMapCurrentLevel = new InstanceClass[brickPatternArray[currentLevel][0].length][brickPatternArray[currentLevel].length];
		// Three lives to start with; s4 bricks can raise this to numberOfMaximumLife.
		numberOfLiveLeft = 3;
		for (int y = 0; y < brickPatternArray[currentLevel].length; y++)
			for (int x = 0; x < brickPatternArray[currentLevel][0].length; x++) {
				if (brickPatternArray[currentLevel][y][x] == __)
					bricksMapCurrentLevel[x][y] = null;
				else {
					// Each brick is a tenth of the width minus a fifth of sideBorders, so the ten
					// columns fit exactly between the side borders. On a 1080 px screen with 15 px
					// borders, bricks are 105 px wide and span from 15 to 1065.
					SpriteControl brick = new SpriteControl(
							BitmapFactory
									.decodeResource(
											getResources(),
											brickImageReference[brickPatternArray[currentLevel][y][x] - 1]),
							ScreenWidth() * 0.1f - sideBorders / 5.0f);
					// The cell's tag is stored on the instance, and Step reads it back to pick the
					// brick's effect.
					bricksMapCurrentLevel[x][y] = new InstanceClass(brick,
							brick.getWidth() * x + sideBorders, brick.getHeight()
									* y + topBorder, this, false,
							brickPatternArray[currentLevel][y][x]);
				}
			}

		// Clears any pause left over from the previous round.
		isGamePauseState = false;
	}

	/**
	 * Opens the level menu after reloading each button's best time from key i and its lock state
	 * from key "unlock" + i. A level shows as unlocked only when its stored value equals unlocked
	 * exactly.
	 */
	public void levelmenu() {
		gameState = LEVEL_MENU_GAME_STATE;
		for (int i = 0; i < levelButtonControl.length; i++) {
			levelButtonControl[i].setTopScore(scoreManager.load_localscore_simple("" + i));
			levelButtonControl[i].setLock(scoreManager.load_localscore_simple("unlock" + i) != unlocked);
			System.out.println(scoreManager.load_localscore_simple("unlock" + i));
		}
	}

	/**
	 * Sized to the number of levels and filled in by Start.
	 */
	LevelButtonControl[] levelButtonControl = new LevelButtonControl[brickPatternArray.length];

	int[] topScores = new int[brickPatternArray.length];
	
	/**
	 * This is the marker value stored under "unlock" + i. Any other stored value, including a
	 * missing entry, means the level is locked.
	 */
	int unlocked = 12145;
	
	/**
	 * A zero-based index into brickPatternArray, scoreTimes and levelButtonControl.
	 */
	int currentLevel = 0;
	
	/**
	 * Play time per level in milliseconds. Only the current level's entry changes, and
	 * startNewGame sets it back to 0.
	 */
	int[] scoreTimes = new int[brickPatternArray.length];
	
	/**
	 * Ends a round. With lives left it counts as a cleared level: the time is saved under the
	 * level index and the next level's unlock mark is stored. Otherwise the game-over sound plays.
	 * Both cases count toward the ad threshold, stop the music and switch to the game-over screen.
	 */
	public synchronized void gameOver() {
		if (numberOfLiveLeft > 0) {
			scoreManager.save_localscore_simple(scoreTimes[currentLevel], "" + currentLevel, false);
			// For the last level, index 15, this stores a mark under unlock16, which no level
			// button reads.
			if (levelButtonControl.length >= currentLevel+1)
			scoreManager.save_localscore_simple(unlocked, "unlock" + (currentLevel+1));
			if (soundSuccess != 0 && !isSoundMuted)
			soundControl.play(soundSuccess, 1, 1, 0, 0, 1);
		} else {
			if (soundGameover != 0 && !isSoundMuted)
			soundControl.play(soundGameover, 1, 1, 0, 0, 1);
		}
		ad_counter++;
		// The threshold comes from an integer resource. If it is 3, for example, openAds runs on
		// every third call and the counter starts over.
		if (ad_counter >= getResources().getInteger(R.integer.ad_shows_every_X_gameovers)) {
			openAds();
			ad_counter = 0;
		}
		
		stopMusic();
		gameState = GAME_OVER_GAME_STATE;
	}


	// the level is passed when only s1 bricks are left
	public boolean isLevelPassed() {
		// Map dimensions come from the pattern, which matches how startNewGame sized the map. The
		// scan returns at the first brick that is neither null nor s1.
		for (int y = 0; y < brickPatternArray[currentLevel].length; y++)
			for (int x = 0; x < brickPatternArray[currentLevel][0].length; x++) {
				if (bricksMapCurrentLevel[x][y] == null)
					continue;
				if (bricksMapCurrentLevel[x][y].tag == s1)
					continue;
				return false;
			}
		return true;
	}

	/**
	 * Music plays only while in a game and not muted, through a fresh MediaPlayer each time; the
	 * previous one is released first.
	 */
	public void startMusic() {
		if (!isMusicMuted && gameState == PLAYING_GAME_STATE) {
			musicControl.release();
			musicControl = MediaPlayer.create(activity, R.raw.music);
			musicControl.start();
			// Half volume on both channels. Looping keeps the track going until stopMusic or
			// release.
			musicControl.setVolume(0.5f, 0.5f);
			musicControl.setLooping(true);
		}
	}

	/**
	 * Only stops the player. A stopped MediaPlayer must be prepared again before it can start,
	 * which is why startMusic creates a new one instead of restarting this one.
	 */
	public void stopMusic() {
		musicControl.stop();
	}

	/**
	 * Toggles the music flag and swaps the button sprite. Unmuting restarts the music only when
	 * the game is not paused, and startMusic itself also requires the playing state.
	 */
	public void clickMusicButton() {
		if (isMusicMuted) {
			isMusicMuted = false;
			buttonMusicControl.sprite = musicOnSpriteControl;
			if (!isGamePauseState)
				startMusic();
		} else {
			isMusicMuted = true;
			buttonMusicControl.sprite = musicOffSpriteControl;
			stopMusic();
		}
	}

	/**
	 * Only flips the flag and the icon. Every play call checks the flag before it plays a sound.
	 */
	public void clickSoundButton() {
		if (isSoundMuted) {
			isSoundMuted = false;
			buttonSoundControl.sprite = soundOnSpriteControl;
		} else {
			isSoundMuted = true;
			buttonSoundControl.sprite = soundOffSpriteControl;
		}
	}

	/**
	 * Ignored until the ball has been launched, so pausing before the first tap does nothing.
	 * onPause calls this when the activity leaves the foreground.
	 */
	public void pause() {
		if (gameState == PLAYING_GAME_STATE && !isGameNotStartedState) {
			isGamePauseState = true;
			stopMusic();
		}
	}

	/**
	 * Resuming clears firstTimerUpdateRemoved, so the stale interval covering the pause is dropped
	 * from the time.
	 */
	public void clickPauseButton() {
		if (gameState == PLAYING_GAME_STATE)
			if (isGamePauseState) {
				isGamePauseState = false;
				if (!isMusicMuted)
					startMusic();
				firstTimerUpdateRemoved = false;
			} else
				pause();
	}

	public void clickRateButton() {
			// Creating the rate alert dialog
			LayoutInflater inflater = getLayoutInflater();
			View alertLayout = inflater.inflate(
					R.layout.custom_alert_dialog_layout, null);

			// Prepare the alert dialog
			final AlertDialog alertDialog = new AlertDialog.Builder(this)
					.create();

			// Set the custom layout as alert dialog view
			alertDialog.setView(alertLayout);

			// Set whether the dialog is cancelable or not
			alertDialog.setCancelable(false);

			// Close Push button event.
			Button btnClose = alertLayout.findViewById(R.id.btn_close);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});

			// Ok Push button event.
			Button btnOk = alertLayout.findViewById(R.id.btn_ok);
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Open the Play Store
						Uri uri = Uri.parse("market://details?id="
								+ getPackageName());
						Intent goToMarket = new Intent(
								Intent.ACTION_VIEW, uri);
						startActivity(goToMarket);

					} catch (ActivityNotFoundException e) {

						// Something wrong happened
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.unable_to_reach_market),
								Toast.LENGTH_LONG).show();

					} finally {
						alertDialog.dismiss();
					}
				}
			});

			alertDialog.show();
	}

	/**
	 * Renders a screen-sized bitmap by drawing into an off-screen canvas with gameState swapped to
	 * the requested state for the duration of the Draw call. The real state is restored before the
	 * screenshot is handed to ShareControl.
	 */
	public void clickShareButton(int state_to_share) {
		ShareControl sharer = new ShareControl();

		Bitmap screenshot = Bitmap.createBitmap(ScreenWidth(), ScreenHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas();
		canvas.setBitmap(screenshot);
		int temp_state = gameState;
		gameState = state_to_share;
		Draw(canvas);
		gameState = temp_state;

		sharer.share_screenshot(this, screenshot);
	}

	/**
	 * Turns milliseconds into seconds through double division, then adds the suffix string. For
	 * example, 12345 becomes "12.345" and 12000 becomes "12.0" before the suffix.
	 */
	public String convertIntegerToScore(int score) {
		return (score / 1000.0) + getResources().getString(R.string.time_suffix);
	}

	/**
	 * Draws num_circles circles along a row and returns their radius. The radius is the width
	 * divided by num_circles * 1.3, and the circles are spaced 1.5 radii apart and shifted up and
	 * down by a sine of up to 0.35 radius. With a 1080 px width and 6 circles, r is 138 and the
	 * circles sit at x 0, 207, 414 and so on.
	 */
	public int drawBackgroundCloud(Canvas c, int drawndY, int num_circles) {
		int r = (int) (ScreenWidth() / (num_circles * 1.3));
		for (int i = 0; i < num_circles; i++) {
			float x = (float) (r * i * 1.5);
			float y = (float) (drawndY + r + Math.sin(i * num_circles
					* drawndY) * r * 0.35f);
			c.drawCircle(x, y, r, backgroundShader);
		}
		return r;
	}

	/**
	 * Appends a ball 4 percent of the screen width wide, at 70 percent of the height, moving
	 * straight up at 10 dp per update, together with a zero hit count for its matching
	 * infiniteLoopTimer entry. It is centred using the width of ball 0, which has the same size.
	 */
	void addNewBall() {
		ballsArrayControl.add(new InstanceClass (new SpriteControl(BitmapFactory.decodeResource(getResources(),
				R.drawable.ball), ScreenWidth() * .04f), 0, 0, this, false));
		ballsArrayControl.get(ballsArrayControl.size()-1).x = (ScreenWidth() / 2) - (ballsArrayControl.get(0).getWidth() / 2);
		ballsArrayControl.get(ballsArrayControl.size()-1).y = ScreenHeight() * .70f;
		ballsArrayControl.get(ballsArrayControl.size()-1).speedy =-dpToPx(10);
		ballsArrayControl.get(ballsArrayControl.size()-1).speedx = 0;
		infiniteLoopTimer.add(0);
	}

	/**
	 * Paints back to front: the colour fill, the clouds, the full-screen background sprite and the
	 * wall, then the content for the current state. The sound and music buttons come last so they
	 * show on every screen. Because the background sprite is drawn after the clouds, the clouds
	 * only show where that bitmap lets them through.
	 */
	@Override
	public void Draw(Canvas canvas) {
		renderBackground(canvas);

		// These clouds are drawn before the background sprite, so the sprite covers them except
		// where it is transparent.
		smallCloudSpriteControl.draw(canvas, dpToPx(10), topBorder + dpToPx(8));
		bigCloudSpriteControl.draw(canvas, ScreenWidth()
				- bigCloudSpriteControl.getWidth() * 0.75f, topBorder
				+ dpToPx(30));
		backgroundSpriteControl.draw(canvas, 0, 0);

		// draw the brick wall
		for (int x = 0; x < (ScreenWidth() / wallSpriteControl.getWidth()) + 1; x++)
			wallSpriteControl.draw(canvas, wallSpriteControl.getWidth() * x,
					ScreenHeight() - wallSpriteControl.getHeight());

		// Titles are centred using their measured text bounds, with the baseline at three quarters
		// of the top band plus half the text height.
		if (gameState == MENU_GAME_STATE) {
			Rect Title_Paint_bounds = new Rect();
			Title_Paint.getTextBounds(
					getResources().getString(R.string.app_name), 0,
					getResources().getString(R.string.app_name).length(),
					Title_Paint_bounds);
			canvas.drawText(getResources().getString(R.string.app_name),
					ScreenWidth() / 2 - Title_Paint_bounds.width() / 2, topBorder
							* 0.75f + Title_Paint_bounds.height() / 2,
					Title_Paint);
			// display the buttons
			buttonPlayControl.draw(canvas);
			buttonLevelControl.draw(canvas);
			buttonExitControl.draw(canvas);
			buttonRateControl.draw(canvas);
		} else if (gameState == LEVEL_MENU_GAME_STATE) {
			// The level circles were positioned in Start, so drawing only needs to walk the array.
			for (int i = 0; i < levelButtonControl.length; i++)
				levelButtonControl[i].draw(canvas);
			Rect Title_Paint_bounds = new Rect();
			Title_Paint.getTextBounds(getResources().getString(
					R.string.SelectLevel), 0,
					getResources().getString(R.string.SelectLevel).length(),
					Title_Paint_bounds);
			canvas.drawText(
					getResources().getString(R.string.SelectLevel),
					ScreenWidth() / 2 - Title_Paint_bounds.width() / 2, topBorder
							* 0.75f + Title_Paint_bounds.height() / 2,
					Title_Paint);
			buttonExitControl.draw(canvas);
			buttonHomeControl.draw(canvas);
			buttonShareControl.draw(canvas);
		} else if (gameState == PLAYING_GAME_STATE) {

			// draw lives
			for (int i = 0; i <= numberOfLiveLeft; i++)
				lifeSpriteControl.draw(canvas, ScreenWidth()
						- lifeSpriteControl.getWidth() * i * 1.5f, topBorder
						* 0.75f - lifeSpriteControl.getHeight() / 2);

			// draw bricks
			if (bricksMapCurrentLevel != null)
				for (int y = 0; y < bricksMapCurrentLevel[0].length; y++)
					for (int x = 0; x < bricksMapCurrentLevel.length; x++) {
						// The map is indexed [column][row], so bricksMapCurrentLevel[0].length is
						// the row count.
						if (bricksMapCurrentLevel[x][y] != null)
							bricksMapCurrentLevel[x][y].draw(canvas);
					}

			// draw the balls
			for (int i = 0; i < ballsArrayControl.size(); i++)
				ballsArrayControl.get(i).draw(canvas);

			// draw the bat
			batControl.draw(canvas);

			// draw the score board
			Rect Title_Paint_bounds = new Rect();
			// The running time of the current level goes where the title sits on the other
			// screens.
			Title_Paint.getTextBounds(
					convertIntegerToScore(scoreTimes[currentLevel]), 0,
					convertIntegerToScore(scoreTimes[currentLevel]).length(),
					Title_Paint_bounds);
			canvas.drawText(convertIntegerToScore(scoreTimes[currentLevel]),
					ScreenWidth() / 2 - Title_Paint_bounds.width() / 2, topBorder
							* 0.75f + Title_Paint_bounds.height() / 2,
					Title_Paint);

			// draw the state of the game
			if (isGameNotStartedState)
				canvas.drawText(
						getResources().getString(R.string.Tap_to_start),
						ScreenWidth()
								/ 2
								- instruction_Paint.measureText(getResources()
										.getString(R.string.Tap_to_start))
								/ 2,
						ScreenHeight() - wallSpriteControl.getHeight() / 2
								+ instruction_Paint.getTextSize() / 2,
						instruction_Paint);
			else if (isGamePauseState) {
				canvas.drawText(
						getResources().getString(R.string.Paused),
						ScreenWidth()
								/ 2
								- instruction_Paint.measureText(getResources()
										.getString(R.string.Paused)) / 2,
						ScreenHeight() - wallSpriteControl.getHeight() / 2
								+ instruction_Paint.getTextSize() / 2,
						instruction_Paint);
				// The particle effect only appears on the paused screen.
				particle.draw(canvas, ScreenWidth() / 2, ScreenHeight() / 2);
			} else
				canvas.drawText(
						getResources().getString(R.string.slide_here),
						ScreenWidth()
								/ 2
								- instruction_Paint.measureText(getResources()
										.getString(R.string.slide_here)) / 2,
						ScreenHeight() - wallSpriteControl.getHeight() / 2
								+ instruction_Paint.getTextSize() / 2,
						instruction_Paint);

			// display the buttons in play mode
			buttonPauseControl.draw(canvas);

		} else if (gameState == GAME_OVER_GAME_STATE) {
			// Lives above zero mean gameOver was reached by clearing the level, so the passed
			// title and score cup are shown.
			if (numberOfLiveLeft > 0) {
				Rect Title_Paint_bounds = new Rect();
				Title_Paint.getTextBounds(
						getResources().getString(R.string.Level_passed), 0,
						getResources().getString(R.string.Level_passed)
								.length(), Title_Paint_bounds);
				canvas.drawText(
						getResources().getString(R.string.Level_passed),
						ScreenWidth() / 2 - Title_Paint_bounds.width() / 2,
						topBorder * 0.75f + Title_Paint_bounds.height() / 2,
						Title_Paint);
				scoreCupSpriteControl.draw(canvas, ScreenWidth() / 2
						- scoreCupSpriteControl.getWidth() / 2,
						(float) (ScreenHeight() * 0.3));
			} else {
				Rect Title_Paint_bounds = new Rect();
				Title_Paint.getTextBounds(
						getResources().getString(R.string.game_over), 0,
						getResources().getString(R.string.game_over).length(),
						Title_Paint_bounds);
				canvas.drawText(
						getResources().getString(R.string.game_over),
						ScreenWidth() / 2 - Title_Paint_bounds.width() / 2,
						topBorder * 0.75f + Title_Paint_bounds.height() / 2,
						Title_Paint);
				gameOverSpriteControl.draw(canvas, ScreenWidth() / 2
						- gameOverSpriteControl.getWidth() / 2,
						(float) (ScreenHeight() * 0.25));
			}
			// The time is shown at 55 percent of the height in both outcomes.
			canvas.drawText(convertIntegerToScore(scoreTimes[currentLevel]), ScreenWidth()
					/ 2 - 
					GameOver_score_Paint.measureText(convertIntegerToScore(
							scoreTimes[currentLevel])) / 2,
					(float) (ScreenHeight() * 0.55), GameOver_score_Paint);
			buttonHomeControl.draw(canvas);
			buttonReplayControl.draw(canvas);
			buttonNextControl.draw(canvas);
		}

		buttonSoundControl.draw(canvas);
		buttonMusicControl.draw(canvas);

		// Called after everything else, so whatever the base class draws lies on top of this
		// frame.
		super.Draw(canvas);
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Pauses a running round and stops its music when the activity leaves the foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		pause();

	}

	/**
	 * Releases the sound pool and the media player, so neither can be used after this.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		soundControl.release();
		musicControl.release();
	}

	/**
	 * Fills the whole canvas with one colour first, so nothing from the previous frame shows
	 * through.
	 */
	public void renderBackground(Canvas c) {
		c.drawColor(getResources().getColor(R.color.blue));
	}
}
