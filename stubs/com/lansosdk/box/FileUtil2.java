package com.lansosdk.box;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the engine's file helpers, which can't be had here; they do their file work. The
 * engine keeps its working and temporary files in one folder: under the app's cache folder once
 * MiscUtils.context is set, else under the JVM's temporary folder.
 */
public final class FileUtil2 {
    private static final AtomicLong counter = new AtomicLong(0);

    private FileUtil2() {
    }

    /**
     * The engine's folder, created on first use.
     */
    public static String getAppDir() {
        File root = MiscUtils.context != null ? MiscUtils.context.getCacheDir()
                : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(root, "lansongBox");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * True for an existing file (not a folder).
     */
    public static boolean fileExist(String path) {
        return path != null && new File(path).isFile();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * A new, unused path in dir ending with suffix (for example ".wav"); the file is not created.
     */
    public static String createFile(String dir, String suffix) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file;
        do {
            file = new File(folder, System.currentTimeMillis() + "_" + counter.incrementAndGet() + suffix);
        } while (file.exists());
        return file.getAbsolutePath();
    }

    /**
     * A new, unused path in the engine's folder for a temporary file.
     */
    public static String createTempFilePath() {
        return createFile(getAppDir(), ".tmp");
    }

    /**
     * Writes data to a new temporary file and returns its path, or null when it can't be written.
     */
    public static String writeToFile(byte[] data) {
        String path = createTempFilePath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return path;
        } catch (IOException e) {
            LSOLog.e("write temp file error.", e);
            return null;
        }
    }

    /**
     * Writes the bitmap's pixels, as the bitmap holds them, to a new temporary file and returns its
     * path; MiscUtils.readFile reads them back into a pixel buffer.
     */
    public static String saveBitmap(Bitmap bitmap) throws IOException {
        ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(pixels);
        String path = createTempFilePath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(pixels.array());
        }
        return path;
    }

}
