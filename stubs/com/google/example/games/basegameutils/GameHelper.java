// Stand-in for BaseGameUtils' GameHelper: no Play Games service here, so it is never signed in.
package com.google.example.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	private final GoogleApiClient mGoogleApiClient = new GoogleApiClient();

	public boolean isSignedIn() {
		// Always false here. The real helper reports its sign-in state.
		return false;
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}
}
