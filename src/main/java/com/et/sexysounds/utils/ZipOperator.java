/*
 * Unpacks a zip archive, read from a stream or an asset, into a directory, one output file per
 * entry. The source is wrapped in a CheckedInputStream, so the checksum kept in mCheckType, CRC32
 * unless one was set, is updated over the bytes read.
 */
package com.et.sexysounds.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.Checksum;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipOperator {
	private Context mContext = null;
	private Checksum mCheckType = null;

	public ZipOperator(Context context) {
		if (context == null) {
			throw new IllegalArgumentException(
					"context must not be null!");
		} else {
			mContext = context;
		}
	}

	/**
	 * Call before deCompressZipFile to use another checksum; otherwise the first unpack installs a
	 * CRC32 and keeps it.
	 */
	public void setCheckType(Checksum checkType) {
		mCheckType = checkType;
	}

	public void deCompressZipFile(InputStream inputStream, String toDir) {
		try {
			if (mCheckType == null) {
				mCheckType = new CRC32();
			}
			CheckedInputStream checkedInputStream = new CheckedInputStream(
					inputStream, mCheckType);
			ZipInputStream zipInputStream = new ZipInputStream(
					checkedInputStream);
			BufferedInputStream bufferedInputStream = new BufferedInputStream(
					zipInputStream);
			File outFileDir = new File(toDir);
			if (!outFileDir.exists()) {
				outFileDir.mkdirs();
			}
			ZipEntry zipEntry;
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				String curEntryName = zipEntry.getName();

				// each entry is written to toDir with an extra ".rtx" suffix
				String destPathName = toDir + curEntryName + ".rtx";
				// toDir is joined by plain concatenation: "/sd/x/" and entry "a.mp3" give
				// "/sd/x/a.mp3.rtx", but "/sd/x" would give "/sd/xa.mp3.rtx".
				File destFile = new File(destPathName);
				FileOutputStream fileOutputStream = new FileOutputStream(
						destFile);
				BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
						fileOutputStream);
				int count;
				byte buf[] = new byte[128];
				// ZipInputStream returns -1 at the end of each entry, so this loop copies one
				// entry and getNextEntry moves to the next.
				while ((count = bufferedInputStream.read(buf)) != -1) {
					bufferedOutputStream.write(buf, 0, count);
				}
				bufferedOutputStream.flush();
				bufferedOutputStream.close();
			}
			// Closing the outer buffer also closes the zip, checked and caller's streams.
			bufferedInputStream.close();

		} catch (Exception e) {
			Log.e("...deCompressZipFile", "erro="+(e.getMessage()==null?"msg is null":e.getMessage()));
		}
	}

	/**
	 * Opens src from the app's assets and unpacks it; the asset stream is closed afterwards, and
	 * an asset that cannot be opened is ignored.
	 */
	public void deCompressZipFile(String src, String toDir) {
		try (InputStream in = mContext.getAssets().open(src)) {
			deCompressZipFile(in, toDir);
		} catch (Exception e) {
		}
	}
}
