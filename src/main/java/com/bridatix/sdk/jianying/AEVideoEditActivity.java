/*
 * Screen for editing a template video: it shows a live preview of the template held by the
 * application object. It lists the template's replaceable image slots and, when the template has
 * any, its text layers, in two horizontal lists. Taps on the preview, the lists and their child
 * buttons pause playback, seek to the chosen layer and open popups or dialogs. These write new
 * paths, thumbnails or text back into that same template. The shared aexModule and the mEditPos
 * index carry the chosen slot from a click to onActivityResult or the crop screen, and the export
 * button renders the edited template to a file and opens it for preview.
 */
package com.bridatix.sdk.jianying;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvarex.pr.MyApplication;
import com.bridatix.sdk.R;
import com.bridatix.sdk.ae.DemoProgressDialog;
import com.bridatix.sdk.ae.DemoUtil;
import com.bridatix.sdk.base.BaseActivity;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.jianying.adapter.AExImageEditAdapter;
import com.bridatix.sdk.jianying.adapter.AExTextEditAdapter;
import com.bridatix.sdk.jianying.dialog.InputTextDialog;
import com.bridatix.sdk.jianying.popup.AeReplaceResPopupWindow;
import com.bridatix.sdk.jianying.popup.EditAEVideoPopupWindow;
import com.bridatix.sdk.jianying.popup.ExportPopupWindow;
import com.bridatix.sdk.util.FileManager;
import com.bridatix.sdk.util.LIIILog;
import com.bridatix.sdk.util.LoadingUtil;
import com.bridatix.sdk.util.LocalMediaLoader;
import com.bridatix.sdk.util.MeasureUtil;
import com.bridatix.sdk.util.TimeUtil;
import com.lansosdk.aex.LSOAexImage;
import com.lansosdk.aex.LSOAexText;
import com.lansosdk.box.LSOAexModule;
import com.lansosdk.box.OnAexImageSelectedListener;
import com.lansosdk.box.OnAexTextSelectedListener;
import com.lansosdk.box.OnCreateListener;
import com.lansosdk.box.OnLSOAexImageChangedListener;
import com.lansosdk.box.OnBridaTixSDKCompressListener;
import com.lansosdk.box.OnBridaTixSDKErrorListener;
import com.lansosdk.box.OnBridaTixSDKExportCompletedListener;
import com.lansosdk.box.OnBridaTixSDKExportProgressListener;
import com.lansosdk.box.OnBridaTixSDKPlayCompletedListener;
import com.lansosdk.box.OnBridaTixSDKPlayProgressListener;
import com.lansosdk.box.OnBridaTixSDKTimeChangedListener;
import com.lansosdk.box.OnResumeListener;
import com.lansosdk.videoeditor.LSOAexPlayer;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.archApi.LanSongFileUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * ae模板编辑界面
 */
public class AEVideoEditActivity extends BaseActivity {
    /**
     * Its background shows the playback state: ic_video_stop while playing and ic_video_play while
     * paused, so each pause or resume path sets it again.
     */
    @BindView(R.id.v_play)
    View vPlay;
    @BindView(R.id.rvAeVideo)
    RecyclerView rvAeVideo;
    @BindView(R.id.sbVideo)
    IndicatorSeekBar sbVideo;
    @BindView(R.id.aexPlayerView)
    LSOAexPlayer aexPlayerView;
    @BindView(R.id.tvCurrentDur)
    TextView tvCurrentDur;
    @BindView(R.id.tvTotalDur)
    TextView tvTotalDur;
    @BindView(R.id.rvAeText)
    RecyclerView rvAeText;
    @BindView(R.id.editVideo)
    TextView editVideo;
    @BindView(R.id.textVideo)
    TextView textVideo;
    /**
     * Template being edited, taken from the application object in initView. Images and texts are
     * changed in place on its lists, so the adapters and the player see the same objects.
     */
    private LSOAexModule aexModule;
    /**
     * Index into aexModule's image list of the slot last tapped. onActivityResult and the crop
     * button read it later, so it must be set before the replace or crop screen is opened.
     */
    private int mEditPos;
    private AExImageEditAdapter mAExImageEditAdapter;
    private AExTextEditAdapter mAExTextEditAdapter;
    /**
     * Both popups are created lazily on first use and then reused, so their listeners are set
     * again on each use.
     */
    AeReplaceResPopupWindow aeReplaceResPopupWindow;
    EditAEVideoPopupWindow editAEVideoPopupWindow;

