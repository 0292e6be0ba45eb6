/*
 * Runs the endless-runner game as an AndEngine activity. The camera is sized from the display,
 * then textures, font and sounds are loaded, and a Box2D scene is built in which a dinosaur sprite
 * jumps over obstacles that scroll in from the right. A per-frame update counts play time, spawns
 * sky objects into the background layer and obstacles into the foreground layer, and turns time
 * plus bonus marks into a score; fixed score milestones raise the level and unlock achievements. A
 * contact listener on the physics world treats ground contacts as landings and obstacle contacts
 * as a crash, which runs gameOver to save the score, show the restart and share buttons and
 * possibly an ad or rate dialog. The flags startButtActive, gameRunning, animRunning and
 * hasCollided are shared by touch handling, update and the contact listener, and they decide which
 * of these may act; skyObjectDied and obstacleDied only raise flags, and the removal happens on
 * the next update frame.
 */
package com.zenratro.flappytrex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GBaseGameActivity;
import com.zenratro.flappytrex.sprites.Bat;
import com.zenratro.flappytrex.sprites.Batman;
import com.zenratro.flappytrex.sprites.Cactus;
import com.zenratro.flappytrex.sprites.Cloud;
import com.zenratro.flappytrex.sprites.Dinosor;
import com.zenratro.flappytrex.sprites.Fire;
import com.zenratro.flappytrex.sprites.Flyingbird;
import com.zenratro.flappytrex.sprites.Obstacle;
import com.zenratro.flappytrex.sprites.Owl;
import com.zenratro.flappytrex.sprites.Rock;
import com.zenratro.flappytrex.sprites.SkyObject;
import com.zenratro.flappytrex.sprites.Superman;
import com.zenratro.flappytrex.sprites.Ufo;
import com.zenratro.flappytrex.sprites.Warrior;
import com.zenratro.flappytrex.sprites.Zombie;
import com.zenratro.flappytrex.utils.SharingUtils;
import com.zenratro.flappytrex.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

/**
 * The whole game loop lives in this activity; getApiClient and isSignedIn, used for leaderboard
 * and achievement calls, are inherited from GBaseGameActivity.
 */
public class TrexGame extends GBaseGameActivity {

	/**
	 * SCENE_TOPY and SCENE_BOTY bracket a band this many camera units tall, and every sprite
	 * position below is laid out against those two values.
	 */
	private static final int SCENE_HEIGHT = 315; // Visible game window including ground and sky
	/**
	 * Compared against newSkyObject in updateSkyObjects, whose random pick only reaches the higher
	 * values as achievementCount grows.
	 */
	public static final int SKYOBJECT_BAT = 0;
	public static final int SKYOBJECT_UFO = 1;
	public static final int SKYOBJECT_OWL = 2;
	public static final int SKYOBJECT_FLYINGBIRD = 3;
	public static final int SKYOBJECT_SUPERMAN = 4;
	/**
	 * Values picked for animated obstacles in addNewObstacle; there OBSTACLE_FIRE and
	 * OBSTACLE_ROCK also serve as the two plain cactus cases of the outer switch, and
	 * OBSTACLE_WARRIOR marks the animated branch.
	 */
	public static final int OBSTACLE_FIRE = 0;
	public static final int OBSTACLE_ROCK = 1;
	public static final int OBSTACLE_WARRIOR = 2;
	public static final int OBSTACLE_ZOMBIE = 3;

	public static final int OBSTACLE_BATMAN = 4;
	/**
	 * Set once in onCreateEngineOptions from the display ratio and read by every layout
	 * calculation afterwards; only a relaunch through onConfigurationChanged recomputes them.
	 */
	private static int CAMERA_WIDTH;
	private static int CAMERA_HEIGHT;
	private static final boolean PORTRAIT = true;
	private static final boolean LANDSCAPE = false;

	/**
	 * In portrait the camera width is fixed at 680, and in landscape it is fixed at 1280; the
	 * other side follows the screen ratio.
	 */
	private static final int REF_CAM_WIDTH = 680;
	private static final int REF_CAM_HEIGHT = 1280;
	private static int SCENE_TOPY; // Scene top y postion in camera 
	private static int SCENE_BOTY; // Scene bottom y postion in camera 
	private static final int PARALLAX_SPEED = 0; //  levelData index of parallax (background movement) speed
	private static final int OBSTACLE_SPEED = 1; //  levelData index of obstacle movement speed
	private static final int DINO_JUMPSPEED = 2; //  levelData index of dino's jump vertical speed
	private static final int ENV_GRAVITY = 3; // levelData index of environment gravity factor
	private static final float skyObjectSpeed  = -100; // sky object movement speed
	/**
	 * The cap counts animated sky objects together with clouds, because both share the skyObjects
	 * list.
	 */
	private static final int MAX_CLOUDS = 6;
	private static final int GAME_START_DINO_POS = 50; //  dino x position once the game has started
	private static final int BG_LAYER = 0;  //  background object layer number
	private static final int FG_LAYER = 1;  //  game object layer number
	private static final long MIN_TIME_TO_SHOW_CLOUD = 2; // elapsed seconds before the first cloud appears
	private static final long MIN_TIME_TO_SHOW_OBSTACLES = 3; //  elapsed seconds before the first obstacle appears
	private static final int SCORE_MULTIPLY = 4;
	/**
	 * Indexed by achievementCount-1 in addAchievement, so the order here must follow the order of
	 * the milestones in updateScore.
	 */
	public static final String[] achievementIds = {   
			"CgkImvKdwoIXEAIQAQ", 
			"CgkImvKdwoIXEAIQAg",
			"CgkImvKdwoIXEAIQAw",
			"CgkImvKdwoIXEAIQBA",
			"CgkImvKdwoIXEAIQBQ",
			"CgkImvKdwoIXEAIQBw",
			"CgkImvKdwoIXEAIQCA",
			"CgkImvKdwoIXEAIQCQ",
			"CgkImvKdwoIXEAIQCg",
			"CgkImvKdwoIXEAIQCw"
		};

	AdRequest adRequest;


