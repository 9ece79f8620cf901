// Stand-in for the ad service's InterstitialAd: it keeps its unit id, request and listener, and
// serves no ad, so nothing loads and isLoaded() stays false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	String adUnitId;
	AdRequest lastRequest;
	AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		lastRequest = request;
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
