/*
 * Robolectric tests that drive the TrexGame activity end to end. They launch it, advance the main
 * looper's clock to run game updates, tap the render view at scene coordinates and read private
 * game state by reflection. The helpers share the game field that launch sets, so they only work
 * after a launch, and a relaunch replaces it. Sounds are checked through log lines tagged Sound,
 * stored results through GameDbAdapter and SettingsManager, and ads, sharing and dialogs through
 * Robolectric shadows.
 */
package com.zenratro.flappytrex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;
import com.zenratro.flappytrex.sprites.Cactus;
import com.zenratro.flappytrex.sprites.Cloud;
import com.zenratro.flappytrex.sprites.Dinosor;
import com.zenratro.flappytrex.sprites.Obstacle;
import com.zenratro.flappytrex.sprites.SkyObject;

import java.time.Duration;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TrexGameTest {

	private TrexGame game;

	/**
	 * Stores the new activity in game for the other helpers, then runs 100 ms of looper time so
	 * the first updates have happened.
	 */
	private TrexGame launch() {
		game = Robolectric.buildActivity(TrexGame.class).setup().get();
		tick(100);
		return game;
	}

	private static void tick(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The generic return type lets the caller's assignment choose the type, so a wrong type fails
	 * with ClassCastException at the caller.
	 */
	private <T> T field(String name) {
		return ReflectionHelpers.getField(game, name);
	}

	private static int camera(String name) {
		return ReflectionHelpers.getStaticField(TrexGame.class, name);
	}

	// A tap on the render view, at scene (camera) coordinates
	private void touch(float cameraX, float cameraY) {
		View view = game.findViewById(R.id.SurfaceViewId);
		// Scales scene coordinates to view pixels by view size over camera size. For example, with
		// a camera 800 wide and a view 400 wide, cameraX 100 lands at x 50.
		float x = cameraX * view.getWidth() / camera("CAMERA_WIDTH");
		float y = cameraY * view.getHeight() / camera("CAMERA_HEIGHT");
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	private void touchSky() {
		touch(camera("CAMERA_WIDTH") / 2, camera("SCENE_TOPY") + 20);
	}

	private void startRun() {
		// The 1.5 s wait covers the start jump and the slide to x 50 that the start-button test
		// times.
		touch(camera("CAMERA_WIDTH") / 2, camera("SCENE_BOTY") + 50); // the start button
		tick(1500);
	}

	private void runUntilCrash() {
		// Polls every 50 ms for at most 200 polls, which is 10 s of game time, then fails if no
		// collision happened.
		for (int i = 0; i < 200 && !(Boolean) field("hasCollided"); i++)
			tick(50);
		assertTrue((Boolean) field("hasCollided"));
	}

	private String scoreText() {
		return ((Text) field("mScoreText")).getText().toString();
	}

	private Dinosor dino() {
		return field("dinosor");
	}

	private Entity foreground() {
		// The foreground layer is the scene's child at index 1. Tests detach a button from it to
		// prove the button was attached.
		return (Entity) ((Scene) field("scene")).getChildByIndex(1);
	}

	private static int soundsPlayed(String asset) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound"))
			if (item.msg.equals("play mfx/" + asset)) count++;
		return count;
	}

	private TrexrunApplication app() {
		return (TrexrunApplication) RuntimeEnvironment.getApplication();
	}

	@Test
	public void launchShowsTheStartScreenWithTheSavedHighScoreAndCountsTheRun() {
		// With 42 and 7 saved, the start screen must show the maximum, 42, padded to five digits.
		GameDbAdapter db = new GameDbAdapter(app()).open();
		db.saveGame(42);
		db.saveGame(7);
		launch();
		assertEquals("HI 00042  00000", scoreText());
		assertTrue(foreground().detachChild((Entity) field("gameStartButt")));
		assertEquals(0, dino().getX(), 1);
		assertEquals(1, app().getRunCount());
		assertEquals(1, new SettingsManager(app()).getRunCount());
		// first run: no ads
		assertEquals(View.GONE, game.findViewById(R.id.adoptbar).getVisibility());
		assertNull(field("mInterstitialAd"));
	}

	@Test
	public void runCountIsReloadedWhenTheAppStartsAgain() {
		launch();
		// Clearing the in-memory count and calling onCreate again proves the count comes back from
		// the settings table as the stored 1.
		app().setRunCount(0);
		app().onCreate();
		assertEquals(1, app().getRunCount());
		launch();
		assertEquals(2, app().getRunCount());
	}

	@Test
	public void startButtonJumpsTheDinoSlidesItInAndScrollsTheRoad() {
		launch();
		float groundY = dino().getY();
		touch(camera("CAMERA_WIDTH") / 2, camera("SCENE_BOTY") + 50);
		tick(200);
		// 200 ms after the tap the dino is more than 20 units above its ground y, so it is
		// mid-jump.
		assertTrue(dino().getY() < groundY - 20);
		tick(1300);
		assertEquals(50, dino().getX(), 1);
		assertEquals(groundY, dino().getY(), 1);
		// The parallax value is read 500 ms apart, and a smaller later value means the road is
		// scrolling.
		float road = ReflectionHelpers.getField(field("autoParallaxBackground"), "mParallaxValue");
		tick(500);
		float roadLater = ReflectionHelpers.getField(field("autoParallaxBackground"), "mParallaxValue");
		assertTrue(roadLater < road);
		assertFalse(scoreText().endsWith("00000"));
	}

	@Test
	public void touchJumpsOnlyFromTheGroundWithTheJumpSound() {
		launch();
		startRun();
		float groundY = dino().getY();
		touchSky();
		tick(100);
		float airY = dino().getY();
		assertTrue(airY < groundY - 20);
		assertEquals(1, soundsPlayed("game_jump.ogg"));
		touchSky(); // in the air: no second jump
		tick(50);
		assertEquals(1, soundsPlayed("game_jump.ogg"));
		// After another second the jump has ended, so the next touch jumps again and the count
		// reaches 2.
		tick(1000);
		assertEquals(groundY, dino().getY(), 1);
		touchSky();
		tick(100);
		assertEquals(2, soundsPlayed("game_jump.ogg"));
	}

	@Test
	public void cloudsComeFromTheSecondSecondAndCactiFromTheThird() {
		launch();
		startRun();
		List<SkyObject> skyObjects = field("skyObjects");
		List<Obstacle> obstacles = field("obstacles");
		// Each extra second of looper time moves totalElapsedTime on: under 2 s nothing is in the
		// sky, under 3 s a cloud exists but no obstacle, and then a cactus appears.
		tick(1000);
		assertTrue((Float) field("totalElapsedTime") < 2);
		assertTrue(skyObjects.isEmpty());
		tick(1000);
		assertTrue(skyObjects.get(0) instanceof Cloud);
		assertTrue((Float) field("totalElapsedTime") < 3);
		assertTrue(obstacles.isEmpty());
		tick(1000);
		assertTrue(obstacles.get(0) instanceof Cactus);
	}

	@Test
	public void animatedObstaclesComeOnlyOnceAchievementsAllow() {
		launch();
		List<Obstacle> obstacles = field("obstacles");
		// Calling addNewObstacle 100 times gives the random choice many draws. With no
		// achievements, every draw must be a cactus.
		for (int i = 0; i < 100; i++)
			ReflectionHelpers.callInstanceMethod(game, "addNewObstacle");
		for (Obstacle obstacle : obstacles)
			assertTrue(obstacle instanceof Cactus);

		// With 5 achievements stored, at least one of 100 new obstacles after the relaunch must be
		// something other than a cactus.
		new SettingsManager(app()).setAchievementCount(5);
		launch();
		obstacles = field("obstacles");
		for (int i = 0; i < 100; i++)
			ReflectionHelpers.callInstanceMethod(game, "addNewObstacle");
		boolean animated = false;
		for (Obstacle obstacle : obstacles)
			animated |= !(obstacle instanceof Cactus);
		assertTrue(animated);
	}

	@Test
	public void scoreGrowsAndAt100PlaysTheMilestoneLevelsUpAndSavesTheAchievement() {
		launch();
		startRun();
		tick(500);
		String early = scoreText();
		// The HI part and padding are equal, so this string comparison holds when the current
		// score's digits exceed 00002.
		assertTrue(early.compareTo("HI 00000  00002") > 0);
		// Jumping game time to 12.4 s and running 150 ms pushes the score past 100, the first
		// milestone.
		ReflectionHelpers.setField(game, "totalElapsedTime", 12.4f);
		tick(150);
		assertEquals(1, soundsPlayed("game_milestone.ogg"));
		assertEquals("HI 00000       ", scoreText()); // blinking
		assertEquals(1, (int) (Integer) field("gameLevel"));
		assertEquals(1, new SettingsManager(app()).getAchievementCount());
		// signed out: Play Games refuses the unlock and the game goes on
		assertFalse((Boolean) field("hasCollided"));
	}

	@Test
	public void achievementTwoAt200AndLevelsOnlyRiseEvenWhenABonusJumpsAMilestone() {
		launch();
		startRun();
		// Jumps to 12.4 s and then 24.9 s cross 100 and then 200, giving two stored achievements.
		ReflectionHelpers.setField(game, "totalElapsedTime", 12.4f);
		tick(150);
		ReflectionHelpers.setField(game, "totalElapsedTime", 24.9f);
		tick(150);
		assertEquals(2, new SettingsManager(app()).getAchievementCount());
		ReflectionHelpers.setField(game, "totalElapsedTime", 74.9f);
		// Level 3 is reached although the score steps over 600, and the later jump to 99.9 s must
		// leave it at 3.
		ReflectionHelpers.setField(game, "extraScore", 2); // with a bonus of 2 the score passes 600 without landing on it
		tick(150);
		assertEquals(3, (int) (Integer) field("gameLevel"));
		ReflectionHelpers.setField(game, "totalElapsedTime", 99.9f);
		tick(150);
		assertEquals(3, (int) (Integer) field("gameLevel"));
	}

	@Test
	public void crashEndsTheRunSavesTheScoreAndShowsTheNewHighScore() {
		launch();
		startRun();
		runUntilCrash();
		// The score is checked as the games table maximum, as the settings high score, and in both
		// places of the score text, because it is the new best.
		int score = field("currentScore");
		assertTrue(score > 0);
		assertEquals(5, dino().getCurrentTileIndex());
		assertTrue(foreground().detachChild((Entity) field("gameOverButt")));
		assertEquals(1, soundsPlayed("game_over.ogg"));
		assertEquals(score, new GameDbAdapter(app()).open().getHighScore());
		assertEquals(score, new SettingsManager(app()).getHighScore());
		String hi = String.format("%05d", score);
		assertEquals("HI " + hi + "  " + hi, scoreText());
		assertEquals(View.VISIBLE, game.findViewById(R.id.sharebutt_container).getVisibility());
	}

	@Test
	public void gameOverButtonStartsANewRunFromZero() {
		launch();
		startRun();
		runUntilCrash();
		// The crashed dino is kept to prove the restart builds a new one. A touch 10 units inside
		// the game over button restarts.
		Dinosor crashed = dino();
		float x = ((Entity) field("gameOverButt")).getX();
		float y = ((Entity) field("gameOverButt")).getY();
		touch(x + 10, y + 10);
		tick(100);
		assertNotSame(crashed, dino());
		assertFalse((Boolean) field("hasCollided"));
		assertEquals(0, (int) (Integer) field("currentScore"));
		assertTrue(((List<?>) field("obstacles")).isEmpty());
		assertEquals(View.GONE, game.findViewById(R.id.sharebutt_container).getVisibility());
		touchSky(); // starts the new run
		tick(2000);
		assertEquals(50, dino().getX(), 1);
		// The current score is a single digit here, so the text ends in four zeros and that digit.
		assertTrue(scoreText().endsWith("  0000" + (Integer) field("currentScore")));
		runUntilCrash(); // the next game over shows a live button again
		assertFalse(((Entity) field("gameOverButt")).isDisposed());
		assertTrue(foreground().detachChild((Entity) field("gameOverButt")));
	}

	private static void installSharer(String packageName) {
		// Registers an activity answering plain-text ACTION_SEND for the package, so the game sees
		// that app as installed.
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".ShareActivity";
		info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, info);
	}

	@Test
	public void twitterSharesTheCroppedScreenshotOfTheScore() {
		installSharer("com.twitter.android");
		launch();
		assertEquals(View.GONE, game.findViewById(R.id.fbsharebutt).getVisibility());
		startRun();
		runUntilCrash();
		game.findViewById(R.id.twsharebutt).performClick();
		Intent tweet = shadowOf(game).getNextStartedActivity();
		assertEquals("com.twitter.android", tweet.getPackage());
		assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).startsWith("I scored " + field("currentScore") + " on Flappy T-Rex!"));
		Uri screenshot = tweet.getParcelableExtra(Intent.EXTRA_STREAM);
		// The image has the render view's width but less height, which shows the screenshot was
		// cropped.
		Bitmap bmp = BitmapFactory.decodeFile(screenshot.getPath());
		View view = game.findViewById(R.id.SurfaceViewId);
		assertEquals(view.getWidth(), bmp.getWidth());
		assertTrue(bmp.getHeight() < view.getHeight());
	}

	@Test
	public void rateDialogAfterTheSixthGameOpensTheStoreAndDoesNotComeBack() {
		launch();
		startRun();
		// Setting gameCount to 6 makes this crash bring up the rate dialog.
		game.gameCount = 6;
		runUntilCrash();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.rate_butt).performClick();
		assertEquals(Uri.parse("market://details?id=com.zenratro.flappytrex"), shadowOf(game).getNextStartedActivity().getData());
		assertFalse(app().getShowSuggestToFriends());
		assertFalse(new SettingsManager(app()).getShowSuggestToFriends());
		// Showing the dialog directly again reaches its recommend button, which starts a chooser.
		game.showRateDialog();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.recommend_butt).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(game).getNextStartedActivity().getAction());
	}

	@Test
	public void fromTheSecondRunTheInterstitialShowsEveryFourthGameAndReloads() {
		new SettingsManager(app()).setRunCount(1);
		app().onCreate();
		launch();
		assertEquals(View.VISIBLE, game.findViewById(R.id.adoptbar).getVisibility());
		InterstitialAd first = field("mInterstitialAd");
		assertTrue(first.isLoaded());
		startRun();
		// With gameCount 3, this crash is not the fourth game, so the loaded ad stays. The restart
		// and second crash make the fourth game, where showing the ad clears its loaded flag and a
		// newly loaded one replaces it.
		game.gameCount = 3;
		runUntilCrash();
		tick(500);
		assertSame(first, field("mInterstitialAd")); // not the 4th game
		touch(((Entity) field("gameOverButt")).getX() + 10, ((Entity) field("gameOverButt")).getY() + 10);
		tick(100);
		touchSky();
		tick(1500);
		runUntilCrash(); // the 4th game
		tick(500);
		assertFalse(first.isLoaded()); // shown and closed
		InterstitialAd next = field("mInterstitialAd");
		assertNotSame(first, next);
		assertTrue(next.isLoaded());
	}

	@Test
	public void adBarButtonsHideTheAdsOrOpenThePremiumPurchase() {
		new SettingsManager(app()).setRunCount(1);
		app().onCreate();
		launch();
		ViewGroup adoptbar = game.findViewById(R.id.adoptbar);
		// The bar's second child opens the purchase activity, and its first child hides the bar
		// and the banner.
		adoptbar.getChildAt(1).performClick();
		assertEquals(PurchaseActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		adoptbar.getChildAt(0).performClick();
		assertEquals(View.GONE, adoptbar.getVisibility());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void orientationChangeRestartsTheGame() {
		launch();
		Configuration landscape = new Configuration(game.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The test calls onConfigurationChanged directly with a landscape copy of the current
		// configuration. The game answers by starting TrexGame again and finishing itself.
		game.onConfigurationChanged(landscape);
		assertEquals(TrexGame.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}
}
