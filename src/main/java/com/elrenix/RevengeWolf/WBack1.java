/*
 * Builds, scrolls and tears down the layered backdrop, the camera-fixed score overlay and the rare
 * flying bonus sprites for one level area at a time. The constructor creates four shared textures,
 * the overlay and the five bonus sprites once. loadBack(area) fills those textures with that
 * area's images and sprites: areas 0 and 1 are handled here, and areas 2 to 4 by Back3, Back4 and
 * Back5, which are handed this object. unLoadBack tears down whatever loadedArea names, so loads
 * and unloads must alternate. Each frame the caller can use flowAni for parallax, drawScape for
 * drifting weather and bonus sprites, drawGra to pin the overlay, and addAni to feed pending
 * points into main.currentScore.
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
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class WBack1 implements SLayer{
		
	/**
	 * The five bonus sprites are built once in loadNpc and stay in the scene across areas; drawNpc
	 * only moves or parks them, depending on isNpcDisplay.
	 */
	AnimatedSprite	as_heli;
	AnimatedSprite	as_plane;
	AnimatedSprite	as_rocket;
	AnimatedSprite	as_bird;
	AnimatedSprite	as_ufo;
	
	/**
	 * Rebuilt on every area-0 load and set to null on unload.
	 */
	Sprite[]	sp_cloud;
	/**
	 * Only filled for area 1 and nulled by unloadSnow, which is why disappearSnow and appearSnow
	 * check for null.
	 */
	Sprite[]	sp_snow;
	/**
	 * Fixed at four because loadSprite0 hangs exactly four flags on chosen mountain sprites.
	 */
	Sprite[]	sp_flag		= new Sprite[4];
	
	
	Sprite[]	sp_tree;
	
	TextureRegion	treeRegion;

	Sprite		sp_sun;

	/**
	 * The four textures are created once and shared by every area; each area's region loader
	 * clears their sources first, so only one area's images are held at a time.
	 */
	Texture backTexture;	//배경 텍스쳐
	Texture backTexture2;	//배경 텍스쳐2
	Texture backTexture3;	//배경 텍스쳐3
	Texture backTexture4;	//배경 텍스쳐4

	WolfTheBlowActivity main;
	Scene scene;
	PhysicsWorld world;
	TextureManager tm;
	/**
	 * unLoadBack picks its teardown from this value, so it must still hold the area passed to the
	 * matching loadBack.
	 */
	public int loadedArea;
	/**
	 * Scene size from the constructor; the dark fill below the scenery runs from y 1024 down to
	 * height, and wrapped clouds restart at x = width.
	 */
	public int width, height;

	int startMountainX = 0;
	
	/**
	 * Dark fill under the 1024-pixel-tall scenery, recreated for areas 0 and 1 and detached by
	 * their unloaders.
	 */
	Rectangle rect;
	/**
	 * A 1x1 rectangle with alpha 0 that only acts as parent of the overlay sprites, so drawGra can
	 * scale and move them all with one call.
	 */
	Rectangle	base_bb;

	//========================================================범용
	Sprite	sp_backGra1, sp_backGra2, sp_backGra3, sp_backGra4;
	
	/**
	 * Four clones of one region, flipped differently in load쓰레기, so one image serves all four
	 * screen corners.
	 */
	TextureRegion backGraRegion1, backGraRegion2, backGraRegion3, backGraRegion4;
	Sprite	sp_pause;
	
	/**
	 * Five digit tiles, from the ten-thousands place down to the units place.
	 */
	TiledSprite[]	ts_mainScore;
	Sprite	sp_mainScoreP;
	
	
	
	//========================================================Area0

	TextureRegion backTextureRegion;
	TiledTextureRegion	grassRegion;
	
	Sprite	sp_top1, sp_top2;
	TextureRegion top1Region, top2Region;
	TextureRegion sunRegion, cloudRegion;
	
	Sprite[]	backSky;
	Sprite[]	backMountain1, backMountain2;
	
	AnimatedSprite[]	grassAni;
	
	TextureRegion flagRegion;
	
	/**
	 * Points earned but not yet added to main.currentScore; addAni drains it gradually and
	 * loadBack resets it to 0.
	 */
	public int addNumber;
	
	/**
	 * pi / 180, used to turn the snow sway angle in degrees into radians for Math.sin.
	 */
	final float degToRad;
	
	Random	r;
	/**
	 * Per-sprite step sizes in pixels per frame: cloudSpeed for area-0 clouds, windSpeed for
	 * area-1 wind streaks, snowSpeed for falling snow.
	 */
	float[]	cloudSpeed, snowSpeed, windSpeed;
	/**
	 * snowX holds each flake's base column and snowXa its sway angle in degrees, advanced by 4
	 * each frame.
	 */
	float[] snowX, snowXa;
	int speedTerm;
	
	//에니메이션
	private static final long[] grassAniTime = new long[] {200, 200, 200, 200, 200, 200};
	private static final int[] grassAniIndex = new int[] {0, 1, 2, 3, 2, 1};
	
	//========================================================Area1
	
	TextureRegion b1_backTextureRegion;
	TextureRegion b1_scrachRegion, b1_icerockRegion, b1_towerRegion;
	TextureRegion b1_treeRegion, b1_groundRegion, b1_flowWindRegion;
	
	TextureRegion b1_mamRegion, b1_fishRegion, b1_dinoRegion, b1_snowRegion;
	
	Sprite[]	b1_backSky;
	Sprite[] b1_sp_scrach, b1_sp_icerock, b1_sp_ground;
	Sprite[]	b1_sp_tree, b1_sp_flowWind;
	Sprite	b1_sp_tower;
	
	Sprite	b1_sp_mam, b1_sp_fish, b1_sp_dino;
	
	
	//========================================================Area2
	Back3	back3;

	
	//========================================================Area3
	Back4	back4;
	
	//========================================================Area4
	Back5	back5;
	
	//=======================================================NPC
	boolean[] isNpcDisplay = new boolean[5];
	/**
	 * Floating label for awarded points; its five-character capacity fits the largest award,
	 * "15000".
	 */
	ChangeableText	npcScore = new ChangeableText(0, 0, CMon.font2, "5000", 5);
	float	npcScoreX, npcScoreY;
	/**
	 * scoreAni starts the label animation and scoreAniNumber counts its frames in drawNpc.
	 */
	boolean scoreAni;
	int scoreAniNumber;
	
	
	/**
	 * Runs the shared setup in order: textures, overlay, then bonus sprites. The overlay and bonus
	 * sprites read main.cmon and main.rTitle, so those must already be built.
	 */
	public WBack1(WolfTheBlowActivity m, Engine engine, PhysicsWorld physicsWorld, Scene s, int width, int height){
		world = physicsWorld;
		scene = s;
		
		degToRad = (float)Math.PI / 180f;
		
		tm = engine.getTextureManager();
		this.width = width; this.height = height;
		main = m;
		
		loadTexture();
		load쓰레기();
		loadNpc();
	}
	
	/**
	 * Loads one area's scenery and rolls for a bonus sprite. Areas 0 to 4 load scenery; an earlier
	 * area should be unloaded first, since the sprite array fields are simply replaced.
	 */
	public void loadBack(Application a, int area){
		addNumber = 0;
		loadedArea = area;
		
		if(area == 0){
			loadTextureRegion0(a);
			loadSprite0();
		} else if(area == 1){
			loadTextureRegion1(a);
			loadSprite1();
		} else if(area == 2){
			if(back3 == null){
				back3 = new Back3(this);
			}
			back3.loadTextureRegion2(a);
			back3.loadSprite2();
		} else if(area == 3){
			if(back4 == null){
				back4 = new Back4(this);
			}
			back4.loadTextureRegion(a);
			back4.loadSprite();
		} else if(area == 4){
			if(back5 == null){
				back5 = new Back5(this);
			}
			back5.loadTextureRegion(a);
			back5.loadSprite();
		}
		
		
		//==============================NPC STAR
		createNpc(area);
		//==============================NPC END
		
	}
	
	/**
	 * Tears down the area recorded in loadedArea and resets every bonus sprite; the shared
	 * textures stay registered for the next loadBack.
	 */
	public void unLoadBack(){
		if(loadedArea == 0){
			unLoadTextureRegion0();
			unLoadSprite0();
		} else if(loadedArea == 1){
			unLoadTextureRegion1();
			unLoadSprite1();
		} else if(loadedArea == 2){
			back3.unLoadTextureRegion2();
			back3.unLoadSprite2();
		} else if(loadedArea == 3){
			back4.unLoadTextureRegion();
			back4.unLoadSprite();
		} else if(loadedArea == 4){
			back5.unLoadTextureRegion();
			back5.unLoadSprite();
		}

		//npc
		destroyNpc();
	}
	
	/**
	 * Registers the four textures with the TextureManager once; area loads later change only their
	 * sources.
	 */
	public void loadTexture(){
		//배경 텍스쳐 로드
		backTexture 	= new Texture(32, 1024,  TextureOptions.DEFAULT);
		backTexture2	= new Texture(256, 512,  TextureOptions.BILINEAR);
		backTexture3	= new Texture(128, 128, TextureOptions.DEFAULT);
		backTexture4	= new Texture(128, 256, TextureOptions.DEFAULT);
		tm.loadTexture(backTexture);
		tm.loadTexture(backTexture2);
		tm.loadTexture(backTexture3);
		tm.loadTexture(backTexture4);
	}
	
	/**
	 * After this the texture fields are null, so loadBack cannot run again until loadTexture has
	 * been called.
	 */
	public void unLoadTexture(){
		tm.unloadTexture(backTexture);
		tm.unloadTexture(backTexture2);
		tm.unloadTexture(backTexture3);
		tm.unloadTexture(backTexture4);

		backTexture = null;
		backTexture2 = null;
		backTexture3 = null;
		backTexture4 = null;
	}
	
	
	//============================================================================AREA0
	
	//성
	TextureRegion towerRegion;
	
	/**
	 * Area 0 loads back0_total.png as a whole atlas into backTexture2 and then carves pixel
	 * rectangles out of it, so the extract coordinates below must match that image's layout.
	 */
	private void loadTextureRegion0(Application a){
		backTexture.clearTextureSources();
		backTexture2.clearTextureSources();
		backTexture3.clearTextureSources();
		backTexture4.clearTextureSources();
		//전체 배경 리전
		backTextureRegion = TextureRegionFactory.createFromAsset(backTexture, a, "back/back0_sky.png", 0, 0);
		
		TextureRegion temp = TextureRegionFactory.createFromAsset(backTexture2, a, "back/back0_total.png", 0, 0);
		// The atlas region is only needed to place the image; its own buffer is released at once,
		// and the extracted regions below reference the same texture.
		BufferObjectManager.getActiveInstance().unloadBufferObject(temp.getTextureBuffer());
		// 111 by 116 pixels split into 1 column and 4 rows gives four grass tiles of 111 by 29
		// pixels each.
		grassRegion = new TiledTextureRegion(backTexture2, 1, 180, 111, 116, 1, 4);
		
		treeRegion = TextureRegionFactory.extractFromTexture(backTexture2, 115, 181, 114, 100);
		
		towerRegion = TextureRegionFactory.extractFromTexture(backTexture2, 0, 0, 191, 179);
		
		// The mountains come from separate files in backTexture4 and backTexture3, because they
		// don't fit in the shared atlas.
		mountain1Region = TextureRegionFactory.createFromAsset(backTexture4, a, "back/back0_montain0.png", 0, 0);
		mountain2Region = TextureRegionFactory.createFromAsset(backTexture3, a, "back/back0_montain1.png", 0, 0);
		
		sunRegion = TextureRegionFactory.extractFromTexture(backTexture2, 160, 323, 96, 96);
		cloudRegion = TextureRegionFactory.extractFromTexture(backTexture2, 0, 420, 256, 92);
		
		top1Region = TextureRegionFactory.extractFromTexture(backTexture2, 70, 311, 90, 108);
		top2Region = TextureRegionFactory.extractFromTexture(backTexture2, 0, 306, 70, 113);
		
		flagRegion = TextureRegionFactory.extractFromTexture(backTexture2, 192, 0, 44, 51);
	}
	/**
	 * Releases each area-0 region's buffer and nulls the fields; the sprites using them are
	 * removed separately by unLoadSprite0.
	 */
	private void unLoadTextureRegion0(){	
		BufferObjectManager.getActiveInstance().unloadBufferObject(backTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(grassRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(treeRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(towerRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mountain1Region.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mountain2Region.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(sunRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(cloudRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(top1Region.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(top2Region.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(flagRegion.getTextureBuffer());

		backTextureRegion = null;
		grassRegion = null;
		treeRegion = null;
		towerRegion = null;
		mountain1Region = null;
		mountain2Region = null;
		sunRegion = null;
		cloudRegion = null;
		top1Region = null;
		top2Region = null;
		flagRegion = null;
		
	}
	
	/**
	 * Builds area 0 in two layers: sky, mountains, pillars, trees and sun on Back0, and tower,
	 * grass, fill, and clouds on Last. Widths cover the scroll range: 75 sky strips of 32 pixels
	 * give 2400 pixels, and 11 near mountains of 256 pixels give 2816.
	 */
	private void loadSprite0(){

		backSky = new Sprite[75];
		for(int i = 0; i < backSky.length; i++){
			backSky[i] = new Sprite(i * 32, 0, backTextureRegion);
			scene.getChild(Back0).attachChild(backSky[i]);
		}
		backMountain1 = new Sprite[10];
		for(int i = 0; i < backMountain1.length; i++){
			backMountain1[i] = new Sprite(i * 256, 607, 256, 417, mountain1Region);
			scene.getChild(Back0).attachChild(backMountain1[i]);
		}
		backMountain2 = new Sprite[11];
		for(int i = 0; i < backMountain2.length; i++){
			backMountain2[i] = new Sprite(i * 256, 772, 256, 252, mountain2Region);
			scene.getChild(Back0).attachChild(backMountain2[i]);
		}
		
		//성
		sp_tower = new Sprite(300, 845, towerRegion);
		scene.getChild(Last).attachChild(sp_tower);
		
		grassAni = new AnimatedSprite[25];
		for(int i = 0; i < grassAni.length; i++){
			grassAni[i] = new AnimatedSprite(i * 101 - 10, 1007, grassRegion);
			// The very large loop count keeps the grass swaying for the whole stay in the area.
			grassAni[i].animate(grassAniTime, grassAniIndex, 99999999);
			
			scene.getChild(Last).attachChild(grassAni[i]);
			
		}
		
		
		rect = new Rectangle(0, 1024, width, height - 1024);
		rect.setColor(0.13725491f, 0.12156863f, 0.1254902f);
		scene.getChild(Last).attachChild(rect);
		
		
		sp_top1 = new Sprite(700, 798, 140, 226, top1Region);
		scene.getChild(Back0).attachChild(sp_top1);
		sp_top2 = new Sprite(1250, 798, 140, 226, top2Region);
		scene.getChild(Back0).attachChild(sp_top2);
		
		
		sp_tree = new Sprite[11];
		for(int i = 0; i < sp_tree.length; i++){
			sp_tree[i] = new Sprite(i * 280, 924, treeRegion);
			scene.getChild(Back0).attachChild(sp_tree[i]);
		}

		sp_sun = new Sprite(1900, 400, 128, 128, sunRegion);
		sp_sun.setScale(1.1494253f);
		scene.getChild(Back0).attachChild(sp_sun);
		
		if(r == null) r = new Random(System.currentTimeMillis());
		
		sp_cloud = new Sprite[5];
		cloudSpeed = new float[sp_cloud.length];
		for(int i = 0; i < sp_cloud.length; i++){
			// nextInt(10) is 0 to 9, so ratiox runs from 0.5 to 2.3 and ratioy from 0.7 to 2.5,
			// making clouds 225 to 1035 wide and 27 to 97 tall.
			float ratiox = (float)r.nextInt(10)  / 5 + 0.5f;
			float ratioy = (float)r.nextInt(10)  / 5 + 0.7f;
			// x spreads the clouds over three 500-pixel bands plus up to 999 pixels of jitter, and
			// y stacks them 140 pixels apart with up to 119 pixels of jitter.
			sp_cloud[i] = new Sprite((i % 3)  * 500 + 100 + 1 + r.nextInt(1000), i * 140 + 20 + r.nextInt(120),
					450 * ratiox, 39 * ratioy, cloudRegion);
			// Speed equals ratioy / (2 * ratiox), so wide clouds drift slowly and tall ones fast:
			// ratiox 0.5 with ratioy 2.5 gives 2.5 pixels per frame, while 2.3 with 0.7 gives
			// about 0.15.
			cloudSpeed[i] = 1 / ratiox * ratioy / 2;
			scene.getChild(Last).attachChild(sp_cloud[i]);
		}
		
		

		//깃발
		sp_flag[0] = new Sprite(30, 49, flagRegion);
		sp_flag[1] = new Sprite(119, -27, flagRegion);
		sp_flag[2] = new Sprite(83, -38, flagRegion);
		sp_flag[3] = new Sprite(180, 18, flagRegion);
		
		backMountain1[3].attachChild(sp_flag[0]);
		backMountain1[8].attachChild(sp_flag[1]);
		backMountain2[1].attachChild(sp_flag[2]);
		backMountain2[6].attachChild(sp_flag[3]);
		
	}
	
	/**
	 * Removes every area-0 sprite; the flags are children of mountains, so unLoadSprite detaches
	 * them from those mountains rather than from a layer.
	 */
	private void unLoadSprite0(){
		int i;
		
		
		
		for(i = 0; i < sp_flag.length; i++){
			unLoadSprite(sp_flag[i]);
		}
		
		unLoadSprite(sp_top1);
		unLoadSprite(sp_top2);
		
		for(i = 0; i < backSky.length; i++){
			unLoadSprite(backSky[i]);
		}
		
		for(i = 0; i < backMountain1.length; i++){
			unLoadSprite(backMountain1[i]);
		}
		
		for(i = 0; i < backMountain2.length; i++){
			unLoadSprite(backMountain2[i]);
		}
		
		unLoadSprite(sp_tower);
		
		for(i = 0; i < grassAni.length; i++){
			// Grass uses the animated variant so its endless animation is stopped as well.
			unLoadAnimatedSprite(grassAni[i]);
		}
		
		
		rect.getParent().detachChild(rect);
		rect = null;
		
		for(i = 0; i < sp_tree.length; i++){
			unLoadSprite(sp_tree[i]);
		}
		
		unLoadSprite(sp_sun);
		
		for(i = 0; i < sp_cloud.length; i++){
			unLoadSprite(sp_cloud[i]);
		}
		sp_cloud = null;
	}
	
	
	
	/**
	 * Sets the scrolling layers from an absolute offset xx instead of stepping them, so repeated
	 * calls with the same xx leave them still. The area comes from main.getStage() / 10 (stage 23
	 * gives area 2), and it must match the loaded area or the arrays read here are null.
	 */
	public void flowAni(float xx){
		int area = main.getStage() / 10;
		if(area == 0){
			for(int i = 0; i < backMountain2.length; i++){
				backMountain2[i].setPosition(i * 256 - xx, backMountain2[i].getY());
			}
			
			for(int i = 0; i < sp_tree.length; i++){
				// Trees move 1.5 times as far as the mountains, so the nearer layer appears to
				// pass faster.
				sp_tree[i].setPosition(i * 280 - xx * 1.5f, sp_tree[i].getY());
			}
		} else if(area == 1){
			for(int i = 0; i < b1_sp_icerock.length; i++){
				b1_sp_icerock[i].setPosition(i * 256 - xx, b1_sp_icerock[i].getY());
			}
			
			for(int i = 0; i < b1_sp_tree.length; i++){
				b1_sp_tree[i].setPosition(i * 280 - xx * 1.5f, b1_sp_tree[i].getY());
			}
			
		} else if(area == 2){
			
			for(int i = 0; i < back3.b2_sp_mountain1.length; i++){
				back3.b2_sp_mountain1[i].setPosition(i * 428 - xx, back3.b2_sp_mountain1[i].getY());
			}
			
			back3.b2_sp_pira0.setPosition(840 - xx, back3.b2_sp_pira0.getY());
			back3.b2_sp_pira1.setPosition(1380 - xx, back3.b2_sp_pira1.getY());
			
			for(int i = 0; i < back3.b2_sp_tree.length; i++){
				back3.b2_sp_tree[i].setPosition(i * 280 - xx * 1.5f, back3.b2_sp_tree[i].getY());
			}
			
		} else if(area == 3){
			for(int i = 0; i < back4.b3_sp_mountain1.length; i++){
				back4.b3_sp_mountain1[i].setPosition(i * 381 - xx, back4.b3_sp_mountain1[i].getY());
			}
			
			for(int i = 0; i < back4.b3_sp_tree.length; i++){
				back4.b3_sp_tree[i].setPosition(i * 280 - xx * 1.5f, back4.b3_sp_tree[i].getY());
			}
		} else if(area == 4){
			for(int i = 0; i < back5.b4_sp_mountain1.length; i++){
				back5.b4_sp_mountain1[i].setPosition(i * 462 - xx, back5.b4_sp_mountain1[i].getY());
			}
			
			// The two smoke sprites take their base x from Back5.smokexy and shift with the
			// mountains.
			back5.b4_sp_smoke[5].setPosition(Back5.smokexy[10] - xx, back5.b4_sp_smoke[5].getY());
			back5.b4_sp_smoke[6].setPosition(Back5.smokexy[12] - xx, back5.b4_sp_smoke[6].getY());
			
			for(int i = 0; i < back5.b4_sp_tree.length; i++){
				back5.b4_sp_tree[i].setPosition(i * 350 - xx * 1.5f, back5.b4_sp_tree[i].getY());
			}
		}
	}
	
	/**
	 * Builds the camera-fixed overlay once: four corner images, a pause sprite, five score digits
	 * and a trailing score sprite, all under base_bb on the Last layer. Positions are in screen
	 * pixels from lcdWidth and lcdHeight; drawGra maps them into the scene.
	 */
	public void load쓰레기(){
		base_bb = new Rectangle(0, 0, 1, 1);
		base_bb.setAlpha(0);
		
		backGraRegion1 = main.cmon.backGra.clone();
		backGraRegion2 = main.cmon.backGra.clone();
		backGraRegion2.setFlippedHorizontal(true);
		backGraRegion3 = main.cmon.backGra.clone();
		backGraRegion3.setFlippedVertical(true);
		backGraRegion3.setFlippedHorizontal(true);
		backGraRegion4 = main.cmon.backGra.clone();
		backGraRegion4.setFlippedVertical(true);
		
		// Corner 1 sits unflipped at top right, 2 is mirrored at top left, 3 is flipped both ways
		// at bottom left, and 4 is flipped vertically at bottom right.
		sp_backGra1 = new Sprite(WolfTheBlowActivity.lcdWidth - backGraRegion1.getWidth(), 0, backGraRegion1);
		sp_backGra2 = new Sprite(0, 0, backGraRegion2);
		sp_backGra3 = new Sprite(0, WolfTheBlowActivity.lcdHeight - backGraRegion3.getHeight(), backGraRegion3);
		sp_backGra4 = new Sprite(WolfTheBlowActivity.lcdWidth - backGraRegion4.getWidth(), WolfTheBlowActivity.lcdHeight - backGraRegion4.getHeight(), backGraRegion4);
		
		base_bb.attachChild(sp_backGra1);
		base_bb.attachChild(sp_backGra2);
		base_bb.attachChild(sp_backGra3);
		base_bb.attachChild(sp_backGra4);
		
		sp_pause = new Sprite(0, 0, main.cmon.pause);
		base_bb.attachChild(sp_pause);	
		
		ts_mainScore = new TiledSprite[5];
		for(int i = 0; i < ts_mainScore.length; i++){
			// Digits sit 35 pixels apart from x 560 to 700; each gets its own clone of scoreNumber
			// because each shows a different tile index.
			ts_mainScore[i] = new TiledSprite(i * 35 + 560, 0, main.rTitle.scoreNumber.clone());
			base_bb.attachChild(ts_mainScore[i]);
		}
		
		sp_mainScoreP = new Sprite(740, 0, main.rTitle.scoreNumberP);
		base_bb.attachChild(sp_mainScoreP);
		
		
		
		scene.getChild(Last).attachChild(base_bb);
	}
	
	/**
	 * Dividing by the camera zoom cancels it: at zoom 2 the overlay is scaled by 0.5 and anchored
	 * at the camera's top-left, so it keeps its on-screen size.
	 */
	public void drawGra(){
		base_bb.setScale(1 / main.camera.getZoomFactor());
		base_bb.setPosition(main.camera.getMinX(), main.camera.getMinY());
	}
	
	/**
	 * Drains pending points over several calls: above 100, a fifth is moved per call (1000 becomes
	 * 800, then 640, then 512); at 100 or less the rest goes in at once, so the counter rolls up
	 * instead of jumping.
	 */
	public void addAni(){
		if(addNumber > 0){
			int add;
			if(addNumber > 100){
				add = addNumber / 5;
				addNumber -= add;
			} else {
				add = addNumber;
				addNumber = 0;
			}
			
			main.currentScore += add;
			updateScore(main.currentScore);
		}
	}
	
	/**
	 * Only queues the points; the shown score changes as addAni is called.
	 */
	public void addScore(int add){
		addNumber += add;
	}
	
	/**
	 * Writes r_score into five tiles, dividing by 10000, 1000, 100 and 10. A leading tile is
	 * hidden while the whole value is below its place, and the units tile is always shown. For 345
	 * the first two tiles are hidden and the rest show 3, 4, 5; for 1005 inner zeros still show,
	 * because the test uses the whole value. Values of 100000 or more show only their low five
	 * digits.
	 */
	public void updateScore(int r_score){
		int div = 10000;
		for(int i = 0; i < ts_mainScore.length; i++){
			ts_mainScore[i].setVisible(true);
			if(i == ts_mainScore.length - 1){
				ts_mainScore[i].setCurrentTileIndex(r_score % 10);
			} else {
				if(r_score >= div){
					ts_mainScore[i].setCurrentTileIndex((r_score / div) % 10);
				} else {
					ts_mainScore[i].setVisible(false);
				}
			}
			div /= 10;
		}
	}
	
	/**
	 * Hides snow and wind streaks; the null checks let this run in any area, since those arrays
	 * exist only while area 1 is loaded.
	 */
	public void disappearSnow(){
		if(sp_snow != null){
			for(int i = 0; i < sp_snow.length; i++){
				sp_snow[i].setVisible(false);
			}
		}
		
		if(b1_sp_flowWind != null){
			for(int i = 0; i < b1_sp_flowWind.length; i++){
				b1_sp_flowWind[i].setVisible(false);
			}
		}
	}
	
	/**
	 * Shows them again, with the same null checks as disappearSnow.
	 */
	public void appearSnow(){
		if(sp_snow != null){
			for(int i = 0; i < sp_snow.length; i++){
				sp_snow[i].setVisible(true);
			}
		}
		
		if(b1_sp_flowWind != null){
			for(int i = 0; i < b1_sp_flowWind.length; i++){
				b1_sp_flowWind[i].setVisible(true);
			}
		}
	}
	
	
	
	/**
	 * Per-frame weather for the given area, then bonus sprites. Area 2 has no weather of its own
	 * here. Drifting sprites wrap to x = width once their right edge is more than 2 pixels past
	 * the left edge.
	 */
	public void drawScape(int area){
		if(area == 0){
			
			
			
			for(int i = 0; i < sp_cloud.length; i++){
				sp_cloud[i].setPosition(sp_cloud[i].getX() - cloudSpeed[i], sp_cloud[i].getY());
				if(sp_cloud[i].getX() + sp_cloud[i].getWidth() + 2 < 0){
					sp_cloud[i].setPosition(width, sp_cloud[i].getY());
				}
			}
			
			
		}  else if(area == 1){
			for(int i = 0; i < b1_sp_flowWind.length; i++){
				b1_sp_flowWind[i].setPosition(b1_sp_flowWind[i].getX() - windSpeed[i], b1_sp_flowWind[i].getY());
				if(b1_sp_flowWind[i].getX() + b1_sp_flowWind[i].getWidth() + 2 < 0){
					b1_sp_flowWind[i].setPosition(width, b1_sp_flowWind[i].getY());
				}
			}
			
			
			
			// Each flake keeps its own base x and sway angle between frames, so order does not
			// matter within this loop.
			int i = 0;
			speedTerm++;
		
			for(i = 0; i < sp_snow.length; i++){
				Sprite ts = sp_snow[i];
				
				
				// 아래로 벗어난 눈은 맨 위에서 다시 시작
				if(ts.getY() + 1 > 1440){
					// Sway adds 10 * sin(angle), so a flake wanders 10 pixels either side of
					// snowX; at 4 degrees per frame one full sway takes 90 frames.
					ts.setPosition(snowX[i] + (float)Math.sin(snowXa[i] * degToRad) * 10, 0);
				} else {
					ts.setPosition(snowX[i] + (float)Math.sin(snowXa[i] * degToRad) * 10, ts.getY() + snowSpeed[i]);
				} 
				
				snowXa[i] += 4;
				snowXa[i] %= 360;
			}
			
		} else if(area == 3){
			int i = 0;
			for(i = 0; i < back4.b3_sp_rain.length; i++){
				Sprite ts = back4.b3_sp_rain[i];
				
				
				// Rain uses the same 1440-pixel reset as snow but falls straight, with no sway.
				if(ts.getY() + 1 > 1440){
					ts.setPosition(back4.rainX[i], 0);
				} else {
					ts.setPosition(back4.rainX[i], ts.getY() + back4.rainSpeed[i]);
				} 
			}
			
		} else if(area == 4){
			
			for(int i = 0; i < back5.b4_sp_cloud.length; i++){
				back5.b4_sp_cloud[i].setPosition(back5.b4_sp_cloud[i].getX() - back5.b4_cloudSpeed[i], back5.b4_sp_cloud[i].getY());
				if(back5.b4_sp_cloud[i].getX() + back5.b4_sp_cloud[i].getWidth() + 2 < 0){
					back5.b4_sp_cloud[i].setPosition(width, back5.b4_sp_cloud[i].getY());
				}
			}
			
		}
		drawNpc();
	}
	
	/**
	 * Area 1 places each image at a fixed pixel offset inside the 256-by-512 backTexture2, so
	 * resizing one image means checking that it still fits without overlapping its neighbours. The
	 * sky reuses the area-0 sky image in backTexture.
	 */
	private void loadTextureRegion1(Application a){
		backTexture.clearTextureSources();
		backTexture2.clearTextureSources();
		backTexture3.clearTextureSources();
		backTexture4.clearTextureSources();
		//전체 배경 리전
		b1_backTextureRegion = TextureRegionFactory.createFromAsset(backTexture, a, "back/back0_sky.png", 0, 0);
		
		b1_scrachRegion = TextureRegionFactory.createFromAsset(backTexture4, a, "back/back1_scrach.png", 0, 0);
		b1_icerockRegion = TextureRegionFactory.createFromAsset(backTexture3, a, "back/back1_icerock.png", 0, 0);
		b1_towerRegion = TextureRegionFactory.createFromAsset(backTexture2, a, "back/back0_tower.png", 0, 0);
		b1_treeRegion = TextureRegionFactory.createFromAsset(backTexture2, a, "back/back1_tree.png", 139, 180);
		
		b1_groundRegion = TextureRegionFactory.createFromAsset(backTexture2, a, "back/back1_ground.png", 0, 389);
		b1_flowWindRegion = TextureRegionFactory.createFromAsset(backTexture2, a, "back/back1_flowwind.png", 0, 485);
		
		b1_mamRegion = TextureRegionFactory.createFromAsset(backTexture2, a, "back/back1_mam.png", 0, 180);
		b1_fishRegion = TextureRegionFactory.createFromAsset(backTexture2, a, "back/back1_fish.png", 140, 280);
		b1_dinoRegion = TextureRegionFactory.createFromAsset(backTexture2, a, "back/back1_dino.png", 0, 291);
		
		b1_snowRegion = TextureRegionFactory.createFromAsset(backTexture2, a, "back/back1_snow.png", 200, 0);
		
		
		
	}
	/**
	 * Releases the area-1 region buffers and clears the region fields.
	 */
	private void unLoadTextureRegion1(){	
		BufferObjectManager.getActiveInstance().unloadBufferObject(b1_backTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(b1_scrachRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(b1_icerockRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(b1_towerRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(b1_treeRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(b1_groundRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(b1_flowWindRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(b1_mamRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(b1_fishRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(b1_dinoRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(b1_snowRegion.getTextureBuffer());
		
				
		b1_backTextureRegion = null;
		b1_scrachRegion = null;
		b1_icerockRegion = null;
		b1_towerRegion = null;
		b1_treeRegion = null;
		b1_groundRegion = null;
		b1_flowWindRegion = null;
		b1_mamRegion = null;
		b1_fishRegion = null;
		b1_dinoRegion = null;
	}
	
	/**
	 * Builds area 1 with the same pattern as area 0: sky strips, cliff, creature and ice-rock and
	 * tree rows on Back0, with the tower, fill, ground, wind streaks and snow on Last. The
	 * ice-rock and tree rows are the ones flowAni scrolls.
	 */
	private void loadSprite1(){

		b1_backSky = new Sprite[75];
		for(int i = 0; i < b1_backSky.length; i++){
			b1_backSky[i] = new Sprite(i * 32, 0, b1_backTextureRegion);
			scene.getChild(Back0).attachChild(b1_backSky[i]);
		}
		b1_sp_scrach = new Sprite[10];
		for(int i = 0; i < b1_sp_scrach.length; i++){
			b1_sp_scrach[i] = new Sprite(i * 256, 443, 256, 581, b1_scrachRegion);
			scene.getChild(Back0).attachChild(b1_sp_scrach[i]);
		}
		
		//매머드
		b1_sp_mam = new Sprite(700, 724, 276, 220, b1_mamRegion);
		//피쉬
		b1_sp_fish = new Sprite(200, 614, 128, 118, b1_fishRegion);
		
		//다이노
		b1_sp_dino = new Sprite(1500, 544, 278, 194, b1_dinoRegion);
		
		scene.getChild(Back0).attachChild(b1_sp_mam);
		scene.getChild(Back0).attachChild(b1_sp_fish);
		scene.getChild(Back0).attachChild(b1_sp_dino);
		
		
		
		b1_sp_icerock = new Sprite[11];
		for(int i = 0; i < b1_sp_icerock.length; i++){
			b1_sp_icerock[i] = new Sprite(i * 256, 850, 256, 174, b1_icerockRegion);
			scene.getChild(Back0).attachChild(b1_sp_icerock[i]);
		}
		
		
		b1_sp_tree = new Sprite[11];
		for(int i = 0; i < b1_sp_tree.length; i++){
			b1_sp_tree[i] = new Sprite(i * 280, 924, b1_treeRegion);
			scene.getChild(Back0).attachChild(b1_sp_tree[i]);
		}
		
		//성
		b1_sp_tower = new Sprite(300, 845, b1_towerRegion);
		scene.getChild(Last).attachChild(b1_sp_tower);
		
		rect = new Rectangle(0, 1024, width, height - 1024);
		rect.setColor(0.13725491f, 0.12156863f, 0.1254902f);
		scene.getChild(Last).attachChild(rect);
		
		
		b1_sp_ground = new Sprite[11];
		for(int i = 0; i < b1_sp_ground.length; i++){
			b1_sp_ground[i] = new Sprite(i * 226 - 10, 1014, b1_groundRegion);
			scene.getChild(Last).attachChild(b1_sp_ground[i]);
		}

		
		if(r == null) r = new Random(System.currentTimeMillis());
		
		
		b1_sp_flowWind = new Sprite[10];
		windSpeed = new float[b1_sp_flowWind.length];
		
		for(int i = 0; i < b1_sp_flowWind.length; i++){
			// Same ranges as the area-0 clouds: ratiox 0.5 to 2.3 and ratioy 0.7 to 2.5, giving
			// streaks 325 to 1495 pixels wide.
			float ratiox = (float)r.nextInt(10)  / 5 + 0.5f;
			float ratioy = (float)r.nextInt(10)  / 5 + 0.7f;
			b1_sp_flowWind[i] = new Sprite((i % 3)  * 500 + 100 + 1 + r.nextInt(1000), i * 140 + 20 + r.nextInt(120),
					650 * ratiox, 39 * ratioy, b1_flowWindRegion);
			// Opacity runs from 0.5 to 0.95 in steps of 0.05.
			b1_sp_flowWind[i].setAlpha(0.5f + r.nextInt(10) * 0.05f);
			// Four times the cloud formula: 2 * ratioy / ratiox, so a thin, tall streak (0.5, 2.5)
			// moves 10 pixels per frame and a wide, flat one (2.3, 0.7) about 0.61.
			windSpeed[i] = 2 / ratiox * ratioy;
			scene.getChild(Last).attachChild(b1_sp_flowWind[i]);
		}
		
		//눈 레이어
		loadSnow();
	}
	
	/**
	 * Removes every area-1 sprite, the fill and the snow layer; the shared textures stay loaded.
	 */
	private void unLoadSprite1(){
		int i;
		rect.getParent().detachChild(rect);
		rect = null;
		
		for(i = 0; i < b1_backSky.length; i++){
			unLoadSprite(b1_backSky[i]);
		}
		
		for(i = 0; i < b1_sp_scrach.length; i++){
			unLoadSprite(b1_sp_scrach[i]);
		}
		
		unLoadSprite(b1_sp_mam);
		unLoadSprite(b1_sp_fish);
		unLoadSprite(b1_sp_dino);
		
		for(i = 0; i < b1_sp_icerock.length; i++){
			unLoadSprite(b1_sp_icerock[i]);
		}
		
		unLoadSprite(b1_sp_tower);
		
		for(i = 0; i < b1_sp_tree.length; i++){
			unLoadSprite(b1_sp_tree[i]);
		}
		
		for(i = 0; i < b1_sp_icerock.length; i++){
			unLoadSprite(b1_sp_ground[i]);
		}
		
		for(i = 0; i < b1_sp_flowWind.length; i++){
			unLoadSprite(b1_sp_flowWind[i]);
		}
		b1_sp_flowWind = null;
		
		
		unloadSnow();
		
	}
	
	/**
	 * Lays 84 flakes on a grid of 12 columns by 7 rows, 200 pixels apart with -50 to 49 pixels of
	 * jitter. Speed runs from 1.0 to 1.98, and size is 10 + (speed - 1) * 5, so faster flakes are
	 * drawn larger (up to about 14.9 pixels).
	 */
	private void loadSnow(){
		if(r == null) r = new Random(System.currentTimeMillis());
		
		
		//눈 레이어
		sp_snow = new Sprite[84];
		snowSpeed = new float[sp_snow.length];
		snowX = new float[sp_snow.length];
		snowXa = new float[sp_snow.length];
		
		for(int i = 0; i < sp_snow.length; i++){
			snowX[i] = (i % 12) * 200 + 50 + (r.nextInt(100) -50);
			snowSpeed[i] = (float)r.nextInt(50) / 50 + 1;
			
			float size = 10f + (snowSpeed[i] - 1) * 5;
			sp_snow[i] = new Sprite(snowX[i], (i/12) * 200 + 50 + (r.nextInt(100) -50),
					size, size, b1_snowRegion);
			// Starting angles step by 15 degrees per flake, so neighbouring flakes sway out of
			// phase.
			snowXa[i] =  (i * 15) % 360;
			scene.getChild(Last).attachChild(sp_snow[i]);
		}
	}
	
	/**
	 * Removes the flakes and drops all snow arrays; disappearSnow and appearSnow rely on sp_snow
	 * being null afterwards.
	 */
	private void unloadSnow(){
		for(int i = 0; i < sp_snow.length; i++){
			unLoadSprite(sp_snow[i]);
		}
		sp_snow = null;
		snowSpeed = null;
		snowX = null;
		snowXa = null;
	}
	
	/**
	 * Creates the five bonus sprites off to the right at x 2400, stacked 70 pixels apart from y
	 * 330 up to 50, with their frame animations running, plus the hidden points label, all on the
	 * Garbage layer.
	 */
	private void loadNpc(){
		as_bird = new AnimatedSprite(2400, 330, main.rTitle.npc_birdRegion);
		as_bird.animate(300);
		
		
		as_heli = new AnimatedSprite(2400, 260, main.rTitle.npc_heliRegion);
		as_heli.animate(200);
		
		as_plane = new AnimatedSprite(2400, 190, main.rTitle.npc_planeRegion);
		as_plane.animate(200);
		
		as_rocket = new AnimatedSprite(2400, 120, main.rTitle.npc_rocketRegion);
		as_rocket.animate(200);
		
		as_ufo = new AnimatedSprite(2400, 50, main.rTitle.npc_ufoRegion);
		as_ufo.animate(300);
		
		scene.getChild(Garbage).attachChild(as_bird);
		scene.getChild(Garbage).attachChild(as_heli);
		scene.getChild(Garbage).attachChild(as_plane);
		scene.getChild(Garbage).attachChild(as_rocket);
		scene.getChild(Garbage).attachChild(as_ufo);
		
		npcScore.setVisible(false);
		scene.getChild(Garbage).attachChild(npcScore);
	}
	
	/**
	 * Awards bonus sprite idx: shows its value (5000, 7000, 12000, 12000 or 15000) as a label
	 * where the sprite was, parks the sprite off-screen, clears its flag and queues the points. An
	 * index outside 0 to 4 awards 0, with the label at (0, 0).
	 */
	public void setNpcScore(int idx){
		float rx = 0;
		float ry = 0;
		int number = 0;
	
		switch(idx){
		case 0 :
			rx = as_bird.getX();
			ry = as_bird.getY();
			number = 5000;
			as_bird.setPosition(2500, as_bird.getY());
			isNpcDisplay[0] = false;
			break;
		case 1:
			rx = as_heli.getX();
			ry = as_heli.getY();
			number = 7000;
			as_heli.setPosition(2500, as_heli.getY());
			isNpcDisplay[1] = false;
			break;
		case 2:
			rx = as_plane.getX();
			ry = as_plane.getY();
			number = 12000;
			as_plane.setPosition(2500, as_plane.getY());
			isNpcDisplay[2] = false;
			break;
		case 3:
			rx = as_rocket.getX();
			ry = as_rocket.getY();
			number = 12000;
			as_rocket.setPosition(2500, as_rocket.getY());
			isNpcDisplay[3] = false;
			break;
		case 4:
			rx = as_ufo.getX();
			ry = as_ufo.getY();
			number = 15000;
			as_ufo.setPosition(2500, as_ufo.getY());
			isNpcDisplay[4] = false;
			break;
		}
		scoreAni = true;
		npcScoreX = rx;
		npcScoreY = ry;
		npcScore.setText(number+"");
		npcScore.setAlpha(1);
		npcScore.setPosition(npcScoreX, npcScoreY);

		addScore(number);
	}
	
	/**
	 * Advances the points label and the bonus sprites by one frame. The label fades in over 11
	 * frames, with alpha n * 0.1 for n from 0 to 10, while rising 5 pixels per frame, then hides
	 * on the next frame.
	 */
	public void drawNpc(){
		if(scoreAni){
			if(scoreAniNumber <= 10){
				npcScore.setAlpha(scoreAniNumber * 0.1f);
				npcScore.setVisible(true);
				npcScore.setPosition(npcScoreX, npcScore.getY() - 5);
				
				scoreAniNumber++;
			} else {
				npcScore.setVisible(false);
				npcScore.setAlpha(1);
				scoreAni = false;
				scoreAniNumber = 0;
			}
		}
		
		
		
		// An active sprite moves left each frame (1, 3, 5, 5 and 7 pixels for bird to ufo) until
		// its right edge passes x 0, then is hidden and deactivated. An inactive sprite is held at
		// x 2900, which also overrides the 2500 set by setNpcScore and destroyNpc.
		if(isNpcDisplay[0]){
			if(as_bird.getX() + as_bird.getWidth() < 0){
				as_bird.setVisible(false);
				isNpcDisplay[0] = false;
			} else {
				as_bird.setPosition(as_bird.getX() - 1f, as_bird.getY());
				as_bird.setVisible(true);
			}
		} else {
			as_bird.setPosition(2900, as_bird.getY());
		}
		
		
		if(isNpcDisplay[1]){
			if(as_heli.getX() + as_heli.getWidth() < 0){
				as_heli.setVisible(false);
				isNpcDisplay[1] = false;
			} else {
				as_heli.setPosition(as_heli.getX() - 3f, as_heli.getY());
				as_heli.setVisible(true);
			}
		} else {
			as_heli.setPosition(2900, as_heli.getY());
		}
		
		
		
		if(isNpcDisplay[2]){
			if(as_plane.getX() + as_plane.getWidth() < 0){
				as_plane.setVisible(false);
				isNpcDisplay[2] = false;
			} else {
				as_plane.setPosition(as_plane.getX() - 5f, as_plane.getY());
				as_plane.setVisible(true);
			}
		} else {
			as_plane.setPosition(2900, as_plane.getY());
		}
		
		if(isNpcDisplay[3]){
			if(as_rocket.getX() + as_rocket.getWidth() < 0){
				as_rocket.setVisible(false);
				isNpcDisplay[3] = false;
			} else {
				as_rocket.setPosition(as_rocket.getX() - 5f, as_rocket.getY());
				as_rocket.setVisible(true);
			}
		} else {
			as_rocket.setPosition(2900, as_rocket.getY());
		}
		
		if(isNpcDisplay[4]){
			if(as_ufo.getX() + as_ufo.getWidth() < 0){
				as_ufo.setVisible(false);
				isNpcDisplay[4] = false;
			} else {
				as_ufo.setPosition(as_ufo.getX() - 7f, as_ufo.getY());
				as_ufo.setVisible(true);
			}
		} else {
			as_ufo.setPosition(2900, as_ufo.getY());
		}
		
		
	}
	
	/**
	 * Called on each area load: clears the label and all flags. nextInt(100) > 96 is true only for
	 * 97, 98 or 99, giving a 3 percent chance to launch the sprite whose index equals the area
	 * (area 0 gets the bird, area 4 the ufo), starting from x 2900.
	 */
	public void createNpc(int area){
		//배경 바뀔때 초기화
		npcScore.setVisible(false);
		npcScore.setAlpha(1);
		scoreAni = false;
		scoreAniNumber = 0;
		
		
		for(int i = 0; i < isNpcDisplay.length; i++) isNpcDisplay[i] = false;
		
		if(r == null) r = new Random(System.currentTimeMillis());
		// isNpcDisplay has five entries, so this works only for areas 0 to 4.
		if(r.nextInt(100) > 96){
			isNpcDisplay[area] = true;

			as_bird.setPosition(2900, as_bird.getY());
			as_heli.setPosition(2900, as_heli.getY());
			as_plane.setPosition(2900, as_plane.getY());
			as_rocket.setPosition(2900, as_rocket.getY());
			as_ufo.setPosition(2900, as_ufo.getY());
			
		}
	}
	
	/**
	 * Stops the label and deactivates and parks all five sprites; the sprites stay attached for
	 * reuse by the next area.
	 */
	public void destroyNpc(){
		npcScore.setVisible(false);
		npcScore.setAlpha(1);
		scoreAni = false;
		scoreAniNumber = 0;
		
		
		for(int i = 0; i < isNpcDisplay.length; i++) isNpcDisplay[i] = false;
		as_bird.setPosition(2500, as_bird.getY());
		as_heli.setPosition(2500, as_heli.getY());
		as_plane.setPosition(2500, as_plane.getY());
		as_rocket.setPosition(2500, as_rocket.getY());
		as_ufo.setPosition(2500, as_ufo.getY());
	}
	
	/**
	 * Detaches the sprite from whatever parent holds it, drops its modifiers and handlers, and
	 * releases its texture and vertex buffers through BufferObjectManager. The sprite must still
	 * be attached, since its parent is dereferenced.
	 */
	private void unLoadSprite(Sprite mSprite) {
		mSprite.getParent().detachChild(mSprite);
		mSprite.clearEntityModifiers();
		mSprite.clearUpdateHandlers();
		BufferObjectManager.getActiveInstance().unloadBufferObject(mSprite.getTextureRegion().getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mSprite.getVertexBuffer());
	}
	
	/**
	 * Same as unLoadSprite, but also stops a running frame animation first.
	 */
	private void unLoadAnimatedSprite(final AnimatedSprite as) {
		as.getParent().detachChild(as);
		if (as.isAnimationRunning()) {
			as.stopAnimation();
		}
		as.clearEntityModifiers();
		as.clearUpdateHandlers();
		BufferObjectManager.getActiveInstance().unloadBufferObject(as.getTextureRegion().getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(as.getVertexBuffer());
		
		
	}
	
	
	/**
	 * Area-0 mountain regions and tower sprite, filled by loadTextureRegion0 and loadSprite0.
	 */
	TextureRegion mountain1Region;
	TextureRegion mountain2Region;
	Sprite sp_tower;
}
