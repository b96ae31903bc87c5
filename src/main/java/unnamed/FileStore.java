/*
 * Declares the file-system operations the app works through: listing paths, querying existence,
 * size and time, reading and writing bytes or streams, creating, renaming and deleting, and
 * setting attributes. Callers choose a file or directory with setPath or selectFile, and the other
 * calls act on that choice, as RmsFileStoreTest does before each read or write.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

/**
 *	A file system the app reads and writes through.
 *	Paths carry their 5-character root, such as "RMS:/".
 *	@see RmsFileStore
 */
public interface FileStore {
	void setPath(String path);
	String getPath();
	boolean selectFile(String fullPath);
	String[] getRoots();
	String[] listChildren();

	boolean exists();
	boolean fileExists();
	boolean isDirectory();
	boolean canRead();
	boolean canWrite();
	long size();
	long getSize();
	long getLastModified();
	long getDirectorySize(boolean onlySelected);
	long getAvailableSpace();
	long availableSize();
	long getUsedSpace();
	long getRecordSize();

	byte[] readBytes();
	boolean writeBytes(byte[] b);
	boolean writeBytes(byte[] b, int offset, int length);
	InputStream openInputStream();
	InputStream openDataInputStream();
	OutputStream openOutputStream(long len);
	OutputStream openDataOutputStream(long len);
	void flush();
	void close();

	boolean createNewFile();
	boolean createEmptyFile();
	void touch();
	boolean createDirectory(String name);
	int renameTo(String oldName, String newName, boolean overwrite);
	/**
	 * The name is taken against the directory of the chosen path: in the tests, with
	 * RMS:/z.txt.bak chosen, "a.txt" deletes RMS:/a.txt.
	 */
	boolean deleteFile(String name);
	boolean deleteRecursive(boolean startDir);
	void delete();

	void setHidden(boolean hidden);
	void setReadOnly(boolean readOnly);
	void setArchive(boolean archive);
}
