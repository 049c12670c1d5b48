/*
 * Runs the real activity under Robolectric and plays it the way a device would. A small step
 * language (wait, tap, down, move, up, pinch, back, pause, resume, relaunch, press) becomes touch
 * and key events on the game's view, and each frame advances the main looper by about a thirtieth
 * of a second. When the game starts PartPay, idle hands control to that screen and later returns
 * its result to the game. The play method reads steps from a file and prints a one-line snapshot
 * of game state after each step; the tests use the static launchers and steps directly.
 */
package com.elrenix.RevengeWolf;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;


import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import host.ExitTrap;
import host.ExitTrap.Exit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/**
 * The start: plays the game in Robolectric as a device would, from a steps file
 * (mvn -q test -Dtest=Play -Dsteps=FILE), printing what the player would see after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	/**
	 * The game activity; launch replaces it, so callers must re-read game.get() after a relaunch.
	 */
	ActivityController<WolfTheBlowActivity> game;
	/**
	 * Non-null exactly while the purchase screen is in front; top and follow branch on it.
	 */
	ActivityController<PartPay> pay;
	/**
	 * The intent that started the current purchase flow, used again as the request when its result
	 * is handed to the game.
	 */
	Intent payRequest;
	/**
	 * Time of the last ACTION_DOWN, so every later event of the same gesture carries the same down
	 * time.
	 */
	long downTime;
	/**
	 * Total frames idled by this object; each frame's length is derived from it so rounding never
	 * piles up.
	 */
	long framesRun;
	/**
	 * Set when the app exits during a steps file; idle and the step loop stop once it is true.
	 */
	boolean exited;
	/**
	 * Purchase result code waiting to be printed once; print clears it.
	 */
	Integer payResult;
	/**
	 * The pool last counted, and how many of its effect playbacks were already reported, kept for
	 * effectsPlayed.
	 */
	SoundPool effectsPool;
	int effectsSeen;

	/** What a device gives the app: its data folder, decodable sounds, an exit that ends the process. */
	static void device() {
		// The app's data folder, relative to the working directory, so files the app writes there
		// have somewhere to go.
		new File("data/data/com.elrenix.RevengeWolf").mkdirs();
		// Every media source reports a 600000 ms duration with no preparation delay, so the music
		// player can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(600000, 0));
	}

	/** A launched game left to run to its title screen, for the tests. */
	static Play atTitle() {
		device();
		// Removes any save left by an earlier test; RulesTest expects a fresh save from here.
		new File("data/data/com.elrenix.RevengeWolf/RevengeWolf").delete();
		Play p = new Play();
		p.launch();
		// 400 frames are about 13.3 s of game time at 30 frames a second.
		p.idle(400);
		return p;
	}

	/** A launched game played through stage 1's story and first tutorial to the ready wolf. */
	static Play atStage1() {
		Play p = atTitle();
		p.steps("tap 400 240", "wait 60");
		p.menuToStage1();
		p.steps("wait 150", "tap 629 358", "wait 5");
		return p;
	}

	/** From the main menu: play, area 1, stage 1 and its four story pages, into the stage. */
	void menuToStage1() {
		// The fourth page turn below is the one that leaves the story and starts the stage, as
		// MenuTest checks.
		steps("tap 400 120", "wait 60", "tap 88 270", "wait 60", "tap 99 199", "wait 10");
		for(int page = 0; page < 4; page++)
			steps("tap 765 445", "wait 5");
	}

	@Test
	public void play() throws Exception {
		// The path comes from the steps property; a relative path is resolved against project.dir,
		// falling back to the current directory.
		String steps = System.getProperty("steps");
		if(steps == null || steps.isEmpty())
			throw new IllegalArgumentException("give the steps file: -Dsteps=FILE");
		File file = new File(steps);
		if(!file.isAbsolute())
			file = new File(System.getProperty("project.dir", "."), steps);
		List<String> lines = Files.readAllLines(file.toPath());
		device();
		// While this manager is installed, an exit by the app is expected to come out of a step as
		// Exit, which ends the run rather than the JVM; the finally removes it.
		System.setSecurityManager(new ExitTrap());
		try {
			launch();
			print("launch");
			for(int n = 0; n < lines.size() && !exited; n++) {
				// Drops everything from # onward as a comment and skips blank lines; words are
				// then split on any run of whitespace.
				String line = lines.get(n).replaceAll("#.*", "").trim();
				if(line.isEmpty())
					continue;
				try {
					step(line.split("\\s+"));
				} catch(Exit e) {
					exited = true;
				} catch(IllegalArgumentException e) {
					// Bad steps are reported with the file, the 1-based line number and the line
					// itself, e.g. steps.txt:3: missing value: tap 10.
					throw new IllegalArgumentException(file + ":" + (n + 1) + ": " + e.getMessage() + ": " + line);
				}
				// After an exit only the line is echoed, and the loop condition stops reading
				// further lines.
				if(exited)
					System.out.println(line + " | app exited");
				else
					print(line);
			}
		} finally {
			System.setSecurityManager(null);
		}
	}

	void launch() {
		// setup() takes the activity through create, start, resume and visible; one frame then
		// lets posted work run.
		game = Robolectric.buildActivity(WolfTheBlowActivity.class).setup();
		idle(1);
	}

	/** Runs steps written as in a steps file, one a string. */
	void steps(String... lines) {
		// Splits on single spaces only, unlike play, so these strings must not carry extra spaces.
		for(String line : lines)
			step(line.split(" "));
	}

	void step(String[] w) {
		// w[0] is the verb; arg and num read the values after it and raise
		// IllegalArgumentException when one is missing or malformed.
		switch(w[0]) {
		case "wait": idle(Integer.parseInt(arg(w, 1))); break;
		// A tap is a down and an up at the same point, each followed by a frame so the game sees
		// them in separate frames.
		case "tap": touch(MotionEvent.ACTION_DOWN, w); idle(1); touch(MotionEvent.ACTION_UP, w); idle(1); break;
		case "down": touch(MotionEvent.ACTION_DOWN, w); idle(1); break;
		case "move": touch(MotionEvent.ACTION_MOVE, w); idle(1); break;
		case "up": touch(MotionEvent.ACTION_UP, w); idle(1); break;
		// pinch x y from to: two fingers centred on x,y whose gap changes from the first width to
		// the second, in pixels.
		case "pinch": pinch(num(w, 1), num(w, 2), num(w, 3), num(w, 4)); break;
		case "back":
			// Back goes to whichever activity is in front, so it reaches the purchase screen while
			// that is open.
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			idle(1);
			break;
		case "pause": game.pause(); idle(1); break;
		case "resume": game.resume(); idle(1); break;
		// The old activity is paused, stopped and destroyed before a new one is built, so only
		// what the app stored carries over.
		case "relaunch": game.pause().stop().destroy(); launch(); break;
		// Joins the remaining words again, so button labels with spaces can be pressed.
		case "press": press(String.join(" ", java.util.Arrays.copyOfRange(w, 1, w.length))); break;
		default: throw new IllegalArgumentException("unknown step");
		}
	}

	static String arg(String[] w, int i) {
		// Index i is missing when the line has i or fewer words.
		if(w.length <= i)
			throw new IllegalArgumentException("missing value");
		return w[i];
	}

	static float num(String[] w, int i) {
		try {
			return Float.parseFloat(arg(w, i));
		} catch(NumberFormatException e) {
			// Rethrown as IllegalArgumentException so play can add the file and line to it.
			throw new IllegalArgumentException("not a number");
		}
	}

	android.app.Activity top() {
		return pay != null ? pay.get() : game.get();
	}

	View screen() {
		// touch and send dispatch to this view, found by exact nesting under mainLayout; a
		// different layout would break the casts or return null.
		ViewGroup main = (ViewGroup) game.get().findViewById(R.id.mainLayout);
		return ((ViewGroup) main.getChildAt(0)).getChildAt(0);
	}

	void touch(int action, String[] w) {
		float x = num(w, 1), y = num(w, 2);
		// Uses Robolectric's clock, which idle advances, so event times move with game time.
		long now = SystemClock.uptimeMillis();
		if(action == MotionEvent.ACTION_DOWN)
			downTime = now;
		MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
		screen().dispatchTouchEvent(e);
		e.recycle();
	}

	void pinch(float x, float y, float from, float to) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		for(int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
		}
		downTime = SystemClock.uptimeMillis();
		// Thirteen frames: k = -1 puts both fingers down at the start gap, k = 0 to 10 move them
		// evenly, and k = 11 lifts them at the end gap.
		int moves = 10;
		for(int k = -1; k <= moves + 1; k++) {
			// Half the current gap, e.g. from 300 to 150 at k = 4: 300 - 150 * 4 / 10 = 240, so
			// each finger sits 120 px from x.
			float d = (k < 0 ? from : k > moves ? to : from + (to - from) * k / moves) / 2;
			MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
			for(int i = 0; i < 2; i++) {
				at[i] = new MotionEvent.PointerCoords();
				at[i].x = x + (i == 0 ? -d : d);
				at[i].y = y;
			}
			if(k < 0) {
				send(MotionEvent.ACTION_DOWN, 1, props, at);
				// The second finger's down carries pointer index 1 in the action's index bits,
				// with both pointers in the event.
				send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, at);
			} else if(k > moves) {
				// Release runs in reverse order: the second pointer goes up while two are
				// reported, then the final up with one.
				send(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, at);
				send(MotionEvent.ACTION_UP, 1, props, at);
			} else {
				send(MotionEvent.ACTION_MOVE, 2, props, at);
			}
			idle(1);
		}
	}

	void send(int action, int count, MotionEvent.PointerProperties[] props, MotionEvent.PointerCoords[] at) {
		// After the pointer count, properties and coordinates come meta state 0, button state 0, x
		// and y precision 1, device 0, edge flags 0, source 0 and flags 0.
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, props, at, 0, 0, 1, 1, 0, 0, 0, 0);
		screen().dispatchTouchEvent(e);
		e.recycle();
	}

	void press(String text) {
		// Only the latest dialog is checked, and only visible buttons whose text matches the label
		// exactly; the first match in positive, negative, neutral order is clicked.
		Dialog d = ShadowDialog.getLatestDialog();
		if(!(d instanceof AlertDialog) || !d.isShowing())
			throw new IllegalArgumentException("no dialog on top");
		for(int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
			Button b = ((AlertDialog) d).getButton(which);
			if(b != null && b.getVisibility() == View.VISIBLE && text.contentEquals(b.getText())) {
				b.performClick();
				idle(1);
				return;
			}
		}
		throw new IllegalArgumentException("no button " + text);
	}

	/** Lets N frames of game time pass, following the purchase screen as Android would. */
	void idle(int frames) {
		for(int i = 0; i < frames && !exited; i++) {
			framesRun++;
			// Advances by the difference of two floored frame times, so frames last 33 or 34 ms
			// and every three add exactly 100 ms: frames 1, 2 and 3 move 33, 33 and 34 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(framesRun * 1000 / 30 - (framesRun - 1) * 1000 / 30));
			// Checked after every frame, so a purchase screen started or finished in that frame is
			// picked up at once.
			follow();
		}
	}

	void follow() {
		// getNextStartedActivity consumes the intent, so each start is seen once; only a PartPay
		// start opens the purchase screen, and only when none is open.
		Intent started = shadowOf(game.get()).getNextStartedActivity();
		if(started != null && pay == null && PartPay.class.getName().equals(started.getComponent().getClassName())) {
			payRequest = started;
			// The game is paused while the purchase screen is in front, as a device would do.
			game.pause();
			pay = Robolectric.buildActivity(PartPay.class, started).setup();
		}
		// When the purchase screen finishes, a further start from it opens a fresh PartPay with
		// that intent; otherwise its result code and data go back to the game, which resumes.
		if(pay != null && pay.get().isFinishing()) {
			Intent again = shadowOf(pay.get()).getNextStartedActivity();
			int code = shadowOf(pay.get()).getResultCode();
			Intent data = shadowOf(pay.get()).getResultIntent();
			// The next start and the result are read before the finished screen is torn down.
			pay.pause().stop().destroy();
			if(again != null) {
				pay = Robolectric.buildActivity(PartPay.class, again).setup();
			} else {
				pay = null;
				// Kept for the next snapshot line.
				payResult = code;
				shadowOf(game.get()).receiveResult(payRequest, code, data);
				game.resume();
			}
		}
	}

	/** The game's SoundPool, which WSnd keeps to itself, as a device's speaker would hear it. */
	static SoundPool pool(WolfTheBlowActivity g) throws ReflectiveOperationException {
		// Reads WSnd's private mSoundPool by reflection; returns null when the game has no sound
		// object.
		Field f = WSnd.class.getDeclaredField("mSoundPool");
		f.setAccessible(true);
		return g.sound == null ? null : (SoundPool) f.get(g.sound);
	}

	/** Effects the game's SoundPool played since the last line (a new pool after a relaunch counts from 0). */
	int effectsPlayed(WolfTheBlowActivity g) {
		try {
			SoundPool pool = pool(g);
			// A different pool object, as after a relaunch, restarts the running total from 0.
			if(pool != effectsPool) {
				effectsPool = pool;
				effectsSeen = 0;
			}
			if(pool == null)
				return 0;
			int played = 0;
			// Sums recorded playbacks over every raw resource named sound_*, so effects under
			// other names are not counted.
			for(Field raw : R.raw.class.getFields())
				if(raw.getName().startsWith("sound_"))
					played += shadowOf(pool).getResourcePlaybacks(raw.getInt(null)).size();
			// Returns only the growth since the last call, e.g. totals of 5 and then 8 give 5 and
			// then 3.
			int since = played - effectsSeen;
			effectsSeen = played;
			return since;
		} catch(ReflectiveOperationException e) {
			// Reflection failures become test failures.
			throw new AssertionError(e);
		}
	}

	void print(String step) {
		WolfTheBlowActivity g = game.get();
		// Pigs are bodies of kind 100 that are not yet destroyed.
		int pigs = 0;
		if(g.bBody != null)
			for(BBody b : g.bBody)
				if(b != null && b.getKinds() == 100 && !b.isDestroy)
					pigs++;
		StringBuilder s = new StringBuilder(step).append(" |");
		s.append(" state=").append(g.state).append(" gameState=").append(g.gameState);
		s.append(" area=").append(g.getAreaNumber()).append(" stage=").append(g.getStage());
		s.append(" score=").append(g.currentScore);
		// bulletCount over the map's wolf count, with 0 when no map is loaded.
		s.append(" wolves=").append(g.bulletCount).append('/').append(g.wMap == null ? 0 : g.wMap.wolfCount);
		// The ready wolf's charNum is shown only in the main game, and the power only while
		// powerUp is set.
		if(g.state == g.MainGame && g.wc != null)
			s.append(" ready=").append(g.wc[0].charNum).append(g.powerUp ? " power=" + g.power : "");
		s.append(" pigs=").append(pigs).append(" maxStage=").append(g.maxStage).append(" paid=").append(g.getPay());
		s.append(" sound=").append(g.soundOnOff).append(" vibration=").append(g.vibrationOnOff);
		s.append(" vibrated=").append(g.vibrator == null ? 0 : shadowOf(g.vibrator).getMilliseconds());
		s.append(" music=").append(g.sound != null && g.sound.player != null && g.sound.player.isPlaying() ? "on" : "off");
		s.append(" effects=").append(effectsPlayed(g));
		s.append(" ad=").append(g.adView == null ? "none" : g.adView.isShown() ? "shown" : "hidden");
		// Locale.ROOT keeps a dot as the decimal point; adding 0f turns -0 into 0, so an edge at
		// zero prints as 0.
		s.append(String.format(Locale.ROOT, " camera=%.0f,%.0f,%.2f", g.camera.getMinX() + 0f, g.camera.getMinY() + 0f, g.camera.getZoomFactor()));
		// Only the first visible panel is reported, checked in the order clear, fail, pause.
		if(g.wResult != null && g.wResult.sp_stageClear.isVisible())
			s.append(" panel=clear medal=").append(g.wResult.sp_resultMedal.getCurrentTileIndex() + 1);
		else if(g.wResult != null && g.wResult.base_stageFail.isVisible())
			s.append(" panel=fail");
		else if(g.wResult != null && g.wResult.base_pause.isVisible())
			s.append(" panel=pause");
		if(g.wSave != null) {
			s.append(" saved=");
			String sep = "";
			// Lists each cleared stage as index:score/medal, comma-separated, e.g. 0:1234/2,1:0/0.
			for(int i = 0; i < g.wSave.stageClear.length; i++)
				if(g.wSave.stageClear[i] == 1) {
					s.append(sep).append(i).append(':').append(g.wSave.stageScore[i]).append('/').append(g.wSave.stageMedal[i]);
					sep = ",";
				}
		}
		if(payResult != null)
			s.append(" result=").append(payResult);
		// Cleared after printing, so a result appears on exactly one line.
		payResult = null;
		if(pay != null) {
			s.append(" screen=PartPay");
			// While the purchase screen is open, the latest dialog, if it is showing, is printed
			// with its title, message and visible buttons, which are the labels press accepts.
			Dialog d = ShadowDialog.getLatestDialog();
			if(d instanceof AlertDialog && d.isShowing()) {
				ShadowAlertDialog a = shadowOf((AlertDialog) d);
				s.append(" dialog=\"").append(a.getTitle()).append(": ").append(a.getMessage()).append("\" buttons=[");
				String sep = "";
				for(int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
					Button b = ((AlertDialog) d).getButton(which);
					if(b != null && b.getVisibility() == View.VISIBLE) {
						s.append(sep).append(b.getText());
						sep = ", ";
					}
				}
				s.append(']');
			}
		}
		System.out.println(s);
	}
}