	private ITextureRegion mParallaxLayerFront;
	private ITextureRegion mCloudTextureRegion;
	private TiledTextureRegion mTrexTextureRegion;
	private ITextureRegion[] mSmallObstacleTextureRegions;
	private ITextureRegion[] mBigObstacleTextureRegions;
	private ITextureRegion mGameOverTextureRegion;
	private ITextureRegion mGameStartTextureRegion;
	private Font mFont;
	private InterstitialAd mInterstitialAd;
	private Text mScoreText;
	private Sprite gameOverButt, gameStartButt;
	private AutoParallaxBackground autoParallaxBackground; // background scroll layer
	private Dinosor dinosor;
	private PhysicsWorld mPhysicsWorld;
	/**
	 * Passed to getScreenShotUriAndShare to choose which SharingUtils method receives the cropped
	 * screenshot.
	 */
	private int TWITTER=1, GPLUS=2; // Sharing app ids
	private Sound jumpSound, milestoneSound, gameoverSound; // sound resources
	private TiledTextureRegion mBatTextureRegion;
	private TiledTextureRegion mUfoTextureRegion;
	private TiledTextureRegion mFireTextureRegion;
	private TiledTextureRegion mRockTextureRegion;
	private TiledTextureRegion mZombieTextureRegion;
	private TiledTextureRegion mWarriorTextureRegion;
	private TiledTextureRegion mBatmanTextureRegion;
	private TiledTextureRegion mOwlTextureRegion;
	private TiledTextureRegion mSupermanTextureRegion;
	/**
	 * Holds PORTRAIT or LANDSCAPE as chosen when the camera was sized; onConfigurationChanged
	 * compares the new configuration against it.
	 */
	private boolean sOrientation; // app's orientation
	private TiledTextureRegion mFlyingbirdTextureRegion;
	private View shareButtContainer;
	private RelativeLayout adoptbar;
	private AdView adView;
	private GameDbAdapter gameDbAdapter;
	private SettingsManager sManager;
	/**
	 * Set by the banner's listener; resetAdsNSharingButts shows the bar again only after a banner
	 * has loaded.
	 */
	private boolean adLoaded = false;
	/**
	 * Created along with the activity, so its delayed runnables run on the main thread;
	 * loadInterstitial uses it to delay showing an ad.
	 */
	private Handler timerHandler = new Handler();
	/**
	 * Starts at 1 and grows by one at each game over, after loadInterstitial has read it, so the
	 * sixth crash sees 6.
	 */
	public int gameCount = 1; // total game count
	/**
	 * Row index into levelData, 0 to 4; it changes only through setGameLevel and restartGame.
	 */
	private int gameLevel = 0; // current game level
	/**
	 * Kept in spawn order, oldest first, so removal in updateSkyObjects takes index 0.
	 */
	private ArrayList<SkyObject> skyObjects; // bats, dragons, etc
	private ArrayList<Obstacle> obstacles; // fire, rock, warrior, etc
	private ScreenCapture screenCapture;  // screen capturing api
	private Scene scene;
	/**
	 * Set by skyObjectDied and consumed on the next update frame, which removes just one object.
	 */
	private boolean removeSkyObject = false; // boolean to check valid dead skyobject
	private int numConsecutiveClouds = 0; // counting clouds
	private boolean removeObstacle = false; // boolean to check valid dead obstacle
	/**
	 * animRunning is true from the start tap until the slide to GAME_START_DINO_POS ends; while it
	 * is set, time stops counting and nothing spawns, even though gameRunning is true.
	 */
	private boolean animRunning = false, gameRunning = false; // runners
	private float totalElapsedTime = 0.0f; // total elapsed time
	/**
	 * extraScore collects bonus points from sky object spawns and cleared obstacles; currentScore
	 * is the last score computed by updateScore.
	 */
	private int currentScore = 0, hiScore = 0, extraScore = 0;
	private String hiScoreStr = "";
	private boolean blinkScore = false; // blinking score boolean when score is incremented
	/**
	 * The blink lasts while the score stays within 12 points of this value.
	 */
	private int blinkStartScore = 0; // score at which blinking started
	private int achievementCount = 0; // unlocked achievements
	/**
	 * The do-while loops in the spawners compare against these values so that the same animated
	 * kind is not picked twice in a row.
	 */
	private int lastAnimatedObstacle = -1, lastAnimatedSkyObject=-1; // last animated object types shown
	/**
	 * One row per level, 0 to 4. Columns are read through PARALLAX_SPEED, OBSTACLE_SPEED,
	 * DINO_JUMPSPEED and ENV_GRAVITY, and the fifth column is read only from row 0, as the score
	 * rate. For example, level 0 gravity is SensorManager.GRAVITY_EARTH times 15, about 147.
	 */
	private float[][] levelData = {   {-23, -15, -0.30f,  15, 1},
										{-27, -17.5f, -0.285f, 16, 1.1f},
										{-32, -20, -0.270f,  18, 1.2f},
										{-42, -25, -0.24f,  20, 1.5f},
										{-49, -27, -0.22f,  22, 1.7f}
										};
	/**
	 * Set on a crash; it blocks touches, contact handling and update until restartGame clears it.
	 */
	private boolean hasCollided = false;
	/**
	 * True until the start button is tapped, so scene touches cannot trigger a jump before then.
	 */
	private boolean startButtActive = true;
	/**
	 * The nearest obstacle ahead of the dinosaur when it left the ground; on the next landing its
	 * special mark is added if the dinosaur has passed it.
	 */
	private Obstacle jumpedObstacle;
	
