/*
 * Draws the shared page's title at the top centre and each menu command's label along the bottom
 * edge, and turns a tap into a command for the listener. The constructor reads the canvas size
 * once into static fields. So getBarTop and getLeftOffset, which others use to place hit areas,
 * hold real values only once a canvas exists. The constructor also sets the shared screen's page
 * height to the full canvas height.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 *	The app's canvas. It shows the page's title and the labels of its menu commands.
 *	The page area is the whole canvas, and the labels stand at its bottom:
 *	a kind-0x02 command at the right, others at the left.
 */
public final class GameCanvas extends Canvas {
	/** The font the labels are measured and drawn with */
	static Font font = Font.getDefaultFont();
	/** The command chosen last, which a tap no longer hits */
	static MenuCommand focusedCommand;
	private static int width;
	private static int height;
	private final Vector commands = new Vector();
	private CommandListener listener;

	GameCanvas() {
		width = getWidth();
		height = getHeight();
		Util.screen.height = height;
	}

	/*
	 * Returns the y where the page area ends.
	 */
	static int getBarTop() {
		return height;
	}

	/*
	 * Returns the x where the area of a kind-0x02 command ends: the canvas width.
	 */
	static int getLeftOffset() {
		return width;
	}

	/*
	 * Adds a command to the menu the canvas draws.
	 */
	void addMenuCommand(MenuCommand command) {
		commands.addElement(command);
	}

	public void setCommandListener(CommandListener l) {
		super.setCommandListener(l);
		listener = l;
	}

	protected void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, width, height);
		g.setColor(0x000000);
		g.setFont(Util.fontInUse);
		PageData page = Util.screen.page;
		if(page != null && page.title != null){
			g.drawString(page.title, width / 2, 0, Graphics.HCENTER | Graphics.TOP);
		}
		for(int index = commands.size() - 1; index >= 0; index--){
			MenuCommand command = (MenuCommand)commands.elementAt(index);
			// A kind-0x02 label is centred half its command width in from the right edge, any
			// other label from the left: with width 240 and command width 30, x is 225 or 15.
			int x = command.kind == 0x02 ? width - command.width / 2 : command.width / 2;
			g.drawString(command.getLabel(), x, height - 1, Graphics.HCENTER | Graphics.BOTTOM);
		}
	}

	/*
	 * Hands the command hit by the tap to the listener and makes it the focused command.
	 * A tap outside every command does nothing.
	 */
	protected void pointerPressed(int x, int y) {
		// Hit testing is left to MenuCommand.contains, and the scan runs from the last command
		// added and stops at the first hit.
		for(int index = commands.size() - 1; index >= 0; index--){
			MenuCommand command = (MenuCommand)commands.elementAt(index);
			if(command.contains(x, y)){
				focusedCommand = command;
				// setCommandListener must have run before a tap hits a command, since listener is
				// used here without a check.
				listener.commandAction(command, this);
				repaint();
				return;
			}
		}
	}
}
