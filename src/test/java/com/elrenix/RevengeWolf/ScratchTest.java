package com.elrenix.RevengeWolf;

import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
	static WolfTheBlowActivity g;
	static void box(String n, Shape s) {
		float[] a = s.convertLocalToSceneCoordinates(0, 0);
		float[] b = s.convertLocalToSceneCoordinates(s.getWidth(), s.getHeight());
		float z = g.camera.getZoomFactor(), mx = g.camera.getMinX(), my = g.camera.getMinY();
		System.out.printf("BOX %s: view %.0f,%.0f - %.0f,%.0f vis=%s%n", n, (a[0]-mx)*z, (a[1]-my)*z, (b[0]-mx)*z, (b[1]-my)*z, s.isVisible());
	}
	@Test
	public void scratch() throws Exception {
		Play p = Play.atTitle();
		g = p.game.get();
		p.steps("tap 400 240", "wait 60", "tap 400 120", "wait 60", "tap 88 270", "wait 60", "tap 99 199", "wait 10", "tap 765 445", "wait 5", "tap 765 445", "wait 5", "tap 765 445", "wait 5", "tap 765 445", "wait 150", "tap 629 358", "wait 5");
		System.out.println("gs " + g.gameState);
		box("pause", g.wBack.sp_pause);
		p.steps("tap 30 30", "wait 5");
		System.out.println("gs " + g.gameState);
		p.steps("down 60 60", "up 60 60", "wait 5");
		System.out.println("gs " + g.gameState);
		box("pause", g.wBack.sp_pause);
		box("plist", g.wResult.sp_listButtonPause); box("preset", g.wResult.sp_resetButtonPause); box("pback", g.wResult.sp_backButtonPause);
		box("list", g.wResult.sp_listButton); box("reset", g.wResult.sp_resetButton); box("next", g.wResult.sp_nextButton);
	}
}
