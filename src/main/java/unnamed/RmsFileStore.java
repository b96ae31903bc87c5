package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import multime.MultiME;

/**
 * This class implements FileStore interface using
 * Record store technology.
 * The idea behind this class is that there will be an entry
 * records that hold filename and associated record store name (internal name)
 * Eg, when "a/b/c.txt" is saved, an internal record store name will be generated
 * for it from the current time - "120345993438". The entry will look like this: 120345993438 <--> a/b/c.txt
 */
public final class RmsFileStore implements FileStore {
	/**
	 * Current path, including its 5-character root ("RMS:/").
	 */
	private String path;
	/**
	 * Normalized current path without its root.
	 */
	private String prefix;

	/**
	 * Vector containing two slot arrays:
	 * - slot 1 = internal store name,
	 * - slot 2 = filename path
	 */
	private static Vector entries;

	/**
	 * Index of the last entry found using 'findEntry'.
	 */
	private int matchIndex = -1;

	/**
	 * The time the last new store was named after.
	 */
	private static long lastStoreTime;

	static {
		MultiME.classLoaded("cu");
	}
	
	/**
	 * Initializer for connection that will use Record store.
	 */
	public RmsFileStore(){
		// entries is static and shared by every instance. It is loaded from the table store only
		// while it is null, so later instances reuse the cached table.
		if(entries == null) loadEntries(); 
		this.path = "";
		this.prefix = "";
	}
	
	/*
	 * Sets the internal path name that will be accessed.
	 * Parameter: The path name that will be referenced by the connection. It can be a path for a directory or a filename.
	 * Returns: none.
	 * 
	 */
	public final void setPath(String path){
		//the path must be first normalized.
		this.path = path;
		// The first five characters of the normalized path are the root. A path shorter than five
		// characters throws StringIndexOutOfBoundsException here, and exactly five characters
		// gives an empty prefix.
		this.prefix =  Util.normalize(this.path).substring(5);
	}
	
	/*
	 * Get internal path name that will be accessed.
	 * Parameter: none.
	 * Returns: the internal path name that will be accessed.
	 * 
	 */
	public final String getPath(){
		return this.path;
	}

	public final void flush()
	{
	}
	
	/*
	 * Get the available space from the storage medium that will hold the files.
	 * Parameter: none.
	 * Returns: the available storage medium.
	 * 
	 */
	public final long getAvailableSpace(){
        RecordStore rs = null;
        long result = -1;
        try {
            // Space is read from the entry table store. Any RecordStoreException gives -1.
            rs = MultiME.openRecordStore("FatRms", false, "cu");
            result = rs.getSizeAvailable();
        } catch (RecordStoreException ex) {
        	result = -1;
        } finally {
        	Util.closeStore(rs);
        }
		return result;
	}
	
	/*
	 * Create and empty file with the path specified.
	 * Parameter: none.
	 * Returns: true: if the file is successfully created.
	 * 				 false: if there is a problem in creating the file.
	 * 
	 */
	public final boolean createEmptyFile()
	{
		// This writes a 'P' record with length 0, so readBytes returns an empty array.
		// createNewFile writes only an 'F' marker instead, which readBytes turns into null.
		return writeBytes(new byte[0]);
	}
	
	/*
     * Delete the entry of the path variable of this class and every entry under it,
     * or only the entry of that path if it is a root path.
     * Parameter: startDir is not used.
     * Returns: the result of the last store deletion,
     * 				 false if nothing was deleted or an error occurred.
     */
    public final boolean deleteRecursive(boolean startDir) {
    	if(entries == null) loadEntries();
        // Entry paths carry no root, so the five-character root is cut off. The path is not
        // normalized here.
        String name = path.substring(5);
        try {
	        if(usesRecordStore()){
	        	int index = 0;
	        	boolean result = false;
	        	boolean saveNeeded = false;
	        	// The do-while reads element 0 before checking the size. On an empty table,
	        	// elementAt throws and the catch below returns false.
	        	do {
	                Object[] entry = (Object[])entries.elementAt(index);
	                String entryName = (String)entry[1];
	                // Every entry under a directory path such as "a/" is removed, but not "a.txt.bak"
	                // for "a.txt". The vector slot actually removed is the matchIndex set by
	                // findEntry.
	                if(isInPath(entryName, name)){
	                    String store = findEntry(entryName);
	                	if(!store.equals("-")){
	                        boolean isDeleted = Util.deleteStore(store);
                            //make sure that index still points to the valid record
                            if(matchIndex != -1 && matchIndex < entries.size()){
                                entries.removeElementAt(matchIndex);//remove from vector
                                entries.trimToSize();
                                // Step back so the increment below lands on the element that
                                // shifted into the removed slot.
                                index--;
                            }
                            // The entry is dropped even if deleting its record store failed.
                            // result keeps only the last deletion's outcome.
                            saveNeeded = true;
	                        result = isDeleted;
	                	}
	                }
	                //move to next entry
	                index++;
	        	}while(index < entries.size());
	        	//save changes
	        	if(saveNeeded) saveEntries();
	        	return result;
	        }
	        else{
	        	// On a root path, only the exact entry for the remaining name is deleted.
	        	return deleteSingle(name);
	        }
        } catch (Throwable ex) {
        	return false;
        }
    }
	
