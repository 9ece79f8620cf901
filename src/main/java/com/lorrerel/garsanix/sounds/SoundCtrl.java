/*
 * Loads seven short clips into a SoundPool and plays each one on a new thread. Effects play only
 * when MenuActivity.isSound is set, and the warning plays only when isMusic is set. loadSoundData
 * must run first, since the sound ids stay -1 until then. Every play shares volumeVal, so
 * turnOffSound silences every later play.
 */
package com.lorrerel.garsanix.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import garsanix.nxn.brickbreaker.R;

import com.lorrerel.garsanix.MenuActivity;

public class SoundCtrl {
	SoundPool mSoundPool;
	int badClick = -1;
	int click = -1;
	int finish = -1;
	int goodClick = -1;
	int randomClick = -1;
	int warning_sound = -1;
	int gameoverState = -1;
	// stream id of the playing warning, needed by SoundPool.pause
	volatile int warningStream = 0;
	// false once stopBackgroundWarning runs, so a warning that starts after it pauses itself
	volatile boolean warningWanted = false;
	float volumeVal = 0.5f;
	Context context;
	public SoundCtrl() {

	}

	public void loadSoundData(Context context) {
		this.context=context;
		// At most 3 streams sound at once, and every clip is loaded and played with priority 1.
		mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 100);
		// load returns a sound id at once while the clip decodes in the background.
		badClick = mSoundPool.load(this.context, R.raw.bad_click, 1);
		click = mSoundPool.load(this.context, R.raw.click_click, 1);
		finish = mSoundPool.load(this.context, R.raw.finish_game, 1);
		goodClick = mSoundPool.load(this.context, R.raw.levelup, 1);
		randomClick = mSoundPool.load(this.context, R.raw.random_click, 1);
		gameoverState= mSoundPool.load(this.context, R.raw.game_over, 1);
		warning_sound= mSoundPool.load(this.context, R.raw.busy, 1);
	}

	public void turnOffSound(){
		// Nothing in this class sets volumeVal back above 0.
		volumeVal=0;
	}
	public void playBackgroundWarning() {
		if (MenuActivity.isMusic) {
			// Set before the thread starts. If stopBackgroundWarning runs before the thread calls
			// play, the thread still sees false after play and pauses its own stream.
			warningWanted = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Loop count 0 plays the clip once at normal rate.
					warningStream = mSoundPool.play(warning_sound, volumeVal, volumeVal, 1, 0, 1.0f);
					if (!warningWanted)
						mSoundPool.pause(warningStream);
				}
			}).start();
		}
	}
	public void stopBackgroundWarning(){
		if (MenuActivity.isMusic) {
			warningWanted = false;
			// Pauses the last stored stream id, which is 0 if no warning thread has played yet.
			// That case is covered by warningWanted.
			mSoundPool.pause(warningStream);
		}
	}
	/**
	 * Each effect method follows this pattern: check isSound, then play its clip once on a new
	 * thread.
	 */
	public void wrongClick() {
		if (MenuActivity.isSound) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					mSoundPool.play(badClick, volumeVal, volumeVal, 1, 0, 1.0f);
				}
			}).start();
		}
	}

	public void playGood() {
		if (MenuActivity.isSound) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					mSoundPool.play(goodClick, volumeVal, volumeVal, 1, 0, 1.0f);
				}
			}).start();
		}
	}

	public void gameOverState() {
		if (MenuActivity.isSound) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					mSoundPool.play(gameoverState, volumeVal, volumeVal, 1, 0, 1.0f);
				}
			}).start();
		}
	}

	public void randomClick() {
		if (MenuActivity.isSound) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					mSoundPool.play(randomClick, volumeVal, volumeVal, 1, 0, 1.0f);
				}
			}).start();
		}
	}

	public void playClick() {
		if (MenuActivity.isSound) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					mSoundPool.play(click, volumeVal, volumeVal, 1, 0, 1.0f);
				}
			}).start();
		}
	}

	public void playFinish() {
		if (MenuActivity.isSound) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					mSoundPool.play(finish, volumeVal, volumeVal, 1, 0, 1.0f);
				}
			}).start();
		}
	}
}
