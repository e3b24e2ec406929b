/*
 * Builds the sound-effects panel around one SoundEffectAdapter that starts empty. Each tab
 * selection swaps the adapter's data for the folder at that tab's position, loaded through
 * AudioResourceUtil. The first folder is loaded during construction, so the panel opens with
 * content before any tab is touched. The editor reads soundEffectAdapter to handle each row's add
 * button.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.jianying.adapter.SoundEffectAdapter;
import com.bridatix.sdk.util.AudioResourceUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * The sound-effects panel: a tab for each of AudioResourceUtil's effect folders (spoof, cartoon,
 * musical, voice) over the list of that folder's effects, each row with an add button whose clicks
 * the editor takes from soundEffectAdapter. The close button only closes the panel.
 */
public class SoundEffectsPopupWindow extends BasePopupWindow {
    /**
     * It is public and lives as long as the panel; only its data is replaced, never the adapter,
     * so listeners the editor sets on it survive tab changes.
     */
    public SoundEffectAdapter soundEffectAdapter;
    private final AudioResourceUtil audioResourceUtil;

    public SoundEffectsPopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);
        audioResourceUtil = new AudioResourceUtil(activity.getApplicationContext());
        RecyclerView content = contentView.findViewById(R.id.sound_effect_content);
        content.setLayoutManager(new LinearLayoutManager(activity));
        soundEffectAdapter = new SoundEffectAdapter(R.layout.item_sound_effect, new ArrayList<MediaEntityBean>());
        content.setAdapter(soundEffectAdapter);
        contentView.findViewById(R.id.sound_effect_iv_close).setOnClickListener(v -> dismiss());

        TabLayout tabs = contentView.findViewById(R.id.sound_effect_tab);
        // Tabs follow the order of the string array, and showFolder maps positions to folders by
        // that same index, so the two orders must match.
        for (String title : activity.getResources().getStringArray(R.array.jianying_popup_SoundEffectsPopupWindow_titles)) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFolder(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // TabLayout selects the first tab as it is added, before the listener exists, so that
        // tab's folder is loaded here by hand.
        showFolder(0);
    }

    private void showFolder(int position) {
        switch (position) {
            case 0:
                soundEffectAdapter.replaceData(audioResourceUtil.getSoundEffectSpoofs());
                break;
            case 1:
                soundEffectAdapter.replaceData(audioResourceUtil.getSoundEffectCartoons());
                break;
            case 2:
                soundEffectAdapter.replaceData(audioResourceUtil.getSoundEffectMusicals());
                break;
            // Position 3 and any later one fall through to the voice folder, so an extra tab title
            // would also show voices.
            default:
                soundEffectAdapter.replaceData(audioResourceUtil.getSoundEffectVoices());
                break;
        }
    }
}
