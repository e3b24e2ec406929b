/*
 * Plain holder for a running flag and start and end times.
 */
package com.lansosdk.box;

final public class FrameTimer
{
    boolean running = false;
    long startTime;
    long endTime;
}
