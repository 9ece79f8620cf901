/*
 * Stores the sound and music flags in the private preferences file "MyPrefs" and mirrors them into
 * static fields on MenuActivity. The getters copy the stored values into those fields, and the
 * setters update the field and the file together.
 */
package com.lorrerel.garsanix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrerel.garsanix.MenuActivity;

public class GameSharedPref {

	SharedPreferences sharedPref;
	SharedPreferences.Editor editor;

	public final String PREFS_NAME = "MyPrefs";

	public GameSharedPref(Context context) {
		sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// One editor is kept and reused by both setters.
		editor = sharedPref.edit();
	}

	/**
	 * Loads the stored flag into MenuActivity; it is true when the key has never been stored.
	 */
	public void gspGetIsSound() {
		MenuActivity.isSound = sharedPref.getBoolean("isSound", true);
	}

	public void gspGetIsMusic() {
		// Like isSound, this defaults to true when the key has never been stored.
		MenuActivity.isMusic = sharedPref.getBoolean("isMusic", true);
	}

	public void gspSetSound(boolean value) {
		MenuActivity.isSound = value;
		editor.putBoolean("isSound", value);
		// commit writes synchronously, and its boolean result is ignored.
		editor.commit();
	}

	public void gspSetMusic(boolean value) {
		MenuActivity.isMusic = value;
		editor.putBoolean("isMusic", value);
		editor.commit();
	}
}
