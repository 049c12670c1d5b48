package com.elrenix.RevengeWolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	static int bodies(WolfTheBlowActivity g) {
		int n = 0;
		for(Body b : g.getWorld().getBodies())
			n++;
		return n;
	}

	@Test
	public void savedProgressAndSettingsAreReadBackAndOpenLaterAreas() {
		WolfTheBlowActivity g = Play.atTitle().game.get();
		assertEquals(1, g.wSave.stageClear[0]);
		assertEquals(0, g.wSave.stageClear[1]);
		assertTrue(g.soundOnOff && g.vibrationOnOff);
		assertEquals(20, g.maxStage);
		g.wSave.updateData(5, 1234, 1, 2);
		g.wSave.openNextStage(10, 1);
		g.wSave.openNextStage(20, 1);
		g.wSave.updateConfig(0, 1);
		WSave read = new WSave(g);
		assertEquals(1234, read.stageScore[5]);
		assertEquals(2, read.stageMedal[5]);
		assertEquals(1, read.stageClear[20]);
		assertFalse(g.soundOnOff);
		assertTrue(g.vibrationOnOff);
		assertEquals(30, g.maxStage);
		g.getSharedPreferences("wolftheblow", 0).edit().putBoolean("pay", true).commit();
		new WSave(g);
		assertEquals(50, g.maxStage);
	}

	@Test
	public void medalsNeedAScoreAboveTheirThresholdAndHarderBlocksABlowFaster() {
		Map1 map = Play.atTitle().game.get().wMap;
		assertEquals(3, map.getMedalGrade(Map1.medalGradeScore[0] + 1, 0));
		assertEquals(2, map.getMedalGrade(Map1.medalGradeScore[0], 0));
		assertEquals(1, map.getMedalGrade(Map1.medalGradeScore[1], 0));
		assertEquals(3, map.getMedalGrade(Map1.medalGradeScore[98] + 1, 49));
		assertEquals(100, Map1.medalGradeScore.length);
		assertEquals(3.8f, Map1.getDistroyVelocity(0), 1e-5);
		assertEquals(7.6f, Map1.getDistroyVelocity(7), 1e-5);
	}

	@Test
	public void everyStageLoadsItsWallsAndBlocksIntoTheWorldAndUnloads() {
		WolfTheBlowActivity g = Play.atTitle().game.get();
		int empty = bodies(g);
		boolean[] wallKinds = new boolean[3];
		boolean rock = false;
		for(int stage = 0; stage < 50; stage++) {
			g.wMap.loadMap(stage);
			BBody[] blocks = g.wMap.getBBodies();
			int pigs = 0;
			for(BBody b : blocks) {
				pigs += b.getKinds() == 100 ? 1 : 0;
				rock |= b.getKinds() == 10;
			}
			int walls = g.wMap.wShape == null ? 0 : g.wMap.wShape.length;
			for(int i = 0; i < walls; i++)
				wallKinds[!(g.wMap.wShape[i] instanceof Sprite) ? 0 : ((Sprite) g.wMap.wShape[i]).getTextureRegion() == g.wMap.triangleRegion ? 1 : 2] = true;
			assertTrue("stage " + (stage + 1), pigs > 0);
			assertEquals("stage " + (stage + 1), empty + blocks.length + walls, bodies(g));
			g.bBody = blocks;
			g.wMap.unLoadMap();
			assertEquals(empty, bodies(g));
		}
		assertTrue(wallKinds[0] && wallKinds[1] && wallKinds[2] && rock);
	}
}
