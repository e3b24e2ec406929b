/*
 * Callback for receiving Frame objects through onFrame.
 */
package com.lansosdk.box;

public interface FrameConsumer {

    void onFrame(Frame mPixelBufferFrame);

}
