/*
 * Launches the game on a prepared device and steps it one frame at a time, counting frames per
 * state until the title appears. It then checks that the white screen and each logo were shown and
 * that the title music plays.
 */
package com.elrenix.RevengeWolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void logosLeadToTheTitleWithItsMusic() {
		Play.device();
		Play p = new Play();
		p.launch();
		WolfTheBlowActivity g = p.game.get();
		assertEquals("Please wait...", g.load.getText().toString());
		// Indexed by state number, so a state of 100 or more would throw here.
		int[] seen = new int[100];
		// Stops at most after 400 frames, or as soon as the title is reached, so the counts cover
		// only the states before it.
		for(int i = 0; i < 400 && g.state != g.Title; i++) {
			seen[g.state]++;
			p.idle(1);
		}
		assertTrue(seen[g.WhiteBack] > 0 && seen[g.Logo] > 30 && seen[g.Logo1] > 30 && seen[g.Logo2] > 30);
		assertEquals(g.Title, g.state);
		p.idle(2);
		assertEquals(29, g.sound.cur_playSound);
		assertTrue(g.sound.player.isPlaying());
		assertTrue(g.rTitle.sp_pressTouch.isVisible());
	}
}
