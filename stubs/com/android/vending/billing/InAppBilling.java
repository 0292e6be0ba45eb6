// Stand-in for the store's in-app billing service: answers unpaid unless a test calls setPaid(true).
package com.android.vending.billing;

public class InAppBilling {
	private static boolean paid;

	public static void setPaid(boolean paid) {
		InAppBilling.paid = paid;
	}

	public static boolean purchase(String sku) {
		return paid;
	}
}
