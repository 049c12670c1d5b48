/*
 * Runs an AndEngine game in which a character is dragged back and released to launch a Box2D
 * circle at blocks, wrapped in logo, title, menu, area and stage selection, tutorial, pause,
 * result, purchase-popup and banner-ad handling. Each frame is driven from the physics world's
 * onUpdate, which applies pending scroll or zoom, keeps sound going, calls draw() and sets ad
 * visibility, so removing the world from the scene freezes the whole loop. draw() switches on
 * state for screens and transitions; in MainGame it also switches on gameState for the shot cycle.
 * Touches are stored in xyd, xyu, xym and eventVar and handled at once by keyPressed, which mostly
 * sets flags that draw() acts on next frame. beginContact marks blocks for destruction; draw()
 * removes them and declares a clear when no block of kind 100 remains.
 */
package com.elrenix.RevengeWolf;

import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Iterator;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.detector.PinchZoomDetector;
import org.anddev.andengine.extension.input.touch.detector.PinchZoomDetector.IPinchZoomDetectorListener;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.ScrollDetector.IScrollDetectorListener;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.MathUtils;

/**
 * Acts as scene touch listener, scroll and pinch-zoom listener and contact listener at once, so
 * every input and collision callback writes straight into the fields below, and draw() reads them
 * on the next physics update.
 */
public class WolfTheBlowActivity extends BaseGameActivity implements IOnSceneTouchListener, IScrollDetectorListener, IPinchZoomDetectorListener, ContactListener, SLayer{
	
	public static final int VER = 0;
	public static final int SERVICE = 0;
	public static final int TEST = 1;
	public static final int BETA = 2;
	public static final int DEV = 3;
	public static final int BETA2 = 4;
	public static final int LOADTEST = 5;
	public static final boolean mapTest = false;
	public static final String WolfPartPay = "WolfPartPay";
	/**
	 * Set by recallPurchase before the purchase activity starts and cleared in onResume; while it
	 * is true onSceneTouchEvent drops every touch and clears eventVar.
	 */
	public boolean RevenveWolfKeyBlock;
	
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	public AdView adView;
	
	/**
	 * Main-menu toggles. Both are saved together through wSave.updateConfig as 1 or 0; the sound
	 * icon also starts or stops the title music, and vibrate() does nothing while vibrationOnOff
	 * is false.
	 */
	boolean soundOnOff = true;
	boolean vibrationOnOff = true;

	/**
	 * Cached result of getPay(), refreshed when a stage loads and in onActivityResult. While it is
	 * true addAd returns at once and the update loop hides a visible banner.
	 */
	private boolean billing;
	/**
	 * isAdd turns true as soon as banner creation is posted, so it is posted once; isLoadAd turns
	 * true only after loadAd ran on the UI thread, and the update loop touches adView only when
	 * isLoadAd is set.
	 */
	boolean isAdd;
	boolean isLoadAd;
	RelativeLayout subMain;
	
	public Vibrator vibrator;

	/**
	 * Virtual screen in camera units. The camera, the ratio policy, the loading backdrop and the
	 * popups use 800 by 480; how much of the 2400 by 1440 world is seen depends on the zoom
	 * factor.
	 */
	public static final int lcdWidth = 800;  
	public static final int lcdHeight = 480;

	public ZoomCamera camera;

	/**
	 * Built with five child layers, reached through getChild with the layer names Last, Physics,
	 * Result and Garbage.
	 */
	public Scene scene = new Scene(5);
	private BoundCamera mBoundChaseCamera;
	private SurfaceScrollDetector mScrollDetector;
	private PinchZoomDetector mPinchZoomDetector;
	/**
	 * Camera zoom when the pinch began; scrollApply multiplies this by the pinch factor, not the
	 * current zoom, so the gesture does not compound.
	 */
	private float mPinchZoomStartedCameraZoomFactor;

	private PhysicsWorld world;

	/**
	 * Codes for the top-level state field. MainGame is 0 and the screens use spaced values; draw()
	 * also handles the bare codes 3333, 7000 and 7100, which have no named constant.
	 */
	public final int Loading = 10;
	public final int WhiteBack = 15;
	public final int Logo = 20;
	public final int Logo1 = 25;
	public final int Logo2 = 28;
	public final int Title = 30;
	public final int GameQuitTitle = 33;
	public final int GameQuit = 35;
	public final int MainMenu = 40;
	public final int Info = 45;
	public final int SelectArea = 50;
	public final int PartPop = 65;
	public final int SelectStage = 60;
	public final int Story = 70;
	public final int MainGame = 0;
	public final int ToSelectArea = 80;
	public final int ToSelectStage = 90;

	/**
	 * Centre of the 800 by 480 screen, (400, 240): the loading camera centre, the spinner centre
	 * and the popup anchor.
	 */
	public final static float progX = lcdWidth/2f;
	public final static float progY = lcdHeight/2f;

	ResourceTitle rTitle;
	Map1 wMap;
	CMon cmon;
	WBack1 wBack;
	WResult wResult;

	public long soundTime;
	public long soundTime2;

	SurfaceHolder holder;
	WSnd sound;
	WSave wSave;
	/**
	 * state starts in Loading with nextState WhiteBack, so the first frame creates the sound
	 * object. Loading runs the setup for nextState and then copies nextState into state.
	 */
	public int state = Loading, nextState = WhiteBack;
	/**
	 * World size is 2400 by 1440. widthRatio is 800 / 2400, the zoom at which the whole world
	 * width fits; 480 / 1440 gives the same value, so the full height fits as well.
	 */
	private int height = 1440;
	private float widthRatio = 0.33333334f;
	public final static int width = 2400;
	public int titleAni;
	public int gameState;
	int tstate = -1;
	
	/**
	 * Time of onResume for a paused flight. A down touch at least 5000 ms later re-attaches the
	 * physics world.
	 */
	long resumeDown;
	boolean musicPause;
	
	TextView load;
	private boolean touch;
	private int eventVar;
	private long waitTime;
	/**
	 * Used as a 0/1 flag, not as a time. 0 makes the blow animation set its 20-step fade; 1 means
	 * the fade is already counting, and changePosition sets 1 to skip that start.
	 */
	private long isBlowedTime;

	Sprite[] windKinds;
	Sprite sp_windArrow;
	Body bGround;
	Body bRightWall;
	Sprite circleFace;
	/**
	 * Degrees added to the circle sprite's rotation, 10 per frame in flight, wrapped at 360.
	 */
	int circleFaceAngle;
	float circleFaceFixedX, circleFaceFixedY;
	private boolean isBig;
	/**
	 * Ring of 200 trail sprites created once in createWind. myWindTraceIndex is the next slot to
	 * reuse and is reset at each shot.
	 */
	Sprite[] myWindTrace;
	float[] myWindTraceAlpha;
	int myWindTraceIndex;
	Text charScore;
	AnimatedSprite myWindSmoke;
	/**
	 * Line-up for the current stage. Each slot points into fixed_wc, which holds one preloaded
	 * instance per charNum 1 to 5. Slot 0 launches; changePosition and the hop animation swap
	 * slots, and rePosition() moves the sprites to match orderNum.
	 */
	WChar1[] wc;
	WChar1 wcTemp;
	WChar1[] fixed_wc;
	/**
	 * Last down, up and move positions in scene units, as ints; clearTouch sets them all to -1 so
	 * stale positions miss every button.
	 */
	int[] xyd = new int[2];
	int[] xyu = new int[2];
	int[] xym = new int[2];
	int Index;

	int touchX, touchY;
	int touchMoveX, touchMoveY;

	Sprite sp_guide; 
	/**
	 * Launch point. createWind places the circle 16 units above it, and the charging touch zone
	 * sits to its left.
	 */
	public int startCircleX = 405;
	public int startCircleY = 860;

	/**
	 * Charging pose computed each frame while power builds, then copied to sp_guide on release so
	 * the pose at the moment of firing stays on screen.
	 */
	float guideX, guideY, guideSc, guideRotCx, guideRotCy, guideRotation;

	/**
	 * angle is the aim in radians, clamped while dragging to between -60 and 45 degrees. power
	 * grows while powerUp is set and becomes the launch speed in createWind.
	 */
	float angle;
	public boolean powerUp;
	public int power;
	
	/**
	 * collideCount is the block strength the current shot has already spent, and
	 * collideCountNumber is its total. Once collideCount reaches the total, the flight ends and
	 * the circle is removed.
	 */
	int collideCount;
	private int collideCountNumber;
	public int aniNumber;
	
