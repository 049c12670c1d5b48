/*
 * Builds and tears down one layered background on behalf of a WBack1, using its textures, scene,
 * fill rectangle, size and random generator. loadTextureRegion empties WBack1's four textures and
 * packs this background's images into them. loadSprite then tiles those regions across the scene's
 * Back0 and Last layers and adds randomly placed clouds. unLoadSprite detaches and releases the
 * sprites and the rectangle, and unLoadTextureRegion releases the region buffers. loadSprite needs
 * the regions, and unLoadSprite needs loadSprite to have run, since it reads every array slot and
 * backMain.rect.
 */
package com.elrenix.RevengeWolf;

import android.app.Application;

import java.util.Random;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Back5 {	
	/**
	 * Owner whose textures, scene and layers every method here uses; set once in the constructor.
	 */
	WBack1 backMain;
	
	public Back5(WBack1 r_backMain){
		backMain = r_backMain;
		
	}
	//背景用的
	Sprite[]b4_backSky = new Sprite[75];//天空
	Sprite b4_sp_moon;//月亮的
	Sprite[]b4_sp_mountain0 = new Sprite[6];//前山
	Sprite[]b4_sp_mountain1 = new Sprite[7];//后山
	Sprite[]b4_sp_smoke = new Sprite[7];//烟
	/**
	 * Seven x,y pairs, one per b4_sp_smoke slot. loadSprite places smokexy.length/2 sprites, so
	 * the pair count must stay equal to b4_sp_smoke.length; otherwise loading overruns the array
	 * or unloading meets an empty slot.
	 */
	public static final short smokexy[] = {//烟的坐标
		55,-65,
		 1035,-65,
		 1490,-65,
		 1540,-65,
		 2000,-65,
	     1080,160,
	     1535,160
		};
	Sprite b4_sp_tower;//塔楼
	Sprite[]b4_sp_tree = new Sprite[7];//树木
	Sprite[]b4_sp_ground = new Sprite[12];//地面
	Sprite[]b4_sp_cloud = new Sprite[5];//云
	float[] b4_cloudSpeed = new float[b4_sp_cloud.length];
	
	
	TextureRegion  
				b4_backTextureRegion,//天空
				b4_moonRegion,//月亮
				b4_backMountain0,
				b4_backMountain1,
				b4_smokeRegion,
				b4_towerRegion,
				b4_treeRegion,
				b4_ground,
				b4_cloud;
	/**
	 * The four textures are cleared first so images from an earlier background no longer occupy
	 * them. Sky and both mountain layers each start at 0,0 of their own texture. The moon, smoke,
	 * tower, tree, ground and cloud images share backTexture2 at fixed offsets that must not
	 * overlap.
	 */
	public void loadTextureRegion(Application r_app){
		backMain.backTexture.clearTextureSources();
		backMain.backTexture2.clearTextureSources();
		backMain.backTexture3.clearTextureSources();
		backMain.backTexture4.clearTextureSources();
        b4_backTextureRegion = 
        	TextureRegionFactory.createFromAsset(
        			backMain.backTexture,
        			r_app, 
        			"back/back4_sky.png", 
        			0, 
        			0);
        b4_moonRegion = 
        	TextureRegionFactory.createFromAsset(
        			backMain.backTexture2, 
        			r_app, 
        			"back/back4_moon.png", 
        			129, 
        			180);
        b4_backMountain0 = 
        	TextureRegionFactory.createFromAsset(
           			backMain.backTexture3, 
        			r_app, 
        			"back/back4_mountain0.png", 
        			0, 
        			0);
        b4_backMountain1 = 
        	TextureRegionFactory.createFromAsset(
        			backMain.backTexture4, 
        			r_app, 
        			"back/back4_mountain1.png", 
        			0, 
        			0);
     	b4_smokeRegion = 
     		TextureRegionFactory.createFromAsset(
     				backMain.backTexture2, 
    				r_app, 
    				"back/back4_smoke.png", 
    				129,
    				271);
         b4_towerRegion = 
        	 TextureRegionFactory.createFromAsset(
        	 		backMain.backTexture2, 
       				r_app, 
       				"back/back0_tower.png", 
       				0, 
       				0);
         b4_treeRegion = 
         	TextureRegionFactory.createFromAsset(
         			backMain.backTexture2,
      				r_app, 
      				"back/back4_tree.png", 
      				192, 
      				0);
         b4_ground = 
         	TextureRegionFactory.createFromAsset(
         			backMain.backTexture2, 
      				r_app, 
      				"back/back4_ground.png", 
      				1,
      				477);
         b4_cloud = 
         	TextureRegionFactory.createFromAsset(
        			backMain.backTexture2,
     				r_app, 
     				"back/back4_wind.png", 
     				0, 
     				437);
	}
	
	/**
	 * Must follow loadTextureRegion, since a null region would throw at the first buffer lookup.
	 */
	public void unLoadTextureRegion(){//纹理删除
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b4_backTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b4_moonRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b4_backMountain0.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b4_backMountain1.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b4_smokeRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b4_towerRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b4_treeRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b4_ground.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b4_cloud.getTextureBuffer());
		b4_backTextureRegion = null;
		b4_moonRegion = null;
		b4_backMountain0 = null;
		b4_backMountain1 = null;
		b4_smokeRegion = null;
		b4_towerRegion = null;
		b4_treeRegion = null;
		b4_ground = null;
		b4_cloud = null;
	}
	
	/**
	 * Requires loadTextureRegion to have run and backMain.scene to have layers Back0 and Last; Back0
	 * holds the distant scenery and Last the near ground, tower, fill rectangle and clouds.
	 */
	public void loadSprite(){
		// 75 copies 32 px apart, so the last sky tile starts at x = 2368.
		for(int i=0;i<b4_backSky.length;i++){
			b4_backSky[i] = new Sprite(32*i, 0, b4_backTextureRegion);
			backMain.scene.getChild(SLayer.Back0).attachChild(b4_backSky[i]);
		}
		b4_sp_moon = new Sprite(1620, 70,
				253,
				252,
				b4_moonRegion);
		backMain.scene.getChild(SLayer.Back0).attachChild(b4_sp_moon);
		
		// Six 486-wide tiles reach x = 2916, and y 242 plus height 782 puts their bottom edge at
		// 1024, where the fill rectangle begins.
		for(int i=0;i<b4_sp_mountain0.length;i++){
			b4_sp_mountain0[i] = new Sprite(
					486*i, 
					242,
					486,
					782,
					b4_backMountain0);
			backMain.scene.getChild(SLayer.Back0).attachChild(b4_sp_mountain0[i]);			
		}
		// Seven 462-wide tiles reach x = 3234, and y 454 plus 570 again ends at 1024.
		for(int i=0;i<b4_sp_mountain1.length;i++){
			b4_sp_mountain1[i] = new Sprite(
					462*i, 
					454,
					462,
					570,
					b4_backMountain1);
			backMain.scene.getChild(SLayer.Back0).attachChild(b4_sp_mountain1[i]);			
		}
		for(int i=0;i<smokexy.length/2;i++){
			b4_sp_smoke[i] = new Sprite(
					smokexy[i*2], 
					smokexy[i*2+1],
					246,
					322,
					b4_smokeRegion);
			backMain.scene.getChild(SLayer.Back0).attachChild(b4_sp_smoke[i]);			
		}
		b4_sp_tower = new Sprite(300, 845, b4_towerRegion);
		backMain.scene.getChild(SLayer.Last).attachChild(b4_sp_tower);
		// Fills the area below y = 1024 down to the bottom of the view.
		backMain.rect = new Rectangle(
				0,
				1024,
				backMain.width,
				backMain.height-1024);
		backMain.rect.setColor(0.13725490196078431f, 0.12156862745098039F, 0.12549019607843137f);
		backMain.scene.getChild(SLayer.Last).attachChild(backMain.rect);
		// Trees repeat every 350 px, from x = 0 up to x = 2100.
		for(int i=0;i<b4_sp_tree.length;i++){
			b4_sp_tree[i] = new Sprite(
					i*350,
					896, 
					b4_treeRegion);
			backMain.scene.getChild(SLayer.Back0).attachChild(b4_sp_tree[i]);
		}
		// Twelve ground tiles 226 px apart, the last starting at x = 2486.
		for(int i=0;i<b4_sp_ground.length;i++){
			b4_sp_ground[i] = new Sprite(i*226,1002, b4_ground);
			backMain.scene.getChild(SLayer.Last).attachChild(b4_sp_ground[i]);
		}
		
		loadCloud();
	}
	/**
	 * Every slot goes to unLoadSprite, which would fail on a null, so this only works after
	 * loadSprite filled them all. The moon and tower fields keep their references afterwards.
	 */
	public void unLoadSprite() {//精灵删除
		for(int i=0;i<b4_backSky.length;i++){
			unLoadSprite(b4_backSky[i]);
			b4_backSky[i] = null;
		}
		unLoadSprite(b4_sp_moon);
		for(int i=0;i<b4_sp_mountain0.length;i++){
			unLoadSprite(b4_sp_mountain0[i]);
			b4_sp_mountain0[i] = null;			
		}
		for(int i=0;i<b4_sp_mountain1.length;i++){
			unLoadSprite(b4_sp_mountain1[i]);
			b4_sp_mountain1[i] = null;	
		}
		for(int i=0;i<b4_sp_smoke.length;i++){
			unLoadSprite(b4_sp_smoke[i]);
			b4_sp_smoke[i] = null;	
		}
		unLoadSprite(b4_sp_tower);
		backMain.rect.getParent().detachChild(backMain.rect);
		backMain.rect = null;
		for(int i=0;i<b4_sp_tree.length;i++){
			unLoadSprite(b4_sp_tree[i]);
			b4_sp_tree[i] = null;
		}
		for(int i=0;i<b4_sp_ground.length;i++){
			unLoadSprite(b4_sp_ground[i]);
			b4_sp_ground[i] = null;
		}
		
		unloadCloud();
	}

	/**
	 * The shared generator is created on first use, seeded with the current time, and reused by
	 * later calls.
	 */
	private void loadCloud(){
		if(backMain.r == null){
			backMain.r = new Random(System.currentTimeMillis());
		}
		for(int j=0;j<b4_sp_cloud.length;j++){
			// nextInt(10) gives 0..9, so the scale runs from 0.5 to 1.4, giving widths from 322.5
			// to 903 and heights from 26 to 72.8.
			float ratiox = backMain.r.nextInt(10)/10.0f+0.5F;
			float ratioy = ratiox;
			// x is (j % 3) * 500 + 101 plus 0..999, so cloud 2 lands between 1101 and 2100. y is
			// j*140 + 20 plus 0..119, so cloud 4 lands between 580 and 699.
			b4_sp_cloud[j] = new Sprite(
					(j%3)*500+100+1+backMain.r.nextInt(1000),
					j*140+20+backMain.r.nextInt(120),
					645*ratiox,
					52*ratioy,
					b4_cloud);
			// Alpha steps by 0.05, from 0.3 to 0.75.
			b4_sp_cloud[j].setAlpha(0.3f+backMain.r.nextInt(10)*0.05f);
			// Because ratioy equals ratiox, this works out to about 0.5 for every cloud.
			b4_cloudSpeed[j] = 1f/ratiox*ratioy/2f;
			backMain.scene.getChild(SLayer.Last).attachChild(b4_sp_cloud[j]);
		}
	}

	private void unloadCloud() {
		for(int i=0;i<b4_sp_cloud.length;i++){
			unLoadSprite(b4_sp_cloud[i]);
			b4_sp_cloud[i] = null;
		}
	}

			
	
	/**
	 * Expects a non-null sprite that still has a parent. It is detached first so it stops being
	 * drawn. Its modifiers and handlers are then dropped, and both the region's texture buffer and
	 * the sprite's vertex buffer go to the active BufferObjectManager for unloading.
	 */
	public void unLoadSprite(Sprite mSprite){
		mSprite.getParent().detachChild(mSprite);
		mSprite.clearEntityModifiers();
		mSprite.clearUpdateHandlers();
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mSprite.getTextureRegion().getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mSprite.getVertexBuffer());
	}
	public void unLoadAnimatedSprite(AnimatedSprite sprite) {//精灵删除出场景
		sprite.getParent().detachChild(sprite);
		// Same release steps as unLoadSprite, with a running animation stopped first.
		if (sprite.isAnimationRunning()) {
			sprite.stopAnimation();
		}
		sprite.clearEntityModifiers();
		sprite.clearUpdateHandlers();
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				sprite.getTextureRegion().getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				sprite.getVertexBuffer());
	}
	
}
