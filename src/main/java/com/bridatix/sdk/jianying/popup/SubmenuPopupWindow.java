/*
 * Shows the action menu for the selected timeline item: setMenuType picks which action rows are
 * visible, and setTotalLayer copies the matching LSO layer object out of a TotalLayer for the
 * click handlers to use. The settings row passes the current layer and type to a separately
 * injected AdjustAttributePopupWindow. That window's time changes are relayed to
 * OnSubmenuOperationListener, which also receives deletes. dismiss clears every stored reference,
 * so setTotalLayer and setMenuType must be called again each time the menu is reopened.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.jianying.VideoOperateActivity;
import com.bridatix.sdk.jianying.manager.TotalLayer;
import com.bridatix.sdk.util.MeasureUtil;
import com.lansosdk.box.LSOAudioLayer;
import com.lansosdk.box.LSOEffect;
import com.lansosdk.box.LSOLayer;

public class SubmenuPopupWindow extends BasePopupWindow {
    TotalLayer totalLayer;
    String type;
    LSOLayer lsoLayer;
    LSOEffect lsoEffect;
    LSOAudioLayer lsoAudioLayer;
    /**
     * Set through setAdjustAttributePopupWindow; the settings click and dismiss use it without a
     * null check, so it must be set before either runs.
     */
    AdjustAttributePopupWindow adjustAttributePopupWindow;
    //点击翻转次数记录
    int countClick =0;

    LinearLayout setting_ll;
    LinearLayout delete_ll;
    LinearLayout overturn_video_ll;
    public LinearLayout animation_ll;
    LinearLayout volume_audio_ll;
    public ImageView back;
    /**
     * Called without a null check by the delete click and the relayed time callback, so it must be
     * registered before either fires.
     */
    private OnSubmenuOperationListener onSubmenuOperationListener;

    /**
     * 参数设置删除监听
     */
    public interface OnSubmenuOperationListener {
        void onDeleteLayer(TotalLayer totalLayer);

        void onDurationChange(TotalLayer totalLayer, long startTimeUs, long durationUs, boolean isLooping);
    }

    public SubmenuPopupWindow(View view,int width, int height, Activity activity) {
        super(view,width,height,activity);
        back = view.findViewById(R.id.iv_submenu_return);
        setting_ll = view.findViewById(R.id.setting_pop_setting);
        delete_ll = view.findViewById(R.id.setting_pop_delete);
        overturn_video_ll = view.findViewById(R.id.setting_pop_video_overturn);
        animation_ll = view.findViewById(R.id.setting_pop_animation);
        volume_audio_ll = view.findViewById(R.id.setting_pop_audio_volume);
        // Settings: copies the TotalLayer and type from the latest setTotalLayer and setMenuType
        // calls into the attribute window. It then calls setBottomPopup with the activity's
        // operation list, so the activity must be a VideoOperateActivity.
        setting_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置
                adjustAttributePopupWindow.setTotalLayer(totalLayer);
                adjustAttributePopupWindow.setMenuType(type);
                adjustAttributePopupWindow.setBottomPopup(((VideoOperateActivity)activity).getRvVideoOperate());
            }
        });
        // Delete: the listener runs before dismiss because dismiss nulls totalLayer; in the other
        // order onDeleteLayer would receive null.
        delete_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除
                onSubmenuOperationListener.onDeleteLayer(totalLayer);
                dismiss();
            }
        });
        // countClick is incremented before the test and never reset by dismiss, so the cycle
        // carries over between layers. Starting from 0, the first click gives 1 and (false,true),
        // the second gives 2 and (true,true), the third gives 3 and (false,false), and the fourth
        // gives 4, which is 0 mod 4, and (true,false). lsoLayer is only set by setTotalLayer for
        // codes 1001 and 1004.
        overturn_video_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //翻转功能，按点击次数循环切换镜像方式
                countClick++;
                if (countClick % 4 == 0) {
                    lsoLayer.setLayerMirror(true,false);
                }else if (countClick % 4 == 1) {
                    lsoLayer.setLayerMirror(false,true);
                }else if (countClick % 4 == 2) {
                    lsoLayer.setLayerMirror(true,true);
                } else {
                    //还原
                    lsoLayer.setLayerMirror(false, false);
                }
            }
        });
        // Acts only when setTotalLayer stored an audio layer. Each click builds a new full-width
        // popup, 120 dp tall converted to pixels, and passes it the TotalLayer with code 1002, the
        // code setTotalLayer uses for audio.
        volume_audio_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lsoAudioLayer != null){
                    //音量调节按钮
                    LockAndVolumeAttributePopipWindow dialog = new LockAndVolumeAttributePopipWindow(activity.getLayoutInflater()
                            .inflate(R.layout.popupwindow_lock_attribute, null),ViewGroup.LayoutParams.MATCH_PARENT,MeasureUtil.dip2px(activity,120.0F), activity);
                    dialog.cancelEnable(true);
                    dialog.setBottomPopup(((VideoOperateActivity)activity).getRvVideoOperate());
                    String audio_volume = activity.getResources().getString(R.string.jianying_popup_SubmenuPopupWindow_XML_audio_volume);
                    dialog.setTitle(audio_volume);
                    if (totalLayer != null){
                        dialog.setTotalLayer(totalLayer, 1002);
                    }
                }
            }
        });
    }

    /**
     * 设置菜单类型
     * @param type
     */
    public void setMenuType(String type){
        // "sticker" and "water_mark" get identical rows. The sticker, water_mark and audio
        // branches leave delete_ll as an earlier call set it. A string matching no branch changes
        // no views but is still stored in type.
        if (type == "sticker"){
            //贴纸
            animation_ll.setVisibility(View.VISIBLE);
            overturn_video_ll.setVisibility(View.VISIBLE);
            setting_ll.setVisibility(View.VISIBLE);
            volume_audio_ll.setVisibility(View.GONE);
        }
        else if (type == "water_mark"){
            //水印
            animation_ll.setVisibility(View.VISIBLE);
            overturn_video_ll.setVisibility(View.VISIBLE);
            setting_ll.setVisibility(View.VISIBLE);
            volume_audio_ll.setVisibility(View.GONE);
        }
        else if (type == "audio"){
            //音频
            animation_ll.setVisibility(View.GONE);
            overturn_video_ll.setVisibility(View.GONE);
            setting_ll.setVisibility(View.GONE);
            volume_audio_ll.setVisibility(View.VISIBLE);
        }
        else if (type == "subtitle"){
            //字幕
            animation_ll.setVisibility(View.GONE);
            overturn_video_ll.setVisibility(View.GONE);
            volume_audio_ll.setVisibility(View.GONE);
            setting_ll.setVisibility(View.VISIBLE);
            delete_ll.setVisibility(View.VISIBLE);
        }
        else if (type == "subtitle_list"){
            //字幕列表
            volume_audio_ll.setVisibility(View.GONE);
            animation_ll.setVisibility(View.GONE);
            overturn_video_ll.setVisibility(View.GONE);
            setting_ll.setVisibility(View.GONE);
            delete_ll.setVisibility(View.VISIBLE);
        }
        else if (type == "effect"){
            //特效
            volume_audio_ll.setVisibility(View.GONE);
            animation_ll.setVisibility(View.GONE);
            overturn_video_ll.setVisibility(View.GONE);
            setting_ll.setVisibility(View.GONE);
            delete_ll.setVisibility(View.VISIBLE);
        }
        else if (type == "pip"){
            //画中画
            volume_audio_ll.setVisibility(View.GONE);
            overturn_video_ll.setVisibility(View.GONE);
            setting_ll.setVisibility(View.GONE);
            animation_ll.setVisibility(View.VISIBLE);
            delete_ll.setVisibility(View.VISIBLE);
        }
        this.type = type;
    }

    /**
     * 隐藏时
     */
    @Override
    public void dismiss() {
        super.dismiss();

        // Undoes the setSelected(true) that setTotalLayer makes for codes 1001 and 1004.
        if(lsoLayer != null){
            if(lsoLayer.isSelected()){
                lsoLayer.setSelected(false);
            }
        }
        // A later click without fresh setTotalLayer and setMenuType calls finds no layer and no
        // matching type.
        lsoLayer = null;
        lsoAudioLayer = null;
        lsoEffect = null;
        totalLayer = null;
        type = " ";
        // Closes the attribute window together with this menu; requires
        // setAdjustAttributePopupWindow to have run first.
        if(adjustAttributePopupWindow.isShowing()){
            adjustAttributePopupWindow.dismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Forwards the title to the attribute window's tips, and does nothing if that window was never
     * set.
     */
    public void setSettingTitle(String title){
        if (adjustAttributePopupWindow != null) {
            adjustAttributePopupWindow.setTips(title);
        }
    }

    /**
     * Codes 1001 and 1004 store and select an LSOLayer, 1002 stores the audio layer, and 1003
     * stores the effect. Fields not chosen by the code are left as they were until dismiss clears
     * them. Any other code keeps only totalLayer, and a null argument throws at getType.
     */
    public void setTotalLayer(TotalLayer totalLayer) {
        this.totalLayer = totalLayer;
        switch (totalLayer.getType()) {
            case 1001:
                lsoLayer = totalLayer.getLsoLayer();
                lsoLayer.setSelected(true);
                break;
            case 1002:
                //audioLayer
                lsoAudioLayer = totalLayer.getLsoAudioLayer();

                break;
            case 1003:
                //effectLayer 特效层
                lsoEffect = totalLayer.getLsoEffect();

                break;
            case 1004:
                lsoLayer = totalLayer.getLsoLayer();
                lsoLayer.setSelected(true);
                break;
            default:
                return;
        }
    }

    /**
     * Routes time edits made in the attribute window to the same listener that receives deletes.
     */
    public void setAdjustAttributePopupWindow(AdjustAttributePopupWindow adjustAttributePopupWindow) {
        this.adjustAttributePopupWindow = adjustAttributePopupWindow;
        this.adjustAttributePopupWindow.setOnLayerDisplayTimeChangeListener(new AdjustAttributePopupWindow.OnLayerDisplayTimeChangeListener() {
            @Override
            public void OnTimeChange(TotalLayer totalLayer, long startTimeUs, long durationUs,boolean isLooping) {
                onSubmenuOperationListener.onDurationChange(totalLayer, startTimeUs, durationUs,isLooping);
            }
        });
    }

    public OnSubmenuOperationListener getOnSubmenuOperationListener(){
        return onSubmenuOperationListener;
    }
    /**
     * 监听
     */
    public void setOnSubmenuOperationListener(OnSubmenuOperationListener listener){
        this.onSubmenuOperationListener = listener;
    }

    /**
     * Returns the same listener as getOnSubmenuOperationListener.
     */
    public OnSubmenuOperationListener getOnSubmenuDeleteListener(){
        return onSubmenuOperationListener;
    }

}