	/*
     * Delete the input file in the path variable of this class.
     * Parameter: The relative file name that will be deleted to the default root directory.
     * Returns: true: if the file is successfully deleted.
     *				 false: if there is a problem in deletion or security restriction.
     * 
     */
    public final boolean deleteFile(String name) {
    	return deleteSingle(name);
    }
    
    /**
     * Deletes a single file or directory.
     * @param name Entry name
     * @return true if operation completes successfully, false otherwise.
     */
    private boolean deleteSingle(String name){
    	boolean result = false;
    	// findEntry also sets matchIndex, which the removal below depends on.
    	String store = findEntry(name);
    	if(!store.equals("-")){
            boolean isDeleted = Util.deleteStore(store);
            //make sure that index still points to the valid record
            if(matchIndex != -1 && matchIndex < entries.size()){
                entries.removeElementAt(matchIndex);//remove from vector
                saveEntries();
            }
            // result starts false, so this just takes the store deletion result. The entry has
            // already been removed either way.
            result |= isDeleted;
    	}
    	return result;
    }

    /*
     * Get the sum of the sizes of the files listed directly under the current path.
     * The current path is left pointing at the last child visited.
     * Parameter: onlySelected is not used.
     * Returns: the sum of the file sizes, or -1 if the path does not exist, is a root path or an error occurred.
     * 
     */
    public final long getDirectorySize(boolean onlySelected) {
    	// Missing paths and root paths return -1 before anything is listed.
    	if(!exists() || !usesRecordStore()) return -1;
    	long fileSize = 0;
    	try {
            String [] list = listChildren();
            // The prefix is captured before the loop because setPath below replaces it with each
            // child's path.
            String dir = this.prefix;
            int size = list.length;
            // Children are visited from last to first, so the path left set at the end is the
            // first listed child.
            while(--size >= 0){
    			String name = list[size];
    			this.setPath("RMS:/" + dir + name);
    	        // Names ending in '/' are subdirectories and are skipped. The sum covers direct
    	        // files only.
    	        if (name.charAt(name.length() - 1) != '/') {
    	            fileSize += getSize();
    	        }
            }
    	} catch (Exception ex){
    		fileSize = -1;
    	}
		return fileSize;
    }
    
    /*
     * Check if the internal path name actually exists or not.
     * Parameter: none.
     * Returns: true: if the name exist.
     *				 false: if the name does not exist.
     * 
     */
    public final boolean exists() {
    	if(entries == null) loadEntries();
    	RecordStore rs = null;
    	boolean result = false;
    	// A path exists only if it has a table entry and its record store also opens.
    	String store = findEntry(path.substring(5));
        if(store.equals("-")) return false;
        try {
        	rs = MultiME.openRecordStore(store, false, "cu");
        	if(rs != null) result = true;
        } catch (RecordStoreException ex) {
        	result = false;
        } finally {
        	Util.closeStore(rs);
        }
		return result;
    }
    
    /*
     * Get the size of the file requested.
     * Parameter: none.
     * 
     */
    public final long getSize() {
    	if(entries == null) loadEntries();
    	RecordStore rs = null;
    	long result = -1;
    	String store = findEntry(path.substring(5));
        if(store.equals("-")) return -1; 
        try {
            rs = MultiME.openRecordStore(store, false, "cu");
            // getSize is the space the whole record store occupies, including its overhead, so it
            // is larger than the payload length.
            result = rs.getSize();
        } catch (RecordStoreException ex) {
        	result = -1;
        } finally {
        	Util.closeStore(rs);
        }
		return result;
    }
    
