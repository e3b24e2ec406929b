/*
 * Holds a transition name, a bitmap and a total duration in milliseconds for one video entry.
 */
package com.bridatix.sdk.bean;

import android.graphics.Bitmap;

public class VideoCountBean {
  public String transName;
  public Bitmap bitmap;
  public long time;//总时间 单位毫秒
}
