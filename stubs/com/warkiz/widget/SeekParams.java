package com.warkiz.widget;

/*
 * Stand-in for IndicatorSeekBar's SeekParams (com.warkiz.widget), which no registry here serves:
 * the progress that onSeeking reports, rounded and as a float.
 */
public class SeekParams {

    public int progress;
    public float progressFloat;
}
