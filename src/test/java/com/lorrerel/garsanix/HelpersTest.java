/*
 * Robolectric tests of the preference, sound, music and display helpers, each built straight on
 * the application without the game screen. The sound and music flags are static fields on
 * MenuActivity. GameSharedPref fills them and SoundCtrl reads them, so the tests set them by hand
 * before checking.
 */
package com.lorrerel.garsanix;

import static com.lorrerel.garsanix.TestSupport.eventually;
import static com.lorrerel.garsanix.TestSupport.field;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.media.SoundPool;

import garsanix.nxn.brickbreaker.R;

import com.lorrerel.garsanix.sounds.MusicBgroundCtrl;
import com.lorrerel.garsanix.sounds.MusicWarnCtrl;
import com.lorrerel.garsanix.sounds.SoundCtrl;
import com.lorrerel.garsanix.util.GameSharedPref;
import com.lorrerel.garsanix.util.LinkGameConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	Application app;

	@Before
	public void setUp() {
		TestSupport.hostMedia();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void sharedPrefReadsAndWritesTheMenuFlags() {
		GameSharedPref pref = new GameSharedPref(app);
		pref.gspGetIsMusic();
		pref.gspGetIsSound();
		assertTrue(MenuActivity.isMusic);
		// With nothing stored yet, both flags read as true.
		assertTrue(MenuActivity.isSound);
		pref.gspSetMusic(false);
		pref.gspSetSound(false);
		// The flags are set to true by hand, so false values can only come from the new instance
		// reading what was written.
		MenuActivity.isMusic = MenuActivity.isSound = true;
		pref = new GameSharedPref(app);
		pref.gspGetIsMusic();
		pref.gspGetIsSound();
		assertFalse(MenuActivity.isMusic);
		assertFalse(MenuActivity.isSound);
	}

	@Test
	public void soundEffectsPlayOnlyWhileSoundIsOn() throws Exception {
		SoundCtrl sounds = new SoundCtrl();
		sounds.loadSoundData(app);
		SoundPool pool = (SoundPool) field(sounds, "mSoundPool");
		MenuActivity.isSound = false;
		sounds.wrongClick();
		// While sound is off, wrongClick plays nothing.
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.bad_click));
		MenuActivity.isSound = true;
		sounds.wrongClick();
		// A pool sound may finish loading only later, so the check is retried through eventually.
		assertTrue(eventually(() -> shadowOf(pool).wasResourcePlayed(R.raw.bad_click)));
	}

	@Test
	public void musicPlaysPausesResumesAndReleases() throws Exception {
		MusicBgroundCtrl music = new MusicBgroundCtrl();
		music.loadBgroundMusic(app);
		MediaPlayer player = (MediaPlayer) field(music, "mediaPlayer");
		music.playMusic();
		assertTrue(player.isPlaying());
		// Pause and resume work on the same player field read above.
		music.pauseMusic();
		assertFalse(player.isPlaying());
		music.resumeMusic();
		assertTrue(player.isPlaying());
		music.releaseMusic();
		// Releasing leaves the player in the END state, so it can't be restarted.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		MusicWarnCtrl warning = new MusicWarnCtrl();
		warning.loadMusic(app);
		player = (MediaPlayer) field(warning, "mediaPlayer");
		// repeatWarning starts the warning player, which then follows the same pause, resume and
		// release cycle as the background music.
		warning.repeatWarning();
		assertTrue(player.isPlaying());
		warning.pauseWarning();
		assertFalse(player.isPlaying());
		warning.resumeWarning();
		assertTrue(player.isPlaying());
		warning.release();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void displaySetsScreenSizeScaleAndItemBand() {
		// The display comes from a set-up MenuActivity. SCALE_HEIGHT must equal the screen height
		// divided by 480, and the item sizes are those expected for a 320-wide screen.
		LinkGameConfig.getDisplayScreen(Robolectric.buildActivity(MenuActivity.class).setup().get());
		assertEquals(320, LinkGameConfig.SCREENWIDTH);
		assertEquals(0.4f, LinkGameConfig.SCALE_WIDTH, 1e-6);
		assertEquals(LinkGameConfig.SCREENHEIGHT / 480f, LinkGameConfig.SCALE_HEIGHT, 1e-6);
		assertEquals(45, LinkGameConfig.ITEM_WIDTH);
		assertEquals(52, LinkGameConfig.ITEM_HEIGHT);
	}
}
