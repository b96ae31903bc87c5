/*
 * Tests whether a path is a bare root: the first ":/" must end the string, so "RMS:/" gives true
 * and "RMS:/a" gives false.
 */
package unnamed;

/**
 *	Helpers for file store paths.
 */
public final class PathUtil {
	/*
	 * Checks if the path is a root and nothing more, such as "RMS:/".
	 * Parameter: path: the path, including its root.
	 * Returns: true if nothing follows the root.
	 */
	public static boolean isRootPath(String path) {
		int index = path.indexOf(":/");
		return index != -1 && index + 2 == path.length();
	}
}
