/*
 * Holds the shared screen and drawing font, with static helpers for paths, record stores, entry
 * lists and text width. Record-store errors never escape: closeStore ignores them and deleteStore
 * turns them into false.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 *	Static helpers shared by the app's classes.
 */
public final class Util {
	/** The screen shown now */
	public static Screen screen = new Screen();
	/** The font the canvas draws its labels with */
	static Font fontInUse;

	/*
	 * Normalizes a path: each backslash becomes '/' and a run of slashes folds into one.
	 * Parameter: path: the path to normalize.
	 * Returns: the normalized path.
	 */
	public static String normalize(String path) {
		StringBuffer buffer = new StringBuffer(path.length());
		char last = 0;
		for(int index = 0; index < path.length(); index++){
			char c = path.charAt(index);
			if(c == '\\') c = '/';
			// A slash is dropped when the character before it, after backslash mapping, was also a
			// slash. So a\/b and a//b both give a/b, while a single leading or trailing slash
			// stays.
			if(c != '/' || last != '/') buffer.append(c);
			last = c;
		}
		return buffer.toString();
	}

	/*
	 * Closes the record store if it is not null. Errors are ignored.
	 */
	public static void closeStore(RecordStore rs) {
		if(rs == null) return;
		try {
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
		}
	}

	/*
	 * Deletes the record store of the given name.
	 * Returns: true if it is deleted, false if there is no such store or it cannot be deleted.
	 */
	public static boolean deleteStore(String name) {
		try {
			RecordStore.deleteRecordStore(name);
			return true;
		} catch (RecordStoreException ex) {
			return false;
		}
	}

	/*
	 * Sorts the entries from index from up to but not including index to by their path, ascending.
	 * Each entry is an array of two slots: the store name and the path.
	 */
	public static void sortEntries(Vector entries, int from, int to) {
		for(int index = from + 1; index < to; index++){
			Object entry = entries.elementAt(index);
			String path = (String)((Object[])entry)[1];
			int k = index - 1;
			// Insertion sort by String.compareTo, which orders by character value. Each entry
			// moves past only earlier entries whose path compares greater, so equal paths keep
			// their order. For example, paths b, a, c become a, b, c when index 1 shifts b up and
			// puts a in slot 0.
			while(k >= from && ((String)((Object[])entries.elementAt(k))[1]).compareTo(path) > 0){
				entries.setElementAt(entries.elementAt(k), k + 1);
				k--;
			}
			entries.setElementAt(entry, k + 1);
		}
	}

	/*
	 * Gives the form of a name that the entry table is saved with.
	 * The table is read back with readUTF, so the name is kept as it is.
	 */
	public static String encodeName(String name) {
		return name;
	}

	/*
	 * Measures the width of the text in the font, in pixels.
	 * The last parameter is not used.
	 */
	public static int measure(Font font, String text, boolean whole) {
		return font.stringWidth(text);
	}

	/*
	 * Makes the font the one the canvas draws its labels with.
	 * Parameter: inUse: false gives the default font back.
	 */
	public static void setFontInUse(Font font, boolean inUse) {
		// Clearing the font with inUse false restores the default font, so paint always has a font
		// to set.
		fontInUse = inUse ? font : Font.getDefaultFont();
	}
}
