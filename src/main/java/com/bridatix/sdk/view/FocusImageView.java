package com.bridatix.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The focus mark of the camera: startFocus shows it centred on the touched point of its parent,
 * shrinking in, and hides it again after a second.
 */
public class FocusImageView extends AppCompatImageView {

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public FocusImageView(Context context) {
        super(context);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startFocus(float x, float y) {
        // Cancels a pending hide from an earlier tap, so a quick second tap is not cut short by
        // the first tap's timer.
        removeCallbacks(hide);
        // Translation is relative to the laid-out spot: left 0, width 100 and a touch at 300 give
        // 250, centring the mark.
        setTranslationX(x - getLeft() - getWidth() / 2f);
        setTranslationY(y - getTop() - getHeight() / 2f);
        setVisibility(VISIBLE);
        setScaleX(1.5f);
        setScaleY(1.5f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        postDelayed(hide, 1000);
    }
}
