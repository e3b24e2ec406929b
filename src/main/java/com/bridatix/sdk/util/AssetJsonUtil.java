/*
 * Reads a whole file from the app's assets into one string, for callers that then parse it as
 * JSON.
 */
package com.bridatix.sdk.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetJsonUtil {
    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // `readLine` strips line breaks and nothing puts them back, so lines are joined
                // directly.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an open or read error, the method returns the text read so far, which is empty if
            // opening failed.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
