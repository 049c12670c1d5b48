/*
 * Builds and tears down a rainy background scene for the shared WBack1 object, using the same
 * pattern as the other background classes. loadTextureRegion places the images into three of
 * backMain's textures. loadSprite then tiles the sky, the mountains, the trees and the ground,
 * adds a dark fill rectangle, and calls loadRain to scatter 84 semi-transparent raindrops with
 * per-drop speeds. unLoadSprite and unLoadTextureRegion reverse these steps, and they depend on
 * the loads having run first.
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

public class Back4 {
	// Texture
	TextureRegion b3_backTextureRegion, b3_backMountain0, b3_backMountain1,
			b3_towerRegion, b3_treeRegion, b3_ground, b3_rain;

	// Sprite
	Sprite[] b3_backSky = new Sprite[75], b3_sp_mountain0 = new Sprite[11],
			b3_sp_mountain1 = new Sprite[7], b3_sp_tree = new Sprite[8],
			b3_sp_ground = new Sprite[12], b3_sp_rain = new Sprite[84]; // 雨
	/**
	 * Both arrays take their size from b3_sp_rain, so index i describes raindrop i. loadRain fills
	 * them.
	 */
	float[] rainSpeed = new float[b3_sp_rain.length];
	float[] rainX = new float[b3_sp_rain.length];
	Sprite b3_sp_tower;

	// ===========================================================
	// Fields
	// ===========================================================
	WBack1 backMain; // 主类引用
	// ===========================================================
	// Constructors
	// ===========================================================
	public Back4(WBack1 main) {
		backMain = main;
	}

	// ===========================================================
	// Layer 3
	// ===========================================================
	// 第三层
	public void loadTextureRegion(Application app) {
		// Only backTexture, backTexture2 and backTexture3 are cleared and reused here. None of
		// these regions use backTexture4.
		backMain.backTexture.clearTextureSources();
		backMain.backTexture2.clearTextureSources();
		backMain.backTexture3.clearTextureSources();
		b3_backTextureRegion = TextureRegionFactory.createFromAsset(
				backMain.backTexture, app, "back/back3_sky.png", 0, 0);

		b3_backMountain0 = TextureRegionFactory.createFromAsset(
				backMain.backTexture2, app, "back/back3_mountain0.png", 0, 180);

		b3_backMountain1 = TextureRegionFactory.createFromAsset(
				backMain.backTexture2, app, "back/back3_mountain1.png", 128,
				180);

		b3_towerRegion = TextureRegionFactory.createFromAsset(
				backMain.backTexture2, app, "back/back0_tower.png", 0, 0);

		b3_treeRegion = TextureRegionFactory.createFromAsset(
				backMain.backTexture3, app, "back/back3_tree.png", 0, 0);

		b3_ground = TextureRegionFactory.createFromAsset(backMain.backTexture2,
				app, "back/back3_ground.png", 0, 477);

		b3_rain = TextureRegionFactory.createFromAsset(backMain.backTexture2,
				app, "back/back3_rain.png", 246, 485);
	}

	/**
	 * Dereferences every region field, so it must follow loadTextureRegion. A second call without
	 * a reload throws a NullPointerException.
	 */
	public void unLoadTextureRegion() {
		// Texture
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b3_backTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b3_backMountain0.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b3_backMountain1.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b3_towerRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b3_treeRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b3_ground.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b3_rain.getTextureBuffer());

		b3_backTextureRegion = null;
		b3_backMountain0 = null;
		b3_backMountain1 = null;
		b3_towerRegion = null;
		b3_treeRegion = null;
		b3_ground = null;
		b3_rain = null;

	}

	/**
	 * Requires loadTextureRegion first, because the sprites are built from the b3_ region fields.
	 * Sprites go to SLayer.Back0 unless noted.
	 */
	public void loadSprite() {
		for (int i = 0; i < b3_backSky.length; i++) {
			// 75 sky strips 32 apart tile x = 0 to 2368.
			b3_backSky[i] = new Sprite(i * 32, 0, b3_backTextureRegion);
			backMain.scene.getChild(SLayer.Back0).attachChild(b3_backSky[i]);
		}
		for (int i = 0; i < b3_sp_mountain0.length; i++) {
			// Each mountain tile is stretched to the full height of 1024. Eleven tiles 256 wide
			// cover 2816, and the next loop's 7 × 381 tiles cover 2667.
			b3_sp_mountain0[i] = new Sprite(i * 256, 0, 256, 1024,
					b3_backMountain0);
			backMain.scene.getChild(SLayer.Back0).attachChild(b3_sp_mountain0[i]);
		}

		for (int i = 0; i < b3_sp_mountain1.length; i++) {
			b3_sp_mountain1[i] = new Sprite(i * 381, 0, 381, 1024,
					b3_backMountain1);
			backMain.scene.getChild(SLayer.Back0).attachChild(b3_sp_mountain1[i]);
		}
		b3_sp_tower = new Sprite(300, 845, b3_towerRegion);
		backMain.scene.getChild(SLayer.Last).attachChild(b3_sp_tower);
		// Fills the band from y = 1024 down to the screen height with a near-black colour. It is
		// stored on backMain.rect so that unLoadSprite can detach it.
		backMain.rect = new Rectangle(0, 1024, backMain.width,
				(backMain.height - 1024));
		backMain.rect.setColor(0.137254901f, 0.121568627f, 0.125490196f);
		backMain.scene.getChild(SLayer.Last).attachChild(backMain.rect);

		for (int i = 0; i < b3_sp_tree.length; i++) {
			b3_sp_tree[i] = new Sprite(i * 350, 900, b3_treeRegion);
			backMain.scene.getChild(SLayer.Back0).attachChild(b3_sp_tree[i]);
		}
		for (int i = 0; i < b3_sp_ground.length; i++) {
			// Starts at −10 so the first tile overlaps the left edge. Twelve tiles 221 apart then
			// reach x = 2421.
			b3_sp_ground[i] = new Sprite(i * 221 - 10, 997, b3_ground);
			backMain.scene.getChild(SLayer.Last).attachChild(b3_sp_ground[i]);
		}
		// Rain goes on SLayer.Last, after the ground, as the last step of the scene build.
		loadRain();
	}

	/**
	 * Requires loadSprite to have run, since every slot and backMain.rect are dereferenced. The
	 * raindrops are released last, through unloadRain.
	 */
	public void unLoadSprite() {
		for (int i = 0; i < b3_backSky.length; i++) {
			unLoadSprite(b3_backSky[i]);
			b3_backSky[i] = null;
		}

		for (int i = 0; i < b3_sp_mountain0.length; i++) {
			unLoadSprite(b3_sp_mountain0[i]);
			b3_sp_mountain0[i] = null;
		}
		for (int i = 0; i < b3_sp_mountain1.length; i++) {
			unLoadSprite(b3_sp_mountain1[i]);
			b3_sp_mountain1[i] = null;
		}
		unLoadSprite(b3_sp_tower);
		// The rectangle is not a Sprite, so it is simply detached and dropped.
		backMain.rect.getParent().detachChild(backMain.rect);
		backMain.rect = null;
		for (int i = 0; i < b3_sp_tree.length; i++) {
			unLoadSprite(b3_sp_tree[i]);
			b3_sp_tree[i] = null;
		}
		for (int i = 0; i < b3_sp_ground.length; i++) {
			unLoadSprite(b3_sp_ground[i]);
			b3_sp_ground[i] = null;
		}
		unloadRain();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	// 加载雨
	private void loadRain() {
		// The Random on backMain is created lazily with a time seed, so it is shared with the
		// other background classes.
		if (backMain.r == null) {
			backMain.r = new Random(System.currentTimeMillis());
		}
		for (int i = 0; i < b3_sp_rain.length; i++) {
			// The drops form 7 rows of 12. Drop 25 sits in column 1, so x = 250 ± 50, which gives
			// 200 to 299.
			rainX[i] = i % 12 * 200 + 50 + (backMain.r.nextInt(100) - 50);
			int temp = backMain.r.nextInt(10);// 随机值，决定速度和透明度
			// A single draw, temp in 0..9, sets both values. With temp 0 a drop gets speed 10 and
			// alpha 0.7. With temp 9 it gets speed 19 and alpha 0.34. Faster drops are therefore
			// fainter.
			rainSpeed[i] = temp + 10;
			// Rows are 200 apart. Row 6 (drops 72 to 83) lands between y = 1200 and 1299.
			b3_sp_rain[i] = new Sprite(rainX[i], i / 12 * 200 + 50
					+ (backMain.r.nextInt(100) - 50), b3_rain);
			b3_sp_rain[i].setAlpha(0.7f - 0.04f * temp);
			backMain.scene.getChild(SLayer.Last).attachChild(b3_sp_rain[i]);
		}
	}

	// 卸载雨
	private void unloadRain() {
		// Each drop is released through unLoadSprite, and its slot is then nulled so loadRain can
		// refill it.
		for (int i = 0; i < b3_sp_rain.length; i++) {
			unLoadSprite(b3_sp_rain[i]);
			b3_sp_rain[i] = null;
		}
	}

	/**
	 * 公用卸载精灵，释放对象资源
	 * 
	 * @param mSprite
	 *            需要释放的对象
	 */
	public void unLoadSprite(Sprite mSprite) {
		// The sprite must still be attached, because getParent() is dereferenced. It is detached
		// first, and then its modifiers, handlers, texture buffer and vertex buffer are released.
		mSprite.getParent().detachChild(mSprite);
		mSprite.clearEntityModifiers();
		mSprite.clearUpdateHandlers();
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mSprite.getTextureRegion().getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mSprite.getVertexBuffer());
	}

	/**
	 * 公用卸载 sprite
	 * 
	 * @param as
	 *            需要释放的动画精灵
	 */
	public void unLoadAnimatedSprite(AnimatedSprite as) {
		// Stops a running animation before clearing the modifiers and handlers, and then unloads
		// both buffers as unLoadSprite does.
		as.getParent().detachChild(as);
		if (as.isAnimationRunning()) {
			as.stopAnimation();
		}
		as.clearEntityModifiers();
		as.clearUpdateHandlers();
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				as.getTextureRegion().getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				as.getVertexBuffer());
	}
}
