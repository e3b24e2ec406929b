package com.lansosdk.videoeditor.archApi;

import com.lansosdk.box.FileUtil2;

/**
 * Stand-in for the engine's file helpers for apps, which can't be had here: the engine's working
 * folder (where it writes its files, FileUtil2's folder), a new file name there, and whether a file
 * exists.
 */
public class LanSongFileUtil {
    public static String getPath() {
        return FileUtil2.getAppDir();
    }

    /** A new, unused .mp4 path in the engine's folder; the file is not created. */
    public static String createMp4FileInBox() {
        return FileUtil2.createFile(getPath(), ".mp4");
    }

    public static boolean fileExist(String path) {
        return FileUtil2.fileExist(path);
    }
}
