/*
 * Makes an activity full screen with no title bar; requestWindowFeature must run before the
 * content view is set.
 */
package com.lorrerel.garsanix.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class UtilityAct {
	public static void uaRequestWindowFeature(Activity act){
		act.requestWindowFeature(Window.FEATURE_NO_TITLE);
		act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