	@Override
	protected int getLayoutID() {
		// The base activity inflates this layout, which must hold the render surface plus the ad,
		// bar and share views looked up in onSetContentView.
		return R.layout.game_layout;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.SurfaceViewId;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		Display display = getWindowManager().getDefaultDisplay(); 
		Point size = new Point();
		display.getSize(size);
		Utils.logData("Initializing for size: "+ size.x+", "+size.y);

		// Portrait example: a 1080x1920 screen gives a height of 1920*680/1080 = 1208 after
		// integer division, SCENE_TOPY = (1208-315)*2/5 = 357 and SCENE_BOTY = 672. The 2/5 factor
		// leaves less room above the scene than below it.
		if(size.y > size.x) {  // portrait mode
			CAMERA_WIDTH = REF_CAM_WIDTH;
			CAMERA_HEIGHT = size.y * REF_CAM_WIDTH / size.x;
			SCENE_TOPY = (CAMERA_HEIGHT - SCENE_HEIGHT) * 2 / 5;
			SCENE_BOTY = SCENE_TOPY + SCENE_HEIGHT;
			sOrientation = PORTRAIT;
		} else {
			// Landscape example: a 1920x1080 screen gives a width of 1280, a height of 720,
			// SCENE_TOPY = (720-315)*2/5 = 162 and SCENE_BOTY = 477.
			CAMERA_WIDTH = REF_CAM_HEIGHT;
			CAMERA_HEIGHT = size.y * REF_CAM_HEIGHT / size.x;
			SCENE_TOPY = (CAMERA_HEIGHT - SCENE_HEIGHT) * 2 / 5;
			SCENE_BOTY = SCENE_TOPY + SCENE_HEIGHT;
			sOrientation = LANDSCAPE;
		}

		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The lists are created here, before onCreateScene and the update handler can reach them.
		skyObjects = new ArrayList<SkyObject>();
		obstacles = new ArrayList<Obstacle>();

		EngineOptions eng;
		if(sOrientation == PORTRAIT) {  // portrait mode
			// Both branches use ScreenOrientation.NONE, so the device may rotate;
			// onConfigurationChanged answers a real change by relaunching the activity.
			eng =  new EngineOptions(true, ScreenOrientation.NONE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		} else {
			eng = new EngineOptions(true, ScreenOrientation.NONE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		}

		// The engine's sound manager, which onCreateResources uses, is only available when sound
		// is requested in these options.
		eng.getAudioOptions().setNeedsSound(true);
		return eng;
	}

	@Override
	public void onCreateResources() {
		// All texture asset names below are relative to assets/gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Plain atlases take each region at an explicit pixel offset, while buildable atlases pack
		// their regions when build runs.
		final BuildableBitmapTextureAtlas mTrexTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),528, 105, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas mCloudTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 2400, 120, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas mSmallObstacleTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 254, 70, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas mBigObstacleTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 562, 100, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas mGameButtonsTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 828, 110, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Flying objects and Fire, rock obstacles
		final BuildableBitmapTextureAtlas mBatTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 405, 50, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BuildableBitmapTextureAtlas mUfoTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 308, 40, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BuildableBitmapTextureAtlas mOwlTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 650, 40, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BuildableBitmapTextureAtlas mFlyingbirdTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 228, 45, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BuildableBitmapTextureAtlas mSupermanTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 81, 40, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		final BuildableBitmapTextureAtlas mFireTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 200, 100, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BuildableBitmapTextureAtlas mRockTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 360, 100, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BuildableBitmapTextureAtlas mWarriorTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1261, 100, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BuildableBitmapTextureAtlas mZombieTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 486, 100, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BuildableBitmapTextureAtlas mBatmanTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 335, 100, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mParallaxLayerFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAutoParallaxBackgroundTexture, this, "trex_road.png", 0, 0);
		mCloudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCloudTextureAtlas, this, "cloud.png", 0, 0);
		mTrexTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTrexTextureAtlas, this, "trex_rexes.png", 6, 1);

		mSmallObstacleTextureRegions = new ITextureRegion[4];
		// Offsets 0, 34, 102 and 204 place the four small cactus images side by side in the
		// 254-pixel-wide atlas; they must not overlap, so a wider image needs new offsets.
		mSmallObstacleTextureRegions[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSmallObstacleTextureAtlas, this, "trex_obstacle_small1.png", 0, 0);
		mSmallObstacleTextureRegions[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSmallObstacleTextureAtlas, this, "trex_obstacle_small2.png", 34, 0);
		mSmallObstacleTextureRegions[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSmallObstacleTextureAtlas, this, "trex_obstacle_small3.png", 102, 0);
		mSmallObstacleTextureRegions[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSmallObstacleTextureAtlas, this, "trex_obstacle_small4.png", 204, 0);

		mBigObstacleTextureRegions = new ITextureRegion[4];
		// Offsets 0, 50, 150 and 300 lay out the big cactus images within the 562-pixel-wide atlas
		// in the same way.
		mBigObstacleTextureRegions[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBigObstacleTextureAtlas, this, "trex_obstacle_big1.png", 0, 0);
		mBigObstacleTextureRegions[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBigObstacleTextureAtlas, this, "trex_obstacle_big2.png", 50, 0);
		mBigObstacleTextureRegions[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBigObstacleTextureAtlas, this, "trex_obstacle_big3.png", 150, 0);
		mBigObstacleTextureRegions[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBigObstacleTextureAtlas, this, "trex_obstacle_big4.png", 300, 0);

		mFireTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mFireTextureAtlas, this, "trex_fire.png", 2, 1);
		mRockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mRockTextureAtlas, this, "trex_rock.png", 6, 1);
		mWarriorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mWarriorTextureAtlas, this, "trex_warrior.png", 13, 1);
		mZombieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mZombieTextureAtlas, this, "trex_zombie.png", 9, 1);
		mBatmanTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBatmanTextureAtlas, this, "trex_batman.png", 5, 1);

		mBatTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBatTextureAtlas, this, "trex_bat.png", 5, 1);
		mUfoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mUfoTextureAtlas, this, "trex_ufo.png", 4, 1);
		mOwlTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mOwlTextureAtlas, this, "trex_owl.png", 13, 1);
		mFlyingbirdTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mFlyingbirdTextureAtlas, this, "trex_flyingbird.png", 4, 1);
		mSupermanTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mSupermanTextureAtlas, this, "trex_superman.png", 2, 1);

		mGameOverTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameButtonsTextureAtlas, this, "trex_gameover.png", 0, 0);
		// The start art sits at x 328, to the right of the game-over art in the shared 828-pixel
		// atlas.
		mGameStartTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameButtonsTextureAtlas, this, "trex_startbutt.png", 328, 0);

		// Plain atlases are loaded directly; the buildable ones below must be built before
		// loading, or their regions have no place in the texture.
		mCloudTextureAtlas.load();
		mAutoParallaxBackgroundTexture.load();
		mSmallObstacleTextureAtlas.load();
		mBigObstacleTextureAtlas.load();
		mGameButtonsTextureAtlas.load();

		// All builds share one try block, so an exception from one build skips every build and
		// load after it and is only logged.
		try {
			mTrexTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			mTrexTextureAtlas.load();

			mFireTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			mFireTextureAtlas.load();
			mRockTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			mRockTextureAtlas.load();
			mWarriorTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			mWarriorTextureAtlas.load();
			mZombieTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			mZombieTextureAtlas.load();
			mBatmanTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			mBatmanTextureAtlas.load();
			
			mBatTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			mBatTextureAtlas.load();
			mUfoTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			mUfoTextureAtlas.load();
			mOwlTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			mOwlTextureAtlas.load();
			mFlyingbirdTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			mFlyingbirdTextureAtlas.load();
			mSupermanTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			mSupermanTextureAtlas.load();
		} catch (Exception e) {
			Debug.e(e);
		}

		//load Font
		final ITexture droidFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("fonts/");
		mFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture, this.getAssets(), "arcadeclassic.ttf", 28, true, Color.parseColor("#6f6f6f"));
		mFont.load();

		// Sound files come from assets/mfx/, and an IOException while loading them is only logged.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			jumpSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "game_jump.ogg");
			milestoneSound= SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "game_milestone.ogg");
			gameoverSound= SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "game_over.ogg");
		} catch (final IOException e) {
			Utils.logData(e);
		}
	}

	@Override
	public Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		scene = new Scene();
		scene.setBackground(new Background(0.96862745f, 0.96862745f, 0.96862745f));

		// The two empty entities act as layers; BG_LAYER 0 and FG_LAYER 1 are their child indices,
		// so attaching anything to the scene before them would shift those indices.
		scene.attachChild(new Entity());  //BG_LAYER
		scene.attachChild(new Entity());  //FG_LAYER

		// Initialize Physics world
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH*levelData[gameLevel][ENV_GRAVITY]), false);

		VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// The ground runs from x -50 to twice the camera width at SCENE_BOTY, so objects spawned
		// at the right edge still rest on it; the side walls sit a full camera width outside the
		// view.
		final Rectangle ground = new Rectangle(-50, SCENE_BOTY, CAMERA_WIDTH*2, 2, vertexBufferObjectManager);
		final Rectangle roof = new Rectangle(0, 0, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		final Rectangle left = new Rectangle(-CAMERA_WIDTH, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
		final Rectangle right = new Rectangle(CAMERA_WIDTH*2, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);

		// Zero density, friction and restitution. These static bodies get no user data here, and
		// that is how the contact listener recognises ground and walls.
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);


		// Registering the world on the scene makes the physics step each frame along with the
		// scene's other handlers.
		scene.registerUpdateHandler(mPhysicsWorld);

		// === BACKGROUND AUTO PARALLAX LAYER === //
		autoParallaxBackground = new AutoParallaxBackground(0.96862745f, 0.96862745f, 0.96862745f, 0f);

		// The road strip's bottom edge meets SCENE_BOTY; it starts scrolling only once
		// setParallaxChangePerSecond receives a level speed after the intro slide.
		final Sprite frontLayer = new Sprite(0, SCENE_BOTY - mParallaxLayerFront.getHeight(), mParallaxLayerFront, vertexBufferObjectManager);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(20.0f, frontLayer));
		scene.setBackground(autoParallaxBackground);
		autoParallaxBackground.setParallaxChangePerSecond(0f);

		// hiScore is read from the database in onSetContentView; the zero-padded form keeps the
		// text width steady.
		hiScoreStr = "HI "+scoreToString(hiScore);
		// The first string fixes the width used to right-align the score 40 units from the
		// camera's right edge. The blank and score strings in updateScore have the same length: 8
		// characters of HI text plus 7 more makes 15.
		mScoreText = new Text(100, SCENE_TOPY, this.mFont, hiScoreStr+"  00000", this.mEngine.getVertexBufferObjectManager());
		mScoreText.setX(CAMERA_WIDTH - mScoreText.getWidth() - 40);
		mScoreText.setY(SCENE_TOPY);

		scene.attachChild(mScoreText);

		// These objects are put in layer 1 to get the drawing order right
		gameStartButt = new Sprite((CAMERA_WIDTH-mGameStartTextureRegion.getWidth())/2,SCENE_BOTY, mGameStartTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				Utils.logData("From ontouch for start butt");
				// Scene changes are queued to the update thread instead of being made inside the
				// touch callback; the flags set there let the scene touch listener and update take
				// over.
				TrexGame.this.mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						scene.getChildByIndex(FG_LAYER).detachChild(gameStartButt);
						gameRunning = true; animRunning = true;
						startButtActive = false;
						scene.unregisterTouchArea(gameStartButt);
						// The opening jump passes size 3; its landing starts the intro slide in
						// beginContact because animRunning is now true.
						dinosor.jump(3);
					}
				});
				return true;
			}
		};
		labelButton(gameStartButt, "START");
		scene.getChildByIndex(FG_LAYER).attachChild(gameStartButt);
		scene.registerTouchArea(gameStartButt);

		// The dinosaur needs the scene layers and mPhysicsWorld, so it is created after both
		// exist.
		dinosor = createNewDinosor();

		// Show dienosor standing image before starting the game
		dinosor.showStandingImg();

		// === GAME CONTROLS === //
		scene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				// Touches do nothing before the start tap or after a crash; the start and restart
				// buttons handle input in those states.
				if(!hasCollided && !startButtActive){
					Utils.logData("Got touch, starting jump function!");
					// After restartGame, startButtActive stays false, so a plain touch starts the
					// next round, including the intro slide, without a start button.
					if(!gameRunning){
						gameRunning = true;
						animRunning = true;
					}

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN: // jump handling
						// Finding next obstacle size to perform correct jump
						int objSize = 0;
						for(Obstacle obs : obstacles){
							Utils.logData("Obstacle: "+obs.getClass().toString()+", "+obs.getX()+", "+dinosor.getX());
							if(obs.getX() > dinosor.getX()){
								objSize = obs.getSize();
								break;
							}
						}
						// The jump sound plays only when Dinosor.jump returns true.
						if(dinosor.jump(objSize)) // Jump
							playSound(jumpSound);
					}
				}
				return true;
			}
		});

		// Registered after dinosor exists, since the listener dereferences it.
		addCollisionListener();

		// Per-frame game logic runs through update, which receives the frame's elapsed seconds.
		scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				update(pSecondsElapsed);
			}

			@Override
			public void reset() {
			}
		});

		// Attached as the last child, so it is drawn after the layers and the score text.
		screenCapture = new ScreenCapture();
		scene.attachChild(screenCapture);

		return scene;
	} 
	
	@Override
	public void onSetContentView() {
		super.onSetContentView();

		// The volume keys then adjust the media stream that the game sounds play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// initialize data management
		gameDbAdapter = new GameDbAdapter(this);
		gameDbAdapter.open();
		sManager = new SettingsManager(this);
		hiScore = gameDbAdapter.getHighScore();
		achievementCount = sManager.getAchievementCount();
		
		// The run count is raised in both the settings and the application, so later checks such
		// as loadInterstitial see the same value.
		int runcount = ((TrexrunApplication)getApplication()).getRunCount();
		sManager.setRunCount(runcount+1);
		((TrexrunApplication)getApplication()).setRunCount(runcount+1);

		// Ad views initialization
		adView = (AdView) findViewById(R.id.adView); // bottombar view layout
		adoptbar = (RelativeLayout) findViewById(R.id.adoptbar); // bottombar view layout

		// Ads load only for non-premium players whose run count is at least 2; any exception while
		// setting them up is logged and play continues.
		if(!((TrexrunApplication)getApplication()).getPremium() && ((TrexrunApplication)getApplication()).getRunCount()>=2){
			try{
				Utils.logData("Loading ads");
				// Initiate a generic request to load it with an ad 
				adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				adView.setAdListener(new AdListener(){
					@Override
					public void onAdLoaded() {
						adLoaded = true;
					}
				});
				adView.loadAd(adRequest);
				initInterstitialAd();
			}catch(Exception e){
				Utils.logData(e);
			}
		} else{
			Utils.logData("Not showing ads as first run: "+((TrexrunApplication)getApplication()).getPremium()+", "+((TrexrunApplication)getApplication()).getFirstrun());
			// Without ads, the bottom bar is removed from the layout and the banner hidden.
			adoptbar.setVisibility(View.GONE);
			adView.setVisibility(View.INVISIBLE);
		} 

		// Hidden by resetAdsNSharingButts and shown again at each game over.
		shareButtContainer = findViewById(R.id.sharebutt_container);  

		// Sharing button handlers
		Intent[] shareIntents = SharingUtils.getShareIntents(this);
		// Entries 0, 1 and 2 stand for the three share buttons; a null entry hides its button
		// instead of wiring it.
		if(shareIntents[0] != null)
			findViewById(R.id.fbsharebutt).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// This button shares through SharingUtils directly, without a screenshot.
					SharingUtils.shareTrexRunToFacebook(TrexGame.this);
				}
			});
		else findViewById(R.id.fbsharebutt).setVisibility(View.GONE);

		if(shareIntents[1] != null)
			findViewById(R.id.twsharebutt).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Captures and crops the scene first, then shares the image using the TWITTER
					// id.
					getScreenShotUriAndShare(TWITTER);
				}
			});
		else findViewById(R.id.twsharebutt).setVisibility(View.GONE);

		if(shareIntents[2] != null)
			findViewById(R.id.gpsharebutt).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					getScreenShotUriAndShare(GPLUS);
				}
			});
		else findViewById(R.id.gpsharebutt).setVisibility(View.GONE);
	}

	/**
	 * The dinosaur starts at x 0, standing on the ground line, and its jump speed comes from the
	 * current level row; that is why restartGame resets gameLevel before calling this.
	 */
	private Dinosor createNewDinosor() {
		Dinosor dino = new Dinosor(0,SCENE_BOTY - mTrexTextureRegion.getHeight(),
				mTrexTextureRegion, getVertexBufferObjectManager());

		scene.getChildByIndex(FG_LAYER).attachChild(dino);
		dino.init(mPhysicsWorld);
		dino.setGVelocity(levelData[gameLevel][DINO_JUMPSPEED]);
		return dino;
	}

	// Collision is added to dinosor and obstacles
	private void addCollisionListener() {
		// Register Collision listener
		mPhysicsWorld.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				Utils.logData("from beginContact");
				// After a crash, every contact is ignored until restartGame clears hasCollided.
				if(!hasCollided){
					Fixture x1 = contact.getFixtureA();
					Fixture x2 = contact.getFixtureB();

					Utils.logData("GetData(): "+x1.getBody().getUserData()+", "+x2.getBody().getUserData());
					// The dinosaur touching a body with no user data counts as a landing on the
					// ground.
					if(x1.getBody().getUserData()==null && x2.getBody().getUserData().equals("Dinosor")
							|| x2.getBody().getUserData()==null && x1.getBody().getUserData().equals("Dinosor")){

						dinosor.increaseFootContacts();
						// Before the game runs, a landing keeps the jumping image; once running,
						// the landing switches to the running frames and settles any bonus for the
						// obstacle just cleared.
						if(gameRunning){
							dinosor.showRunningImg();
							// Adding extra score obstacle
							if(jumpedObstacle != null){
								// The bonus counts only if the dinosaur's x is past the obstacle's
								// x at landing; either way the obstacle is then forgotten, so it
								// cannot pay twice.
								if(dinosor.getX() > jumpedObstacle.getX())
									extraScore += jumpedObstacle.getSpecialMark();
								jumpedObstacle = null;
							}
						} else{
							dinosor.showJumpingImg();
						}
						// Slide dinosor to its start position once it lands after the game starts
						if(animRunning){
							// Slides the dinosaur from x 0 to GAME_START_DINO_POS over half a
							// second; animRunning keeps update paused until the slide ends.
							MoveXModifier mod1 = new MoveXModifier(0.5f, 0, GAME_START_DINO_POS,  
									new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									// The modifier moved the sprite but not its body, so the body
									// is placed to match before scrolling starts at the level's
									// parallax speed.
									dinosor.repositionBodyToXY(GAME_START_DINO_POS, dinosor.getY());
									autoParallaxBackground.setParallaxChangePerSecond(levelData[gameLevel][PARALLAX_SPEED]);
									// Starting emergences before any obstacles
									if(skyObjects.size()>0){
										for(int i=0; i<skyObjects.size(); i++){
											skyObjects.get(i).start();
										}
									}

									// Clearing this lets update count time and spawn objects.
									animRunning = false;
								}
							});

							dinosor.registerEntityModifier(mod1);
						}
					} else if(x1.getBody().getUserData()!=null && x2.getBody().getUserData()!=null 
							&& (x1.getBody().getUserData().equals("Obstacle") && x2.getBody().getUserData().equals("Dinosor")
							|| (x2.getBody().getUserData().equals("Obstacle") && x1.getBody().getUserData().equals("Dinosor")))){
						// Collided with obstacles
						playSound(gameoverSound);
						gameOver();
					}
				}
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}

			@Override
			public void endContact(Contact contact) {
				Utils.logData("from endContact");
				// Any contact ending for the dinosaur counts as leaving the ground, which switches
				// to the jumping frames.
				if(!hasCollided){
					Fixture x1 = contact.getFixtureA();
					Fixture x2 = contact.getFixtureB();
					if(x2.getBody().getUserData()!=null && x2.getBody().getUserData().equals("Dinosor")
							|| x1.getBody().getUserData()!=null && x1.getBody().getUserData().equals("Dinosor")){
						dinosor.decreaseFootContacts();
						dinosor.showJumpingImg();
						if(obstacles.size()> 0){
							// Finding jumped obstacle which can be used for special scoring
							float lastDiff = CAMERA_WIDTH;
							for(int i=0; i<obstacles.size(); i++){
								float diff = obstacles.get(i).getX() - dinosor.getX();
								if(diff > 0 && diff < lastDiff){
									jumpedObstacle = obstacles.get(i);
									lastDiff = diff;
								}
							}
						}
					}
				}
			}
		});
	} 

	// The placeholder button art has no lettering: a word in the middle tells what the button does
	private void labelButton(Sprite butt, String word) {
		// The label is a child of the button, so its coordinates are relative to the button and
		// centred by the size difference.
		Text label = new Text(0, 0, mFont, word, this.getVertexBufferObjectManager());
		label.setX((butt.getWidth() - label.getWidth())/2);
		label.setY((butt.getHeight() - label.getHeight())/2);
		butt.attachChild(label);
	}

	// Called upon collision
	private void gameOver() {
		// hasCollided is set first, so the contact listener, touches and update stop acting during
		// the teardown below.
		hasCollided = true;
		blinkScore = false;
		blinkStartScore = 0;
		jumpedObstacle = null;
		// The forced update paints the final score and cancels any blink.
		updateScore(true);
		Utils.logData("Got collition");
		// Level 0 restores the base speeds; gravity and parallax are zeroed after it, because
		// setGameLevel would otherwise set them again.
		setGameLevel(0);
		mPhysicsWorld.setGravity(new Vector2(0, 0));
		dinosor.pauseForCrash();

		autoParallaxBackground.setParallaxChangePerSecond(0);

		// stopping emerging objects
		if(skyObjects.size()>0){
			for(int i=0; i<skyObjects.size(); i++)
				skyObjects.get(i).stop();
		}

		if(obstacles.size()>0){
			for(int i=0; i<obstacles.size(); i++)
				obstacles.get(i).stop();
		}

		// Popups game over button
		if(gameOverButt == null || gameOverButt.isDisposed()){
			float overButtX = (CAMERA_WIDTH-mGameOverTextureRegion.getWidth())/2;
			float overButtY = SCENE_TOPY + (SCENE_HEIGHT-mGameOverTextureRegion.getHeight())/2;
			gameOverButt = new Sprite(overButtX,overButtY, mGameOverTextureRegion, this.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					Utils.logData("From ontouch for restart butt");
					TrexGame.this.mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							scene.getChildByIndex(FG_LAYER).detachChild(gameOverButt);
							// Once disposed, the button is rebuilt by the next gameOver.
							if(!gameOverButt.isDisposed()) gameOverButt.dispose();
							restartGame();
							scene.unregisterTouchArea(gameOverButt);
						}
					});

					return true;
				}
			};
			labelButton(gameOverButt, "RESTART");
		}
		scene.getChildByIndex(FG_LAYER).attachChild(gameOverButt);
		scene.registerTouchArea(gameOverButt);

		// The banner bar is hidden while the share buttons are on screen.
		hideAds(null);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				shareButtContainer.setVisibility(View.VISIBLE);
			}
		});

		// After saving, the database high score equals currentScore only if this round set or tied
		// the best; in that case the cached copies and the HI text are refreshed and the score is
		// repainted.
		gameDbAdapter.saveGame(currentScore);

		int highScore = gameDbAdapter.getHighScore();
		if(highScore == currentScore) // new high score
		{
			((TrexrunApplication)getApplication()).setHighScore(highScore);
			sManager.saveHighScore(highScore);
			hiScoreStr = "HI "+scoreToString(highScore);
			updateScore(true);
		}

		// Reads gameCount before the increment below.
		loadInterstitial();

		gameCount++;
		// Leaderboard submission is skipped while the player is not signed in.
		if(isSignedIn())
			Games.Leaderboards.submitScore(getApiClient(), getResources().getString(R.string.leaderboard_hiscore), currentScore);
	}

	// Rested upon player's selection of 'Start Replay' button
	public void restartGame(){
		Utils.logData("From restartGame");
		// Counters and flags return to their pre-start values; gameRunning stays false until the
		// next touch sets it.
		gameLevel = 0;
		totalElapsedTime = 0;
		currentScore = 0;
		extraScore = 0;
		gameRunning = false;
		animRunning = false;
		blinkScore = false;

		scene.getChildByIndex(FG_LAYER).detachChild(dinosor);
		// The dinosaur's Box2D body is kept as its user data and must be destroyed separately from
		// the sprite.
		mPhysicsWorld.destroyBody((Body) dinosor.getUserData());
		if(!dinosor.isDisposed()) dinosor.dispose();
		dinosor = null;
		// removing any obstacles loaded
		for(int i=0; i<obstacles.size(); i++){
			mPhysicsWorld.destroyBody((Body) ((Sprite) obstacles.get(i)).getUserData());
			scene.getChildByIndex(FG_LAYER).detachChild((Sprite) obstacles.get(i));
		}
		obstacles.clear();
		// hasCollided is cleared before the new dinosaur exists, so its first ground contact is
		// handled normally.
		hasCollided = false;
		// Reset physics
		mPhysicsWorld.setGravity(new Vector2(0, SensorManager.GRAVITY_EARTH*levelData[gameLevel][ENV_GRAVITY]));

		// Built fresh, with level 0's jump speed, standing at x 0.
		dinosor = createNewDinosor();
		dinosor.showStandingImg();

		// With gameRunning false this call changes nothing; the score text is repainted once the
		// next round runs.
		updateScore();
		// Brings back the banner when allowed and hides the share buttons.
		resetAdsNSharingButts();
	}

	/**
	 * Applies one levelData row to the dinosaur's jump speed, the obstacles already on screen, the
	 * parallax and the gravity; obstacles spawned later read their speed from the row when they
	 * are constructed.
	 */
	private void setGameLevel(int level){
		gameLevel = level;
		dinosor.setGVelocity(levelData[gameLevel][DINO_JUMPSPEED]);
		for(int i=0; i<obstacles.size(); i++)
			obstacles.get(i).setVelocity(levelData[gameLevel][OBSTACLE_SPEED]);
		autoParallaxBackground.setParallaxChangePerSecond(levelData[gameLevel][PARALLAX_SPEED]);
		mPhysicsWorld.setGravity(new Vector2(0, SensorManager.GRAVITY_EARTH*levelData[gameLevel][ENV_GRAVITY]));
	}

	/**
	 * Runs every frame. Time counts only after the intro slide, and nothing advances once a
	 * collision has happened.
	 */
	private void update(float dt) {
		if(!hasCollided){
			if(gameRunning && !animRunning)
				totalElapsedTime+= dt;

			updateSkyObjects();
			updateObstacles();
			updateScore();
		}
	}

	// Emerging sky objects along the game scene
	private void updateSkyObjects() { 
		if(gameRunning && !animRunning){
			// Removal runs here on the update thread, one object per frame, from the front of the
			// list, which holds the oldest object.
			if(removeSkyObject){
				scene.getChildByIndex(BG_LAYER).detachChild((Sprite) skyObjects.get(0));
				((Sprite) skyObjects.get(0)).dispose();
				skyObjects.remove(0);
				removeSkyObject = false;
			}

			int numSkyObjects = skyObjects.size();
			if(numSkyObjects > 0){
				SkyObject lastSkyObject = skyObjects.get(numSkyObjects-1);
				// A new object needs room: fewer than MAX_CLOUDS objects, a clear width between
				// the newest object's right edge and the camera edge larger than its gap, and a
				// random roll above 7. Example: with a camera width of 680, a newest object at x
				// 500 that is 100 wide leaves 80, which is enough for a gap of 60.
				if(numSkyObjects < MAX_CLOUDS &&
						CAMERA_WIDTH - lastSkyObject.getX() - lastSkyObject.getWidth() > lastSkyObject.getGap()
						&& Utils.getRandomNum(1, 10) > 7){
					numConsecutiveClouds++;
					// chance to add animated sky objects
					if(achievementCount > 0 && numConsecutiveClouds>3 && Utils.getRandomNum(1, 3)==2){
						int newSkyObject;
						// Below 3 achievements the pick is 0, the bat. From 3 up the range grows:
						// 4 achievements give getRandomNum(0, 1), and 9 give getRandomNum(0, 4);
						// the loop redraws until the pick differs from the last one.
						if(achievementCount>=3){
							do{
								if(achievementCount%2 == 0)
									newSkyObject = Utils.getRandomNum(0, achievementCount/2-1);
								else newSkyObject = Utils.getRandomNum(0, (achievementCount-1)/2);
							}while(lastAnimatedSkyObject == newSkyObject);
						} else newSkyObject=0;
						
						lastAnimatedSkyObject = newSkyObject;
						Utils.logData("Adding new animated sky object");
						switch(newSkyObject){
						case SKYOBJECT_BAT:
							Bat bat = new Bat(this, CAMERA_WIDTH, SCENE_TOPY+Utils.getRandomNum(Cloud.MIN_SKY_LEVEL, Cloud.MAX_SKY_LEVEL), skyObjectSpeed, 
									mBatTextureRegion, getVertexBufferObjectManager());
							scene.getChildByIndex(BG_LAYER).attachChild(bat);
							bat.start();
							skyObjects.add(bat);
							break;
						case SKYOBJECT_UFO:
							Ufo ufo = new Ufo(this, CAMERA_WIDTH, SCENE_TOPY+Utils.getRandomNum(Cloud.MIN_SKY_LEVEL, Cloud.MAX_SKY_LEVEL), skyObjectSpeed, 
									mUfoTextureRegion, getVertexBufferObjectManager());
							scene.getChildByIndex(BG_LAYER).attachChild(ufo);
							ufo.start();
							skyObjects.add(ufo);
							break;
						case SKYOBJECT_OWL:
							Owl owl = new Owl(this, CAMERA_WIDTH, SCENE_TOPY+Utils.getRandomNum(Cloud.MIN_SKY_LEVEL, Cloud.MAX_SKY_LEVEL), skyObjectSpeed, 
									mOwlTextureRegion, getVertexBufferObjectManager());
							scene.getChildByIndex(BG_LAYER).attachChild(owl);
							owl.start();
							skyObjects.add(owl);
							break;
						case SKYOBJECT_FLYINGBIRD:
							Flyingbird flyingbird = new Flyingbird(this, CAMERA_WIDTH, SCENE_TOPY+Utils.getRandomNum(Cloud.MIN_SKY_LEVEL, Cloud.MAX_SKY_LEVEL), skyObjectSpeed, 
									mFlyingbirdTextureRegion, getVertexBufferObjectManager());
							scene.getChildByIndex(BG_LAYER).attachChild(flyingbird);
							flyingbird.start();
							skyObjects.add(flyingbird);
							break;
						case SKYOBJECT_SUPERMAN:
							Utils.logData("Loading superman");
							Superman superman = new Superman(this, CAMERA_WIDTH, SCENE_TOPY+Utils.getRandomNum(Cloud.MIN_SKY_LEVEL, Cloud.MAX_SKY_LEVEL), skyObjectSpeed, 
									mSupermanTextureRegion, getVertexBufferObjectManager());
							scene.getChildByIndex(BG_LAYER).attachChild(superman);
							superman.start();
							skyObjects.add(superman);
							break;
						}
						// The new object's special mark is added to extraScore as soon as it
						// appears.
						Utils.logData("Adding Mark for Sky object: "+skyObjects.get(skyObjects.size()-1).getSpecialMark());
						extraScore = extraScore + skyObjects.get(skyObjects.size()-1).getSpecialMark();
						numConsecutiveClouds = 0;
					} else{
						Utils.logData("Adding new cloud");
						// Clouds are only attached here; unlike the animated objects, no start
						// call follows.
						Cloud cloud = new Cloud(this, CAMERA_WIDTH, SCENE_TOPY+Utils.getRandomNum(Cloud.MIN_SKY_LEVEL, Cloud.MAX_SKY_LEVEL), skyObjectSpeed, 
								mCloudTextureRegion, getVertexBufferObjectManager());
						scene.getChildByIndex(BG_LAYER).attachChild(cloud);
						skyObjects.add(cloud);
					}
				}
			} else{
				// With an empty list, the first cloud waits until more than MIN_TIME_TO_SHOW_CLOUD
				// seconds of play have passed.
				if(totalElapsedTime > MIN_TIME_TO_SHOW_CLOUD){
					Cloud cloud = new Cloud(this, CAMERA_WIDTH, SCENE_TOPY+Utils.getRandomNum(Cloud.MIN_SKY_LEVEL, Cloud.MAX_SKY_LEVEL), skyObjectSpeed, 
							mCloudTextureRegion, getVertexBufferObjectManager());
					scene.getChildByIndex(BG_LAYER).attachChild(cloud);
					skyObjects.add(cloud);
				}
			}
		}
	}
	
	public void skyObjectDied(){
		// Only raises the flag; the removal itself waits for updateSkyObjects on the update
		// thread.
		removeSkyObject = true;
	}

	// Emerging obstacles along the game scene
	private void updateObstacles() {
		if(gameRunning && !animRunning){
			// Same one-per-frame removal from the front as for sky objects, driven by
			// obstacleDied.
			if(removeObstacle){
				scene.getChildByIndex(FG_LAYER).detachChild((Sprite) obstacles.get(0));
				((Sprite) obstacles.get(0)).dispose();
				obstacles.remove(0);
				removeObstacle = false;
			}

			int numObstacles = obstacles.size();
			if(numObstacles > 0){
				// A new obstacle is added once the clear width right of the newest obstacle
				// reaches that obstacle's gap, so spacing follows each obstacle's own gap.
				if(CAMERA_WIDTH - obstacles.get(numObstacles-1).getX() - ((Sprite) obstacles.get(numObstacles-1)).getWidth() 
						>= obstacles.get(numObstacles-1).getGap()){
					// Adding new obstacles
					addNewObstacle();
				}
			} else{
				// The first obstacle waits until more than MIN_TIME_TO_SHOW_OBSTACLES seconds of
				// play have passed.
				if(totalElapsedTime > MIN_TIME_TO_SHOW_OBSTACLES){
					// Adding first obstacle
					addNewObstacle();
				}
			}
		}
	}

	private void addNewObstacle() {
		// Getting types of next obstacle
		int type = Utils.getRandomNum(0, 1);
		// Occasionally use an animated obstacle
		if(achievementCount > 1 && Utils.getRandomNum(1, 10) == 8)
			type = OBSTACLE_WARRIOR;
		// Getting size of next obstacle
		int size = Utils.getRandomNum(0, 3);
		Utils.logData("Adding obstacle of type "+type+", size "+size);
		switch(type){
		case OBSTACLE_WARRIOR:
			int newObstacle;
			// Below 4 achievements the animated obstacle is fire. From 4 up the range grows: 6 or
			// 7 achievements give getRandomNum(0, 2), and 10 give getRandomNum(0, 4); the loop
			// avoids repeating the last pick.
			if(achievementCount>=4){
				do{
					if(achievementCount%2 == 0)
						newObstacle = Utils.getRandomNum(0, achievementCount/2-1);
					else newObstacle = Utils.getRandomNum(0, (achievementCount-1)/2-1);
				}while(lastAnimatedObstacle == newObstacle);
			} else newObstacle=0;
			
			lastAnimatedObstacle = newObstacle;
			switch(newObstacle){
			case OBSTACLE_FIRE:
				Fire fire = new Fire(this, CAMERA_WIDTH, SCENE_BOTY - mFireTextureRegion.getHeight(), levelData[gameLevel][OBSTACLE_SPEED], 
						mFireTextureRegion, getVertexBufferObjectManager());
				scene.getChildByIndex(FG_LAYER).attachChild(fire);
				// The sprite is attached to the foreground layer before init receives its type
				// constant and the physics world.
				fire.init(OBSTACLE_FIRE, mPhysicsWorld);
				obstacles.add(fire);
				break;
			case OBSTACLE_ROCK:
				Rock rock = new Rock(this, CAMERA_WIDTH, SCENE_BOTY - mRockTextureRegion.getHeight(), levelData[gameLevel][OBSTACLE_SPEED], 
						mRockTextureRegion, getVertexBufferObjectManager());
				scene.getChildByIndex(FG_LAYER).attachChild(rock);
				rock.init(OBSTACLE_ROCK, mPhysicsWorld);
				obstacles.add(rock);
				break;
			case OBSTACLE_WARRIOR:
				Warrior warrior = new Warrior(this, CAMERA_WIDTH, SCENE_BOTY - mRockTextureRegion.getHeight(), levelData[gameLevel][OBSTACLE_SPEED], 
						mWarriorTextureRegion, getVertexBufferObjectManager());
				scene.getChildByIndex(FG_LAYER).attachChild(warrior);
				warrior.init(OBSTACLE_WARRIOR, mPhysicsWorld);
				obstacles.add(warrior);
				break;
			case OBSTACLE_ZOMBIE:
				Zombie zombie = new Zombie(this, CAMERA_WIDTH, SCENE_BOTY - mRockTextureRegion.getHeight(), levelData[gameLevel][OBSTACLE_SPEED], 
						mZombieTextureRegion, getVertexBufferObjectManager());
				scene.getChildByIndex(FG_LAYER).attachChild(zombie);
				zombie.init(OBSTACLE_ZOMBIE, mPhysicsWorld);
				obstacles.add(zombie);
				break;
			case OBSTACLE_BATMAN:
				Batman batman = new Batman(this, CAMERA_WIDTH, SCENE_BOTY - mRockTextureRegion.getHeight(), levelData[gameLevel][OBSTACLE_SPEED], 
						mBatmanTextureRegion, getVertexBufferObjectManager());
				scene.getChildByIndex(FG_LAYER).attachChild(batman);
				batman.init(OBSTACLE_BATMAN, mPhysicsWorld);
				obstacles.add(batman);
				break;
			}
			break;
		case OBSTACLE_FIRE:
			// Placed so that its base sits on the ground line.
			Cactus cactus = new Cactus(this, CAMERA_WIDTH, SCENE_BOTY - mSmallObstacleTextureRegions[size].getHeight(), levelData[gameLevel][OBSTACLE_SPEED], 
					mSmallObstacleTextureRegions[size], getVertexBufferObjectManager());
			scene.getChildByIndex(FG_LAYER).attachChild(cactus);
			cactus.init(-1, mPhysicsWorld);
			// Small cacti record jump size 0 for images 0, 1 and 3, and 1 for image 2; the scene
			// touch listener hands this value to Dinosor.jump.
			if(size==0 || size==1 || size==3) cactus.setSize(0); else cactus.setSize(1);
			obstacles.add(cactus);
			break;
		case OBSTACLE_ROCK:
			Cactus cactus1 = new Cactus(this, CAMERA_WIDTH, SCENE_BOTY - mBigObstacleTextureRegions[size].getHeight(), levelData[gameLevel][OBSTACLE_SPEED], 
					mBigObstacleTextureRegions[size], getVertexBufferObjectManager());
			scene.getChildByIndex(FG_LAYER).attachChild(cactus1);
			cactus1.init(-1, mPhysicsWorld);
			// Big cacti record jump size 1 for images 0, 1 and 3, and 2 for image 2.
			if(size==0 || size==1 || size==3) cactus1.setSize(1); else cactus1.setSize(size);
			obstacles.add(cactus1);
			break;

		}
	}
	
	public void obstacleDied(){
		// Only raises the flag; updateObstacles does the removal on its next frame.
		removeObstacle = true;
	}

	private void updateScore() {
		// The unforced form runs each frame and only acts while gameRunning is set.
		updateScore(false);
	}
	
	private void updateScore(boolean force) {
		if(gameRunning || force){
			// force repaints even when the score has not risen and cancels any blink; gameOver
			// uses it.
			if(force) blinkScore = false;
			// Row 0's fifth column is 1, so time earns 8 points per second. Example: 12.5 seconds
			// plus an extraScore of 3 gives 103.
			int score = (int)(totalElapsedTime*levelData[0][4]*8+extraScore);
			// The currentScore==0 test lets the text be painted even while the score is still 0.
			if(score > currentScore || currentScore==0){
				// Score increased
				if(score>0 && score/100 > currentScore/100){
					int milestone = score/100*100; // reached even when a bonus jumps over it
					playSound(milestoneSound);
					// A blink starts only during normal play, not on a forced repaint.
					if(!blinkScore && !force){
						blinkScore = true;
						blinkStartScore = score;
					}
					
					// Only the listed milestones change the level or unlock an achievement; a
					// milestone such as 300 matches no case. Each achievement is unlocked only
					// while achievementCount is below its number.
					switch(milestone){
						case 100:
							setGameLevel(1);
							if(achievementCount < 1)
								addAchievement(1);
							break;
						case 200:
							if(achievementCount < 2)
								addAchievement(2);
							break;
						case 400:
							setGameLevel(2);
							if(achievementCount < 3)
								addAchievement(3);
							break;
						case 600:
							setGameLevel(3);
							if(achievementCount < 4)
								addAchievement(4);
							break;
						case 900:
							if(achievementCount < 5)
								addAchievement(5);
							break;
						case 1300:
							setGameLevel(4);
							if(achievementCount < 6)
								addAchievement(6);
							break;
						case 2000:
							if(achievementCount < 7)
								addAchievement(7);
							break;
						case 3000:
							if(achievementCount < 8)
								addAchievement(8);
							break;
						case 4000:
							if(achievementCount < 9)
								addAchievement(9);
							break;
						case 5000:
							if(achievementCount < 10)
								addAchievement(10);
							break;
					}
					
					// A second pass also sets levels: 200 sets level 1, while 800 and 2000 raise
					// the level to 2 and 3 only when it is lower.
					if(milestone == 200)
						setGameLevel(1);
					else if(milestone == 800 && gameLevel < 2)
						setGameLevel(2);
					else if(milestone == 2000 && gameLevel < 3)
						setGameLevel(3);
				}
				// The text alternates every 2 points between blank and the score, for 12 points
				// after blinkStartScore, then blinking stops; at 8 points per second each phase
				// lasts about a quarter second.
				if(blinkScore){
					if(score <= blinkStartScore + 2)
						mScoreText.setText(hiScoreStr+"       ");
					else if(score <= blinkStartScore + 4)
						mScoreText.setText(hiScoreStr+"  "+scoreToString(score));
					else if(score <= blinkStartScore + 6)
						mScoreText.setText(hiScoreStr+"       ");
					else if(score <= blinkStartScore + 8)
						mScoreText.setText(hiScoreStr+"  "+scoreToString(score));
					else if(score <= blinkStartScore + 10)
						mScoreText.setText(hiScoreStr+"       ");
					else if(score <= blinkStartScore + 12)
						mScoreText.setText(hiScoreStr+"  "+scoreToString(score));
					else blinkScore = false;
				}
				else {
					mScoreText.setText(hiScoreStr+"  "+scoreToString(score));
				}
				// Stored only when the score has risen or is 0, so the next frame compares against
				// it.
				currentScore = score;
			} else if(force){
				mScoreText.setText(hiScoreStr+"  "+scoreToString(score));
			}
		}
	}

	/**
	 * Zero-pads to five digits: 42 becomes "00042", while 10000 and above are left unpadded.
	 */
	private String scoreToString(int score){
		String scoreStr;
		if(score < 10)
			scoreStr = "0000"+score;
		else if(score < 100)
			scoreStr = "000"+score;
		else if(score < 1000)
			scoreStr = "00"+score;
		else if(score < 10000)
			scoreStr = "0"+score;
		else scoreStr = ""+score;
		
		return scoreStr;
	}

	// captures screen for sharing
	private void getScreenShotUriAndShare(final int sharer) {
		// Sizes come from the render view in screen pixels, not camera units.
		final int viewWidth = mRenderSurfaceView.getWidth();
		final int viewHeight = mRenderSurfaceView.getHeight();
		Utils.logData("Cpaturing width,height: "+viewWidth+", "+viewHeight);
		// A timestamp in the file name keeps each capture in a new file on external storage.
		final File file = new File(Environment.getExternalStorageDirectory() + "/trexrun-" + System.currentTimeMillis() + ".png");
		try {
			// If the file cannot be created, a toast reports it and no capture is made.
			if(!file.createNewFile()){
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(TrexGame.this, "Oops, failed capturing Screenshot!", Toast.LENGTH_SHORT).show();
					}
				});
				return;
			}
		} catch (Exception e1) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(TrexGame.this, "Oops, failed capturing Screenshot!", Toast.LENGTH_SHORT).show();
				}
			});
		}

		// The capture runs asynchronously, and the result arrives in one of the two callbacks
		// below.
		screenCapture.capture(viewWidth, viewHeight, file.getAbsolutePath(), new ScreenCapture.IScreenCaptureCallback() {
			@Override
			public void onScreenCaptured(final String pFilePath) {
				try{
					Utils.logData("Captured screen to "+pFilePath);
					Bitmap bmp = BitmapFactory.decodeFile(pFilePath);
					int myHeight = viewHeight;
					int startY = 0;
					// In portrait the image is cropped to the scene band with 20 camera units of
					// margin above and below, scaled to view pixels. Example: a 1080x1920 view
					// with camera 680x1208 and SCENE_TOPY 357 gives a height of 355*1080/680 = 563
					// and a startY of 337*1920/1208 = 535. In landscape the full frame is kept.
					if(sOrientation == PORTRAIT){
						myHeight = (SCENE_BOTY - SCENE_TOPY + 40)*viewWidth/CAMERA_WIDTH;
						startY = (SCENE_TOPY-20)*viewHeight/CAMERA_HEIGHT;
					}

					Bitmap resizedbitmap1=Bitmap.createBitmap(bmp, 0, startY, 
							viewWidth, myHeight);					
					// The cropped image overwrites the captured file at the same path.
					FileOutputStream ostream = new FileOutputStream(new File(pFilePath));
					resizedbitmap1.compress(Bitmap.CompressFormat.PNG, 100, ostream);
					ostream.close();
					// The uri points at the same file that was just rewritten.
					Uri uri = Uri.fromFile(file);

					if(sharer==TWITTER) SharingUtils.shareToTwitter(TrexGame.this, getShareScoreText(), uri);
					else if(sharer==GPLUS) SharingUtils.shareToGplus(TrexGame.this, getShareScoreText(), uri);
				}catch(Exception e){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(TrexGame.this, "Oops, failed capturing Screenshot!", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}

			@Override
			public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
				Utils.logData("Could not capture: "+pFilePath);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(TrexGame.this, "Oops, failed capturing Screenshot!", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
	
	public String getShareScoreText(){
		// Uses currentScore, the last score computed by updateScore.
		return "I scored "+currentScore+" on Flappy T-Rex!\nhttp://goo.gl/ubcmn3";
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Utils.logData("From config change check");
		// Acts only when the new orientation differs from the one the camera was sized for; other
		// configuration changes are ignored.
		if ((sOrientation == PORTRAIT) && (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT)
		|| (sOrientation == LANDSCAPE) && (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE)) {
			super.onConfigurationChanged(newConfig);

			// The engine is stopped before a fresh TrexGame starts and this one finishes, so the
			// new instance sizes its camera for the new display.
			mEngine.stop();

			final Intent intent = new Intent(this, TrexGame.class);
			startActivity(intent);

			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Closes the adapter and settings manager opened in onSetContentView.
		gameDbAdapter.close();
		sManager.close();
		super.onDestroy();
	}

	public void playSound(Sound sound){
		// Plays only while sound is enabled in the application settings.
		if(((TrexrunApplication)getApplication()).getSoundEnabled()){
			Utils.logData("Playing "+sound.toString());
			sound.play();
		}
	}


	public void initInterstitialAd(){
		Utils.logData("Initializing new interstital ad");
		// adRequest is set only when banner ads were set up, so players without ads never create
		// an interstitial.
		if(adRequest != null){ 
			// Create the interstitial.
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id)); 
			mInterstitialAd.loadAd(adRequest);
			mInterstitialAd.setAdListener(new AdListener(){

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// A new interstitial is created and loaded after each close, so one is ready
					// for a later game over.
					initInterstitialAd();
				}
			});
		}
	}

	/**
	 * The View parameter lets a layout bind this as a click handler; it is not read. Visibility
	 * changes run on the UI thread.
	 */
	public void hideAds(View v){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adoptbar.setVisibility(View.GONE);
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void loadInterstitial(){
		Utils.logData("Checking interstitial conditions - "+gameCount);
		// gameCount 6 and every multiple of 15 show the rate dialog while the application still
		// allows it. Otherwise, for non-premium players with a run count of at least 2, every
		// fourth game tries an interstitial. Example: 12 tries an interstitial; 60 shows the
		// dialog if allowed and an interstitial if not.
		if(gameCount > 0 && (gameCount==6 || gameCount%15==0) && ((TrexrunApplication)getApplication()).getShowSuggestToFriends()){
			Utils.logData("Showing rate dialog");
			showRateDialog();
		}else if(!((TrexrunApplication)getApplication()).getPremium() && ((TrexrunApplication)getApplication()).getRunCount()>=2 && gameCount%4==0){
			Utils.logData("Interstitial can load");
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Shown only if already loaded, after a 400 ms delay; no load is started here.
					if (mInterstitialAd.isLoaded()) {
						timerHandler.postDelayed(new Runnable(){
							@Override 
							public void run(){
								mInterstitialAd.show();
							}
						}, 400);
					} 
				}
			});
		}
	}

	/**
	 * The View parameter lets a layout call this as a click handler; the purchase screen starts on
	 * the UI thread.
	 */
	public void showPremiumOptions(View v){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(TrexGame.this, PurchaseActivity.class);
				startActivity(intent);
			}
		});
	}

	private void resetAdsNSharingButts() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The banner returns only for non-premium players with a run count of at least 2,
				// and only once a banner has loaded; the share buttons are hidden in every case.
				if(!((TrexrunApplication)getApplication()).getPremium() && ((TrexrunApplication)getApplication()).getRunCount()>=2 && adLoaded){
					adoptbar.setVisibility(View.VISIBLE);
					adView.setVisibility(View.VISIBLE);
				} 

				shareButtContainer.setVisibility(View.GONE);
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void addAchievement(int achievement) {
		// achievementCount picks the slot in achievementIds, while the value stored in the
		// settings is the milestone number passed in; each updateScore call site passes
		// achievementCount+1.
		achievementCount++;
		sManager.setAchievementCount(achievement);
		try{
			// Exceptions from the unlock call are logged, and the game continues.
			Games.Achievements.unlock(getApiClient(), achievementIds[achievementCount-1]);
		}catch(Exception e){
			Utils.logData(e);
		}
	}

    public void showRateDialog(){
        runOnUiThread(new Runnable() {
           @Override
           public void run() {
               // The dialog is built on the UI thread from a custom layout with two buttons, plus
               // a cancel button that only closes it.
               AlertDialog.Builder builder = new AlertDialog.Builder(TrexGame.this);
               LayoutInflater inflater = TrexGame.this.getLayoutInflater();
               View dialoglayout = inflater.inflate(R.layout.layout_requestshare, null);
               final AlertDialog dialog = builder.setView(dialoglayout)
                       .setTitle("Rate Sec-Notes")
                       .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                       {
                           public void onClick(DialogInterface dialog, int which) {
                           }
                       })
                       .show();

               final View review_ok = dialoglayout.findViewById(R.id.rate_butt);
               review_ok.setOnClickListener(new View.OnClickListener() {
                   public void onClick(View v) {
                       // Turns the suggestion off in both the settings and the application, so
                       // loadInterstitial stops offering this dialog, then opens this package's
                       // store page.
                       sManager.setShowSuggestToFriends(false);
                       ((TrexrunApplication) getApplication()).setShowSuggestToFriends(false);

                       startActivity(new Intent(Intent.ACTION_VIEW,
                               Uri.parse("market://details?id=com.zenratro.flappytrex")));
                       dialog.dismiss();
                   }
               });

               final View review_recommend = dialoglayout.findViewById(R.id.recommend_butt);
               review_recommend.setOnClickListener(new View.OnClickListener() {
                   public void onClick(View arg0) {
                       // Clears the same flag, then sends a plain-text recommendation through a
                       // chooser; the dialog closes only if starting the chooser succeeds.
                       sManager.setShowSuggestToFriends(false);
                       ((TrexrunApplication) getApplication()).setShowSuggestToFriends(false);
                       try {
                           Intent i = new Intent();
                           i.setAction(Intent.ACTION_SEND);
                           i.setType("text/plain");
                           i.putExtra(Intent.EXTRA_SUBJECT, "Flappy T-Rex");
                           String sAux = "\nPlaying Flappy T-Rex game.. Really interesting.\n\n";
                           sAux = sAux + "https://play.google.com/store/apps/details?id=com.zenratro.flappytrex \n\n";
                           i.putExtra(Intent.EXTRA_TEXT, sAux);
                           startActivity(Intent.createChooser(i, "Share"));
                           dialog.dismiss();
                       } catch (Exception e) {
                           Utils.logData(e);
                       }
                   }
               });
           }
        }); 
    }
	
	@Override
	public void onSignInFailed() {
		// Failure is only logged; isSignedIn keeps leaderboard submission from running.
		Utils.logData("Signing in failed");
	}

	@Override
	public void onSignInSucceeded() {
	}
}
