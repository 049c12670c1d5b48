/*
 * Builds and runs the title-screen graphics: the startup logo fades, the title art with blinking
 * eyes and fire, the main menu buttons, the area-select bars, the stage-select grid and a quit
 * confirmation box. load() copies many PNG assets into two atlas textures, cuts them into regions
 * and builds sprites that start hidden. attachAll() then adds them to the scene's Last layer and
 * starts the animations; a few pieces go to the Result layer instead. The forward and backward
 * transition methods take a frame counter from the caller and set position, visibility and alpha
 * for that one frame, reading the activity's stageClear and stageMedal arrays to decide which
 * areas and stages are open. The logo methods use a third texture, title0, that is created and
 * freed apart from the rest.
 */
package com.elrenix.RevengeWolf;

import android.app.Application;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ResourceTitle {
	/**
	 * References stored by the constructor; every loader and transition method reaches the texture
	 * manager, the scene and the activity's shared fields through them.
	 */
	Application app;
	TextureManager tm;
	Scene scene;
	WolfTheBlowActivity main;
	
	/**
	 * title1 is the 1024x1024 atlas for the title and menu art and title2 holds the light strips;
	 * title0 is created by loadLogo or loadAll and freed by unloadLogo or unloadLogoGminute.
	 */
	Texture title0, title1, title2;
	TextureRegion logoRegion, titleTextRegion, titleTree1, titleTree2, titleTree3, titleTree4, titleBack, titleCharRegion, blackBarRegion, wanttoquitRegion[], selectAreaRegion[];
	TextureRegion loadingRegion, selectArea, selectStage, stageBox, scoreNumberP, quitButtonRegion;
	TextureRegion pressTouch, playButton, titleLiteRegion, titleAt;
	TiledTextureRegion fire, scoreNumber, npc_birdRegion, npc_heliRegion, npc_planeRegion, npc_rocketRegion, npc_ufoRegion;
	TiledTextureRegion light_redRegion, light_blueRegion, light_yellowRegion;
	TiledTextureRegion yesRegion, noRegion;
	TiledTextureRegion normalEye, ninjaEye, soundIconRegion, vibrationIconRegion;
	TiledTextureRegion infoIconRegion, rankingRegion, achievementRegion;
	TiledTextureRegion backArrowRegion, stageMedalRegion;

	Sprite sp_logo, sp_titleText, sp_titleTree1, sp_titleTree2, sp_titleTree3, sp_titleTree4, sp_pressTouch, sp_title, sp_titleChar, sp_areaBar[], sp_loading, sp_wanttoquit[], sp_playButton, sp_selectArea, sp_selectStage, sp_stageBox[], sp_lock[], sp_buyStage, sp_titleAt[];
	Sprite sp_quitButton, sp_quitbar;
	Rectangle rt_bar;
	TiledSprite backArrow, ts_stageMedal[], ts_soundIcon, ts_vibrationIcon, ts_rankingIcon;
	TiledSprite ts_yes, ts_no, ts_infoIcon, ts_achievementIcon;
	AnimatedSprite fireAni, titleEyeAni[];

	Rectangle base_quit;
	TiledSprite pigDmg[];
	TiledSprite areaPigRect[];
	AnimatedSprite areaPig[], areaPigFly[];
	ChangeableText goldMedal[];
	Text maxGoldMedal[];

	boolean backPressed;
	StringBuffer name;

	/**
	 * title_startY is the vertical base for the title art and most menu sprites; forwardSelectArea
	 * pushes them down from it and setMainMenu puts them back. alphaNum is this object's logo fade
	 * step, separate from the activity's own alphaNum.
	 */
	private int alphaNum, title_startY = -195;
	/**
	 * Wall-clock milliseconds at which the logo fade-in finished; the hold phase of the logo
	 * methods measures 2000 ms from it.
	 */
	private long logoTime;

    /**
     * Eye 2, for example, is placed at x 325 and y -195 + 556 = 361.
     */
    final int eyexy[] = {105, 245, 325, 459, 544,     569, 556, 554, 553, 550};
	
	
	/**
	 * Only stores references; nothing is loaded until load(), loadLogo() or loadAll() is called.
	 */
	public ResourceTitle(WolfTheBlowActivity activity, Engine engine, PhysicsWorld physicsWorld, Scene mScene) {
		this.main = activity;
		this.app = activity.getApplication();
		this.tm = engine.getTextureManager();
		this.scene = mScene;
	}
	
	/**
	 * The order matters: regions are cut from textures made in loadTexture, and loadSprite builds
	 * sprites from those regions. loadSprite also reads regions held by the activity's cmon and
	 * wMap objects, so those must be ready first.
	 */
	public void load() {
		loadTexture();
		loadTextureRegion(app);
		loadSprite();
	}
	
	/**
	 * unLoadTextureRegion reads the eye, titleAt and stage medal sprite arrays built by
	 * loadSprite, so this must only run after load().
	 */
	public void mask_unLoad() {
		unLoadTexture();
		unLoadTextureRegion();
		unLoadSprite();
	}
	
	/**
	 * Both textures are registered with the texture manager at once; the asset pixels are added as
	 * sources by loadTextureRegion afterwards.
	 */
	private void loadTexture() {
		title1 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		title2 = new Texture(512, 128, TextureOptions.BILINEAR);
		tm.loadTexture(title1);
		tm.loadTexture(title2);
	}
	/**
	 * Nulling the fields lets a later load() build fresh textures instead of reusing freed ones.
	 */
	private void unLoadTexture() {
		tm.unloadTexture(title1);
		tm.unloadTexture(title2);
		title1 = null;
		title2 = null;
	}
	/**
	 * A recurring pattern here: a PNG is copied into the atlas through a throwaway region in temp,
	 * whose buffer is released at once, and a single tiled or extracted region is then laid over
	 * the pixels of several such PNGs. The x, y arguments give each asset's top-left pixel in the
	 * atlas.
	 */
	private void loadTextureRegion(Application app) {
		BufferObjectManager bm;
		TextureRegion temp;
		
		titleBack = TextureRegionFactory.createFromAsset(title1, app, "title/titleback.png", 0, 0);
		titleCharRegion = TextureRegionFactory.createFromAsset(title1, app, "title/titlechar.png", 0, 345);
		
		selectAreaRegion = new TextureRegion[6];
		// The area bar image is cut into six 145x348 regions side by side; region i starts at x =
		// 145*i, so region 3 starts at 435. Regions 0-4 are the five area bars and region 5 is the
		// overlay used for areas that are not open.
		temp = TextureRegionFactory.createFromAsset(title1, app, "title/areabar.png", 0, 676);
		bm = BufferObjectManager.getActiveInstance();
		bm.unloadBufferObject(temp.getTextureBuffer());
		for(int i=0;i<selectAreaRegion.length;i++) selectAreaRegion[i] = TextureRegionFactory.extractFromTexture(title1, i*145, 676, 145, 348);
		
		
		// The two eye strips sit side by side from x 913 and 968; each tiled region is 54 wide
		// with 3 columns, giving 18-pixel frames.
		temp = TextureRegionFactory.createFromAsset(title1, app, "title/i_00_08.png", 913, 565);
		bm = BufferObjectManager.getActiveInstance();
		bm.unloadBufferObject(temp.getTextureBuffer());
		temp = TextureRegionFactory.createFromAsset(title1, app, "title/i_00_09.png", 968, 565);
		bm = BufferObjectManager.getActiveInstance();
		bm.unloadBufferObject(temp.getTextureBuffer());
		normalEye = new TiledTextureRegion(title1, 913, 565, 54, 18, 3, 1);
		ninjaEye = new TiledTextureRegion(title1, 968, 565, 54, 18, 3, 1);
		
		// Three fire frames are copied 114 pixels apart from x 401; the 342-wide region with 3
		// columns splits them back into 114-pixel frames.
		for(int i=0;i<3;i++) {
			temp = TextureRegionFactory.createFromAsset(title1, app, "title/i_00_1"+i+".png", 401+114*i, 0);
			bm = BufferObjectManager.getActiveInstance();
			bm.unloadBufferObject(temp.getTextureBuffer());
		}
		fire = new TiledTextureRegion(title1, 401, 0, 342, 125, 3, 1);
		
		pressTouch = TextureRegionFactory.createFromAsset(title1, app, "title/anytouch.png", 401, 164);
		// The play button region is extracted one pixel row below where the asset was copied, at
		// 399x124.
		temp = TextureRegionFactory.createFromAsset(title1, app, "title/playbutton.png", 0, 512);
		bm = BufferObjectManager.getActiveInstance();
		bm.unloadBufferObject(temp.getTextureBuffer());
		playButton = TextureRegionFactory.extractFromTexture(title1, 0, 513, 399, 124);
		
		selectArea = TextureRegionFactory.createFromAsset(title1, app, "title/areaselect.png", 401, 126);
		
		titleAt = TextureRegionFactory.createFromAsset(title1, app, "title/at.png", 757, 311);
		
		selectStage = TextureRegionFactory.createFromAsset(title1, app, "title/stageselect.png", 0, 638);
		stageBox = TextureRegionFactory.createFromAsset(title1, app, "title/stagebox.png", 885, 885);
		// A clone gives this screen its own region object over the shared medal art, which
		// unLoadTextureRegion later releases.
		stageMedalRegion = main.cmon.medal.clone();
		
		blackBarRegion = TextureRegionFactory.createFromAsset(title1, app, "title/blackbar.png", 400, 512);
		
		// Icon assets ticon0-3 are stacked in 77-pixel rows from y 1 at x 751, and ticon4 goes at
		// (828, 473). Each tiled region below covers one 154x77 row as two 77x77 tiles, so tile 0
		// and tile 1 are the two states of an icon.
		for(int i=0;i<4;i++) {
			temp = TextureRegionFactory.createFromAsset(title1, app, "title/ticon"+i+".png", 751, 1+77*i);
			bm = BufferObjectManager.getActiveInstance();
			bm.unloadBufferObject(temp.getTextureBuffer());
		}
		temp = TextureRegionFactory.createFromAsset(title1, app, "title/ticon4.png", 828, 473);
		bm = BufferObjectManager.getActiveInstance();
		bm.unloadBufferObject(temp.getTextureBuffer());
		
		soundIconRegion = new TiledTextureRegion(title1, 751, 0, 154, 77, 2, 1);
		vibrationIconRegion = new TiledTextureRegion(title1, 751, 77, 154, 77, 2, 1);
		infoIconRegion = new TiledTextureRegion(title1, 751, 154, 154, 77, 2, 1);
		rankingRegion = new TiledTextureRegion(title1, 751, 231, 154, 77, 2, 1);
		achievementRegion = new TiledTextureRegion(title1, 828, 472, 154, 77, 2, 1);
		
		loadingRegion = TextureRegionFactory.createFromAsset(title1, app, "title/loading.png", 400, 626);
		
		// The quit prompt text comes in two separate pieces that loadSprite places side by side.
		wanttoquitRegion = new TextureRegion[2];
		wanttoquitRegion[0] = TextureRegionFactory.createFromAsset(title1, app, "title/wanttoquit0.png", 802, 425);
		wanttoquitRegion[1] = TextureRegionFactory.createFromAsset(title1, app, "title/wanttoquit1.png", 400, 579);
		
		// Yes and no each get two stacked assets 59 pixels apart; a 120x118 region with 1 column
		// and 2 rows turns them into tile 0 (y 585 or 703) and tile 1 (y 644 or 762).
		for(int i=0;i<2;i++) {
			temp = TextureRegionFactory.createFromAsset(title1, app, "title/yes"+i+".png", 903, 585+i*59);
			bm = BufferObjectManager.getActiveInstance();
			bm.unloadBufferObject(temp.getTextureBuffer());
			temp = TextureRegionFactory.createFromAsset(title1, app, "title/no"+i+".png", 903, 703+i*59);
			bm = BufferObjectManager.getActiveInstance();
			bm.unloadBufferObject(temp.getTextureBuffer());
		}
		yesRegion = new TiledTextureRegion(title1, 903, 585, 120, 118, 1, 2);
		noRegion = new TiledTextureRegion(title1, 903, 703, 120, 118, 1, 2);
		
		// Ten digit images are laid out two per row: digit i goes to column i%2 and row i/2, e.g.
		// digit 5 at x 906+59 = 965, y 60*2 = 120. The 118x300 region with 2 columns and 5 rows
		// maps tile index i back to the same cell, so tile i shows digit i.
		for(int i=0;i<10;i++) {
			temp = TextureRegionFactory.createFromAsset(title1, app, "title/snumber"+i+".png", 906+59*(i%2), 60*(i/2));
			bm = BufferObjectManager.getActiveInstance();
			bm.unloadBufferObject(temp.getTextureBuffer());
		}
		scoreNumber = new TiledTextureRegion(title1, 906, 0, 118, 300, 2, 5);
		scoreNumberP = TextureRegionFactory.createFromAsset(title1, app, "title/snumber10.png",   949, 302);
		
		// Two arrow frames 62 pixels apart, read back as two 62x62 tiles.
		for(int i=0;i<2;i++) {
			temp = TextureRegionFactory.createFromAsset(title1, app, "title/backarrow"+i+".png", 899+62*i, 822);
			bm = BufferObjectManager.getActiveInstance();
			bm.unloadBufferObject(temp.getTextureBuffer());
		}
		backArrowRegion = new TiledTextureRegion(title1, 899, 822, 124, 62, 2, 1);
		
		quitButtonRegion = TextureRegionFactory.createFromAsset(title1, app, "title/quitbutton.png", 949, 364);
		
		// Each enemy has two frames whose spacing equals the tile width of its region: heli 71,
		// ufo 62, bird 75, plane 67 and rocket 84. Every tiled region below starts one pixel left
		// of and above its first frame and spans two tiles.
		for(int i=0;i<2;i++) {
			temp = TextureRegionFactory.createFromAsset(title1, app, "npc/npcheli"+i+".png", 569+71*i, 284);
			bm = BufferObjectManager.getActiveInstance();
			bm.unloadBufferObject(temp.getTextureBuffer());
			temp = TextureRegionFactory.createFromAsset(title1, app, "npc/npcufo"+i+".png", 802+62*i, 367);
			bm = BufferObjectManager.getActiveInstance();
			bm.unloadBufferObject(temp.getTextureBuffer());
			temp = TextureRegionFactory.createFromAsset(title1, app, "npc/npcbird"+i+".png", 753+75*i, 581);
			bm = BufferObjectManager.getActiveInstance();
			bm.unloadBufferObject(temp.getTextureBuffer());
			temp = TextureRegionFactory.createFromAsset(title1, app, "npc/npcplane"+i+".png", 802+67*i, 309);
			bm = BufferObjectManager.getActiveInstance();
			bm.unloadBufferObject(temp.getTextureBuffer());
			temp = TextureRegionFactory.createFromAsset(title1, app, "npc/rocket"+i+".png", 401+84*i, 284);
			bm = BufferObjectManager.getActiveInstance();
			bm.unloadBufferObject(temp.getTextureBuffer());
		}
		npc_birdRegion = new TiledTextureRegion(title1, 752, 580, 150, 43, 2, 1);
		npc_heliRegion = new TiledTextureRegion(title1, 568, 283, 142, 58, 2, 1);
		npc_planeRegion = new TiledTextureRegion(title1, 801, 308, 134, 58, 2, 1);
		npc_rocketRegion = new TiledTextureRegion(title1, 400, 283, 168, 60, 2, 1);
		npc_ufoRegion = new TiledTextureRegion(title1, 801, 366, 124, 58, 2, 1);
		
		// Five light frames go 102 pixels apart in title2; each region below is 510x102 with 5
		// columns, giving 102-pixel frames.
		for(int i=0;i<5;i++) {
			temp = TextureRegionFactory.createFromAsset(title2, app, "npc/light"+i+".png", 1+102*i, 1);
			bm = BufferObjectManager.getActiveInstance();
			bm.unloadBufferObject(temp.getTextureBuffer());
		}
		light_redRegion = new TiledTextureRegion(title2, 0, 0, 510, 102, 5, 1);
		light_blueRegion = new TiledTextureRegion(title2, 0, 0, 510, 102, 5, 1);
		light_yellowRegion = new TiledTextureRegion(title2, 0, 0, 510, 102, 5, 1);
		
	}
	
	/**
	 * Releases the texture buffers of every region built in loadTextureRegion, then those of the
	 * regions owned by cloned sprites.
	 */
	private void unLoadTextureRegion() {
		BufferObjectManager bm = BufferObjectManager.getActiveInstance();
		bm.unloadBufferObject(titleBack.getTextureBuffer());
		bm.unloadBufferObject(titleCharRegion.getTextureBuffer());
		for(int i=0;i<selectAreaRegion.length;i++) {
			bm.unloadBufferObject(selectAreaRegion[i].getTextureBuffer());
		}
		bm.unloadBufferObject(normalEye.getTextureBuffer());
		bm.unloadBufferObject(ninjaEye.getTextureBuffer());
		bm.unloadBufferObject(fire.getTextureBuffer());
		bm.unloadBufferObject(pressTouch.getTextureBuffer());
		bm.unloadBufferObject(playButton.getTextureBuffer());
		bm.unloadBufferObject(selectArea.getTextureBuffer());
		bm.unloadBufferObject(titleAt.getTextureBuffer());
		bm.unloadBufferObject(selectStage.getTextureBuffer());
		bm.unloadBufferObject(stageBox.getTextureBuffer());
		bm.unloadBufferObject(stageMedalRegion.getTextureBuffer());
		bm.unloadBufferObject(blackBarRegion.getTextureBuffer());
		bm.unloadBufferObject(soundIconRegion.getTextureBuffer());
		bm.unloadBufferObject(vibrationIconRegion.getTextureBuffer());
		bm.unloadBufferObject(infoIconRegion.getTextureBuffer());
		bm.unloadBufferObject(rankingRegion.getTextureBuffer());
		bm.unloadBufferObject(achievementRegion.getTextureBuffer());
		bm.unloadBufferObject(loadingRegion.getTextureBuffer());
		bm.unloadBufferObject(wanttoquitRegion[0].getTextureBuffer());
		bm.unloadBufferObject(wanttoquitRegion[1].getTextureBuffer());
		bm.unloadBufferObject(yesRegion.getTextureBuffer());
		bm.unloadBufferObject(noRegion.getTextureBuffer());
		bm.unloadBufferObject(scoreNumber.getTextureBuffer());
		bm.unloadBufferObject(scoreNumberP.getTextureBuffer());
		bm.unloadBufferObject(backArrowRegion.getTextureBuffer());
		bm.unloadBufferObject(quitButtonRegion.getTextureBuffer());
		bm.unloadBufferObject(npc_birdRegion.getTextureBuffer());
		bm.unloadBufferObject(npc_heliRegion.getTextureBuffer());
		bm.unloadBufferObject(npc_planeRegion.getTextureBuffer());
		bm.unloadBufferObject(npc_rocketRegion.getTextureBuffer());
		bm.unloadBufferObject(npc_ufoRegion.getTextureBuffer());
		bm.unloadBufferObject(light_redRegion.getTextureBuffer());
		bm.unloadBufferObject(light_blueRegion.getTextureBuffer());
		bm.unloadBufferObject(light_yellowRegion.getTextureBuffer());
		// These sprites were given cloned regions in loadSprite, so their buffers are released
		// through the sprites rather than through the shared fields.
		for(int i=0;i<titleEyeAni.length;i++) bm.unloadBufferObject(titleEyeAni[i].getTextureRegion().getTextureBuffer());
		for(int i=0;i<sp_titleAt.length;i++) bm.unloadBufferObject(sp_titleAt[i].getTextureRegion().getTextureBuffer());
		for(int i=0;i<ts_stageMedal.length;i++) bm.unloadBufferObject(ts_stageMedal[i].getTextureRegion().getTextureBuffer());
	}
	
	/**
	 * Builds every title and menu sprite; apart from the title art, eyes, fire and press-touch
	 * prompt, menu pieces start hidden and the transition methods reveal them.
	 */
	private void loadSprite() {
		//bg
		sp_title = new Sprite(0, title_startY, WolfTheBlowActivity.lcdWidth, 676, titleBack);
	    sp_titleChar = new Sprite(0, 509, titleCharRegion);
	    sp_title.attachChild(sp_titleChar);
	    
		// Ten bars share five slots 155 pixels apart (x 16, 171, 326, 481, 636): index i is area
		// i's bar and index i+5 is the overlay for the same slot.
		sp_areaBar = new Sprite[10];
		for(int i=0;i<5;i++) {
			sp_areaBar[i] = new Sprite(16 +155*i, 102,  selectAreaRegion[i]);
			sp_areaBar[i+5] = new Sprite(16 +155*i, 102,  selectAreaRegion[5]);
			sp_areaBar[i].setVisible(false);
			sp_areaBar[i+5].setVisible(false);
		}
		// The buy label hangs off the last overlay. With the 145x348 bar it sits at x -72.5-216-10
		// = -298.5 and y 174-36-30 = 108 relative to that overlay, tilted 15 degrees.
		sp_buyStage = new Sprite(0, 0, 432, 73, main.cmon.buyRegion);
		sp_buyStage.setPosition(-sp_areaBar[9].getWidth()/2-432/2-10, sp_areaBar[9].getHeight()/2-72/2-30);
		sp_buyStage.setRotation(-15);
		sp_areaBar[9].attachChild(sp_buyStage);
		
		
		// Eye 0 is built from the other eye strip, so it differs from the four eyes built in the
		// loop.
		titleEyeAni = new AnimatedSprite[5];
		titleEyeAni[0] = new AnimatedSprite(eyexy[0], title_startY+eyexy[5],  ninjaEye);
		for(int i=1;i<titleEyeAni.length;i++) {
			// Eye 0 uses the ninjaEye region directly. Eyes 1-4 each get a clone of normalEye so
			// they can run separate animations. In eyexy, the first five entries are x values and
			// the last five are the matching y offsets from title_startY.
			titleEyeAni[i] = new AnimatedSprite(eyexy[i], title_startY+eyexy[i+5],  normalEye.clone());
		}
		// Fire starts animating at 150 ms per frame as soon as it is created.
		fireAni = new AnimatedSprite(345, title_startY+480,  fire);
		fireAni.animate(150);
		sp_pressTouch = new Sprite(238, title_startY+620,  pressTouch);
		// Layer Result of the scene draws above the title layer Last that attachAll fills.
		scene.getChild(SLayer.Result).attachChild(sp_pressTouch);
		
		
		// The bar starts at the same height as the title art and stays hidden until
		// forwardSelectArea slides it down with the area header.
		rt_bar = new Rectangle(0, title_startY, WolfTheBlowActivity.lcdWidth, 79);
		rt_bar.setColor(0.921875f, 0.1171875f, 0.203125f);
		rt_bar.setVisible(false);
		sp_playButton = new Sprite(200, 60,  playButton);
		sp_playButton.setVisible(false);
		sp_selectArea = new Sprite(233, title_startY+25,  selectArea);
		sp_selectArea.setVisible(false);
		sp_titleAt = new Sprite[2];
		// Each titleAt sprite turns by -3 degrees per step of the activity's aniNumber, wrapping
		// the step at 360 before scaling, so both spin together every frame they are updated.
		sp_titleAt[0] = new Sprite(0, 0, titleAt.clone()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				setRotation((main.aniNumber%360)*(-3));
			}
		};
		
		sp_titleAt[1] = new Sprite(0, 0, titleAt.clone()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				setRotation((main.aniNumber%360)*(-3));
			}
		};
		sp_titleAt[0].setVisible(false);
		sp_titleAt[1].setVisible(false);
		
		sp_selectStage = new Sprite(204, title_startY+25+190,  selectStage);
		sp_selectStage.setVisible(false);

		
		// Fifty stage boxes, ten per area, share one 5x2 grid: box i uses slot ti = i%10. For
		// example, box 17 is slot 7 at x 30+150*2 = 330 and y -195+135+170+190 = 300. The user
		// data keeps the box's global index for touch handling.
		sp_stageBox = new Sprite[50];
		for(int i=0;i<sp_stageBox.length;i++) {
			int ti = i%10;
			sp_stageBox[i] = new Sprite(30 +150*(ti%5), title_startY+135+ti/5*170+190,  stageBox);
			sp_stageBox[i].setUserData(new Integer(i));
			sp_stageBox[i].setVisible(false);
			// Labels run 1 to 10 in each area: box 13 gives (14)%10 = 4, one digit; box 9 gives 0,
			// turned into 10 and drawn as the two digits 1 and 0.
			int stageN = (i+1)%10;
			if(stageN==0) stageN = 10;
			if(stageN<10) {
				sp_stageBox[i].attachChild(new Sprite(50,48,  main.cmon.number[stageN]));
			}else {
				sp_stageBox[i].attachChild(new Sprite(29,48,  main.cmon.number[stageN/10]));
				sp_stageBox[i].attachChild(new Sprite(71,48,  main.cmon.number[stageN%10]));
			}
		}
		
		// Only ten medals and ten locks exist, placed over grid slots 0-9; forwardSelectStage
		// reuses them for whichever area is shown.
		ts_stageMedal = new TiledSprite[10];
		for(int i=0;i<ts_stageMedal.length;i++) {
			ts_stageMedal[i] = new TiledSprite(sp_stageBox[i].getX()+70, sp_stageBox[i].getY()-25,  stageMedalRegion.clone());
			ts_stageMedal[i].setScale(0.7f);
			ts_stageMedal[i].setVisible(false);
		}

		sp_lock = new Sprite[10];
		for(int i=0;i<sp_lock.length;i++) {
			sp_lock[i] = new Sprite(sp_stageBox[i].getX()+50, sp_stageBox[i].getY()+40,  main.cmon.lock);
			sp_lock[i].setVisible(false);
		}

		
		// The icons are positioned from the play button's rotation center, 130 pixels apart in a
		// row 100 below it, each shifted back by 38 so its 77-pixel tile is centered on that
		// point.
		ts_soundIcon = new TiledSprite(0, 0,  soundIconRegion);
		ts_soundIcon.setPosition(sp_playButton.getRotationCenterX()-130-38, sp_playButton.getRotationCenterY()+100-38);
		ts_soundIcon.setCurrentTileIndex(1);
		ts_soundIcon.setVisible(false);
		ts_vibrationIcon = new TiledSprite(0, 0,  vibrationIconRegion);
		ts_vibrationIcon.setPosition(sp_playButton.getRotationCenterX()-38, sp_playButton.getRotationCenterY()+100-38);
		ts_vibrationIcon.setCurrentTileIndex(0);
		ts_vibrationIcon.setVisible(false);
		
		// These two calls replace the tiles set just above with the activity's stored on/off
		// settings: tile 1 for on, tile 0 for off.
		ts_soundIcon.setCurrentTileIndex(main.soundOnOff?1:0);
		ts_vibrationIcon.setCurrentTileIndex(main.vibrationOnOff?1:0);
		
		ts_infoIcon = new TiledSprite(0, 0,  infoIconRegion);
		ts_infoIcon.setPosition(sp_playButton.getRotationCenterX()+130-38, sp_playButton.getRotationCenterY()+100-38);
		ts_infoIcon.setCurrentTileIndex(1);
		ts_infoIcon.setVisible(false);
		ts_rankingIcon = new TiledSprite(sp_playButton.getRotationCenterX()+130-38, sp_playButton.getRotationCenterY()+100-38,  rankingRegion);
		ts_rankingIcon.setCurrentTileIndex(1);
		ts_rankingIcon.setVisible(false);
		ts_achievementIcon = new TiledSprite(sp_playButton.getRotationCenterX()-130-38, sp_playButton.getRotationCenterY()+100-38,  achievementRegion);
		ts_achievementIcon.setCurrentTileIndex(1);
		ts_achievementIcon.setVisible(false);
		// Sound, vibration and info become children of the play button, so their positions above
		// are in the button's own coordinates and they fade and hide with it.
		sp_playButton.attachChild(ts_soundIcon);
		sp_playButton.attachChild(ts_vibrationIcon);
		sp_playButton.attachChild(ts_infoIcon);
		
		sp_loading = new Sprite(210, 190,  loadingRegion);
		sp_loading.setVisible(false);
		
		// A 1x1 transparent rectangle acts as the anchor of the quit dialog; its children are
		// placed relative to it, so drawQuit can move and scale the whole box in one step.
		base_quit = new Rectangle(135, 190, 1, 1);
		base_quit.setAlpha(0);
		sp_quitbar = new Sprite(45, 35,  blackBarRegion);
		sp_wanttoquit = new Sprite[2];
		sp_wanttoquit[0] = new Sprite(0, 5,  wanttoquitRegion[0]);
		sp_wanttoquit[1] = new Sprite(180, 5,  wanttoquitRegion[1]);
		ts_yes = new TiledSprite(85, 75,  yesRegion);
		ts_no = new TiledSprite(306, 75,  noRegion);
		base_quit.attachChild(sp_quitbar);
		base_quit.attachChild(sp_wanttoquit[0]);
		base_quit.attachChild(sp_wanttoquit[1]);
		base_quit.attachChild(ts_yes);
		base_quit.attachChild(ts_no);
		base_quit.setVisible(false);
		
		// The back arrow is a child of the red bar and moves with it when forwardSelectArea slides
		// the bar down.
		backArrow = new TiledSprite(732, 11,  backArrowRegion);
		rt_bar.attachChild(backArrow);
		// The quit button is placed 60 pixels above the bottom edge of the title background and
		// moves with it.
		sp_quitButton = new Sprite(738, sp_title.getHeight()-60,  quitButtonRegion);
		sp_quitButton.setVisible(false);
		sp_title.attachChild(sp_quitButton);
		
		// Each open area bar shows a pig scaled 1.5x: a walking animation and a flying one with a
		// damage tile. The transition methods show exactly one of the two, depending on whether
		// the area's tenth stage has a medal.
		areaPigRect = new TiledSprite[5];
		areaPig = new AnimatedSprite[5];
		areaPigFly = new AnimatedSprite[5];
		pigDmg = new TiledSprite[5];
		for(int i=0;i<5;i++) {
			areaPigRect[i] = new TiledSprite(51,135+82,  main.wMap.pigPhysics);
			areaPig[i] = new AnimatedSprite(-15,-8,  main.wMap.pigRegion);
			areaPig[i].animate(70);
			areaPigRect[i].attachChild(areaPig[i]);
			areaPigFly[i] = new AnimatedSprite(-15,-8,  main.wMap.pigFly);
			pigDmg[i] = new TiledSprite(0,0,  main.wMap.pigDamage);
			pigDmg[i].setCurrentTileIndex(1);
			areaPigFly[i].attachChild(pigDmg[i]);
			areaPigRect[i].attachChild(areaPigFly[i]);
			areaPigRect[i].setScale(1.5f);
			sp_areaBar[i].attachChild(areaPigRect[i]);
		}
	}
	
	/**
	 * The order of attachChild calls is the drawing order within the layer, so the stage boxes,
	 * medals and locks draw over the title art and bars. It requires load() to have built every
	 * sprite.
	 */
	public void attachAll() {
		IEntity layer = scene.getChild(SLayer.Last);

		layer.attachChild(sp_title);
		for(int i=0;i<sp_areaBar.length;i++) {
			layer.attachChild(sp_areaBar[i]);
		}
		for(int i=0;i<titleEyeAni.length;i++) {
			layer.attachChild(titleEyeAni[i]);
		}
		layer.attachChild(fireAni);
		layer.attachChild(rt_bar);
		layer.attachChild(sp_playButton);
		layer.attachChild(sp_selectArea);
		layer.attachChild(sp_titleAt[0]);
		layer.attachChild(sp_titleAt[1]);
		layer.attachChild(sp_selectStage);
		for(int i=0;i<sp_stageBox.length;i++) {
			layer.attachChild(sp_stageBox[i]);
		}
		for(int i=0;i<ts_stageMedal.length;i++) {
			layer.attachChild(ts_stageMedal[i]);
		}
		for(int i=0;i<sp_lock.length;i++) {
			layer.attachChild(sp_lock[i]);
		}
		// The quit dialog goes to the Result layer rather than Last.
		scene.getChild(SLayer.Result).attachChild(base_quit);
		
		// Each eye loops frames 0 and 1 for 100 ms and then holds frame 2 for 2.4 to 6 seconds;
		// the different holds keep the five eyes from blinking in step.
		titleEyeAni[0].animate(new long[]{100,100,3000}, true);
		titleEyeAni[1].animate(new long[]{100,100,6000}, true);
		titleEyeAni[2].animate(new long[]{100,100,4200}, true);
		titleEyeAni[3].animate(new long[]{100,100,2400}, true);
		titleEyeAni[4].animate(new long[]{100,100,5400}, true);
		
		// Calling animate again restarts the fire loop at 150 ms per frame.
		fireAni.animate(150);
	}
	/**
	 * Mirrors attachAll on the Last layer; the quit dialog and press-touch prompt in the Result
	 * layer are not touched here.
	 */
	public void detachAll() {
		IEntity layer = scene.getChild(SLayer.Last);
		
		layer.detachChild(sp_title);
		layer.detachChild(sp_titleChar);
		for(int i=0;i<sp_areaBar.length;i++) {
			layer.detachChild(sp_areaBar[i]);
		}
		for(int i=0;i<titleEyeAni.length;i++) {
			layer.detachChild(titleEyeAni[i]);
		}
		layer.detachChild(fireAni);
		layer.detachChild(rt_bar);
		layer.detachChild(sp_playButton);
		layer.detachChild(sp_selectArea);
		layer.detachChild(sp_titleAt[0]);
		layer.detachChild(sp_titleAt[1]);
		layer.detachChild(sp_selectStage);
		for(int i=0;i<sp_stageBox.length;i++) {
			layer.detachChild(sp_stageBox[i]);
		}
		for(int i=0;i<ts_stageMedal.length;i++) {
			layer.detachChild(ts_stageMedal[i]);
		}
		for(int i=0;i<sp_lock.length;i++) {
			layer.detachChild(sp_lock[i]);
		}
	}
	
	private void unLoadSprite() {
	}
	
	/**
	 * Runs one frame of the change from title to main menu. Frames 0-19 fade out the logo trees
	 * and title text while sliding the trees apart, and frames 20-29 fade in the menu.
	 */
	public void forwardMainMenu(int ani) {
		if(ani<20) { //height, eye, touch anytouch
			// Alpha falls by 0.05 per frame: frame 0 gives 0.95 and frame 19 gives 0.0. The null
			// check skips the trees and text once the logo sprites were never built.
			float tAlpha = 0.95f - ani*0.05f;
			if(sp_titleTree1 != null) {
				sp_titleTree1.setAlpha(tAlpha);
				sp_titleTree2.setAlpha(tAlpha);
				sp_titleTree3.setAlpha(tAlpha);
				sp_titleTree4.setAlpha(tAlpha);
				sp_titleText.setAlpha(tAlpha);
				
				// Trees 1 and 2 drift left and trees 3 and 4 drift right by one pixel per frame.
				sp_titleTree1.setPosition(sp_titleTree1.getX()-1, sp_titleTree1.getY());
				sp_titleTree2.setPosition(sp_titleTree2.getX()-1, sp_titleTree2.getY());
				sp_titleTree3.setPosition(sp_titleTree3.getX()+1, sp_titleTree3.getY());
				sp_titleTree4.setPosition(sp_titleTree4.getX()+1, sp_titleTree4.getY());
			}
			
			for(int i=0;i<titleEyeAni.length;i++) {
				AnimatedSprite eyes = titleEyeAni[i];
				eyes.setPosition(eyes.getX(), eyes.getY());
			}
			sp_pressTouch.setVisible(false);
		}
		else if(ani<30) { //menu Play, AT Sound Infomation (alpha) - alpha: 10 frame
			// Alpha rises by 0.1 per frame, from 0.1 at frame 20 to 1.0 at frame 29; frame 30 and
			// later do nothing.
			float tempAni = 0.1f + (ani-20)*0.1f;
			sp_playButton.setVisible(true);
			sp_playButton.setAlpha(tempAni);
			ts_soundIcon.setVisible(true);
			ts_vibrationIcon.setVisible(true);
			ts_infoIcon.setVisible(true);
			ts_rankingIcon.setVisible(true);
			ts_achievementIcon.setVisible(true);
			ts_soundIcon.setAlpha(tempAni);
			ts_vibrationIcon.setAlpha(tempAni);
			ts_infoIcon.setAlpha(tempAni);
			ts_rankingIcon.setAlpha(tempAni);
			ts_achievementIcon.setAlpha(tempAni);
			
			sp_titleAt[0].setVisible(true);
			sp_titleAt[1].setVisible(true);
			// Both titleAt sprites sit 45 below the play button's top, at x 241 and 521.
			sp_titleAt[0].setPosition(241, sp_playButton.getY()+45);
			sp_titleAt[1].setPosition(521, sp_playButton.getY()+45);
			sp_titleAt[0].setAlpha(tempAni);
			sp_titleAt[1].setAlpha(tempAni);
			
			sp_quitButton.setVisible(true);
			sp_quitButton.setAlpha(tempAni);
		}
	}
	
	/**
	 * Built on first entry to area select rather than in load(). Each bar gets a count of medalled
	 * stages and a fixed 10 beside it.
	 */
	public void createMedalText() {
		goldMedal = new ChangeableText[5];
		maxGoldMedal = new Text[5];
		for(int i=0;i<5;i++) {
			// The changeable text is limited to two characters, enough for counts 0 to 10.
			goldMedal[i] = new ChangeableText(40, 300, CMon.font3, " 0", 2);
			maxGoldMedal[i] = new Text(80, 300, CMon.font3, "10");
			sp_areaBar[i].attachChild(goldMedal[i]);
			sp_areaBar[i].attachChild(maxGoldMedal[i]);
		}
	}
	
	/**
	 * Counts stages with a medal among the ten of the given area, e.g. area 1 scans indices 10 to
	 * 19. A two-digit count of 10 moves left from x 23 to x 7 so it still lines up before the
	 * fixed 10.
	 */
	public void updateMedalText(int area) {
		int start = area*10;
		int sum=0;
		for(int i=start;i<start+10;i++) {
			if(main.wSave.stageMedal[i]>0) sum++;
		}
		if(sum<10) goldMedal[area].setPosition(23, 300);
		else goldMedal[area].setPosition(7, 300);
		goldMedal[area].setText(String.valueOf(sum));
	}
	
	/**
	 * Runs one frame of the change into area select. Frames 0-19 slide the title down and the
	 * header in; frames 20-44 fade in the five area bars one after another.
	 */
	public void forwardSelectArea(int ani) {
		if(goldMedal == null) {
			createMedalText();
		}
		if(ani<20) { //move select area, at
			// Each call moves the title art, eyes, fire, red bar, header and titleAt sprites down
			// 10 pixels, so they stay aligned as they slide.
			sp_title.setPosition(sp_title.getX(), sp_title.getY()+10);
			for(int i=0;i<titleEyeAni.length;i++) {
				titleEyeAni[i].setPosition(titleEyeAni[i].getX(), titleEyeAni[i].getY()+10);
			}
			fireAni.setPosition(fireAni.getX(), fireAni.getY()+10);
			// On frame 1 the activity's area is cleared to -1 and the spinning titleAt sprites are
			// moved to the header's sides before the shared slide is applied.
			if(ani == 1) {
				main.setArea(-1);
				sp_titleAt[0].setVisible(true);
				sp_titleAt[1].setVisible(true);
				sp_titleAt[0].setPosition(161, title_startY+25);
				sp_titleAt[1].setPosition(601, title_startY+25);
			}
			rt_bar.setVisible(true);
			rt_bar.setPosition(rt_bar.getX(), rt_bar.getY()+10);
			sp_selectArea.setVisible(true);
			sp_selectArea.setPosition(sp_selectArea.getX(), sp_selectArea.getY()+10);
			
			sp_titleAt[0].setPosition(sp_titleAt[0].getX(), sp_titleAt[0].getY()+10);
			sp_titleAt[1].setPosition(sp_titleAt[1].getX(), sp_titleAt[1].getY()+10);
			
			if(sp_titleTree1 != null) {
				sp_titleTree1.setVisible(false);
				sp_titleTree2.setVisible(false);
				sp_titleTree3.setVisible(false);
				sp_titleTree4.setVisible(false);
			}
		} else if(ani<45) {
			// The pay check runs once, on the first bar frame. When paid and stage index 19 has a
			// medal, stageClear[20] is set, which opens area 2 for the checks below.
			if(ani==20) {
				boolean pay = main.getPay();
				sp_buyStage.setVisible(!pay);
				if(pay && main.wSave.stageMedal[19]>0) {
					main.wSave.stageClear[20] = 1;
				}
			}
			// Each area gets five frames: index = (ani-20)/5, so frames 20-24 are area 0 and
			// frames 40-44 area 4.
			int index = (ani-20)/5;
			
			boolean areaOpen=false;
			// An area counts as open when its first stage's clear flag is above zero.
			if(main.wSave.stageClear[index*10]>0) areaOpen = true;
			if(areaOpen) {
				// Alpha steps 0.2, 0.4, 0.6, 0.8, 1.0 across the area's five frames; frame 27, for
				// example, is area 1 step 2, giving 0.6.
				float tempA = 0.2f + (ani-20-index*5)*0.2f;
				sp_areaBar[index].setAlpha(tempA);
				
				boolean displayPig=false;
				if(main.wSave.stageMedal[index*10+9]>0) displayPig = true;
				areaPigRect[index].setAlpha(tempA);
				areaPig[index].setVisible(!displayPig);
				areaPigFly[index].setVisible(displayPig);
				areaPig[index].setAlpha(tempA);
				areaPigFly[index].setAlpha(tempA);

				// ani%5 is 0 on the first frame of each area, so the medal count is refreshed once
				// per area.
				if(ani%5==0) updateMedalText(index);
			} else {
				// A closed area fades its bar and the overlay at the same rate, along with the buy
				// label on the last overlay, and hides its pig.
				sp_areaBar[index].setAlpha(0.2f+(ani-20-index*5)*0.2f);
				sp_areaBar[index+5].setAlpha(0.2f+(ani-20-index*5)*0.2f);
				sp_buyStage.setAlpha(0.2f+(ani-20-index*5)*0.2f);
				areaPigRect[index].setVisible(false);
				areaPig[index].setVisible(false);
				areaPigFly[index].setVisible(false);
			}
			// The overlay in slot index+5 is shown only for closed areas.
			sp_areaBar[index].setVisible(true);
			sp_areaBar[index+5].setVisible(!areaOpen);
		}
	}
	/**
	 * Runs one frame of the change from area select to stage select. Frames 0-9 fade out the area
	 * screen, frame 10 swaps headers, and frames 10-39 reveal the chosen area's ten stage boxes
	 * three frames apiece.
	 */
	public void forwardSelectStage(int ani) {
		if(ani<10) {
			// Alpha falls from 1.0 at frame 0 to 0.1 at frame 9.
			float tempAlpha = 1f - ani*0.1f;
			for(int i=0;i<5;i++) {
				boolean areaOpen=false;
				if(main.wSave.stageClear[i*10]>0) areaOpen = true;
				if(areaOpen) {
					sp_areaBar[i].setAlpha(tempAlpha);
					
					boolean displayPig=false;
					if(main.wSave.stageMedal[i*10+9]>0) displayPig = true;
					// The pig's physics tile is made invisible and switched to tile 2, while the
					// pig drawing itself fades with the bar.
					areaPigRect[i].setAlpha(0);
					areaPigRect[i].setCurrentTileIndex(2);
					
					areaPig[i].setVisible(!displayPig);
					areaPigFly[i].setVisible(displayPig);
					areaPig[i].setAlpha(tempAlpha);
					areaPigFly[i].setAlpha(tempAlpha);
				}else {
					sp_areaBar[i+5].setAlpha(tempAlpha);
					sp_areaBar[i].setAlpha(tempAlpha);
					sp_buyStage.setAlpha(tempAlpha);
				}
			}
			rt_bar.setAlpha(tempAlpha);
			backArrow.setAlpha(tempAlpha);
			sp_selectArea.setAlpha(tempAlpha);
			sp_titleAt[0].setAlpha(tempAlpha);
			sp_titleAt[1].setAlpha(tempAlpha);
			for(int i=0;i<sp_stageBox.length;i++) {
				sp_stageBox[i].setVisible(false);
			}
		} else if(ani<40) {
			// Frame 10 hides all ten bars but puts their alpha back to 1, so a later return to
			// area select finds them opaque.
			if(ani==10) {
				for(int i=0;i<sp_areaBar.length;i++) {
					sp_areaBar[i].setVisible(false);
					sp_areaBar[i].setAlpha(1f);
				}
				sp_selectArea.setVisible(false);
				sp_selectStage.setVisible(true);
				
				sp_titleAt[0].setPosition(141, title_startY+25+190);
				sp_titleAt[1].setPosition(621, title_startY+25+190);
			}
			// Box index is the area's first box plus the step: area 2 at frame 25 gives index
			// (25-10)/3 = 5 and box 25. Lock and medal sprites use the local index because they
			// sit in grid slots 0-9.
			int areaN = main.getAreaNumber();
			int index = (ani-10)/3;
			int stageBoxIndex = index+areaN*10;
			
			// Within a box's three frames alpha is 0.2, 0.6 and 1.0.
			float tempAlpha = 0.2f + (ani-10-index*3)*0.4f;
			sp_stageBox[stageBoxIndex].setVisible(true);
			sp_stageBox[stageBoxIndex].setAlpha(tempAlpha);
			// Open stages show their digit children and, when a medal exists, a medal tile; medal
			// value 1 maps to tile 0.
			if(main.wSave.stageClear[stageBoxIndex]>0) { //open
				sp_lock[index].setVisible(false);
				for(int i=0;i<sp_stageBox[stageBoxIndex].getChildCount();i++) {
					sp_stageBox[stageBoxIndex].getChild(i).setVisible(true);
				}
				int medal = main.wSave.stageMedal[stageBoxIndex];
				if(medal>0) {
					ts_stageMedal[index].setVisible(true);
					ts_stageMedal[index].setAlpha(tempAlpha);
					ts_stageMedal[index].setCurrentTileIndex(medal-1);
				}else ts_stageMedal[index].setVisible(false);
			} else { //close
				// Closed stages show the lock and hide the digit children.
				sp_lock[index].setVisible(true);
				sp_lock[index].setAlpha(tempAlpha);
				for(int i=0;i<sp_stageBox[stageBoxIndex].getChildCount();i++) {
					sp_stageBox[stageBoxIndex].getChild(i).setVisible(false);
				}
			}
			
			// For frames 10-19 the red bar, back arrow, stage header and titleAt sprites fade in
			// by 0.1 per frame.
			if(ani<20) {
				tempAlpha = 0.1f + (ani-10)*0.1f;
				rt_bar.setAlpha(tempAlpha);
				backArrow.setAlpha(tempAlpha);
				sp_selectStage.setAlpha(tempAlpha);
				sp_titleAt[0].setAlpha(tempAlpha);
				sp_titleAt[1].setAlpha(tempAlpha);
			}
			
			
			// Touch areas are added once, on the last frame, so the ten boxes respond only after
			// all of them have been revealed.
			if(ani==39) {
				for(int i=areaN*10;i<areaN*10+10;i++) {
					scene.registerTouchArea(sp_stageBox[i]);
				}
			}
		}
	}
	/**
	 * The sprite must have a parent, since it is detached through getParent(). It frees only the
	 * vertex buffer, not the texture buffer.
	 */
	private void mask_unLoadSprite(Sprite mSprite) {
		scene.unregisterTouchArea(mSprite);
		mSprite.getParent().detachChild(mSprite);
		mSprite.clearEntityModifiers();
		mSprite.clearUpdateHandlers();
		BufferObjectManager.getActiveInstance().unloadBufferObject(mSprite.getVertexBuffer());
	}
	
	/**
	 * The dialog's scale is the inverse of sc and its offset from (cx, cy) is divided by sc, so
	 * both shrink by the same factor. For sc = 2, cx = 400, cy = 240 this gives scale 0.5 at
	 * (267.5, 190).
	 */
	public void drawQuit(float cx, float cy, float sc) {
		base_quit.setScale(1.0f/sc);
		base_quit.setPosition(cx-265/sc, cy-100/sc);
		
		base_quit.setVisible(true);
	}
	/**
	 * Hides the dialog and puts both buttons back on tile 0, so the next drawQuit starts from the
	 * same look.
	 */
	public void setGameQuit(boolean b) {
		base_quit.setVisible(false);
		ts_yes.setCurrentTileIndex(0);
		ts_no.setCurrentTileIndex(0);
	}
	/**
	 * Restores the title art, fire and eyes to their starting positions from title_startY and
	 * eyexy, undoing the downward slide of forwardSelectArea.
	 */
	public void setMainMenu(boolean b) {
		sp_playButton.setVisible(b);
		sp_titleAt[0].setVisible(b);
		sp_titleAt[1].setVisible(b);
		sp_titleAt[0].setPosition(241, sp_playButton.getY()+45);
		sp_titleAt[1].setPosition(521, sp_playButton.getY()+45);
		sp_title.setPosition(0, title_startY);
		fireAni.setPosition(345, title_startY+480);
		for(int i=0;i<titleEyeAni.length;i++) {
			titleEyeAni[i].setPosition(eyexy[i], title_startY+eyexy[i+5]);
			titleEyeAni[i].setVisible(b);
		}
	}
	/**
	 * Resets the area screen so forwardSelectArea can run again from its first frame: bars back to
	 * full alpha, red bar and header back to their starting heights.
	 */
	public void setSelectArea(boolean b) {
		for(int i=0;i<sp_areaBar.length;i++) {
			sp_areaBar[i].setVisible(b);
			sp_areaBar[i].setAlpha(1f);
		}
		sp_selectArea.setVisible(b);
		rt_bar.setVisible(b);
		
		main.titleAni = 0;
		main.alphaNum = 0;
		rt_bar.setPosition(0, title_startY);
		sp_selectArea.setPosition(233, title_startY+25);
	}
	
	/**
	 * Returns from stage select to area select in one step, restoring the bars, pigs and medal
	 * counts to full alpha and hiding every stage box, medal and lock.
	 */
	public void backwardSelectArea() { //cancel
		boolean areaOpen;
		for(int i=0;i<5;i++) {
			areaOpen=false;
			if(main.wSave.stageClear[i*10]>0) areaOpen = true;
			if(areaOpen) {
				areaPigRect[i].setVisible(true);
				sp_areaBar[i].setAlpha(1f);
				boolean displayPig=false;
				if(main.wSave.stageMedal[i*10+9]>0) displayPig = true;
				areaPig[i].setVisible(!displayPig);
				areaPigFly[i].setVisible(displayPig);
				areaPigRect[i].setAlpha(1f);
				areaPig[i].setAlpha(1f);
				areaPigFly[i].setAlpha(1f);

				updateMedalText(i);
			} else {
				sp_areaBar[i].setAlpha(1f);
				sp_areaBar[i+5].setAlpha(1f);
			}
			sp_areaBar[i].setVisible(true);
			sp_areaBar[i+5].setVisible(!areaOpen);
			// The buy label is made opaque again only on the last area's pass and only when the
			// activity's maxStage is 20.
			if(i==4 && main.maxStage==20) sp_buyStage.setAlpha(1f);
		}
		sp_selectArea.setAlpha(1f);
		sp_selectArea.setVisible(true);
		sp_selectStage.setAlpha(0f);
		sp_selectStage.setVisible(false);
		for(int i=0;i<sp_stageBox.length;i++) {
			sp_stageBox[i].setAlpha(0f);
			sp_stageBox[i].setVisible(false);
		}
		for(int i=0;i<ts_stageMedal.length;i++) {
			ts_stageMedal[i].setAlpha(0f);
			ts_stageMedal[i].setVisible(false);
		}
		// Locks are set visible but with alpha 0, so they stay invisible until forwardSelectStage
		// sets their alpha.
		for(int i=0;i<sp_lock.length;i++) {
			sp_lock[i].setAlpha(0f);
			sp_lock[i].setVisible(true);
		}
	}

	
	/**
	 * Creates the title0 texture and the logo, title text and tree sprites, all hidden, in the
	 * Result layer. setTitleSprite later reveals them and forwardMainMenu fades them out.
	 */
	public void loadLogo() {
		title0 = new Texture(1024, 512, TextureOptions.BILINEAR);
		tm.loadTexture(title0);
		titleTree1 = TextureRegionFactory.createFromAsset(title0, app, "title/i_00_02.png", 0, 0);
		titleTree2 = TextureRegionFactory.createFromAsset(title0, app, "title/i_00_03.png", 61, 0);
		titleTree3 = TextureRegionFactory.createFromAsset(title0, app, "title/i_00_04.png", 164, 0);
		titleTree4 = TextureRegionFactory.createFromAsset(title0, app, "title/i_00_05.png", 275, 0);
		logoRegion = TextureRegionFactory.createFromAsset(title0, app, "title/logo.png", 445, 162);
		titleTextRegion = TextureRegionFactory.createFromAsset(title0, app, "title/titletext.png", 334, 0);
		titleLiteRegion = TextureRegionFactory.createFromAsset(title0, app, "title/titlelite.png", 334, 162);
		
		sp_logo = new Sprite(0, 0, logoRegion);
		// The logo is centered on the screen and raised by 10 pixels.
		sp_logo.setPosition((WolfTheBlowActivity.lcdWidth-sp_logo.getWidth())/2, (WolfTheBlowActivity.lcdHeight-sp_logo.getHeight())/2-10);
		sp_titleText = new Sprite(0,0, titleTextRegion);
		// The title text is scaled up and positioned so its center is at x 400, 50 pixels from the
		// top.
		sp_titleText.setScale(1.215126f);
		sp_titleText.setPosition(400-sp_titleText.getWidth()/2, 50);
		// With title_startY at -195 the trees start at y 0 and are stretched to 480 high.
		sp_titleTree1 = new Sprite(-1, title_startY+195, 120, 480, titleTree1);
		sp_titleTree2 = new Sprite(95, title_startY+195, 204, 480, titleTree2);
		sp_titleTree3 = new Sprite(520, title_startY+195, 220, 480, titleTree3);
		sp_titleTree4 = new Sprite(687, title_startY+195, 114, 480, titleTree4);

		sp_logo.setVisible(false);
		sp_titleText.setVisible(false);
		sp_titleTree1.setVisible(false);
		sp_titleTree2.setVisible(false);
		sp_titleTree3.setVisible(false);
		sp_titleTree4.setVisible(false);
		
		scene.getChild(SLayer.Result).attachChild(sp_logo);
		scene.getChild(SLayer.Result).attachChild(sp_titleTree1);
		scene.getChild(SLayer.Result).attachChild(sp_titleTree2);
		scene.getChild(SLayer.Result).attachChild(sp_titleTree3);
		scene.getChild(SLayer.Result).attachChild(sp_titleTree4);
		scene.getChild(SLayer.Result).attachChild(sp_titleText);
	}
	/**
	 * Frees the logo regions, sprites and texture and nulls the fields; the sprites must still be
	 * attached, since unloadSprite detaches them through their parent.
	 */
	public void unloadLogo() {
		BufferObjectManager bm = BufferObjectManager.getActiveInstance();
		bm.unloadBufferObject(logoRegion.getTextureBuffer());
		bm.unloadBufferObject(titleTextRegion.getTextureBuffer());
		bm.unloadBufferObject(titleLiteRegion.getTextureBuffer());
		bm.unloadBufferObject(titleTree1.getTextureBuffer());
		bm.unloadBufferObject(titleTree2.getTextureBuffer());
		bm.unloadBufferObject(titleTree3.getTextureBuffer());
		bm.unloadBufferObject(titleTree4.getTextureBuffer());
		logoRegion = null;
		titleTextRegion = null;
		titleLiteRegion = null;
		titleTree1 = null;
		titleTree2 = null;
		titleTree3 = null;
		titleTree4 = null;
		this.unloadSprite(sp_logo);
		this.unloadSprite(sp_titleText);
		this.unloadSprite(sp_titleTree1);
		this.unloadSprite(sp_titleTree2);
		this.unloadSprite(sp_titleTree3);
		this.unloadSprite(sp_titleTree4);
		
		// Texture sources are cleared before the texture is unloaded, and the field is nulled so
		// no later call reuses the freed texture.
		title0.clearTextureSources();
		tm.unloadTexture(title0);
		title0 = null;
	}
	/**
	 * The sprite must have a parent. Both the region's texture buffer and the sprite's vertex
	 * buffer are released, and pending modifiers and update handlers are dropped.
	 */
	private void unloadSprite(Sprite r) {
		r.getParent().detachChild(r);
		BufferObjectManager.getActiveInstance().unloadBufferObject(r.getTextureRegion().getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(r.getVertexBuffer());
		r.clearEntityModifiers();
		r.clearUpdateHandlers();
	}
	/**
	 * Same steps as unloadSprite, for a tiled sprite.
	 */
	private void unloadTiledSprite(TiledSprite r) {
		r.getParent().detachChild(r);
		BufferObjectManager.getActiveInstance().unloadBufferObject(r.getTextureRegion().getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(r.getVertexBuffer());
		r.clearEntityModifiers();
		r.clearUpdateHandlers();
	}
	/**
	 * Switches from the logo to the title: hides the logo and shows the text and all four trees.
	 */
	public void setTitleSprite() {
		sp_logo.setVisible(false);
		
		sp_titleText.setVisible(true);
		sp_titleTree1.setVisible(true);
		sp_titleTree2.setVisible(true);
		sp_titleTree3.setVisible(true);
		sp_titleTree4.setVisible(true);
	}
	/**
	 * Shows or hides only the title text and the press-touch prompt.
	 */
	public void setTitleSprite(boolean b) {
		sp_titleText.setVisible(b);
		sp_pressTouch.setVisible(b);
	}
	/**
	 * Copies the image into title0, which must already exist from loadLogo or loadAll.
	 */
	public void loadLogoGminute() {
		tr_logoGminute = TextureRegionFactory.createFromAsset(title0, app, "title/logogminute.png", 0, 0);
	}
	/**
	 * Builds title0 with a single full image at the origin and a hidden sprite for it in the
	 * Result layer; drawLogoGminute fades it in and out.
	 */
	public void loadAll() {
		title0 = new Texture(1024, 512, TextureOptions.BILINEAR);
		tm.loadTexture(title0);
		tr_logoGminute = TextureRegionFactory.createFromAsset(title0, app, "title/all.png", 0, 0);
		sp_logoGminute = new Sprite(0, 0, tr_logoGminute);
		sp_logoGminute.setPosition(0,0);
		sp_logoGminute.setVisible(false);
		scene.getChild(SLayer.Result).attachChild(sp_logoGminute);
	}
	/**
	 * Frees the region, sprite and title0's sources and hardware texture.
	 */
	public void unloadLogoGminute() {
		BufferObjectManager bm = BufferObjectManager.getActiveInstance();
		bm.unloadBufferObject(tr_logoGminute.getTextureBuffer());
		tr_logoGminute = null;
		this.unloadSprite(sp_logoGminute);
		title0.clearTextureSources();
		tm.unloadTexture(title0);
	}

	Sprite sp_logoGminute;
	TextureRegion tr_logoGminute;
	
	/**
	 * A three-phase state machine on alphaNum, advanced once per call. Calls 1-10 fade in by 0.1
	 * and record the time at step 10; step 10 holds until more than 2000 ms have passed; steps
	 * 11-29 fade out, e.g. step 11 gives (30-11)*0.05 = 0.95.
	 */
	public void drawLogoGminute() {
		if(alphaNum==0) sp_logoGminute.setVisible(true);
		
		// Visibility is set only when the count is 0, which is also where each full cycle
		// restarts.
		if(alphaNum<10) {
			alphaNum++;
			sp_logoGminute.setAlpha(alphaNum*0.1f);
			if(alphaNum==10) logoTime = System.currentTimeMillis();
		}else if(alphaNum==10) { //stop logo
			if(System.currentTimeMillis()-logoTime>2000) alphaNum++;
		}else { //title 
			sp_logoGminute.setAlpha((30-alphaNum)*0.05f);
			alphaNum++;
			// On reaching 30 the sprite is hidden, the counter and timer are reset, and the
			// activity is sent to its Loading state with Logo1 as the next state.
			if(alphaNum>=30) {
				sp_logoGminute.setVisible(false);
				alphaNum = 0;
				main.state = main.Loading;
				main.nextState = main.Logo1;
				logoTime = 0;
			}
		}
	}
	
	/**
	 * Same fade, hold and fade-out cycle as drawLogoGminute, sharing the same alphaNum and
	 * logoTime, but it sets the next state to Logo2. Running the two at once would advance the
	 * shared counter twice per frame.
	 */
	public void drawLogoGminute2() {
		if(alphaNum==0) sp_logoGminute.setVisible(true);
		
		if(alphaNum<10) {
			alphaNum++;
			sp_logoGminute.setAlpha(alphaNum*0.1f);
			if(alphaNum==10) logoTime = System.currentTimeMillis();
		}else if(alphaNum==10) { //stop logo
			if(System.currentTimeMillis()-logoTime>2000) alphaNum++;
		}else { //title 
			sp_logoGminute.setAlpha((30-alphaNum)*0.05f);
			alphaNum++;
			if(alphaNum>=30) {
				sp_logoGminute.setVisible(false);
				alphaNum = 0;
				main.state = main.Loading;
				main.nextState = main.Logo2;
				logoTime = 0;
			}
		}
	}
}