    ExportPopupWindow exportPopupWindow;

    /**
     * The layout id is handed to BaseActivity, which sets the content view before the ButterKnife
     * bindings above are used.
     */
    public AEVideoEditActivity() {
        super(R.layout.activity_ae_video_edit);
    }

    @Override
    public void initView() {
        // initView assumes this field is already set; only the async player creation is skipped
        // when it is null, while the calls below still read it.
        aexModule = MyApplication.getsInstance().mLsoAexModule;
        if (aexModule != null) {
            // Preview can only start once the player has finished creating asynchronously. Any
            // failure in starting it is shown as a dialog instead of being thrown out of the
            // callback.
            aexPlayerView.onCreateAsync(aexModule, new OnCreateListener() {
                @Override
                public void onCreate() {
                    try {
                        startAEPreview();
                    } catch (Exception e) {
                        e.printStackTrace();
                        DemoUtil.showDialog(AEVideoEditActivity.this,
                                activity.getResources().getString(R.string.jianying_AEVideoEditActivity_preview_fail));
                    }
                }
            });
        }
        // Tapping an image layer on the preview pauses playback and offers a side popup for
        // picking a new photo or video for that layer.
        aexPlayerView.setOnAexImageSelectedListener(new OnAexImageSelectedListener() {
            @Override
            public void onSelected(LSOAexImage aexImage) {
                aexPlayerView.pause();
                vPlay.setBackgroundResource(R.drawable.ic_video_play);
                View layout = getLayoutInflater().inflate(R.layout.popupwindow_ae_replace_res, null);
                if (aeReplaceResPopupWindow == null) {
                    // Created once, 70 dp wide (converted to pixels for this screen's density) and
                    // as tall as its parent; its cancel option is switched on.
                    aeReplaceResPopupWindow = new AeReplaceResPopupWindow(getLayoutInflater().inflate(R.layout.popupwindow_ae_replace_res, null),
                            MeasureUtil.dip2px(AEVideoEditActivity.this, 70), ViewGroup.LayoutParams.MATCH_PARENT, AEVideoEditActivity.this);
                    aeReplaceResPopupWindow.cancelEnable(true);
                }
                LIIILog.loge("   当前选中图片索引   ", aexImage.index);
                // Passing the layer index lets the popup know which slot is being replaced before
                // it is shown.
                aeReplaceResPopupWindow.setmAEModuleImageIndex(aexImage.index);
                aeReplaceResPopupWindow.setRightPopup(layout);
                aeReplaceResPopupWindow.setOnAeReplaceResClickListener(new AeReplaceResPopupWindow.OnAeReplaceResClickListener() {
                    @Override
                    public void onClickRes(int type, MediaEntityBean bean) {
                        // The callback closes over the selected aexImage, so its index picks the
                        // slot. The path is changed first; the tag then holds a bitmap used by the
                        // list as the thumbnail: the decoded file for type 2, and a frame fetched
                        // by media id for type 1.
                        aexModule.getAexImageList().get(aexImage.index).updatePath(bean.path, null);
                        if (type == 2) {
                            aexModule.getAexImageList().get(aexImage.index).setTag(BitmapFactory.decodeFile(bean.path));
                        }
                        if (type == 1) {
                            aexModule.getAexImageList().get(aexImage.index).setTag(FileManager.getVideoThumbnail(AEVideoEditActivity.this, bean.id));
                        }
                        mAExImageEditAdapter.setData(aexImage.index, aexModule.getAexImageList().get(aexImage.index));
                    }
                });
            }

            @Override
            public void onCancel() {
                Log.e("LSDelete", "------- 选中取消: ");
            }
        });
        sbVideo.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // progressFloat runs from 0 to 100, so it is scaled to a fraction. For example, 25
                // on an 8,000,000 µs template seeks to 2,000,000 µs. Seeking happens only while
                // paused, which onStartTrackingTouch ensures for drags.
                float progress = seekParams.progressFloat / 100;
                if (!aexPlayerView.isPlaying()) {
                    aexPlayerView.seekToTimeUs((long) (progress * aexPlayerView.getDurationUs()));
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                if (aexPlayerView.isPlaying()) {
                    aexPlayerView.pause();
                    vPlay.setBackgroundResource(R.drawable.ic_video_play);
                }
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
        // Preview starts playing on its own once the player is ready, so the button starts in its
        // playing look.
        vPlay.setBackgroundResource(R.drawable.ic_video_stop);
        tvTotalDur.setText(TimeUtil.generateTime(aexModule.getDurationUs()));
        // The adapter is backed directly by the template's image list, so edits made through
        // aexModule show up after a refresh of the matching row.
        mAExImageEditAdapter = new AExImageEditAdapter(R.layout.item_ae_video_edit, aexModule.getAexImageList());
        rvAeVideo.setAdapter(mAExImageEditAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AEVideoEditActivity.this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvAeVideo.setLayoutManager(layoutManager);
        // Row 0 is refreshed up front so the list starts with the first slot marked.
        mAExImageEditAdapter.refreshItem(0);
        mAExImageEditAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a slot remembers it, pauses, marks the row and moves the preview to
                // where that image appears.
                mEditPos = position;
                if (aexPlayerView.isPlaying()) {
                    aexPlayerView.pause();
                    vPlay.setBackgroundResource(R.drawable.ic_video_play);
                }
                mAExImageEditAdapter.refreshItem(position);
                aexPlayerView.seekToAexImage(mAExImageEditAdapter.getData().get(position));
            }
        });
        mAExImageEditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child button on a row opens the edit popup above it. mEditPos is stored first
                // because the replace result and the crop screen both rely on it.
                mEditPos = position;
                if (aexPlayerView.isPlaying()) {
                    aexPlayerView.pause();
                    vPlay.setBackgroundResource(R.drawable.ic_video_play);
                }
                if (editAEVideoPopupWindow == null) {
                    editAEVideoPopupWindow = new EditAEVideoPopupWindow(getLayoutInflater().inflate(R.layout.popupwindow_edit_ae_video, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                //处理裁切按钮状态
                if (!aexModule.getAexImageList().get(mEditPos).isVideo()) {
                    // Cropping is offered only for slots that hold a video; for still images the
                    // button is disabled.
                    editAEVideoPopupWindow.tvCrop.setEnabled(false);
                } else {
                    editAEVideoPopupWindow.tvCrop.setEnabled(true);
                }
                // Shown anchored to the tapped child view, shifted 50 px right and 120 px up.
                editAEVideoPopupWindow.showAsPullUp(view, 50, -120);
                editAEVideoPopupWindow.tvReplace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editAEVideoPopupWindow.dismiss();
                        // Opens the picker in replace mode; its result comes back to
                        // onActivityResult under request code 1101 and is applied to mEditPos.
                        Intent intent = new Intent(AEVideoEditActivity.this, AEVideoActivity.class);
                        intent.putExtra("replace", 1);
                        startActivityForResult(intent, 1101);
                    }
                });

