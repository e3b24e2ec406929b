/*
 * Shows a horizontal list of in, out or group animations and reports the tapped position to an
 * OnAddAnimationListener. setType stores the kind and calls init. If the first drawable id for
 * that kind is already resolved, init posts MSG_INIT_RESOURCE at once. Otherwise it looks up the
 * drawables by name on a worker thread behind a loading dialog, then posts the same message.
 * afterCompletionExecute handles that message: it rebuilds the bean list with a "none" entry
 * first, sets the title and the group-times row, and installs a new adapter.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.bean.TransitionBean;
import com.bridatix.sdk.jianying.adapter.AnimationAddAdapter;
import com.bridatix.sdk.jianying.manager.Constant;
import com.bridatix.sdk.util.LoadingUtil;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

public class AnimationAddPopupWindow extends BasePopupWindow {
    /**
     * Kind codes for setType; they select which icon and name arrays fill the list and which title
     * is shown.
     */
    public static final int ANIMATION_IN = 5000;
    public static final int ANIMATION_OUT = 5001;
    public static final int ANIMATION_GROUP = 5002;
    public AnimationAddAdapter animationAddAdapter;
    public LinearLayout animation_time_ll;
    private RecyclerView animation_recycler;
    private int type;
    private List<TransitionBean> transitionBeans = new ArrayList<>();
    /**
     * 出场动画资源集合
     */
    int[] outAnimationIcon = new int[29];
    /**
     * 出场动画文字集合
     */
    String[] outAnimationName = new String[29];
    /**
     * 入场动画资源集合
     */
    int[] inAnimationIcon = new int[29];
    /**
     * 入场动画文字集合
     */
    String[] inAnimationName = new String[29];
    /**
     * 组合动画资源集合
     */
    int[] groupAnimationIcon = new int[3];
    /**
     * 组合动画文字集合
     */
    String[] groupAnimationName = new String[3];
    public IndicatorSeekBar animation_time;
    private OnAddAnimationListener onAddAnimationListener;
    private TextView title;
    private ImageView confirm;
    private ImageView cancel;
    public TextView times_current;
    public RelativeLayout group_times_rl;

    /**
     * Binds the views and loads the name arrays from resources; icon arrays stay zero-filled until
     * init resolves them.
     */
    public AnimationAddPopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);
        group_times_rl = contentView.findViewById(R.id.group_animation_times_rl);
        times_current = contentView.findViewById(R.id.times_current);
        animation_time_ll = contentView.findViewById(R.id.animation_add_time_ll);
        animation_recycler = contentView.findViewById(R.id.animation_add_reyclerview);
        animation_time = contentView.findViewById(R.id.animation_add_start_time_seek);
        title = contentView.findViewById(R.id.animation_add_pop_setting_title);
        confirm = contentView.findViewById(R.id.animation_add_pop_iv_confirm);
        cancel = contentView.findViewById(R.id.animation_add_pop_iv_close);

        outAnimationName = activity.getResources().getStringArray(R.array.animation_in);
        inAnimationName = activity.getResources().getStringArray(R.array.animation_in);
        groupAnimationName = activity.getResources().getStringArray(R.array.animation_group);

        // Confirm only closes the window, because the selection has already been passed to the
        // listener when the item was tapped.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void afterCompletionExecute(Message msg) {
        if (msg.what == Constant.MSG_INIT_RESOURCE) {
            // The list is cleared before each rebuild, so repeated MSG_INIT_RESOURCE messages do
            // not append duplicate entries.
            if (transitionBeans != null && transitionBeans.size() != 0)
                transitionBeans.clear();
            // Index 0 is always the "none" entry, so list position p maps to icon and name index p
            // - 1; for example, position 3 shows animation_in_3 or animation_out_3.
            transitionBeans.add(new TransitionBean(activity.getResources().getString(R.string.none_status), R.drawable.icon_none_selector));
            if (type == ANIMATION_OUT) {
                for (int i = 0; i < outAnimationIcon.length; i++) {
                    transitionBeans.add(new TransitionBean(outAnimationName[i], outAnimationIcon[i]));
                }
                group_times_rl.setVisibility(View.INVISIBLE);
                title.setText(activity.getResources()
                        .getString(R.string.jianying_popup_AnimationAddPopupWindow_XML_out_animation));
            } else if (type == ANIMATION_IN) {
                for (int i = 0; i < outAnimationIcon.length; i++) {
                    transitionBeans.add(new TransitionBean(inAnimationName[i], inAnimationIcon[i]));
                }
                group_times_rl.setVisibility(View.INVISIBLE);
                title.setText(activity.getResources()
                        .getString(R.string.jianying_popup_AnimationAddPopupWindow_XML_in_animation));
            } else if (type == ANIMATION_GROUP) {
                for (int i = 0; i < groupAnimationIcon.length; i++) {
                    transitionBeans.add(new TransitionBean(groupAnimationName[i], groupAnimationIcon[i]));
                }
                // Only the group kind shows the times row; the other kinds hide it but keep its
                // space, since INVISIBLE is used rather than GONE.
                group_times_rl.setVisibility(View.VISIBLE);
                title.setText(activity.getResources()
                        .getString(R.string.jianying_popup_AnimationAddPopupWindow_XML_group_animation));
            }
            // A fresh adapter is created on every message, so the click listener below is attached
            // to each new adapter.
            animationAddAdapter = new AnimationAddAdapter(transitionBeans, activity);
            animation_recycler.setAdapter(animationAddAdapter);
            animation_recycler.setLayoutManager(new LinearLayoutManager(activity,
                    LinearLayoutManager.HORIZONTAL, false));
            animationAddAdapter.setOnAnimationClickListener(new AnimationAddAdapter.OnAnimationClickListener() {
                @Override
                public void OnClickAnimation(int position) {
                    // Position 0 is "none", so the duration row is hidden for it and shown for any
                    // real animation.
                    if (position != 0) {

                        animation_time_ll.setVisibility(View.VISIBLE);
                    } else {
                        animation_time_ll.setVisibility(View.INVISIBLE);
                    }
                    // The add listener must be set before the user taps an item, because it is
                    // called without a null check.
                    onAddAnimationListener.OnAddAnimation(position);
                }
            });

        }
    }

    public void init() {

        // Fast path: a nonzero first icon id means the array for this kind was filled earlier, so
        // no loading is needed. getIdentifier returns 0 when a name is missing, so if the first
        // drawable is absent, every call takes the slow path.
        if ((type == ANIMATION_OUT && outAnimationIcon[0] != 0) || (type == ANIMATION_IN && inAnimationIcon[0] != 0)
                || (type == ANIMATION_GROUP && groupAnimationIcon[0] != 0)) {
            Message message = handler.obtainMessage();
            message.what = Constant.MSG_INIT_RESOURCE;
            handler.sendMessage(message);
            return;
        }
        // The loading dialog is created on the calling thread; the worker thread only updates its
        // text through runOnUiThread.
        LoadingUtil loadingUtil = new LoadingUtil(activity);

        new Thread(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingUtil.setMessage(activity.getResources()
                                .getString(R.string.jianying_dialog_SpecialEffectsDialog_message_loading));
                    }
                });
                // Only the array for the current kind is filled; for the group kind, the first
                // iteration breaks. Index i maps to drawable "animation_out_(i+1)" or
                // "animation_in_(i+1)", so i = 0 looks up animation_out_1.
                for (int i = 0; i < outAnimationIcon.length; i++) {
                    if (type == ANIMATION_OUT) {
                        int j = i + 1;
                        outAnimationIcon[i] = activity.getResources()
                                .getIdentifier("animation_out_" + j,
                                        "drawable",
                                        activity.getPackageName());

                    } else if (type == ANIMATION_IN) {
                        inAnimationIcon[i] = activity.getResources()
                                .getIdentifier("animation_in_" + (i + 1),
                                        "drawable",
                                        activity.getPackageName());
                    } else {
                        break;
                    }
                }
                // Fills the group icons from "combination_1" through "combination_3"; for the in
                // and out kinds, this loop breaks immediately.
                for (int i = 0; i < groupAnimationIcon.length; i++) {
                    if (type == ANIMATION_GROUP) {
                        groupAnimationIcon[i] = activity.getResources()
                                .getIdentifier("combination_" + (i + 1),
                                        "drawable",
                                        activity.getPackageName());
                    } else {
                        break;
                    }
                }

                // Waits 200 ms before posting the message; an interruption is only logged, and the
                // message is still sent.
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = handler.obtainMessage();
                message.what = Constant.MSG_INIT_RESOURCE;
                handler.sendMessage(message);
                loadingUtil.dismiss();
            }
        }).start();

    }

    /**
     * Changing the kind always triggers a load, so set the add listener before calling this.
     */
    public void setType(int type) {
        this.type = type;
        init();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Removes any MSG_INIT_RESOURCE still queued so it is not handled after the window closes.
        // A loader thread that finishes later can still post one.
        handler.removeCallbacksAndMessages(null);
    }



    public void setOnAddAnimationListener(OnAddAnimationListener onAddAnimationListener) {
        this.onAddAnimationListener = onAddAnimationListener;
    }


    /**
     * The position includes the leading "none" entry at 0.
     */
    public interface OnAddAnimationListener {
        void OnAddAnimation(int position);
    }
}
