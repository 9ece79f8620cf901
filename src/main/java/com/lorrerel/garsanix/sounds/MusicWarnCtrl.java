/*
 * Plays the warning track at 0.7 volume and loops it through a single MediaPlayer. loadMusic must
 * run before any other call.
 */
package com.lorrerel.garsanix.sounds;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import garsanix.nxn.brickbreaker.R;

public class MusicWarnCtrl {
	MediaPlayer mediaPlayer;

	public MusicWarnCtrl() {

	}

	public void loadMusic(Context context) {
		mediaPlayer = MediaPlayer.create(context, R.raw.busy);
		mediaPlayer.setVolume(0.7f, 0.7f);
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				repeatWarning();
			}
		});
	}

	/**
	 * Always seeks to 0 and starts, even while playing, and the completion listener calls it to
	 * loop the track.
	 */
	public void repeatWarning() {
		mediaPlayer.seekTo(0);
		mediaPlayer.start();
	}

	public void pauseWarning() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	public void resumeWarning() {
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	/**
	 * The field still refers to the released player, so loadMusic must run again before further
	 * use.
	 */
	public void release() {
		mediaPlayer.release();
	}
}
