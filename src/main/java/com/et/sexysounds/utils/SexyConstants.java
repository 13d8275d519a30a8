/*
 * Holds file name suffixes and an external storage directory path that is built once from APP_NAME
 * and ends in a slash.
 */
package com.et.sexysounds.utils;

import android.os.Environment;

public interface SexyConstants {
	public static final String FILE_SUFFIX_SDCARD = ".etx";
	public static final String FILE_SUFFIX_ASSETS = ".mp3";
	public static final String APP_NAME = "asian";
	public static final String SDCARD_FILE_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/etsounds/"
			+ APP_NAME + "/";

}
