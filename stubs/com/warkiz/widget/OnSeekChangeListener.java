package com.warkiz.widget;

/*
 * Stand-in for IndicatorSeekBar's listener (com.warkiz.widget), which no registry here serves.
 */
public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
