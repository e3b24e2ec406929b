package com.lansosdk.box;

/**
 * 视频分辨率的大小;
 */
public enum LSOExportType {

    /**
     * Keeps the source size; the other values cap the output size.
     */
    TYPE_ORIGINAL,// 原始分辨率;

    /**
     * 最大540P大小;
     */
    TYPE_540P,

    /**
     * 最大720P大小;
     */
    TYPE_720P,

    /**
     * 最大1080P大小;
     */
    TYPE_1080P,

    /**
     * 最大4K分辨率;
     */
    TYPE_4K

}
