/*
 * Holds one page's title, sizes, widgets with their values, images, text fields and screen as
 * plain fields, and passes "cv" to MultiME.classLoaded when the class initializes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 *	Holds information about the page.
 */
public final class PageData {
	ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	String title;
	int startOffset;
	int width;
	int height;
	Widget[] widgets;
	Object[] values;
	Image image;
	Image thumbnail;
	String caption;
	String url;
	int count;
	String summary;
	Screen screen;

	static {
		MultiME.classLoaded("cv");
	}

	/**
	 * Makes the same MultiME.classLoaded call as the static initializer, so callers can repeat it.
	 */
	public static void staticClinitSuperClone() 
	{
		MultiME.classLoaded("cv");
	}

	public static void staticSuperCleaningRoutine() 
	{
	}
}
