package unnamed;

import javax.microedition.lcdui.Command;

import multime.MultiME;

/**
 *	MenuCommand is a choice item included in the menu.
 */
public final class MenuCommand extends Command {
	int kind;
	/** Label width in pixels, including the padding on both sides */
	public int width;
	/** Horizontal padding added on each side of the label */
	private int padding = 2;
	public boolean selected = false;

	static {
		MultiME.classLoaded("cw");
	}

	/**
	 *	Constuctor. Creates new menu command with specified label.
	 *	The command type passed to {@link Command} is {@link Command#SCREEN}.
	 *	@param label The label of this command
	 *	@param kind The kind of this command
	 */
	public MenuCommand(String label, int kind) {
		this(label, Command.SCREEN, kind, 0x01);
	}

	/**
	 *	Constuctor. Creates new menu command with specified label and kind.
	 *	@param label The label of this command
	 *	@param type The command type passed to {@link Command}
	 *	@param kind The kind of this command
	 *	@see Command
	 */
	public MenuCommand(String label, int type, int kind) {
		this(label, type, kind, 0x01);
	}

	private MenuCommand(String label, int type, int kind, int priority) {
		super(label, type, priority);
		this.kind = kind;
		// padding is already 2 here because field initializers run before the constructor body. A
		// 30-pixel label gives a width of 34.
		this.width = Util.measure(GameCanvas.font, label, true) + (padding<<1);
		Util.setFontInUse(GameCanvas.font, true);
	}

	/**
	 *	Checks if the point defined by the provided coordinates
	 *	resides in the area reserved for label.
	 *	@param x The x-coordinate
	 *	@param y The y-coordinate
	 *	@return True if the point resides within the area
	 */
	public final boolean contains(int x, int y) {
		// The hit area spans vertically from top to top plus the screen height, with both bounds
		// excluded.
		int top = GameCanvas.getBarTop() - Util.screen.height;
		int delta = 0;
		// The point is tested only while a page is shown and this is not the focused command.
		// Otherwise the result is false.
		if((Util.screen.page != null) && (this != GameCanvas.focusedCommand)){
			// Kind 2 places the area so it ends at the left offset. Other kinds start at x = 0.
			if(this.kind == 0x02){
				delta = GameCanvas.getLeftOffset() - this.width;
			}
			if(x > delta && x < delta+this.width &&
					y > top && y < top+Util.screen.height) {
				return true;
			}
		}
		return false;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("cw");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
