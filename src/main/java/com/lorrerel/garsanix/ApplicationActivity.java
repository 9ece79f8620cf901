/*
 * Base activity whose onCreate applies UtilityAct's window-feature request for each subclass that
 * calls super.onCreate.
 */
package com.lorrerel.garsanix;

import android.app.Activity;
import android.os.Bundle;

import com.lorrerel.garsanix.util.UtilityAct;

public class ApplicationActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		UtilityAct.uaRequestWindowFeature(this);
		
	}
}
