/*
 * Starts the app in a headless MicroEmulator with in-memory record stores and waits for its
 * canvas. It then checks by taps that only the Exit command ends the MIDlet. It also checks the
 * hit areas of both command kinds and how the focused command and a missing page change them.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class AppTest {
	private static MIDlet app;
	private static GameCanvas canvas;

	@BeforeClass
	public static void start() throws Exception {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.App"});
		app = MIDletBridge.getCurrentMIDlet();
		// The host shows the canvas through its event thread.
		for(int tries = 0; canvas == null && tries < 100; tries++){
			// Polls up to 100 times, 50 ms apart, so about five seconds pass before canvas is left
			// null.
			Thread.sleep(50);
			canvas = (GameCanvas)Display.getDisplay(app).getCurrent();
		}
	}

	@Test
	public void tapOnExitEndsTheApp() {
		assertTrue(app instanceof App);
		// Aims at the middle of the label row: one pixel above the bottom, less half a font
		// height. With a 320-pixel canvas and a 16-pixel font, this gives 320 - 1 - 8 = 311.
		int labelY = GameCanvas.getBarTop() - 1 - GameCanvas.font.getHeight() / 2;
		// Only Exit, drawn at the right, is on the canvas, so a tap at x 1 hits nothing and the
		// MIDlet must still run.
		canvas.pointerPressed(1, labelY);
		assertSame(app, MIDletBridge.getCurrentMIDlet());
		canvas.pointerPressed(GameCanvas.getLeftOffset() - 5, labelY);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof App);
	}

	@Test
	public void menuCommandHitArea() {
		MenuCommand right = new MenuCommand("Exit", 0x02);
		MenuCommand left = new MenuCommand("Back", 0x01);
		assertEquals(GameCanvas.font.stringWidth("Exit") + 4, right.width);
		int end = GameCanvas.getLeftOffset();
		int bottom = GameCanvas.getBarTop();
		int top = bottom - Util.screen.height;
		Util.screen.page = new PageData();
		GameCanvas.focusedCommand = null;

		assertTrue(right.contains(end - 1, bottom - 1));
		assertTrue(right.contains(end - right.width + 1, top + 1));
		assertFalse(right.contains(end, bottom - 1));
		assertFalse(right.contains(end - right.width, bottom - 1));
		assertFalse(right.contains(end - 1, bottom));
		assertFalse(right.contains(end - 1, top));
		assertTrue(left.contains(1, bottom - 1));
		assertTrue(left.contains(left.width - 1, bottom - 1));
		assertFalse(left.contains(0, bottom - 1));
		assertFalse(left.contains(left.width, bottom - 1));

		GameCanvas.focusedCommand = left;
		assertFalse(left.contains(1, bottom - 1));
		assertTrue(right.contains(end - 1, bottom - 1));
		Util.screen.page = null;
		assertFalse(right.contains(end - 1, bottom - 1));
	}
}
