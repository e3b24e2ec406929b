// Stand-in for the video engine's LanSoEditor, which can't be had here (no registry serves the engine, and
// it is not rebuilt). Its licence check always refuses: no key file ships and none is made.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.util.Log;

public class LanSoEditor {

    public static boolean initSDK(Context context, String keyFileName) {
        Log.w("LanSoEditor", "licence refused for " + keyFileName);
        return false;
    }
}
