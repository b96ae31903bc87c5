/*
 * Tests RmsFileStore against an in-memory record store manager, which is set up as the
 * MicroEmulator host before each test. The helpers pick a path with setPath, then write or read
 * bytes. The tests cover round trips, metadata, listing, directory sizes, deletion, renaming and a
 * table that outlives an instance.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;

public class RmsFileStoreTest {
	private FileStore store;

	@Before
	public void setUp() {
		Common host = new Common(null);
		host.setRecordStoreManager(new MemoryRecordStoreManager());
		MIDletBridge.setMicroEmulator(host);
		// A fresh manager gives empty stores, and clearCache drops RmsFileStore's static state so
		// nothing carries over from an earlier test.
		RmsFileStore.clearCache();
		store = new RmsFileStore();
	}

	private boolean write(String path, String text) {
		store.setPath(path);
		return store.writeBytes(text.getBytes());
	}

	private String read(String path) {
		store.setPath(path);
		byte[] b = store.readBytes();
		return b == null ? null : new String(b);
	}

	@Test
	public void writesAndReadsBack() throws Exception {
		assertTrue(write("RMS:/a.txt", "alpha"));
		assertTrue(write("RMS:/b.txt", "bravo"));
		assertTrue(write("RMS:/d/c.txt", "charlie"));
		assertEquals("alpha", read("RMS:/a.txt"));
		assertEquals("bravo", read("RMS:/b.txt"));
		assertEquals("charlie", read("RMS:/d/c.txt"));
		assertTrue(write("RMS:/b.txt", "beta"));
		assertEquals("beta", read("RMS:/b.txt"));
		assertEquals("alpha", read("RMS:/a.txt"));

		store.setPath("RMS:/a.txt");
		// After this read of none.txt, the missing path stays chosen, so openInputStream gives
		// null.
		InputStream in = store.openInputStream();
		assertEquals('a', in.read());
		assertNull(read("RMS:/none.txt"));
		assertNull(store.openInputStream());

		store.setPath("RMS:/e.txt");
		assertTrue(store.createEmptyFile());
		assertEquals(0, store.readBytes().length);

		store.setPath("RMS:/n.txt");
		// createNewFile makes an entry with no content, so exists is true but readBytes gives
		// null, unlike createEmptyFile's zero bytes. On an existing file it still returns true and
		// keeps the contents.
		assertTrue(store.createNewFile());
		assertTrue(store.exists());
		assertNull(store.readBytes());
		store.setPath("RMS:/a.txt");
		assertTrue(store.createNewFile());
		assertEquals("alpha", read("RMS:/a.txt"));
	}

	@Test
	public void tellsWhatAFileIs() {
		// Before anything is written the available space is -1, and after the first write it is
		// positive.
		assertEquals(-1, store.getAvailableSpace());
		long before = System.currentTimeMillis();
		write("RMS:/a.txt", "alpha");
		assertTrue(store.exists());
		assertTrue(store.fileExists());
		// The store holds the record 'P', a 4-byte length and the 5 bytes.
		assertTrue(store.size() >= 10);
		assertTrue(store.getLastModified() >= before);
		assertTrue(store.getLastModified() <= System.currentTimeMillis());
		assertTrue(store.getAvailableSpace() > 0);
		// The table: 'F', the count, then the store name (13 digits) and "a.txt" as UTF strings.
		assertEquals(1 + 4 + 2 + 13 + 2 + 5, store.getRecordSize());

		store.setPath("RMS:/none.txt");
		assertFalse(store.exists());
		assertEquals(-1, store.size());
		assertEquals(-1, store.getLastModified());
	}

	@Test
	public void listsChildren() {
		write("RMS:/b.txt", "bravo");
		write("RMS:/a.txt", "alpha");
		write("RMS:/d/c.txt", "charlie");
		write("RMS:/d/e/f.txt", "foxtrot");
		// The backslash and doubled slash are normalized, so this lands at d/g/h.txt and d lists a
		// g/ directory.
		store.setPath("RMS:/d\\g//h.txt");
		store.createNewFile();
		store.setPath("RMS:/");
		assertArrayEquals(new String[] {"a.txt", "b.txt", "d/"}, store.listChildren());
		store.setPath("RMS:/d/");
		assertArrayEquals(new String[] {"c.txt", "e/", "g/"}, store.listChildren());
		assertArrayEquals(new String[] {"RMS:/"}, store.getRoots());
	}

	@Test
	public void sumsDirectorySize() {
		write("RMS:/d/c.txt", "charlie");
		long c = store.size();
		write("RMS:/d/e.txt", "echo");
		long e = store.size();
		write("RMS:/d/s/x.txt", "x-ray");
		store.setPath("RMS:/d/");
		assertTrue(store.createNewFile());
		// Only files directly in d count, so x.txt under d/s/ and the entry made for d/ itself add
		// nothing.
		assertEquals(c + e, store.getDirectorySize(false));

		store.setPath("RMS:/none/");
		assertEquals(-1, store.getDirectorySize(false));
		store.setPath("RMS:/");
		assertTrue(store.createNewFile());
		assertEquals(-1, store.getDirectorySize(false));
	}

	@Test
	public void deletesFilesAndDirectories() {
		write("RMS:/a.txt", "alpha");
		write("RMS:/d/c.txt", "charlie");
		write("RMS:/d/s/e.txt", "echo");
		write("RMS:/f/g.txt", "golf");
		write("RMS:/z.txt", "zulu");
		write("RMS:/z.txt.bak", "yankee");
		assertTrue(store.deleteFile("a.txt"));
		assertNull(read("RMS:/a.txt"));

		store.setPath("RMS:/d/");
		assertTrue(store.deleteRecursive(false));
		assertNull(read("RMS:/d/c.txt"));
		assertNull(read("RMS:/d/s/e.txt"));
		store.setPath("RMS:/f/");
		store.delete();
		assertNull(read("RMS:/f/g.txt"));
		// Deleting z.txt must leave z.txt.bak, whose name only starts with it.
		assertEquals("zulu", read("RMS:/z.txt"));
		store.setPath("RMS:/z.txt");
		store.delete();
		store.setPath("RMS:/");
		assertArrayEquals(new String[] {"z.txt.bak"}, store.listChildren());
	}

	@Test
	public void renamesDirectories() {
		write("RMS:/a.txt", "alpha");
		write("RMS:/d/c.txt", "charlie");
		write("RMS:/d/s/e.txt", "echo");
		// Without overwrite, the call gives 0 and d/ stays. With overwrite, it gives 1 and every
		// file below d/ moves under x/, nested ones included.
		assertEquals(0, store.renameTo("RMS:/d/", "RMS:/x/", false));
		assertEquals("charlie", read("RMS:/d/c.txt"));
		assertEquals(1, store.renameTo("RMS:/d/", "RMS:/x/", true));
		assertNull(read("RMS:/d/c.txt"));
		assertEquals("charlie", read("RMS:/x/c.txt"));
		assertEquals("echo", read("RMS:/x/s/e.txt"));

		store.setPath("RMS:/x/s/");
		// With x/s/ chosen, createDirectory("t/") moves the files of s/ under a sibling t/ and
		// leaves other files alone.
		assertTrue(store.createDirectory("t/"));
		assertNull(read("RMS:/x/s/e.txt"));
		assertEquals("echo", read("RMS:/x/t/e.txt"));
		assertEquals("charlie", read("RMS:/x/c.txt"));
		assertEquals("alpha", read("RMS:/a.txt"));

		write("RMS:/a.txt.bak", "bravo");
		// Renaming a.txt must not carry along a.txt.bak, though that path begins with a.txt.
		assertEquals(1, store.renameTo("RMS:/a.txt", "RMS:/b.txt", true));
		assertEquals("alpha", read("RMS:/b.txt"));
		assertEquals("bravo", read("RMS:/a.txt.bak"));
	}

	@Test
	public void tableOutlivesTheInstance() {
		write("RMS:/a.txt", "alpha");
		write("RMS:/d/c.txt", "charlie");
		// A new instance still finds files after clearCache and after staticSuperCleaningRoutine,
		// so the table is read back from the record store.
		RmsFileStore.clearCache();
		store = new RmsFileStore();
		assertEquals("alpha", read("RMS:/a.txt"));
		RmsFileStore.staticSuperCleaningRoutine();
		store = new RmsFileStore();
		assertEquals("charlie", read("RMS:/d/c.txt"));
	}
}
