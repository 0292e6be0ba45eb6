/*
 * Robolectric tests of the utils package. FontUtils sets the Oswald font down a nested view tree.
 * ArrayList2D grows to fit writes past its size and returns null outside its data. SharingUtils
 * refuses a Google+ gift request when signed out and falls back to the Facebook web sharer.
 */
package com.zenratro.flappytrex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.example.games.basegameutils.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void customFontIsSetOnEveryTextViewUnderTheView() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		LinearLayout inner = new LinearLayout(activity);
		TextView text = new TextView(activity);
		Button button = new Button(activity);
		root.addView(text);
		root.addView(inner);
		inner.addView(button);
		FontUtils.setCustomFont(activity, root, FontUtils.FONT_OSWALD);
		// The button sits one layout deeper than the text view, so it proves the font is applied
		// recursively, and a Button counts because it is a TextView.
		for (TextView view : new TextView[] { text, button }) {
			Typeface typeface = view.getTypeface();
			assertNotEquals(Typeface.DEFAULT, typeface);
			assertEquals("fonts/Oswald-Regular.ttf", shadowOf(typeface).getFontDescription().getFamilyName());
		}
	}

	@Test
	public void arrayList2DStoresByRowAndColumnAndGrows() {
		// Starts as 1 by 1. Writing at row 2, column 3 grows it to 3 rows, with 4 columns in row
		// 2.
		ArrayList2D<String> grid = new ArrayList2D<>(1, 1);
		grid.setData(0, 0, "a");
		grid.setData(2, 3, "b");
		assertEquals("a", grid.get(0, 0));
		assertEquals("b", grid.get(2, 3));
		assertEquals(3, grid.getNumRows());
		assertEquals(4, grid.getNumCols(2));
		grid.set(0, 2, "c");
		assertEquals("c", grid.get(0, 2));
		// Cells never written read as null rather than throwing, whether inside the grown grid or
		// beyond it.
		assertNull(grid.get(1, 0));
		assertNull(grid.get(5, 5));
	}

	@Test
	public void giftRequestNeedsSignIn() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A new GameHelper is never signed in, so the share shows the sign-in toast and starts
		// nothing.
		GameHelper gameHelper = new GameHelper();
		SharingUtils.shareToGplusBuddy(gameHelper.getApiClient(), gameHelper, activity);
		assertEquals("You need to be signed in!!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void facebookShareFallsBackToTheWebSharerWithoutTheApp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// No Facebook app resolves under Robolectric, so the share opens the web sharer URL
		// through a view intent.
		SharingUtils.shareTrexRunToFacebook(activity);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=com.zenratro.flappytrex"), intent.getData());
	}
}