                editAEVideoPopupWindow.tvCrop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The crop screen reads the slot to crop from this application field, so
                        // it must be set before the activity starts.
                        MyApplication.getsInstance().aexImage = aexModule.getAexImageList().get(mEditPos);
                        Intent intent = new Intent(AEVideoEditActivity.this, AEVideoCropActivity.class);
                        startActivity(intent);
                        editAEVideoPopupWindow.dismiss();
                    }
                });
            }
        });

        // With no text layers the method stops here. The text tab stays hidden,
        // mAExTextEditAdapter stays null and no text-selection listener is registered. This is why
        // later uses of that adapter check for null.
        if (aexModule.getAexTextList() == null || aexModule.getAexTextList().size() == 0) {
            return;
        }
        // The two tabs switch between the image list and the text list; the active tab is drawn in
        // red and the other in white.
        editVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editVideo.setTextColor(getResources().getColor(R.color.color_red));
                textVideo.setTextColor(Color.WHITE);
                rvAeVideo.setVisibility(View.VISIBLE);
                rvAeText.setVisibility(View.GONE);
            }
        });
        // The text tab is made visible only once text layers are known to exist.
        textVideo.setVisibility(View.VISIBLE);
        textVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editVideo.setTextColor(Color.WHITE);
                textVideo.setTextColor(getResources().getColor(R.color.color_red));
                rvAeVideo.setVisibility(View.GONE);
                rvAeText.setVisibility(View.VISIBLE);
            }
        });
        rvAeText.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mAExTextEditAdapter = new AExTextEditAdapter(R.layout.item_ae_text_edit, aexModule.getAexTextList());
        rvAeText.setAdapter(mAExTextEditAdapter);
        mAExTextEditAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a text row pauses, marks the row and seeks the preview to that text
                // layer.
                if (aexPlayerView.isPlaying()) {
                    aexPlayerView.pause();
                    vPlay.setBackgroundResource(R.drawable.ic_video_play);
                }
                mAExTextEditAdapter.refreshItem(position);
                aexPlayerView.seekToAexText(mAExTextEditAdapter.getData().get(position));
            }
        });
        mAExTextEditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (aexPlayerView.isPlaying()) {
                    aexPlayerView.pause();
                    vPlay.setBackgroundResource(R.drawable.ic_video_play);
                }
                // A row's child button opens a text input dialog. Confirming writes the new text
                // into the layer at the captured position, then rebinds that row.
                InputTextDialog inputTextDialog = new InputTextDialog(AEVideoEditActivity.this, false, R.layout.dialog_input_text);
                inputTextDialog.setOnInputTextConfirmListener(new InputTextDialog.OnInputTextConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        aexModule.getAexTextList().get(position).updateText(text);
                        mAExTextEditAdapter.setData(position, aexModule.getAexTextList().get(position));
                    }
                });
                //初始化text
                if (aexModule.getAexTextList().get(position).getUpdateText() == null) {
                    inputTextDialog.setEditText(aexModule.getAexTextList().get(position).originalText);
                } else {
                    inputTextDialog.setEditText(aexModule.getAexTextList().get(position).getUpdateText());
                }
                // Shown centred, with its size following its content.
                inputTextDialog.setCenter(0.5f, true, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).show();
            }
        });
        aexPlayerView.setOnAexTextSelectedListener(new OnAexTextSelectedListener() {
            @Override
            public void onSelected(LSOAexText aexText) {
                // Selecting text on the preview marks and scrolls to the same row in the list;
                // deselecting clears the list's mark.
                if (mAExTextEditAdapter != null) {
                    mAExTextEditAdapter.refreshItem(aexText.index);
                }
                rvAeText.scrollToPosition(aexText.index);
            }

            @Override
            public void onCancel() {
                if (mAExTextEditAdapter != null) {
                    mAExTextEditAdapter.cancelSelect();
                }
            }
        });
    }

    /**
     * 播放更改后的 ae模板
     */
    public void play() {
        // Restarts preview of the edited template and shows the playing icon.
        aexPlayerView.startPreview();
        vPlay.setBackgroundResource(R.drawable.ic_video_stop);
    }

    private void startAEPreview() throws Exception {
        // Both the create callback and the resume callback call this method. If the player is
        // already running it returns, so the module is not added and preview is not started a
        // second time.
        if (aexPlayerView.isRunning()) {
            Log.e("LSDelete", "------- 已经有一个在运行了, 返回====>: ");
            return;
        }
        // The module must be attached before the listeners and the layout check below.
        aexPlayerView.addAeModule(aexModule);
        aexPlayerView.setOnAexImageChangedListener(new OnLSOAexImageChangedListener() {
            @Override
            public void onAexPlayerAexImageChanged(int postion, LSOAexImage aexImage) {
                mAExImageEditAdapter.refreshItem(postion);
                rvAeVideo.scrollToPosition(postion);
            }
        });
        aexPlayerView.setOnBridaTixSDKTimeChangedListener(new OnBridaTixSDKTimeChangedListener() {
            @Override
            public void onBridaTixSDKTimeChanged(long currentTimeUs, int percent) {
                // Each time update sets the elapsed-time label and moves the seek bar to the given
                // percentage.
                tvCurrentDur.setText(TimeUtil.generateTime(currentTimeUs));
                sbVideo.setProgress(percent);
            }
        });
        aexPlayerView.setOnBridaTixSDKPlayProgressListener(new OnBridaTixSDKPlayProgressListener() {
            @Override
            public void onBridaTixSDKPlayProgress(long currentTimeUs, int percent) {
            }
        });
        aexPlayerView.setOnBridaTixSDKPlayCompletedListener(new OnBridaTixSDKPlayCompletedListener() {
            @Override
            public void onBridaTixSDKPlayCompleted() {
                // At the end the player is moved back to the start and the label, seek bar and
                // icon reset, ready for the next play.
                vPlay.setBackgroundResource(R.drawable.ic_video_play);
                aexPlayerView.seekToTimeUs(0);
                tvCurrentDur.setText("00:00");
                sbVideo.setProgress(0);
            }
        });

        aexPlayerView.setOnBridaTixSDKErrorListener(new OnBridaTixSDKErrorListener() {
            @Override
            public void onBridaTixSDKError(int what) {
                // Any progress dialog is closed before the error dialog is shown.
                DemoProgressDialog.releaseDialog();
                DemoUtil.showDialog(AEVideoEditActivity.this, activity.getResources().getString(R.string.jianying_AEVideoEditActivity_ae_error));
            }
        });
        aexPlayerView.setOnBridaTixSDKExportProgressListener(new OnBridaTixSDKExportProgressListener() {
            @Override
            public void onBridaTixSDKExportProgress(long currentTimeUs, int percent) {
                // Progress listener used until the export button sets its own one, which sends
                // progress to a loading view instead.
                DemoProgressDialog.showMessage(AEVideoEditActivity.this, AEVideoEditActivity.this.activity.getResources().getString(R.string.jianying_AEVideoEditActivity_export_progress) + percent);
            }
        });
        aexPlayerView.setOnBridaTixSDKCompressListener(new OnBridaTixSDKCompressListener() {
            @Override
            public void onCompressProgress(int percent, int current, int total) {
                // Shown while source media are being prepared; the text adds the percentage and
                // the item counter as current/total. The dialog is closed when preparation
                // completes.
                DemoProgressDialog.showMessage(AEVideoEditActivity.this, AEVideoEditActivity.this.activity.getResources().getString(R.string.jianying_AEVideoEditActivity_ready_material) + percent + " index:" + current + "/" + total);
            }

            @Override
            public void onCompressCompleted() {
                DemoProgressDialog.releaseDialog();
            }
        });

        // Preview starts only if the player reports a valid layout; otherwise a dialog shows the
        // failure.
        boolean ret = aexPlayerView.isLayoutValid();
        if (ret) {
            aexPlayerView.startPreview();
        } else {
            DemoUtil.showDialog(this, activity.getResources().getString(R.string.jianying_AEVideoEditActivity_ae_preview_fial) + aexPlayerView.isLayoutValid());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Without result data there is nothing to apply, so a picker left without a choice leaves
        // the slot as it was.
        if (intent == null) {
            return;
        }
        if (requestCode == 1101) {
            // Result code 101 carries a media id, used to fetch a video frame as the slot's
            // thumbnail; id defaults to -1 if missing.
            if (resultCode == 101) {
                long id = intent.getLongExtra("id", -1);
                // 取视频的首帧
                aexModule.getAexImageList().get(mEditPos).setTag(FileManager.getVideoThumbnail(AEVideoEditActivity.this, id));
            }
            // The returned path is applied to the slot at mEditPos for any result code that comes
            // with data. Errors while updating are only printed, so the slot keeps its old
            // content.
            final String path = intent.getStringExtra("path");
            try {
                aexModule.getAexImageList().get(mEditPos).updatePath(path, null);
                mAExImageEditAdapter.refreshItem(mEditPos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.iv_finish, R.id.tv_export, R.id.v_play})
    public void onViewClicked(View view) {
        // A new LoadingUtil is made on every click; it is used only by the export branch's
        // callbacks.
        LoadingUtil loadingUtil = new LoadingUtil(AEVideoEditActivity.this);
        switch (view.getId()) {
            case R.id.iv_finish:
                Intent intent = new Intent();
                intent.setClass(this, PreviewVideoActivity.class);
                // REORDER_TO_FRONT brings an existing preview activity forward rather than
                // stacking a new one, and this screen then finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                this.finish();
                break;
            case R.id.tv_export:
                // The two listeners set here replace any set in startAEPreview. Export progress
                // goes to the loading view as a percentage, and completion closes it.
                aexPlayerView.startExport();
                aexPlayerView.setOnBridaTixSDKExportProgressListener(new OnBridaTixSDKExportProgressListener() {
                    @Override
                    public void onBridaTixSDKExportProgress(long currentTimeUs, int percent) {
                        if (loadingUtil != null) {
                            loadingUtil.setMessage("  " + percent + "%  " + getResources().getString(R.string.jianying_VideoOperateActivity_tips_loading));
                        }
                    }
                });
                aexPlayerView.setOnBridaTixSDKExportCompletedListener(new OnBridaTixSDKExportCompletedListener() {
                    @Override
                    public void onBridaTixSDKExportCompleted(String dstPath) {
                        if (loadingUtil != null) {
                            loadingUtil.dismiss();
                        }
                        // After export the output is checked. If the file exists this screen
                        // closes and opens a preview of it marked "ae"; otherwise it closes and
                        // shows the import-failure message.
                        MediaInfo.checkFile(dstPath);
                        if (LanSongFileUtil.fileExist(dstPath)) {
                            finish();
                            DemoUtil.startPreviewVideo(AEVideoEditActivity.this, dstPath, "ae");
                        } else {
                            finish();
                            DemoUtil.showDialog(AEVideoEditActivity.this, AEVideoEditActivity.this.getResources().getString(R.string.jianying_VideoOperateActivity_tips_importFail));
                        }
                    }
                });
                break;
            case R.id.v_play:
                if (aexPlayerView.isPlaying()) {
                    aexPlayerView.pause();
                    vPlay.setBackgroundResource(R.drawable.ic_video_play);
                } else {
                    // Resuming also clears any text selection in the list, when text layers exist.
                    aexPlayerView.resume();
                    if (mAExTextEditAdapter != null) {
                        mAExTextEditAdapter.cancelSelect();
                    }
                    vPlay.setBackgroundResource(R.drawable.ic_video_stop);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed asynchronously and preview is started again in its callback;
        // startAEPreview's running check stops a duplicate start.
        aexPlayerView.onResumeAsync(new OnResumeListener() {
            @Override
            public void onResume() {
                try {
                    startAEPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    DemoUtil.showDialog(AEVideoEditActivity.this, activity.getResources().getString(R.string.jianying_AEVideoEditActivity_preview_fail));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the player here stops playback while the screen is hidden, so the button is
        // switched to its paused look.
        aexPlayerView.onPause();
        vPlay.setBackgroundResource(R.drawable.ic_video_play);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears media selections kept by the LocalMediaLoader singleton, releases the player and
        // closes the replace popup if it was ever created.
        LocalMediaLoader.getInstance(this).cancelAllSelected();
        aexPlayerView.onDestroy();
        if (aeReplaceResPopupWindow != null) {
            aeReplaceResPopupWindow.dismiss();
            aeReplaceResPopupWindow = null;
        }

    }
}
