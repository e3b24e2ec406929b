/*
 * A popup that lists album videos and pictures so the user can pick a replacement for one image
 * slot of the current AE module. The constructor starts loading both media lists in the background
 * and shows videos first; the select button switches between the two lists. A pick is accepted
 * only after setmAEModuleImageIndex names a slot. The popup then finds the slot's current file in
 * the lists, moves the selected mark from it to the picked item and hands the pick to the
 * registered listener. Closing the popup resumes playback in the editing activity.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvarex.pr.MyApplication;
import com.bridatix.sdk.R;
import com.bridatix.sdk.ae.DemoUtil;
import com.bridatix.sdk.base.BaseActivity;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.jianying.AEVideoEditActivity;
import com.bridatix.sdk.jianying.adapter.AeReplaceResAdapter;
import com.bridatix.sdk.util.LocalMediaLoader;
import com.lansosdk.box.LSOAexModule;

import java.util.ArrayList;
import java.util.List;

public class AeReplaceResPopupWindow extends BasePopupWindow {

    private TextView selectTv, closeTv;
    private AeReplaceResAdapter replaceResAdapter;
    private List<MediaEntityBean> imageBeanList = new ArrayList<>();
    private List<MediaEntityBean> videoBeanList = new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * 1 shows videos and 2 shows pictures; the same code is passed to the adapter and to the
     * listener.
     */
    private int type = 1;
    /**
     * Index into the module's AEX image list; -1 means no slot has been chosen, and replacement is
     * refused.
     */
    private int mAEModuleImageIndex = -1;
    /**
     * Read from the application singleton when the popup is built, so a module set later is not
     * seen here.
     */
    private LSOAexModule mLsoAexModule = MyApplication.getsInstance().mLsoAexModule;

    OnAeReplaceResClickListener onAeReplaceResClickListener;

    public AeReplaceResPopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);


        //获取相册中所有的图片和视频
        ((BaseActivity) activity).getLocalMediaLoader().loadVideo(new LocalMediaLoader.OnLoadMediaListener() {
            @Override
            public void onComplete() {
                videoBeanList = ((BaseActivity) activity).getLocalMediaLoader().getVideos();
            }

            @Override
            public void onError() {
                DemoUtil.showDialog(activity,
                        activity.getResources().getString(R.string.jianying_popup_AeReplaceResPopupWindow_XML_get_album_fail));
            }
        });

        ((BaseActivity) activity).getLocalMediaLoader().loadPicture(new LocalMediaLoader.OnLoadMediaListener() {
            @Override
            public void onComplete() {
                imageBeanList = ((BaseActivity) activity).getLocalMediaLoader().getPictures();
            }

            @Override
            public void onError() {
                DemoUtil.showDialog(activity,
                        activity.getResources().getString(R.string.jianying_popup_AeReplaceResPopupWindow_XML_get_album_fail));
            }
        });


        selectTv = contentView.findViewById(R.id.ae_replace_select_tv);
        selectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches from videos to pictures and back, relabelling the button and reloading
                // the adapter with the matching list each time.
                if(type == 1) {
                    selectTv.setText(activity.getResources().getString(R.string.content_Picture));
                    type = 2;
                    replaceResAdapter.setMediaEntityBeans(imageBeanList, type);
                }else if(type == 2) {
                    type = 1;
                    selectTv.setText(activity.getResources().getString(R.string.content_Video));
                    replaceResAdapter.setMediaEntityBeans(videoBeanList, type);
                }
            }
        });

        closeTv = contentView.findViewById(R.id.ae_replace_close_tv);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        replaceResAdapter = new AeReplaceResAdapter(activity);
        recyclerView = contentView.findViewById(R.id.res_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(replaceResAdapter);
        // Videos are shown first, matching type 1.
        replaceResAdapter.setMediaEntityBeans(videoBeanList, type);

        replaceResAdapter.setReplaceResListener(new AeReplaceResAdapter.OnAeReplaceResListener() {
            @Override
            public void onReplace(int type, MediaEntityBean item,int position) {
                if (mAEModuleImageIndex == -1) {
                    DemoUtil.showDialog(activity,
                            activity.getResources().getString(R.string.jianying_popup_AeReplaceResPopupWindow_XML_select_fail));
                } else {
                    // selected indexes whichever list the slot's current path was found in, and
                    // the slot's isVideo flag chooses which list to clear. For example, a video
                    // slot whose path is third in the video list gives selected 2, so
                    // videoBeanList[2] is cleared.
                    int selected = findSelected(mLsoAexModule.getAexImageList().get(mAEModuleImageIndex).getUpdatePath());
                    boolean isVideo = mLsoAexModule.getAexImageList().get(mAEModuleImageIndex).isVideo();
                    if (selected == -1) {
                        DemoUtil.showDialog(activity,
                                activity.getResources().getString(R.string.jianying_popup_AeReplaceResPopupWindow_XML_replace_fail));
                    } else {
                        if( isVideo){
                            videoBeanList.get(selected).selected =false;
                        }else{
                            imageBeanList.get(selected).selected =false;
                        }
                        if(type == 1){
                            videoBeanList.get(position).selected =true;
                        }else{
                            imageBeanList.get(position).selected =true;
                        }
                        // Redraws both rows: the newly picked one and the one that lost its mark.
                        replaceResAdapter.notifyItemChanged(position);
                        replaceResAdapter.notifyItemChanged(selected);
                        onAeReplaceResClickListener.onClickRes(type, item);
                    }
                }
            }
        });
    }

    public void setmAEModuleImageIndex(int mAEModuleImageIndex) {
        this.mAEModuleImageIndex = mAEModuleImageIndex;
    }
    /**
     * Searches the video list first and then the pictures, returning the index of the first exact
     * path match within that list. The result alone does not say which list matched. Returns -1 if
     * either list is null or nothing matches.
     */
    public int findSelected(String path){
        int result=-1;
        if(imageBeanList == null || videoBeanList ==null){
            return  result;
        }
        for (int i=0; i< videoBeanList.size(); i++){
            if(videoBeanList.get(i).path.equals(path)){
                return i;
            }
        }
        for (int i=0; i< imageBeanList.size(); i++){
            if(imageBeanList.get(i).path.equals(path)){
                return i;
            }
        }
        return result;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Pending work on the base class handler is dropped before playback resumes. The activity
        // must be an AEVideoEditActivity, or the cast throws.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        if (activity != null)
            ((AEVideoEditActivity) activity).play();
    }

    public void setOnAeReplaceResClickListener(OnAeReplaceResClickListener onAeReplaceResClickListener) {
        this.onAeReplaceResClickListener = onAeReplaceResClickListener;
    }

    public interface OnAeReplaceResClickListener {
        void onClickRes(int type, MediaEntityBean item);
    }
}
