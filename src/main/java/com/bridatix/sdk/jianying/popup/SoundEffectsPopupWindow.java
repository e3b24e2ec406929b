package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.jianying.adapter.SoundEffectAdapter;

import java.util.ArrayList;

/**
 * The sound-effects panel: a list of effects, each row with an add button whose clicks the editor
 * takes from soundEffectAdapter. The list starts empty: filling it from AudioResourceUtil's effect
 * folders belongs to the audio work, still to come.
 */
public class SoundEffectsPopupWindow extends BasePopupWindow {
    public SoundEffectAdapter soundEffectAdapter;

    public SoundEffectsPopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);
        RecyclerView content = contentView.findViewById(R.id.sound_effect_content);
        content.setLayoutManager(new LinearLayoutManager(activity));
        soundEffectAdapter = new SoundEffectAdapter(R.layout.item_sound_effect, new ArrayList<MediaEntityBean>());
        content.setAdapter(soundEffectAdapter);
    }
}
