/*
 * Plays stages 1 and 2 through Play's scripted touches and checks the outcomes. A charged blow
 * flies, breaks blocks and scores; wolves can be swapped; the camera can be pinched and dragged.
 * The tests also cover the pause panel's three buttons, clear and fail results with what they
 * save, and sound effects and music following the sound switch. clearStage1 and overBlow are the
 * shared move sequences the tests build on.
 */
package com.elrenix.RevengeWolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class StageTest {
	/** From stage 1's ready wolf: the big-wind wolf swapped in and blown low at the tower knocks the pig out. */
	static void clearStage1(Play p) {
		// Drags the waiting wolf to the ready spot and dismisses the prompt at 629 358; then
		// charges for 52 frames and releases low, and 720 frames let the blow and the result
		// finish.
		p.steps("down 330 385", "move 380 330", "move 416 300", "up 416 300", "wait 3", "tap 629 358", "wait 5");
		p.steps("down 312 228", "wait 52", "move 275 312", "up 275 312", "wait 720");
	}

	static void overBlow(Play p) {
		// Holding for 80 frames without moving overblows and spends a wolf; if the game then waits
		// in gameState 5, the tap dismisses that so the next wolf is ready.
		p.steps("down 312 228", "wait 80", "up 312 228", "wait 120");
		if(p.game.get().gameState == 5)
			p.steps("tap 629 358", "wait 5");
	}

	@Test
	public void aBlowFliesBreaksBlocksAndScoresAndOverBlowingSpendsTheWolf() {
		Play p = Play.atStage1();
		WolfTheBlowActivity g = p.game.get();
		p.steps("down 312 228", "wait 44");
		// 44 frames of holding charge the power past 500 and set powerUp.
		assertTrue(g.powerUp && g.power > 500);
		p.steps("move 312 363", "up 312 363");
		// gameState 30 is the blow in flight after release.
		assertEquals(30, g.gameState);
		float x = g.circleFace.getX();
		p.steps("wait 30");
		// The wind moves right by more than 200 px in 30 frames.
		assertTrue(g.circleFace.getX() > x + 200);
		p.steps("wait 570");
		assertTrue(g.currentScore > 0);
		assertEquals(1, g.bulletCount);
		// One wolf is used, and the ready slot now holds charNum 3.
		assertEquals(3, g.wc[0].charNum);
		p.steps("tap 629 358", "wait 5", "down 312 228", "wait 80");
		// Holding for 80 frames reaches gameState 20, and releasing there still costs a wolf, so
		// bulletCount becomes 2.
		assertEquals(20, g.gameState);
		p.steps("up 312 228", "wait 90");
		assertEquals(2, g.bulletCount);
	}

	@Test
	public void aWaitingWolfDroppedOnTheReadySpotSwapsInAndTheCameraZoomsAndScrolls() {
		Play p = Play.atStage1();
		WolfTheBlowActivity g = p.game.get();
		p.steps("down 330 385", "move 380 330", "move 416 300", "up 416 300", "wait 3", "tap 629 358", "wait 5");
		assertEquals(3, g.wc[0].charNum);
		assertEquals(1, g.wc[1].charNum);
		p.steps("pinch 600 200 300 150", "wait 2");
		// After the pinch from a 300 px to a 150 px gap, the zoom ends near 0.55.
		assertEquals(0.55f, g.camera.getZoomFactor(), 0.05f);
		float minX = g.camera.getMinX();
		p.steps("down 700 200", "move 600 200", "move 500 200", "move 400 200", "up 400 200", "wait 2");
		// A 300 px drag leftward must move the camera's left edge by more than 300.
		assertTrue(g.camera.getMinX() > minX + 300);
	}

	@Test
	public void anUnloadedWaitingWolfNoLongerTakesTouches() {
		Play p = Play.atStage1();
		WChar1 wolf = p.game.get().wc[1];
		wolf.mask_unLoadChar();
		p.steps("down 330 385", "wait 2");
		// After mask_unLoadChar, touching where the waiting wolf stood leaves its animation scale
		// at 1.
		assertEquals(1f, wolf.charNormalAni.getScaleX(), 0f);
	}

	@Test
	public void thePausePanelResumesRestartsTheStageOrReturnsToTheStageList() {
		Play p = Play.atStage1();
		WolfTheBlowActivity g = p.game.get();
		// One overblow spends a wolf, so the restart below can be seen to reset bulletCount.
		overBlow(p);
		assertEquals(1, g.bulletCount);
		// The tap at 30 30 opens pause as gameState 60; 538 265 resumes, 401 265 restarts with
		// bulletCount 0, and 264 265 leaves for the stage list.
		p.steps("tap 30 30", "wait 5");
		assertEquals(60, g.gameState);
		assertTrue(g.wResult.base_pause.isVisible());
		p.steps("tap 538 265", "wait 5");
		assertEquals(10, g.gameState);
		assertFalse(g.wResult.base_pause.isVisible());
		p.steps("tap 30 30", "wait 5", "tap 401 265", "wait 150");
		assertEquals(10, g.gameState);
		assertEquals(0, g.bulletCount);
		p.steps("tap 30 30", "wait 5", "tap 264 265", "wait 60");
		assertEquals(g.SelectStage, g.state);
	}

	@Test
	public void aClearEarnsAMedalAndOpensTheNextStageAndSpentWolvesWithPigsLeftFail() {
		Play p = Play.atStage1();
		WolfTheBlowActivity g = p.game.get();
		clearStage1(p);
		assertEquals(50, g.gameState);
		assertTrue(g.wResult.sp_stageClear.isVisible());
		// The tile index is zero-based: tile 2 means medal 3, matching the saved medal.
		assertEquals(3, g.wResult.sp_resultMedal.getCurrentTileIndex() + 1);
		assertEquals(g.currentScore, g.wSave.stageScore[0]);
		assertEquals(3, g.wSave.stageMedal[0]);
		assertEquals(1, g.wSave.stageClear[1]);
		p.steps("tap 534 347", "wait 150");
		assertEquals(1, g.getStage());
		// Three overblows leave no wolves while pigs still stand, and the stage fails.
		for(int i = 0; i < 3; i++)
			overBlow(p);
		assertEquals(50, g.gameState);
		assertFalse(g.wResult.isClear);
		assertTrue(g.wResult.base_stageFail.isVisible());
		assertEquals(0, g.wSave.stageClear[2]);
	}

	@Test
	public void aClearsScoreAndMedalAreReadBackAfterARelaunch() {
		Play p = Play.atStage1();
		clearStage1(p);
		int score = p.game.get().currentScore;
		// After the relaunch, the new activity's save holds the score, the medal and the opened
		// next stage.
		p.steps("relaunch", "wait 5");
		WolfTheBlowActivity g = p.game.get();
		assertEquals(score, g.wSave.stageScore[0]);
		assertEquals(3, g.wSave.stageMedal[0]);
		assertEquals(1, g.wSave.stageClear[1]);
		// The second stage slot, refused on a fresh save in MenuTest, now starts stage index 1.
		p.steps("wait 400", "tap 400 240", "wait 60", "tap 400 120", "wait 60", "tap 88 270", "wait 60", "tap 249 199", "wait 60");
		assertEquals(g.MainGame, g.state);
		assertEquals(1, g.getStage());
	}

	static ShadowSoundPool pool(WolfTheBlowActivity g) throws Exception {
		// Robolectric's shadow of the game's private SoundPool, found through Play.pool.
		return shadowOf(Play.pool(g));
	}

	@Test
	public void effectsAndMusicPlayWhileSoundIsOnAndNothingWhileItIsOff() throws Exception {
		Play p = Play.atTitle();
		WolfTheBlowActivity g = p.game.get();
		assertTrue(g.sound.player.isPlaying());
		p.steps("tap 400 240", "wait 60");
		// Entering the main menu plays the scene change effect.
		assertTrue(pool(g).wasResourcePlayed(R.raw.sound_changescene));
		p.menuToStage1();
		p.steps("wait 150", "tap 629 358", "wait 5");
		clearStage1(p);
		assertTrue(pool(g).wasResourcePlayed(R.raw.sound_wind2));
		assertEquals(30, g.sound.cur_playSound);
		assertTrue(g.sound.player.isPlaying());

		// Leaves the result for the menus, backs out twice and turns sound off.
		p.steps("tap 274 347", "wait 60", "tap 763 42", "wait 60", "tap 763 42", "wait 60", "tap 270 225", "wait 5");
		assertFalse(g.soundOnOff);
		// Forgets earlier playbacks, so the check below sees only what happened with sound off.
		pool(g).clearPlayed();
		p.menuToStage1();
		p.steps("wait 150");
		for(int i = 0; i < 3; i++)
			overBlow(p);
		assertEquals(50, g.gameState);
		// Every static field of R.raw is a resource id, and none of them may have played through
		// the pool.
		for(Field raw : R.raw.class.getFields())
			if(Modifier.isStatic(raw.getModifiers()))
				assertFalse(raw.getName(), pool(g).wasResourcePlayed(raw.getInt(null)));
		// With sound off, no music player exists.
		assertNull(g.sound.player);
	}
}
