package com.lansosdk.box;

/**
 * Stand-in for the engine's global settings, which can't be had here: the folder for the files
 * that the engine writes (FileUtil2's folder).
 */
public final class LanSoEditorBox {
    private LanSoEditorBox() {
    }

    public static String getTempFileDir() {
        return FileUtil2.getAppDir();
    }
}
