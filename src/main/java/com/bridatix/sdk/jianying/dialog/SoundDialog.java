/*
 * Lists three fixed song names horizontally. Tapping one highlights it, copies the matching
 * bundled file "music/music_N.mp3" (N = position + 1) with FileUtil.copyAssets, and passes the
 * copied path and the name to onSoundAdded. Close reports onCancel and confirm reports onConfirm
 * with the last tapped name, and both then dismiss. The pos field is the only state linking item
 * taps to confirm.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;
import com.bridatix.sdk.jianying.adapter.SoundAdapter;
import com.bridatix.sdk.util.FileUtil;
import com.lansosdk.box.LSOAudioLayer;

import java.util.ArrayList;
import java.util.List;

public class SoundDialog extends BaseDialog {

    String musicPath ;
    RecyclerView rvSound ;
    ImageView ivClose;
    ImageView ivConfirm;
    private SoundAdapter mAdapter;
    private LSOAudioLayer musicLayer;
    private List<String> list;
    /**
     * -1 until a song is tapped. Confirm skips onConfirm while it is still -1.
     */
    private int pos = -1;
    private onSoundAddedListener onSoundAddedListener;

    public SoundDialog(Activity context, boolean cancelable, int theme) {
        super(context , cancelable, theme);
        initView();
        // The dialog does not take input focus, so the activity behind keeps it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void initView() {
        rvSound = findViewById(R.id.rv_sound);
        ivClose = findViewById(R.id.iv_close);
        ivConfirm = findViewById(R.id.iv_confirm);

        // List order fixes the asset number: index 0 maps to music_1.mp3, index 2 to music_3.mp3.
        list = new ArrayList<>();
        list.add(resources.getString(R.string.jianying_dialog_SoundDialog_Songs_commemorate));
        list.add(resources.getString(R.string.jianying_dialog_SoundDialog_Songs_grainInEar));
        list.add(resources.getString(R.string.jianying_dialog_SoundDialog_Songs_butterfly));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvSound.setLayoutManager(manager);
        mAdapter = new SoundAdapter(R.layout.dialog_filter_item, list);
        rvSound.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.refreshItem(position);
                // For example, tapping the third item (position 2) copies music/music_3.mp3 and
                // stores the returned path.
                musicPath = FileUtil.copyAssets(getContext(), "music", "music_" + (position + 1) + ".mp3");
                pos = position;
                // Every tap is reported at once, so the listener hears each selection and not only
                // the confirmed one.
                if (pos != -1 && musicPath != "" ) {
                    onSoundAddedListener.onSoundAdded(musicPath, list.get(pos));
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSoundAddedListener != null)
                    onSoundAddedListener.onCancel();
                dismiss();
            }
        });

        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing tapped only dismisses, with no callback.
                if (onSoundAddedListener != null && pos != -1) {
                    onSoundAddedListener.onConfirm(list.get(pos));
                }
                dismiss();
            }
        });
    }

    public SoundDialog.onSoundAddedListener getOnSoundAddedListener() {
        return onSoundAddedListener;
    }

    public void setOnSoundAddedListener(SoundDialog.onSoundAddedListener onSoundAddedListener) {
        this.onSoundAddedListener = onSoundAddedListener;
    }

    /**
     * onSoundAdded fires on each tap, onCancel on close, and onConfirm on confirm with the chosen
     * name.
     */
    public interface onSoundAddedListener {
        void onSoundAdded(String path, String str);
        void onCancel();
        void onConfirm(String str);
    }
}
