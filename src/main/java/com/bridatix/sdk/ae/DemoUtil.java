package com.bridatix.sdk.ae;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.bridatix.sdk.R;

/**
 * A message in a dialog, and the preview of a finished video (where it can be saved to the album).
 */
public class DemoUtil {

    public static void showDialog(Activity activity, String message) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.jianying_confirm, null)
                .show();
    }

    public static void startPreviewVideo(Activity activity, String path) {
        // PreviewShootVideoActivity, by name until the camera's preview (its video view) is in the build.
        Intent intent = new Intent().setClassName(activity, "com.bridatix.sdk.shoot.PreviewShootVideoActivity");
        intent.putExtra("videoPath", path);
        activity.startActivity(intent);
    }

    public static void startPreviewVideo(Activity activity, String path, String type) {
        startPreviewVideo(activity, path);
    }
}
