package multime;

import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 *	Stand-in for the runtime the app was made for: it records the classes loaded
 *	and opens the host's record stores.
 */
public final class MultiME {
	private static final Vector loaded = new Vector();

	/*
	 * Records the id of a loaded class.
	 */
	public static void classLoaded(String id) {
		if(!loaded.contains(id)) loaded.addElement(id);
	}

	/*
	 * Opens the host's record store of the given name; its exceptions are passed on.
	 * Parameter: id: the id of the calling class.
	 */
	public static RecordStore openRecordStore(String name, boolean create, String id) throws RecordStoreException {
		return RecordStore.openRecordStore(name, create);
	}
}
