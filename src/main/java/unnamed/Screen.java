package unnamed;

/**
 *	The screen that shows a page.
 */
public final class Screen {
	/** Height of the page area in pixels */
	int height;
	/** The page shown now, or null when none */
	PageData page;
}
