/*
 * Pairs an operation name with an int resource id; the constructor takes the id before the name.
 */
package com.bridatix.sdk.bean;

public class VideoOperateBean {
  public String operateName;
  public int resId;

  public VideoOperateBean(int resId, String operateName) {
    this.resId = resId;
    this.operateName = operateName;
  }
}
