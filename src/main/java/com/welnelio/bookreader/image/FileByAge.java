/*
 * Captures a file's modification time once, so sorting orders files oldest first even if a file
 * changes meanwhile.
 */
package com.welnelio.bookreader.image;

import java.io.File;

class FileByAge implements Comparable<FileByAge>{
	File file;
	long lastModified;
	
	FileByAge(File file){
		this.file = file;
		this.lastModified = file.lastModified();
	}
	
	
	public int compareByTime(FileByAge another){
		return Long.signum(this.lastModified - another.lastModified);
	}

	@Override
	public int compareTo(FileByAge o) {
		return compareByTime(o);
	}

}
