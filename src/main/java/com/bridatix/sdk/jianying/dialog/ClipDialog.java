/*
 * Shows a horizontal strip of clip-editing entries and acts on each tap by its position alone.
 * Some positions open a secondary dialog that is built on the first tap and reused after that.
 * Other positions show a short toast with the title at the same index in the titles array.
 * Positions with no case do nothing. The return icon dismisses the strip.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;
import com.bridatix.sdk.bean.ClipBean;
import com.bridatix.sdk.jianying.adapter.ClipAdapter;
import com.bridatix.sdk.jianying.popup.VariableSpeedPopupwindow;
import com.bridatix.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ClipDialog extends BaseDialog {
    String[] titles;
    RecyclerView rvClip;
    ImageView ivReturn;
    List<ClipBean> mList;
    ClipAdapter mAdapter;
    VideoAdjustDialog videoAdjustDialog;
    VariableSpeedPopupwindow variableSpeedPopupwindow;
    FilterDialog filterDialog;
    VideoBeautyDialog videoBeautyDialog;
    VideoNoTransparentDialog videoNoTransparentDialog;
    CuttingDialog cuttingDialog;
    CutffDialog cutffDialog;
    VolumeDialog volumeDialog;

    public ClipDialog(Activity activity, boolean cancelable, int layoutId) {
        super(activity, cancelable, layoutId);
        // The titles are loaded before initRv so that the click handler can index them. Because of
        // case 17, the array needs at least 18 entries.
        titles = resources.getStringArray(R.array.jianying_dialog_ClipDialog_titles);
        rvClip = findViewById(R.id.rv_clip);
        ivReturn = findViewById(R.id.iv_return);
        // The activity is passed on so that the child dialogs built inside the click handler are
        // constructed with the same activity as this one.
        initRv(activity);
        ivReturn.setOnClickListener(view -> dismiss());
    }


    private void initRv(Activity activity) {
        mList = new ArrayList<>();
        //设置recycleview的布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvClip.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the horizontal list does not hand its scroll events to a
        // scrolling parent.
        rvClip.setNestedScrollingEnabled(false);
        mAdapter = new ClipAdapter(R.layout.dialog_clip_item, mList);
        rvClip.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The switch below keys on position only, so what a tap does is fixed by where the
                // entry sits, not by the ClipBean it holds.
                ClipBean item = mAdapter.getItem(position);
                // Positions 1, 4, 5 and 6, and any position above 17, match no case, and a tap on
                // them does nothing.
                switch (position) {
                    case 0:
                        // Each toast case shows the title at its own index; for example, tapping
                        // position 3 shows titles[3].
                        ToastUtil.toastShortShow(getContext(), titles[0]);

                        break;
                    case 2:
                        // The dialog is created only on the first tap at this position. Later taps
                        // show the same instance, so its views keep whatever state they were left
                        // in.
                        if (cutffDialog == null) {
                            cutffDialog = new CutffDialog(activity, true, R.layout.dialog_vcutff);
                        }
                        cutffDialog.setBottom();
                        cutffDialog.show();

                        break;
                    case 3:
                        ToastUtil.toastShortShow(getContext(), titles[3]);
                        break;
                    case 7:
                        if (volumeDialog == null) {
                            volumeDialog = new VolumeDialog(activity, true, (R.layout.dialog_volume));
                        }
                        volumeDialog.setBottom();
                        volumeDialog.show();
                        break;
                    case 8:
                        if (videoBeautyDialog == null) {
                            videoBeautyDialog = new VideoBeautyDialog(activity, true, R.layout.dialog_video_beauty);
                        }
                        videoBeautyDialog.setBottom();
                        videoBeautyDialog.show();
                        break;
                    case 9:
                        if (videoNoTransparentDialog == null) {
                            videoNoTransparentDialog = new VideoNoTransparentDialog(activity, true, R.layout.dialog_video_no_transparent);

                        }
                        videoNoTransparentDialog.setBottom();
                        videoNoTransparentDialog.show();
                        break;
                    case 10:
                        ToastUtil.toastShortShow(getContext(), titles[10]);
                        break;
                    case 11:
                        ToastUtil.toastShortShow(getContext(), titles[11]);
                        break;
                    case 12:
                        ToastUtil.toastShortShow(getContext(), titles[12]);
                        break;
                    case 13:
                        // Because this instance is reused, the aspect label highlighted in
                        // CuttingDialog stays highlighted when the dialog is opened again.
                        if (cuttingDialog == null) {
                            cuttingDialog = new CuttingDialog(activity, true, R.layout.dialog_cutting);
                        }
                        cuttingDialog.setBottom();
                        cuttingDialog.show();
                        break;
                    case 14:
                        ToastUtil.toastShortShow(getContext(), titles[14]);
                        break;
                    case 15:
                        ToastUtil.toastShortShow(getContext(), titles[15]);
                        break;
                    case 16:
                        ToastUtil.toastShortShow(getContext(), titles[16]);
                        break;
                    case 17:
                        ToastUtil.toastShortShow(getContext(), titles[17]);
                        break;
                }
            }
        });
    }
}