    /**
     * Checks if the entry path is the given path or lies under it as a directory.
     * An empty path or one ending in '/' holds every entry that starts with it.
     */
    private static boolean isInPath(String entryPath, String path) {
    	if(path.length() == 0 || path.endsWith("/")) return entryPath.startsWith(path);
    	return entryPath.equals(path) || entryPath.startsWith(path + "/");
    }

    private boolean usesRecordStore() {
    	// Paths PathUtil treats as roots take the single-entry branches in deleteRecursive and
    	// createDirectory, and give -1 in getDirectorySize.
    	if(!PathUtil.isRootPath(path)) return true;
    	return false;
    }
    
    /*
     * Check if the internal path name is a directory or not.
     * Parameter: none.
     *
     */
	public final boolean isDirectory() {
		return false;
	}
    
    /*
     * Check if the internal path name can be read or not.
     * Parameter: none.
     * 
     */
	public final boolean canRead() {
		return true;
	}
    
    /*
     * Check if the internal path name can be written to or not.
     * Parameter: none.
     * 
     */
	public final boolean canWrite() {
		return true;
	}
    
	/*
     * Get the last modified date in millisecond for the requested file.
     * This function will not work if the path is a directory.
     * Parameter: none.
     * Returns: the last modified date in millisecond for the requested file.
     *
     */
	public final long getLastModified() {
		if(entries == null) loadEntries();
    	RecordStore rs = null;
    	long result = -1;
    	String store = findEntry(path.substring(5));
        if(store.equals("-")) return -1; 
        try {
            rs = MultiME.openRecordStore(store, false, "cu");
            result = rs.getLastModified();
        } catch (RecordStoreException ex) {
        	result = -1;
        } finally {
        	Util.closeStore(rs);
        }
		return result;
	}
    
    /*
     * Get the list of all names under the internal path of this connection.
     * Parameter: none.
     * Returns: array of string names.
     */
	public final String[] listChildren() {
		if(entries == null) loadEntries();
		String curPath;
		int count = 0, size = entries.size();
		// The array is sized for the worst case of one child per entry, then trimmed to count at
		// the end.
		String[] list = new String[size];
		for(int index=0; index<size; index++) {
			Object[] entry = (Object[])entries.elementAt(index);
			String entryName = (String)entry[1];
        	// Matching uses the normalized entry path, but the cut below is taken from the stored
        	// path by prefix length.
        	curPath = Util.normalize(entryName);
            //check whether curPath resides directly in current directory
            if(curPath.startsWith(prefix)){
                String shortPath = entryName.substring(prefix.length());
                //check whether path represents child directory or file
                int dirIndex = shortPath.indexOf('/');
                // A nested entry contributes only its first directory, kept with its trailing
                // slash. For example, prefix "a/" with "a/b.txt", "a/c/d.txt" and "a/c/e.txt"
                // lists "b.txt" and "c/".
                String name = dirIndex == -1 ? shortPath : shortPath.substring(0, dirIndex + 1);
                if(name.length() > 0){
                	//skip names already listed
                	boolean listed = false;
                	// Several nested entries yield the same directory name, so duplicates are
                	// skipped.
                	for(int k = count - 1; k >= 0; k--){
                		if(list[k] != null && name.equals(list[k])){
                			listed = true;
                			break;
                		}
                	}
                	if(!listed)
                		list[count++] = name;
                }
            }
		}
		String[] children = new String[count];
		System.arraycopy(list, 0, children, 0, count);
		return children;
	}
    
    /*
     * Get the list of root names for this Virtual file system
     * Parameter: none.
     * Returns: array of string names.
     */
	public final String[] getRoots() {
		String[] list = new String[1];
		list[0] = "RMS:/";
		return list;
	}
    
