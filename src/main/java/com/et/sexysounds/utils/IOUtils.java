/*
 * Copies an input stream byte for byte into a file at the given path, creating or overwriting it,
 * through buffered streams with a 128-byte buffer.
 */
package com.et.sexysounds.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class IOUtils {
	public static void copyTo(InputStream src, String to) {
		BufferedOutputStream bos = null;
		try {
			BufferedInputStream bis = new BufferedInputStream(src);

			File toFile = new File(to);
			FileOutputStream fos = new FileOutputStream(toFile);
			bos = new BufferedOutputStream(fos);

			int length;
			byte[] buffer = new byte[128];
			// Only the count actually read is written, so a short last chunk adds no stale bytes
			// from the buffer.
			while ((length = bis.read(buffer)) != -1)
				bos.write(buffer, 0, length);
		} catch (Exception e) {
		} finally {
			// bos is still null if the file could not be opened; the source stream is never closed
			// here, so the caller owns it.
			if (bos != null)
				try {
					bos.flush();
					bos.close();
				} catch (Exception e) {
				}
		}
	}
}
