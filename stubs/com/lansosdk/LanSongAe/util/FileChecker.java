package com.lansosdk.LanSongAe.util;

import java.io.File;

/**
 * Stand-in for the engine's media file check, which can't be had here: a file is valid when it
 * exists, can be read and is not empty.
 */
public final class FileChecker {
    private FileChecker() {
    }

    public static boolean isValid(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0;
    }
}
