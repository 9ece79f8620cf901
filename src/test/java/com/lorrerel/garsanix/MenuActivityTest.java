/*
 * Drives the menu activity under Robolectric, starting it from the package's launcher intent, and
 * checks its buttons, the animation on play, background music, the click sound, the help dialog,
 * exit and back, and which game state each game button opens. setUp registers host media before
 * each test, and every test then goes through launch. The music and clickPlayed helpers read
 * private fields by reflection through TestSupport.field. The saved "MyPrefs" flags isMusic and
 * isSound switch the sounds off, and the music player follows the activity's stop, resume and
 * destroy.
 */
package com.lorrerel.garsanix;

import static com.lorrerel.garsanix.TestSupport.eventually;
import static com.lorrerel.garsanix.TestSupport.field;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.widget.Button;

import garsanix.nxn.brickbreaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	Application app;

	@Before
	public void setUp() {
		// Must run before any launch: the activity creates its MediaPlayer during setup, and
		// without host media info that player would be null.
		TestSupport.hostMedia();
		app = RuntimeEnvironment.getApplication();
	}

	/** Starts the app as Android does: the manifest's launcher intent. */
	ActivityController<MenuActivity> launch() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails here if the manifest's launcher entry stops naming MenuActivity, rather than later
		// in an unrelated assertion.
		assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MenuActivity.class, launch).setup();
	}

	MediaPlayer music(MenuActivity menu) throws Exception {
		// The player is a field of the object held in mMusicBgroundCtrl, so two levels are read:
		// the public field, then the private one found by walking superclasses.
		return (MediaPlayer) field(menu.mMusicBgroundCtrl, "mediaPlayer");
	}

	boolean clickPlayed() throws Exception {
		// mSoundCtrl is read from MenuActivity itself, with no instance, and the shadow of its
		// SoundPool records which resource ids were played.
		return shadowOf((SoundPool) field(MenuActivity.mSoundCtrl, "mSoundPool"))
				.wasResourcePlayed(R.raw.click_click);
	}

	@Test
	public void launcherOpensTheMenuWithButtonsZoomMusicAndClickSound() throws Exception {
		MenuActivity menu = launch().get();
		for (int id : new int[] { R.id.play, R.id.setting, R.id.help, R.id.top10, R.id.exit }) {
			Button button = menu.findViewById(id);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertTrue(button.getText().length() > 0);
		}
		assertNotNull(menu.findViewById(R.id.play).getAnimation());
		assertTrue(music(menu).isPlaying());
		menu.findViewById(R.id.help).performClick();
		// The click plays on another thread, so this polls for about a second; a reflection
		// failure counts as not played yet.
		assertTrue(eventually(() -> {
			try {
				return clickPlayed();
			} catch (Exception e) {
				return false;
			}
		}));
	}

	@Test
	public void savedOffPreferencesKeepMusicAndClicksSilent() throws Exception {
		// commit writes synchronously, so the off values are stored before the activity reads them
		// at creation.
		app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
				.putBoolean("isMusic", false).putBoolean("isSound", false).commit();
		MenuActivity menu = launch().get();
		assertFalse(music(menu).isPlaying());
		menu.findViewById(R.id.help).performClick();
		assertFalse(clickPlayed());
	}

	MainGameGarsaNixActivity openGameWith(int buttonId) throws Exception {
		MenuActivity menu = launch().get();
		menu.findViewById(buttonId).performClick();
		// Robolectric records the started intent but does not start it, so the game activity is
		// built here from that intent, extras included.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(MainGameGarsaNixActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(MainGameGarsaNixActivity.class, started).setup().get();
	}

	@Test
	public void playOpensANewGameSettingAndTop10OpenLevelSelect() throws Exception {
		MainGameGarsaNixActivity game = openGameWith(R.id.play);
		assertEquals(game.PLAYING_GAME_STATE, game.gameState);
		assertTrue(game.isGameNotStartedState);
		assertNotNull(game.bricksMapCurrentLevel);
		for (int id : new int[] { R.id.setting, R.id.top10 }) {
			// Each pass launches a fresh menu and a fresh game activity.
			game = openGameWith(id);
			assertEquals(game.LEVEL_MENU_GAME_STATE, game.gameState);
			assertFalse(game.levelButtonControl[0].islocked);
		}
	}

	@Test
	public void helpShowsHowToPlay() throws Exception {
		MenuActivity menu = launch().get();
		menu.findViewById(R.id.help).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(menu.getString(R.string.help), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void exitAndBackCloseTheMenu() throws Exception {
		MenuActivity menu = launch().get();
		menu.findViewById(R.id.exit).performClick();
		assertTrue(menu.isFinishing());
		// A second menu is launched because the first is already finishing after exit.
		menu = launch().get();
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void musicFollowsStopResumeAndDestroy() throws Exception {
		ActivityController<MenuActivity> controller = launch();
		MenuActivity menu = controller.get();
		MediaPlayer player = music(menu);
		controller.pause().stop();
		assertFalse(player.isPlaying());
		controller.restart().start().resume();
		assertTrue(player.isPlaying());
		controller.pause().stop().destroy();
		// The player reference was taken before destroy, so its shadow can still show that it
		// reached END after the controller field was cleared.
		assertNull(menu.mMusicBgroundCtrl);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