    /*
     * Create a new empty file for the path variable of this class.
     * 
     * Parameter: none.
     * Returns: true if the file already exists or is created without any problem.
     *				 false if there is a problem in creating the file.
     * 
     */
	public final boolean createNewFile() {
		if(entries == null) loadEntries();
    	boolean result = false;
    	RecordStore rs = null;
    	//check there is no such entry
        String fileName = Util.normalize(path).substring(5);
        // An existing entry counts as success, and its data is left untouched.
        String recordName = findEntry(fileName);
        if(!recordName.equals("-")) return true;
        recordName = newStoreName();
        Object[] entry = new Object[2];
        entry[0] = recordName;
        entry[1] = fileName;
        try {
    		rs = MultiME.openRecordStore(recordName, true, "cu");
    		if(rs == null) return false;
    		ByteArrayOutputStream  bas = new ByteArrayOutputStream();
    		DataOutputStream dos = new DataOutputStream(bas);
    		// The record holds only the 'F' marker, with no length or payload. readBytes returns
    		// null for such a file until writeBytes replaces it.
    		dos.writeByte('F');
    		rs.addRecord(bas.toByteArray(), 0, bas.size());
    		result = true;
    	} catch (Throwable ex) {
    		// The finally block still runs on this return and closes the store, but the entry is
    		// not saved.
    		return false;
    	} finally {
    		if(result){
        		// The table entry is added only after the record store has its record, so a failed
        		// create leaves no entry.
        		saveEntry(entry, -1);
    		}
        	Util.closeStore(rs);
    	}
		return result;
	}
    
    /*
     * Get the size really used by the file on the storage medium.
     * Parameter: none.
     * Returns: always -1.
     */
	public final long getUsedSpace() {
    	return -1;
	}
    
    /*
     * Read bytes from the internal path name opened.
     * Parameter: none.
     * Returns: byte array.
     */
	public final byte[] readBytes() {
		if(entries == null) loadEntries();
		RecordStore rs = null;
		byte[] b = null;
    	String store = findEntry(path.substring(5));
        if(store.equals("-")) return null; 
        try {
        	rs = MultiME.openRecordStore(store, false, "cu");
        	rs.getSizeAvailable();
            // Only the first record is read. writeBytes deletes the store before adding its single
            // record.
            RecordEnumeration re = rs.enumerateRecords(null, null, false);
            if (re.hasNextElement()) {
            	byte[] rec = re.nextRecord();
            	ByteArrayInputStream  bis = new ByteArrayInputStream(rec);
            	DataInputStream dis = new DataInputStream(bis);
            	// The record layout is the marker 'P', a 4-byte length, then that many bytes. Any
            	// other marker returns null.
            	int r = dis.readUnsignedByte();
            	if(r != 'P') return null;
            	int size = dis.readInt();
        		b = new byte[size];
        		int readSize = dis.read(b);
        		// A short read returns the full-size array with its tail left as zeros.
        		if(readSize != size) return b;				
			}
        } catch (Throwable ex) {
        } finally {
        	Util.closeStore(rs);
        }
		// Exceptions are swallowed. What comes back is null, or an array allocated before the
		// failure.
		return b;
	}
    
    /*
     * Write and replace all bytes to the internal path name opened.
     * If the file already exists then erase it and replace it with this new one.
     * 
     * Parameter: bytes: the data in byte array to write to the file.
     * Returns: true: if the file is written without any problem.
     *				 false: if there any problem occurred in writing and the file might not be existed.
     * 
     */
	public final boolean writeBytes(byte[] b) {
		// A null array throws NullPointerException here, outside any catch.
		return writeBytes(b, 0, b.length);
	}
    
    /*
     * Write the first length bytes and replace all bytes to the internal path name opened.
     * If the file already exists then erase it and replace it with this new one.
     * 
     * Parameter: bytes: the data in byte array to write to the file.
     * offset: not used, writing always starts at index 0 of the array.
     * length: number of byte to be written.
     * 
     * Returns: true: if the file is written without any problem.
     *				 false: if there any problem occurred in writing and the file might not be existed.
     * 
     */
	public final boolean writeBytes(byte[] b, int offset, int length) {
		if(entries == null) loadEntries();
		boolean result = false;
		RecordStore rs = null;
		boolean createEntry = false;
		Object[] entry = null;
		String  name = path.substring(5);
    	String recordName = findEntry(name);
        if(recordName.equals("-")) {
        	recordName = newStoreName();
            entry = new Object[2];
            entry[0] = recordName;
            entry[1] = name;
            createEntry = true;
        }
        // An existing store is deleted and recreated under the same name, so its table entry stays
        // valid. If writing then fails, the old content is already gone.
        if(!createEntry) Util.deleteStore(recordName);
        try {
    		rs = MultiME.openRecordStore(recordName, true, "cu");
    		if(rs == null) return false;
    		ByteArrayOutputStream  byteStream = new ByteArrayOutputStream();
			DataOutputStream stream = new DataOutputStream(byteStream);
        	stream.writeByte('P');
        	// offset is ignored and the first length bytes of b are written. For example, 3 bytes
        	// give a record of 1 + 4 + 3 = 8 bytes.
        	stream.writeInt(length);
        	stream.write(b, 0, length);
        	stream.flush();
    		rs.addRecord(byteStream.toByteArray(), 0, byteStream.size());
    		result = true;
    	} catch (Throwable ex) {
    		result = false;
    	} finally {
    		// A new entry is saved only after a successful write. An existing entry needs no
    		// change because its store name is reused.
    		if(result && createEntry){
        		saveEntry(entry, -1);
    		}
        	Util.closeStore(rs);
    	}
		return result;
	}
    
