/*
 * Declares a single callback, perform(), with no arguments or result.
 */
package com.lansosdk.box;

public interface AnimationHost {

    public void perform();
}
