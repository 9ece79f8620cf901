// Stand-in for the ad service's AdRequest: a plain request object that nothing sends anywhere.
package com.google.android.gms.ads;

public class AdRequest {

	AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
