/*
 * Pairs a transition name with an int resource id, both set by the constructor.
 */
package com.bridatix.sdk.bean;

public class TransitionBean {
  public TransitionBean(String name,int resId){
    this.name=name;
    this.resId=resId;

  }
  public String name;
  public int resId;
}
