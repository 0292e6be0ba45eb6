// Stand-in for Google Play Games' API: no Play Games service here; each call refuses a client that is not connected.
package com.google.android.gms.games;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	private static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
	}

	public static class Leaderboards {
		/**
		 * This stub only checks the connection and sends nothing, whereas Play Games also submits
		 * the score to the leaderboard.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
		}
	}

	public static class Achievements {
		public static void unlock(GoogleApiClient client, String achievementId) {
			checkConnected(client);
		}
	}

	public static class Requests {
		public static Intent getSendIntent(GoogleApiClient client, int type, byte[] data, int lifetimeDays, Bitmap icon, String description) {
			checkConnected(client);
			Intent intent = new Intent();
			intent.putExtra("type", type);
			intent.putExtra("data", data);
			intent.putExtra("lifetimeDays", lifetimeDays);
			intent.putExtra("icon", icon);
			intent.putExtra("description", description);
			return intent;
		}
	}
}
