/*
 * Public-field holder for one text item's content, color, font, order, position, size and
 * rotation.
 */
package com.bridatix.sdk.bean;

public class TextSettingBean {

  public String text;
  public int color;
  public String font;
  public int index;//文字顺序
  public int left;
  public int top;
  public float textSize;//文字大小
  public float rotationAngle;//文字旋转角度
}
