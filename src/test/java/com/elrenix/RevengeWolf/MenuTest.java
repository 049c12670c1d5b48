/*
 * Drives the menus with scripted taps and waits through Play, starting each test from a fresh save
 * at the title, and checks which state the game lands in after each step. The tests cover the quit
 * prompts, the sound and vibration switches and how they survive a relaunch, locked and open
 * areas, and entering stage 1 through its story pages.
 */
package com.elrenix.RevengeWolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import host.ExitTrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void titleOpensTheMenuAndBackAsksToQuit() {
		Play p = Play.atTitle();
		WolfTheBlowActivity g = p.game.get();
		p.steps("back", "wait 5");
		assertEquals(g.GameQuitTitle, g.state);
		p.steps("tap 500 245", "wait 5");
		assertEquals(g.Title, g.state);
		p.steps("tap 400 240", "wait 60");
		assertEquals(g.MainMenu, g.state);
		assertEquals(1, g.sound.cur_playSound);
		p.steps("tap 768 450", "wait 10");
		assertEquals(g.GameQuit, g.state);
		// The quit tap is expected to come out of the step as ExitTrap.Exit while this manager is
		// installed; the finally removes it so later tests run without it.
		System.setSecurityManager(new ExitTrap());
		try {
			p.steps("tap 280 245");
			// Reached only if the tap returned normally, which means the game did not try to exit.
			fail("the app did not end");
		} catch(ExitTrap.Exit e) {
			assertTrue(g.isFinishing());
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void menuSettingsAreSavedAndReadBackAtTheNextLaunch() {
		Play p = Play.atTitle();
		WolfTheBlowActivity g = p.game.get();
		// Opens the main menu, then the first settings button turns sound off, which also leaves
		// the game with no music player.
		p.steps("tap 400 240", "wait 60", "tap 270 225", "wait 5");
		assertFalse(g.soundOnOff);
		assertNull(g.sound.player);
		p.steps("tap 400 225", "wait 5");
		assertFalse(g.vibrationOnOff);
		// With vibration off, the shadow vibrator has recorded no duration.
		assertEquals(0, shadowOf(g.vibrator).getMilliseconds());
		p.steps("tap 530 225", "wait 10");
		assertEquals(g.Info, g.state);
		p.steps("tap 768 450", "wait 10");
		assertEquals(g.MainMenu, g.state);
		// A relaunch destroys the activity and builds a new one, so g must be fetched again; 400
		// frames bring the new instance to its title.
		p.steps("relaunch", "wait 400");
		g = p.game.get();
		assertFalse(g.soundOnOff);
		assertFalse(g.vibrationOnOff);
		// Sound off must survive the relaunch: either no player exists or it is silent.
		assertFalse(g.sound.player != null && g.sound.player.isPlaying());
		p.steps("tap 400 240", "wait 60", "tap 270 225", "wait 5", "tap 400 225", "wait 5");
		assertTrue(g.soundOnOff && g.sound.player.isPlaying());
		// Turning vibration back on leaves a 300 ms vibration on the shadow vibrator.
		assertEquals(300, shadowOf(g.vibrator).getMilliseconds());
		p.steps("relaunch", "wait 400");
		// Fetched fresh because the relaunch replaced the activity.
		assertTrue(p.game.get().soundOnOff && p.game.get().vibrationOnOff);
	}

	@Test
	public void areasOpenWithTheirFirstStageAndLockedOnesOfferThePurchase() {
		Play p = Play.atTitle();
		WolfTheBlowActivity g = p.game.get();
		p.steps("tap 400 240", "wait 60", "tap 400 120", "wait 60");
		assertEquals(g.SelectArea, g.state);
		p.steps("tap 243 270", "wait 5");
		assertEquals(g.SelectArea, g.state);
		p.steps("tap 398 270", "wait 5");
		// This area shows the PartPop purchase offer instead, and the next tap closes it back to
		// the area list.
		assertEquals(g.PartPop, g.state);
		p.steps("tap 480 305", "wait 5");
		assertEquals(g.SelectArea, g.state);
		// Marking stage index 10 cleared opens the area that the earlier tap at 243 270 could not
		// enter; the game then reports it as area 1.
		g.wSave.stageClear[10] = 1;
		p.steps("tap 243 270", "wait 60");
		assertEquals(g.SelectStage, g.state);
		assertEquals(1, g.getAreaNumber());
		// The same corner button backs out twice: from the stage list to the area list, then to
		// the main menu.
		p.steps("tap 763 42", "wait 60", "tap 763 42", "wait 60");
		assertEquals(g.MainMenu, g.state);
	}

	@Test
	public void onlyOpenStagesStartAndTheFirstTellsItsStory() {
		Play p = Play.atTitle();
		WolfTheBlowActivity g = p.game.get();
		p.steps("tap 400 240", "wait 60", "tap 400 120", "wait 60", "tap 88 270", "wait 60");
		assertEquals(g.SelectStage, g.state);
		// The second stage slot is not open on a fresh save, so the tap leaves the stage list in
		// place.
		p.steps("tap 249 199", "wait 5");
		assertEquals(g.SelectStage, g.state);
		p.steps("tap 763 42", "wait 60");
		assertEquals(g.SelectArea, g.state);
		p.steps("tap 88 270", "wait 60", "tap 99 199", "wait 10");
		assertEquals(g.Story, g.state);
		// Three page turns stay in the story; the fourth, below, starts the stage.
		for(int page = 0; page < 3; page++) {
			p.steps("tap 765 445", "wait 5");
			assertEquals(g.Story, g.state);
		}
		p.steps("tap 765 445", "wait 60");
		assertEquals(g.MainGame, g.state);
		// Stage numbers are zero-based, so the first stage is 0, and it sets up three wolves.
		assertEquals(0, g.getStage());
		assertEquals(3, g.wMap.wolfCount);
	}
}