	/**
	 * Density, elasticity and friction. Only density differs, so FIXTURE_DEF2, at 0.01, gives the
	 * lightest circle; createWind uses it for bulletKinds 2.
	 */
	public final static FixtureDef FIXTURE_DEF0 = PhysicsFactory.createFixtureDef(0.5f, 0.1f, 0.5f);
	public final static FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.1f, 0.1f, 0.5f);
	public final static FixtureDef FIXTURE_DEF2 = PhysicsFactory.createFixtureDef(0.01f, 0.1f, 0.5f);
	
	public static int currentSever = 0;
	
	/**
	 * Ten entries, indexes 0 to 9, the same range of non-negative values getAchievement returns.
	 */
	public static final String[] achievementID = {
		"aid_1313998745",
		"aid_1314001413",
		"aid_1314001452",
		"aid_1314001473",
		"aid_1314001491",
		"aid_1314001507",
		"aid_1314001524",
		"aid_1314001541",
		"aid_1314001557",
		"aid_1314001574"		
	};
	
	private static final int PURCHASE_ITEM = 1;
	/**
	 * Indexed by maxStage / 10 when the purchase popup is confirmed; with maxStage at 20 that is
	 * index 2.
	 */
	public static final String[] buyStageID = {
		"", "",
		"pid_1314753109",
		"pid_1314753120",
		"pid_1314753134"
	};

	boolean waitDancing;
	long waitDancingTime;
	private long startTime;
	/**
	 * Shots used in this stage, counted both for launches and for overloads. Compared with
	 * wMap.wolfCount to decide whether the last shot is done.
	 */
	int bulletCount;
	private long displayTime;
	boolean isRun = true;
	private boolean rePosition;
	/**
	 * rePositionTime1 counts frames from 1: it drives the launcher's after-shot pose in flight and
	 * the 24-frame wait after an overload.
	 */
	boolean rePositionAni;
	private long rePositionTime1;
	int alphaNum;
	int rePositionAniIndex;
	/**
	 * Degrees along the hop arc, stepped by 10 per frame from 0 to 180.
	 */
	int sinAngle;
	boolean forceResetCamera;
	int progIndex;
	BBody[] bBody;
	int tempGameState;
	int traceTerm;
	private long delayTime;
	/**
	 * Twelve spinner bars, static so that disappearProg can reach them without an instance; built
	 * on first use by drawProg.
	 */
	public static Rectangle[] progRect = new Rectangle[12];
	boolean exchangeChar;
	int currentScore;
	boolean isPaused;
	boolean cameraReset;
	long logoTime;
	int bulletKinds;
	private int bulletKinds4temp;
	int faceCount;
	/**
	 * pinchZoomStarted means the gesture was accepted in ready state; pinchZoomPending means a new
	 * factor is waiting for scrollApply.
	 */
	boolean pinchZoomStarted, pinchZoomPending;
	public int murSoundIndex, murSoundIndex2;
	/**
	 * Scroll distance queued by onScroll and applied by scrollApply on the next update, then
	 * cleared.
	 */
	float onScroll_pDistanceX;
	long dancingTime;
	float camx, camy;
	int stageResultAni;
	float onPinchZoom_pZoomFactor;
	/**
	 * Unused characters still waiting for their 10000-point bonus on the result screen.
	 */
	int plusMilAni;

	boolean isFailSound;
	boolean isClearSound;
	/**
	 * Both must be true, together with shots remaining, before the next character is readied.
	 */
	boolean isCameraResetComplete, isRepositionAniComplete;
	boolean displayNewRecord;
	int displayMap_scrollWidth;
	int introNumber;
	boolean isIntroDisplay;
	boolean displayingTutor, displayingInfo;
	Rectangle tutorOk, rt_yes, rt_no;
	Texture introTexture;
	TextureRegion introRegion;
	Sprite sp_intro;

	Rectangle screenBack;

	boolean displayPartPop;
	boolean displayPartPopBack;
	
	public static final int RESULT_OK = 730328;
	RatioResolutionPolicy rrp;

	/**
	 * stageNumber is a global stage index, area × 10 plus the box position, so stageNumber / 10
	 * selects the area background and scenery.
	 */
	private int stageBoxIndex = -1;
	private int areaNumber = -1;
	private int stageNumber = -1;
	/**
	 * Base zoom without the position offset. The camera zoom is computed as currentZoom + centerX
	 * × 0.0001, so the same base looks closer toward the right end.
	 */
	float currentZoom = 1.0f;
	/**
	 * Stages that can be unlocked; raised to 50 after a purchase, and updateData opens stage + 1
	 * only below maxStage - 1.
	 */
	public int maxStage = 20;

	@Override
	public strictfp void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout holds the engine's render surface and a centred "Please wait..." label in a
		// horizontally centred container. The label stays until the first update finds it shown
		// and hides it.
		setContentView(R.layout.main);

		RelativeLayout v = (RelativeLayout) findViewById(R.id.mainLayout);
		createSurfaceViewLayoutParams();
		v.setGravity(Gravity.CENTER);

		RelativeLayout ml = new RelativeLayout(this);
		LayoutParams mlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		ml.setGravity(Gravity.CENTER);
		mlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ml.setLayoutParams(mlp);
		ml.addView(mRenderSurfaceView);

		load = new TextView(this);
		load.setText("Please wait...");
		load.setTextSize(20);
		load.setGravity(Gravity.CENTER);
		ml.addView(load);

		RelativeLayout.LayoutParams loadPara = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		load.setGravity(Gravity.CENTER);
		loadPara.addRule(RelativeLayout.CENTER_VERTICAL);
		loadPara.addRule(RelativeLayout.CENTER_HORIZONTAL);

		load.setLayoutParams(loadPara);

		v.addView(ml);
	}

	@Override
	protected strictfp void onPause(){
		super.onPause();
		isRun = false;
		resumeDown = 0;
		load.setText("Please wait...");
		// A shot being charged is cancelled: the charging sprites are hidden, power and the blow
		// fields are reset, and eventVar is cleared so a half-finished touch is not acted on after
		// resume.
		if(gameState==state_Ready){
			wc[0].sp_charReadyHead.setVisible(false);
			wc[0].sp_charRedHead.setVisible(false);
			wc[0].sp_charBody.setVisible(false);
			wc[0].blowAniSprite.setVisible(false);
			powerUp = false;
			resetBlow();
			eventVar = -1;
		}else if(gameState==state_WindFlying || gameState==10001){
			tstate = 30;
			scene.unregisterUpdateHandler(world);
			gameState = 10000;
		}
		// musicPause records that music was actually playing, so onResume restarts only in that
		// case.
		if(sound!=null && sound.player!=null && sound.player.isPlaying()){
			sound.player.pause();
			musicPause=true;
		}
	}

	@Override
	protected strictfp void onResume(){
		super.onResume();
		// The purchase activity returns here, so touches are accepted again.
		RevenveWolfKeyBlock = false;
		isRun = true;
		// A paused flight shows a red prompt, scaled by 1 / zoom so it keeps its screen size,
		// centred on the camera. The state moves to 10001, and keyPressed restarts physics on a
		// down touch 5000 ms or more after resumeDown.
		if(gameState==10000){
			resumeDown = System.currentTimeMillis();
			float sc = camera.getZoomFactor();
			rTitle.sp_pressTouch.setAlpha(1.0f);
			rTitle.sp_pressTouch.setScale(1.0f/sc);
			rTitle.sp_pressTouch.setPosition(camera.getCenterX()-rTitle.sp_pressTouch.getWidth()/2,camera.getCenterY()-rTitle.sp_pressTouch.getHeight()/2);
			rTitle.sp_pressTouch.setColor(1, 0, 0);
			rTitle.sp_pressTouch.setVisible(true);
			tstate = 0;
			gameState = 10001;
			// The label is blanked after 2000 ms on the UI thread.
			mRenderSurfaceView.postDelayed(new Runnable() {
				@Override
				public void run() {
					load.setText(null);
				}
			}, 2000);
		}
		if(musicPause){
			sound.player.start();
			musicPause=false;
		}
		load.setVisibility(View.VISIBLE);
	}

	@Override
	public strictfp void onDestroy() {
		sound.removeSound();
		super.onDestroy();
	}

	@Override
	public strictfp Engine onLoadEngine() {
		// The camera starts as the 800 by 480 screen rectangle at zoom 1; the ratio policy keeps
		// that aspect, and music and sound support are requested from the engine.
		camera = new ZoomCamera(0, 0, lcdWidth, lcdHeight);
		rrp = new RatioResolutionPolicy(lcdWidth, lcdHeight);
		EngineOptions opt = new EngineOptions(true, ScreenOrientation.LANDSCAPE, rrp, camera).setNeedsMusic(true).setNeedsSound(true);
		opt.getRenderOptions().disableExtensionVertexBufferObjects();
		return new Engine(opt);
	}

	/**
	 * Routes a screen change through Loading, so the setup for aa runs on the next frame before aa
	 * becomes the state.
	 */
	public strictfp void setState(int aa){
		state = Loading;
		nextState = aa;
	}

	@Override
	public strictfp void onLoadResources() {}

	/**
	 * m is the vibration length in milliseconds.
	 */
	public strictfp void vibrate(int m){
		if(vibrationOnOff)
			vibrator.vibrate(m);
	}

	@Override
	public strictfp Scene onLoadScene() {
		// The vibrator is looked up once; the scene can be rebuilt without losing it.
		if(vibrator==null){
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		}
		wSave = new WSave(this);
		// Fixed-step world at 30 steps per second, with earth gravity along +y (down the screen),
		// sleeping allowed, 8 velocity iterations and 1 position iteration. Its onUpdate is the
		// game's main loop.
		world = new FixedStepPhysicsWorld(30, new Vector2(0, SensorManager.GRAVITY_EARTH), true, 8, 1) {
			@Override
			public strictfp void onUpdate(final float pSecondsElapsed){
				super.onUpdate(pSecondsElapsed);
				// Global frame counter, wrapped well before int overflow.
				aniNumber++;
				if(aniNumber>9999990){
					aniNumber = 0;
				}
				// Pending pinch or scroll from touch callbacks is applied before draw(), so this
				// frame already shows the new camera.
				scrollApply();
				if(sound!=null && !sound.isPlaying)
					sound.playSound();
				draw();
				// While the label is shown, the update only hides it and skips the ad logic for
				// that frame.
				if(load.isShown()){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							load.setVisibility(View.INVISIBLE);
						}
					});
				}else{
					// Ads show only in MainGame. The banner is created once, then made visible
					// while unpaid, or hidden with isLoadAd cleared once billing is true; any
					// other state hides a shown banner. View changes are posted because this code
					// runs on the update thread.
					if(state==MainGame){
						if(isAdd==false){
							addAd();
						}else{
							if(isLoadAd==true){
								if(adView.isShown()==false){
									if(billing==false)
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												adView.setVisibility(View.VISIBLE);
											}
										});
								}else{
									if(billing==true){
										isLoadAd = false;
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												adView.setVisibility(View.INVISIBLE);
											}
										});
									}
								}
							}
							
						}
					}else{
						if(isLoadAd==true){
							if(adView.isShown()==true){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										adView.setVisibility(View.INVISIBLE);
									}
								});
							}
						}
					}
				}
			}
		};

		// The scene forwards touches here and the world forwards contacts here; registering the
		// world as an update handler is what starts the loop above.
		this.scene.setOnSceneTouchListener(this);
		this.world.setContactListener(this);
		this.scene.registerUpdateHandler(this.world);

		this.mScrollDetector = new SurfaceScrollDetector(this);

		// The pinch detector exists only where multitouch is supported. With it null, every touch
		// goes to the scroll detector.
		if(MultiTouch.isSupportedByAndroidVersion()) {
			try {
				this.mPinchZoomDetector = new PinchZoomDetector(this);
			} catch (final MultiTouchException e) {
				this.mPinchZoomDetector = null;
			}
		} else {
			this.mPinchZoomDetector = null;
		}
		this.scene.setTouchAreaBindingEnabled(true);

		return scene;
	}

	@Override
	public strictfp void onLoadComplete() {

	}

	@Override
	public strictfp boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// During a purchase each touch is swallowed: eventVar is cleared and false is returned.
		if(RevenveWolfKeyBlock==true){
			
			eventVar = -1;
			return false;
			
		}else{
		
		// While a pinch is active, scrolling is disabled so the two gestures don't both move the
		// camera; it is re-enabled only on the next down event.
		if(this.mPinchZoomDetector != null) {
			this.mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);

			if(this.mPinchZoomDetector.isZooming()) {
				this.mScrollDetector.setEnabled(false);
			} else {
				if(pSceneTouchEvent.isActionDown())
					this.mScrollDetector.setEnabled(true);

				this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		} else {
			this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		}

		// Only down, up and move are recorded. Each stores its integer scene position in its own
		// array, sets eventVar and calls keyPressed straight away.
		final int action = pSceneTouchEvent.getAction();
		if(action==TouchEvent.ACTION_DOWN){
			xyd[0] = (int) (pSceneTouchEvent.getX()); 
			xyd[1] = (int) (pSceneTouchEvent.getY());
			touch = true;
			eventVar = action;
			keyPressed();
		}else if(action==TouchEvent.ACTION_UP){
			xyu[0] = (int) (pSceneTouchEvent.getX());
			xyu[1] = (int) (pSceneTouchEvent.getY());
			touch = true;
			eventVar = action;
			keyPressed();
		}else if(action==TouchEvent.ACTION_MOVE){
			xym[0] = (int) (pSceneTouchEvent.getX());
			xym[1] = (int) (pSceneTouchEvent.getY());
			touch = true;
			eventVar = action;
			keyPressed();
		}
		}
		return true;
	}

	@Override
	public strictfp void beginContact(Contact pContact) {
		// Contacts fall into three cases: two static bodies (ignored), the wind circle against
		// anything, and a block against a block or a static body. Box2D may report the circle as
		// fixture A or B, so the circle case appears twice with the roles swapped.
		Body bd1 = pContact.getFixtureA().getBody(), bd2 = pContact.getFixtureB().getBody();

		if(bd2.getType()==BodyType.StaticBody && bd1.getType()==BodyType.StaticBody){
			return;
		}

		else if(bd1.equals(getWindCircle())){
			// A hit on any non-static body switches every block body to dynamic. The hit block
			// breaks only while its blockStr fits the budget: with total 6, spent 2 and blockStr
			// 3, 5 fits, so it breaks and spent becomes 5. A later blockStr 2 would make 7, so the
			// budget is used up and delayDestroy keeps the circle one more frame.
			if(bd2.getType()!=BodyType.StaticBody){
				for(int i=0; i<bBody.length; i++){
					BBody tBody = bBody[i];
					if(tBody!=null){
						Body bo = tBody.getBody(world);
						if(bo!=null){
							bo.setType(BodyType.DynamicBody);
						}
						if(bd2.equals(bo)){
							if(collideCountNumber>=collideCount+tBody.blockStr){
								tBody.isDestroy = true;
								tBody.isCircleContact = true;
								tBody.animateBlockTrace();
								collideCount += tBody.blockStr;
							}else{
								collideCount = collideCountNumber;
								delayDestroy = true;
							}
						}
					}
				}
			}		
			// Touching the ground or any static body ends the shot. If nothing was hit before
			// (collideCount 0), sound 24 plays and manGround is set, which shortens the wait
			// before the camera returns from 8000 to 1500 ms.
			if(bd2.equals(bGround) ||
					bd2.getType()==BodyType.StaticBody){
				if(collideCount==0){
					this.sound.playSound(24);
					manGround = true;
				}else{
					manGround = false;
				}
				collideCount = collideCountNumber;
				displaySmoke(circleFace.getX()+circleFace.getWidthScaled()/2, circleFace.getY()+circleFace.getHeightScaled()/2, circleFace.getScaleX());
			}
		}

		if(bd2.equals(getWindCircle())){
			if(bd1.getType()!=BodyType.StaticBody){
				for(int i=0; i<bBody.length; i++){
					BBody tBody = bBody[i];
					if(tBody!=null){
						Body bo = tBody.getBody(world);
						if(bo!=null){
							bo.setType(BodyType.DynamicBody);
						}
						if(bd1.equals(bo)){
							if(collideCountNumber>=collideCount+tBody.blockStr){
								tBody.isDestroy = true;
								tBody.isCircleContact = true;
								tBody.animateBlockTrace();
								collideCount += tBody.blockStr;
							}else{
								collideCount = collideCountNumber;
								delayDestroy = true;
							}
						}
					}
				}
			}
			if(bd1.equals(bGround) ||
					bd1.getType()==BodyType.StaticBody){
				if(collideCount==0){
					this.sound.playSound(24);
					manGround = true;
				}else{
					manGround = false;
				}
				collideCount = collideCountNumber;
				displaySmoke(circleFace.getX()+circleFace.getWidthScaled()/2, circleFace.getY()+circleFace.getHeightScaled()/2, circleFace.getScaleX());
			}
		}

		// The circle's own contacts are fully handled above; everything below concerns blocks
		// only.
		if(bd1.equals(getWindCircle()) || bd2.equals(getWindCircle())){
			return;
		}

		// block against block or against a static body
		BBody bBody1 = null, bBody2 = null;
		// Finds which block wraps each body of the contact by comparing it with each block's body.
		for(int i=0; i<bBody.length; i++){
			if(bBody[i]!=null){
				if(bd1.equals(bBody[i].getBody(world)))
					bBody1 = bBody[i];
				else if(bd2.equals(bBody[i].getBody(world)))
					bBody2 = bBody[i];
			}
		}
		
		float bd1_vel = bd1.getLinearVelocity().len();
		float bd2_vel = bd2.getLinearVelocity().len();

		// Against a static body, a block breaks once its own speed exceeds the destroy velocity
		// for its image. Kind 100 uses the value for index 0, and Block_Circle blocks never break
		// this way.
		if(bd1.getType()==BodyType.StaticBody){
			if(bBody2.getKinds()==100){
				if(bd2_vel>Map1.getDestroyVelocity(0)){
					bBody2.isDestroy = true;
					bBody2.invisibleBlockTrace();
				}
			}else if(bBody2.getKinds()==Map1.Block_Circle){
				;
			}else if(bd2_vel>Map1.getDestroyVelocity(bBody2.imgNumber)){
				bBody2.isDestroy = true;
				bBody2.invisibleBlockTrace();
			}
			return;
		}
		if(bd2.getType()==BodyType.StaticBody){
			if(bBody1.getKinds()==100){
				if(bd1_vel>Map1.getDestroyVelocity(0)){
					bBody1.isDestroy = true;
					bBody1.invisibleBlockTrace();
				}
			}else if(bBody1.getKinds()==Map1.Block_Circle){
				;
			}else if(bd1_vel>Map1.getDestroyVelocity(bBody1.imgNumber)){
				bBody1.isDestroy = true;
				bBody1.invisibleBlockTrace();
			}
			return;
		}
		
		// Between two blocks, one must be nearly still (speed under 1) and the other faster than
		// its own destroy velocity. The block with the greater blockStr survives and the other
		// breaks; on a tie bBody1 breaks. A surviving kind-100 block loses 2 strength, kept at
		// least 1, and its image is updated.
		if(bd2_vel<1 && bd1_vel>Map1.getDestroyVelocity(bBody1.imgNumber)){
			if(bBody1.blockStr>bBody2.blockStr){ // 충돌 블럭 보다 강할 경우
				bBody2.isDestroy = true;
				bBody2.invisibleBlockTrace();
				if(bBody1.getKinds()==100){ // 돼지일 경우
					bBody1.blockStr -= 2;
					if(bBody1.blockStr<1)
						bBody1.blockStr=1;
					BBody.pigImageUpdate(bBody1);
				}	
			}else{
				bBody1.isDestroy = true;
				bBody1.invisibleBlockTrace();
				if(bBody2.getKinds()==100){ // 돼지일 경우
					bBody2.blockStr -= 2;
					if(bBody2.blockStr<1)
						bBody2.blockStr=1;
					BBody.pigImageUpdate(bBody2);
				}
			}
		}else if(bd1_vel<1 && bd2_vel>Map1.getDestroyVelocity(bBody2.imgNumber)){
			if(bBody1.blockStr>bBody2.blockStr){ // 충돌 블럭 보다 강할 경우
				bBody2.isDestroy = true;
				bBody2.invisibleBlockTrace();
				if(bBody1.getKinds()==100){ // 돼지일 경우
					bBody1.blockStr -= 2;
					if(bBody1.blockStr<1)
						bBody1.blockStr=1;
					BBody.pigImageUpdate(bBody1);
				}
			}else{
				bBody1.isDestroy = true;
				bBody1.invisibleBlockTrace();
				if(bBody2.getKinds()==100){ // 돼지일 경우
					bBody2.blockStr -= 2;
					if(bBody2.blockStr<1)
						bBody2.blockStr=1;
					BBody.pigImageUpdate(bBody2);
				}
			}
		}
	}

	@Override
	public strictfp void endContact(Contact contact) {}

	private strictfp void draw(){
		// Called once per physics step. The outer switch is on state. In MainGame the inner switch
		// is on gameState, and after it every state other than the result screen redraws the
		// scenery and clears destroyed blocks.
		switch(state){
		case MainGame:
			wBack.addAni();

			switch(gameState){
			// The tutorial for the launching character loads once, is marked as seen and is saved
			// at once, so it is not shown again on a later ready.
			case state_Tutor:
				if(displayingTutor==false){
					loadTutor(wc[0].charNum-1);
					displayedTutor[wc[0].charNum-1] = true;
					saveTutor();
					displayingTutor = true;
				}
				break;
			case state_Ready:
				if(myWindSmoke!=null){
					if(myWindSmoke.isAnimationRunning())
						myWindSmoke.stopAnimation();
					myWindSmoke.setVisible(false);
				}
				
				forceResetCamera = false;
				if(sp_intro!=null)
					sp_intro.setVisible(false);
				displayingTutor=false;
				// An unseen tutorial for the launching character diverts to state_Tutor before
				// anything else is drawn.
				if(displayedTutor[wc[0].charNum-1]==false){
					gameState=state_Tutor;
					return;
				}
				// Idle mutter: soundTime starts a 2000 ms timer. When it expires without charging,
				// the next of 11 sounds plays (murSoundIndex 0 to 10, so sounds 18 to 28) and the
				// timer restarts.
				if(soundTime==0){
					soundTime = System.currentTimeMillis();
				}else{
					if(System.currentTimeMillis()-soundTime>2000 && powerUp==false){
						this.sound.playSound(murSoundIndex+18);
						soundTime = 0;
						murSoundIndex++;
						murSoundIndex %= 11;
					}	
				}
				// eventVar is -1 once the last touch was handled, so 5000 ms without input sets
				// waitDancing; any pending event resets the timer.
				if(eventVar==-1){
					if(waitDancingTime==0){
						waitDancingTime = System.currentTimeMillis();
					}
					if(waitDancingTime>0&&System.currentTimeMillis()-waitDancingTime > 5000){
						waitDancing = true;
					}else{
						waitDancing = false;
					}
				}else{
					waitDancingTime = 0;
					waitDancing = false;
				}
				wBack.sp_pause.setVisible(true);
				wResult.sp_stageClear.setVisible(false);
				wResult.base_stageFail.setVisible(false);
				wResult.screenBack.setVisible(false);
				isClearSound=false;
				isFailSound=false;
				isCameraResetComplete = false;
				isRepositionAniComplete = false;
				for(int i=0; i<wc.length; i++){
					WChar1 wChar = wc[i];

					// While idle, the front character shows a talk balloon with tile
					// waitDancingTime mod 5, and the other unused characters dance with a frame
					// time of 300 + waitDancingTime mod (i × 10 + 10), which differs a little per
					// slot.
					if(waitDancing){
						if(i==0){
							if(!wChar.isUsed){
									wChar.ts_talkBalloon.setCurrentTileIndex((int) (waitDancingTime%5));
									wChar.ts_talkBalloon.setVisible(true);
							}
						}else{
							if(!wChar.isUsed){
								wChar.charNormalAni.setVisible(false);
								wChar.ts_talkBalloon.setVisible(false);
								wChar.charDancingAni.setPosition(wChar.charNormalAni.getX(),wChar.charNormalAni.getY());
								wChar.charDancingAni.setVisible(true);
								if(wChar.charDancingAni.isAnimationRunning()==false)
									wChar.charDancingAni.animate(300+waitDancingTime%(i*10+10));
							}
						}
					}else{
						wChar.ts_talkBalloon.setVisible(false);
						wChar.charDancingAni.setVisible(false);
						if(i==0){
							wChar.charNormalAni.setVisible(!powerUp);
							if(powerUp){
								wChar.blowAniSprite.setRotationCenter(startCircleX-427+5, this.startCircleY-800);
								wChar.blowAniSprite.setRotation(MathUtils.radToDeg(angle));
							}
							wChar.blowAniSprite.setVisible(powerUp);
						}else{
							wChar.charNormalAni.setVisible(!wChar.isUsed);
							wChar.blowAniSprite.setVisible(false);	
						}
					}
					wChar.sp_surprise.setVisible(false);
					wChar.markAniSprite.setVisible(false);
					wChar.sp_bombHead.setVisible(false);
					wChar.sp_blowAfterBody.setVisible(false);
					wChar.sp_blowHead.setVisible(false);
					wChar.sp_sigh.setVisible(false);
				}
				// headRed flips every frame, so above 700 power the red head flashes on alternate
				// frames. The head's rotation centre is offset from the launch point so it turns
				// with the aim.
				if(powerUp){
					wc[0].headRed = !wc[0].headRed;
					if(this.power<700){
						wc[0].sp_charReadyHead.setVisible(true);
						wc[0].sp_charRedHead.setVisible(false);
					}else{
						if(wc[0].headRed){
							wc[0].sp_charReadyHead.setVisible(false);
							wc[0].sp_charRedHead.setVisible(true);
						}else{
							wc[0].sp_charReadyHead.setVisible(true);
							wc[0].sp_charRedHead.setVisible(false);
						}
					}
					wc[0].sp_charReadyHead.setRotationCenter(startCircleX+6-333, this.startCircleY-784);
					wc[0].sp_charReadyHead.setRotation(MathUtils.radToDeg(angle));
					wc[0].sp_charRedHead.setRotationCenter(startCircleX+6-333, this.startCircleY-784);
					wc[0].sp_charRedHead.setRotation(MathUtils.radToDeg(angle));
				}else{
					wc[0].sp_charReadyHead.setVisible(false);
					wc[0].sp_charRedHead.setVisible(false);
				}
				if(powerUp){
					// At 1200 power the shot overloads into state_Bomb instead of launching:
					// unused characters start their mark animation once and sound 7 plays.
					if(power>=1200){ // 머리 빠지고.. 
						wc[0].powerAddNumber = 10;
						gameState = state_Bomb;
						wc[0].sp_charBody.setVisible(false);
						for(int i=1; i<wc.length; i++){
							if(wc[i].isUsed==false){
								wc[i].markAniSprite.setCurrentTileIndex(0);
								wc[i].markAniSprite.animate(100,false);
								wc[i].markAniSprite.setVisible(true);
							}
						}
						this.sound.playSound(7);
						return;
					}

					// power rises by powerAddNumber each frame; powerAddNumber goes back to 10
					// whenever charging stops or the shot overloads.
					this.power += wc[0].powerAddNumber;
					wc[0].powerAddNumber+=0.2f;

					// The body sprite scales by 0.2 + power / 1000 and slides left by power / 1000
					// × dd, where dd is about 96.04. At power 500 the scale is 0.7 and guideX is
					// about 246.46 - 48.02 = 198.44; the rotation centre shifts by the same
					// amount, so the sprite still pivots about the launch point.
					float powerDiv = power/1000f;
					float tempsc = 0.2f+powerDiv;
					float cx = 141.54266f;
					float cy = 120.57337f;
					float dd = 82.5f+cx-128f;
					guideX = (388f-cx)-powerDiv*dd;
					guideY = 836f-cy;
					guideSc = tempsc;
					guideRotCx = startCircleX - (388f-powerDiv*dd)+cx;
					guideRotCy = this.startCircleY - 836+cy;
					guideRotation = MathUtils.radToDeg(angle);

					wc[0].sp_charBody.setPosition(guideX, guideY);
					wc[0].sp_charBody.setScale(tempsc);
					wc[0].sp_charBody.setRotationCenter(guideRotCx, guideRotCy);
					wc[0].sp_charBody.setRotation(guideRotation);
					wc[0].sp_charBody.setVisible(true);
				}else{
					wc[0].powerAddNumber = 10;
					wc[0].sp_charBody.setVisible(false);
				}

				// After a release, the sigh sprite fades over 20 frames at 0.05 alpha per frame.
				// The head's rotation centre is converted to scene coordinates and then into the
				// sigh's local space, so both turn about the same point.
				if(isBlowed){
					if(isBlowedTime==0){
						alphaNum=20;
						isBlowedTime = 1;
					}
					if(alphaNum>0){
						Sprite bHead = wc[0].sp_blowHead;
						bHead.setVisible(true);
						float deg_angle = MathUtils.radToDeg(angle);
						bHead.setRotation(deg_angle);
						float[] center = bHead.convertLocalToSceneCoordinates(bHead.getRotationCenterX(), bHead.getRotationCenterY());
						center = wc[0].sp_sigh.convertSceneToLocalCoordinates(center[0], center[1]);
						wc[0].sp_sigh.setRotationCenter(center[0], center[1]);
						wc[0].sp_sigh.setRotation(deg_angle);
						wc[0].sp_sigh.setAlpha(alphaNum*0.05f);
						wc[0].sp_sigh.setVisible(true);
						alphaNum--;
						wc[0].sp_blowAfterBody.setVisible(true);
						wc[0].charNormalAni.setVisible(false);
					}else{
						wc[0].sp_blowHead.setVisible(false);
						wc[0].sp_blowAfterBody.setVisible(false);
						wc[0].sp_sigh.setVisible(false);
						wc[0].charNormalAni.setVisible(true);
						isBlowed = false;
						isBlowedTime = 0;
					}
				}
				wBack.drawGra();
				break;
			// Stage intro pan. The first frame puts the camera at the right end of the world.
			// After 2000 ms it moves 30 units left per frame, with zoom following position, until
			// its left edge passes 0 and ready begins.
			case state_DisplayMap:

				sp_guide.setVisible(false);
				if(sp_intro!=null)
					sp_intro.setVisible(false);
				dancingTime = 0;
				stageResultAni = 0;
				wBack.addNumber = 0;
				wBack.sp_pause.setVisible(false);
				if(displayTime==0){
					displayMap_scrollWidth = 30;
					float cameraW = getCameraWidth();
					
					// If fitting the right end would need a zoom under one third, the whole world
					// is shown at zoom 0.33333, centre (1200, about 720). currentZoom 0.21333 plus
					// 1200 × 0.0001 gives the same 0.33333, so the position-based zoom elsewhere
					// agrees.
					if(lcdWidth/cameraW<0.33333f){
						currentZoom = 0.21333f;
						camera.setZoomFactor(0.33333f);
						camera.setCenter(1200f, 719.99945f);
					}else{
						camera.setZoomFactor(lcdWidth/cameraW);
						// A vertical centre of 835 - 172.5 × (1 - zoom) keeps the view on the
						// ground: 835 at zoom 1, and about 720 at zoom 1/3, where the 1440-unit
						// view spans the full world height.
						camera.setCenter(width-(cameraW/2), 835f-172.5f*(1-camera.getZoomFactor()));
					}
					displayTime = System.currentTimeMillis();
				}else{
					if(System.currentTimeMillis()-displayTime>2000){
						// With currentZoom 1, the zoom is about 1.04 near x 400 and 1.2 near x
						// 2000.
						camera.setZoomFactor(currentZoom+camera.getCenterX()*0.0001f);
						camera.setCenter(camera.getCenterX()-displayMap_scrollWidth, 835f-172.5f*(1-camera.getZoomFactor()));
						if(camera.getMinX()<0){
							camera.setCenter(camera.getWidth()/2, 835f-172.5f*(1-camera.getZoomFactor()));
							gameState = state_Ready;
						}
						for(int i=0; i<wc.length; i++){
							wc[i].charNormalAni.setVisible(true);
						}
					}
				}
				wBack.drawGra();
				flowAni(camera.getCenterX()/7f);
				break;
			// The overload head flies along the aim at 20 units per frame, turning 30 degrees each
			// frame, until x exceeds 900 or y drops below 400. Unused characters show surprise,
			// with the mark 60 right of and 40 above it.
			case state_Bomb: // 폭발
				wBack.sp_pause.setVisible(false);
				wc[0].sp_charReadyHead.setVisible(false);
				wc[0].sp_charRedHead.setVisible(false);
				wc[0].sp_charBody.setVisible(false);
				for(int i=0; i<wc.length; i++){
					wc[i].charNormalAni.setVisible(false);
					if(i==0){
						if(wc[i].sp_bombHead.getX()>900 || wc[i].sp_bombHead.getY()<400){
							wc[i].sp_bombHead.setVisible(false);
							rePositionTime1 = 1;
							gameState = state_BombAfterReady; // 힘 빠진 상태 
						}else{
							wc[i].sp_bombHead.setVisible(true);
							wc[i].sp_bombHead.setPosition(wc[i].sp_bombHead.getX()+20*(float)Math.cos(angle), wc[i].sp_bombHead.getY()+20*(float)Math.sin(angle));
							wc[i].sp_bombHead.setRotation(wc[i].sp_bombHead.getRotation()+30);
						}
					}else{
						wc[i].sp_surprise.setVisible(!wc[i].isUsed);
						wc[i].markAniSprite.setVisible(!wc[i].isUsed);
						wc[i].markAniSprite.setPosition(wc[i].sp_surprise.getX()+60,wc[i].sp_surprise.getY()-40);
						wc[i].sp_bombHead.setVisible(false);
					}
					wc[i].blowAniSprite.setVisible(false);
				}
				break;
			// After 24 frames the overload counts as a spent shot, like a launch: the character is
			// marked used, bulletCount rises and the hop starts. On the last shot, the stage is
			// cleared only if no kind-100 block remains; otherwise play continues in
			// state_WindFlying, which runs the hop and returns to ready.
			case state_BombAfterReady:
				wBack.sp_pause.setVisible(false);
				rePositionTime1++;
				if(rePositionTime1>24){
					wc[0].sp_exhaustedWolf.setVisible(false);
					rePositionAni = true;
					rePosition = false;
					rePositionTime1 = 0;
					wc[0].isUsed=true;
					bulletCount++;

					powerUp = false; 
					power = 0;
					for(int i=0; i<wc.length; i++){
						if(i>0)
							wc[i].charNormalAni.setVisible(!wc[i].isUsed);
					}

					isCameraResetComplete = true;
					if(bulletCount==wMap.wolfCount){
						wResult.isClear = true;
						
						if(bBody != null){
							for(int i=0; i<bBody.length; i++){
								BBody tBody = bBody[i];
								if(tBody!=null && tBody.getKinds()==100){
									wResult.isClear = false;
								}
							}
						}
						rePositionAni = false;
						gameState = state_ResultStage;
					}
					else
						gameState = state_WindFlying;
				}
				break;
			case state_WindFlying: // 비행
				if(circleFace!=null){
					boolean displaySmoke = false;
					float nx=0,ny=0;
					// Touching one of the five flying background objects while still inside the
					// world scores it with its index 0 to 4 and puts smoke at its centre; in a
					// frame only the first match in this order counts.
					if(circleFace.collidesWith(wBack.as_bird)){
						if(circleFace.getX()<width){
							nx=wBack.as_bird.getX()+wBack.as_bird.getWidth()/2;
							ny=wBack.as_bird.getY()+wBack.as_bird.getHeight()/2;
							wBack.setNpcScore(0);
							this.sound.playSound(10);
							displaySmoke = true;
						}
					}else if(circleFace.collidesWith(wBack.as_heli)){
						if(circleFace.getX()<width){
							nx=wBack.as_heli.getX()+wBack.as_heli.getWidth()/2;
							ny=wBack.as_heli.getY()+wBack.as_heli.getHeight()/2;
							wBack.setNpcScore(1);
							this.sound.playSound(10);
							displaySmoke = true;
						}
					}else if(circleFace.collidesWith(wBack.as_plane)){
						if(circleFace.getX()<width){
							nx=wBack.as_plane.getX()+wBack.as_plane.getWidth()/2;
							ny=wBack.as_plane.getY()+wBack.as_plane.getHeight()/2;
							wBack.setNpcScore(2);
							this.sound.playSound(10);
							displaySmoke = true;
						}
					}else if(circleFace.collidesWith(wBack.as_rocket)){
						if(circleFace.getX()<width){
							nx=wBack.as_rocket.getX()+wBack.as_rocket.getWidth()/2;
							ny=wBack.as_rocket.getY()+wBack.as_rocket.getHeight()/2;
							wBack.setNpcScore(3);
							this.sound.playSound(10);
							displaySmoke = true;
						}
					}else if(circleFace.collidesWith(wBack.as_ufo)){
						if(circleFace.getX()<width){
							nx=wBack.as_ufo.getX()+wBack.as_ufo.getWidth()/2;
							ny=wBack.as_ufo.getY()+wBack.as_ufo.getHeight()/2;
							wBack.setNpcScore(4);
							this.sound.playSound(10);
							displaySmoke = true;
						}
					}
					if(displaySmoke){
						displaySmoke(nx, ny, 1);
					}
				}

				wBack.sp_pause.setVisible(false);
				wc[0].sp_charReadyHead.setVisible(false);
				wc[0].sp_charRedHead.setVisible(false);
				wc[0].sp_charBody.setVisible(false);
				for(int i=0; i<wc.length; i++){
					wc[i].blowAniSprite.setVisible(false);
					wc[i].sp_surprise.setVisible(false);
					wc[i].markAniSprite.setVisible(false);
				}	

				// When currentZoom is over 0.7 the view widens with the circle's x. With
				// currentZoom 1 the ratio is 0.6667: at x 700 add is -0.3333, from 1000 to 1400 it
				// is -0.6667, and it eases back to 0 by 2000. The result never drops below
				// 0.33333.
				if(circleFace!=null && circleFace.isVisible()){
					flowAni(camera.getCenterX()/7f);
					float cx, add;
					cx = circleFace.getX();
					add = 0;
					if(currentZoom>0.7f){
						float ratio = currentZoom-widthRatio;
						if(cx < 400){
							add = 0;
						}else if(cx < 1000){
							add = -((cx - 400)/600)*ratio;
						}else if(cx < 1400){
							add = -ratio;
						}else if(cx < 2000){
							add = -((1-((cx - 1400)/600))*ratio);
						}
					}
					float zoomFactor = currentZoom+camera.getCenterX()*0.0001f;
					if(zoomFactor+add<0.33333f)
						zoomFactor=0.33333f-add;
					camera.setZoomFactor(zoomFactor+add);

					// The camera only moves right: it recentres on the circle when the circle is
					// ahead, with the right edge held at 2400 and the left edge at 0 or more.
					float sc = camera.getCenterX();
					if(sc>cx){
						;
					}else{
						float center;
						if(camera.getWidth()/2+cx>width){
							center = width-camera.getWidth()/2;
						}else{
							center = cx;
						}
						camera.setCenter(center, 835f-172.5f*(1-camera.getZoomFactor()));
					}
					if(camera.getMinX()<0){
						camera.setCenter(camera.getWidth()/2, 835f-172.5f*(1-camera.getZoomFactor()));
					}
					
					wBack.drawGra();
					
					// Until the first hit, every third frame places the next ring sprite at the
					// circle's centre, turned to the velocity direction from atan(vy / vx).
					if(this.collideCount==0){						
						traceTerm++;
						if(traceTerm==3){
							Sprite trace = myWindTrace[myWindTraceIndex];
							trace.setPosition(circleFace.getWidth()/2+cx-(trace.getWidth()/2), circleFace.getY()+circleFace.getHeight()/2-(trace.getHeight()/2));
							trace.setVisible(true);
							Vector2 v2 = getWindCircle().getLinearVelocity();
							trace.setRotation(MathUtils.radToDeg((float)Math.atan(v2.y/v2.x)));
							myWindTraceIndex++;
							myWindTraceIndex %= myWindTrace.length;
							traceTerm = 0;
						}
					}
					// Passing 400 units beyond the right end spends the whole budget, so the
					// flight ends.
					if(cx>width+400){
						collideCount = collideCountNumber;
					}
					circleFace.setRotation(circleFaceAngle);
					circleFaceAngle+=10;
					circleFaceAngle%=360;
				}

				// bulletKinds 4 grows after its first hit. With its body inactive, the scale rises
				// 0.2 per frame, from 1 to 5 in 20 frames. At 5 the old body is replaced once,
				// guarded by isBig, with a new dynamic circle sized to the enlarged sprite.
				if(bulletKinds==4 && collideCount>0){
					if(getWindCircle()!=null){
						if(circleFace.getScaleX()<5){
							getWindCircle().setActive(false);
							circleFace.setScale(circleFace.getScaleX()+0.2f);
						}else if(bulletKinds4temp==0){
							bulletKinds4temp = 1;
						}

						if(isBig==false && circleFace.getScaleX()>=5){
							getWindCircle().setActive(true);
							PhysicsConnector facePhysicsConnector = world
									.getPhysicsConnectorManager().findPhysicsConnectorByShape(circleFace);
							world.destroyBody(getWindCircle());
							world.unregisterPhysicsConnector(facePhysicsConnector);
							Body windCircle;
							windCircle = PhysicsFactory.createCircleBody(world, circleFace, BodyType.DynamicBody, FIXTURE_DEF);

							windCircle.setBullet(true);
							world.registerPhysicsConnector(new PhysicsConnector(circleFace, windCircle, true, true));
							isBig = true;
						}
					}
				}

				if(circleFace!=null){
					if(circleFace.getY()+circleFace.getHeight()<camera.getMinY()){
						sp_windArrow.setVisible(true);
						sp_windArrow.setPosition(circleFace.getX()+circleFace.getWidth()/2-sp_windArrow.getWidth()/2, camera.getMinY()+5);
					}else{
						sp_windArrow.setVisible(false);
					}
				}
				
				// Five frames after reaching full size, the budget is spent and smoke at half the
				// sprite's scale is shown.
				if(bulletKinds==4 && bulletKinds4temp>0){
					bulletKinds4temp++;
					if(bulletKinds4temp==5){
						bulletKinds4temp = 0;
						collideCount = collideCountNumber;
						displaySmoke(circleFace.getX()+circleFace.getWidthScaled()/2, circleFace.getY()+circleFace.getHeightScaled()/2, circleFace.getScaleX()/2);
					}
				}
				
				// End of flight: the circle is removed, but a pending delayDestroy costs one more
				// frame first. startTime stamps the moment, and the smoke is hidden on tile 3.
				if(collideCount>=collideCountNumber){
					if(circleFace!=null && circleFace.isVisible())
					{
						if(bulletKinds==4){
							bulletKinds4temp = 0;
							delayDestroy = false;
							isBig = false;						
						}

						if(delayDestroy==false){
							removeWind();
						}else{
							delayDestroy = false;
						}
					}
					if(startTime==0){
						startTime = System.currentTimeMillis();
					}
					if(myWindSmoke!=null && myWindSmoke.getCurrentTileIndex()==3){
						myWindSmoke.stopAnimation();
						myWindSmoke.setVisible(false);
					}
				}

				// The camera return and the hop both have to finish before the next character is
				// readied; the last shot goes to the result screen instead.
				if(isRepositionAniComplete==true && isCameraResetComplete==true && bulletCount != wMap.wolfCount){
					resetBlow();
					gameState=state_Ready;
					break;
				}

				// manGround means the shot only hit the ground, so the camera waits 1500 ms
				// instead of 8000.
				int pTime;
				if(manGround){
					pTime = 1500;
				}else{
					if(bulletCount==wMap.wolfCount){
						pTime = 8000;
					}else{
						pTime = 8000;
					}
				}

				// After pTime, or at once when a tap forced it while shots remain, the camera
				// returns left. On the last shot, once its left edge is within 10 units of 0, the
				// result screen starts.
				if(startTime>0&&((forceResetCamera&&bulletCount<wMap.wolfCount)||System.currentTimeMillis()-startTime > pTime)){
					flowAni(camera.getCenterX()/7f);
					cameraResetF();
					if(camera.getMinX()<=10 && bulletCount==wMap.wolfCount){
						wResult.isClear = true;
						
						if(bBody != null){
							for(int i=0; i<bBody.length; i++){
								BBody tBody = bBody[i];
								if(tBody!=null && tBody.getKinds()==100){
									wResult.isClear = false;
								}
							}
						}
						
						gameState = state_ResultStage;
					}
				}

				// Launcher's after-shot pose by frame: blowing until frame 29, exhausted until 59,
				// then the exhausted sprite and stars fade over 10 frames. At the end it is marked
				// used, bulletCount rises and the hop begins.
				if(rePosition){
					if(rePositionTime1>0){
						wc[0].charNormalAni.setVisible(false);
						rePositionTime1++;
						if(rePositionTime1<30){
							wc[0].sp_blowHead.setVisible(true);
							wc[0].sp_blowHead.setRotation(MathUtils.radToDeg(angle));
							wc[0].sp_blowAfterBody.setVisible(true);
						}else if(rePositionTime1<60){ 
							wc[0].sp_blowHead.setVisible(false);
							wc[0].sp_blowAfterBody.setVisible(false);
							wc[0].sp_exhaustedWolf.setVisible(true);
							alphaNum=10;
							wc[0].sp_exhaustedWolf.setAlpha(1);
							wc[0].headStar.setAlpha(1);
						}else{
							wc[0].sp_exhaustedWolf.setAlpha(alphaNum/10f);
							wc[0].headStar.setAlpha(alphaNum/10f);
							alphaNum--;
							if(alphaNum==0){
								alphaNum=10;
								wc[0].sp_exhaustedWolf.setVisible(false);
								rePositionAni = true;
								rePosition = false;
								rePositionTime1 = 0;
								wc[0].isUsed=true;
								bulletCount++;
							}
						}
					}
				}

				// the remaining wolves hop one slot forward along an arc
				if(rePositionAni){
					// sinAngle rises 10 per frame. x moves sinAngle / 180 of the way from slot i+1
					// to slot i, and y lifts by 100 × sin(sinAngle), so at 90 the sprite is
					// halfway and 100 up. A used character jumps to 170 and finishes next frame.
					// At 180 the slots swap, carrying the spent launcher to the end after
					// wc.length - 1 swaps.
					int i = rePositionAniIndex;
					if(wc[i+1].isUsed)
						sinAngle = 170;
					wc[i+1].charNormalAni.stopAnimation();
					wc[i+1].charNormalAni.setCurrentTileIndex(0);
					int[] posOrg = wc[i+1].wolf_Position[i+1];
					int[] posNext = wc[i].wolf_Position[i];
					wc[i+1].charNormalAni.setPosition((posOrg[0]+(posNext[0]-posOrg[0])*(sinAngle/180f)), ((posOrg[1]+(posNext[1]-posOrg[1])*(sinAngle/180f))-(100*(float)Math.sin(MathUtils.degToRad(sinAngle)))));
					sinAngle+=10;
					if(sinAngle==180){
						wcTemp = wc[i];

						wc[i] = null;
						wc[i] =wc[i+1];
						wc[i].orderNum = i;
						wc[i].rePosition();
						wc[i].charNormalAni.setCurrentTileIndex(i*2);
						wc[i].charNormalAni.animate(70);

						wc[i+1] = null;
						wc[i+1] = wcTemp;
						wc[i+1].orderNum = i+1;
						wc[i+1].rePosition();
						wc[i+1].charNormalAni.setCurrentTileIndex((i+1)*2);
						wc[i+1].charNormalAni.animate(70);

						sinAngle=0;
						rePositionAniIndex++;
						if(rePositionAniIndex==wc.length-1){
							rePosition = false;
							rePositionTime1 = 0;
							rePositionAni = false;
							rePositionAniIndex=0;
							angle = 0;
							wcTemp = null;
							isRepositionAniComplete = true;
						}
					}
					for(int t=0; t<wc.length; t++){
						wc[t].sp_sigh.setVisible(false);
						wc[t].sp_bombHead.setVisible(false);
						wc[i].sp_exhaustedWolf.setVisible(false);
					}
				}
				break;
			// Reloads the stage through Loading with nextState MainGame and returns at once, so
			// the scenery pass below is skipped this frame.
			case state_ResetStage:
				unLoadStage();
				resetBlow();
				bulletCount = 0;
				displayTime = 0;
				if(myWindTrace != null) {
					for(int i=0; i<myWindTrace.length; i++) {
						myWindTrace[i].setVisible(false);
					}
				}
				state = Loading;
				nextState = MainGame;
				return;
			case state_ResultStage:
				
				// Blocks marked for destruction are still removed while the result screen plays.
				if(bBody!=null){
					for(int i=0; i<bBody.length; i++){
						BBody tBody = bBody[i];
						if(tBody!=null){
							if(tBody.isDestroy==true){
								boolean destroyAll = tBody.removePhysics(this, width, height);
								if(destroyAll)
									bBody[i] = null;
							}
						}
					}
				}
				
				// Phase 0 picks the path: with no characters left it goes straight to 10,
				// otherwise to 1. Phase 1 lets the unused characters dance for 2000 ms. Phase 2
				// awards 10000 per unused character, one at a time. Phase 10 saves once and draws
				// the result panel.
				if(stageResultAni==0){
					if(wResult.isClear){
						this.sound.playMusic(30);
					}
					if(wMap.wolfCount==bulletCount){
						stageResultAni = 10;

					}else{
						stageResultAni = 1;
						dancingTime = System.currentTimeMillis();
					}
				}else if(stageResultAni==1){
					for(int i=0; i<wc.length; i++){
						if(wc[i].isUsed==false){
							wc[i].charNormalAni.setVisible(false);
							wc[i].charWinAni.setPosition(wc[i].charNormalAni.getX(),wc[i].charNormalAni.getY());
							wc[i].charWinAni.setVisible(true);
							if(wc[i].charWinAni.isAnimationRunning()==false)
								wc[i].charWinAni.animate(300);
						}
					}
					if(System.currentTimeMillis()-dancingTime>2000){
						dancingTime = 0;
						stageResultAni = 2;
						plusMilAni = wMap.wolfCount-bulletCount;
					}
				}else if(stageResultAni==2){
					if(plusMilAni>0){
						if(wBack.addNumber == 0){
							wBack.addScore(10000);
							plusMilAni--;
							charScore.setAlpha(1f);
							charScore.setVisible(true);
							// plusMilAni is decremented first, so the text walks backwards: with
							// wolfCount 4 and bulletCount 2 it appears at slot 1, then slot 0.
							// Each award waits for wBack.addNumber to return to 0.
							charScore.setPosition(wc[plusMilAni].charWinAni.getX()-30, wc[plusMilAni].charWinAni.getY());
						}else{
							if(charScore.getAlpha()-0.1f<=0){
								charScore.setVisible(false);
							}
							charScore.setAlpha(charScore.getAlpha()-0.1f);
							charScore.setPosition(charScore.getX(), charScore.getY()-1f);
						}
					}else{
						if(wBack.addNumber == 0){
							stageResultAni = 10;
							charScore.setVisible(false);
						}else{
							if(charScore.getAlpha()-0.1f<=0){
								charScore.setVisible(false);
							}
							charScore.setAlpha(charScore.getAlpha()-0.1f);
							charScore.setPosition(charScore.getX(), charScore.getY()-1f);
						}
					}
				}else{
					// Saving runs only on a clear, after the score count-up ends, and once per
					// stage; resetBlow re-arms isUpdateData.
					if(wBack.addNumber == 0 && wResult.isClear==true && isUpdateData==false){
						updateData(stageNumber, this.currentScore);
						isUpdateData=true;
					}
					if(stageResultAni<3){
						wBack.drawScape(stageNumber/10);
					}
					wResult.drawResult(displayNewRecord, currentScore, camera.getCenterX(), 835f-172.5f*(1-camera.getZoomFactor()), camera.getZoomFactor());
					
					if(wResult.isClear==false && isFailSound==false){
						this.sound.playSound(24);
						isFailSound = true;
					}
					
				}

				break;
			}

			// Outside the result screen, a block slot is nulled once removePhysics reports it
			// fully gone. In ready state, having no kind-100 block left clears the stage even with
			// shots remaining.
			if(gameState!=state_ResultStage){
				wBack.drawScape(stageNumber/10);
				boolean endStage = true;
				if(bBody!=null){
					for(int i=0; i<bBody.length; i++){
						BBody tBody = bBody[i];
						if(tBody!=null){
							if(tBody.isDestroy==true){
								boolean destroyAll = tBody.removePhysics(this, width, height);
								if(destroyAll)
									bBody[i] = null;
							}
							if(tBody.getKinds()==100)
								endStage=false;
						}
					}
				}
				if(gameState==state_Ready && endStage){ // Clear
					wResult.isClear = true;
					gameState = state_ResultStage;
				}
			}

			break;

		// Loading runs one-time setup for nextState and then adopts it. MainMenu, SelectArea and
		// SelectStage instead return each frame while titleAni counts up to 30, 45 or 40, adopting
		// the state only at the end.
		case Loading:
			switch(nextState){
			case MainGame:
				// A black backdrop and the loading sprite cover the screen. The stage setup
				// (background, characters, blocks, map pan) is queued on the update thread, and
				// the runnable removes the cover when done.
				billing = getPay();
				rTitle.detachAll();
				camera.setZoomFactor(1);
				camera.setCenter(progX, progY);
				if(screenBack==null){
					screenBack = new Rectangle(0,0,lcdWidth,lcdHeight);
					screenBack.setColor(0, 0, 0);
					screenBack.setAlpha(1);
				}
				scene.getChild(Last).attachChild(screenBack);
				scene.getChild(Last).attachChild(rTitle.sp_loading);
				rTitle.sp_loading.setVisible(true);
				rTitle.sp_loading.setPosition(210,200);
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						loadBack(0);
						flowAni(camera.getCenterX()/7f);
						loadChar();
						loadStage(stageNumber);
						displayTime = 0;
						gameState = state_DisplayMap;
						bulletCount = 0;
						scene.getChild(Last).detachChild(rTitle.sp_loading);
						scene.getChild(Last).detachChild(screenBack);
						System.gc();
					}
				});
				break;
			// The sound object is created here, before anything can play; draw()'s WhiteBack case
			// then moves on to Logo.
			case WhiteBack:
				this.sound = new WSnd(this);
				this.sound.loadSound();
				scene.setBackground(new ColorBackground(1, 1, 1));
				break;
			// The ground and wall bodies are built once here, before the title resources that
			// share the world.
			case Logo:
				createWorld();
				rTitle = new ResourceTitle(this, mEngine, world, scene);
				rTitle.loadAll();
				break;
			case Logo1:
				rTitle.loadLogoGminute();
				break;
			// Loads the saved tutorial flags, the shared resources, the map object and the
			// floating score text used on the result screen.
			case Logo2:
				rTitle.unloadLogoGminute();
				rTitle.loadLogo();
				loadTutor();
				cmon = new CMon(mEngine, this.getApplication(), mEngine.getTextureManager());
				cmon.load();
				wMap = new Map1(this, mEngine, world, scene, cmon);
				charScore = new Text(0, 0, CMon.font2, "10000");
				charScore.setVisible(false);
				scene.getChild(Result).attachChild(charScore);
				rTitle.load();
				rTitle.sp_pressTouch.setVisible(false);
				break;
			case Title:
				rTitle.setTitleSprite();
				rTitle.attachAll();
				alphaNum=0;
				titleAni = 0;
				rTitle.sp_pressTouch.setVisible(true);
				break;
			case MainMenu:
				titleAni++;
				rTitle.forwardMainMenu(titleAni);
				if(titleAni==30)
					titleAni = 100;
				if(titleAni==100){
					rTitle.unloadLogo();
					titleAni = 0;
				}else{
					return;
				}
				break;
			case SelectArea:
				alphaNum=0;
				titleAni++;
				rTitle.forwardSelectArea(titleAni);
				if(titleAni==45)
					titleAni = 100;
				if(titleAni==100){
					titleAni = 0;
				}else{
					return;
				}
				break;
			case SelectStage:
				alphaNum=0;
				titleAni++;
				rTitle.forwardSelectStage(titleAni);
				if(titleAni==40)
					titleAni = 100;
				if(titleAni==100){
					titleAni = 0;
				}else{
					return;
				}
				break;
			default:
				break;

			}
			state = nextState;
			break;
		case WhiteBack:
			state = Loading;
			nextState = Logo;
			break;
		case Logo:
			rTitle.drawLogoGminute();
			break;
		case Logo1:
			rTitle.drawLogoGminute2();
			break;
		case Logo2:
			// The logo fades in over 50 frames at 0.02 alpha each, holds for 2000 ms, fades out
			// over the next 50 frames, and then Title loads.
			if(alphaNum==0)
				rTitle.sp_logo.setVisible(true);
			if(alphaNum<50){
				alphaNum++;
				rTitle.sp_logo.setAlpha(alphaNum*0.02f);
				if(alphaNum==50)
					logoTime = System.currentTimeMillis();
			}else if(alphaNum==50){
				if(System.currentTimeMillis()-logoTime>2000){
					alphaNum++;
				}
			}else{
				rTitle.sp_logo.setAlpha((100-alphaNum)*0.02f);
				alphaNum++;
				if(alphaNum>=100){
					alphaNum = 0;
					state = Loading;
					nextState = Title;
				}
			}
			break;
		case Title:
			// The title music starts once; isTitleSound stays set until an area is chosen.
			if(isTitleSound==false){
				this.sound.playMusic(29);
				isTitleSound = true;
			}
			// alphaNum cycles 0 to 59. The prompt is opaque above 40 and otherwise 0.05 ×
			// |alphaNum - 20|, so it fades from 1 at 0 to 0 at 20 and back to 1 at 40.
			alphaNum = alphaNum%60;
			if(alphaNum>40){
				rTitle.sp_pressTouch.setAlpha(1);
			}else{
				rTitle.sp_pressTouch.setAlpha(0.05f*Math.abs((alphaNum-20)));
			}
			alphaNum++;
			break;
		case GameQuitTitle:
			if(isTitleSound==false){
				this.sound.playMusic(29);
				isTitleSound = true;
			}
			rTitle.drawQuit(camera.getCenterX(), camera.getCenterY(), 1);
			break;
		case GameQuit:
			rTitle.sp_quitButton.setVisible(false);
			if(isTitleSound==false){
				this.sound.playMusic(29);
				isTitleSound = true;
			}
			rTitle.drawQuit(camera.getCenterX(), camera.getCenterY(), 1);
			break;
		case MainMenu:
			rTitle.sp_quitButton.setVisible(true);
			rTitle.ts_soundIcon.setVisible(true);
			rTitle.ts_vibrationIcon.setVisible(true);
			rTitle.ts_infoIcon.setVisible(true);
			rTitle.ts_rankingIcon.setVisible(true);
			rTitle.ts_achievementIcon.setVisible(true);
			if(isTitleSound==false){
				this.sound.playMusic(29);
				isTitleSound = true;
			}
			drawProg();
			break;
		case Info:
			if(displayingInfo==false){
				loadInfo(0);
				displayingInfo = true;
				rTitle.ts_soundIcon.setVisible(false);
				rTitle.ts_vibrationIcon.setVisible(false);
				rTitle.ts_infoIcon.setVisible(false);
				rTitle.ts_rankingIcon.setVisible(false);
				rTitle.ts_achievementIcon.setVisible(false);
			}
			break;
		case SelectArea:
			if(isTitleSound==false){
				this.sound.playMusic(29);
				isTitleSound = true;
			}
			break;
		// The popup loads once; keyPressed sets displayPartPopBack, which hides it and returns to
		// SelectArea.
		case PartPop:
			if(displayPartPop==false){
				loadPartPop();
				displayPartPop = true;
			}
			if(displayPartPopBack){
				state = SelectArea;
				unloadPartPop();
				displayPartPopBack = false;
				displayPartPop = false;
			}
			break;
		case Story:
			if(isIntroDisplay==false){
				loadIntro(introNumber);
				isIntroDisplay = true;
			}
			break;
		case ToSelectArea:
			rTitle.backwardSelectArea();
			state = SelectArea;
			break;
		// Leaving a stage: trails are hidden, the camera goes back to the screen rectangle at zoom
		// 1, the stage and shot are reset, and the title sprites are reattached.
		case ToSelectStage:
			if(myWindTrace != null) {
				for(int i=0; i<myWindTrace.length; i++) {
					myWindTrace[i].setVisible(false);
				}
			}

			camera.setCenter(progX, progY);
			camera.setZoomFactor(1);

			unLoadStage();
			resetBlow();
			rTitle.attachAll();
			state = SelectStage;
			break;
		case 3333: // restart the current stage
			scene.getChild(Last).attachChild(screenBack);
			scene.getChild(Last).attachChild(rTitle.sp_loading);
			rTitle.sp_loading.setVisible(true);
			// Runs on the update thread without a Loading pass: the camera jumps to the right end,
			// blocks reload through resetStage, character sprites are reinitialised and the map
			// pan restarts.
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					camera.setCenter(width-camera.getWidth()/2, 835f-172.5f*(1-camera.getZoomFactor()));
					camera.setZoomFactor(currentZoom+camera.getCenterX()*0.0001f);
					wBack.drawGra();
					resetBlow();
					bulletCount = 0;
					displayTime = 0;
					resetStage();
					for(int i=0; i<wc.length; i++){
						wc[i].initCharSprite();
					}
					loadChar();
					state = MainGame;
					gameState = state_DisplayMap;
					wBack.createNpc(stageNumber/10);
					scene.getChild(Last).detachChild(rTitle.sp_loading);
					scene.getChild(Last).detachChild(screenBack);
					System.gc();
				}
			});
			break;
		// If wMap.areaAni names a newly opened area, bar areaAni starts transparent and bar
		// areaAni + 5 opaque, and 7100 crossfades them; otherwise it goes straight to area
		// selection.
		case 7000:
			if(myWindTrace != null) {
				for(int i=0; i<myWindTrace.length; i++) {
					myWindTrace[i].setVisible(false);
				}
			}

			camera.setCenter(progX, progY);
			camera.setZoomFactor(1);

			unLoadStage();
			resetBlow();
			rTitle.attachAll();

			rTitle.backwardSelectArea();
			if(wMap.areaAni>0){
				rTitle.sp_areaBar[wMap.areaAni].setAlpha(0);
				rTitle.sp_areaBar[wMap.areaAni+5].setAlpha(1);
				for(int i=0; i<rTitle.sp_stageBox.length; i++){
					rTitle.sp_stageBox[i].setVisible(false);
				}
				rTitle.sp_areaBar[wMap.areaAni].setVisible(true);
				rTitle.sp_areaBar[wMap.areaAni+5].setVisible(true);
				state = 7100;
			}else{
				state = SelectArea;
			}
			break;
		// 0.02 alpha per frame, so the crossfade takes 50 frames. The area's icon uses tile 2 and
		// follows the bar's alpha.
		case 7100:
			rTitle.sp_areaBar[wMap.areaAni].setAlpha(rTitle.sp_areaBar[wMap.areaAni].getAlpha()+0.02f);
			rTitle.sp_areaBar[wMap.areaAni+5].setAlpha(rTitle.sp_areaBar[wMap.areaAni+5].getAlpha()-0.02f);
			rTitle.areaPigRect[wMap.areaAni].setVisible(true);
			rTitle.areaPigRect[wMap.areaAni].setCurrentTileIndex(2);
			rTitle.areaPigRect[wMap.areaAni].setAlpha(rTitle.sp_areaBar[wMap.areaAni].getAlpha()+0.02f);
			
			if(rTitle.sp_areaBar[wMap.areaAni].getAlpha()>=1){
				rTitle.sp_areaBar[wMap.areaAni+5].setVisible(false);
				wMap.areaAni = 0;
				state = SelectArea;
			}
			break;
		}
	}

	/**
	 * Handles the stored touch at once, per state. Most branches set eventVar to -1 after acting,
	 * and the final check clears any leftover up event so it is never handled twice.
	 */
	private strictfp void keyPressed(){
		switch(state){
		case MainGame:
			// The resume gate only accepts a down touch after the 5000 ms wait; any other event is
			// discarded.
			if(gameState == 10001){
				if(eventVar==TouchEvent.ACTION_DOWN){
					if(resumeDown>0 && System.currentTimeMillis()-resumeDown>=5000){
						rTitle.sp_pressTouch.setVisible(false);
						this.scene.registerUpdateHandler(world);
						gameState = state_WindFlying;
						resumeDown = 0;
					}
				}
				eventVar = -1;
			}else{
				keyPressedMainGame();
				if(eventVar==TouchEvent.ACTION_UP)
					eventVar = -1;
			}
			break;
		case Logo2:
			switch(eventVar){
			case TouchEvent.ACTION_UP:
				// Tapping during the logo skips to Title once the fade-in is past 30 steps.
				if(alphaNum>30){
					nextState = Title;
					state = Loading;
				}
				eventVar = -1;
				break;
			default:
				break;
			}
			break;
		case Title:
			switch(eventVar){
			case TouchEvent.ACTION_UP:
				this.sound.playSound(1);
				nextState = MainMenu;
				state = Loading;
				clearTouch();
				eventVar = -1;
				break;
			}
			break;
		case GameQuitTitle:
			// A down touch highlights yes or no with tile 1. An up touch acts on the button under
			// the finger and always resets both tiles; yes ends the game and no returns to the
			// title.
			if(eventVar==TouchEvent.ACTION_DOWN){
				if(rTitle.ts_yes.contains(xyd[0], xyd[1])){
					rTitle.ts_yes.setCurrentTileIndex(1);
				}else if(rTitle.ts_no.contains(xyd[0], xyd[1])){
					rTitle.ts_no.setCurrentTileIndex(1);
				}
			}else if(eventVar==TouchEvent.ACTION_UP){
				if(rTitle.ts_yes.contains(xyu[0], xyu[1])){
					finishGame();
				}else if(rTitle.ts_no.contains(xyu[0], xyu[1])){
					state = Title;
					rTitle.setGameQuit(false);
					rTitle.setTitleSprite(true);
				}
				rTitle.ts_yes.setCurrentTileIndex(0);
				rTitle.ts_no.setCurrentTileIndex(0);
			}
			break;
		case GameQuit:
			if(eventVar==TouchEvent.ACTION_DOWN){
				if(rTitle.ts_yes.contains(xyd[0], xyd[1])){
					rTitle.ts_yes.setCurrentTileIndex(1);
				}else if(rTitle.ts_no.contains(xyd[0], xyd[1])){
					rTitle.ts_no.setCurrentTileIndex(1);
				}
			}else if(eventVar==TouchEvent.ACTION_UP){
				if(rTitle.ts_yes.contains(xyu[0], xyu[1])){
					finishGame();
				}else if(rTitle.ts_no.contains(xyu[0], xyu[1])){
					state = MainMenu;
					rTitle.setGameQuit(false);
					rTitle.setMainMenu(true);
				}
				rTitle.ts_yes.setCurrentTileIndex(0);
				rTitle.ts_no.setCurrentTileIndex(0);
			}
			break;
		case MainMenu:

			switch(eventVar){
			case TouchEvent.ACTION_UP:

				// Each button acts on release only, tested with the up position; the play button
				// goes through setState so the area screen's slide animation runs.
				if(rTitle.sp_quitButton.contains(xyu[0], xyu[1])){
					rTitle.ts_yes.setCurrentTileIndex(0);
					rTitle.ts_no.setCurrentTileIndex(0);
					state = GameQuit;
					rTitle.setMainMenu(false);
					rTitle.setGameQuit(true);
				}else if(rTitle.sp_playButton.contains(xyu[0], xyu[1])){
					if(this.soundOnOff)
						this.sound.playSound(0);
					setState(SelectArea);
					rTitle.setMainMenu(false);
				}else if(rTitle.ts_soundIcon.contains(xyu[0], xyu[1])){
					soundOnOff = !soundOnOff;
					if(soundOnOff){
						this.sound.playSound(1);
						this.sound.playMusic(29);	
					}else{
						this.sound.stopMusic();
					}
					wSave.updateConfig((soundOnOff?1:0), (vibrationOnOff?1:0));
					rTitle.ts_soundIcon.setCurrentTileIndex(soundOnOff?1:0);
				}else if(rTitle.ts_vibrationIcon.contains(xyu[0], xyu[1])){
					vibrationOnOff = !vibrationOnOff;
					if(vibrationOnOff){
						vibrate(300);
					}
					wSave.updateConfig((soundOnOff?1:0), (vibrationOnOff?1:0));
					rTitle.ts_vibrationIcon.setCurrentTileIndex(vibrationOnOff?1:0);
				}else if(rTitle.ts_infoIcon.contains(xyu[0], xyu[1])){
					state = Info;
				}
				eventVar = -1;
				break;
			}
			break;
		case Info:
			switch(eventVar){
			case TouchEvent.ACTION_UP:
				if(rTitle.sp_quitButton.contains(xyu[0], xyu[1])){
					sp_intro.setVisible(false);
					displayingInfo = false;
					state = MainMenu;
				}
				eventVar = -1;
				break;
			}
			break;
		case SelectArea:{
			// tempInt is an open area (its first stage, index area × 10, has a clear entry above
			// 0); openArea is a touched area that is still closed. An open area stops the title
			// music and loads SelectStage; a closed area at index 2 or more without a purchase
			// opens the popup.
			int tempInt = -1;
			int openArea = -1;
			switch(eventVar){
			case TouchEvent.ACTION_DOWN:
				// Back arms on a down touch on the arrow and fires only if the up touch is still
				// on it; backPressed is cleared after every up.
				if(rTitle.backArrow.contains(xyd[0], xyd[1])){
					rTitle.backArrow.setCurrentTileIndex(1);
					rTitle.backPressed = true;
				}else{
					rTitle.backArrow.setCurrentTileIndex(0);
				}
				break;
			case TouchEvent.ACTION_UP:
				if (rTitle.backPressed == false) {
					for (int i = 0; i < 5; i++) {
						if (rTitle.sp_areaBar[i].contains(xyu[0], xyu[1])) {
							if(wSave.stageClear[i*10]>0)
								tempInt = i;
							else
								openArea = i;
							break;
						}
					}
				} else {
					if (rTitle.backArrow.contains(xyu[0], xyu[1])) {
						if(wBack!=null){
						wBack.disappearSnow();
						}
						state = MainMenu;
						rTitle.setSelectArea(false);
						rTitle.setMainMenu(true);
					}
				}
				rTitle.backArrow.setCurrentTileIndex(0);
				eventVar = -1;
				rTitle.backPressed = false;
				break;
			default:
				break;
			}
			if (tempInt >= 0) {
				if (this.sound.player!=null) {
					this.sound.stopMusic();
				}
				isTitleSound = false;
				this.sound.playSound(0);
				setArea(tempInt);
				nextState = SelectStage;
				state = Loading;
				clearTouch();
				eventVar = -1;
			} else if(openArea>=2 && getPay()==false){
				// locked area: offer the purchase popup
				state = PartPop;
			}
			break;
		}
		case SelectStage:
			// A down touch records which of the current area's ten boxes, area × 10 to area × 10 +
			// 9, was pressed, and the up touch must land on the same box. Stage 0 always opens and
			// shows the intro first; other stages need a stageClear entry of 1.
			if(eventVar==TouchEvent.ACTION_DOWN){
				stageBoxIndex = -1;
				if(rTitle.backArrow.contains(xyd[0], xyd[1])){
					rTitle.backArrow.setCurrentTileIndex(1);
					rTitle.backPressed = true;
				}else{
					rTitle.backArrow.setCurrentTileIndex(0);
				}
				if (rTitle.backPressed == false) {
					for(int i=getAreaNumber()*10; i<getAreaNumber()*10+10; i++){
						if(rTitle.sp_stageBox[i].contains(xyd[0], xyd[1])){
							stageBoxIndex = i;
							break;
						}
					}
				}
			}else if(eventVar==TouchEvent.ACTION_UP){
				if (rTitle.backPressed == true) {
					if(rTitle.backArrow.contains(xyu[0], xyu[1])){
						state = ToSelectArea;
					}
				} else if(stageBoxIndex!=-1 && rTitle.sp_stageBox[stageBoxIndex].contains(xyu[0], xyu[1])){
					this.sound.playSound(1);
					int stage = stageBoxIndex;
					if(stage==0 || wSave.stageClear[stage]==1){
						if(stage==0){
							introNumber = 0;
							isIntroDisplay = false;
							state = Story;
						}else{
							setStage(stage);
							nextState = MainGame;
							state = Loading;
							clearTouch();
						}
					}
				}
				stageBoxIndex = -1;
				rTitle.backArrow.setCurrentTileIndex(0);
				eventVar = -1;
				rTitle.backPressed = false;
			}
			break;
		case PartPop:
			if(eventVar==TouchEvent.ACTION_UP){
				// Both buttons close the popup; yes also starts the purchase for the entry at
				// maxStage / 10.
				if(rt_yes.contains(xyu[0], xyu[1])){
					displayPartPopBack = true;
					eventVar = -1;
					recallPurchase(buyStageID[maxStage/10]);
				}else if(rt_no.contains(xyu[0], xyu[1])){
					displayPartPopBack = true;
					eventVar = -1;
				}
			}
			break;
		case Story:
			if(eventVar==TouchEvent.ACTION_UP){
				// Intro pages 0 to 3 advance on the OK area; after the last page, stage 0 loads.
				if(tutorOk.contains(xyu[0], xyu[1])){
					if(introNumber<3){
						introNumber++;
						isIntroDisplay = false;
						eventVar = -1;
					}else{
						setStage(0);
						nextState = MainGame;
						state = Loading;
						clearTouch();
						eventVar = -1;
					}
				}
			}
			break;
		}

		if(eventVar==TouchEvent.ACTION_UP)
			eventVar=-1;
	}

	
	public strictfp void setArea(int a){
		areaNumber = a;
	}
	public strictfp int getAreaNumber(){
		return areaNumber;
	}

	public strictfp void setStage(int a){
		stageNumber = a;
	};
	public strictfp int getStage(){
		return stageNumber;
	};
	/**
	 * Called on screen changes so coordinates left over from the previous screen can't hit buttons
	 * on the new one.
	 */
	public strictfp void clearTouch(){
		xyd[0] = -1;
		xyd[1] = -1;
		xym[0] = -1;
		xym[1] = -1;
		xyu[0] = -1;
		xyu[1] = -1;
	}

	private strictfp void keyPressedMainGame(){
		// In ready state the pause button is tested with the last down position on any event.
		// Pausing freezes scene updates and stores gameState in tempGameState for the pause
		// handler.
		if(gameState == state_Ready){
			if(gameState != state_Pause){
				if(wBack.sp_pause.contains(xyd[0], xyd[1])){
					if(isPaused==false){
						this.sound.playSound(1);
						wBack.sp_pause.setVisible(false);
						isPaused = true;
						wResult.drawPause(camera.getCenterX(), camera.getCenterY(), camera.getZoomFactor());
						scene.setIgnoreUpdate(true);
						tempGameState = gameState;
						gameState = state_Pause;
					}
				}
			}
		}
		switch(gameState){
		case state_Tutor:
			if(displayingTutor==true){
				// The tutorial closes on a down touch on its OK area, which also frees the
				// tutorial texture.
				if(eventVar == TouchEvent.ACTION_DOWN){
					if(tutorOk.contains(xyd[0], xyd[1])){
						unloadTutorTexture();
						eventVar = -1;
						gameState = state_Ready; // Main
					}
				}
			}
			break;
		case state_DisplayMap:
			// A release can skip the map pan, but only after the first 500 ms.
			if(eventVar==TouchEvent.ACTION_UP){
				if(displayTime>0&&System.currentTimeMillis()-displayTime>500)
					gameState = state_Ready; // Main
			}
			break;
		case state_Ready: // 대기 
			// Input is ignored while the blow animation plays.
			if(isBlowed){
				eventVar = -1;
				return;
			}
			myWindTraceIndex = 0;
			switch(eventVar){
			case TouchEvent.ACTION_DOWN:
				// Charging only starts from a down touch inside x 226 to 399 and y 775 to 887.
				// Elsewhere touchX is -1, and later moves and releases do nothing.
				if(xyd[0]>225 && xyd[0]<400 && xyd[1]>774 && xyd[1]<888){
					this.touchX = xyd[0]; 
					this.touchY = xyd[1];
					powerUp = true;
				}else{
					this.touchX = -1; 
					this.touchY = -1;
				}
				break;
			case TouchEvent.ACTION_UP:
				key_blowWind();
				eventVar = -1;
				break;
			case TouchEvent.ACTION_MOVE:
				if(touchX>0){
					// Dragging past x 410 counts as a release.
					if(xym[0]>410){
						key_blowWind();
						eventVar = -1;
					}else{
						if(!isBlowed && !powerUp){
							int aa = touchX-xym[0];
							int bb = touchY-xym[1];
							if(aa*aa+bb*bb>400){
								this.power = 0;
								powerUp = true;
							}
						}
						touchMoveX = xym[0]; 
						touchMoveY = xym[1];

						// Only drags left of the launch point aim. angle = asin(-bb / 빗변), so
						// dragging below the point gives a negative angle, which with y pointing
						// down launches upward. For example, 100 left and 100 below gives -45
						// degrees; results are clamped to -60 below and 45 above.
						float aa = xym[0]-startCircleX;
						if(aa>0)
							return;
						float bb = xym[1]-this.startCircleY;

						float 빗변 = (float)Math.sqrt(aa*aa+bb*bb);
						float degree;
						angle = (float)Math.asin((-bb)/빗변);
						degree = MathUtils.radToDeg(angle);
						if(bb>0){
							if(degree<-60)
								angle = MathUtils.degToRad(-60);
						}else if(degree>45)
							angle = MathUtils.degToRad(45);
					}
				}
				break;
			}
			break;
		case state_WindFlying: // 비행 -> 카메라 조작
			if(eventVar==TouchEvent.ACTION_DOWN){
				// bulletKinds 3 reacts to a tap in flight. Its budget is set from height, (1024 -
				// y) / 100 clamped to 3 to 10, so y 524 gives 5, and it is sent straight down at
				// 30 along +y.
				if(bulletKinds==3){
					if(circleFace!=null && circleFace.isVisible()){
						collideCountNumber = (int) (1024f-circleFace.getY())/100;
						if(collideCountNumber<3)
							collideCountNumber = 3;
						else if(collideCountNumber>10)
							collideCountNumber = 10;
						getWindCircle().setLinearVelocity(new Vector2(0, 30f));
					}
				}
				
				// Once the circle is gone and the hop has finished, a tap makes the camera return
				// at once instead of waiting for pTime.
				if(circleFace==null){
					if(isRepositionAniComplete)
						forceResetCamera = true;
				}
			}
			eventVar = -1;
			break;
		case state_ResultStage: // 리절트
			// Result buttons work only after the score count-up has finished.
			if(wBack.addNumber == 0 && stageResultAni>=10)
				wResult.keyPressedResult(eventVar);
			break;
		case state_Pause:
			wResult.keyPressedPause(eventVar);
			break;
		}
		if(eventVar==TouchEvent.ACTION_UP)
			eventVar=-1;
	}
	/**
	 * Fires at most once per shot, tracked by faceCount. Power above 100 launches: the circle is
	 * created on the update thread and the after-shot pose starts. Lower power is zeroed and only
	 * the blow animation plays. In both cases sp_guide keeps the last charging pose.
	 */
	public strictfp void key_blowWind(){
		if(xyd[0]>600 && touchY<795){

		}else if(touchX>0){
			if(faceCount<1){
				powerUp = false;
				isBlowed = true;
				
				if(power>100){
					faceCount++;
					runOnUpdateThread(new Runnable()
					{
						@Override
						public void run()
						{
							createWind(startCircleX, startCircleY-16);
							gameState = state_WindFlying;
							sound.playSound(bulletKinds+2);
						}
					});
					rePosition = true;
					rePositionTime1 = 1;
				}else{
					power = 0;
				}

				sp_guide.setPosition(guideX, guideY);
				sp_guide.setScale(guideSc);
				sp_guide.setRotationCenter(guideRotCx, guideRotCy);
				sp_guide.setRotation(guideRotation);
				sp_guide.setVisible(true);
			}
		}
	}

	/**
	 * Built once. There is one circle sprite per charNum, indexed charNum - 1, plus the off-screen
	 * arrow and the smoke on the top layer.
	 */
	private strictfp void createWindKinds(){
		if(windKinds==null){
			sp_windArrow = new Sprite(0,0,cmon.windArrow);
			sp_windArrow.setVisible(false);
			scene.getChild(Last).attachChild(sp_windArrow);
			windKinds = new Sprite[5];
			windKinds[0] = new Sprite(0,0,42.5f,42.5f,cmon.circleWind);
			windKinds[1] = new Sprite(0,0,cmon.windRed);
			windKinds[2] = new Sprite(0,0,125f,125f,cmon.bigWindRegion);
			windKinds[3] = new Sprite(0,0,42.5f,42.5f,cmon.dropWindRegion);
			windKinds[4] = new Sprite(0,0,42.5f,42.5f,cmon.zoomWindRegion);
			myWindSmoke = new AnimatedSprite(0,0,116,114,cmon.smokeRegion); 
			myWindSmoke.setVisible(false);
			scene.getChild(Last).attachChild(myWindSmoke);
		}
	}

	private strictfp void createWind(float pX, float pY){
		createWindKinds();

		circleFace = null;

		// The circle is chosen by the launcher's charNum, and so is the strength budget: 1 gives
		// 6, 2 gives 9, 3 gives 12, 4 gives 3 and 5 gives 9. charNum 5 resets its scale to 1
		// because a previous shot may have enlarged it.
		bulletKinds = wc[0].charNum-1;
		circleFace = windKinds[wc[0].charNum-1];			
		circleFace.setVisible(true);
		circleFace.setBaseSize();
		switch(wc[0].charNum){
		case 1:
			collideCountNumber = 6;
			break;
		case 2:
			collideCountNumber = 9;
			break;
		case 3:
			collideCountNumber = 12;
			break;
		case 4:
			collideCountNumber = 3;
			break;
		case 5:
			collideCountNumber = 9;
			circleFace.setScale(1f);
			break;
		}
		// Centres the sprite on the spawn point, using its scaled size.
		circleFace.setPosition(pX-circleFace.getWidthScaled()/2, pY-circleFace.getHeightScaled()/2);
		Body windCircle;
		if(bulletKinds==0){
			windCircle = PhysicsFactory.createCircleBody(world, circleFace, BodyType.DynamicBody, FIXTURE_DEF);
		}else if(bulletKinds==2){
			windCircle = PhysicsFactory.createCircleBody(world, circleFace, BodyType.DynamicBody, FIXTURE_DEF2);
		}else{
			windCircle = PhysicsFactory.createCircleBody(world, circleFace, BodyType.DynamicBody, FIXTURE_DEF);
		}
		
		windCircle.setBullet(true);
		float p_ratio = 30;
		
		// power is divided by 30: power 900 at angle 0 gives (30, 0), and at -45 degrees about
		// (21.2, -21.2).
		windCircle.setLinearVelocity(new Vector2((float)((Math.cos(angle)*power)/p_ratio),(float)(((Math.sin(angle)*power)/p_ratio))));

		world.registerPhysicsConnector(new PhysicsConnector(circleFace, windCircle, true, true));
		// The 200 trail sprites are created once and only hidden on later shots.
		if(myWindTrace==null){
			myWindTrace = new Sprite[200];
			myWindTraceAlpha = new float[200];
			for(int i=0; i<myWindTrace.length; i++){
				myWindTrace[i] = new Sprite(circleFace.getX()-16,circleFace.getY()-32, 16,16, cmon.windTrace);
				myWindTrace[i].setVisible(false);
				this.scene.getChild(Physics).attachChild(myWindTrace[i]);
			}
		}else{
			for(int i=0; i<myWindTrace.length; i++){
				myWindTrace[i].setVisible(false);
			}
		}
		this.scene.getChild(Physics).attachChild(circleFace);
	}

	/**
	 * Restarts the smoke from tile 0, centred horizontally and placed a third of its height above
	 * the point.
	 */
	private strictfp void displaySmoke(float x, float y, float scale){
		myWindSmoke.setScale(scale);
		if(myWindSmoke.isAnimationRunning())
			myWindSmoke.stopAnimation();
		myWindSmoke.setCurrentTileIndex(0);
		myWindSmoke.setVisible(true);
		myWindSmoke.setPosition(x-myWindSmoke.getWidthScaled()/2, y-myWindSmoke.getHeightScaled()/3);
		myWindSmoke.animate(100);
	}

	/**
	 * The body is found through the connector for circleFace, so this has to run while circleFace
	 * is still set. Afterwards circleFace is null, which draw() and getWindCircle treat as no shot
	 * in flight.
	 */
	private strictfp void removeWind(){
		sp_windArrow.setVisible(false);
		circleFace.setVisible(false);
		PhysicsConnector facePhysicsConnector = world
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(circleFace);
		world.unregisterPhysicsConnector(facePhysicsConnector);
		world.destroyBody(facePhysicsConnector.getBody());
		this.scene.unregisterTouchArea(circleFace);
		this.scene.getChild(Physics).detachChild(circleFace);
		circleFace.clearEntityModifiers();
		circleFace.clearUpdateHandlers();
		circleFace = null;
	}

	/**
	 * Clears the per-shot fields before the next shot, including the isUpdateData guard that
	 * allows one save per result.
	 */
	private strictfp void resetBlow(){
		isUpdateData = false;
		touchX = -1;
		touchY = -1;
		startTime = 0;
		waitTime = 0;
		this.collideCount = 0;
		faceCount = 0;
		isBlowed = false;
		angle = 0;
		this.power=0;
		circleFaceFixedX = -1;
		circleFaceFixedY = -1;
		delayDestroy = false;
		manGround = false;
		myWindTraceIndex = 0;
		bulletKinds4temp = 0;
	}

	/**
	 * The ground sits at y 1025 (1440 - 415) and spans 2700 units; the wall stands at x 2690 from
	 * y -1000 down to 1440. Both are static, with density 0, elasticity 0.5 and friction 0.5.
	 */
	private strictfp void createWorld(){
		Shape ground = new Rectangle(0, height-415, width+300, 2);
		ground.setVisible(false);
		Shape rightWall = new Rectangle(2690, -1000, 2, height+1000);	
		ground.setVisible(true);
		
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0f, 0.5f, 0.5f);
		bGround = PhysicsFactory.createBoxBody(world, ground, BodyType.StaticBody, wallFixtureDef);
		bRightWall = PhysicsFactory.createBoxBody(world, rightWall, BodyType.StaticBody, wallFixtureDef);
		
		this.scene.getChild(Physics).attachChild(ground);
		this.scene.getChild(Physics).attachChild(rightWall);
	}

	/**
	 * Destroys every body in the world, then clears the scene's child scene.
	 */
	private strictfp void sssdestroyWorld(){
		Iterable<Body> al = world.getBodies();
		Iterator<Body> it = al.iterator();
		while(it.hasNext()){
			Body bd = it.next();
			world.destroyBody(bd);
		}
		scene.clearChildScene();
	}

	private strictfp void flowAni(float xx){
		wBack.flowAni(xx);
	}

	/**
	 * Background and result objects are created once and reloaded per area; snow appears only in
	 * area 1.
	 */
	private strictfp void loadBack(int kind){
		if(wBack == null) {
			wBack = new WBack1(this, mEngine, world, scene, width, height);
			wBack.loadBack(this.getApplication(), stageNumber/10);
			wResult = new WResult(this, mEngine, scene);
			wResult.loadBack(this.getApplication());
		} else {
			wBack.unLoadBack();
			wBack.loadBack(this.getApplication(), stageNumber/10);
		}
		if((stageNumber/10)==1)
			wBack.appearSnow();
		else
			wBack.disappearSnow();
	}

	/**
	 * Five character objects are built once, one per charNum, and later loads only reinitialise
	 * their sprites. The line-up comes from Map1.mapWolf[stageNumber], whose entries index
	 * fixed_wc, and each slot gets its order and position.
	 */
	private strictfp void loadChar(){
		if(fixed_wc==null){
			sp_guide = new Sprite(0,0,cmon.guideRegion);
			sp_guide.setVisible(false);
			this.scene.getChild(Garbage).attachChild(sp_guide);
			fixed_wc = new WChar1[5];
			for(int i=0; i<fixed_wc.length; i++){
				fixed_wc[i] = new WChar1(this, mEngine, world, scene);
				fixed_wc[i].charNum = i+1;
				fixed_wc[i].orderNum = i;
				fixed_wc[i].loadChar(this.getApplication());
				fixed_wc[i].initCharSprite();
				fixed_wc[i].orderNum = -1;
			}
		}else{
			for(int i=0; i<fixed_wc.length; i++){
				fixed_wc[i].charNum = i+1;
				fixed_wc[i].orderNum = -1;
				fixed_wc[i].initCharSprite();
			}
		}
		int[] team = Map1.mapWolf[stageNumber];
		wc = null;
		wc = new WChar1[team.length];
		for(int i=0; i<wc.length; i++){
			wc[i] = fixed_wc[team[i]];
			wc[i].orderNum = i;
			wc[i].rePosition();
			wc[i].charNormalAni.setVisible(true);
		}
	}

	/**
	 * Score and record flag are reset, and the block array is taken from the freshly loaded map,
	 * so beginContact and draw() see only this stage's blocks.
	 */
	private strictfp void loadStage(int st){

		currentScore = 0;
		wBack.updateScore(0);
		displayNewRecord = false;
		bBody = null;

		if(wMap == null) {
			wMap = new Map1(this, mEngine, world, scene, cmon);
		}
		wMap.loadMap(st);
		this.bBody = wMap.getBBodies();
	}

	strictfp void unLoadStage(){
		wMap.unLoadMap();
		bBody = null;
	}


	/**
	 * Full stage reload in place: trails are hidden, the blocks are rebuilt and the shot fields
	 * are cleared.
	 */
	private strictfp void resetStage(){
		if(myWindTrace != null) {
			for(int i=0; i<myWindTrace.length; i++) {
				myWindTrace[i].setVisible(false);
			}
		}
		unLoadStage();
		loadStage(stageNumber);
		resetBlow();
	}

	/**
	 * The first call stamps delayTime, and cameraReset switches on only after 2000 ms. From then
	 * on, 500 ms later the camera moves 30 left per call, with the same zoom easing as in flight,
	 * until its centre is within half its width of 0, which sets isCameraResetComplete.
	 */
	private strictfp void cameraResetF(){
		boolean cameraTemp=true;
		if(cameraReset==false){
			if(delayTime==0)
				delayTime = System.currentTimeMillis();
			if(delayTime>0&&System.currentTimeMillis() - delayTime > 2000){
				cameraTemp=true;
			}else{
				cameraTemp=false;
			}
			if(cameraTemp){
				waitTime = System.currentTimeMillis();
				cameraReset = true;
			}else{
				waitTime = 0;
				cameraReset = false;
			}
		}
		float cx = camera.getCenterX();
		if(cx<=camera.getWidth()/2&&cameraTemp){
			cameraReset = false;
			isCameraResetComplete = true;
		}

		if(cameraReset && System.currentTimeMillis() - waitTime > 500){
			if(camera.getMinX()<=0){
				camera.setCenter(camera.getWidth()/2, camera.getCenterY()); 
			}else{
				float add, ratio;
				add = 0;
				if(currentZoom>1-widthRatio){
					ratio = currentZoom-widthRatio;
					if(cx < 400){
						add = 0;
					}else if(cx < 1000){
						add = -((cx - 400)/600)*ratio;
					}else if(cx < 1400){
						add = -ratio;
					}else if(cx < 2000){
						add = -((1-((cx - 1400)/600))*ratio);
					}
				}
				camera.setZoomFactor(currentZoom+camera.getCenterX()*0.0001f+add);

				float center, sc = camera.getCenterX();
				if(camera.getWidth()/2+cx>width){
					center = width-camera.getWidth()/2;
				}else{
					center = cx;
				}
				camera.setCenter(center-30, 835f-172.5f*(1-camera.getZoomFactor()));
				if(camera.getMinX()<0){
					camera.setCenter(camera.getWidth()/2, 835f-172.5f*(1-camera.getZoomFactor()));
				}
			}
			wBack.drawGra();
		}
	}
	/**
	 * Swaps slot 0 with slot oNumber and repositions both. Charging and blow state are cleared;
	 * isBlowedTime 1 skips the fade's start step.
	 */
	public strictfp void changePosition(int oNumber){
		wcTemp = null;
		wcTemp = wc[0];
		wc[0] = null;
		wc[0] = wc[oNumber];
		wc[0].orderNum = 0;
		wc[0].rePosition();

		wc[oNumber] = null;
		wc[oNumber] = wcTemp;
		wc[oNumber].orderNum = oNumber;
		wc[oNumber].rePosition();

		wcTemp = null;

		powerUp = false;
		isBlowed = false;
		isBlowedTime = 1;
	}

	@Override
	public strictfp void onBackPressed(){
		if(state==Title){
			rTitle.ts_yes.setCurrentTileIndex(0);
			rTitle.ts_no.setCurrentTileIndex(0);
			state = GameQuitTitle;
			rTitle.setTitleSprite(false);
			rTitle.setGameQuit(true);
		}
	}

	/**
	 * Returns null when no shot is in flight, since no connector exists for a null or removed
	 * circle.
	 */
	public strictfp Body getWindCircle(){
		PhysicsConnector facePhysicsConnector = world
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(circleFace);
		return (facePhysicsConnector==null)?null:facePhysicsConnector.getBody();
	}

	@Override
	public strictfp void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
		if(gameState==state_Ready && !displayingTutor){
			if(!powerUp && !exchangeChar){
				if(!pinchZoomStarted && !pinchZoomPending) {
					if(camera.getZoomFactor()>widthRatio){
						onScroll_pDistanceX = 3*pDistanceX;
					}
				}else{
					onScroll_pDistanceX = 0;
				}
			}
		}
		if(exchangeChar){
			exchangeChar = false;
		}
	}

	@Override
	public strictfp void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent) {
		if(state==MainGame){
			if(!displayingTutor && gameState==state_Ready && !powerUp){
				this.mPinchZoomStartedCameraZoomFactor = this.camera.getZoomFactor();
				pinchZoomStarted = true;
			}else{
				pinchZoomStarted = false;
			}
			onScroll_pDistanceX = 0;
		}
	}

	@Override
	public strictfp void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
		if(pinchZoomStarted){
			pinchZoomPending = true;
			onPinchZoom_pZoomFactor = pZoomFactor;
		}
		onScroll_pDistanceX = 0;
	}

	@Override
	public strictfp void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
		pinchZoomStarted = false;
		pinchZoomPending = false;
		onScroll_pDistanceX = 0;
	}

	/**
	 * Applies at most one camera change per update; a pinch takes priority over a scroll.
	 */
	public strictfp void scrollApply() {
		if(pinchZoomPending) {
			if(state==MainGame){
			// The position part of the zoom is removed before scaling. Starting at 1.1 with centre
			// 1000, a factor of 0.8 gives (1.1 - 0.1) × 0.8 = 0.8 as currentZoom and 0.9 as the
			// camera zoom; the base is kept between widthRatio - centre × 0.0001 and 1.
			float temp = (this.mPinchZoomStartedCameraZoomFactor-camera.getCenterX()*0.0001f)*onPinchZoom_pZoomFactor;
			if(temp>1){
				temp = 1;
			}else if(temp<widthRatio-camera.getCenterX()*0.0001f){
				temp = widthRatio-camera.getCenterX()*0.0001f;
			}
			currentZoom = temp;

			temp+=camera.getCenterX()*0.0001f;
			if(temp>camera.getCenterX()*0.0001f+1){
				temp = 1+camera.getCenterX()*0.0001f;
			}else if(temp<widthRatio){
				temp = widthRatio;
				pinchZoomStarted = false;
				pinchZoomPending = false;
				onPinchZoom_pZoomFactor = 0;
			}
			camera.setZoomFactor(temp);
			float cx = camera.getCenterX();
			if(camera.getMinX()<0){
				cx -= camera.getMinX();
			}
			if(camera.getMaxX()>width){
				cx = width-camera.getWidth()/2;
			}

			camera.setCenter(cx, 835f-172.5f*(1-camera.getZoomFactor()));

			pinchZoomPending = false;
			onPinchZoom_pZoomFactor = 0;
			onScroll_pDistanceX = 0;
			flowAni(camera.getCenterX()/7f);
			}
		} else if(onScroll_pDistanceX!=0){
			// The zoom is reapplied for the new position, and the centre is clamped so the view
			// stays within 0 to 2400.
			if(state==MainGame){
			camera.setZoomFactor(currentZoom+camera.getCenterX()*0.0001f);
			float cx = camera.getCenterX()-onScroll_pDistanceX;
			if(camera.getWidth()/2-cx>0){
				cx = camera.getWidth()/2;
			}
			if(camera.getWidth()/2+cx>width){
				cx = width-camera.getWidth()/2;
			}
			camera.setCenter(cx, 835f-172.5f*(1-camera.getZoomFactor()));
			flowAni(camera.getCenterX()/7f);
			}
			onScroll_pDistanceX = 0;
		}
	}

	/**
	 * Each call replaces the 1024 by 512 texture. tutorOk is an invisible 60 by 60 hit area at
	 * (735, 415). Page 1, the purchase popup, also adds 120 by 70 yes and no areas 80 units left
	 * and right of the centre and 30 below it.
	 */
	public strictfp void loadInfo(int number){
		if(introTexture==null){
			introTexture = new Texture(1024, 512, TextureOptions.BILINEAR);
			mEngine.getTextureManager().loadTexture(introTexture);
		}else{
			mEngine.getTextureManager().unloadTexture(introTexture);
			introTexture = new Texture(1024, 512, TextureOptions.BILINEAR);
			mEngine.getTextureManager().loadTexture(introTexture);
		}
		if(introRegion!=null){
			introRegion = null;
		}
		introTexture.clearTextureSources();
		introRegion = TextureRegionFactory.createFromAsset(introTexture, this.getApplication(), "intro/info"+number+".png", 0, 0);
		if(tutorOk==null){
			tutorOk = new Rectangle(735,415,60,60);
			tutorOk.setColor(1, 0, 0);
			tutorOk.setVisible(false);
		}else{
			tutorOk.setPosition(735,415);
		}
		if(sp_intro!=null){
			sp_intro.detachChild(tutorOk);
			sp_intro.getParent().detachChild(sp_intro);
			sp_intro = null;
		}
		sp_intro = new Sprite(0, 0, introRegion);
		sp_intro.setPosition(progX-sp_intro.getWidth()/2, progY-sp_intro.getHeight()/2);
		if(number==1){
			rt_yes = new Rectangle(0,0,120,70);
			rt_no = new Rectangle(0,0,120,70);
			rt_yes.setPosition((sp_intro.getWidth()/2)-80-rt_yes.getWidth()/2, (sp_intro.getHeight()/2)+30);
			rt_no.setPosition((sp_intro.getWidth()/2)+80-rt_no.getWidth()/2, (sp_intro.getHeight()/2)+30);
			rt_yes.setVisible(false);
			rt_no.setVisible(false);
			sp_intro.attachChild(rt_yes);
			sp_intro.attachChild(rt_no);
		}
		sp_intro.attachChild(tutorOk);
		scene.getChild(Last).attachChild(sp_intro);
	}
	
	/**
	 * The intro page is drawn 810 by 490 from (-5, -5), slightly larger than the screen, with the
	 * same OK area as the info pages.
	 */
	public strictfp void loadIntro(int a){
		if(introTexture==null){
			introTexture = new Texture(1024, 512, TextureOptions.BILINEAR);
			mEngine.getTextureManager().loadTexture(introTexture);
		}else{
			mEngine.getTextureManager().unloadTexture(introTexture);
			introTexture = new Texture(1024, 512, TextureOptions.BILINEAR);
			mEngine.getTextureManager().loadTexture(introTexture);
		}
		if(introRegion!=null){
			introRegion = null;
		}
		introTexture.clearTextureSources();
		introRegion = TextureRegionFactory.createFromAsset(introTexture, this.getApplication(), "intro/intro"+a+".png", 0, 0);
		if(tutorOk==null){
			tutorOk = new Rectangle(735,415,60,60);
			tutorOk.setColor(1, 0, 0);
			tutorOk.setVisible(false);
		}else{
			tutorOk.setPosition(735,415);
		}
		if(sp_intro!=null){
			sp_intro.detachChild(tutorOk);
			sp_intro.getParent().detachChild(sp_intro);
			sp_intro = null;
		}
		sp_intro = new Sprite(-5, -5, 810,490, introRegion);
		sp_intro.attachChild(tutorOk);
		scene.getChild(Last).attachChild(sp_intro);
	}
	
	public strictfp void loadPartPop(){
		loadInfo(1);
	}
	public strictfp void unloadPartPop(){
		sp_intro.setVisible(false);
	}
	/**
	 * Only the texture is freed; sp_intro stays attached until draw() hides it on entering ready.
	 */
	public strictfp void unloadTutorTexture(){
		mEngine.getTextureManager().unloadTexture(introTexture);
	}
	/**
	 * The tutorial is scaled by 1 / zoom and centred on the camera so it fills the same screen
	 * area at any zoom; its OK area is at (499, 268).
	 */
	public strictfp void loadTutor(int a){
		if(introTexture==null){
			introTexture = new Texture(1024, 512, TextureOptions.BILINEAR);
			mEngine.getTextureManager().loadTexture(introTexture);
		}else{
			mEngine.getTextureManager().unloadTexture(introTexture);
			introTexture = new Texture(1024, 512, TextureOptions.BILINEAR);
			mEngine.getTextureManager().loadTexture(introTexture);
		}
		introTexture.clearTextureSources();
		if(introRegion!=null){
			introRegion = null;
		}
		introRegion = TextureRegionFactory.createFromAsset(introTexture, this.getApplication(), "intro/tutor"+a+".png", 0, 0);
		if(tutorOk==null){
			tutorOk = new Rectangle(499,268,60,60);
			tutorOk.setColor(1, 0, 0);
			tutorOk.setVisible(false);
		}else{
			tutorOk.setPosition(499,268);
		}
		if(sp_intro!=null){
			sp_intro.detachChild(tutorOk);
			sp_intro.getParent().detachChild(sp_intro);
			sp_intro = null;
		}
		float sc = camera.getZoomFactor();
		sp_intro = new Sprite(0, 0, introRegion);
		sp_intro.setScale(1f/sc);
		sp_intro.setPosition(camera.getCenterX()-sp_intro.getWidth()/2, camera.getCenterY()-sp_intro.getHeight()/2);
		sp_intro.attachChild(tutorOk);
		scene.getChild(Last).attachChild(sp_intro);
	}
	public strictfp void sssunloadPop(){
		if(introRegion!=null){
			introRegion = null;
		}
		if(sp_intro!=null){
			sp_intro.getParent().detachChild(sp_intro);
			sp_intro = null;
		}
	}

	boolean isTitleSound;

	/**
	 * Physics is stopped first so no frame runs during shutdown; then the activity finishes and
	 * the process is ended outright.
	 */
	public strictfp void finishGame(){
		this.scene.unregisterUpdateHandler(world);
		moveTaskToBack(true);
		this.finish();
		System.gc();
		System.gc();
		System.exit(0);
	    android.os.Process.killProcess(android.os.Process.myPid());
	}

	boolean delayDestroy;

	boolean manGround;
	boolean isUpdateData;
	private boolean isBlowed;
	
	/**
	 * A new record saves score and medal and updates the stage box; any clear opens the next stage
	 * box. The medal grade is shown 1-based as a tile index, so grade 1 is tile 0.
	 */
	private strictfp void updateData(int stage, int score){
		if(score>wSave.stageScore[stage]){
			wSave.stageScore[stage] = score;
			displayNewRecord = true;
		}else{
			displayNewRecord = false;
		}
		int currentMedal = wMap.getMedalGrade(score, stage);
		wResult.sp_resultMedal.setCurrentTileIndex(currentMedal-1);
		if(displayNewRecord){
			wSave.updateData(stage, score, 1, currentMedal);
			wMap.updateStageBox(stage, currentMedal);
		}
		wMap.openNextStageBox(stage);
		
		// With maxStage 20, clearing stage 19 unlocks nothing further.
		if(stage<maxStage-1){
			wSave.stageClear[stage+1] = 1;
			wSave.openNextStage(stage+1,1);
		}
		this.currentScore = score;
	}

	// positive root of sq*w^2 + qu*w + kk = 0
	private strictfp float getCameraWidth(){
		// The equation requires that a camera of width w at the right end (centre 2400 - w / 2)
		// has zoom 800 / w equal to currentZoom + centre × 0.0001. With currentZoom 1 this gives w
		// ≈ 662.9 and zoom ≈ 1.207; because sq is negative, this root is the smaller positive one.
		float sq, qu, kk;
		sq = -0.00005f;
		qu = 0.24f+currentZoom;
		kk = -lcdWidth;
		return (float) ((-qu+Math.sqrt((qu*qu)-(4*sq*kk)))/(2*sq));
	}
	boolean[] displayedTutor = new boolean[5];
	/**
	 * Stores one letter per character, o for seen and x for unseen; tutorials 1 and 3 seen gives
	 * "oxoxx".
	 */
	public strictfp void saveTutor(){
		String re = "";
		for(int i=0; i<displayedTutor.length; i++){
			re += (displayedTutor[i]?"o":"x");
		}
		getSharedPreferences("wolftheblow", MODE_PRIVATE).edit().putString("wolftheblow", re).commit();
	}
	
	/**
	 * Defaults to "xxxxx" (none seen); the stored string must hold at least five letters.
	 */
	public strictfp void loadTutor(){
		String re = getSharedPreferences("wolftheblow", MODE_PRIVATE).getString("wolftheblow", "xxxxx");
		for(int i=0; i<displayedTutor.length; i++){
			displayedTutor[i] = (re.charAt(i)=='o');
		}
	}
	
	public strictfp void initial()
	{
	
	}

	public strictfp void recallRanking(){

	}

	public strictfp void recallAchievement(){

	}

	/**
	 * Maps the gold-medal total to an index: 22 gives 4, 50 gives 9, and 0 gives -1, meaning none.
	 */
	public strictfp int getAchievement() {
		int re = -1;
		int totalMedal = wSave.getTotalGoldMedal();
		if(totalMedal==50){
			re = 9;
		}else if(totalMedal>=40){
			re = 8;
		}else if(totalMedal>=35){
			re = 7;
		}else if(totalMedal>=30){
			re = 6;
		}else if(totalMedal>=25){
			re = 5;
		}else if(totalMedal>=20){
			re = 4;
		}else if(totalMedal>=15){
			re = 3;
		}else if(totalMedal>=10){
			re = 2;
		}else if(totalMedal>=5){
			re = 1;
		}else if(totalMedal>=1){
			re = 0;
		}
		return re;
	}
	
	public strictfp Engine getEng(){
		return mEngine;
	}
	
	/**
	 * Twelve 12 by 5 bars, every 30 degrees on a radius of 18 around the screen centre, each
	 * turned to its own angle.
	 */
	public strictfp void loadProg(){
		float degreeRatio =(float) ((Math.PI*1)/180f);
		for(int i=0; i<progRect.length; i++){
			progRect[i] = new Rectangle(progX+(float)Math.cos(i*degreeRatio*30)*18,
					(progY+(float)Math.sin(i*degreeRatio*30)*18), 12, 5); 
			progRect[i].setRotation(i*30);
			progRect[i].setVisible(false);
			scene.getChild(Result).attachChild(progRect[i]);
		}
	}

	public final static strictfp void disappearProg(){
		for(int i=0; i<12; i++){
			progRect[i].setVisible(false);
		}
	}
	
	/**
	 * Each call advances the bright bar by one. Alpha falls by 20/255 per step behind it, so the
	 * twelfth bar is at 35/255.
	 */
	public strictfp void drawProg(){
		if(progRect[0]==null)
			loadProg();
		
		progIndex++;
		progIndex%=progRect.length;
		
		for(int i=0; i<12; i++){
			progRect[i].setColor(1, (float)150/255, (float)150/255);
			progRect[(progIndex+i)%progRect.length].setAlpha((255-(i*20))/255f);
		}
	}

	@Override
	public strictfp void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean pay = getPay();
		this.billing = pay;
		if(pay){
			rTitle.sp_buyStage.setVisible(pay==true?false:true);
			if(this.maxStage<50){
				maxStage=50;
				if(wSave.stageMedal[19]>0){
					wSave.updateData(20, 0, 1, 0);
					rTitle.backwardSelectArea();
					wMap.areaAni = 2;
					rTitle.sp_areaBar[wMap.areaAni].setAlpha(0);
					rTitle.sp_areaBar[wMap.areaAni+5].setAlpha(1);
					for(int i=0; i<rTitle.sp_stageBox.length; i++){
						rTitle.sp_stageBox[i].setVisible(false);
					}
					rTitle.sp_areaBar[wMap.areaAni].setVisible(true);
					rTitle.sp_areaBar[wMap.areaAni+5].setVisible(true);
					state = 7100;
					
				}
			}
		}
	}

	/**
	 * Touches stay blocked until onResume; the purchase activity is started with request code 0.
	 */
	public strictfp void recallPurchase(String pid){
		this.RevenveWolfKeyBlock = true;
		for(int i=0; i<progRect.length; i++){
			progRect[i].setVisible(true);
		}
		Intent intent = new Intent(this, PartPay.class);
		for(int i=0; i<progRect.length; i++){
			progRect[i].setVisible(false);
		}
		this.startActivityForResult(intent, 0);
	}

	public strictfp PhysicsWorld getWorld() {
		return world;
	}
	
	public strictfp Scene getScene(){
		return scene;
	}
	
	/**
	 * Reads the paid flag from the same preference file as the tutorial flags, defaulting to
	 * unpaid.
	 */
	strictfp boolean getPay() {
		return getSharedPreferences("wolftheblow", 0).getBoolean("pay", false);
	}
	
	/**
	 * Adds a full-width banner aligned to the bottom of the main layout, on the UI thread; it is
	 * never created once billing is true.
	 */
	strictfp void addAd(){
		if(billing){
			return;
		}
		if(!isAdd) {
			isAdd = true;
			runOnUiThread(new Runnable(){
				@Override
				public void run(){
					subMain = new RelativeLayout(WolfTheBlowActivity.this);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					subMain.setGravity(Gravity.LEFT);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					subMain.setLayoutParams(layoutParams);
					
					adView = new AdView(	WolfTheBlowActivity.this, AdSize.BANNER,MY_AD_UNIT_ID);
					subMain.addView(adView);
					
					RelativeLayout main = (RelativeLayout)findViewById(R.id.mainLayout);
					main.addView(subMain);
					adView.loadAd(new AdRequest());
					adView.setVisibility(View.VISIBLE);
					adView.setVisibility(View.VISIBLE);
					isLoadAd = true;
				}
			});	
		}
	}
	
}
