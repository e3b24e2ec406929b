/*
 * Message object carrying an int id plus any mix of an int sign, a String title and an arbitrary
 * object payload. Seven constructors each fill a different subset of those fields. A field that
 * the chosen constructor skips keeps its default: 0 for sign and null for title and objBean. Every
 * field also has a setter, so an instance can still be changed after it is built.
 */
package com.bridatix.sdk.event;

public class RxBusBean {

  private int id;
  private int sign;
  private String title;
  private Object objBean;

  public RxBusBean(int id, String title) {
    this.id = id;
    this.title = title;
  }

  public RxBusBean(int id, int sign) {
    this.id = id;
    this.sign = sign;
  }

  public RxBusBean(int id, String title, int sign, Object objBean) {
    this.id = id;
    this.title = title;
    this.sign = sign;
    this.objBean = objBean;
  }

  public RxBusBean(int id, Object objBean) {
    this.id = id;
    this.objBean = objBean;
  }

  public RxBusBean(int id, int sign, String title) {
    this.id = id;
    this.sign = sign;
    this.title = title;
  }

  public RxBusBean(int id, int sign, Object objBean) {
    this.id = id;
    this.sign = sign;
    this.objBean = objBean;
  }

  public RxBusBean(int id, String title, Object objBean) {
    this.id = id;
    this.title = title;
    this.objBean = objBean;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public int getSign() {
    return sign;
  }

  public void setSign(int sign) {
    this.sign = sign;
  }


  /**
   * Returned as a plain Object, so the receiver must cast it to whatever type the sender stored.
   */
  public Object getObjBean() {
    return objBean;
  }

  public void setObjBean(Object objBean) {
    this.objBean = objBean;
  }

}
