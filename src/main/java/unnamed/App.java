/*
 * Starts the app: on the first startApp it puts a titled page on the shared screen and builds the
 * canvas with an Exit command of kind 0x02. It registers itself as the command listener and shows
 * the canvas. Choosing Exit ends the MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 *	The MIDlet that starts the app: it shows the page on the canvas, with an Exit command.
 */
public final class App extends MIDlet implements CommandListener {
	private MenuCommand exit;

	protected void startApp() {
		// startApp runs again after pauseApp; the canvas is made once.
		if(exit != null) return;
		PageData page = new PageData();
		page.title = "unnamed";
		Util.screen.page = page;
		GameCanvas canvas = new GameCanvas();
		exit = new MenuCommand("Exit", 0x02);
		canvas.addMenuCommand(exit);
		canvas.setCommandListener(this);
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void commandAction(Command c, Displayable d) {
		if(c == exit){
			// notifyDestroyed does not call destroyApp itself, so it is called first to run the
			// MIDlet's own cleanup.
			destroyApp(true);
			notifyDestroyed();
		}
	}
}
