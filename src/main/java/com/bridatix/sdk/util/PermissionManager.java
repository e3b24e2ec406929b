package com.bridatix.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for storage access, and reads the answer.
 */
public class PermissionManager {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Asks for the storage permissions not yet granted; true when all already are. */
    public static boolean checkStorage(Activity activity, int requestCode) {
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Requests the whole array, granted ones included; the answer arrives in
                // onRequestPermissionsResult under this requestCode.
                ActivityCompat.requestPermissions(activity, STORAGE, requestCode);
                return false;
            }
        }
        return true;
    }

    /** Whether every permission of a request was granted. */
    public static boolean check(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // An empty result means the request was interrupted, so it counts as not granted.
        return grantResults.length > 0;
    }
}
