// Stand-in for Google Play services' API client: no Play services here, so it never connects.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	/**
	 * Always false here. The real client reports its actual connection.
	 */
	public boolean isConnected() {
		return false;
	}
}
