/*
 * BBody wraps one destructible level object, either a block (kind 0 or Map1.Block_Circle) or a pig
 * (kind 100), as a sprite driven by a Box2D dynamic body through a PhysicsConnector. Each object
 * also has a trace animation, a score text borrowed from the map and, for blocks, a smoke
 * animation. After construction the caller attaches it with applySpriteScene for blocks or
 * applyAniScene for pigs. removePhysics is then called once per frame: the first call releases the
 * body and awards score, later calls play the fly-off, fall or smoke sequence, and it returns true
 * once removeTrace and removeBody have freed every sprite.
 */
package com.elrenix.RevengeWolf;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.Random;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class BBody {

	/**
	 * Shared by all pigs: each pig constructor starts its sprite on this tile, then advances it by
	 * 4 modulo 12, so successive pigs start on tiles 0, 4, 8, 0 and so on.
	 */
	public static int aniIndex = 0;

	private AnimatedSprite blockTraceAni;
	private TiledSprite blockSmokeAni;
	private Sprite pmSprite;
	private int kinds;
	/**
	 * moveX, moveY and moveRot are the per-call step applied in removePhysics after a circle
	 * contact; x and y keep the spawn position.
	 */
	private int moveX, moveY, moveRot, x, y;
	public int blockStr;
	public boolean isDestroy = false;
	public int imgNumber = 0;
	/**
	 * Frame counters for removePhysics: smokeIndex and smokeAni drive the block smoke, ani drives
	 * the pig rise and fall, and scoreAni drives the score fade.
	 */
	private int smokeIndex = 0, smokeAni = 0, ani = 0, scoreAni = 0;
	private float scoreX, scoreY;
	/**
	 * Set from outside; it picks which removal sequence removePhysics plays and, for blocks, which
	 * sound and score apply.
	 */
	public boolean isCircleContact;

	private AnimatedSprite aSprite;
	private AnimatedSprite as_pigFly;
	private TiledSprite ts_pigDamage;
	private TiledSprite pigRect;
	private ChangeableText score;

	/**
	 * Builds a block: kind 0 gets a box body and Map1.Block_Circle a circle body, both dynamic and
	 * allowed to sleep.
	 */
	public BBody(WolfTheBlowActivity wb, TextureRegion textureRegion,
			int imageNumber, int strength, int posX, int posY, int width,
			int height, int rotation, int kind, TiledTextureRegion trace,
			TiledTextureRegion smokeRegion) {
		x = posX;
		y = posY;
		kinds = kind;
		pmSprite = new Sprite(x, y, width, height, textureRegion);
		pmSprite.setRotation(rotation);
		Body mBody = null;
		if (kind == 0) {
			// AndEngine's createFixtureDef takes density, elasticity and friction, so boxes get
			// friction 0.5 and circles 0.1.
			mBody = PhysicsFactory.createBoxBody(wb.getWorld(),
					pmSprite, BodyDef.BodyType.DynamicBody,
					PhysicsFactory.createFixtureDef(0.1f, 0.1f, 0.5f));
		} else if (kind == Map1.Block_Circle) {
			mBody = PhysicsFactory.createCircleBody(wb.getWorld(),
					pmSprite, BodyDef.BodyType.DynamicBody,
					PhysicsFactory.createFixtureDef(0.1f, 0.1f, 0.1f));
		}
		mBody.setSleepingAllowed(true);
		mBody.setLinearDamping(1);
		blockStr = strength;
		imgNumber = imageNumber;
		wb.getWorld().registerPhysicsConnector(
				new PhysicsConnector(pmSprite, mBody, true, true));
		// The seed is the current time, so two blocks built in the same millisecond get identical
		// move values.
		Random random = new Random(System.currentTimeMillis());
		// The remainder keeps the sign of its left side, so this is normally 15 to 24 pixels per
		// call, while moveY below ranges from -9 to 9.
		moveX = Math.abs(random.nextInt()) % 10 + 15;
		moveY = (random.nextInt() % 10);
		moveRot = 20;

		blockTraceAni = new AnimatedSprite(x, y, 128, 51, trace);
		// The trace is tilted along the fly-off direction; for example, moveX 20 and moveY 5 give
		// atan(0.25), about 14 degrees.
		float tempAngle = (float) Math.atan(1.0f * moveY / moveX);
		blockTraceAni.setRotation(MathUtils.radToDeg(tempAngle));
		blockTraceAni.setCurrentTileIndex(0);
		blockTraceAni.setVisible(false);
		// The 116x114 smoke frame is offset by half its size so it is centred on the block's
		// rotation centre, then enlarged 1.5 times.
		blockSmokeAni = new AnimatedSprite(pmSprite.getRotationCenterX() - 58,
				pmSprite.getRotationCenterY() - 57, 116, 114, smokeRegion);
		blockSmokeAni.setRotation(MathUtils.radToDeg(tempAngle));
		blockSmokeAni.setCurrentTileIndex(0);
		blockSmokeAni.setVisible(false);
		blockSmokeAni.setScale(1.5f);
		score = wb.wMap.getBlockText();
		// "500" is kept for circle contacts; otherwise removePhysics overwrites it with the
		// area-based score.
		score.setText("500");
		score.setVisible(false);

	}

	/**
	 * Builds a pig: pigRect carries the physics body, and the idle, flying and damage sprites are
	 * children drawn over it.
	 */
	public BBody(WolfTheBlowActivity wb, TiledTextureRegion textureRegion,
			int imageNumber, int strength, int posX, int posY, int width,
			int height, int rotation, int kind, TiledTextureRegion trace,
			TiledTextureRegion pigFly, TiledTextureRegion pigPhysics,
			TiledTextureRegion pigDamage) {
		x = posX;
		y = posY;
		kinds = kind;
		Body mBody = null;
		if (kind == 100) {
			pigRect = new TiledSprite(x, y, pigPhysics);
			mBody = PhysicsFactory.createBoxBody(wb.getWorld(),
					pigRect, BodyDef.BodyType.DynamicBody,
					PhysicsFactory.createFixtureDef(0.1f, 0.1f, 0.5f));
		} else if (kind == Map1.Block_Circle) {
			mBody = PhysicsFactory.createCircleBody(wb.getWorld(),
					pmSprite, BodyDef.BodyType.DynamicBody,
					PhysicsFactory.createFixtureDef(0.1f, 0.1f, 0.5f));
		}
		mBody.setSleepingAllowed(true);
		mBody.setLinearDamping(1);

		// Child positions are relative to pigRect, so (-15, -8) offsets each overlay the same way
		// from the physics rectangle.
		aSprite = new AnimatedSprite(-15, -8, textureRegion);
		aSprite.animate(70);
		aSprite.setRotation(rotation);
		aSprite.setCurrentTileIndex(aniIndex);
		aniIndex += 4;
		aniIndex %= 12;

		as_pigFly = new AnimatedSprite(-15, -8, pigFly);
		as_pigFly.setVisible(false);
		as_pigFly.animate(70);

		ts_pigDamage = new TiledSprite(-15, -8, pigDamage);
		ts_pigDamage.setCurrentTileIndex(0);
		ts_pigDamage.setVisible(true);

		pigRect.attachChild(aSprite);
		pigRect.attachChild(as_pigFly);
		pigRect.attachChild(ts_pigDamage);

		blockStr = strength;
		// The imageNumber argument is not used here; pigs always store 5.
		imgNumber = 5;

		wb.getWorld().registerPhysicsConnector(
				new PhysicsConnector(pigRect, mBody, true, true));
		Random random = new Random(System.currentTimeMillis());
		// Pigs fly off a little slower than blocks, at 10 to 19 pixels per call.
		moveX = Math.abs(random.nextInt()) % 10 + 10;
		moveY = (random.nextInt() % 10);
		moveRot = 20;

		blockTraceAni = new AnimatedSprite(x, y, 128, 51, trace);
		float tempAngle = (float) Math.atan(1.0f * moveY / moveX);
		blockTraceAni.setRotation(MathUtils.radToDeg(tempAngle));
		blockTraceAni.setCurrentTileIndex(0);
		blockTraceAni.setVisible(false);

		score = wb.wMap.getBlockText();
		score.setText("5000");
		score.setVisible(false);

	}

	/**
	 * For blocks only. Layer Garbage holds the game objects and layer Last holds score text. applyAniScene
	 * is the pig equivalent, because pmSprite and blockSmokeAni are null for pigs.
	 */
	public void applySpriteScene(Scene scene) {
		scene.getChild(SLayer.Garbage).attachChild(pmSprite);
		blockTraceAni.setVisible(false);
		scene.getChild(SLayer.Garbage).attachChild(blockTraceAni);
		scene.getChild(SLayer.Garbage).attachChild(blockSmokeAni);
		scene.getChild(SLayer.Last).attachChild(score);

	}

	/**
	 * Pig counterpart of applySpriteScene; there is no smoke sprite to attach.
	 */
	public void applyAniScene(Scene scene) {
		scene.getChild(SLayer.Garbage).attachChild(pigRect);
		blockTraceAni.setVisible(false);
		scene.getChild(SLayer.Garbage).attachChild(blockTraceAni);
		scene.getChild(SLayer.Last).attachChild(score);
	}

	/**
	 * Returns true only on the call that finished removing this object, after which the caller
	 * must stop using it because its sprites are null. While a connector still exists, the call
	 * freezes the sprite where the body left it, destroys the body and awards score. Every later
	 * call advances one frame of the removal sequence and returns false until that sequence ends.
	 */
	public boolean removePhysics(WolfTheBlowActivity main, int worldWidth,
			int worldHeight) {
		if (kinds == 100) {
			PhysicsConnector facePhysicsConnector = main.getWorld()
					.getPhysicsConnectorManager()
					.findPhysicsConnectorByShape(pigRect);
			if (facePhysicsConnector != null) {
				main.getWorld().unregisterPhysicsConnector(
						facePhysicsConnector);
				main.getWorld().destroyBody(facePhysicsConnector.getBody());
				float tempx = pigRect.getX();
				float tempy = pigRect.getY();
				blockTraceAni.setPosition(tempx, tempy);
				// The sprite is re-attached to layer Garbage and its position is restored. This keeps it
				// visible at the same spot after the connector stops driving it.
				pigRect.getParent().detachChild(pigRect);
				main.getScene().getChild(SLayer.Garbage).attachChild(pigRect);
				pigRect.setPosition(tempx, tempy);

				// The score text starts 50 pixels left of the pig and rises from there.
				scoreX = tempx - 50;
				scoreY = tempy;
				main.sound.playSound(17);
				if (isCircleContact)
					main.wBack.addScore(5000);
				else
					main.wBack.addScore(5000);

				main.vibrate(300);
			} else {

				// Circle contact: the pig flies along moveX and moveY, turning 20 degrees per
				// call, until it passes 100 pixels beyond the world's right edge or leaves the 0
				// to 1124 vertical band.
				if (isCircleContact) {
					if (scoreAni < 10) {
						score.setVisible(true);
						score.setPosition(scoreX, scoreY);
						// The text fades in tenths and rises one pixel per call; at scoreAni 3 the
						// alpha is 0.7, and from call 10 on it is hidden.
						score.setAlpha(1 - 0.1f * scoreAni);
						scoreY--;
						scoreAni++;
					} else
						score.setVisible(false);
					aSprite.setVisible(false);
					as_pigFly.setVisible(true);
					pigRect.setPosition(pigRect.getX() + moveX,
							pigRect.getY() + moveY);
					pigRect.setRotation(pigRect.getRotation() + moveRot);
					// The trace is hidden once it reaches tile 3.
					if (blockTraceAni.getCurrentTileIndex() == 3) {
						blockTraceAni.setVisible(false);
					}

					if (pigRect.getX() > (worldWidth + 100)
							|| pigRect.getY() < 0
							|| pigRect.getY() > 1124) {
						removeTrace();
						removeBody(main);

						return true;
					}
				} else {
					if (scoreAni < 10) {
						score.setVisible(true);
						score.setPosition(scoreX, scoreY);
						score.setAlpha(1 - 0.1f * scoreAni);
						scoreY--;
						scoreAni++;
					} else
						score.setVisible(false);
					int mody = 0;

					// ani grows by 2 per call while below 5, so the pig rises 10 pixels on each of
					// the first three calls (ani 0, 2, 4). It then holds still while ani runs from
					// 6 to 29, and from 30 on it drops 15 pixels per call until its y passes 1124.
					if (ani < 5) {
						mody = -10;
						ani++;
					} else if (ani >= 30) {
						mody = 15;
					}
					ani++;

					aSprite.setVisible(false);
					as_pigFly.setVisible(true);
					pigRect.setPosition(pigRect.getX(), pigRect.getY() + mody);

					blockTraceAni.setVisible(false);

					// Rotation is reset so the falling pig stays upright.
					pigRect.setRotation(0);
					if (pigRect.getY() > 1124) {
						removeTrace();
						removeBody(main);

						return true;
					}
				}
			}
		} else {
			PhysicsConnector facePhysicsConnector = main.getWorld()
					.getPhysicsConnectorManager()
					.findPhysicsConnectorByShape(pmSprite);
			// Block path: the same body release as for pigs, with the smoke moved to the block's
			// last position.
			if (facePhysicsConnector != null) {
				main.getWorld().unregisterPhysicsConnector(
						facePhysicsConnector);
				main.getWorld().destroyBody(facePhysicsConnector.getBody());
				float tempx = pmSprite.getX();
				float tempy = pmSprite.getY();
				blockTraceAni.setPosition(tempx, tempy);
				blockSmokeAni.setPosition(tempx, tempy);
				pmSprite.getParent().detachChild(pmSprite);
				main.getScene().getChild(SLayer.Garbage).attachChild(pmSprite);
				pmSprite.setPosition(tempx, tempy);

				scoreX = tempx;
				scoreY = tempy;
				if (isCircleContact) {
					main.sound.playSound(7);
					main.wBack.addScore(500);

				} else {
					// The sound id is derived from the block's image number.
					main.sound.playSound(imgNumber + 8);
					// The score is area divided by 50; a 100x20 block gives 40.
					int blockscore = (int) (pmSprite.getWidth()
							* pmSprite.getHeight() / 50);
					main.wBack.addScore(blockscore);
					score.setText(String.valueOf(blockscore));
				}
			} else {

				if (isCircleContact) {
					if (scoreAni < 10) {
						score.setVisible(true);
						score.setPosition(scoreX, scoreY);
						score.setAlpha(1 - 0.1f * scoreAni);
						scoreY--;
						scoreAni++;
					} else
						score.setVisible(false);
					pmSprite.setPosition(pmSprite.getX() + moveX,
							pmSprite.getY() + moveY);
					pmSprite.setRotation(pmSprite.getRotation() + moveRot);
					// The trace stays visible only while its one-shot animation from
					// animateBlockTrace is still running.
					if (!blockTraceAni.isAnimationRunning()) {
						blockTraceAni.setVisible(false);
					}

					if (pmSprite.getX() > (worldWidth + 100)
							|| pmSprite.getY() < 0
							|| pmSprite.getY() > 1124) {
						removeTrace();
						removeBody(main);

						return true;
					}
				} else {
					if (scoreAni < 10) {
						score.setVisible(true);
						score.setPosition(scoreX, scoreY);
						score.setAlpha(1 - 0.1f * scoreAni);
						scoreY--;
						scoreAni++;
					} else
						score.setVisible(false);
					// smokeIndex advances every third call, so it reaches 1 on call 3 and 5 on
					// call 15, which is the call that removes the block.
					smokeAni++;
					if (smokeAni == 3) {
						smokeAni = 0;
						smokeIndex++;
					}
					blockSmokeAni.setVisible(true);
					if (smokeIndex <= 4) {
						// The block fades in quarters, from alpha 1 at index 0 to 0 at index 4.
						pmSprite.setAlpha(1 - smokeIndex * 0.25f);
					}
					if (smokeIndex < 4) {
						blockSmokeAni.setCurrentTileIndex(smokeIndex);
					} else if (smokeIndex == 4) {
						// On the last step the smoke holds tile 3 and fades to 1, 0.8, then 0.6 as
						// smokeAni counts 0, 1, 2.
						blockSmokeAni.setCurrentTileIndex(3);
						blockSmokeAni.setAlpha(1 - smokeAni * 0.2f);
					} else if (smokeIndex > 4) {
						blockSmokeAni.setVisible(false);
						pmSprite.setVisible(false);
						removeTrace();
						removeBody(main);

						return true;
					}
				}
			}

		}
		return false;
	}

	/**
	 * Destroys any body still attached, then detaches each sprite, unloads its buffers and nulls
	 * the field. For pigs the children go first because each detach goes through the sprite's
	 * parent.
	 */
	public void removeBody(WolfTheBlowActivity main) {
		if (kinds == 100) {
			PhysicsConnector facePhysicsConnector = main.getWorld()
					.getPhysicsConnectorManager()
					.findPhysicsConnectorByShape(pigRect);
			if (facePhysicsConnector != null) {
				main.getWorld().unregisterPhysicsConnector(
						facePhysicsConnector);
				main.getWorld().destroyBody(facePhysicsConnector.getBody());
			}

			if (aSprite.isAnimationRunning())
				aSprite.stopAnimation();
			main.getScene().unregisterTouchArea(aSprite);
			aSprite.getParent().detachChild(aSprite);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					aSprite.getVertexBuffer());
			aSprite.clearEntityModifiers();
			aSprite.clearUpdateHandlers();
			aSprite = null;

			if (as_pigFly.isAnimationRunning())
				as_pigFly.stopAnimation();
			main.getScene().unregisterTouchArea(as_pigFly);
			as_pigFly.getParent().detachChild(as_pigFly);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					as_pigFly.getVertexBuffer());
			as_pigFly.clearEntityModifiers();
			as_pigFly.clearUpdateHandlers();
			as_pigFly = null;

			main.getScene().unregisterTouchArea(ts_pigDamage);
			ts_pigDamage.getParent().detachChild(ts_pigDamage);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					ts_pigDamage.getTextureRegion().getTextureBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					ts_pigDamage.getVertexBuffer());
			ts_pigDamage.clearEntityModifiers();
			ts_pigDamage.clearUpdateHandlers();
			ts_pigDamage = null;

			main.getScene().unregisterTouchArea(pigRect);
			pigRect.getParent().detachChild(pigRect);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					pigRect.getTextureRegion().getTextureBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					pigRect.getVertexBuffer());
			pigRect.clearEntityModifiers();
			pigRect.clearUpdateHandlers();
			pigRect = null;

		} else {

			PhysicsConnector facePhysicsConnector = main.getWorld()
					.getPhysicsConnectorManager()
					.findPhysicsConnectorByShape(pmSprite);
			if (facePhysicsConnector != null) {
				main.getWorld().unregisterPhysicsConnector(
						facePhysicsConnector);
				main.getWorld().destroyBody(facePhysicsConnector.getBody());
			}

			main.getScene().unregisterTouchArea(pmSprite);
			pmSprite.getParent().detachChild(pmSprite);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					pmSprite.getVertexBuffer());
			pmSprite.clearEntityModifiers();
			pmSprite.clearUpdateHandlers();
			pmSprite = null;
		}
	}

	/**
	 * Each part is checked for null, so this is safe to repeat and also handles pigs, which never
	 * create blockSmokeAni.
	 */
	public void removeTrace() {
		if (blockTraceAni != null) {
			if (blockTraceAni.isAnimationRunning())
				blockTraceAni.stopAnimation();
			blockTraceAni.getParent().detachChild(blockTraceAni);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					blockTraceAni.getVertexBuffer());
			blockTraceAni.clearEntityModifiers();
			blockTraceAni.clearUpdateHandlers();
			blockTraceAni = null;
		}
		if (blockSmokeAni != null) {
			blockSmokeAni.getParent().detachChild(blockSmokeAni);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					blockSmokeAni.getVertexBuffer());
			blockSmokeAni.clearEntityModifiers();
			blockSmokeAni.clearUpdateHandlers();
			blockSmokeAni = null;
		}
		if (score != null) {
			score.getParent().detachChild(score);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					score.getVertexBuffer());
			score = null;
		}

	}

	/**
	 * Returns null once removePhysics or removeBody has unregistered the connector.
	 */
	public Body getBody(PhysicsWorld world) {
		PhysicsConnector facePhysicsConnector;
		if (kinds == 100) {
			facePhysicsConnector = world.getPhysicsConnectorManager()
					.findPhysicsConnectorByShape(pigRect);
		} else {
			facePhysicsConnector = world.getPhysicsConnectorManager()
					.findPhysicsConnectorByShape(pmSprite);
		}

		return facePhysicsConnector == null ? null : facePhysicsConnector
				.getBody();
	}

	public int getKinds() {
		return kinds;
	}

	/**
	 * Restarts the trace from tile 0 at 100 ms per frame without looping, so the animation ends,
	 * which the circle-block path in removePhysics detects.
	 */
	public void animateBlockTrace() {
		this.blockTraceAni.setVisible(true);
		blockTraceAni.setCurrentTileIndex(0);
		this.blockTraceAni.animate(100, false);
	}

	public void invisibleBlockTrace() {
		blockTraceAni.setVisible(false);
	}

	/**
	 * Damage overlay by strength: 5 or more shows tile 0, 3 to 4 hides it, and 1 to 2 shows tile
	 * 1. At 0 or below the overlay is left as it was.
	 */
	public static void pigImageUpdate(BBody bbody) {
		if (bbody.blockStr >= 5) {
			bbody.ts_pigDamage.setCurrentTileIndex(0);
			bbody.ts_pigDamage.setVisible(true);
		} else if (bbody.blockStr >= 3) {
			bbody.ts_pigDamage.setVisible(false);
		} else if (bbody.blockStr >= 1) {
			bbody.ts_pigDamage.setCurrentTileIndex(1);
			bbody.ts_pigDamage.setVisible(true);
		}

	}

	/**
	 * The modulo maps any non-negative frame onto the three physics tiles; for example, frame 7
	 * selects tile 1.
	 */
	public static void setPigRectIndex(BBody bBody, int frame) {
		bBody.pigRect.setCurrentTileIndex(frame % 3);
	}
}