    /*
     * Hidden attribute is not supported; does nothing.
     */
	public final void setHidden(boolean hidden) {
	}
    
    /*
     * Read-only attribute is not supported; does nothing.
     */
	public final void setReadOnly(boolean readOnly) {
	}
    
    /*
     * Archive attribute is not supported; does nothing.
     */
	public final void setArchive(boolean archive) {
	}
    
    /*
     * Get the size of the first record of the entry table store.
     * Returns: the record size, or -1 if it cannot be read.
     */
    public final long getRecordSize()
    {
    	RecordStore rs = null;
    	int result = -1;
    	try {
    		// saveEntries recreates the table store with one record, so under MIDP numbering that
    		// record has ID 1.
    		rs = MultiME.openRecordStore("FatRms", true, "cu");
    		result = rs.getRecordSize(1);
    	} catch (Throwable ex) {
    	} finally {
    		Util.closeStore(rs);
    	}
    	return result;
    }
    
    /*
     * Move all entries under the current directory into a sibling directory with the given name.
     * On a root path, the entry of the current path is re-pointed to prefix + name instead.
     * Returns: true if the entries are changed.
     *				 false if the current path has no entry.
     */
	public final boolean createDirectory(String name) {
		if(entries == null) loadEntries();
        //rename all entries that start with prefix
        //so that they reside in a directory called name
		if(usesRecordStore()){
            // Every entry under the current directory is moved so that its last directory becomes
            // name.
            renameTree(prefix, name, true);
            return true;
		} else {
	    	// On a root path, the entry for the path without its root is re-pointed. The slot
	    	// replaced is the matchIndex set by this lookup.
	    	String store = findEntry(path.substring(5));
	        if(!store.equals("-")){
				Object[] entry = new Object[2];
				entry[0] = store;
				entry[1] = prefix + name;
	            saveEntry(entry, matchIndex);
	            return true;
	        }
		}
		return false;
	}
	
    /**
     * Renames the entry oldEntry and all entries under it.
     * @param oldEntry Old path prefix
     * @param newName New name to assign
     * @param changePath If true, the last directory of oldEntry is replaced by newName;
     * otherwise oldEntry itself is replaced by newName.
     */
    private void renameTree(String oldEntry, String newName, boolean changePath){
        //create new entry vector
        String newPath = null;
        int startIndex = 0;
        if(changePath){
            //replace last directory in the oldPath with newName
            StringBuffer buffer = new StringBuffer();
            // For example, oldEntry "a/b/" gives lastIndexOf('/', 2) = 1, so newPath is "a/" +
            // newName. A single segment such as "b/" gives -1 + 1 = 0, so newPath is just newName.
            newPath = buffer.append(oldEntry != null && oldEntry.length() >= 1
                    ? oldEntry.substring(0, oldEntry.lastIndexOf('/', oldEntry.length() - 2) + 1)
                    : "").append(newName).toString();
            // Text after oldEntry is kept, so "a/b/x.txt" becomes newPath + "x.txt".
            startIndex = oldEntry.length();
        }
        Vector temp = new Vector(0);
        StringBuffer nameBuf = new StringBuffer(0);
        //traverse entries and rename one-by-one
        for(int index=entries.size()-1; index >= 0; index--){
    		//get name and path 
    		Object[] entry = (Object[])entries.elementAt(index);
			String entryPath = (String)entry[1];
            // The store name is looked up by path again. With duplicate paths this returns the
            // last one, and it also overwrites matchIndex.
            String storeName = findEntry(entryPath);
            // With an empty oldEntry every entry matches and gets the new name prepended.
            if(isInPath(entryPath, oldEntry)){
                nameBuf.setLength(0);
                if(changePath){//new path requested
                    nameBuf.append(newPath).append(entryPath.substring(startIndex));
                }
                else{//only name change requested
                    // oldEntry is replaced as a whole. For example, "a/x" with oldEntry "a/" and
                    // newName "b/" becomes "b/x".
                    nameBuf.append(newName).append(entryPath.substring(oldEntry.length()));
                }
                entryPath = nameBuf.toString();
            }
            Object[] renamed = new Object[2];
            renamed[0] = storeName;
			renamed[1] = entryPath;
            temp.addElement(renamed);
        }
        Util.sortEntries(temp, 0, temp.size());
        // The rebuilt vector, unchanged entries included, replaces the shared table and is
        // persisted once.
        entries = temp;
        saveEntries();
    }
    
