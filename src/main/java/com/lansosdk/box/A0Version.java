/*
 * Holds a fixed build version string for the package.
 */
package com.lansosdk.box;

public class A0Version {
    
    static String version="20201113_1131";

}
