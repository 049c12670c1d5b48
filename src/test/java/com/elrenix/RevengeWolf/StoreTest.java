/*
 * Drives the game through Play with scripted steps (taps at screen points, waits, button presses,
 * pause and resume) and then checks the activity's fields. One test buys stages with IAPLib's
 * purchased flag off and then on. One checks the banner view during stage play and after leaving
 * it. One checks that a flight stopped by a pause holds still until a touch made after a wait.
 */
package com.elrenix.RevengeWolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.feelingk.iap.IAPLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	@Test
	public void anUnpaidPurchaseReturnsCancelledAndOnlyAStorePurchaseOpensAllStages() {
		Play p = Play.atTitle();
		WolfTheBlowActivity g = p.game.get();
		p.steps("tap 400 240", "wait 60", "tap 400 120", "wait 60", "tap 398 270", "wait 5", "tap 320 305", "wait 5");
		assertTrue(p.pay.get().getIntent().getBooleanExtra("key", false));
		p.steps("press Buy");
		assertEquals(Integer.valueOf(-10000), p.payResult);
		assertNull(p.pay);
		assertFalse(g.getPay());
		assertEquals(20, g.maxStage);
		// The purchased flag is static, so the finally block turns it off even when an assertion
		// fails, and other tests never see it set.
		IAPLib.setPurchasedForTest(true);
		try {
			p.steps("tap 398 270", "wait 5", "tap 320 305", "wait 5");
			assertTrue(g.getPay());
			p.steps("press 확인");
		} finally {
			IAPLib.setPurchasedForTest(false);
		}
		assertNull(p.pay);
		// Only the bought path raises maxStage from 20 to 50, and after it stage 1 runs with no
		// banner view at all.
		assertEquals(50, g.maxStage);
		p.steps("tap 763 42", "wait 60");
		p.menuToStage1();
		p.steps("wait 60");
		assertEquals(g.MainGame, g.state);
		assertNull(g.adView);
	}

	@Test
	public void theBannerShowsDuringPlayOnlyWhileUnpaid() {
		Play p = Play.atStage1();
		WolfTheBlowActivity g = p.game.get();
		assertEquals(View.VISIBLE, g.adView.getVisibility());
		assertTrue(g.adView.isShown());
		p.steps("tap 30 30", "wait 5", "tap 264 265", "wait 60");
		assertEquals(g.SelectStage, g.state);
		assertFalse(g.adView.isShown());
	}

	@Test
	public void aFlightInterruptedByAPauseGoesOnAtATouchFiveSecondsAfterResuming() {
		Play p = Play.atStage1();
		WolfTheBlowActivity g = p.game.get();
		p.steps("down 312 228", "wait 44", "move 312 363", "up 312 363", "wait 20");
		assertEquals(30, g.gameState);
		float x = g.circleFace.getX();
		p.steps("pause", "wait 30");
		assertEquals(10000, g.gameState);
		p.steps("resume", "wait 30");
		assertEquals(10001, g.gameState);
		assertEquals(x, g.circleFace.getX(), 0);
		// A touch right after resuming leaves gameState at 10001; only a touch after the 150-step
		// wait lets the flight go on.
		p.steps("tap 400 240");
		assertEquals(10001, g.gameState);
		p.steps("wait 150", "tap 400 240", "wait 5");
		assertEquals(30, g.gameState);
		assertTrue(g.circleFace.getX() > x);
	}
}
