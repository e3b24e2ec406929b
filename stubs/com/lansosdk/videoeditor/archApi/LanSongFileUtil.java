package com.lansosdk.videoeditor.archApi;

import com.lansosdk.box.FileUtil2;

/**
 * Stand-in for the engine's file helpers for apps, which can't be had here: the engine's working
 * folder (where it writes its files, FileUtil2's folder) and whether a file exists.
 */
public class LanSongFileUtil {
    public static String getPath() {
        return FileUtil2.getAppDir();
    }

    public static boolean fileExist(String path) {
        return FileUtil2.fileExist(path);
    }
}
