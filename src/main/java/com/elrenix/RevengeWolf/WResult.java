/*
 * Builds and runs the end-of-stage and pause overlays: a stage-clear panel (stage number, score
 * digits, medal, high-score mark and twinkling lights), a stage-failed panel and a pause panel,
 * all drawn over a half-transparent black backdrop. loadBack must run first: it packs the images
 * into one 512x512 atlas, builds regions and sprites, and attaches everything hidden to the
 * scene's Result layer. drawResult shows the clear or fail panel depending on isClear, and
 * drawPause shows the pause panel; both centre the panel on the given point and scale it by 1/sc.
 * keyPressedResult and keyPressedPause turn a touch down/up pair, read from the activity's xyd and
 * xyu arrays, into state changes on the activity. The two handlers share the index field to
 * remember which button went down.
 */
package com.elrenix.RevengeWolf;

import android.app.Application;

import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class WResult implements SLayer{

	/**
	 * Activity whose fields the panels read and change: shared regions (rTitle, cmon), the
	 * background layer (wBack), sound, the wolves (wc) and the state and gameState values.
	 */
	WolfTheBlowActivity main;
	Scene scene;
	/**
	 * Used by the texture load and unload steps and cleared by mask_unLoadBack.
	 */
	TextureManager tm;
	
	Rectangle rect;
	/**
	 * The fail and pause bases are invisible 1x1 rectangles that serve only as containers, so each
	 * panel's children move and scale together.
	 */
	Rectangle base_stageFail;
	Rectangle base_pause;
	public Rectangle screenBack;
	
	Sprite sp_stageClear;
	Sprite sp_stageFail;
	Sprite sp_highScore;
	Sprite sp_blackBar;
	Sprite blackBarPause;
	Sprite sp_txStage;
	Sprite sp_txStagePause;
	Sprite sp_stagePause;
	
	AnimatedSprite sp_lightRed;
	AnimatedSprite sp_lightBlue;
	AnimatedSprite sp_lightYellow;
	
	/**
	 * Current frame of each light. A value above 4 means the light is idle and waiting to restart.
	 * Starting at 4 means the first calls play only the last frame before the light goes idle.
	 */
	int rindex = 4;
	int bindex = 4;
	int yindex = 4;
	/**
	 * Number of calls spent on the current light frame. Once it reaches 10, the next call resets
	 * it and advances the frame, so each frame lasts 11 calls.
	 */
	int rterm;
	int bterm;
	int yterm;
	
	TextureRegion highScoreRegion;
	TextureRegion stageClear;
	TextureRegion txt_stage;
	TextureRegion txt_failed;
	TextureRegion txt_pause;
	
	TextureRegion lightRedRegion;
	TextureRegion lightBlueRegion;
	TextureRegion lightYellowRegion;
	
	TiledSprite sp_resultMedal;
	TiledSprite[] sp_scoreNum;
	TiledSprite[] sp_stageNum;
	TiledSprite sp_listButton;
	TiledSprite sp_listButton_fail;
	TiledSprite sp_listButtonPause;
	TiledSprite sp_nextButton;
	TiledSprite sp_resetButton;
	TiledSprite sp_resetButton_fail;
	TiledSprite sp_resetButtonPause;
	TiledSprite sp_backButton;
	TiledSprite sp_backButtonPause;
	
	TextureRegion blackBar;
	
	TiledTextureRegion selectStageRegion;
	TiledTextureRegion resetStageRegion;
	TiledTextureRegion nextStageRegion;
	TiledTextureRegion backRegion;
	
	AnimatedSprite[] grassAni;
	
	Texture resultTexture;
	Texture resultTexture2;
	
	/**
	 * Chooses, in both drawResult and keyPressedResult, between the clear panel and the fail
	 * panel.
	 */
	boolean isClear;
	
	public WResult(WolfTheBlowActivity main, Engine engine, Scene scene){
		this.scene = scene;
		this.tm = engine.getTextureManager();
		this.main = main;
	}
	
	/**
	 * Order matters: regions are cut from the atlas that loadTexture creates, and loadSprite needs
	 * those regions. It also needs the number, medal, black-bar and light regions already held by
	 * the activity's cmon and rTitle.
	 */
	public void loadBack(Application app) {
		loadTexture();
		loadTextureRegion(app);
		loadSprite();
	}
	
	/**
	 * tm is dropped last because unLoadTexture still needs it to unload both textures.
	 */
	public void mask_unLoadBack() {
		unLoadTextureRegion();
		unLoadTexture();
		unLoadSprite();
		tm = null;
	}
	
	/**
	 * resultTexture is the atlas every region below is placed on. The small repeating texture is
	 * registered alongside it.
	 */
	private void loadTexture() {
		resultTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		resultTexture2 = new Texture(32,64, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		tm.loadTexture(resultTexture);
		tm.loadTexture(resultTexture2);
	}

	public void unLoadTexture() {
		tm.unloadTexture(resultTexture);
		resultTexture = null;
		tm.unloadTexture(resultTexture2);
		resultTexture2 = null;
	}
	
	/**
	 * Each asset is copied into the atlas at a fixed pixel offset, so any change to image sizes
	 * must keep the regions below from overlapping.
	 */
	private void loadTextureRegion(Application app) {
		stageClear = TextureRegionFactory.createFromAsset(resultTexture, app, "st_result/stageclear.png", 0, 0);
		txt_stage = TextureRegionFactory.createFromAsset(resultTexture, app, "st_result/txt_stage.png", 0, 260);
		txt_failed = TextureRegionFactory.createFromAsset(resultTexture, app, "st_result/txt_failed.png", 0, 314);
		txt_pause = TextureRegionFactory.createFromAsset(resultTexture, app, "st_result/txt_pause.png", 0, 368);
		
		blackBar = main.rTitle.blackBarRegion;
		// button frames are packed into the texture; only the tiled regions built below are kept
		for(int i = 0; i < 3; i++){
			// Frame i of each button lands at y = 260 + 59*i, so three frames stack into 177 px:
			// 260, 319 and 378 for i = 0, 1 and 2.
			TextureRegion temp = TextureRegionFactory.createFromAsset(resultTexture, app, "st_result/button0"+i+".png", 194, i*59+260);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					temp.getTextureBuffer());
			TextureRegion temp2 = TextureRegionFactory.createFromAsset(resultTexture, app, "st_result/button1"+i+".png", 314, i*59+260);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					temp2.getTextureBuffer());
		}
		// The 120x177 area split into 1 column and 3 rows gives 120x59 tiles, so tile 0 is
		// button00, tile 1 is button01 and tile 2 is button02; the reset region does the same with
		// button1x.
		selectStageRegion = new TiledTextureRegion(resultTexture, 194, 259, 120, 177, 1, 3);
		resetStageRegion = new TiledTextureRegion(resultTexture, 314, 259, 120, 177, 1, 3);
		
		for(int i = 0; i < 4; i++){
			// The four images sit side by side at x = 0, 120, 240 and 360 along y = 446.
			TextureRegion temp = TextureRegionFactory.createFromAsset(resultTexture, app, "st_result/button2"+i+".png", i*120, 446);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					temp.getTextureBuffer());
		}
		// 240 px wide split into 2 columns gives two 120x59 frames: the next button uses
		// button20/button21 and the back button uses button22/button23.
		nextStageRegion = new TiledTextureRegion(resultTexture, 0, 445, 240, 59, 2, 1);
		backRegion = new TiledTextureRegion(resultTexture, 240, 445, 240, 59, 2, 1);
		
		highScoreRegion = TextureRegionFactory.createFromAsset(resultTexture, app, "st_result/highscore.png", 441, 2);
		lightRedRegion = TextureRegionFactory.createFromAsset(resultTexture, app, "st_result/lightred.png", 466, 2);
		lightBlueRegion = TextureRegionFactory.createFromAsset(resultTexture, app, "st_result/lightblue.png", 466, 31);
		lightYellowRegion = TextureRegionFactory.createFromAsset(resultTexture, app, "st_result/lightyellow.png", 466, 60);
	}

	private void unLoadTextureRegion() {
		
	}
	
	/**
	 * Builds three trees: the clear sprite with its digits, buttons, medal and lights; the fail
	 * base; and the pause base. The light sprites take their frames from rTitle's regions.
	 */
	private void loadSprite() {
		sp_stageClear = new Sprite(0, 0, stageClear);
		sp_stageClear.setVisible(false);
		sp_stageNum = new TiledSprite[3];
		// Stage digits are drawn at 26.6x31.5 (266/10 by 63/2), smaller than the 45.6x54 score
		// digits.
		float w = 266 / 10f, h = 63/2f;
		// Each digit gets its own clone of the number region, so its tile index can differ from
		// the other digits'.
		sp_stageNum[0] = new TiledSprite(160, 74, w, h, main.cmon.numbers.clone());
		sp_stageNum[1] = new TiledSprite(230, 74, w, h, main.cmon.numbers.clone());
		sp_stageNum[2] = new TiledSprite(255, 74, w, h, main.cmon.numbers.clone());
		
		for(int i = 0; i<sp_stageNum.length;i++)
			sp_stageClear.attachChild(sp_stageNum[i]);
		
		sp_scoreNum = new TiledSprite[5];
		for(int i = 0; i < sp_scoreNum.length; i++){
			// The five score digits sit 43 px apart, at x = 40, 83, 126, 169 and 212.
			sp_scoreNum[i] = new TiledSprite(40 + i*43, 125, 45.600002f, 54.000004f, main.cmon.numbers.clone());
			sp_stageClear.attachChild(sp_scoreNum[i]);
		}
		sp_highScore = new Sprite(165, 90, highScoreRegion);
		// The high-score mark is turned 90 degrees and stays hidden until drawResult is called
		// with newRecord set.
		sp_highScore.setRotation(90);
		sp_highScore.setVisible(false);
		sp_listButton = new TiledSprite(24, 228, selectStageRegion.clone());
		sp_resetButton = new TiledSprite(154, 228, resetStageRegion.clone());
		sp_nextButton = new TiledSprite(284, 228, nextStageRegion.clone());
		sp_resultMedal = new TiledSprite(307, 110, main.cmon.medal.clone());
		
		sp_lightRed = new AnimatedSprite(0, 0, 126, 126, main.rTitle.light_redRegion);
		sp_lightBlue = new AnimatedSprite(0, 0, 126, 126, main.rTitle.light_blueRegion);
		sp_lightYellow = new AnimatedSprite(0, 0, 126, 126, main.rTitle.light_yellowRegion);
		
		sp_lightRed.setVisible(false);
		sp_lightBlue.setVisible(false);
		sp_lightYellow.setVisible(false);
		
		sp_stageClear.attachChild(sp_resultMedal);
		sp_stageClear.attachChild(sp_listButton);
		sp_stageClear.attachChild(sp_resetButton);
		sp_stageClear.attachChild(sp_nextButton);
		sp_stageClear.attachChild(sp_highScore);
		sp_stageClear.attachChild(sp_lightRed);
		sp_stageClear.attachChild(sp_lightBlue);
		sp_stageClear.attachChild(sp_lightYellow);
		
		base_stageFail = new Rectangle(0, 0, 1, 1);
		base_stageFail.setAlpha(0);
		base_stageFail.setVisible(false);
		
		sp_stageFail = new Sprite(214, 3, txt_failed);
		sp_txStage = new Sprite(14, 3, txt_stage);
		sp_listButton_fail = new TiledSprite(14, 75, selectStageRegion.clone());
		sp_resetButton_fail = new TiledSprite(288, 75, resetStageRegion.clone());
		// Fail and pause buttons rest on tile 1 and show tile 2 while pressed. The clear-panel
		// buttons rest on tile 0 instead.
		sp_listButton_fail.setCurrentTileIndex(1);
		sp_resetButton_fail.setCurrentTileIndex(1);
		
		sp_blackBar = new Sprite(-3, 35, blackBar);
		base_stageFail.attachChild(sp_blackBar);
		base_stageFail.attachChild(sp_txStage);
		base_stageFail.attachChild(sp_stageFail);
		base_stageFail.attachChild(sp_listButton_fail);
		base_stageFail.attachChild(sp_resetButton_fail);
		
		base_pause = new Rectangle(0, 0, 1, 1);
		base_pause.setAlpha(0);
		base_pause.setVisible(false);
		sp_stagePause = new Sprite(218, 3, txt_pause);
		sp_txStagePause = new Sprite(18, 3, txt_stage);
		sp_listButtonPause = new TiledSprite(14, 75, selectStageRegion.clone());
		sp_resetButtonPause = new TiledSprite(151, 75, resetStageRegion.clone());
		sp_backButtonPause = new TiledSprite(288, 75, backRegion.clone());
		sp_listButtonPause.setCurrentTileIndex(1);
		sp_resetButtonPause.setCurrentTileIndex(1);
		// The back button's region has only two frames: 0 at rest and 1 while pressed.
		sp_backButtonPause.setCurrentTileIndex(0);
		blackBarPause = new Sprite(-3, 35, blackBar);
		base_pause.attachChild(blackBarPause);
		base_pause.attachChild(sp_txStagePause);
		base_pause.attachChild(sp_stagePause);
		base_pause.attachChild(sp_listButtonPause);
		base_pause.attachChild(sp_resetButtonPause);
		base_pause.attachChild(sp_backButtonPause);
		
		// Full-screen black backdrop. drawBackScreen makes it half transparent and scales it to
		// the current view.
		screenBack = new Rectangle(0, 0, WolfTheBlowActivity.lcdWidth, WolfTheBlowActivity.lcdHeight);
		screenBack.setColor(0, 0, 0);
		screenBack.setVisible(false);
		
		attachAll();
	}

	public void attachAll(){
		// Attached first, so the backdrop is drawn beneath the three panels added after it.
		scene.getChild(Result).attachChild(screenBack);
		scene.getChild(Result).attachChild(sp_stageClear);
		scene.getChild(Result).attachChild(base_stageFail);
		scene.getChild(Result).attachChild(base_pause);
	}
	private void unLoadSprite() {
		
	}
	
	/**
	 * Each sprite must still have a parent, or getParent() fails. The array slots are cleared
	 * after each sprite's vertex buffer is released.
	 */
	private void mask_unLoadSprite(Sprite[] sprite) {
		for(int i = 0; i < sprite.length; i++){
			Sprite mSprite = sprite[i];
			scene.unregisterTouchArea(mSprite);
			mSprite.getParent().detachChild(mSprite);
			mSprite.clearEntityModifiers();
			mSprite.clearUpdateHandlers();
			BufferObjectManager.getActiveInstance().unloadBufferObject(mSprite.getVertexBuffer());
			sprite[i] = null;
		}
	}
	
	/**
	 * Same teardown as the array form, but the caller's reference is left in place.
	 */
	private void unLoadSprite(Sprite mSprite){
		scene.unregisterTouchArea(mSprite);
		mSprite.getParent().detachChild(mSprite);
		mSprite.clearEntityModifiers();
		mSprite.clearUpdateHandlers();
		BufferObjectManager.getActiveInstance().unloadBufferObject(mSprite.getVertexBuffer());
	}
	
	private void unLoadAnimatedSprite(AnimatedSprite as) {
		scene.unregisterTouchArea(as);
		as.getParent().detachChild(as);
		as.clearEntityModifiers();
		as.clearUpdateHandlers();
		BufferObjectManager.getActiveInstance().unloadBufferObject(as.getVertexBuffer());
	}
	
	/**
	 * Lays out the result panel around the view centre (cx, cy) for zoom sc. When clearing, each
	 * call also advances the light animation one step.
	 */
	public void drawResult(boolean newRecord, int score, float cx, float cy, float sc){
		// Hides the in-game pause button while a result is shown.
		main.wBack.sp_pause.setVisible(false);
		
		sp_highScore.setVisible(newRecord);
		
		int ran;
		if(isClear){
			// The random generator lives on wBack and is created on first use, seeded from the
			// clock.
			if(main.wBack.r == null){
				main.wBack.r = new Random(System.currentTimeMillis());
			}
			
			// twinkling lights: each one restarts at a random spot of the panel and steps through its frames
			ran = main.wBack.r.nextInt(100);
			// An idle light has a 30% chance per call to restart at frame 0. It stays hidden on
			// the call that restarts it and becomes visible on the next.
			if(rindex > 4){
				if(ran < 30){
					rindex = 0;
					
					int ran2 = main.wBack.r.nextInt(100);
					// ran2 picks one cell of a 10x10 grid over the panel: the tens digit sets x
					// and the ones digit sets y. For example, ran2 = 47 gives 0.4 of the width and
					// 0.7 of the height.
					sp_lightRed.setPosition(ran2/10/10f * sp_stageClear.getWidth(), ran2%10/10f * sp_stageClear.getHeight());
					sp_lightRed.setVisible(false);
				}else{
					sp_lightRed.setCurrentTileIndex(0);
					sp_lightRed.setVisible(false);
				}
			}else{
				sp_lightRed.setVisible(true);
				// Frames 0 to 4 each last 11 calls. When the index passes 4, it is set to 5 and
				// the light goes idle from the next call on.
				if(rterm < 10)
					rterm++;
				else{
					rterm = 0;
					rindex++;
				}
				sp_lightRed.setCurrentTileIndex(rindex);
			}
			
			ran = main.wBack.r.nextInt(100);
			if(bindex > 4){
				if(ran < 30){
					bindex = 0;
					
					int ran2 = main.wBack.r.nextInt(100);
					sp_lightBlue.setPosition(ran2/10/10f * sp_stageClear.getWidth(), ran2%10/10f * sp_stageClear.getHeight());
					sp_lightBlue.setVisible(false);
				}else{
					sp_lightBlue.setCurrentTileIndex(0);
					sp_lightBlue.setVisible(false);
				}
			}else{
				sp_lightBlue.setVisible(true);
				if(bterm < 10)
					bterm++;
				else{
					bterm = 0;
					bindex++;
				}
				sp_lightBlue.setCurrentTileIndex(bindex);
			}
			
			ran = main.wBack.r.nextInt(100);
			if(yindex > 4){
				if(ran < 30){
					yindex = 0;
					
					int ran2 = main.wBack.r.nextInt(100);
					sp_lightYellow.setPosition(ran2/10/10f * sp_stageClear.getWidth(), ran2%10/10f * sp_stageClear.getHeight());
					sp_lightYellow.setVisible(false);
				}else{
					sp_lightYellow.setCurrentTileIndex(0);
					sp_lightYellow.setVisible(false);
				}
			}else{
				sp_lightYellow.setVisible(true);
				if(yterm < 10)
					yterm++;
				else{
					yterm = 0;
					yindex++;
				}
				sp_lightYellow.setCurrentTileIndex(yindex);
			}
			
			drawBackScreen(cx, cy, sc);
			// The clear sprite shrinks by 1/sc about its own centre, so the offsets below use its
			// unscaled size.
			sp_stageClear.setScale(1/sc);
			
			// Centres the panel on (cx, cy), then shifts it 5 px right and 20 px up.
			sp_stageClear.setPosition((cx - sp_stageClear.getWidth()/2 + 5), (cy - sp_stageClear.getHeight()/2 - 20));
			
			drawResultStage(main.getStage());
			drawResultScore(score);
		}else{
			drawBackScreen(cx, cy, sc);
			
			base_stageFail.setScale(1/sc);
			// The 1x1 base scales about a point near its corner, so its children's layout shrinks
			// toward that corner; the offset is therefore divided by sc. It uses the clear
			// sprite's size so the fail panel sits in the same box.
			base_stageFail.setPosition((cx - (sp_stageClear.getWidth()/2 + 5)/sc), (cy - (sp_stageClear.getHeight()/2 - 50)/sc));
		}
		base_stageFail.setVisible(!isClear);
		sp_stageClear.setVisible(isClear);
	}
	
	private void drawBackScreen(float sx, float sy, float sc) {		
		screenBack.setAlpha(0.5f);
		screenBack.setVisible(true);
		// Scaled 0.2 beyond the view, so it still covers the screen edges: for example, sc = 2
		// gives 0.7.
		screenBack.setScale(1/sc + 0.2f);
		screenBack.setPosition(sx - screenBack.getWidth()/2, sy - screenBack.getHeight()/2);
	}

	/**
	 * Same placement as the fail panel, but shifted 5 px the other way, and the panel is shown
	 * here.
	 */
	public void drawPause(float sx, float sy, float sc){
		drawBackScreen(sx, sy, sc);
		base_pause.setScale(1/sc);
		base_pause.setPosition((sx - (sp_stageClear.getWidth()/2 - 5)/sc), (sy - (sp_stageClear.getHeight()/2 - 50)/sc));
		base_pause.setVisible(true);
	}
	
	/**
	 * Hides only the panel; the backdrop stays until a pause button hides it.
	 */
	public void disappearPause(){
		base_pause.setVisible(false);
	}
	
	/**
	 * stage is counted from 0. The first digit shows the set (stage/10 + 1) and the second shows
	 * the stage within the set. For example, stage 13 shows 2 and 4.
	 */
	private void drawResultStage(int stage) {
		sp_stageNum[0].setCurrentTileIndex((stage) / 10 + 1);
		// The tenth stage of a set needs two digits, "10", drawn as tiles 1 and 0. For example,
		// stage 9 shows 1 and 10.
		if((stage + 1) % 10 == 0){
			sp_stageNum[1].setVisible(true);
			sp_stageNum[2].setVisible(true);
			sp_stageNum[1].setPosition(230, 74);
			sp_stageNum[2].setPosition(255, 74);
			sp_stageNum[1].setCurrentTileIndex(1);
			sp_stageNum[2].setCurrentTileIndex(0);
		}else{
			// A single digit is moved to x = 242 so it sits between the two-digit slots, and the
			// third digit is hidden.
			sp_stageNum[1].setCurrentTileIndex((stage) % 10 + 1);
			sp_stageNum[1].setPosition(242, 74);
			sp_stageNum[2].setVisible(false);
		}
	}

	/**
	 * Draws up to five digits with leading zeros hidden. For example, 3072 hides the first slot
	 * and shows 3, 0, 7 and 2. A score of 0 hides every digit, and scores of 100000 or more show
	 * only their last five digits.
	 */
	private void drawResultScore(int score) {		
		int div = 10000;
		for(int i = 0; i < sp_scoreNum.length; i++){
			if(score >= div){
				sp_scoreNum[i].setVisible(true);
				sp_scoreNum[i].setCurrentTileIndex((score / div) % 10);
			}else{
				sp_scoreNum[i].setVisible(false);
			}
			div /= 10;
		}
	}
	
	/**
	 * Button pressed on touch down, or -1 for none. Both touch handlers use it.
	 */
	private int index = -1;
	public void keyPressedResult(int event){
		// Touches are ignored while wBack's addNumber is above zero.
		if(main.wBack.addNumber <= 0){
			if(isClear){
				// A press only records the button under the down point and shows its pressed
				// frame. The action waits for the touch to lift.
				if(event == TouchEvent.ACTION_DOWN){
					if(sp_listButton.contains(main.xyd[0], main.xyd[1])){
						index = 0;
						sp_listButton.setCurrentTileIndex(2);
					}else if(sp_resetButton.contains(main.xyd[0], main.xyd[1])){
						index = 1;
						sp_resetButton.setCurrentTileIndex(2);
					}else if(sp_nextButton.contains(main.xyd[0], main.xyd[1])){
						index = 2;
						// The next button has two frames, so its pressed frame is 1, not 2.
						sp_nextButton.setCurrentTileIndex(1);
					}
				}else if(event == TouchEvent.ACTION_UP){
					// A button fires only if the touch lifts inside the same button it went down
					// on. Lifting elsewhere just cancels the press.
					if(index != -1){
						boolean click = false;
						if(index == 0 && sp_listButton.contains(main.xyu[0], main.xyu[1])){
							sp_stageClear.setVisible(false);
							screenBack.setVisible(false);
							main.wBack.disappearSnow();
							main.state = main.ToSelectStage;
							click = true;
						}else if(index == 1 && sp_resetButton.contains(main.xyu[0], main.xyu[1])){
							sp_stageClear.setVisible(false);
							screenBack.setVisible(false);
							main.gameState = state_ResetStage;
							click = true;
						}else if(index == 2 && sp_nextButton.contains(main.xyu[0], main.xyu[1])){
							// On the last stage of a set of ten, next leaves through state 7000
							// rather than loading the next stage. Beyond maxStage - 1 the press
							// does nothing.
							if((main.getStage() + 1) % 10 == 0){
								sp_stageClear.setVisible(false);
								screenBack.setVisible(false);
								main.state = 7000;
								click = true;
							}else if(main.getStage() < main.maxStage - 1){
								sp_stageClear.setVisible(false);
								screenBack.setVisible(false);
								main.setStage(main.getStage() + 1);
								main.gameState = state_ResetStage;
								click = true;
							}
						}
						// Music and the wolves change only when a button fired.
						if(click){
							// Stops the music and plays sound 0, then resets every wolf's sprite
							// before the state change takes effect.
							main.sound.stopMusic();
							main.sound.playSound(0);
							for (int i = 0; i < main.wc.length; i++)
								main.wc[i].initCharSprite();
						}
					}
					// On every lift, including a cancel, the buttons return to rest and the
					// recorded press is cleared.
					sp_listButton.setCurrentTileIndex(0);
					sp_resetButton.setCurrentTileIndex(0);
					sp_nextButton.setCurrentTileIndex(0);
					index = -1;
				}
			}else{
				if(event == TouchEvent.ACTION_DOWN){
					if(sp_listButton_fail.contains(main.xyd[0], main.xyd[1])){
						index = 0;
						sp_listButton_fail.setCurrentTileIndex(2);
					}else if(sp_resetButton_fail.contains(main.xyd[0], main.xyd[1])){
						index = 1;
						sp_resetButton_fail.setCurrentTileIndex(2);
					}
				}else if(event == TouchEvent.ACTION_UP){
					if(index != -1){
						// Lifts are acted on only while the fail panel is actually shown.
						if(base_stageFail.isVisible()){
							boolean click = false;
							if(index == 0 && sp_listButton_fail.contains(main.xyu[0], main.xyu[1])){
								base_stageFail.setVisible(false);
								screenBack.setVisible(false);
								main.wBack.disappearSnow();
								main.state = main.ToSelectStage;
								click = true;
							}else if(index == 1 && sp_resetButton_fail.contains(main.xyu[0], main.xyu[1])){
								base_stageFail.setVisible(false);
								screenBack.setVisible(false);
								main.gameState = state_ResetStage;
								click = true;
							}
							// Unlike the clear panel, leaving the fail panel plays the sound
							// without stopping the music.
							if(click){
								main.sound.playSound(0);
								for (int i = 0; i < main.wc.length; i++)
									main.wc[i].initCharSprite();
							}
						}
					}
					// The fail buttons' rest frame is 1.
					sp_listButton_fail.setCurrentTileIndex(1);
					sp_resetButton_fail.setCurrentTileIndex(1);
					index = -1;
				}
			}
		}
	}
	
	/**
	 * Unlike keyPressedResult, it has no addNumber check. Any button that fires also ends the
	 * pause.
	 */
	public void keyPressedPause(int event) {
		if(event == TouchEvent.ACTION_DOWN){
			if(sp_listButtonPause.contains(main.xyd[0], main.xyd[1])){
				index = 0;
				sp_listButtonPause.setCurrentTileIndex(2);
			}else if(sp_resetButtonPause.contains(main.xyd[0], main.xyd[1])){
				index = 1;
				sp_resetButtonPause.setCurrentTileIndex(2);
			}else if(sp_backButtonPause.contains(main.xyd[0], main.xyd[1])){
				index = 2;
				sp_backButtonPause.setCurrentTileIndex(1);
			}
		}else if(event == TouchEvent.ACTION_UP){
			if(index != -1){
				boolean click = false;
				if(index == 0 && sp_listButtonPause.contains(main.xyu[0], main.xyu[1])){
					main.wBack.sp_pause.setVisible(false);
					screenBack.setVisible(false);
					main.wBack.disappearSnow();
					main.state = main.ToSelectStage;
					click = true;
				}else if(index == 1 && sp_resetButtonPause.contains(main.xyu[0], main.xyu[1])){
					main.wBack.sp_pause.setVisible(false);
					screenBack.setVisible(false);
					main.gameState = state_ResetStage;
					click = true;
				}else if(index == 2 && sp_backButtonPause.contains(main.xyu[0], main.xyu[1])){
					main.wBack.sp_pause.setVisible(false);
					screenBack.setVisible(false);
					// Back restores the game state the activity saved in tempGameState.
					main.gameState = main.tempGameState;
					click = true;
				}
				// Clears the pause flag, hides the panel and lets the scene update again.
				if(click){
					main.isPaused = false;
					base_pause.setVisible(false);
					scene.setIgnoreUpdate(false);
				}
			}
			// Rest frames differ per button: 1 for list and reset, 0 for back.
			sp_listButtonPause.setCurrentTileIndex(1);
			sp_resetButtonPause.setCurrentTileIndex(1);
			sp_backButtonPause.setCurrentTileIndex(0);
			index = -1;
		}
	}
}
