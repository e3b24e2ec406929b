/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.selvarex.pr.beans;

public class LocationDataBean {



}
