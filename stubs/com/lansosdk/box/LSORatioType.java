package com.lansosdk.box;

/**
 * Stand-in for the engine's composition aspect ratios, which can't be had here: NONE and ORIGINAL
 * keep the first asset's size; the others give width:height.
 */
public enum LSORatioType {
    RATIO_NONE(0, 0),
    RATIO_ORIGINAL(0, 0),
    RATIO_9_16(9, 16),
    RATIO_16_9(16, 9),
    RATIO_1_1(1, 1),
    RATIO_4_3(4, 3),
    RATIO_3_4(3, 4),
    RATIO_2_1(2, 1),
    RATIO_235_1(235, 100),
    RATIO_185_1(185, 100);

    public final int width;
    public final int height;

    LSORatioType(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
