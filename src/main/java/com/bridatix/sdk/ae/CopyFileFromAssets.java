package com.bridatix.sdk.ae;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a bundled asset out to a file, once, and gives its path (null when the asset cannot be
 * copied). Template assets go to their own folder.
 */
public class CopyFileFromAssets {

    public static String copyAssets(Context context, String assetsName) {
        return copy(context, assetsName, new File(context.getFilesDir(), "assets"));
    }

    public static String copyAeAssets(Context context, String assetsName) {
        return copy(context, assetsName, new File(context.getFilesDir(), "ae"));
    }

    private static String copy(Context context, String assetsName, File dir) {
        File out = new File(dir, assetsName);
        // An existing file is returned as is, so a changed asset is only copied again after this
        // file is deleted.
        if (out.exists()) {
            return out.getAbsolutePath();
        }
        dir.mkdirs();
        try (InputStream in = context.getAssets().open(assetsName);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8 * 1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.e("CopyFileFromAssets", "copy " + assetsName + " failed", e);
            // Removes a partial copy, so the exists check above never returns a truncated file on
            // a later call.
            out.delete();
            return null;
        }
    }
}
