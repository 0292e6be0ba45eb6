// Stand-in for Google Play services' ad listener: no ad service here; callers override onAdLoaded and onAdClosed.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
