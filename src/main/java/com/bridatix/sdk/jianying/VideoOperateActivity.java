/*
 * Runs the video editing screen. The selected media are opened in an LSOEditPlayer, joined through
 * a shared CompositionManager, and shown above a thumbnail strip and a timeline of added layers
 * that scroll with playback. Setup runs in a fixed order inside the player's onCreateAsync
 * callback: it creates the manager, joins the clips and installs the preview listeners, and only
 * then builds the thumbnail and timeline managers that later callbacks depend on. Menu entries,
 * layer taps and timeline clicks open dialogs and popups that edit the current joined clip, a
 * picture-in-picture layer, or an added sticker, subtitle, watermark, effect or audio layer
 * through the manager. Media pickers report back through onActivityResult under request 1666, and
 * the result code chooses the handling; positions on the strip map to time at one thumbnail width
 * per second, offset by half the screen width.
 */
package com.bridatix.sdk.jianying;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridatix.sdk.R;
import com.bridatix.sdk.ae.DemoUtil;
import com.bridatix.sdk.base.BaseActivity;
import com.bridatix.sdk.bean.ClipBean;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.bean.TextInfo;
import com.bridatix.sdk.bean.VideoOperateBean;
import com.bridatix.sdk.bean.WordsBean;
import com.bridatix.sdk.jianying.adapter.ClipAdapter;
import com.bridatix.sdk.jianying.dialog.BackgroundDialog;
import com.bridatix.sdk.jianying.dialog.FilterDialog;
import com.bridatix.sdk.jianying.dialog.MosaicDialog;
import com.bridatix.sdk.jianying.dialog.SoundDialog;
import com.bridatix.sdk.jianying.dialog.SpecialEffectsDialog;
import com.bridatix.sdk.jianying.dialog.StickerDialog;
import com.bridatix.sdk.jianying.dialog.VideoAdjustDialog;
import com.bridatix.sdk.jianying.dialog.VideoAnimDialog;
import com.bridatix.sdk.jianying.dialog.VideoBeautyDialog;
import com.bridatix.sdk.jianying.dialog.VideoNoTransparentDialog;
import com.bridatix.sdk.jianying.dialog.VideoSizeRatioDialog;
import com.bridatix.sdk.jianying.dialog.VideoVoiceChangeDialog;
import com.bridatix.sdk.jianying.dialog.VolumeDialog;
import com.bridatix.sdk.jianying.manager.CommonLayer;
import com.bridatix.sdk.jianying.manager.CompositionManager;
import com.bridatix.sdk.jianying.manager.ConnectLayer;
import com.bridatix.sdk.jianying.manager.Constant;
import com.bridatix.sdk.jianying.manager.TotalLayer;
import com.bridatix.sdk.jianying.popup.AdjustAttributePopupWindow;
import com.bridatix.sdk.jianying.popup.AnimationAddPopupWindow;
import com.bridatix.sdk.jianying.popup.AnimationPopupwindow;
import com.bridatix.sdk.jianying.popup.CoverPopupWindow;
import com.bridatix.sdk.jianying.popup.CropPopupWindow;
import com.bridatix.sdk.jianying.popup.CutOffPopupWindow;
import com.bridatix.sdk.jianying.popup.ExportPopupWindow;
import com.bridatix.sdk.jianying.popup.GraffitiPopupWindow;
import com.bridatix.sdk.jianying.popup.PIPPopupWindow;
import com.bridatix.sdk.jianying.popup.QuitEditPopupWindow;
import com.bridatix.sdk.jianying.popup.SoundEffectsPopupWindow;
import com.bridatix.sdk.jianying.popup.SubmenuPopupWindow;
import com.bridatix.sdk.jianying.popup.SubtitleEditPopupWindow;
import com.bridatix.sdk.jianying.popup.SubtitlePopupWindow;
import com.bridatix.sdk.jianying.popup.TextStylePopupWindow;
import com.bridatix.sdk.jianying.popup.TransitionPopupWindow;
import com.bridatix.sdk.jianying.popup.VariableSpeedPopupwindow;
import com.bridatix.sdk.jianying.popup.VoiceRecordingPopupWindow;
import com.bridatix.sdk.util.FileManager;
import com.bridatix.sdk.util.FileUtil;
import com.bridatix.sdk.util.LIIILog;
import com.bridatix.sdk.util.LoadingUtil;
import com.bridatix.sdk.util.MeasureUtil;
import com.bridatix.sdk.util.TextPictureFactory;
import com.bridatix.sdk.util.TimeUtil;
import com.bridatix.sdk.view.ArbitraryTextView;
import com.bridatix.sdk.view.MosaicView2;
import com.bridatix.sdk.view.timeview.CustomHorizontalScrollView;
import com.bridatix.sdk.view.timeview.ThumbnailsManager;
import com.bridatix.sdk.view.timeview.ThumbnailsView;
import com.bridatix.sdk.view.timeview.TimeLine;
import com.bridatix.sdk.view.timeview.TimeLineView;
import com.bridatix.sdk.view.timeview.TimeLinesManager;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOAudioLayer;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.LSOFileNotSupportException;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSORatioType;
import com.lansosdk.box.LSORect;
import com.lansosdk.box.OnBridaTixSDKLayerTouchEventListener;
import com.lansosdk.box.OnBridaTixSDKThumbnailBitmapListener;
import com.lansosdk.box.OnBridaTixSDKUserSelectedLayerListener;
import com.lansosdk.box.OnResumeListener;
import com.lansosdk.videoeditor.LSOEditPlayer;
import com.lansosdk.videoeditor.archApi.LanSongFileUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频编辑预览界面
 */
public class VideoOperateActivity extends BaseActivity {

    /**
     * Static so that dialogs and popups can reach it through getCompositionManager. It is created
     * in initCompositionManager once the player has loaded its assets, and onDestroy cleans it and
     * sets it back to null. It is therefore null before setup finishes and after teardown.
     */
    private static CompositionManager compositionManager;
    long videoDuration = 0;
    @BindView(R.id.container_all)
    RelativeLayout container_all;
    /**
     * Renders the composition. Every edit acts on layers that this player owns, and its on-screen
     * width and height are used to size the text and mosaic overlays once it is ready.
     */
    @BindView(R.id.edit_player)
    LSOEditPlayer editPlayer;
    /********************************* 操作菜单 ********************************/


    //时间轴
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    /**
     * Overlay where subtitle text is typed and styled before it is turned into a bitmap. It is
     * sized to the player, hidden by default, and reset after each confirm or cancel in the style
     * editors.
     */
    @BindView(R.id.arbitrary_text_view)
    ArbitraryTextView arbitraryTextView;
    //视频操作菜单
    @BindView(R.id.rv_video_operate)
    RecyclerView rvVideoOperate;
    /**
     * Shown instead of saveFrame while the playhead sits on a key frame of the current clip, and
     * only while the clip menu is visible. Its click listener is rebound on each key-frame pass,
     * so it always removes the key frame that was passed last.
     */
    @BindView(R.id.delete_frame)
    ImageView deleteFrame;
    /**
     * Adds a manual key frame at the player's current time. The click handler is set in
     * initCompositionManager.
     */
    @BindView(R.id.save_frame)
    ImageView saveFrame;
    /******************************* end 操作菜单 ******************************/

    @BindView(R.id.mosaic_view)
    MosaicView2 mosaicView;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    /**
     * Horizontal clip menu. It shows either clipList for a joined clip or pipList for a
     * picture-in-picture layer, and its click listener is swapped to match the rows.
     */
    @BindView(R.id.rv_clip)
    RecyclerView rvClip;
    /**
     * Container of the clip menu. The key-frame callbacks read its visibility and only toggle
     * saveFrame and deleteFrame while it is shown.
     */
    @BindView(R.id.rl_clip)
    RelativeLayout rlClip;
    @BindView(R.id.v_play)
    ImageView vPlay;
    @BindView(R.id.ll_music)
    LinearLayout llMusic;
    @BindView(R.id.ll_sound)
    LinearLayout llSound;
    @BindView(R.id.ll_sound_effects)
    LinearLayout llSoundEffects;
    @BindView(R.id.iv_sound_return)
    ImageView ivSoundReturn;
    @BindView(R.id.tv_time_current)
    TextView tvTimeCurrent;
    @BindView(R.id.tv_time_total)
    TextView tvTimeTotal;
    /**
     * Shows the angle while a layer is being rotated by touch. It is hidden two seconds after the
     * touch ends.
     */
    @BindView(R.id.rotation_angle)
    TextView rotationAngle;

    @BindView(R.id.thumbnails_view)
    ThumbnailsView thumbnailsView;//手动控制同步播放的帧缩略图
    @BindView(R.id.time_line_view)
    TimeLineView timeLineView;//非关键帧时间轴

    @BindView(R.id.custom_horizontal_scrollview)
    CustomHorizontalScrollView customHorizontalScrollView;//自定义滑动控件

    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    private long startTimeMs;
    /**
     * Created hidden by initAdjustAttributePopupWindowNoShow and handed to the submenu, which is
     * responsible for showing it. It is dismissed when a timeline row is unchecked.
     */
    AdjustAttributePopupWindow adjustAttributePopupWindow;
    CutOffPopupWindow cutOffPopupWindow;
    GraffitiPopupWindow graffitiPopupWindow;
    TransitionPopupWindow transitionPopupWindow;
    PIPPopupWindow pipPopupWindow;
    QuitEditPopupWindow quitEditPopupWindow;
    ExportPopupWindow exportPopupWindow;
    SubtitleEditPopupWindow subtitleEditPopupwindow;
    SubtitlePopupWindow subtitlePopupWindow;
    SoundEffectsPopupWindow soundEffectsPopupWindow;
    VoiceRecordingPopupWindow voiceRecordingPopupWindow;
    /**
     * A single settings submenu serves every type of added layer. Its operation listener is
     * installed once, while its title, layer, type and button handlers are replaced each time it
     * opens.
     */
    SubmenuPopupWindow submenuPopupWindow;
    AnimationAddPopupWindow animationAddPopupWindow;
    CoverPopupWindow coverPopupWindow;
    VariableSpeedPopupwindow variableSpeedPopupwindow;
    CropPopupWindow cropPopupWindow;
    /**
     * Set to true by the add button and to false by the replace entry of the clip menu. Both picks
     * come back with result code 1998, so onActivityResult reads this flag to tell an add from a
     * replace.
     */
    private boolean isAddVideo;

    /**
     * Set by rotate, scale and move touches and cleared on touch-up. Only a touch that actually
     * changed the layer therefore writes an automatic key frame; a plain tap writes none.
     */
    boolean hasPropertyChange = false;
    SpecialEffectsDialog specialEffectsDialog;
    SoundDialog soundDialog;
    FilterDialog filterDialog;
    StickerDialog stickerDialog;
    MosaicDialog mosaicDialog;
    VideoSizeRatioDialog videoSizeRatioDialog;
    BackgroundDialog backgroundDialog;

    VolumeDialog volumeDialog;
    VideoBeautyDialog videoBeautyDialog;
    VideoNoTransparentDialog videoNoTransparentDialog;
    /**
     * Layer created by the last confirmed new subtitle. It is selected right after it is created.
     */
    LSOLayer subTitleBitmapLayer;
    ClipAdapter clipAdapter;
    /**
     * Media chosen before this screen opened, read from localMediaLoader in getIntentData.
     * initView builds the player assets from this list without a null check, and initVideo joins
     * it and then clears it.
     */
    List<MediaEntityBean> mSelectedList;
    List<VideoOperateBean> mVideoOperateBeanList;
    VideoOperateAdapter mVideoOperateAdapter;
    /**
     * Filled from a string array in initView. Each title is paired with the icon at the same
     * index, so the array must not be longer than the ten entries of mIcon.
     */
    String[] mTitles = {};
    /**
     * The order matches the positions in the main menu switch: cut, text, sound, sticker, effect,
     * watermark, mosaic, picture-in-picture, ratio and background. Reordering these icons requires
     * reordering the switch cases as well.
     */
    int[] mIcon = {R.drawable.icon_operate_cut, R.drawable.icon_operate_text, R.drawable.icon_operate_audio, R.drawable.icon_operate_add_sticker, R.drawable.icon_operate_effect, R.drawable.icon_water_marker, R.drawable.icon_operate_mosaic, R.drawable.ic_operate_hua_z_hua, R.drawable.icon_operate_ratio, R.drawable.icon_operate_background};
    /**
     * Titles for the clip rows, paired by index with mClipIcon. initRvData reads indexes up to 13
     * and loops over the whole array, so the array needs exactly fourteen entries.
     */
    String[] clipTitles = {};
    /**
     * Fourteen icons. clipList keeps this order, which matches the positions handled in
     * initClipAdapter, and pipList reuses ten of them.
     */
    int[] mClipIcon = {R.drawable.icon_t_zhuanchang, R.drawable.icon_t_lujing, R.drawable.icon_t_tiaose, R.drawable.icon_t_biansu, R.drawable.icon_t_yinliang, R.drawable.icon_t_meiyan, R.drawable.icon_t_toumingdu, R.drawable.icon_t_shanchu, R.drawable.icon_t_daoxu, R.drawable.icon_t_caijian, R.drawable.icon_video_animation, R.drawable.icon_t_xuanzhuan, R.drawable.icon_t_zuoyou, R.drawable.icon_t_shangxia};
    /**
     * Rows shown for a joined clip. refreshClipAdapterItem toggles the edit flag of rows 3, 4, 7,
     * 8 and 9 by position, so moving rows means updating those indexes too.
     */
    List<ClipBean> clipList;
    /**
     * Rows shown for a picture-in-picture layer, built from entries 1, 2, 4, 6, 7, 9, 10, 11, 12
     * and 13 of the clip rows. Their order must match the positions handled in initPipClipAdapter.
     */
    List<ClipBean> pipList;
    VideoAnimDialog videoAnimDialog;
    VideoVoiceChangeDialog videoVoiceChangeDialog;
    VideoAdjustDialog videoAdjustDialog;
    /**
     * Text of the subtitle that is being created. It is set when the style editor opens and
     * cleared when that editor is cancelled.
     */
    String subtitle;
    /**
     * Built in initTimeView only after the player is ready. Many listeners and menu handlers call
     * it, so it is null until then.
     */
    ThumbnailsManager thumbnailsManager;
    /**
     * Built together with thumbnailsManager and given the same total width, so that timeline rows
     * and thumbnails share one pixels-per-second scale.
     */
    TimeLinesManager timeLinesManager;
    /**
     * Path of the animation JSON file most recently copied out of the assets.
     */
    String animationPath;
    /**
     * Last scroll length written by scrollToTime. It is reset to 0 when playback reaches the end.
     */
    int oldXX;
    public String mWavPath;
    /**
     * Set to true when the style editor for a new subtitle opens.
     */
    public boolean styleChanging = false;
    private long mShowFrameIntervalMs;
    LSOAudioLayer lsoAudioLayer;

    public VideoOperateActivity() {
        super(R.layout.activity_video_operate);
    }

    /**
     * Lets dialogs and popups reach the manager of the current editing session. It returns null
     * before setup completes and after onDestroy.
     */
    public static CompositionManager getCompositionManager() {
        return compositionManager;
    }

