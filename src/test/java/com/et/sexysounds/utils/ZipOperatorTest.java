/*
 * Builds a two-entry zip in memory and checks that deCompressZipFile writes each entry into the
 * target directory, named after the entry plus ".rtx", byte for byte.
 */
package com.et.sexysounds.utils;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZipOperatorTest
{
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Test
	public void unpacksEachEntryAsRtx() throws Exception
	{
		byte[] first = "first sound".getBytes("UTF-8");
		// The 1000-byte entry is zero except its last byte, so a copy cut short or padded fails
		// the comparison.
		byte[] second = new byte[1000];
		second[999] = 7;
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip))
		{
			out.putNextEntry(new ZipEntry("first"));
			out.write(first);
			out.putNextEntry(new ZipEntry("second"));
			out.write(second);
		}
		// This subdirectory does not exist yet, so the test passes only if the unpacker creates
		// it.
		String dir = mFolder.getRoot() + "/unpacked/";
		new ZipOperator(RuntimeEnvironment.getApplication()).deCompressZipFile(new ByteArrayInputStream(zip.toByteArray()), dir);
		assertArrayEquals(first, Files.readAllBytes(new File(dir + "first.rtx").toPath()));
		assertArrayEquals(second, Files.readAllBytes(new File(dir + "second.rtx").toPath()));
	}
}
