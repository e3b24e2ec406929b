package com.lansosdk.videoeditor;

import android.media.MediaFormat;

import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A video file for tests of the engine's layers and player: a few bytes on disk (the engine's
 * stand-ins decode nothing) whose video track Robolectric's MediaExtractor reports, which
 * MediaInfo and the box's media sources read. Keep clips under 7 s.
 */
public final class TestVideo {
    private TestVideo() {
    }

    /**
     * The directory must already exist. The file's bytes are never decoded; only the track
     * registered below is read.
     */
    public static File create(File dir, String name, int width, int height, long durationUs) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
            out.write(name.getBytes("UTF-8"));
        }
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // Microseconds: 3_000_000 is a 3 s clip.
        format.setLong(MediaFormat.KEY_DURATION, durationUs);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        // The track is keyed by the absolute path, so only an extractor opened with this same path
        // reports it.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getAbsolutePath()), format, new byte[16]);
        return file;
    }
}
