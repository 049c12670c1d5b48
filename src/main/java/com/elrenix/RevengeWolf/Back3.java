/*
 * Builds and tears down a layered background scene on the shared WBack1 object. loadTextureRegion2
 * places every image into the four textures that backMain owns. loadSprite2 then builds tiled sky,
 * mountain, tree and ground strips, two fixed stars sets and a dark fill rectangle from those
 * regions, and attaches them to the scene's SLayer.Back0 and SLayer.Last children. unLoadSprite2
 * and unLoadTextureRegion2 undo those steps. The load methods must run in that order, because the
 * sprites read the region fields and the unload methods dereference what the loads stored.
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

public class Back3 {
	// Constants
	private static final short[] starTextureXY = { 192, 101, 0, 180, 0, 254,
			109, 180, 0, 334, 105, 309, 0, 415, 188, 309 },// Star Texture XY
			starSize = { 122, 127, 216, 146, 207, 158, 260, 270, 208, 160, 165,
					178, 152, 122, 111, 97 },// Star Size
			starPosition = { 88, 470, 240, 110, 680, 340, 1130, 40, 1340, 370,
					1800, 200, 2040, 80, 2130, 455 };// star Position

	// Texture
	TextureRegion b2_backTextureRegion, b2_starOne, b2_backMountain0,
			b2_backMountain1, b2_towerRegion, b2_treeRegion, b2_ground,
			b2_pira0, b2_pira1;

	/**
	 * One region per big star, loaded from back2_star0.png to back2_star7.png at the atlas spots
	 * given in starTextureXY.
	 */
	TextureRegion[] b2_starRegion = new TextureRegion[8];

	// Sprite
	Sprite[] b2_backSky = new Sprite[75], b2_sp_starOne = new Sprite[84],
			b2_sp_star = new Sprite[8], b2_sp_mountain0 = new Sprite[4],
			b2_sp_mountain1 = new Sprite[7], b2_sp_tree = new Sprite[11],
			b2_sp_ground = new Sprite[12];

	Sprite b2_sp_tower, b2_sp_pira0, b2_sp_pira1;

	// ===========================================================
	// Fields
	// ===========================================================
	WBack1 backMain; // 主类引用
	/**
	 * Sized from b2_sp_starOne, so both have 84 slots. loadSprite2 fills starX with each small
	 * star's randomized x.
	 */
	float[] starX = new float[b2_sp_starOne.length],
			starY = new float[b2_sp_starOne.length];

	// ===========================================================
	// Constructors
	// ===========================================================
	public Back3(WBack1 main) {
		backMain = main;
	}

	// ===========================================================
	// Layer 2
	// ===========================================================
	// 第二层
	public void loadTextureRegion2(Application app) {
		// Clearing all four shared textures first drops whatever an earlier background placed
		// there. This lets the regions below reuse atlas spots such as (0, 0) on several textures.
		backMain.backTexture.clearTextureSources();
		backMain.backTexture2.clearTextureSources();
		backMain.backTexture3.clearTextureSources();
		backMain.backTexture4.clearTextureSources();
		b2_backTextureRegion = TextureRegionFactory.createFromAsset(
				backMain.backTexture, app, "back/back2_sky.png", 0, 0);

		b2_starOne = TextureRegionFactory.createFromAsset(backMain.backTexture2,
				app, "back/back2_star.png", 192, 166);

		for (int i = 0; i < b2_starRegion.length; i++) {
			// Star i takes its atlas spot from pair i. For example, star 2 reads starTextureXY[4]
			// and [5], which gives (0, 254).
			b2_starRegion[i] = TextureRegionFactory.createFromAsset(
					backMain.backTexture2, app,
					"back/back2_star" + i + ".png", starTextureXY[i * 2],
					starTextureXY[i * 2 + 1]);
		}

		b2_backMountain0 = TextureRegionFactory.createFromAsset(
				backMain.backTexture4, app, "back/back2_mountain0.png", 0, 0);

		b2_backMountain1 = TextureRegionFactory.createFromAsset(
				backMain.backTexture4, app, "back/back2_mountain1.png", 0, 81);

		b2_towerRegion = TextureRegionFactory.createFromAsset(
				backMain.backTexture2, app, "back/back0_tower.png", 0, 0);

		b2_treeRegion = TextureRegionFactory.createFromAsset(
				backMain.backTexture2, app, "back/back2_tree.png", 192, 0);

		b2_ground = TextureRegionFactory.createFromAsset(backMain.backTexture2,
				app, "back/back2_ground.png", 0, 485);

		b2_pira0 = TextureRegionFactory.createFromAsset(backMain.backTexture3,
				app, "back/back2_pira0.png", 0, 0);
		b2_pira1 = TextureRegionFactory.createFromAsset(backMain.backTexture3,
				app, "back/back2_pira1.png", 0, 53);
	}

	/**
	 * Each region is dereferenced here, so this must follow loadTextureRegion2. Calling it twice
	 * without a reload throws a NullPointerException on the fields nulled below.
	 */
	public void unLoadTextureRegion2() {
		// Texture
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b2_backTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b2_starOne.getTextureBuffer());
		for (int i = 0; i < b2_starRegion.length; i++) {
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					b2_starRegion[i].getTextureBuffer());
			// Nulling the slots lets a later loadTextureRegion2 refill the array from scratch.
			b2_starRegion[i] = null;
		}
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b2_backMountain0.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b2_backMountain1.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b2_towerRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b2_treeRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b2_ground.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b2_pira0.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				b2_pira1.getTextureBuffer());

		b2_backTextureRegion = null;
		b2_starOne = null;
		b2_backMountain0 = null;
		b2_backMountain1 = null;
		b2_towerRegion = null;
		b2_treeRegion = null;
		b2_ground = null;
		b2_pira0 = null;
		b2_pira1 = null;
	}

	/**
	 * Needs loadTextureRegion2 to have run, because every sprite is built from the region fields.
	 * Sprites go to SLayer.Back0 unless noted.
	 */
	public void loadSprite2() {
		for (int i = 0; i < b2_backSky.length; i++) {
			// 75 copies of the sky region, 32 units apart, tile it from x = 0 to x = 2368.
			b2_backSky[i] = new Sprite(i * 32, 0, b2_backTextureRegion);
			backMain.scene.getChild(SLayer.Back0).attachChild(b2_backSky[i]);
		}
		// The Random lives on backMain, so both background classes share one generator. It is
		// created lazily and seeded with the current time.
		if (backMain.r == null) {
			backMain.r = new Random(System.currentTimeMillis());
		}
		for (int i = 0; i < b2_sp_starOne.length; i++) {
			// The 84 small stars form 7 rows of 12. Star 13 falls in column 1, so x = 200 + 50 +
			// (0..99 − 50), which gives 200 to 299.
			starX[i] = i % 12 * 200 + 50 + (backMain.r.nextInt(100) - 50);
			// Row i / 12 sets the base height. Star 13 is in row 1, so y = 80 + 80 ± jitter, which
			// gives 110 to 209.
			float y = i / 12 * 80 + 30 + 50
					+ (backMain.r.nextInt(100) - 50);
			// Only the last row can pass 580. Row 6 gives 480 + 80 + 49 = 609, and this line
			// clamps it to 579.
			if (y > 580) {
				y = 579;
			}
			b2_sp_starOne[i] = new Sprite(starX[i], y, 5, 5, b2_starOne);
			backMain.scene.getChild(SLayer.Back0).attachChild(b2_sp_starOne[i]);
		}
		for (int i = 0; i < b2_sp_star.length; i++) {
			// Each big star is shifted 25 units down from its table position. Star 0 is drawn at
			// (88, 495) with size 122 × 127.
			b2_sp_star[i] = new Sprite(starPosition[i * 2] + 0,
					starPosition[i * 2 + 1] + 25, starSize[i * 2],
					starSize[i * 2 + 1], b2_starRegion[i]);
			backMain.scene.getChild(SLayer.Back0).attachChild(b2_sp_star[i]);
		}
		for (int i = 0; i < b2_sp_mountain0.length; i++) {
			// Four copies 711 wide cover x = 0 to 2844. The nearer ridge below uses 7 × 428, which
			// covers up to 2996.
			b2_sp_mountain0[i] = new Sprite(i * 711, 580, 711, 444,
					b2_backMountain0);
			backMain.scene.getChild(SLayer.Back0).attachChild(b2_sp_mountain0[i]);
		}
		for (int i = 0; i < b2_sp_mountain1.length; i++) {
			b2_sp_mountain1[i] = new Sprite(i * 428, 715, 428, 309,
					b2_backMountain1);
			backMain.scene.getChild(SLayer.Back0).attachChild(b2_sp_mountain1[i]);
		}
		b2_sp_tower = new Sprite(300, 845, b2_towerRegion);
		backMain.scene.getChild(SLayer.Last).attachChild(b2_sp_tower);
		// Fills the band from y = 1024 down to the screen height with a near-black colour, about
		// 35, 31, 32 out of 255. It is kept on backMain.rect so that unLoadSprite2 can detach it.
		backMain.rect = new Rectangle(0, 1024, backMain.width,
				(backMain.height - 1024));
		backMain.rect.setColor(0.137254901f, 0.121568627f, 0.125490196f);
		backMain.scene.getChild(SLayer.Last).attachChild(backMain.rect);

		for (int i = 0; i < b2_sp_tree.length; i++) {
			b2_sp_tree[i] = new Sprite(i * 280, 924, b2_treeRegion);
			backMain.scene.getChild(SLayer.Back0).attachChild(b2_sp_tree[i]);
		}
		for (int i = 0; i < b2_sp_ground.length; i++) {
			// The −10 start puts the first ground tile slightly left of x = 0. Twelve tiles 226
			// apart then reach x = 2476.
			b2_sp_ground[i] = new Sprite(i * 226 - 10, 1015, b2_ground);
			backMain.scene.getChild(SLayer.Last).attachChild(b2_sp_ground[i]);
		}

		b2_sp_pira0 = new Sprite(840, 878, 362, 146, b2_pira0);
		backMain.scene.getChild(SLayer.Back0).attachChild(b2_sp_pira0);

		b2_sp_pira1 = new Sprite(1380, 971, 165, 53, b2_pira1);
		backMain.scene.getChild(SLayer.Back0).attachChild(b2_sp_pira1);
	}

	/**
	 * Requires loadSprite2 to have run, since every array slot and backMain.rect are dereferenced
	 * here.
	 */
	public void unLoadSprite2() {
		for (int i = 0; i < b2_backSky.length; i++) {
			unLoadSprite(b2_backSky[i]);
			b2_backSky[i] = null;
		}

		for (int i = 0; i < b2_sp_starOne.length; i++) {
			unLoadSprite(b2_sp_starOne[i]);
			b2_sp_starOne[i] = null;
		}
		for (int i = 0; i < b2_sp_star.length; i++) {
			unLoadSprite(b2_sp_star[i]);
			b2_sp_star[i] = null;
		}
		for (int i = 0; i < b2_sp_mountain0.length; i++) {
			unLoadSprite(b2_sp_mountain0[i]);
			b2_sp_mountain0[i] = null;
		}
		for (int i = 0; i < b2_sp_mountain1.length; i++) {
			unLoadSprite(b2_sp_mountain1[i]);
			b2_sp_mountain1[i] = null;
		}
		unLoadSprite(b2_sp_tower);
		// The rectangle is not a Sprite, so it is detached directly rather than through
		// unLoadSprite. It has no texture buffer to release.
		backMain.rect.getParent().detachChild(backMain.rect);
		backMain.rect = null;
		for (int i = 0; i < b2_sp_tree.length; i++) {
			unLoadSprite(b2_sp_tree[i]);
			b2_sp_tree[i] = null;
		}
		for (int i = 0; i < b2_sp_ground.length; i++) {
			unLoadSprite(b2_sp_ground[i]);
			b2_sp_ground[i] = null;
		}
		unLoadSprite(b2_sp_pira0);
		unLoadSprite(b2_sp_pira1);
	}

	/**
	 * The sprite must still be attached, because getParent() is dereferenced. The method detaches
	 * the sprite, clears its modifiers and handlers, and then hands both its texture buffer and
	 * its vertex buffer to the active BufferObjectManager for unloading.
	 */
	public void unLoadSprite(Sprite mSprite) {
		mSprite.getParent().detachChild(mSprite);
		mSprite.clearEntityModifiers();
		mSprite.clearUpdateHandlers();
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mSprite.getTextureRegion().getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mSprite.getVertexBuffer());
	}

	/**
	 * Same release steps as unLoadSprite, except that a running animation is stopped before the
	 * modifiers and handlers are cleared.
	 */
	public void unLoadAnimatedSprite(AnimatedSprite as) {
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
