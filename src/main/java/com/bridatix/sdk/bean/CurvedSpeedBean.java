/*
 * Declares an empty class with no fields or methods.
 */
package com.bridatix.sdk.bean;

public class CurvedSpeedBean {
}