    /*
     * Rename the entry of the old path and all entries under it so that they start with the new path.
     * Parameter: oldName: the old path, including its 5-character root.
     *				 newName: the new path, including its 5-character root.
     *				 overwrite: nothing is renamed if false.
     * Returns: 1: if rename is finished.
     *				 0: if overwrite is false.
     * 
     */
	public final int renameTo(String oldName, String newName, boolean overwrite) {
		// Without overwrite, nothing is checked or renamed.
		if(!overwrite) return 0;
        if(entries == null) loadEntries();
        // Both arguments include the five-character root, which is cut off here.
        String oldPath = oldName.substring(5);
        newName = newName.substring(5);
        renameTree(oldPath, newName, false);
    	return 1;
	}
    
	
	/**
	 * Names the record store of a new file after the current time in milliseconds, or one past
	 * the last name given when that is not earlier, so files made in the same millisecond get
	 * stores of their own.
	 */
	private static String newStoreName(){
		lastStoreTime = Math.max(System.currentTimeMillis(), lastStoreTime + 1);
		return String.valueOf(lastStoreTime);
	}

	/**
	 * Saves specified entry. 
	 * @param entry Entry array
	 * @param index Index of the entry to replace, or -1 to add a new one
	 */
	private static void saveEntry(Object[] entry, int index){
		// index must be a current slot, normally the matchIndex from the findEntry call just
		// before.
		if(index != -1){
            //remove old entry from the collection
            entries.removeElementAt(index);
        }
		entries.addElement(entry);
	    // The whole table is re-sorted and rewritten after every single change.
	    Util.sortEntries(entries, 0, entries.size());
	    saveEntries();
	}
	
	/*
     * Open an InputStream to read data from opened file.
     * Parameter: none.
     * Returns: the stream object for reading from opened file.
     * 
     */
	public final InputStream openInputStream() {
		InputStream is = null;
        try{
			// A null from readBytes makes the ByteArrayInputStream constructor throw
			// NullPointerException. That is caught below, so missing or unreadable files give
			// null.
			byte[] b = readBytes();
			is = new ByteArrayInputStream(b);
        }
        catch(Exception e) {
		}
		return is;
	}
    
    /*
    * Open an DataInputStream to read data from opened file.
    * Parameter: none.
    * Returns: always null.
    * 
    */
	public final InputStream openDataInputStream() {
		return null;
	}
    
    /*
    * Open an OutputStream to write datas to opened file.
    * Parameter: none.
    * Returns: a new in-memory stream that is not connected to the file.
    * 
    */
	public final OutputStream openOutputStream(long len) {
		ByteArrayOutputStream os = null;
        try{
        	os = new ByteArrayOutputStream();
        }
        catch(Throwable e) {
		}
		return os;
	}
    
    /*
     * Open an DataOutputStream to write datas to opened file.
     * Parameter: none.
     * Returns: always null.
     * 
     */
	public final OutputStream openDataOutputStream(long len) {
		return null;
	}
	
