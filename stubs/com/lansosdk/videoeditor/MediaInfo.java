package com.lansosdk.videoeditor;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;

/**
 * Stand-in for the engine's media probe, which can't be had here (the engine reads the file with its
 * native demuxer). This one reads the tracks' formats with Android's MediaExtractor: the first video
 * track gives the size, rotation, frame rate, codec and duration, the first audio track the sample
 * rate, channels and duration. On the Robolectric host a test registers a file's tracks with
 * ShadowMediaExtractor.addTrack.
 */
public class MediaInfo {
    public final String filePath;
    public final String fileSuffix;

    public int vWidth;
    public int vHeight;
    /** Video duration in seconds. */
    public float vDuration;
    public float vFrameRate;
    public float vRotateAngle;
    public String vCodecName;
    public String vPixelFmt;

    public int aSampleRate;
    public int aChannels;
    /** Audio duration in seconds. */
    public float aDuration;

    private boolean hasVideo;
    private boolean hasAudio;

    public MediaInfo(String path) {
        this.filePath = path;
        String suffix = "";
        if (path != null && path.lastIndexOf('.') >= 0) {
            suffix = path.substring(path.lastIndexOf('.') + 1);
        }
        this.fileSuffix = suffix;
    }

    /**
     * Reads the tracks; false when the file is missing, can't be read, or has neither video nor
     * audio.
     */
    public boolean prepare() {
        if (filePath == null || !new File(filePath).isFile()) {
            return false;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (mime.startsWith("video/") && !hasVideo) {
                    hasVideo = true;
                    vWidth = getInt(format, MediaFormat.KEY_WIDTH, 0);
                    vHeight = getInt(format, MediaFormat.KEY_HEIGHT, 0);
                    vRotateAngle = getInt(format, "rotation-degrees", 0);
                    vFrameRate = getInt(format, MediaFormat.KEY_FRAME_RATE, 25);
                    vDuration = getLong(format, MediaFormat.KEY_DURATION) / 1000000f;
                    vCodecName = mime.equals(MediaFormat.MIMETYPE_VIDEO_HEVC) ? "hevc"
                            : mime.equals(MediaFormat.MIMETYPE_VIDEO_AVC) ? "h264" : mime.substring(6);
                } else if (mime.startsWith("audio/") && !hasAudio) {
                    hasAudio = true;
                    aSampleRate = getInt(format, MediaFormat.KEY_SAMPLE_RATE, 0);
                    aChannels = getInt(format, MediaFormat.KEY_CHANNEL_COUNT, 0);
                    aDuration = getLong(format, MediaFormat.KEY_DURATION) / 1000000f;
                }
            }
        } catch (Exception e) {
            return false;
        } finally {
            extractor.release();
        }
        return hasVideo || hasAudio;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    /**
     * The displayed width: the height when the video is rotated by 90 or 270 degrees.
     */
    public int getWidth() {
        return isRotated() ? vHeight : vWidth;
    }

    public int getHeight() {
        return isRotated() ? vWidth : vHeight;
    }

    /**
     * The video's duration, or the audio's when there is no video.
     */
    public long getDurationUs() {
        return (long) ((hasVideo ? vDuration : aDuration) * 1000000L);
    }

    public long getAudioTrackDurationUs() {
        return (long) (aDuration * 1000000L);
    }

    public long getFrameIntervalUs() {
        return (long) (1000000f / (vFrameRate > 0 ? vFrameRate : 25));
    }

    private boolean isRotated() {
        return vRotateAngle == 90 || vRotateAngle == 270;
    }

    private static int getInt(MediaFormat format, String key, int fallback) {
        return format.containsKey(key) ? format.getInteger(key) : fallback;
    }

    private static long getLong(MediaFormat format, String key) {
        return format.containsKey(key) ? format.getLong(key) : 0;
    }

    /** Describes the file's media, as the engine logs it. */
    public static String checkFile(String path) {
        MediaInfo info = new MediaInfo(path);
        info.prepare();
        return info.toString();
    }

    @Override
    public String toString() {
        return "MediaInfo " + filePath + " video:" + hasVideo + " " + vWidth + "x" + vHeight + " " + vDuration
                + "s audio:" + hasAudio + " " + aSampleRate + "Hz " + aChannels + "ch " + aDuration + "s";
    }
}
