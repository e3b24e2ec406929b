/*
 * Lists six named channel modes as enum constants, starting with NONE.
 */
package com.lansosdk.box;

public enum LSOChannelMode {
    NONE,
    
    LEFT_RIGHT,
    
    TOP_BOTTOM,

    BACK_UP,
    
    ONLY_CHANNEL1,
    
    ONLY_CHANNEL2,
}