    /**
     * Creates the resolution chooser once, tall enough to cover the timeline, the time row and a
     * 160 dp title band, then shows it above the menu unless it is already showing. The three
     * buttons are rebound on every call. Each one dismisses the chooser, switches the loading text
     * and starts an export at its resolution. The progress and completion listeners for that
     * export are installed by the export click handler.
     */
    public void getExportPopupWindow() {
        if (exportPopupWindow == null) {
            View inflate = getLayoutInflater().inflate(R.layout.dialog_export_choose_resolution, null);

            int timeHeight = customHorizontalScrollView.getHeight();//时间区域
            int titleHeight = MeasureUtil.dip2px(VideoOperateActivity.this, 160);//标题区域
            int height = timeHeight + titleHeight + rlTime.getHeight();

            exportPopupWindow = new ExportPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                    height, VideoOperateActivity.this);
            exportPopupWindow.cancelEnable(true);
        }

        // Returning here also skips rebinding the buttons, which were already bound when the
        // chooser was shown.
        if (exportPopupWindow.isShowing()) return;

        exportPopupWindow.setBottomPopup(rvVideoOperate);
        exportPopupWindow.btn544.setOnClickListener(v -> {
            exportPopupWindow.dismiss();
            if (loadingUtil != null) {
                loadingUtil.setMessage(getString(R.string.jianying_VideoOperateActivity_tips_loading));
            }
            editPlayer.startExport(LSOExportType.TYPE_540P);
        });
        exportPopupWindow.btn720.setOnClickListener(v -> {
            exportPopupWindow.dismiss();
            if (loadingUtil != null) {
                loadingUtil.setMessage(getString(R.string.jianying_VideoOperateActivity_tips_loading));
            }
            editPlayer.startExport(LSOExportType.TYPE_720P);
        });
        exportPopupWindow.btn1088.setOnClickListener(v -> {
            exportPopupWindow.dismiss();
            if (loadingUtil != null) {
                loadingUtil.setMessage(getString(R.string.jianying_VideoOperateActivity_tips_loading));
            }
            editPlayer.startExport(LSOExportType.TYPE_1080P);
        });
    }

    public MosaicView2 getMosaicView() {
        return mosaicView;
    }

    public RecyclerView getRvVideoOperate() {
        return rvVideoOperate;
    }

    public LSOEditPlayer getEditPlayer() {
        return editPlayer;
    }

    /**
     * Reads the current selection from the shared loader. initView indexes this list directly, so
     * it has to be filled before initView runs.
     */
    @Override
    public void getIntentData() {
        mSelectedList = localMediaLoader.getSelects();
    }

    /**
     * 把选中的素材拼接到合成中,完成后开始预览
     */
    private void initVideo() throws IOException {
        // A null or empty list joins nothing, so no preview is started from here.
        if (mSelectedList != null && mSelectedList.size() > 0) {
            try {
                loadingUtil.setMessage(getResources().getString(R.string.jianying_VideoOperateActivity_tips_addProgress));
                startTimeMs = System.currentTimeMillis();
                // Joining runs asynchronously. Progress arrives as a percent plus the item count,
                // for example 40 percent on item 2 of 5 shows the prefix followed by 40(2/5). Only
                // onComplete dismisses the loading message, starts the preview and updates the
                // clip info.
                compositionManager.connectLayer(mSelectedList, new CompositionManager.OnConnectVideoListener() {
                    @Override
                    public void onProgress(int percent, int curPos, int maxCount) {
                        loadingUtil.setMessage(
                                getResources().getString(R.string.jianying_VideoOperateActivity_tips_addProgress) + percent +
                                        "(" + curPos + "/" + maxCount + ")"
                        );
                    }

                    @Override
                    public void onComplete(List<LSOLayer> layerList) {
                        loadingUtil.dismiss();
                        editPlayer.startPreview(true);
                        updateVideoInfo();
                    }
                });
            } catch (Exception e) {
                // A failure to start joining shows a long toast. The list is still cleared below.
                e.printStackTrace();
                toastUtil.toastLongShow(activity.getResources().getString(R.string.add_fail));
            }
            // Cleared in both outcomes, so a later call to this method cannot join the same media
            // a second time.
            mSelectedList.clear();
        }
    }

    /**
     * Acts only on MSG_UPDATE_VOICE_TEXT. That message carries a List<WordsBean> in msg.obj and
     * opens the editor for recognized subtitle lines. Confirming turns each non-blank line into a
     * picture layer at the line's start time.
     */
    @Override
    protected void initHandler(Message msg) {
        if (msg.what == Constant.MSG_UPDATE_VOICE_TEXT) {//文字转换为图片,叠加在视频顶层
            // Keyed by each line's start time cast to long. If two lines share a start time, only
            // the later picture is kept. The HashMap gives no time order, but each entry seeks
            // before it is added, so order does not matter.
            Map<Long, Bitmap> subBitmapHashMap = new HashMap<>();
            List<WordsBean> list = (List<WordsBean>) msg.obj;
            initSubtitleEditPopupWindow(list);
            // The listener is replaced on every message, so a confirm always acts on the list from
            // the latest message.
            subtitleEditPopupwindow.setOnSubtitleEditListener(new SubtitleEditPopupWindow.OnSubtitleEditListener() {
                @Override
                public void OnConfirm(int textColor) {
                    for (int i = 0; i < list.size(); i++) {
                        // Width of the line's band on the strip: its end time as a fraction of the
                        // total duration, multiplied by the strip's total width. For example, a
                        // line ending at half of a 10 s video on a 1200 px strip gets 600 px.
                        float singleThumbSize = list.get(i).edTime / compositionManager.getTotalDurationUs() * (thumbnailsManager.getTotalWidth());
                        list.get(i).width = singleThumbSize;
                        // Blank lines still get a width but produce no picture.
                        if (!TextUtils.isEmpty(list.get(i).words.toString())) {
                            TextPictureFactory textPictureFactory = new TextPictureFactory();
                            // A color of 0 keeps the factory's own text color.
                            if (textColor != 0) {
                                textPictureFactory.setTextColor(textColor);
                            }
                            textPictureFactory.setWidth(editPlayer.getCompWidth());
                            Bitmap bitmap = textPictureFactory.textAsBitmap(list.get(i).words.toString());
                            float key = list.get(i).bgTime;
                            subBitmapHashMap.put((long) key, bitmap);
                        }
                    }
                    // Each line's picture goes over the video from its start time.
                    for (Map.Entry<Long, Bitmap> entry : subBitmapHashMap.entrySet()) {
                        // addBitmapLayer is given no time argument, and this seek is the only
                        // per-line timing in the loop.
                        editPlayer.seekToTimeUs(entry.getKey());
                        compositionManager.addBitmapLayer(entry.getValue(), "subtitle_list", getString(R.string.jianying_popup_SubtitlePopupWindow_XML_subtitle));
                    }
                    // Afterwards the player returns to the first clip's start and pauses, instead
                    // of staying at the time of the last line added.
                    backToVideoStart();
                }

                @Override
                public void OnCancel() {

                    // Cancel only closes the editor. No layers are added, and the recognized list
                    // is dropped.
                    subtitleEditPopupwindow.dismiss();
                }


            });
        }
    }

    /**
     * Builds the player assets, installs the selection, duration, render and touch listeners, and
     * defers all composition setup to onCreateAsync's callback, which runs after the player has
     * loaded the assets. The main menu, the play button and the clip list are set up at the end.
     * If asset creation fails or the selection is empty, the method returns before any of this is
     * installed.
     */
    @Override
    public void initView() {
        navigationBarColor(R.color.colorPrimaryDark);

        // Created before anything can fail, because error paths and progress updates all write to
        // it.
        loadingUtil = new LoadingUtil(this);

        List<LSOAsset> assets = new ArrayList<LSOAsset>();
        /************************** 创建输入视频资源 ************************/
        try {
            // If LSOAsset rejects any single path, the whole screen setup is abandoned, not just
            // that item.
            for (int j = 0; j < mSelectedList.size(); j++) {
                assets.add(new LSOAsset(mSelectedList.get(j).path));
            }

        } catch (Exception e) {
            e.printStackTrace();
            DemoUtil.showDialog(VideoOperateActivity.this, "视频加载失败.请查看打印信息");
            return;
        }
        // An empty selection gets the same dialog and also leaves the screen without player
        // listeners or menus.
        if (assets.isEmpty()) {
            DemoUtil.showDialog(VideoOperateActivity.this, "视频加载失败.请查看打印信息");
            return;
        }
        /************************ end 创建输入视频资源 **********************/
        editPlayer.setOnUserSelectedLayerListener(new OnBridaTixSDKUserSelectedLayerListener() {
            @Override
            public void onSelected(LSOLayer selectedLayer) {
                // A null layer or one with an empty tag is treated as a joined clip. Its position
                // in the join checks the matching thumbnail strip and opens the clip menu with the
                // save-frame button. A tagged layer is an added one: it must be found both in the
                // manager and on the timeline before its editor opens.
                if (selectedLayer == null || selectedLayer.getTag().isEmpty()) {
                    int position = compositionManager.findConnectLSOLayer(selectedLayer);
                    // -1 means the layer is not part of the join. The user is told, and nothing is
                    // selected.
                    if (position == -1) {
                        toastUtil.toastShortShow(getResources().getString(R.string.jianying_VideoOperateActivity_check_no_add_video));
                        return;
                    }
                    thumbnailsManager.checkThumbnailsStrip(position);
                    refreshClipAdapterItem(true);
                    rlClip.setVisibility(View.VISIBLE);
                    saveFrame.setVisibility(View.VISIBLE);
                    deleteFrame.setVisibility(View.GONE);
                    if (submenuPopupWindow != null && submenuPopupWindow.isShowing()) {
                        submenuPopupWindow.dismiss();
                    }
                } else {
                    TotalLayer totalLayer = compositionManager.findAddedLSOLayer(selectedLayer);
                    if (totalLayer == null) {
                        toastUtil.toastShortShow(getResources().getString(R.string.jianying_VideoOperateActivity_check_no_add));
                        return;
                    } else {
                        int index = compositionManager.findAddedLSOLayerPosition(selectedLayer);
                        // An added layer that has no timeline row stops here, because the row's
                        // index is needed to highlight it.
                        if (index == -1) {
                            toastUtil.toastShortShow(getResources().getString(R.string.jianying_VideoOperateActivity_check_no_timer_shaft));
                            return;
                        }
                        // The thumbnail check is cleared before the timeline row is checked, so
                        // the two kinds of selection do not show at once.
                        thumbnailsManager.cancelCheck();
                        timeLinesManager.setCheckBodyByIndex(index, true);
                        String tag = selectedLayer.getTag();
                        if (selectedLayer.getTag().equals("sticker")) {
                            initSettingPopupWindow(getResources().getString(R.string.jianying_dialog_StickerDialog_XML_textView_sticker), tag, totalLayer);
                        } else if (selectedLayer.getTag().equals("water_mark")) {
                            initSettingPopupWindow(getString(R.string.jianying_popup_AdjustAttributePopupWindow_XML_waterMark), tag, totalLayer);
                        } else if (selectedLayer.getTag().equals("subtitle")) {
                            // The rendered layer is hidden while its text is edited in the
                            // overlay. changeTextStyle(LSOLayer) shows it again with the new
                            // bitmap on confirm.
                            selectedLayer.setVisibility(false);
                            arbitraryTextView.setVisibility(View.VISIBLE);
                            // A layer whose user object is not a TextInfo stops here, after the
                            // overlay has already been made visible.
                            if (selectedLayer.getUserObject() == null || !(selectedLayer.getUserObject() instanceof TextInfo)) {
                                return;
                            }
                            TextInfo textInfo = (TextInfo) selectedLayer.getUserObject();
                            arbitraryTextView.loadTextInfo(textInfo);
                            changeTextStyle(selectedLayer);
                        } else if (selectedLayer.getTag().equals("pip")) {
                            // The added-layer submenu is closed because, for picture-in-picture
                            // layers, the clip menu with picture-in-picture rows takes its place.
                            if (submenuPopupWindow != null && submenuPopupWindow.isShowing()) {
                                submenuPopupWindow.dismiss();
                            }
                            refreshPipClipAdapterItem(totalLayer);
                            rlClip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

                // Cancelling a selection makes the current joined clip's layer visible again.
                compositionManager.getCurrentLayer().setVisibility(true);
                //取消选中画中画,关闭画中画菜单
                if (submenuPopupWindow != null && submenuPopupWindow.isShowing()) {
                    submenuPopupWindow.dismiss();
                }
            }
        });
        // A duration change clears the cutoff flag set by a trim, then refreshes the total and
        // current time labels.
        editPlayer.setOnDurationChangedListener(duration -> {
            if (compositionManager.isCutoffVideo()) {
                compositionManager.setCutoffVideo(false);
            }
            refreshTime();
        });

        // Runs before each rendered frame with that frame's time, so these calls happen on every
        // frame. The current clip is switched first, so the two key-frame calls after it act on
        // the clip that is current for this time.
        editPlayer.setOnBeforeRenderFrameListener(timeUs -> {

            compositionManager.autoChangeCurrentPosition(timeUs);//自动切换当前操作的视频
            compositionManager.setValueAtTimeUs(timeUs);//动态设置关键帧，运行时调用
            compositionManager.findKeyFrame(timeUs);//辅助setValueAtTimeUs(),用于设置关键帧时自动添加一个默认关键帧
        });


        // Touch edits on a layer only mark a change. The key frame is written once, on touch-up,
        // at the player's current time.
        editPlayer.setOnLayerTouchEventListener(new OnBridaTixSDKLayerTouchEventListener() {
            @Override
            public void onLayerTouchRotate(LSOLayer layer, float rotationY) {
                hasPropertyChange = true;
                // The first rotate event shows the label. Later events clear every pending message
                // and post on mHandler, including the delayed hide from an earlier touch, so the
                // label stays visible while the rotation continues.
                if (rotationAngle.getVisibility() == View.GONE) {
                    rotationAngle.setVisibility(View.VISIBLE);
                } else {
                    mHandler.removeCallbacksAndMessages(null);
                }
                // The angle is shown truncated to whole degrees, so 45.8 is shown as 45°.
                rotationAngle.setText((int) rotationY + "°");
            }

            @Override
            public void onLayerTouchScale(LSOLayer layer, float scaleX, float scaleY) {
                hasPropertyChange = true;

            }

            @Override
            public void onLayerTouchMove(LSOLayer layer, float offsetX, float offsetY) {

                hasPropertyChange = true;

            }

            @Override
            public void onLayerTouchRotate3D(LSOLayer layer, float rotate3DX, float rotate3DY, float rotate3DZ) {

            }

            @Override
            public void onLayerTouchDown(LSOLayer layer) {

            }

            @Override
            public void onLayerTouchUp() {
                // Because the key frame uses the time at release, one gesture produces one key
                // frame, however many move events it had.
                if (hasPropertyChange) {
                    compositionManager.setKeyFrameAuto(editPlayer.getCurrentTimeUs());
                    hasPropertyChange = false;
                    if (rotationAngle.getVisibility() == View.VISIBLE) {
                        // Hiding is delayed by 2000 ms. A new rotation before then clears this
                        // post, so the label stays up.
                        mHandler.postDelayed(() -> rotationAngle.setVisibility(View.GONE), 2000);
                    }
                }
            }
        });

        // Runs once the player has loaded the assets. At this point its width and height are
        // final, so both overlays are sized to them here. The steps must keep this order:
        // initVideo uses the manager created just before it, and the thumbnail and timeline
        // managers that the manager's callbacks use are built only afterwards.
        editPlayer.onCreateAsync(assets, () -> {
            try {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        editPlayer.getWidth(), editPlayer.getHeight(), Gravity.CENTER);
                arbitraryTextView.setLayoutParams(lp);
                arbitraryTextView.setVisibility(View.GONE);
                arbitraryTextView.reset();
                arbitraryTextView.setCompSize(
                        editPlayer.getCompWidth(),
                        editPlayer.getCompHeight());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        editPlayer.getWidth(),
                        editPlayer.getHeight());
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mosaicView.setVisibility(View.GONE);
                mosaicView.setLayoutParams(layoutParams);
                initCompositionManager();
                initVideo();
                startPreview();
                initTimeView();
                initCustomHorizontalScrollView();
            } catch (Exception e) {
                // Any failure here shows a short toast and leaves the remaining setup steps unrun.
                e.printStackTrace();
                toastUtil.toastShortShow(getResources().getString(R.string.jianying_VideoOperateActivity_tips_errorMessage));
            }
        });


        /**
         *  视频操作主菜单item
         */
        mTitles = getResources().getStringArray(R.array.jianying_VideoOperateActivity_titles);
        // Loaded here because initRv, called at the end of this method, builds the clip rows from
        // these titles.
        clipTitles = getResources().getStringArray(R.array.jianying_dialog_ClipDialog_titles);
        mVideoOperateBeanList = new ArrayList<>();
        // One row per title. mIcon[i] must exist for every i.
        for (int i = 0; i < mTitles.length; i++) {
            mVideoOperateBeanList.add(new VideoOperateBean(mIcon[i], mTitles[i]));
        }
        mVideoOperateAdapter = new VideoOperateAdapter(mVideoOperateBeanList, this);
        rvVideoOperate.setAdapter(mVideoOperateAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VideoOperateActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVideoOperate.setLayoutManager(linearLayoutManager);

        // Positions follow the order of mIcon. Each case opens a dialog, a popup or a media
        // picker; pickers report back through onActivityResult.
        mVideoOperateAdapter.setOnClickListener(new VideoOperateAdapter.OnClickListener() {
            @Override
            public void onClickListener(int position, String title) {

                switch (position) {
                    case 0: //裁剪
                        // The cut entry selects the current clip, clears any timeline check and
                        // opens the clip menu with the save-frame button, the same as tapping that
                        // clip's thumbnail strip.
                        compositionManager.autoCheckLayer(true);
                        timeLinesManager.clearCheck();
                        refreshClipAdapterItem(true);
                        rlClip.setVisibility(View.VISIBLE);
                        saveFrame.setVisibility(View.VISIBLE);
                        deleteFrame.setVisibility(View.GONE);
                        thumbnailsManager.checkThumbnailsStrip(compositionManager.getCurrentPosition());
                        break;
                    case 1: //文字
                        initSubtitlePopupWindow();
                        break;
                    case 2: //声音
                        // The sound row replaces the clip menu. iv_sound_return hides it again and
                        // shows the main menu.
                        llSound.setVisibility(View.VISIBLE);
                        rlClip.setVisibility(View.GONE);
                        saveFrame.setVisibility(View.GONE);
                        deleteFrame.setVisibility(View.GONE);
                        break;
                    case 3: //贴纸
                        // Dialogs are created once and kept, but their listeners are reinstalled
                        // each time they open, so each listener sees the state at the time of that
                        // open.
                        if (stickerDialog == null) {
                            stickerDialog = new StickerDialog(VideoOperateActivity.this,
                                    true, R.layout.dialog_sticker);
                        }
                        stickerDialog.mAdapterConent.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The sticker bitmap is read from the tapped item's image view, so
                                // that view's drawable must be a BitmapDrawable.
                                ImageView imgIcon = view.findViewById(R.id.img_icon);
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) imgIcon.getDrawable();
                                Bitmap bitmap = bitmapDrawable.getBitmap();
                                LSOLayer lsoBitmapLayer = compositionManager.addBitmapLayer(
                                        bitmap,
                                        "sticker",
                                        getResources().getString(R.string.jianying_dialog_StickerDialog_XML_textView_sticker));

                                // A null layer means the manager refused the sticker at the
                                // current time. The appended toast text explains that adding at
                                // the very end is not possible.
                                if (lsoBitmapLayer == null) {
                                    toastUtil.toastLongShow(getResources().getString(R.string.jianying_VideoOperateActivity_add_sticker_fail) + ", 不能再结尾处直接添加哦");
                                }
                            }
                        });
                        stickerDialog.setBottom();
                        stickerDialog.show();
                        break;
                    case 4: //特效
                        if (specialEffectsDialog == null) {
                            specialEffectsDialog = new SpecialEffectsDialog(VideoOperateActivity.this,
                                    false, R.layout.dialog_specialeffects);
                        }
                        // Each pick is added as a preview, and -1 means the preview could not be
                        // added. Confirm commits the previewed effect under the dialog's title,
                        // and cancel removes it.
                        specialEffectsDialog.setOnSpecialEffectsAddListener(new SpecialEffectsDialog.OnSpecialEffectsAddListener() {
                            @Override
                            public void OnSpecialEffectsAdd(int tabPosition, int position, String path) {
                                Log.v("OnSpecialEffectsAdd", path);
                                int index = compositionManager.addLSOEffectPreview(path);
                                if (index == -1) {
                                    toastUtil.toastLongShow(getResources().getString(R.string.jianying_VideoOperateActivity_add_effect_fail));
                                }
                            }

                            @Override
                            public void OnConfirm() {
                                compositionManager.addLSOEffectComplete(getResources().getString(R.string.jianying_dialog_SpecialEffectsDialog_title));
                            }

                            @Override
                            public void OnCancel() {

                                compositionManager.cancelLSOEffect();
                            }
                        });
                        specialEffectsDialog.setBottom();
                        specialEffectsDialog.show();
                        break;
                    case 5: //水印
                        // The picker returns under request 1666 with result code 2000, which
                        // onActivityResult handles as a watermark. Only one item can be chosen.
                        Intent intent1 = new Intent(VideoOperateActivity.this, SelectorResActivity.class);
                        intent1.putExtra("max_count", 1);
                        intent1.putExtra("result_code", 2000);
                        startActivityForResult(intent1, 1666);
                        break;
                    case 6: //马赛克
                        if (mosaicDialog == null) {
                            mosaicDialog = new MosaicDialog(VideoOperateActivity.this,
                                    true, R.layout.dialog_mosaic, 1);
                        }
                        mosaicDialog.setOnMosaicClickListener(new MosaicDialog.OnMosaicClickListener() {
                            @Override
                            public void onMosaicClick(int type, float mosaicPix) {
                                // Only type 1 changes the pixel size of the first mosaic
                                // rectangle. Other types are ignored.
                                if (type == 1) {
                                    compositionManager.getCurrentLayer().getMosaicRect1().setPixelWidth(mosaicPix);
                                }
                            }

                        });
                        mosaicDialog.setBottom();
                        mosaicDialog.show();

                        // Runs after show, so the first mosaic rectangle of the current clip is
                        // enabled and the drag overlay covers the player exactly.
                        setMosaicViewSize();//设置视图的大小和画面的大小一致

                        break;
                    case 7: //画中画
                        // Result code 1999 makes onActivityResult add the chosen item as a
                        // picture-in-picture layer at the playhead.
                        Intent intent = new Intent(VideoOperateActivity.this, SelectorResActivity.class);
                        intent.putExtra("max_count", 1);
                        intent.putExtra("result_code", 1999);
                        startActivityForResult(intent, 1666);
                        break;
                    case 8: //视频比例
                        // A new ratio dialog is created each time the entry is used. Only the
                        // picked ratio type reaches the manager; the width and height it reports
                        // are not used.
                        videoSizeRatioDialog = new VideoSizeRatioDialog(VideoOperateActivity.this,
                                false, R.layout.dialog_proportion);
                        videoSizeRatioDialog.setBottom();
                        videoSizeRatioDialog.show();
                        videoSizeRatioDialog.setOnCheckVideoRatioListener(new VideoSizeRatioDialog.OnCheckVideoRatioListener() {
                            @Override
                            public void onCheckRatio(float width, float height, LSORatioType ratioType) {
                                compositionManager.setVideoSizeRatio(ratioType);

                            }
                        });
                        break;
                    case 9: //背景
                        if (backgroundDialog == null) {
                            backgroundDialog = new BackgroundDialog(VideoOperateActivity.this,
                                    true, R.layout.dialog_background);
                        }
                        backgroundDialog.setBottom();
                        backgroundDialog.show();
                        // The slider starts from the current clip's blur level. Each move sets a
                        // new level and passes along the dialog's apply-all flag.
                        backgroundDialog.indicatorSeekBar.setProgress(compositionManager.getCurrentConnectLayer().getBlurLevel());
                        backgroundDialog.indicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                            @Override
                            public void onSeeking(SeekParams seekParams) {

                                compositionManager.setVirtualBackground(seekParams.progressFloat, backgroundDialog.isApplyAll());
                            }

                            @Override
                            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                            }
                        });
                        break;
                }
            }

        });

        // The toggle follows the player's own playing state, not the button's icon.
        vPlay.setOnClickListener(v -> {
            if (editPlayer.isPlaying()) {
                pause();
            } else {
                play();
            }
        });

        //video clip item click初始化
        initRv();
    }

    /**
     * Enables the first mosaic rectangle of the current clip and lays the drag overlay exactly
     * over the player. Each move of the overlay's rectangle is passed to that clip as an LSORect,
     * so the mosaic follows the drag live.
     */
    private void setMosaicViewSize() {
        compositionManager.getCurrentLayer().getMosaicRect1().setEnable(true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mosaicView.getLayoutParams();
        layoutParams.width = editPlayer.getWidth();
        layoutParams.height = editPlayer.getHeight();
        mosaicView.setLayoutParams(layoutParams);
        mosaicView.setVisibility(View.VISIBLE);
        mosaicView.setOnMoveListener(new MosaicView2.OnMoveListener() {

            @Override
            public void onMove(float left, float top, float right, float bottom) {

                LSORect rect = new LSORect(left, top, right, bottom);
                compositionManager.getCurrentLayer().getMosaicRect1().setMosaicRect(rect);

            }

        });
    }

    /**
     * Creates the text entry popup once, as tall as the main menu it covers, and shows it on every
     * call. Entering text hides the keyboard on API 23 and above, then opens the style editor for
     * a new subtitle with that text.
     */
    private void initSubtitlePopupWindow() {
        if (subtitlePopupWindow == null) {
            View inflate = getLayoutInflater().inflate(R.layout.popupwindow_subtitle, null);
            int height = rvVideoOperate.getHeight();
            subtitlePopupWindow = new SubtitlePopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height, VideoOperateActivity.this);
            subtitlePopupWindow.cancelEnable(false);

        }

        subtitlePopupWindow.setBottomPopup(rvVideoOperate);
        subtitlePopupWindow.setOnCreateSubtitleListener(new SubtitlePopupWindow.OnCreateSubtitleListener() {
            @Override
            public void OnCreateSubtitle(String content) {
                if (Build.VERSION.SDK_INT >= 23) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                }

                changeTextStyle(content);
            }
        });

    }

    /**
     * 编辑Edit文字样式
     */
    private void changeTextStyle(String subtitle) {
        // All layers are unselected and locked so that touches reach the overlay instead of moving
        // layers. In this class, unLockAllLayer runs when a timeline row is clicked.
        styleChanging = true;
        this.subtitle = subtitle;
        compositionManager.unselectedAllLayer();
        compositionManager.lockAllLayer();
        arbitraryTextView.setVisibility(View.VISIBLE);
        arbitraryTextView.loadTextInfo(new TextInfo(subtitle));
        // A new style popup is built on every call, sized to the timeline height plus two 70 dp
        // margins.
        View inflate = getLayoutInflater().inflate(R.layout.popupwindow_text_style, null);
        int height = customHorizontalScrollView.getHeight();
        int margin = 2 * MeasureUtil.dip2px(this, 70);
        height = height + margin;
        TextStylePopupWindow textStylePopupWindow = new TextStylePopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height, VideoOperateActivity.this);
        textStylePopupWindow.cancelEnable(false, false);
        textStylePopupWindow.setBottomPopup(rvVideoOperate);
        textStylePopupWindow.setContent(subtitle);
        textStylePopupWindow.setOnTextChangeListener(new TextStylePopupWindow.OnTextChangeListener() {
            @Override
            public void OnTextColorChange(int color) {

                arbitraryTextView.setTextColor(color);
            }

            @Override
            public void OnTextColorAlphaChange(float alpha) {
                // Alpha arrives in the range 0 to 1 and is scaled to 0 to 255, so 0.5 becomes 127.
                arbitraryTextView.setTextAplha((int) (alpha * 255));
            }

            @Override
            public void OnBorderColorChange(int color) {

                arbitraryTextView.setBorderColor(color);
            }

            @Override
            public void OnBorderSizeChange(float size) {
                // Border size is scaled by 15, so a slider value of 0.4 gives a border width of
                // 6.0.
                arbitraryTextView.setBorderWidth(size * 15f);
            }

            @Override
            public void OnBackgroundColorChange(int color) {

                arbitraryTextView.setBackGroundColor(color);
            }

            @Override
            public void OnShadowColorChange(int color) {

                arbitraryTextView.setShadowColor(color);
            }

            @Override
            public void OnContentChange(String content) {
                // Empty text is replaced in the overlay by a fixed placeholder string.
                if (content.isEmpty()) {
                    arbitraryTextView.setContent("输入文字");
                } else {
                    arbitraryTextView.setContent(content);
                }
            }

        });
        textStylePopupWindow.setOnConfirmListener(new TextStylePopupWindow.OnConfirmListener() {
            @Override
            public void OnConfirm() {
                // The overlay's current rendering becomes the new layer's bitmap, and its TextInfo
                // is passed along with it. onSelected later expects a TextInfo as the layer's user
                // object before it reopens the editor.
                Bitmap mTextBitmap = arbitraryTextView.getTextBitmap();
                subTitleBitmapLayer = compositionManager.addTextLayer(mTextBitmap, arbitraryTextView.getTextInfo());
                // When the layer is null, the method returns while the overlay is still visible
                // with the typed text, so the user can cancel or confirm again.
                if (subTitleBitmapLayer == null) {
                    toastUtil.toastLongShow(getResources().getString(R.string.jianying_VideoOperateActivity_add_subtitle_fail) + ",不能再结尾处直接添加哦");
                    return;
                }
                arbitraryTextView.setVisibility(View.GONE);
                arbitraryTextView.reset();
                subTitleBitmapLayer.setSelected(true);
            }

            @Override
            public void OnCancel() {
                arbitraryTextView.reset();
                arbitraryTextView.setVisibility(View.GONE);
                // Cancel selects the player and forgets the text. No layer is created.
                editPlayer.setSelected(true);
                VideoOperateActivity.this.subtitle = null;
            }
        });

    }

    /**
     * 编辑LSOBitmapLayer文字样式
     */
    private void changeTextStyle(LSOLayer layer) {

        // Edits an existing subtitle. onSelected has already loaded the layer's TextInfo into the
        // overlay and hidden the layer, and the same style controls then change the overlay.
        compositionManager.unselectedAllLayer();
        compositionManager.lockAllLayer();
        View inflate = getLayoutInflater().inflate(R.layout.popupwindow_text_style, null);
        int height = customHorizontalScrollView.getHeight();
        int margin = 2 * MeasureUtil.dip2px(this, 70);
        height = height + margin;
        TextStylePopupWindow textStylePopupWindow = new TextStylePopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height, VideoOperateActivity.this);
        textStylePopupWindow.cancelEnable(false, false);
        textStylePopupWindow.setBottomPopup(rvVideoOperate);
        // hasClose(false) is set only on this popup for editing existing text, not on the popup
        // for new text.
        textStylePopupWindow.hasClose(false);
        textStylePopupWindow.setOnTextChangeListener(new TextStylePopupWindow.OnTextChangeListener() {
            @Override
            public void OnTextColorChange(int color) {
                arbitraryTextView.setTextColor(color);
            }

            @Override
            public void OnTextColorAlphaChange(float alpha) {
                arbitraryTextView.setTextAplha((int) (alpha * 255));
            }

            @Override
            public void OnBorderColorChange(int color) {

                arbitraryTextView.setBorderColor(color);
            }

            @Override
            public void OnBorderSizeChange(float size) {
                arbitraryTextView.setBorderWidth(size * 15f);
            }

            @Override
            public void OnBackgroundColorChange(int color) {

                arbitraryTextView.setBackGroundColor(color);
            }

            @Override
            public void OnShadowColorChange(int color) {

                arbitraryTextView.setShadowColor(color);
            }

            @Override
            public void OnContentChange(String content) {
                if (content.isEmpty()) {
                    arbitraryTextView.setContent("输入文字");
                } else {
                    arbitraryTextView.setContent(content);
                }
            }
        });
        textStylePopupWindow.setOnConfirmListener(new TextStylePopupWindow.OnConfirmListener() {
            @Override
            public void OnConfirm() {
                // The new TextInfo is stored before the bitmap swap, and the swap recycles the old
                // bitmap. The layer hidden in onSelected is then shown again with its new picture.
                compositionManager.loadTextInfo(layer, arbitraryTextView.getTextInfo());
                layer.switchBitmapWithRecycle(arbitraryTextView.getTextBitmap(), true);
                layer.setVisibility(true);
                arbitraryTextView.setVisibility(View.GONE);
                arbitraryTextView.reset();
            }

            // Cancel leaves both the layer and the overlay as they are.
            @Override
            public void OnCancel() {

            }
        });

    }

    /**
     * Shows the shared submenu for an added layer and gives it the hidden adjust popup, a title,
     * the layer and its type tag. The delete and duration callbacks receive their layer as an
     * argument, so they are installed only once. The animation and back buttons capture
     * totalLayer, so they are rebound on every call.
     */
    private void initSettingPopupWindow(String title, String tag, TotalLayer totalLayer) {
        /**
         * 打开设置菜单时,先创建调节属性菜单(不显示)
         */
        initAdjustAttributePopupWindowNoShow();
        // A null layer stops here, after the adjust popup has already been created.
        if (totalLayer == null) {
            toastUtil.toastLongShow(getResources().getString(R.string.jianying_VideoOperateActivity_none_submenu));
            return;
        }
        if (submenuPopupWindow == null) {
            View inflate = getLayoutInflater().inflate(R.layout.popupwindow_setting, null);
            int timeHeight = rvVideoOperate.getHeight();
            submenuPopupWindow = new SubmenuPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, timeHeight, VideoOperateActivity.this);
            submenuPopupWindow.cancelEnable(false);

        }
        submenuPopupWindow.setAdjustAttributePopupWindow(adjustAttributePopupWindow);
        submenuPopupWindow.setSettingTitle(title);
        submenuPopupWindow.setTotalLayer(totalLayer);
        submenuPopupWindow.setMenuType(tag);
        // setBottomPopup runs only while the submenu is hidden, so switching layers while it is
        // open updates it in place.
        if (!submenuPopupWindow.isShowing()) {
            submenuPopupWindow.setBottomPopup(rvVideoOperate);
        }
        if (submenuPopupWindow.getOnSubmenuDeleteListener() == null) {
            submenuPopupWindow.setOnSubmenuOperationListener(new SubmenuPopupWindow.OnSubmenuOperationListener() {

                @Override
                public void onDeleteLayer(TotalLayer sourceLayer) {
                    // -1 means the manager no longer knows the layer, so the delete is refused.
                    int index = compositionManager.findTotalLayerPosition(sourceLayer);
                    if (index == -1) {
                        toastUtil.toastLongShow(getResources().getString(R.string.delete_fail));
                        return;
                    }
                    compositionManager.deleteAddedLayer(sourceLayer);
                }

                @Override
                public void onDurationChange(TotalLayer sourceLayer, long startTime, long duration, boolean isLooping) {
                    int i = compositionManager.findTotalLayerPosition(sourceLayer);
                    // The position is also checked against the number of timeline rows before any
                    // time is changed.
                    if (i == -1 || i >= timeLinesManager.getTimeLines().size()) {
                        toastUtil.toastLongShow(getResources().getString(R.string.modify_duration_fail));
                        return;
                    }
                    // A range that runs past the end of the video is shortened to end exactly at
                    // the total. For example, a start of 8,000,000 us with 5,000,000 us on a
                    // 10,000,000 us video keeps 2,000,000 us.
                    if ((startTime + duration) > compositionManager.getTotalDurationUs()) {
                        duration = compositionManager.getTotalDurationUs() - startTime;
                    }
                    //调用引擎中设置时长的方法
                    compositionManager.setDuration(sourceLayer, startTime, duration, isLooping);
                }
            });
        }
        submenuPopupWindow.animation_ll.setOnClickListener(v -> initAnimationPopupWindow(totalLayer));
        submenuPopupWindow.back.setOnClickListener(v -> {
            // Back clears the timeline highlight as well as closing the submenu.
            timeLinesManager.clearCheck();
            submenuPopupWindow.dismiss();
        });

    }

    /**
     * Creates the adjust popup once without showing it. It is tall enough to cover the timeline
     * scroll area and the time row, and the submenu opens it when needed.
     */
    private void initAdjustAttributePopupWindowNoShow() {

        if (adjustAttributePopupWindow == null) {
            View inflate = getLayoutInflater().inflate(R.layout.popupwindow_adjust_attribute, null);

            int timeHeight = customHorizontalScrollView.getHeight();//时间区域
            int height = timeHeight + rlTime.getHeight();

            adjustAttributePopupWindow = new AdjustAttributePopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height, VideoOperateActivity.this);
            adjustAttributePopupWindow.cancelEnable(false);

        }

    }

    /**
     * Reuses one full-screen editor for recognized subtitle lines. Each call gives it the new list
     * and shows it above the menu.
     */
    private void initSubtitleEditPopupWindow(List<WordsBean> beanList) {
        if (subtitleEditPopupwindow == null) {
            View inflate = getLayoutInflater().inflate(R.layout.popupwindow_subtitle_edit, null);
            subtitleEditPopupwindow = new SubtitleEditPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, VideoOperateActivity.this);
            subtitleEditPopupwindow.cancelEnable(false);

        }
        subtitleEditPopupwindow.setBeanList(beanList);
        subtitleEditPopupwindow.setBottomPopup(rvVideoOperate);

    }

    /**
     * Builds a new chooser for entry, exit and combined animations on every call. Each of its
     * buttons opens the shared animation list for that kind and for the given layer.
     */
    private void initAnimationPopupWindow(CommonLayer layer) {
        View inflate = getLayoutInflater().inflate(R.layout.popupwindow_animation, null);
        int height = rvVideoOperate.getHeight();
        AnimationPopupwindow animationPopupwindow = new AnimationPopupwindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height, VideoOperateActivity.this);
        animationPopupwindow.cancelEnable(true);
        animationPopupwindow.setBottomPopup(rvVideoOperate);
        // 5000: 入场动画, 5001: 出场动画, 5002: 组合动画
        animationPopupwindow.animation_in.setOnClickListener(v -> initAnimationAddPopupWindow(AnimationAddPopupWindow.ANIMATION_IN, layer));
        animationPopupwindow.animation_out.setOnClickListener(v -> initAnimationAddPopupWindow(AnimationAddPopupWindow.ANIMATION_OUT, layer));
        animationPopupwindow.animation_group.setOnClickListener(v -> initAnimationAddPopupWindow(AnimationAddPopupWindow.ANIMATION_GROUP, layer));
    }

    /**
     * Shows the animation list for one kind and one layer. The duration slider is preloaded from
     * the layer's existing animation; for a layer without one, a 1 s default is set on the layer
     * itself. Durations are stored on the layer in microseconds and shown on the slider in
     * seconds.
     */
    private void initAnimationAddPopupWindow(int type, CommonLayer layer) {
        if (animationAddPopupWindow == null) {
            View inflate = getLayoutInflater().inflate(R.layout.popupwindow_animation_add, null);
            int height = container.getHeight();
            animationAddPopupWindow = new AnimationAddPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height, VideoOperateActivity.this);
            animationAddPopupWindow.cancelEnable(true);

        }
        animationAddPopupWindow.setType(type);
        // The slider runs from 0.1 s up to the current joined clip's display length in whole
        // seconds. The integer division turns 3,900,000 us into a maximum of 3.
        animationAddPopupWindow.animation_time.setMin((float) 0.1);
        //最大持续时间，默认为视频时间
        animationAddPopupWindow.animation_time.setMax(compositionManager.getCurrentLayer().getDisplayDurationUs() / 1000 / 1000);
        if (type == AnimationAddPopupWindow.ANIMATION_IN && layer.getLsoAnimationIn() != null) {
            // The stored microseconds become seconds for the slider, so 1,500,000 is shown as 1.5.
            animationAddPopupWindow.animation_time.setProgress(layer.getAnimationInDuration() * 1.0f / 1000.0f / 1000.0f);
            // The highlight of the stored animation is applied 200 ms later through mHandler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationAddPopupWindow.animationAddAdapter.refreshItem(layer.getAnimationInIndex());
                }
            }, 200);
            animationAddPopupWindow.animation_time_ll.setVisibility(View.VISIBLE);
        } else if (type == AnimationAddPopupWindow.ANIMATION_OUT && layer.getLsoAnimationOut() != null) {
            animationAddPopupWindow.animation_time.setProgress(layer.getAnimationOutDuration() * 1.0f / 1000.0f / 1000.0f);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationAddPopupWindow.animationAddAdapter.refreshItem(layer.getAnimationOutIndex());
                }
            }, 200);
            animationAddPopupWindow.animation_time_ll.setVisibility(View.VISIBLE);
        } else if (type == AnimationAddPopupWindow.ANIMATION_GROUP && layer.getLsoAnimationGroup().size() != 0) {
            animationAddPopupWindow.animation_time.setProgress(layer.getAnimationGroupDuration() * 1.0f / 1000.0f / 1000.0f);
            animationAddPopupWindow.animation_time_ll.setVisibility(View.VISIBLE);
        } else {
            // When this kind has no animation, the time row is hidden and the layer gets a default
            // of 1,000,000 us, which matches the slider's value of 1.0.
            animationAddPopupWindow.animation_time_ll.setVisibility(View.INVISIBLE);
            animationAddPopupWindow.animation_time.setProgress(1.0f);
            switch (type) {
                case AnimationAddPopupWindow.ANIMATION_IN://默认1s
                    layer.setAnimationInDuration(1000000);
                    break;
                case AnimationAddPopupWindow.ANIMATION_OUT://默认1s
                    layer.setAnimationOutDuration(1000000);
                    break;
                case AnimationAddPopupWindow.ANIMATION_GROUP:
                    layer.setAnimationGroupDuration(1000000);//默认1s
                    break;
            }
        }
        // Any previous highlight is cleared here. For an existing animation, the delayed refresh
        // posted above runs after this and reselects it.
        if (animationAddPopupWindow.animationAddAdapter != null) {
            animationAddPopupWindow.animationAddAdapter.cancelSelect();
        }
        animationAddPopupWindow.setBottomPopup(rvVideoOperate);
        animationAddPopupWindow.setOnAddAnimationListener(new AnimationAddPopupWindow.OnAddAnimationListener() {
            @Override
            public void OnAddAnimation(int index) {
                // Index 0 is the no-animation entry. It removes this kind of animation from the
                // layer, sets the shown count to 0 and hides the time row.
                if (index == 0) { //无动画
                    animationAddPopupWindow.times_current.setText("0");
                    switch (type) {
                        case AnimationAddPopupWindow.ANIMATION_IN:
                            layer.removeAnimationIn();
                            break;
                        case AnimationAddPopupWindow.ANIMATION_OUT:
                            layer.removeAnimationOut();
                            break;
                        case AnimationAddPopupWindow.ANIMATION_GROUP:
                            layer.removeAllGroupAnimation();
                            break;
                    }
                    animationAddPopupWindow.animation_time_ll.setVisibility(View.INVISIBLE);
                    return;
                }
                switch (type) {
                    case AnimationAddPopupWindow.ANIMATION_IN:
                        // The duration read before the swap is applied again afterwards, so
                        // choosing a different animation keeps the chosen length.
                        long lastAnimationInDuration = layer.getAnimationInDuration();
                        // Entry n uses the asset JSON named after its kind and index. The path
                        // returned by copyAssets is what the layer receives.
                        animationPath = FileUtil.copyAssets(VideoOperateActivity.this, "json", "animation_in_" + (index) + ".json");
                        layer.setLsoAnimationIn(animationPath);
                        layer.setAnimationInDuration(lastAnimationInDuration);
                        layer.setAnimationInIndex(index);
                        break;
                    case AnimationAddPopupWindow.ANIMATION_OUT:
                        long lastAnimationOutDuration = layer.getAnimationOutDuration();
                        animationPath = FileUtil.copyAssets(VideoOperateActivity.this, "json", "animation_out_" + index + ".json");
                        layer.setLsoAnimationOut(animationPath);
                        layer.setAnimationOutDuration(lastAnimationOutDuration);
                        layer.setAnimationOutIndex(index);
                        break;
                    case AnimationAddPopupWindow.ANIMATION_GROUP:
                        long lastAnimationGroupDuration = layer.getAnimationGroupDuration();
                        // A layer that has no group duration yet takes the slider's current value,
                        // converted to microseconds.
                        if (lastAnimationGroupDuration == 0) {
                            lastAnimationGroupDuration = (long) (animationAddPopupWindow.animation_time.getProgressFloat() * 1000 * 1000);
                        }
                        // Group animations are added at the player's current time, and the shown
                        // count is their number on this layer. Once the manager's count reaches
                        // 20, further adds are refused with a toast.
                        if (compositionManager.getConnectLayerAnimationCount() < 20) {
                            animationPath = FileUtil.copyAssets(VideoOperateActivity.this, "json", "combination_" + index + ".json");
                            layer.setLsoAnimationGroup(animationPath, editPlayer.getCurrentTimeUs());
                            animationAddPopupWindow.times_current.setText(layer.getLsoAnimationGroup().size() + "");
                            layer.setAnimationGroupDuration(lastAnimationGroupDuration);
                        } else {
                            toastUtil.toastLongShow(getResources().getString(R.string.jianying_VideoOperateActivity_animation_group_max));
                            return;
                        }

                        break;
                }
            }
        });
        animationAddPopupWindow.animation_time.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Durations change only when the slider is released, not while it is dragged. For
                // example, 2.3 on the slider becomes 2,300,000 us for the kind this list was
                // opened with.
                switch (type) {
                    case AnimationAddPopupWindow.ANIMATION_IN:
                        layer.setAnimationInDuration((long) (seekBar.getProgressFloat() * 1000 * 1000));
                        break;
                    case AnimationAddPopupWindow.ANIMATION_OUT:
                        layer.setAnimationOutDuration((long) (seekBar.getProgressFloat() * 1000 * 1000));
                        break;
                    case AnimationAddPopupWindow.ANIMATION_GROUP:
                        layer.setAnimationGroupDuration((long) (seekBar.getProgressFloat() * 1000 * 1000));
                        break;

                }
            }
        });
    }

    /**
     * Opens a new crop popup for the given layer, as tall as the whole editing container. The
     * container is hidden while the popup is open, and the dismiss listener shows it again.
     */
    private void initCropPopupWindow(LSOLayer lsoLayer) {
        View inflate = getLayoutInflater().inflate(R.layout.popupwindow_crop, null);
        int height = container_all.getHeight();
        cropPopupWindow = new CropPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height, VideoOperateActivity.this);
        cropPopupWindow.setLsoLayer(lsoLayer);
        cropPopupWindow.cancelEnable(false);
        cropPopupWindow.setClippingBottomPopup(rvVideoOperate, MeasureUtil.getNavigationBarHeight(this));

        container_all.setVisibility(View.GONE);
        cropPopupWindow.setOnDismissListener(() -> container_all.setVisibility(View.VISIBLE));
    }

    /**
     * Builds a new recording popup on every call, as tall as the timeline area. A finished
     * recording must pass FileUtil.dirIfNotExist and FileUtil.supportAudioFormat. It is then added
     * as an audio layer at the popup's own start time, and a null layer means the manager refused
     * that time.
     */
    private void initVoiceRecordingPopupWindow() {
        int timeHeight = customHorizontalScrollView.getHeight();//时间区域
        int height = timeHeight;
        View inflate = getLayoutInflater().inflate(R.layout.popupwindow_voice_recording, null);
        voiceRecordingPopupWindow = new VoiceRecordingPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height, VideoOperateActivity.this);
        voiceRecordingPopupWindow.cancelEnable(true);
        voiceRecordingPopupWindow.setOnVideoRecordingAddedListener(new VoiceRecordingPopupWindow.onVideoRecordingAddedListener() {
            @Override
            public void onAudioAdded(String path, long startTime) {
                if (!FileUtil.dirIfNotExist(path)) {
                    toastUtil.toastLongShow(activity.getResources().getString(R.string.add_audio_file_no_found));
                    return;
                } else if (!FileUtil.supportAudioFormat(path)) {
                    toastUtil.toastLongShow(activity.getResources().getString(R.string.add_audio_error));
                    return;
                }
                LSOAudioLayer lsoAudioLayer = compositionManager.addAudioLayer(path, voiceRecordingPopupWindow.getStartTime(), getResources().getString(R.string.jianying_dialog_VideoOperateActivity_XML_recording));
                if (lsoAudioLayer == null) {
                    toastUtil.toastLongShow(" 添加失败 , 不能再结尾处直接添加哦 ");
                }
            }
        });
        voiceRecordingPopupWindow.setBottomPopup(rvVideoOperate);
    }

    /**
     * Creates the sound effects list once, tall enough to fill the space above the main menu, and
     * rebinds its item handler on every call. The tapped item's path must pass both file checks
     * before it is added as an audio layer named after the item. The list closes only when the add
     * succeeds.
     */
    private void initSoundEffectsPopupWindow() {
        if (soundEffectsPopupWindow == null) {
            View inflate = getLayoutInflater().inflate(R.layout.popupwindow_sound_effects, null);
            int height = rlContainer.getHeight() - rvVideoOperate.getHeight();
            soundEffectsPopupWindow = new SoundEffectsPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height, VideoOperateActivity.this);
            soundEffectsPopupWindow.cancelEnable(false);
        }


        soundEffectsPopupWindow.soundEffectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String path = ((MediaEntityBean) adapter.getData().get(position)).path;
                if (!FileUtil.dirIfNotExist(path)) {
                    toastUtil.toastLongShow(activity.getResources().getString(R.string.add_audio_file_no_found));
                    return;
                } else if (!FileUtil.supportAudioFormat(path)) {
                    toastUtil.toastLongShow(activity.getResources().getString(R.string.add_audio_error));
                    return;
                }


                if (compositionManager.addAudioLayer(path, ((MediaEntityBean) adapter.getData().get(position)).name) == null) {

                    toastUtil.toastLongShow(activity.getResources().getString(R.string.add_fail) + " ");
                    return;
                }
                soundEffectsPopupWindow.dismiss();
            }
        });
        soundEffectsPopupWindow.setBottomPopup(rvVideoOperate);
    }

    /**
     * Creates the manager for the player and routes its events to the thumbnail strip, the
     * timeline rows and the key-frame buttons. Several callbacks wrap their view changes in
     * runOnUiThread, because these events can arrive off the main thread.
     */
    private void initCompositionManager() {

        compositionManager = new CompositionManager(editPlayer);
        compositionManager.setOnCurrentLayerChangeListener(new CompositionManager.OnCurrentLayerChangeListener() {
            @Override
            public void onCurrentLayerChange(int currentLayerPositionIndex, int lastLayerPositionIndex, boolean precision) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A change of the current clip closes the clip menu and clears the strip
                        // check, so the selection shown does not point at the previous clip.
                        rlClip.setVisibility(View.GONE);
                        saveFrame.setVisibility(View.GONE);
                        deleteFrame.setVisibility(View.GONE);
                        thumbnailsManager.cancelCheck();

                    }
                });
                //选中切换前的图层,设置不选中
                LSOLayer lastLayer = compositionManager.getLayerByIndex(lastLayerPositionIndex);
                lastLayer.setSelected(false);
                //滚动到当前图层的位置
                if (lastLayerPositionIndex < currentLayerPositionIndex && precision) {
                    float scrollDistanceByIndex = thumbnailsManager.getScrollDistanceByIndex(currentLayerPositionIndex);
                    if (scrollDistanceByIndex != -1) {
                        customHorizontalScrollView.setScrollX((int) scrollDistanceByIndex);
                    }
                }
            }
        });
        compositionManager.setOnKeyFrameListener(new ConnectLayer.OnKeyFrameListener() {
            @Override
            public void OnKeyFrameAdd(int keyFrameIndex, int layerPosition, long keyFrameTimeUs) {

                // The marker for the new key frame is drawn on the clip's strip at the current
                // scroll position, which stands for the playhead.
                thumbnailsManager.addKeyFrame(layerPosition, customHorizontalScrollView.getScrollX());

            }

            @Override
            public void OnKeyFrameDelete(int keyFrameIndex, int layerPosition, long keyFrameTimeUs) {

                thumbnailsManager.deleteKeyFrame(layerPosition);

            }

        });
        compositionManager.setOnPassKeyFrameListener(new ConnectLayer.OnPassKeyFrameListener() {
            @Override
            public void OnPassKeyFrame(boolean isInKeyFrame, int keyFrameIndex, int positionIndex) {
                // While the playhead is on a key frame, the delete button replaces the save
                // button, and its handler captures this key frame's index. Leaving a key frame
                // restores the save button and clears the strip's key-frame state.
                if (isInKeyFrame) {
                    thumbnailsManager.setInKeyFrameStatus(positionIndex, keyFrameIndex);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rlClip.getVisibility() == View.VISIBLE) {
                                deleteFrame.setVisibility(View.VISIBLE);
                                deleteFrame.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // After the removal, values are applied again at the
                                        // current time, so the preview stops showing the removed
                                        // key frame's values.
                                        compositionManager.removeKeyFrame(keyFrameIndex);
                                        compositionManager.setValueAtTimeUs(editPlayer.getCurrentTimeUs());
                                    }
                                });
                                saveFrame.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rlClip.getVisibility() == View.VISIBLE) {
                                deleteFrame.setVisibility(View.GONE);
                                saveFrame.setVisibility(View.VISIBLE);
                                thumbnailsManager.setInKeyFrameStatus(positionIndex, -1);
                            }
                        }
                    });
                }
            }
        });
        //修改连接区域视频中的内容，更新缩略图区域
        compositionManager.setOnConnectVideoEventListener(new CompositionManager.OnConnectVideoEventListener() {
            /**
             * 添加视频
             * @param checkIndexs 添加视频对应的索引
             */
            @Override
            public void onAddVideo(int[] checkIndexs) {
                // Each added clip first gets a strip sized from its own thumbnail width. Its
                // bitmaps are then filled in asynchronously, so the strip may be empty until they
                // arrive.
                for (int i = 0; i < checkIndexs.length; i++) {
                    int index = checkIndexs[i];
                    ConnectLayer connectLayer = compositionManager.getConnectLayer(index);

                    thumbnailsManager.addThumbnailStrips(connectLayer.getThumbnailsWidth(), thumbnailsManager.getPerBitmapSize(), index);
                    connectLayer.getLsoConcatVideoLayer().getThumbnailAsync(new OnBridaTixSDKThumbnailBitmapListener() {
                        @Override
                        public void onThumbnailBitmap(Bitmap bitmap) {
                            thumbnailsManager.addBitMapToThumbnailStrip(bitmap, index);
                        }

                        @Override
                        public void onCompleted(boolean b) {

                        }
                    });
                }


            }

            /**
             * 删除视频缩略图
             * @param deleteIndex 删除的视频对应的索引
             */
            @Override
            public void onDeleteVideo(int deleteIndex) {
                thumbnailsManager.deleteThumbnailStrip(deleteIndex);

            }

            /**
             *  替换缩略图
             * @param replaceIndex 替换的视频对应的索引
             */
            @Override
            public void onReplaceVideo(int replaceIndex) {
                // The replaced strip is resized for the new clip and refilled in the same way as
                // an added one.
                ConnectLayer connectLayer = compositionManager.getConnectLayer(replaceIndex);
                thumbnailsManager.replaceThumbnailStrip(replaceIndex, connectLayer.getThumbnailsWidth(), thumbnailsManager.getTotalHeight());

                connectLayer.getLsoConcatVideoLayer().getThumbnailAsync(new OnBridaTixSDKThumbnailBitmapListener() {
                    @Override
                    public void onThumbnailBitmap(Bitmap bitmap) {
                        thumbnailsManager.addBitMapToThumbnailStrip(bitmap, replaceIndex);
                    }

                    @Override
                    public void onCompleted(boolean b) {

                    }
                });
            }
        });

        /**
         *  添加的图层
         */
        compositionManager.setOnAddedLayerListener(new CompositionManager.OnAddedLayerListener() {
            @Override
            public void onAddLayer(TotalLayer totalLayer, String type) {
                // The row's left edge is half the screen plus the minimum scroll distance, which
                // is where time 0 sits, plus one thumbnail width per second of start time. The
                // start time is split into whole seconds and tenths: 2,350,000 us gives 2 and 3,
                // so with 60 px thumbnails the row starts 120 + 18 = 138 px further in.
                float startTime = MeasureUtil.getScreenWidth(getApplicationContext()) / 2 + customHorizontalScrollView.getMinScrollDistance();
                int s = (int) (totalLayer.getStartTime() / 1000 / 1000);
                int modeIndex = (int) ((totalLayer.getStartTime() - s * 1000 * 1000) / 100 / 1000);
                float singleThumb = thumbnailsManager.getPerBitmapSize();
                timeLinesManager.addTimeLine(totalLayer, (int) singleThumb, startTime + s * singleThumb + modeIndex * (1.0f * singleThumb / 10), type);
            }

            @Override
            public void onDeleteAddedLayer(TotalLayer totalLayer) {
                timeLinesManager.deleteTimeLine(totalLayer);
            }
        });
        saveFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                compositionManager.setKeyFrameManual(editPlayer.getCurrentTimeUs());//手动设置关键帧
            }
        });

    }

    /**
     * 初始化缩略图区域和时间轴
     */
    private void initTimeView() {
        // The strip starts half a screen in, so time 0 lines up with the screen centre. The other
        // position calculations add the same half-screen offset.
        thumbnailsManager = new ThumbnailsManager(MeasureUtil.getScreenWidth(this) / 2, thumbnailsView);
        thumbnailsManager.startTop = 10;//上边距
        thumbnailsManager.setContext(this);

        thumbnailsView.setTimeLinesManager(thumbnailsManager);

        timeLinesManager = new TimeLinesManager(timeLineView);
        // The timeline takes the strip's total width, so rows and thumbnails share one scale.
        timeLinesManager.setTotalWidth(thumbnailsManager.getTotalWidth());

        timeLineView.setTimeLinesManager(timeLinesManager);

        thumbnailsManager.setOnCheckedThumbnailStripListener(new ThumbnailsManager.OnCheckedThumbnailStripListener() {
            @Override
            public void onChecked(int position) {
                // Checking a strip clears any timeline selection and selects that clip in the
                // manager. Refreshing with replaceData also reinstalls the joined-clip handler in
                // place of any picture-in-picture one, and playback is paused.
                timeLinesManager.clearCheck();
                compositionManager.checkLayer(position);
                refreshClipAdapterItem(true);
                // The menu is reset only when it is hidden, so moving from one strip to another
                // keeps it as it is.
                if (rlClip.getVisibility() == View.GONE) {
                    rlClip.setVisibility(View.VISIBLE);
                    llSound.setVisibility(View.GONE);
                    saveFrame.setVisibility(View.VISIBLE);
                    deleteFrame.setVisibility(View.GONE);
                }
                if (submenuPopupWindow != null && submenuPopupWindow.isShowing()) {
                    submenuPopupWindow.dismiss();
                }
                pause();
            }

            @Override
            public void onCancelChecked(int position) {

                compositionManager.unselectedAllLayer();
                rlClip.setVisibility(View.GONE);
                saveFrame.setVisibility(View.GONE);
                deleteFrame.setVisibility(View.GONE);
            }
        });

        thumbnailsManager.setOnTransitionIconClickListener(new ThumbnailsManager.OnTransitionIconClickListener() {
            @Override
            public void onTransitionClick(int videoPosition) {
                // The transition popup is created once, covering the timeline and the menu, and is
                // bound to the tapped clip's layer each time.
                if (transitionPopupWindow == null) {
                    View inflate = getLayoutInflater().inflate(R.layout.popupwindow_transtion, null);
                    int height = customHorizontalScrollView.getHeight() + rvVideoOperate.getHeight();
                    transitionPopupWindow = new TransitionPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height, VideoOperateActivity.this);

                }
                transitionPopupWindow.cancelEnable(false);
                transitionPopupWindow.setBottomPopup(rvVideoOperate);
                transitionPopupWindow.setConnectLayer(compositionManager.getConnectLayer(videoPosition));
                transitionPopupWindow.setOnTransitionClickListener(new TransitionPopupWindow.OnTransitionClickListener() {
                    @Override
                    public void onTransitionClick(String transitionPath, int transitionType, long duration) {
                        // Type 0 marks the strip as having no transition. Any other type marks it
                        // as having one with the given duration.
                        if (transitionType != 0) {
                            thumbnailsManager.setTransitionStatus(videoPosition, true, duration);
                        } else {
                            thumbnailsManager.setTransitionStatus(videoPosition, false, duration);
                        }
                    }

                    @Override
                    public void onDurationChange(long duration) {
                        // Only a strip that already has a transition takes a new duration, and a
                        // duration of 0 is ignored.
                        if (duration != 0 && thumbnailsManager.getThumbnailStrips().get(videoPosition).isHasTransition()) {
                            thumbnailsManager.setTransitionStatus(videoPosition, true, duration);
                        }
                    }
                });

            }

        });

        // A trim that leaves a strip too short for its transition shortens the transition, as a
        // duration picked in the transition window does; the ratio is in frames of one second.
        thumbnailsManager.setOnTransitionDurationChangeListener(new ThumbnailsManager.OnTransitionDurationChangeListener() {
            @Override
            public void onTransitionChange(int pos, float durationRatio) {
                // A ratio of 0.8 gives 800,000 us. The value is applied both to the clip's layer
                // and to the drawing on its strip.
                long duration = (long) (durationRatio * 1000 * 1000);
                compositionManager.getConnectLayer(pos).changeTransitionDuration(duration);
                thumbnailsManager.setTransitionStatus(pos, true, duration);
            }
        });

        //左右滑动区域拖动监听
        thumbnailsManager.setOnLimitChangeListener(new ThumbnailsManager.OnLimitChangeListener() {
            @Override
            public void onLeftChange(float singleThumbnailSize, float leftLimit) {
            }

            @Override
            public void onRightChange(float singleThumbnailSize, float rightLimit) {
            }

            @Override
            public void onLeftChangeEnd(float totalDistance, boolean isSuccess) {
                LIIILog.loge("  左裁剪   totalDistance ----- >  ", totalDistance);
                // A drag that moved nothing changes neither the clip nor the scroll limits.
                if (totalDistance == 0) {
                    return;
                }

                long startTimeUs = compositionManager.getCurrentLayer().getCutStartTimeUs();
                long endTimeUs = compositionManager.getCurrentLayer().getCutEndTimeUs();

                LIIILog.loge("  getCutStartTimeUs()     ", startTimeUs, "   getCutEndTimeUs()  ", endTimeUs);

                float singleThumbSize = thumbnailsManager.getPerBitmapSize();
                // Pixels become time at one thumbnail per second. A 30 px drag with 60 px
                // thumbnails moves the start by 500,000 us, later for a positive distance and
                // earlier for a negative one.
                startTimeUs += (totalDistance / singleThumbSize) * 1000 * 1000;
                long cutOffStartTime = startTimeUs;
                // When the strip reports that the drag did not succeed, the clip keeps its range,
                // but the scroll limit and the timeline are still adjusted below.
                if (isSuccess) {
                    LIIILog.loge("  左裁剪   cutOffStartTime ----- >  ", cutOffStartTime, "    endTimeUs ------ >  ", endTimeUs);

                    // A start before 0 is clamped to 0.
                    if (cutOffStartTime < 0) {
                        cutOffStartTime = 0;
                    }
                    compositionManager.cutoffLayerDuration(cutOffStartTime, endTimeUs);
                    LIIILog.loge("  ------------------------------------ END -----------------------------------  ");
                }
                // The next duration change or manual scroll clears this flag again.
                compositionManager.setCutoffVideo(true);
                // The trimmed width becomes the minimum scroll offset, and the timeline rows are
                // realigned to the new start, half a screen in.
                customHorizontalScrollView.setMinScrollOffsetDistance((int) totalDistance);
                timeLinesManager.updateTimeLineMapStrip(customHorizontalScrollView.getMinScrollDistance() + MeasureUtil.getScreenWidth(getApplicationContext()) / 2);
            }

            @Override
            public void onRightChangeEnd(float totalDistance, boolean isSuccess) {
                if (totalDistance == 0) {
                    return;
                }
                LIIILog.loge("  右裁剪   totalDistance ----- >  ", totalDistance);

                long startTimeUs = compositionManager.getCurrentLayer().getCutStartTimeUs();
                long endTimeUs = compositionManager.getCurrentLayer().getCutEndTimeUs();

                float singleThumbSize = thumbnailsManager.getPerBitmapSize();
                // Uses the same scale as the left side, applied to the end time. A drag of -60 px
                // with 60 px thumbnails shortens the clip by 1,000,000 us. The end time is not
                // clamped here.
                endTimeUs += (totalDistance / singleThumbSize) * 1000 * 1000;
                long cutOffEndTime = endTimeUs;
                LIIILog.loge("  getCutStartTimeUs()     ", startTimeUs, "   getCutEndTimeUs()    ", endTimeUs);

                if (isSuccess) {
                    LIIILog.loge("  右裁剪   startTimeUs ------>   ", startTimeUs, "    cutOffEndTime ------>   ", cutOffEndTime);
                    compositionManager.cutoffLayerDuration(startTimeUs, cutOffEndTime);
                    LIIILog.loge("  ------------------------------------ END -----------------------------------  ");
                }
                compositionManager.setCutoffVideo(true);
                customHorizontalScrollView.setMaxScrollOffsetDistance((int) totalDistance);//用来设置显示区域
                timeLinesManager.updateTimeLineMapStrip(customHorizontalScrollView.getMinScrollDistance() + MeasureUtil.getScreenWidth(getApplicationContext()) / 2);
            }

            @Override
            public void onTotalWidthChange(int totalWidth, boolean hasCutOff) {
                // The scroll view and the timeline get the same width minus 10 px, so both stop at
                // the same point. After a trim, the minimum scroll goes back to 0.
                customHorizontalScrollView.setTotalWidth(totalWidth - 10);//用来设置最大滚动距离
                timeLinesManager.setTotalWidth(totalWidth - 10);
                if (hasCutOff) {
                    customHorizontalScrollView.setMinScrollDistance(0);
                }
            }

            @Override
            public void onPrepare(int position) {
            }
        });

        thumbnailsManager.setOnResetDistanceListener(new ThumbnailsManager.OnResetDistanceListener() {
            @Override
            public void onRest(float minOffsetDistance, float maxOffsetDistance) {
                // The strip's minimum and maximum become the scroll range. The maximum is
                // shortened by the same 10 px that onTotalWidthChange removes from the width.
                customHorizontalScrollView.setMinScrollDistance((int) minOffsetDistance);//用于做第一帧和最后一帧之间的对齐
                customHorizontalScrollView.setMaxScrollDistance((int) maxOffsetDistance - 10);//用于做第一帧和最后一帧之间的对齐
            }
        });
        timeLinesManager.setOnTimeLineClickListener(new TimeLinesManager.OnTimeLineClickListener() {

            @Override
            public void onClickTimeLine(TimeLine timeLine) {
                // Clicking a row first clears the strip check, unlocks and unselects every layer
                // and hides the clip menu. The row's type then chooses the editor, and an unknown
                // type opens nothing.
                thumbnailsManager.cancelCheck();//取消缩略图选中
                compositionManager.unLockAllLayer();//解锁所有图层
                compositionManager.unselectedAllLayer();//取消选中所有Layer
                rlClip.setVisibility(View.GONE);
                saveFrame.setVisibility(View.GONE);
                deleteFrame.setVisibility(View.GONE);
                String type = timeLine.getType();
                switch (type) {
                    case "water_mark"://水印
                        initSettingPopupWindow(getString(R.string.jianying_popup_AdjustAttributePopupWindow_XML_waterMark), type, timeLine.getTotalLayer());
                        break;
                    case "sticker"://贴纸
                        initSettingPopupWindow(getString(R.string.jianying_dialog_StickerDialog_XML_textView_sticker), type, timeLine.getTotalLayer());
                        break;
                    case "subtitle"://字幕
                        initSettingPopupWindow(getString(R.string.jianying_popup_SubtitlePopupWindow_XML_subtitle), type, timeLine.getTotalLayer());
                        break;
                    // Recognized subtitle lines and typed subtitles open the same subtitle
                    // submenu.
                    case "subtitle_list"://字幕列表
                        initSettingPopupWindow(getString(R.string.jianying_popup_SubtitlePopupWindow_XML_subtitle), type, timeLine.getTotalLayer());
                        break;
                    case "effect"://特效
                        initSettingPopupWindow(getString(R.string.jianying_dialog_SpecialEffectsDialog_title), type, timeLine.getTotalLayer());
                        break;
                    case "audio"://音频
                        initSettingPopupWindow(getString(R.string.jianying_dialog_SoundDialog_XML_textView_music), type, timeLine.getTotalLayer());
                        break;
                    // A picture-in-picture row opens the clip menu with the picture-in-picture
                    // rows instead of the submenu, and selects its layer in the player.
                    case "pip"://画中画
                        refreshPipClipAdapterItem(timeLine.getTotalLayer());
                        timeLine.getTotalLayer().getLsoLayer().setSelected(true);
                        rlClip.setVisibility(View.VISIBLE);
                        saveFrame.setVisibility(View.GONE);
                        deleteFrame.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onCancelChecked(TimeLine timeLine) {

                // Unchecking a row closes whichever of the two popups is open, unselects the row's
                // layer and hides the clip menu.
                if (adjustAttributePopupWindow != null && adjustAttributePopupWindow.isShowing()) {
                    adjustAttributePopupWindow.dismiss();
                }
                if (submenuPopupWindow != null && submenuPopupWindow.isShowing()) {
                    submenuPopupWindow.dismiss();
                }
                timeLine.getTotalLayer().getLsoLayer().setSelected(false);
                rlClip.setVisibility(View.GONE);
            }
        });

        timeLinesManager.setOnTimeLineLongClickListener(new TimeLinesManager.OnTimeLineLongClickListener() {
            @Override
            public void onLongClickTimeLine(TimeLine timeLine) {
            }

            @Override
            public void onSuccessChange(TimeLine timeLine, float offsetTime) {


                LIIILog.loge("   onSuccessChange    timeLine  ", timeLine, "  offsetTime  ", offsetTime);
                // A moved row reports its shift in seconds, so 1.25 becomes 1,250,000 us.
                compositionManager.setOffsetDuration(timeLine.getTotalLayer(), (long) (offsetTime * 1000 * 1000));

            }

            @Override
            public void onLongClickStop(TimeLine timeLine) {
            }

        });

        timeLinesManager.setOnTimeLineChangeListener(new TimeLinesManager.OnTimeLineChangeListener() {
            @Override
            public void onChangeStop(TimeLine timeLine, float startTime, float endTime) {

                // The duration comes from the row's edges in seconds: 2.7 to 5.2 gives 2,500,000
                // us. Looping is always passed as false from here.
                long duration = (long) ((endTime - startTime) * 1000 * 1000);

                LIIILog.loge("   onChangeStop   start  Time ", startTime, "  duration  ", duration);
                // The start time is scaled before the cast, so a start of 2.7 s becomes
                // 2,700,000 us and keeps its fractional part, like the duration.
                compositionManager.setDuration(timeLine.getTotalLayer(), (long) (startTime * 1000 * 1000), duration, false);

                LIIILog.loge(" timeLine.getTotalLayer()  start time  ", timeLine.getTotalLayer().getStartTime(), "  duration   ", timeLine.getTotalLayer().getDurationTime());


            }

            @Override
            public void onChangeTimeLine(TimeLine timeLine) {

            }

            @Override
            public void onDelete(TimeLine timeLine, int deleteIndex) {

                compositionManager.deleteAddedLayer(timeLine.getTotalLayer());
            }
        });
    }

    /**
     * Inverse of the scroll listener's mapping: time as a fraction of the total duration,
     * multiplied by the scrollable width. With a 10 s total and 600 px between minimum and maximum
     * scroll, 2,500,000 us gives 150 px.
     */
    private int getScrollLengthByTime(long timeUs) {

        return (int) ((timeUs * 1.0 / compositionManager.getTotalDurationUs()) * (customHorizontalScrollView.getMaxScrollDistance() - customHorizontalScrollView.getMinScrollDistance()) * 1.0f);
    }

    private void initCustomHorizontalScrollView() {
        // Scrolling by the user seeks only while the player is paused. During playback, the
        // progress listener drives the scroll instead.
        customHorizontalScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            if (!editPlayer.isPlaying()) {//视频不在播放状态时，滑动会跳转到对应时间并刷新当前时间的文字
                compositionManager.setCutoffVideo(false);
                // The position within the scrollable range becomes a fraction clamped to 0..1 and
                // then a time. For example, scrollX 150 with minimum 0 and maximum 600 on a 10 s
                // video seeks to 2,500,000 us.
                float timeScale = (scrollX - customHorizontalScrollView.getMinScrollDistance()) * 1.0f / ((customHorizontalScrollView.getMaxScrollDistance() - customHorizontalScrollView.getMinScrollDistance()) * 1.0f);
                if (timeScale > 1f) {
                    timeScale = 1f;
                } else if (timeScale < 0) {
                    timeScale = 0;
                }
                long currentTime = (long) (timeScale * compositionManager.getTotalDurationUs());
                editPlayer.seekToTimeUs(currentTime);
                tvTimeCurrent.setText(TimeUtil.generateTime(currentTime));
            }
        });
        customHorizontalScrollView.setOnTouchScrollListener(new CustomHorizontalScrollView.OnTouchScrollListener() {
            @Override
            public void onTouchScroll() {

                // Touching the strip during playback pauses it, so the seek path above takes over.
                if (editPlayer.isPlaying()) {
                    pause();
                }
            }
        });
        customHorizontalScrollView.setOnLimitChangeListener(new CustomHorizontalScrollView.OnLimitChangeListener() {
            @Override
            public void onMinLimitChange(float minLimit) {

                // Scroll limits are shifted by half the screen width to turn them into timeline
                // coordinates, the same offset used for time 0.
                int position = (int) (minLimit + MeasureUtil.getScreenWidth(VideoOperateActivity.this) / 2);
                timeLinesManager.setEntiretyLeftLimit(position);
            }

            @Override
            public void onMaxLimitChange(float maxLimit) {

                int position = (int) (maxLimit + MeasureUtil.getScreenWidth(VideoOperateActivity.this) / 2);
                timeLinesManager.setEntiretyRightLimit(position);
            }
        });

    }

    /**
     * Installs the click handler for the joined-clip rows. It acts on whichever clip is current in
     * the manager at the moment of the click. Positions follow clipList, so the handler has to be
     * reinstalled whenever the rows switch back from the picture-in-picture list, which
     * refreshClipAdapterItem does.
     */
    private void initClipAdapter() {

        clipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The next rotation to apply. It cycles through 90, 180, 270 and 360, then back to 90.
            // It belongs to this listener instance, so it restarts at 90 whenever the listener is
            // reinstalled.
            int angle = 90;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClipBean item = clipAdapter.getItem(position);
                switch (position) {
                    case 0: //替换片段
                        // A replace returns through the same result code 1998 as an add, so this
                        // flag is what tells them apart.
                        isAddVideo = false;
                        Intent intent = new Intent(VideoOperateActivity.this, SelectorResActivity.class);
                        intent.putExtra("max_count", 1);
                        intent.putExtra("result_code", 1998);
                        startActivityForResult(intent, 1666);
                        break;
                    case 1: //滤镜：
                        if (filterDialog == null) {//设置滤镜
                            filterDialog = new FilterDialog(VideoOperateActivity.this,
                                    true,
                                    R.layout.dialog_filter);
                        }
                        // The dialog is given the current clip's layer each time it opens, because
                        // the current clip can change between opens.
                        filterDialog.setmVideoLayer(compositionManager.getCurrentLayer());
                        filterDialog.setBottom();
                        filterDialog.show();

                        break;
                    case 2: //调色：
                        if (videoAdjustDialog == null) {
                            videoAdjustDialog = new VideoAdjustDialog(VideoOperateActivity.this,
                                    true,
                                    R.layout.dialog_video_adjust);
                        }
                        videoAdjustDialog.setmVideoLayer(compositionManager.getCurrentLayer());
                        videoAdjustDialog.setBottom();
                        videoAdjustDialog.show();
                        break;
                    case 3: //变速
                        if (variableSpeedPopupwindow == null) {
                            View inflate = getLayoutInflater().inflate(R.layout.dialog_variable_speed, null);
                            // The speed popup is given the player directly and is reused after the
                            // first open.
                            variableSpeedPopupwindow = new VariableSpeedPopupwindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, VideoOperateActivity.this, editPlayer);

                        }
                        variableSpeedPopupwindow.cancelEnable(true);
                        variableSpeedPopupwindow.setBottomPopup(rvVideoOperate);
                        break;
                    case 4: //音量：
                        if (volumeDialog == null) {
                            volumeDialog = new VolumeDialog(VideoOperateActivity.this,
                                    true, R.layout.dialog_volume);
                        }
                        volumeDialog.setBottom();
                        volumeDialog.show();
                        // The volume at opening is kept so that close can restore it. Releasing
                        // the slider applies its value, and confirm only closes the dialog,
                        // keeping that value.
                        float former = compositionManager.getCurrentLayer().getAudioVolume();
                        volumeDialog.seekBarSpeed.setProgress(former);
                        volumeDialog.seekBarSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {
                            float volume = 0.0f;

                            @Override
                            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                                volume = seekBar.getProgressFloat();
                                compositionManager.getCurrentLayer().setAudioVolume(volume);
                            }

                            @Override
                            public void onSeeking(SeekParams seekParams) {
                            }

                            @Override
                            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                            }
                        });
                        volumeDialog.iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                volumeDialog.dismiss();
                                compositionManager.getCurrentLayer().setAudioVolume(former);
                            }
                        });
                        volumeDialog.iv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                volumeDialog.dismiss();
                            }
                        });
                        break;
                    case 5: //美颜：
                        if (videoBeautyDialog == null) {
                            videoBeautyDialog = new VideoBeautyDialog(VideoOperateActivity.this,
                                    true, R.layout.dialog_video_beauty);
                        }
                        videoBeautyDialog.setBottom();
                        videoBeautyDialog.show();
                        // The dialog starts from the clip's current level, and that same level is
                        // written back before any slider move. Each move then applies the new
                        // level live.
                        videoBeautyDialog.beauty = compositionManager.getCurrentLayer().getBeautyLevel();
                        videoBeautyDialog.seekBarSpeed.setProgress(videoBeautyDialog.beauty);
                        compositionManager.getCurrentLayer().setBeautyLevel(videoBeautyDialog.beauty);
                        videoBeautyDialog.seekBarSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {
                            @Override
                            public void onSeeking(SeekParams seekParams) {
                                compositionManager.getCurrentLayer().setBeautyLevel(seekParams.progressFloat);
                            }

                            @Override
                            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                            }
                        });

                        break;
                    case 6: //透明度：
                        if (videoNoTransparentDialog == null) {
                            videoNoTransparentDialog = new VideoNoTransparentDialog(VideoOperateActivity.this,
                                    true, R.layout.dialog_video_no_transparent);
                        }
                        // The dialog reads the clip's opacity before it is shown. Each slider move
                        // applies live, and releasing the slider writes an automatic key frame at
                        // the current time.
                        videoNoTransparentDialog.percent = compositionManager.getCurrentLayer().getOpacityPercent();
                        videoNoTransparentDialog.setBottom();
                        videoNoTransparentDialog.show();
                        videoNoTransparentDialog.seekBarSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {
                            @Override
                            public void onSeeking(SeekParams seekParams) {
                                compositionManager.getCurrentLayer().setOpacityPercent(seekParams.progressFloat);
                            }

                            @Override
                            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                                compositionManager.setKeyFrameAuto(editPlayer.getCurrentTimeUs());
                            }
                        });
                        break;
                    case 7: //删除：
                        // Delete needs at least two strips, so the last remaining clip cannot be
                        // removed. The clip's path is also unselected in the shared loader, and
                        // another clip is then checked automatically.
                        if (thumbnailsManager.getThumbnailStrips().size() > 1) {
                            rlClip.setVisibility(View.GONE);
                            localMediaLoader.cancelSelected(compositionManager.getPaths().get(compositionManager.getCurrentPosition()));
                            compositionManager.deleteCurrentLayer();
                            compositionManager.autoCheckLayer(false);
                            updateVideoInfo();
                            refreshClipAdapterItem(false);
                        }
                        break;
                    case 8: //倒序
                        if (compositionManager.getCurrentLayer().getLayerType() == 3) {
                            return;
                        }
                        // Reverse toggles the clip's direction. Both directions report progress
                        // through the loading message and flip the strip's thumbnails when done,
                        // whatever the success flag says.
                        if (compositionManager.getCurrentLayer().isVideoReverse()) {//如果已经是倒序状态,点击后再倒回
                            compositionManager.reverseVideo(false, new CompositionManager.OnReverseVideoProgressListener() {
                                @Override
                                public void onProgress(int progress) {
                                    loadingUtil.setMessage(" 倒序中" + "," + progress + "%");
                                }

                                @Override
                                public void onCompleted(boolean success) {
                                    loadingUtil.dismiss();
                                    thumbnailsManager.reverseThumbnails(compositionManager.getCurrentPosition());

                                }
                            });
                        } else {
                            compositionManager.reverseVideo(true, new CompositionManager.OnReverseVideoProgressListener() {
                                @Override
                                public void onProgress(int progress) {
                                    loadingUtil.setMessage(" 倒序中" + "," + progress + "%");
                                }

                                @Override
                                public void onCompleted(boolean success) {
                                    loadingUtil.dismiss();
                                    thumbnailsManager.reverseThumbnails(compositionManager.getCurrentPosition());
                                }
                            });
                        }
                        // Playback pauses right after the reverse starts, without waiting for it
                        // to finish.
                        pause();
                        break;
                    case 9: //裁剪
                        initCropPopupWindow(compositionManager.getCurrentLayer());
                        break;
                    case 10: //增加动画
                        initAnimationPopupWindow(compositionManager.getCurrentConnectLayer());
                        break;
                    case 11: //旋转
                        // Each press sets an absolute angle, not a relative one: 90, 180, 270,
                        // 360, then 90 again.
                        compositionManager.getCurrentLayer().setRotation(angle);
                        if (angle == 360) {
                            angle = 0;
                        }
                        angle += 90;
                        break;
                    case 12: //左右
                        // Each mirror entry checks its own axis, and cancelLayerMirror is used to
                        // undo either one.
                        if (compositionManager.getCurrentLayer().isMirrorX()) {
                            compositionManager.getCurrentLayer().cancelLayerMirror();
                        } else {
                            compositionManager.getCurrentLayer().setLayerMirror(true, false);
                        }
                        break;
                    case 13: //上下
                        if (compositionManager.getCurrentLayer().isMirrorY()) {
                            compositionManager.getCurrentLayer().cancelLayerMirror();
                        } else {
                            compositionManager.getCurrentLayer().setLayerMirror(false, true);
                        }
                        break;
                }
            }
        });

    }
    /**
     * Marks which clip rows apply to the current clip. Delete is editable only when there are two
     * or more joined clips, and speed, volume, reverse and crop only when the clip is not a bitmap
     * clip. With replaceData set to true, the rows replace the picture-in-picture list and the
     * joined-clip handler is reinstalled.
     */
    private void refreshClipAdapterItem(boolean replaceData) {
        if (compositionManager.getConnectLayers().size() <= 1) {
            clipList.get(7).setEdit(false);
        } else {
            clipList.get(7).setEdit(true);
        }
        if (compositionManager.getCurrentLayer().isConcatBitmapLayer()) {
            clipList.get(3).setEdit(false);
            clipList.get(4).setEdit(false);
            clipList.get(8).setEdit(false);
            clipList.get(9).setEdit(false);
        } else {
            clipList.get(3).setEdit(true);
            clipList.get(4).setEdit(true);
            clipList.get(8).setEdit(true);
            clipList.get(9).setEdit(true);
        }
        if (replaceData) {
            clipAdapter.replaceData(clipList);
            initClipAdapter();
        }
        clipAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the row handler with one bound to a single picture-in-picture layer, with positions
     * following pipList. Its rotation counter works like the joined-clip one but is separate from
     * it.
     */
    private void initPipClipAdapter(TotalLayer pipLayer) {
        clipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            int angle = 90;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0: //滤镜：
                        if (filterDialog == null) {
                            filterDialog = new FilterDialog(VideoOperateActivity.this,
                                    true,
                                    R.layout.dialog_filter);
                        }
                        filterDialog.setmVideoLayer(pipLayer.getLsoLayer());
                        filterDialog.setBottom();
                        filterDialog.show();
                        break;
                    case 1: //调色：
                        if (videoAdjustDialog == null) {
                            videoAdjustDialog = new VideoAdjustDialog(VideoOperateActivity.this,
                                    true,
                                    R.layout.dialog_video_adjust);
                        }
                        videoAdjustDialog.setmVideoLayer(pipLayer.getLsoLayer());
                        videoAdjustDialog.setBottom();
                        videoAdjustDialog.show();
                        break;
                    case 2: //音量：
                        if (volumeDialog == null) {
                            volumeDialog = new VolumeDialog(VideoOperateActivity.this,
                                    true, R.layout.dialog_volume);
                        }
                        volumeDialog.setBottom();
                        volumeDialog.show();
                        // The volume at opening is restored by close. Releasing the slider applies
                        // the new value, and confirm keeps it.
                        float former = pipLayer.getLsoLayer().getAudioVolume();
                        volumeDialog.seekBarSpeed.setProgress(former);
                        volumeDialog.seekBarSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {
                            float volume = 0.0f;

                            @Override
                            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                                volume = seekBar.getProgressFloat();
                                pipLayer.getLsoLayer().setAudioVolume(volume);
                            }

                            @Override
                            public void onSeeking(SeekParams seekParams) {
                            }

                            @Override
                            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                            }
                        });
                        volumeDialog.iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                volumeDialog.dismiss();
                                pipLayer.getLsoLayer().setAudioVolume(former);
                            }
                        });
                        volumeDialog.iv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                volumeDialog.dismiss();
                            }
                        });
                        break;
                    case 3: //透明度：
                        if (videoNoTransparentDialog == null) {
                            videoNoTransparentDialog = new VideoNoTransparentDialog(VideoOperateActivity.this,
                                    true, R.layout.dialog_video_no_transparent);
                        }
                        videoNoTransparentDialog.percent = pipLayer.getLsoLayer().getOpacityPercent();
                        videoNoTransparentDialog.setBottom();
                        videoNoTransparentDialog.show();
                        // Unlike the joined-clip handler, releasing this opacity slider writes no
                        // key frame.
                        videoNoTransparentDialog.seekBarSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {
                            @Override
                            public void onSeeking(SeekParams seekParams) {
                                pipLayer.getLsoLayer().setOpacityPercent(seekParams.progressFloat);
                            }

                            @Override
                            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                            }
                        });
                        break;
                    case 4: //删除：
                        // Delete unselects the layer's path in the loader, removes the layer from
                        // the manager, drops its timeline row and then hides the menu.
                        int index = compositionManager.findTotalLayerPosition(pipLayer);
                        if (index == -1) {
                            toastUtil.toastLongShow(getResources().getString(R.string.delete_fail));
                            return;
                        }
                        localMediaLoader.cancelSelected(compositionManager.getAddedLayers().get(index).getPath());
                        compositionManager.deleteAddedLayer(pipLayer);
                        timeLinesManager.deleteTimeLine(pipLayer);
                        rlClip.setVisibility(View.GONE);
                        break;
                    case 5: //裁剪
                        initCropPopupWindow(pipLayer.getLsoLayer());
                        break;
                    case 6: //增加动画
                        initAnimationPopupWindow(pipLayer);
                        break;
                    case 7: //旋转
                        pipLayer.getLsoLayer().setRotation(angle);
                        if (angle == 360) {
                            angle = 0;
                        }
                        angle += 90;
                        break;
                    case 8: //左右
                        if (pipLayer.getLsoLayer().isMirrorX()) {
                            pipLayer.getLsoLayer().cancelLayerMirror();
                        } else {
                            pipLayer.getLsoLayer().setLayerMirror(true, false);
                        }
                        break;
                    case 9: //上下
                        if (pipLayer.getLsoLayer().isMirrorY()) {
                            pipLayer.getLsoLayer().cancelLayerMirror();
                        } else {
                            pipLayer.getLsoLayer().setLayerMirror(false, true);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Switches the shared adapter to the picture-in-picture rows and binds their handler to this
     * layer.
     */
    private void refreshPipClipAdapterItem(TotalLayer pipLayer) {
        clipAdapter.replaceData(pipList);
        initPipClipAdapter(pipLayer);
        clipAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the horizontal clip list. initRvData runs after the adapter is created, so the
     * adapter first receives clipList's rows through replaceData when refreshClipAdapterItem(true)
     * runs.
     */
    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvClip.setLayoutManager(linearLayoutManager);
        rvClip.setNestedScrollingEnabled(false);
        clipAdapter = new ClipAdapter(R.layout.dialog_clip_item, clipList);
        rvClip.setAdapter(clipAdapter);
        initRvData();
        initClipAdapter();
    }

    /**
     * 初始化RecyclerView数据
     */
    private void initRvData() {
        // Each title gets the icon at its index. clipTitles therefore needs exactly fourteen
        // entries: more would run past mClipIcon, and fewer would leave index 13 out of range for
        // the picture-in-picture rows.
        clipList = new ArrayList<>();
        pipList = new ArrayList<>();

        for (int i = 0; i < clipTitles.length; i++) {
            clipList.add(new ClipBean(mClipIcon[i], clipTitles[i], true));
        }
        pipList.add(new ClipBean(mClipIcon[1], clipTitles[1], true));
        pipList.add(new ClipBean(mClipIcon[2], clipTitles[2], true));
        pipList.add(new ClipBean(mClipIcon[4], clipTitles[4], true));
        pipList.add(new ClipBean(mClipIcon[6], clipTitles[6], true));
        pipList.add(new ClipBean(mClipIcon[7], clipTitles[7], true));
        pipList.add(new ClipBean(mClipIcon[9], clipTitles[9], true));
        pipList.add(new ClipBean(mClipIcon[10], clipTitles[10], true));
        pipList.add(new ClipBean(mClipIcon[11], clipTitles[11], true));
        pipList.add(new ClipBean(mClipIcon[12], clipTitles[12], true));
        pipList.add(new ClipBean(mClipIcon[13], clipTitles[13], true));
    }

    /**
     * Appends the picked videos to the join. The clip menu and all selections are cleared right
     * after the call, before joining completes. Failures are only printed.
     */
    private void addVideo(List<MediaEntityBean> mSelectedList) {
        try {
            compositionManager.connectLayer(mSelectedList, new CompositionManager.OnConnectVideoListener() {
                @Override
                public void onProgress(int percent, int curPos, int maxCount) {
                    loadingUtil.setMessage(
                            getResources().getString(R.string.jianying_VideoOperateActivity_tips_addProgress) + percent +
                                    "(" + curPos + "/" + maxCount + ")"
                    );
                }

                @Override
                public void onComplete(List<LSOLayer> layerList) {
                    loadingUtil.dismiss();
                    updateVideoInfo();
                }
            });
            rlClip.setVisibility(View.GONE);
            saveFrame.setVisibility(View.GONE);
            deleteFrame.setVisibility(View.GONE);
            thumbnailsManager.cancelCheck();
            compositionManager.unselectedAllLayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes one picked item to replaceVideoLayer and reports progress as a percent and an item
     * count. The onReplaceVideo callback refreshes the strip, and a failure shows a toast.
     */
    private void replaceVideo(MediaEntityBean entityBean) {
        try {
            compositionManager.replaceVideoLayer(entityBean, new CompositionManager.OnConnectVideoListener() {
                @Override
                public void onProgress(int percent, int curPos, int maxCount) {
                    loadingUtil.setMessage(
                            getResources().getString(R.string.jianying_VideoOperateActivity_to_replace) + " " + percent + "% (" + curPos + "/" + maxCount + ")"
                    );
                }

                @Override
                public void onComplete(List<LSOLayer> layerList) {
                    loadingUtil.dismiss();
                    updateVideoInfo();
                }
            });
            rlClip.setVisibility(View.GONE);
            saveFrame.setVisibility(View.GONE);
            deleteFrame.setVisibility(View.GONE);
            thumbnailsManager.cancelCheck();
            compositionManager.unselectedAllLayer();
        } catch (Exception e) {
            e.printStackTrace();
            toastUtil.toastLongShow(getResources().getString(R.string.jianying_popup_AeReplaceResPopupWindow_XML_replace_fail));
        }
    }

    /**
     * Joins the picked images through the same connectLayer call used for videos, with its own
     * loading text. Unlike addVideo, it leaves the current selection as it is.
     */
    private void insertPicture(List<MediaEntityBean> mSelectedList) {

        try {
            compositionManager.connectLayer(mSelectedList, new CompositionManager.OnConnectVideoListener() {
                @Override
                public void onProgress(int percent, int curPos, int count) {

                    loadingUtil.setMessage(
                            getResources().getString(R.string.jianying_VideoOperateActivity_to_add_picture) + percent + "(" + curPos + "/" + count + ")"
                    );
                }

                @Override
                public void onComplete(List<LSOLayer> layerList) {
                    loadingUtil.dismiss();
                    updateVideoInfo();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            toastUtil.toastLongShow(getResources().getString(R.string.jianying_VideoOperateActivity_to_add_picture_fail));
        }
    }


    /**
     * 设置预览播放的错误和进度监听
     */
    private void startPreview() throws IOException, LSOFileNotSupportException {
        // When the player is already running, the method returns without installing the error and
        // progress listeners.
        if (editPlayer.isRunning()) {
            return;
        }
        // Any player error closes the loading message and shows a failure dialog.
        editPlayer.setOnErrorListener(errorCode -> {
            if (loadingUtil != null) {
                loadingUtil.dismiss();
            }
            DemoUtil.showDialog(VideoOperateActivity.this, getResources().getString(R.string.jianying_VideoOperateActivity_tips_fail));
        });
        editPlayer.setOnBridaTixSDKPlayProgressListener((currentPositionUs, percent) -> {
            scrollToTime(currentPositionUs, percent);//与播放时间同步
            tvTimeCurrent.setText(TimeUtil.generateTime(currentPositionUs));
            // At 100 percent the time label shows 0, matching the rewind done in scrollToTime.
            if (percent == 100) {//视频播放结束
                tvTimeCurrent.setText(TimeUtil.generateTime(0));
            }
        });
    }

    private void refreshTime() {
        // updateInfo runs first, so the total read next reflects the current clips.
        compositionManager.updateInfo();
        tvTimeTotal.setText(" / " + TimeUtil.generateTime(compositionManager.getTotalDurationUs()));
        tvTimeCurrent.setText(TimeUtil.generateTime(editPlayer.getCurrentTimeUs()));
    }

    private void updateVideoInfo() {
        int layerCount = compositionManager.getConnectLayers().size();
    }

    /**
     * Clears the clip menu, the key-frame buttons and all selections before starting, so no layer
     * stays selected during playback.
     */
    public void play() {
        rlClip.setVisibility(View.GONE);
        saveFrame.setVisibility(View.GONE);
        deleteFrame.setVisibility(View.GONE);
        thumbnailsManager.cancelCheck();
        compositionManager.unselectedAllLayer();
        if (editPlayer != null) {
            startPlayback();
        }
    }

    public void pause() {
        if (editPlayer != null) {
            pausePlayback();
        }
    }

    /**
     * The player state and the play button icon change together. play and pause both go through
     * these two methods so the icon stays in step with the player.
     */
    private void startPlayback() {
        editPlayer.start();
        vPlay.setImageResource(R.drawable.ic_video_stop);
    }

    private void pausePlayback() {
        editPlayer.pause();
        vPlay.setImageResource(R.drawable.ic_video_play);
    }

    /**
     * Rewinds to the first clip's trimmed start rather than to 0, scrolls the strip to its minimum
     * and pauses.
     */
    public void backToVideoStart() {
        editPlayer.seekToTimeUs(compositionManager.getLayerByIndex(0).getCutStartTimeUs());
        customHorizontalScrollView.scrollToMinScrollDistance();
        pause();
    }

    /**
     * Keeps the strip under the centre line in step with playback, using the same time-to-pixel
     * mapping as getScrollLengthByTime. At 100 percent it rewinds, then repeats the seek 100 ms
     * later and restores the play icon.
     */
    private void scrollToTime(long currentPositionUs, int percent) {
        int scrollLengthByTime = getScrollLengthByTime(currentPositionUs);
        customHorizontalScrollView.setScrollX(customHorizontalScrollView.getMinScrollDistance() + scrollLengthByTime);
        if (percent == 100) {//视频播放结束
            backToVideoStart();
            //延迟拖动缩略图至指定时间
            activity.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editPlayer.seekToTimeUs(compositionManager.getLayerByIndex(0).getCutStartTimeUs());
                    vPlay.setImageResource(R.drawable.ic_video_play);
                    oldXX = 0;
                }
            }, 100);
        } else {
            // Keeps the last scroll length. It is 0 after the end-of-playback reset.
            oldXX = scrollLengthByTime;
        }
    }

    /**
     * Click handlers bound by ButterKnife. Export, music, effects and recording each open their
     * own popup or picker.
     */
    @OnClick({R.id.iv_return, R.id.iv_finish, R.id.tv_export, R.id.iv_sound_return, R.id.ll_music, R.id.ll_sound_effects, R.id.ll_sound_recording, R.id.iv_add_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:

                // iv_return drops every selection: the clip menu, the key-frame buttons, the
                // layers, the strip check and the timeline check.
                rlClip.setVisibility(View.GONE);
                saveFrame.setVisibility(View.GONE);
                deleteFrame.setVisibility(View.GONE);
                compositionManager.unselectedAllLayer();
                thumbnailsManager.cancelCheck();
                timeLinesManager.clearCheck();
                break;
            case R.id.iv_finish:
                //结束界面
                if (quitEditPopupWindow == null) {
                    // The quit popup is shared with the back key, and it is created only once.
                    // Whichever path creates it first decides its cancelEnable setting: false here
                    // and true in onKeyUp.
                    View inflate = getLayoutInflater().inflate(R.layout.popupwindow_quit_edit, null);
                    quitEditPopupWindow = new QuitEditPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, VideoOperateActivity.this);
                    quitEditPopupWindow.cancelEnable(false);
                }
                if (quitEditPopupWindow.isShowing()) {
                    return;
                }
                quitEditPopupWindow.setBottomPopup(rvVideoOperate);
                break;
            case R.id.tv_export:
                // The export only starts from the chooser's buttons, so the progress and
                // completion listeners set right after this call are in place before any export
                // begins.
                getExportPopupWindow();

                editPlayer.setOnExportProgressListener((timeUs, percent) -> {
                    if (loadingUtil != null) {
                        loadingUtil.setMessage("  " + percent + "%  " + getResources().getString(R.string.jianying_VideoOperateActivity_tips_loading));
                    }
                });
                editPlayer.setOnExportCompletedListener(path -> {
                    if (loadingUtil != null) {
                        loadingUtil.dismiss();
                    }
                    // A missing output file is treated as a failed export and shows a dialog.
                    if (LanSongFileUtil.fileExist(path)) {//视频正常导出后
                        DemoUtil.startPreviewVideo(VideoOperateActivity.this, path);
                    } else {
                        DemoUtil.showDialog(VideoOperateActivity.this, getResources().getString(R.string.jianying_VideoOperateActivity_tips_importFail));
                    }
                });
                break;
            case R.id.iv_sound_return:
                llSound.setVisibility(View.GONE);
                rvVideoOperate.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_music:

                // Audio picks come back under result code 2004.
                Intent intent = new Intent(this, SelectorAudioResActivity.class);
                intent.putExtra("result_code", 2004);
                startActivityForResult(intent, 1666);
                break;
            case R.id.ll_sound_effects:
                initSoundEffectsPopupWindow();
                break;
            case R.id.ll_sound_recording:
                initVoiceRecordingPopupWindow();
                break;
            case R.id.iv_add_video:
                // No result code is passed here. The pick is only handled if the picker answers
                // with 1998, and this flag makes it an add.
                isAddVideo = true;
                Intent replaceIntent = new Intent(this, SelectorResActivity.class);
                startActivityForResult(replaceIntent, 1666);
                break;
        }
    }

    /**
     * Uses only the first picked entry. It must pass the same existence and format checks as other
     * audio, and it is then added as an audio layer named after its source. A null layer means the
     * manager refused the current time.
     */
    private void addAudioByVideo(List<MediaEntityBean> audioSourceList) {
        String path = audioSourceList.get(0).path;

        if (!FileUtil.dirIfNotExist(path)) {
            toastUtil.toastLongShow(activity.getResources().getString(R.string.add_audio_file_no_found));
            return;
        } else if (!FileUtil.supportAudioFormat(path)) {
            toastUtil.toastLongShow(activity.getResources().getString(R.string.add_audio_error));
            return;
        }
        if (compositionManager.addAudioLayer(path, getResources().getString(R.string.jianying_VideoOperateActivity_audio_come_form) + "  " + audioSourceList.get(0).name) == null) {

            toastUtil.toastLongShow(activity.getResources().getString(R.string.add_fail) + ", 不能再结尾处直接添加哦 ");
        }

    }

    /**
     * Every picker uses request 1666, and the result code set in the launching intent chooses the
     * branch. The picked entries are read back from the shared loader, not from the returned
     * intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1666 && resultCode == 1998) {
            List<MediaEntityBean> entityBeans = localMediaLoader.getSelects();
            if (entityBeans != null && entityBeans.size() > 0) {
                if (isAddVideo) {
                    // The first entry's type decides for the whole list: an image starts
                    // insertPicture, and anything else starts addVideo.
                    if (entityBeans.get(0).type.equalsIgnoreCase("image")) {//插入图片
                        insertPicture(entityBeans);
                    } else {
                        addVideo(entityBeans);
                    }
                } else {
                    // Replace uses only the first pick.
                    replaceVideo(entityBeans.get(0));
                }
            }
        } else if (requestCode == 1666 && resultCode == 1999) {
            List<MediaEntityBean> entityBeans = localMediaLoader.getSelects();
            if (entityBeans.size() == 0) {
                return;
            }
            if (!FileManager.isExists(entityBeans.get(0).path)) {
                toastUtil.toastLongShow(" 选择的素材文件不存在 ");
            }
            try {
                compositionManager.addVideoLayerAsync(entityBeans.get(0), new CompositionManager.OnAddedLayerAsyncListener() {
                    @Override
                    public void onProgress(int percent, int index, int count) {

                        loadingUtil.setMessage(
                                getResources().getString(R.string.jianying_VideoOperateActivity_tips_addProgress) + percent + "(" + index + "/" + count + ")"
                        );
                    }

                    @Override
                    public void onAddComplete(List<TotalLayer> totalLayers) {
                        loadingUtil.dismiss();
                        // Picture-in-picture rows start at the playhead, which is the current
                        // scroll plus half the screen width.
                        float startTime = customHorizontalScrollView.getScrollX() + MeasureUtil.getScreenWidth(getApplicationContext()) / 2;

                        for (int i = 0; i < totalLayers.size(); i++) {
                            timeLinesManager.addTimeLine(totalLayers.get(i), thumbnailsManager.getPerBitmapSize(), startTime, "pip");
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1666 && resultCode == 2000) {
            List<MediaEntityBean> entityBeans = localMediaLoader.getSelects();
            if (entityBeans.size() == 0) {
                return;
            }
            String path = entityBeans.get(0).path;
            if (!FileManager.isExists(path)) {
                toastUtil.toastLongShow(" 选择的素材文件不存在 ");
            }
            // The watermark image is decoded with BitmapFactory's default options and added as a
            // bitmap layer tagged water_mark.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            LSOLayer lSOLayer = compositionManager.addBitmapLayer(bitmap, "water_mark", getResources().getString(R.string.jianying_popup_AdjustAttributePopupWindow_XML_waterMark));
            if (lSOLayer == null) {
                toastUtil.toastLongShow(" 添加失败 , 不能再结尾处直接添加哦 ");

            }

        } else if (requestCode == 1666 && resultCode == 2002) {
            List<MediaEntityBean> entityBeans = localMediaLoader.getSelects();
            if (entityBeans.size() == 0) {
                return;
            }

            // backgroundDialog is created only by the background menu entry, so this branch relies
            // on that dialog having been opened before.
            backgroundDialog.setBackgroundBitmap2Album(entityBeans.get(0).path, editPlayer);
        } else if (requestCode == 1666 && resultCode == 2004) {
            List<MediaEntityBean> audioSourceList = new ArrayList<>();
            // The entries are copied into a local list before the loader's selection is cancelled,
            // so addAudioByVideo works from this list whatever cancelSelected does to the loader's
            // own.
            audioSourceList.addAll(localMediaLoader.getSelects());
            if (audioSourceList.size() == 0) {
                return;
            }
            localMediaLoader.cancelSelected();
            addAudioByVideo(audioSourceList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After resuming, the player is paused if it is playing, so coming back to the screen does
        // not leave it running. A failure shows a toast and pauses through the screen's own pause.
        editPlayer.onResumeAsync(new OnResumeListener() {
            @Override
            public void onResume() {
                try {
                    if (editPlayer.isPlaying()) {
                        editPlayer.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toastUtil.toastShortShow(getResources().getString(R.string.jianying_VideoOperateActivity_tips_errorMessage));
                    pause();
                }
            }

        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player together with the activity.
        editPlayer.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Destroys the player, cleans and clears the static manager, and drops every loader
        // selection, so the next editing session starts with none.
        super.onDestroy();
        editPlayer.onDestroy();
        if (compositionManager != null) {
            compositionManager.clean();
            compositionManager = null;
        }
        localMediaLoader.cancelAllSelected();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The back key opens the quit popup instead of leaving. It returns false whether or not
        // the popup was already showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (quitEditPopupWindow == null) {
                View inflate = getLayoutInflater().inflate(R.layout.popupwindow_quit_edit, null);
                quitEditPopupWindow = new QuitEditPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, VideoOperateActivity.this);
                quitEditPopupWindow.cancelEnable(true);
            }
            if (quitEditPopupWindow.isShowing()) {
                return false;
            }
            quitEditPopupWindow.setBottomPopup(rvVideoOperate);
            return false;
        }

        return super.onKeyUp(keyCode, event);
    }

}
