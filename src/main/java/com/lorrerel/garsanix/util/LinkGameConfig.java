/*
 * Holds static screen sizes, scale factors, item sizes, screen-state codes and the theme path
 * shared across the game. getDisplayScreen overwrites the defaults from the real display, so it
 * should run before the other values are read.
 */
package com.lorrerel.garsanix.util;

import android.app.Activity;

public class LinkGameConfig {
	public static int SCREENWIDTH = 480;
	public static int SCREENHEIGHT = 800;
	public static float SCALE_HEIGHT = 1f;
	public static float SCALE_WIDTH = 1f;
	public static int ITEM_WIDTH = 60;
	public static int ITEM_HEIGHT = 70;
	public static final int MENU = 0;
	public static final int GAMEPLAY = 1;
	public static final int LEVELMENU = 2;
	public static final int GAMEOVER = 3;

	public static int THEME = 1;
	/**
	 * Built once at class load from THEME, so a later change to THEME does not change this path.
	 */
	public static String pathTHEME = "item_pikachu/theme_no_" + THEME + "/";
	public static int[] numberItemThemes = {28,35,36,26,32};
	
	public static void getDisplayScreen(Activity act) {
		SCREENWIDTH = act.getWindowManager().getDefaultDisplay().getWidth();
		SCREENHEIGHT = act.getWindowManager().getDefaultDisplay().getHeight();
		// Scales against an 800 by 480 base; for example, a width of 1280 gives 1.6.
		SCALE_WIDTH = SCREENWIDTH / 800f;
		SCALE_HEIGHT = SCREENHEIGHT / 480f;
		// Item size depends only on height: 720 gives 70 by 80, 300 gives 35 by 40, and 1080 gives
		// 95 by 110.
		if (SCREENHEIGHT >= 320 && SCREENHEIGHT < 600) {
			ITEM_WIDTH = 45;
			ITEM_HEIGHT = 52;
		} else if (SCREENHEIGHT < 320) {
			ITEM_WIDTH = 35;
			ITEM_HEIGHT = 40;
		} else if (SCREENHEIGHT >= 600 && SCREENHEIGHT < 900) {
			ITEM_WIDTH = 70;
			ITEM_HEIGHT = 80;
		} else {
			ITEM_WIDTH = 95;
			ITEM_HEIGHT = 110;
		}
	}

	public static float getScaleWidth() {
		return SCALE_WIDTH;
	}

	public static float getScaleHeight() {
		return SCALE_HEIGHT;
	}

	public static int getCenterX() {
		// Integer division rounds down, so a width of 481 gives 240.
		return SCREENWIDTH / 2;
	}

	public static int getCenterY() {
		return SCREENHEIGHT / 2;
	}
}
