// Stand-in for Google Play services' interstitial ad: no ad service here; loading succeeds and showing closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// Loaded at once here, while the real ad loads later and may fail.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void show() {
		// Closes at once here. The real ad calls onAdClosed only when the user dismisses it.
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
