/*
 * Popup for choosing a transition between two clips, with a four-column grid of mask transitions
 * and a seek bar for the transition length. Picking a grid item applies it to the ConnectLayer at
 * once: it copies the matching mask JSON asset to a file and passes that path with the current
 * duration in microseconds, then tells the OnTransitionClickListener. Position 0 removes the
 * transition, close cancels it and dismisses, and confirm dismisses while keeping whatever was
 * applied last. setConnectLayer is expected before the user acts, since close, the seek bar and
 * the position-0 tap call the layer directly.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.bean.TransitionBean;
import com.bridatix.sdk.jianying.adapter.TransitionAdapter;
import com.bridatix.sdk.jianying.manager.ConnectLayer;
import com.bridatix.sdk.util.FileUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;

/**
 * @desc:  转场切换
 */

public class TransitionPopupWindow extends BasePopupWindow {

        TextView tvBase, tvMask;

        RecyclerView rvTransAnim;

        ImageView ivClose, ivConfirm;

        public TransitionAdapter transitionAdapter;

        ConnectLayer connectLayer;


        // microseconds
        long transitionDuration = 1000000L;

        String type;
        /**
         * Items shown in the grid; the mask tab rebuilds this list in place.
         */
        ArrayList<TransitionBean> transList = new ArrayList<>();

        public OnTransitionClickListener onTransitionClickListener;



        /**
         * Icons paired by index with shadeTrans, with index 0 as the none item. The fill loops
         * index this array with shadeTrans positions, so shadeTrans may hold at most these eight
         * entries.
         */
        int[] shadeDrawables = new int[]{
                R.drawable.icon_none_selector,
                R.drawable.mask_1,
                R.drawable.mask_2,
                R.drawable.mask_3,
                R.drawable.mask_4,
                R.drawable.mask_5,
                R.drawable.mask_6,
                R.drawable.mask_7};
        /**
         * Field initializers run after the super constructor returns and before initView, so this
         * reads resources through the activity field inherited from BasePopupWindow.
         */
        String[] shadeTrans =
                activity.getResources().getStringArray(R.array.jianying_dialog_TransitionDialog_shadeTrans);

        public void setOnTransitionClickListener(OnTransitionClickListener onTransitionClickListener) {
                this.onTransitionClickListener = onTransitionClickListener;
        }

        public void setConnectLayer(ConnectLayer connectLayer) {
                this.connectLayer = connectLayer;
        }


        IndicatorSeekBar durationSeekBar;
        private int lastPosition;
        private int position;

        public TransitionPopupWindow(View contentView, int width, int height, Activity context) {
                super(contentView,width,height,context);
                // All view binding and wiring happens in initView, using the content view passed
                // to the base class.
                initView(contentView);

        }

        private void initView(View contentView) {
                tvBase = (TextView) contentView.findViewById(R.id.tv_base);
                tvMask = (TextView) contentView.findViewById(R.id.tv_mask);
                rvTransAnim = (RecyclerView) contentView.findViewById(R.id.rv_trans_anim);
                ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
                ivConfirm = (ImageView) contentView.findViewById(R.id.iv_confirm);
                durationSeekBar = (IndicatorSeekBar) contentView.findViewById(R.id.transition_duration_seekbar);
                // type starts as the mask category, so grid taps take the asset-copy branch below.
                type = activity.getResources().
                        getString(R.string.jianying_dialog_TransitionDialog_typeTitles_shadeTrans);

                // Replaces the initializer's list before the adapter is built, so the adapter
                // receives this instance.
                transList = new ArrayList<>();
                for (int i = 0; i < shadeTrans.length; i++) {
                        transList.add(new TransitionBean(shadeTrans[i], shadeDrawables[i]));
                }
                transitionAdapter = new TransitionAdapter(transList, activity);
                rvTransAnim.setAdapter(transitionAdapter);
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
                rvTransAnim.setLayoutManager(layoutManager);
                transitionAdapter.setOnTransitionItemClick(new TransitionAdapter.onTransitionItemClick() {

                        // Kept on the listener object, so it holds the last copied path between
                        // taps.
                        String path;

                        @Override
                        public void onTransitionClick(int position) {
                                // Position 0 reports a fixed none label with zero duration,
                                // cancels the layer's transition and returns without refreshing
                                // the grid highlight.
                                if (position == 0) {
                                        if (onTransitionClickListener != null) {
                                                onTransitionClickListener.onTransitionClick("无", position, 0);

                                        }
                                        connectLayer.cancelTransition();
                                        return;
                                }
                                transitionAdapter.refreshItem(position);

                                if (!type.equals(activity.getResources()
                                        .getString(R.string.jianying_dialog_TransitionDialog_typeTitles_basicTrans))) {
                                        // The position selects the asset. For example, position 3
                                        // copies mask_3.json from the json asset folder, and path
                                        // receives the returned location.
                                        path = FileUtil.copyAssets(contentView.getContext(),"json","mask_"+position+".json");
                                }
                                // Clears any existing transition first, so only the new one stays
                                // applied.
                                if (connectLayer != null) {
                                        connectLayer.cancelTransition();
                                }
                                // If setTransition throws, the exception is printed and the
                                // listener is not called, so the caller only hears of transitions
                                // that were applied.
                                try {
                                        connectLayer.setTransition(path, transitionDuration);
                                        if (onTransitionClickListener != null) {
                                                onTransitionClickListener.onTransitionClick(transList.get(position).name, position, transitionDuration);
                                        }

                                } catch (Exception e) {
                                        e.printStackTrace();
                                }

                        }
                });

                tvBase.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                });
                tvMask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                tvMask.setTextColor(Color.YELLOW);
                                tvBase.setTextColor(Color.WHITE);
                                // -1 clears the grid highlight before the list is refilled.
                                transitionAdapter.refreshItem(-1);
                                type = activity.getResources()
                                        .getString(R.string.jianying_dialog_TransitionDialog_typeTitles_shadeTrans);
                                // Refills the same list instance rather than assigning a new one,
                                // then notifies the adapter.
                                transList.clear();
                                for (int i = 0; i < shadeTrans.length; i++) {
                                        transList.add(new TransitionBean(shadeTrans[i], shadeDrawables[i]));
                                }
                                transitionAdapter.notifyDataSetChanged();
                        }
                });
                durationSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                        @Override
                        public void onSeeking(SeekParams seekParams) {

                        }

                        @Override
                        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                                // Progress is read as seconds: 1.5 gives 1.5 × 1000 × 1000 =
                                // 1,500,000 µs, and the cast drops any fraction of a microsecond.
                                // The layer is updated in place before the listener hears of it.
                                transitionDuration = (long) (seekBar.getProgressFloat() * 1000l * 1000l);
                                connectLayer.changeTransitionDuration(transitionDuration);
                                if (onTransitionClickListener != null) {
                                        onTransitionClickListener.onDurationChange(transitionDuration);
                                }
                        }
                });

                ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                // Close removes the previewed transition before dismissing.
                                connectLayer.cancelTransition();
                                dismiss();
                        }
                });
                ivConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                                // Confirm keeps the transition already applied by the last tap.
                                dismiss();
                        }
                });
        }

        /**
         * Durations are in microseconds; onTransitionClick receives 0 for the none item.
         */
        public interface OnTransitionClickListener {
                void onTransitionClick(String text, int position, long transitionDuration);

                void onDurationChange(long duration);
        }


}
