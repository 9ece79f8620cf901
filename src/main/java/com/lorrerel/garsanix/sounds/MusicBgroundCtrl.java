/*
 * Holds one MediaPlayer for one of three raw tracks and loops it by restarting from the start each
 * time playback completes. A load method must run before play, pause, resume or release, since
 * each of them uses the player field, and each load replaces that field with a new player.
 */
package com.lorrerel.garsanix.sounds;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import garsanix.nxn.brickbreaker.R;

public class MusicBgroundCtrl {
	MediaPlayer mediaPlayer;

	public MusicBgroundCtrl() {

	}

	public void loadBgroundMusic(Context context) {
		mediaPlayer = MediaPlayer.create(context, R.raw.music);
		mediaPlayer.setVolume(0.2f, 0.2f);
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// When the track ends the player is stopped, so playMusic seeks to 0 and starts
				// again, which repeats the track.
				playMusic();
			}
		});
	}

	public void loadMenuMusic(Context context) {
		mediaPlayer = MediaPlayer.create(context, R.raw.oldbackgroundmusic);
		mediaPlayer.setVolume(0.2f, 0.2f);
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				playMusic();
			}
		});
	}

	public void loadWarningMusic(Context context) {
		mediaPlayer = MediaPlayer.create(context, R.raw.busy);
		// The warning track plays at 0.5 on both channels, louder than the 0.2 used for the other
		// two tracks.
		mediaPlayer.setVolume(0.5f, 0.5f);
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				playMusic();
			}
		});
	}

	/**
	 * Does nothing while playing, and otherwise restarts from the beginning even when paused,
	 * unlike resumeMusic, which continues from the paused position.
	 */
	public void playMusic() {
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
		}
	}

	public void pauseMusic() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	public void resumeMusic() {
		if (!mediaPlayer.isPlaying())
			mediaPlayer.start();
	}

	/**
	 * The field is set to null, so a load method must run again before any other call.
	 */
	public void releaseMusic() {
		mediaPlayer.reset();
		mediaPlayer.release();
		mediaPlayer = null;
	}
}
