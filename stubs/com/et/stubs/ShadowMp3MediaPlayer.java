/*
 * Stand-in for android.media.MediaPlayer under Robolectric: Robolectric's ShadowMediaPlayer,
 * told each file's real length, which the JLayer decoder measures from the MP3's frames. A file
 * that is missing or holds no MP3 frame fails with an IOException, as on a device.
 */
package com.et.stubs;

import android.media.MediaPlayer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.BitstreamException;
import javazoom.jl.decoder.Header;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class ShadowMp3MediaPlayer extends ShadowMediaPlayer
{
	@Implementation
	@Override
	protected void setDataSource(String path) throws IOException
	{
		addMediaInfo(DataSource.toDataSource(path), new MediaInfo(durationOf(path), 0));
		super.setDataSource(path);
	}

	private static int durationOf(String path) throws IOException
	{
		try (InputStream in = new BufferedInputStream(new FileInputStream(path)))
		{
			Bitstream bitstream = new Bitstream(in);
			float millis = 0;
			Header header;
			while ((header = bitstream.readFrame()) != null)
			{
				millis += header.ms_per_frame();
				bitstream.closeFrame();
			}
			if (millis == 0)
				throw new IOException("no MP3 frame in " + path);
			return Math.round(millis);
		}
		catch (BitstreamException e)
		{
			throw new IOException(e);
		}
	}
}
