// Stand-in for the ad service's AdListener: the callbacks a listener may override. The stand-in
// serves no ad, so onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
