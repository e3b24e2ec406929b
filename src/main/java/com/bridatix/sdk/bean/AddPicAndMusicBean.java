/*
 * Plain public holder for one picture-or-music item: description, bitmap, word list, type, and
 * timing and position values.
 */
package com.bridatix.sdk.bean;

import android.graphics.Bitmap;

import java.util.List;

public class AddPicAndMusicBean {
    public String description;
    public Bitmap bitmap;

    public List<WordsBean> wordsBeanList;
    public int type;
    public int countTime;
    public int startX;
    public int offsetX;
    public double width;
    public int endTime;


}
