// Stand-in for BaseGameUtils' GBaseGameActivity: no Play Games service here; sign-in fails when the activity starts.
package com.google.example.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

import org.andengine.ui.activity.SimpleLayoutGameActivity;

public abstract class GBaseGameActivity extends SimpleLayoutGameActivity {
	protected GameHelper mHelper = new GameHelper();

	@Override
	protected void onStart() {
		super.onStart();
		// Always fails here. The real helper tries to connect and calls back with success or
		// failure later.
		onSignInFailed();
	}

	protected boolean isSignedIn() {
		return mHelper.isSignedIn();
	}

	protected GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
