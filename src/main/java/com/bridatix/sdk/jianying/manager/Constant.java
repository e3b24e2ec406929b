/*
 * Holds shared integer and string constants: menu item type ids, message ids, request and result
 * codes, delay and timer ids, and layer type ids. Each value only has to differ from the others it
 * is compared with.
 */
package com.bridatix.sdk.jianying.manager;

public class Constant {


    /**
     * The integer item types use the values 1 to 6, and each value appears once among them.
     */
    public static final int SUBTITLE = 5;
    public static final int EFFECT = 6;

    public static final int AUDIO = 3;

    public static final int WATERMARK = 2;
    public static final int STICKER = 1;
    public static final int SUBTITLE_LIST = 4;
    public static final int MSG_UPDATE_VOICE_TEXT =  101;
    public static final int MSG_INIT_RESOURCE = 102;
    public static final int MSG_DELAY = 103;

    /**
     * These strings name submenu kinds; TYPE_AUDIO and AUDIO_SUBMENU_TYPE hold the same text,
     * "audio".
     */
    public static final String STICKER_SUBMENU_TYPE="sticker";
    public static final String WATERMARK_SUBMENU_TYPE="water_mark";
    public static final String EFFECT_SUBMENU_TYPE="effect";
    public static final String AUDIO_SUBMENU_TYPE = "audio";
    public static final String SUBTITLE_SUBMENU_TYPE = "subtitle";
    public static final String SUBTITLE_LIST_SUBMENU_TYPE = "subtitle_list";    //字幕列表类型
    public static final String PIP_SUBMENU_TYPE = "pip";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";

    public static final String RECOMMEND ="recommend";
    public static final String LOCAL ="local";
    public static final String PATH_NOT_VIDEO = "Is Not Video";


    /**
     * Not Android's Activity.RESULT_OK, which is -1; a result compared with this constant must
     * carry 1666.
     */
    public static final int RESULT_OK = 1666;
    public static final int WATERMARK_CODE = 2000;
    public static final int PIP_CODE = 1999;
    public static final int VIDEO_CODE = 1997;
    public static final int BACKGROUND_CODE = 2002;
    public static final int DEFAULT_CODE = 1998;

    public static final int PICTURE_REQUEST_CODE = 2010;
    public static final int PICTURE_RESULT_CODE = 2011;

    /**
     * Same value as WATERMARK_CODE (2000): a Java switch cannot list both as case labels, and a
     * received 2000 matches either.
     */
    public static final int VIDEO_REQUEST_CODE = 2000;
    public static final int VIDEO_RESULT_CODE = 2001;

    public static final int AUDIO_EXTRA_CODE = 2003;
    public static final int AUDIO_SELECTOR_CODE = 2004;
    public static final int NO_SELECTED_CODE = 2005;

    public static final int EXTRACT_MUSIC = 3000;
    public static final int LOAD_MUSIC = 3001;

    public static final int VIDEO_DELAY_RUN = 1101;

    public static final int PICTURE_DELAY_RUN = 1102;

    public static final int DELAY_RUN = 1103;

    public static final int DELAY_RUN_2 = 1104;

    public static final int COUNT_DOWN = 1105;

    /**
     * Layer types use 1001 to 1004 and do not overlap the item types above.
     */
    public static final int LAYER_TYPE_BITMAP_AND_TEXT = 1001;
    public static final int LAYER_TYPE_AUDIO = 1002;
    public static final int LAYER_TYPE_EFFECT = 1003;
    public static final int LAYER_TYPE_PIP = 1004;


    public static final int HANDLER_DELAYED_PAUSE = 2100;
    public static final int HANDLER_COUNT_TIME = 2101;
}
