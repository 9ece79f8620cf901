package com.lorrerel.garsanix.component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Integer scores kept in SharedPreferences, one per key.
 */
public class SingleScoreControl {
	SharedPreferences scores;

	public SingleScoreControl(Context context) {
		scores = context.getSharedPreferences("SingleScore", Context.MODE_PRIVATE);
	}

	public void save_localscore_simple(int value, String key) {
		scores.edit().putInt(key, value).commit();
	}

	/**
	 * Stores the value only when the key holds nothing yet or the value is better: higher when
	 * higherIsBetter, else lower.
	 */
	public void save_localscore_simple(int value, String key, boolean higherIsBetter) {
		int old = load_localscore_simple(key);
		if (!scores.contains(key) || (higherIsBetter ? value > old : value < old))
			save_localscore_simple(value, key);
	}

	/** The stored value, 0 when there is none. */
	public int load_localscore_simple(String key) {
		return scores.getInt(key, 0);
	}
}
