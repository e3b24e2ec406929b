/*
 * Ties the panel's title and volume bar to one layer handed over through setTotalLayer. Only for
 * type 1002 does it read the audio layer's volume into the bar and write each bar move back to
 * that layer. setTotalLayer must come before the bar is moved, or the volume reaches no layer.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.jianying.manager.TotalLayer;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * The attribute panel of an added layer that the submenu opens for an audio layer (type 1002): a
 * title and a volume bar that shows the layer's volume and sets it as it moves.
 */
public class LockAndVolumeAttributePopipWindow extends BasePopupWindow {
    private TextView title;
    private IndicatorSeekBar volume;
    private TotalLayer totalLayer;
    private int type;

    public LockAndVolumeAttributePopipWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);
        title = contentView.findViewById(R.id.lock_attribute_title);
        volume = contentView.findViewById(R.id.lock_attribute_volume_seekbar);
        volume.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Moves made before setTotalLayer, or made for any other type, change nothing.
                if (totalLayer != null && type == 1002) {
                    totalLayer.getLsoAudioLayer().setAudioVolume(seekParams.progressFloat);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTotalLayer(TotalLayer totalLayer, int type) {
        this.totalLayer = totalLayer;
        this.type = type;
        if (type == 1002) {
            // Starts the bar at the layer's current volume; for any other type the bar keeps
            // whatever value it last showed.
            volume.setProgress(totalLayer.getLsoAudioLayer().getAudioVolume());
        }
    }
}
