/*
 * Robolectric test of the premium purchase. A refused purchase leaves premium off in both the
 * application and the stored settings, and a paid one turns both on. After the application
 * restarts, the game activity shows neither the ad bar nor an interstitial. The After hook resets
 * billing to unpaid so later tests start unpaid.
 */
package com.zenratro.flappytrex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.vending.billing.InAppBilling;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

	@After
	public void unpaid() {
		InAppBilling.setPaid(false);
	}

	/**
	 * Builds a fresh PurchaseActivity and clicks the first child of its content root, which serves
	 * as the buy button.
	 */
	private static void buy() {
		PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
		((android.view.ViewGroup) purchase.findViewById(android.R.id.content)).getChildAt(0).performClick();
	}

	@Test
	public void premiumIsSetOnlyByAConfirmedPurchaseAndThenTheGameShowsNoAds() {
		TrexrunApplication app = (TrexrunApplication) RuntimeEnvironment.getApplication();
		// A stored run count of 1 moves the app past its first run, where ads are already off.
		// This way the final ad checks depend on premium alone.
		new SettingsManager(app).setRunCount(1);
		app.onCreate();

		buy(); // the billing stand-in answers unpaid
		assertEquals("The purchase did not go through.", ShadowToast.getTextOfLatestToast());
		assertFalse(app.getPremium());
		assertFalse(new SettingsManager(app).getPremium());

		InAppBilling.setPaid(true);
		buy();
		assertTrue(app.getPremium());
		assertTrue(new SettingsManager(app).getPremium());

		app.onCreate(); // the next start loads it
		TrexGame game = Robolectric.buildActivity(TrexGame.class).setup().get();
		assertEquals(View.GONE, game.findViewById(R.id.adoptbar).getVisibility());
		assertNull(ReflectionHelpers.getField(game, "mInterstitialAd"));
	}
}