	/**
	 * Loads entries into class variable.
	 */
	private static void loadEntries(){
		RecordStore rs = null;
		// The table is reset to empty first, so a read failure leaves an empty, non-null table. It
		// is not reloaded until clearCache.
		entries = new Vector();
        try {
			rs = MultiME.openRecordStore("FatRms", false, "cu");
        	rs.getSizeAvailable();
            RecordEnumeration re = rs.enumerateRecords(null, null, false);
            if (re.hasNextElement()) {
            	int index = 0, count;
            	byte[] rec = re.nextRecord();
            	ByteArrayInputStream  bis = new ByteArrayInputStream(rec);
            	DataInputStream dis = new DataInputStream(bis);
            	int r = dis.readUnsignedByte();
            	// The table layout is the marker 'F', an entry count, then count pairs of UTF
            	// strings, with the store name first and the path second.
            	if(r != 'F') return;
            	count = dis.readInt();
				while(index++ < count){
					// Entries are String[] here and Object[] elsewhere. A String[] is an Object[],
					// so the casts in other methods hold.
					String[] entry = new String[2];
					entry[0] = dis.readUTF();
					entry[1] = dis.readUTF();
					entries.addElement(entry);
				}
            }
        } catch (Throwable ex) {
        } finally {
        	Util.closeStore(rs);
        }
	}
	
	private static void saveEntries(){
		if(entries == null) return;
		RecordStore rs = null;
		String recordName = "FatRms";
		// The table store is deleted and recreated so it always holds the single record that
		// loadEntries reads first.
		Util.deleteStore(recordName);
        try {
        	rs = MultiME.openRecordStore(recordName, true, "cu");
        	if(rs == null) return;
    		ByteArrayOutputStream  byteStream = new ByteArrayOutputStream();
			DataOutputStream stream = new DataOutputStream(byteStream);
        	stream.writeByte('F');
        	int entrySize = entries.size();
        	stream.writeInt(entrySize);
	        for(int index=0; index<entrySize; index++){
				Object[] entry = (Object[])entries.elementAt(index);
				String name = (String)entry[0];
				String path = (String)entry[1];
	            stream.writeUTF(Util.encodeName(name));
	            stream.writeUTF(Util.encodeName(path));
	        }            
	        // Errors are swallowed, and the in-memory table is kept even if the store was not
	        // rewritten.
	        rs.addRecord(byteStream.toByteArray(), 0, byteStream.size());	
    	} catch (Throwable ex) {
    	} finally {
		    Util.closeStore(rs);
    	}
	}
	
	/**
	 * Finds Record Store name using Vector.
	 * Invariant:	entries is an array of arrays with 2 slots: 
	 * 				slot 1 = internal store name,
	 * 				slot 2 = filename path
	 * @param fileName File name
	 * @return the internal store name, or "-" if there is no such entry
	 */
	private String findEntry(String fileName){
		if(entries == null) loadEntries();
		// matchIndex is reset on every lookup. It is -1 after a miss and must be read before the
		// next findEntry call.
		this.matchIndex = -1;
		if(entries != null){
			int index = entries.size();
            // The search runs from the end and needs an exact, case-sensitive match on the stored
            // path.
            while(--index >= 0){
				Object[] entry = (Object[])entries.elementAt(index);
                //check if filename matches current entry
				String currentPath = (String)entry[1];
				if(currentPath.equals(fileName)){
                    //match found
                    matchIndex = index;
                    return (String)entry[0];
                }    
            }
	    }
        //the file not found in collection
        return "-";
	}

	public final boolean selectFile(String fullPath)
	{
		setPath(fullPath);
		return true;
	}

	public final boolean fileExists()
	{
		return exists();
	}

	////////////////////////////Other methods////////////////////////////
	/**
	 * Clears entries cache.
	 */
	public static void clearCache(){
		// The next access reloads entries from the table store.
		if(entries != null){
			entries.removeAllElements();
			entries = null;
		}
	}
	
	
	/////////////////////////////////////////////////////////////////////
	//////////////////////FileStore Class Dummies////////////////////////
	/////////////////////////////////////////////////////////////////////
	
	public final void close () 
	{
	}
	
	///////////////////////////////////////////////////////////////////
	///////////////////Method Dummies For FileStore////////////////////
	///////////////////////////////////////////////////////////////////

	public final void delete(){
		deleteRecursive(false);
	}
    
	public final void touch(){
		createEmptyFile();
	}
    
    public final long size(){
    	return getSize();
    }
    
    public final long availableSize(){
    	return getAvailableSpace();
    }

	public static void staticSuperCleaningRoutine() {
		entries = null;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("cu");
	}
}
