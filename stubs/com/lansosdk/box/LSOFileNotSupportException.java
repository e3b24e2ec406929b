package com.lansosdk.box;

/**
 * Stand-in for the engine's exception for a media file that the device can't decode, which can't
 * be had here.
 */
public class LSOFileNotSupportException extends Exception {
    public LSOFileNotSupportException(String message) {
        super(message);
    }
}
