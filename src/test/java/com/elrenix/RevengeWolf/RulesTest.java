/*
 * Checks the game's rules against a launched activity: what the save stores and reads back, stage
 * limits, medal thresholds and break speeds, how beginContact decides what breaks, and how stages
 * load and unload. Helper methods build extra blocks and pigs with a chosen image, strength and
 * speed, add them to the scene and to g.bBody, and hand their contacts to beginContact. Each
 * contact test runs with the bodies in both orders, so the result must not depend on which one is
 * A.
 */
package com.elrenix.RevengeWolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static com.badlogic.gdx.physics.box2d.Contacts.between;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the game's jobs rest on: storage, medals and break speeds, contacts, clear and fail, stage tables. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * The activity under test, set by each test before the helpers use it.
	 */
	WolfTheBlowActivity g;

	@Test
	public void aFreshSaveOpensStageOneWithSoundOnAndKeepsWhatIsWritten() {
		g = Play.atTitle().game.get();
		WSave save = g.wSave;
		for(int stage = 0; stage < 50; stage++) {
			// A fresh save opens only stage 0, and every score and medal is 0.
			assertEquals(stage == 0 ? 1 : 0, save.stageClear[stage]);
			assertEquals(0, save.stageScore[stage] + save.stageMedal[stage]);
		}
		assertTrue(g.soundOnOff && g.vibrationOnOff);
		// Stores score 1234 and medal 2 for stage 3 and marks it 1, as read back below.
		save.updateData(3, 1234, 1, 2);
		save.openNextStage(4, 1);
		save.updateConfig(0, 1);
		// A second WSave over the same activity must see what the first one wrote.
		WSave back = new WSave(g);
		assertEquals(1234, back.stageScore[3]);
		assertEquals(1, back.stageClear[3]);
		assertEquals(2, back.stageMedal[3]);
		assertEquals(1, back.stageClear[4]);
		assertEquals(0, back.stageClear[5]);
		// updateConfig(0, 1) turns sound off and keeps vibration on, and the game's flags change
		// at once.
		assertFalse(g.soundOnOff);
		assertTrue(g.vibrationOnOff);
	}

	@Test
	public void maxStageIsTwentyUntilLaterAreasOpenAndFiftyOncePaid() {
		g = Play.atTitle().game.get();
		// A fresh, unpaid save allows 20 stages.
		assertEquals(20, g.maxStage);
		g.wSave.openNextStage(10, 1);
		g.wSave.openNextStage(20, 1);
		// Building a WSave recomputes g.maxStage: with stages 10 and 20 opened, it rises to 30.
		new WSave(g);
		assertEquals(30, g.maxStage);
		// The pay flag lives in the wolftheblow shared preferences; once it is set, the limit is
		// 50.
		g.getSharedPreferences("wolftheblow", 0).edit().putBoolean("pay", true).commit();
		new WSave(g);
		assertEquals(50, g.maxStage);
	}

	@Test
	public void medalsNeedAScoreAboveTheStageThresholdsAndBreakSpeedsFollowStrength() {
		Map1 map = Play.atTitle().game.get().wMap;
		// Two thresholds for each of the 50 stages, the first of each pair the higher.
		assertEquals(100, Map1.medalGradeScore.length);
		for(int stage = 0; stage < 50; stage++)
			assertTrue(Map1.medalGradeScore[2 * stage] > Map1.medalGradeScore[2 * stage + 1]);
		// Rows are score, stage, expected medal: stage 0 gives 3 at 24069 but 2 at 24068, and 2 at
		// 21395 but 1 at 21394; stage 49 is checked the same way.
		int[][] scoreStageMedal = {{24069, 0, 3}, {24068, 0, 2}, {21395, 0, 2}, {21394, 0, 1}, {57482, 49, 3}, {57481, 49, 2}, {51094, 49, 1}};
		for(int[] c : scoreStageMedal)
			assertEquals(Arrays.toString(c), c[2], map.getMedalGrade(c[0], c[1]));
		// Expected break speed for each block image 0 to 7, compared within 1e-5.
		float[] breakSpeed = {3.8f, 4.4f, 4.2f, 4.0f, 3.8f, 4.6f, 4.8f, 7.6f};
		for(int image = 0; image < breakSpeed.length; image++)
			assertEquals(breakSpeed[image], Map1.getDestroyVelocity(image), 1e-5f);
	}

	@Test
	public void theWindBreaksBlocksUntilItsContactCountIsSpent() {
		Play p = Play.atStage1();
		g = p.game.get();
		// Makes the wind circle that the contacts below are sent against.
		p.steps("down 312 228", "wait 44", "move 312 363", "up 312 363"); // the kind 1 wind: 6 contacts
		Body wind = g.getWindCircle();
		// Runs twice, with the wind as body A and then as body B and the count reset each time, so
		// both orders must act alike.
		for(boolean windFirst : new boolean[] {true, false}) {
			g.collideCount = 0;
			// Strengths 2, 4 and 1: each broken block adds its strength to collideCount rather
			// than 1, so the third block finds the count spent.
			BBody a = block(0, 2, 0), b = block(0, 4, 0), c = block(0, 1, 0);
			g.beginContact(windFirst ? between(wind, body(a)) : between(body(a), wind));
			assertTrue(a.isDestroy && a.isCircleContact);
			assertEquals(2, g.collideCount);
			g.beginContact(windFirst ? between(wind, body(b)) : between(body(b), wind));
			assertTrue(b.isDestroy);                  // 2 + 4 = 6: still within the count
			assertEquals(6, g.collideCount);
			g.beginContact(windFirst ? between(wind, body(c)) : between(body(c), wind));
			assertFalse(c.isDestroy);                 // the count is spent
			assertEquals(6, g.collideCount);
		}
		p.steps("wait 2");
		assertNull(g.circleFace);                 // and the wind is gone
	}

	@Test
	public void blocksBreakOnStaticBodiesFasterThanTheirBreakSpeedButRocksNever() {
		g = Play.atStage1().game.get();
		for(boolean groundFirst : new boolean[] {true, false}) {
			// All move at 8 m/s except strong and pig at 4.2; rock has kind 10.
			BBody fast = block(0, 1, 8), rock = block(0, 1, 8, 10), strong = block(5, 5, 4.2f), pig = pig(3, 4.2f);
			for(BBody b : new BBody[] {fast, rock, strong, pig})
				g.beginContact(groundFirst ? between(g.bGround, body(b)) : between(body(b), g.bGround));
			// Image 0 at 8 m/s is well past 3.8.
			assertTrue(fast.isDestroy);
			// Kind 10 stays whole even at 8 m/s.
			assertFalse(rock.isDestroy);
			assertFalse(strong.isDestroy);            // image 5 needs more than 4.6
			assertTrue(pig.isDestroy);                // a pig breaks above image 0's 3.8
		}
	}

	@Test
	public void aFastBlockOnARestingOneBreaksTheWeakerAndAPigLosesTwoStrength() {
		g = Play.atStage1().game.get();
		for(boolean movingFirst : new boolean[] {true, false}) {
			// {moving, resting}: a 6 m/s block of image 1 (strength 4, breaks above 4.4) or image 0 (1, 3.8)
			BBody[][] pairs = {
				{block(1, 4, 6), block(0, 1, 0)},
				{block(0, 1, 6), block(1, 4, 0)},
				{block(0, 1, 6), pig(5, 0)},
				{block(0, 1, 6), pig(2, 0)},
				{block(1, 4, 4), block(0, 1, 0)},     // too slow to break anything
				{block(1, 4, 6), block(0, 1, 1.5f)},  // the other one is not resting
				{pig(5, 6), block(0, 1, 0)},          // a pig (image 5, 4.6) falling on a weaker block
			};
			for(BBody[] pair : pairs)
				g.beginContact(movingFirst ? between(body(pair[0]), body(pair[1])) : between(body(pair[1]), body(pair[0])));
			// Per pair {moving broken, resting broken}: where something breaks it is the weaker
			// body, on either side, and pairs 4 and 5 break nothing.
			boolean[][] broken = {{false, true}, {true, false}, {true, false}, {true, false}, {false, false}, {false, false}, {false, true}};
			for(int i = 0; i < pairs.length; i++)
				assertTrue("pair " + i, Arrays.equals(broken[i], new boolean[] {pairs[i][0].isDestroy, pairs[i][1].isDestroy}));
			// A pig that survives is weakened instead: strength 5 drops to 3, while 2 drops only
			// to 1.
			assertEquals(3, pairs[2][1].blockStr);
			assertEquals(1, pairs[3][1].blockStr);
			assertEquals(3, pairs[6][0].blockStr);
		}
	}

	@Test
	public void noPigLeftWhileReadyClearsTheStageAndOpensTheNext() {
		Play p = Play.atStage1();
		g = p.game.get();
		// Marks every pig destroyed directly instead of knocking it out.
		for(BBody b : g.bBody)
			if(b.getKinds() == 100)
				b.isDestroy = true;
		p.steps("wait 5");
		assertEquals(10, g.gameState);            // the pig is still falling off
		p.steps("wait 60");
		// 50 is shared by clear and fail; isClear tells them apart.
		assertEquals(50, g.gameState);
		assertTrue(g.wResult.isClear);
		p.steps("wait 200");
		// Once the result has settled, a new WSave sees stage index 1 open.
		assertEquals(1, new WSave(g).stageClear[1]);
	}

	@Test
	public void everyStageLoadsItsWallsAndBlocksIntoTheWorldAndUnloadsThem() {
		g = Play.atTitle().game.get();
		Map1 map = g.wMap;
		Set<Integer> wallKinds = new TreeSet<Integer>();
		boolean rock = false;
		int before = bodies();
		// Loads all 50 stages in turn into one world; the body count must rise by walls plus
		// blocks and fall back after unLoadStage, so no stage leaves bodies behind.
		for(int stage = 0; stage < 50; stage++) {
			map.loadMap(stage);
			// Points g.bBody at this stage's blocks, which the count and checks below use.
			g.bBody = map.getBBodies();
			int walls = map.wBody == null ? 0 : map.wBody.length, pigs = 0;
			assertEquals("stage " + stage, before + walls + g.bBody.length, bodies());
			for(int i = 0; i < walls; i++) {
				assertEquals(BodyType.StaticBody, map.wBody[i].getType());
				Shape s = map.wShape[i];
				// Wall shapes come in three kinds: a Rectangle is 0, a Sprite with the triangle
				// region is 1, any other Sprite is 2; all three must occur across the stages.
				wallKinds.add(s instanceof Rectangle ? 0 : ((Sprite) s).getTextureRegion() == map.triangleRegion ? 1 : 2);
			}
			for(BBody b : g.bBody) {
				// Every block starts as a kinematic body.
				assertEquals(BodyType.KinematicBody, b.getBody(g.getWorld()).getType());
				rock |= b.getKinds() == 10;
				pigs += b.getKinds() == 100 ? 1 : 0;
			}
			assertTrue("stage " + stage + " has a pig", pigs > 0);
			// The map's wolf count equals the length of that stage's mapWolf row.
			assertEquals(Map1.mapWolf[stage].length, map.wolfCount);
			g.unLoadStage();
			assertEquals("stage " + stage, before, bodies());
		}
		assertEquals(new TreeSet<Integer>(Arrays.asList(0, 1, 2)), wallKinds);
		assertTrue(rock);
	}

	/** A 20 px block of the given image and strength (kind 0 box, 10 rock) moving down at the given speed (m/s). */
	BBody block(int image, int strength, float speed, int kind) {
		// Every block uses the map's rock region at the same spot; only image, strength, kind and
		// speed vary.
		return moving(add(new BBody(g, g.wMap.rockRegion, image, strength, 600, 900, 20, 20, 0, kind, g.wMap.blockTraceRegion, g.cmon.smokeRegion)), speed);
	}

	BBody block(int image, int strength, float speed) {
		return block(image, strength, speed, 0);
	}

	/** A pig of the given strength moving down at the given speed. */
	BBody pig(int strength, float speed) {
		// A pig uses image 3 and kind 100, and gets clones of the map's pigPhysics and pigDamage
		// rather than the map's own objects.
		return moving(add(new BBody(g, g.wMap.pigRegion, 3, strength, 700, 900, 74, 70, 0, 100, g.wMap.blockTraceRegion, g.wMap.pigFly, g.wMap.pigPhysics.clone(), g.wMap.pigDamage.clone())), speed);
	}

	BBody moving(BBody b, float speed) {
		// No frames pass between this and beginContact in these tests, so the speed set here is
		// the one the contact sees.
		body(b).setLinearVelocity(new Vector2(0, speed));
		return b;
	}

	Body body(BBody b) {
		return b.getBody(g.getWorld());
	}

	/** Puts the body on the stage: in the scene and among the game's bodies. */
	BBody add(BBody b) {
		// Pigs are attached as animated sprites, other bodies as plain sprites.
		if(b.getKinds() == 100)
			b.applyAniScene(g.getScene());
		else
			b.applySpriteScene(g.getScene());
		// Grows the array by one each time; g.bBody must already be non-null.
		g.bBody = Arrays.copyOf(g.bBody, g.bBody.length + 1);
		g.bBody[g.bBody.length - 1] = b;
		return b;
	}

	int bodies() {
		int n = 0;
		// Counts the world's bodies by walking them.
		for(Object body : g.getWorld().getBodies())
			n++;
		return n;
	}
}
