/*
 * Bottom popup with a vertical list of music entries from ResourceBean.getMusics, plus a close
 * button and a clear action. Confirm taps on a row go to the listener set on the adapter, and the
 * clear action goes to this window's own OnClearMusicListener. Inside this class, dismiss is
 * called only from the close button. An optional animator runs forward on show and in reverse on
 * dismiss.
 */
package com.bridatix.sdk.shoot.popup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.ResourceBean;
import com.bridatix.sdk.shoot.adapter.ShootSelectMusicAdapter;

public class ShootSelectMusicPopupWindow extends PopupWindow {

    private Context context;

    private RecyclerView musicList;

    private ShootSelectMusicAdapter shootSelectMusicAdapter;

    private ResourceBean resourceBean;

    private ValueAnimator animator;

    private ImageView close;

    private TextView clear;

    public ShootSelectMusicPopupWindow(View contentView, int width, int height, Context context){
        super(contentView,width,height);
        this.context = context;
        // The bean and the adapter must exist before initView, which binds the adapter and loads
        // the music list from the bean.
        this.resourceBean = new ResourceBean(context);
        shootSelectMusicAdapter = new ShootSelectMusicAdapter(context);
        initView(contentView);
    }

    private void initView(View contentView) {
        close = contentView.findViewById(R.id.selector_audio_iv_finish);
        clear = contentView.findViewById(R.id.clear_music);
        musicList = contentView.findViewById(R.id.select_popup_window_list);
        // The adapter and its data are set before the layout manager. RecyclerView lays nothing
        // out until it has a layout manager, so both only need to be in place before the window is
        // shown.
        musicList.setAdapter(shootSelectMusicAdapter);
        shootSelectMusicAdapter.setResList(resourceBean.getMusics());
        musicList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the clear tap is ignored and the list and window stay as
                // they are.
                if(onClearMusicListener != null){
                    onClearMusicListener.onClear();
                }
            }
        });
    }

    public void show(View parent){
        setAnimationStyle(R.style.CommonDialogBottomAnim);
        showAtLocation(parent, Gravity.BOTTOM,0,0);
        // The animator starts after the window is placed, so the caller's animation begins as the
        // popup appears.
        if(animator != null){
            animator.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs any animator backwards after the window closes, including when the close button
        // triggers it.
        if(animator !=null){
            animator.reverse();
        }
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    /**
     * The adapter reads this listener at click time, so it may be set at any point after
     * construction.
     */
    public void setOnSelectedMusicListener(ShootSelectMusicAdapter.OnSelectedMusicListener onSelectedMusicListener) {
        if(shootSelectMusicAdapter !=null){
            shootSelectMusicAdapter.setOnSelectedMusicListener(onSelectedMusicListener);
        }
    }

    /**
     * Set through setOnClearMusicListener and read only by the clear click handler.
     */
    private OnClearMusicListener onClearMusicListener;

    public void setOnClearMusicListener(OnClearMusicListener onClearMusicListener) {
        this.onClearMusicListener = onClearMusicListener;
    }

    public interface OnClearMusicListener{
        void onClear();
    }
}
