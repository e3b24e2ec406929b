/*
 * Runs a camera screen that either records segmented video, capped at 15 or 60 seconds, or takes
 * single photos through an LSOCamera view, with flash, camera switch, countdown, beauty, filter,
 * green-screen layer and background music controls. initView finds the camera view and calls
 * initCamera, whose onCreateAsync callback runs startDrawPad to register the progress, completion
 * and error listeners and start the camera. Each start/end pair from the shoot button records and
 * then pauses one segment. Finishing, by the timer or the complete button, calls stopRecordAsync,
 * and the completion listener posts message 1101, which opens the video preview with the output
 * path. Photos are saved on a worker thread that posts 1102 the same way, while the lifecycle
 * methods pause recording, hold a screen wake lock only while resumed and release animators,
 * popups and resources on destroy.
 */
package com.bridatix.sdk.shoot;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hb.dialog.myDialog.MyAlertDialog;
import com.bridatix.sdk.R;
import com.bridatix.sdk.R2;
import com.bridatix.sdk.ae.DemoLog;
import com.bridatix.sdk.ae.DemoUtil;
import com.bridatix.sdk.base.BaseActivity;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.bean.ResourceBean;
import com.bridatix.sdk.bean.SpecailBean;
import com.bridatix.sdk.jianying.SelectorAudioResActivity;
import com.bridatix.sdk.jianying.manager.Constant;
import com.bridatix.sdk.shoot.adapter.ShootSpecialAdapter;
import com.bridatix.sdk.shoot.popup.ShootBeautyPopupWindow;
import com.bridatix.sdk.shoot.popup.ShootFilterPopupWindow;
import com.bridatix.sdk.shoot.popup.ShootSelectMusicPopupWindow;
import com.bridatix.sdk.shoot.popup.ShootSpecialPopupWindow;
import com.bridatix.sdk.util.FileUtil;
import com.bridatix.sdk.util.LoadingUtil;
import com.bridatix.sdk.view.FocusImageView;
import com.bridatix.sdk.view.StartShootView;
import com.bridatix.sdk.view.TimeProgressView;
import com.bridatix.sdk.view.tabView.ShootTabView;
import com.lansosdk.videoeditor.LSOCamera;
import com.lansosdk.videoeditor.archApi.LanSongFileUtil;
import com.lansosdk.videoeditor.oldVersion.LanSongUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

public class ShootVideoActivity extends BaseActivity {

    @BindView(R2.id.flashlight_img)
    ImageView flashLight_img;
    @BindView(R2.id.matting_img)
    ImageView matting_img;
    @BindView(R2.id.video_count_down_img)
    ImageView video_count_down_img;
    @BindView(R2.id.close)
    ImageView close;
    @BindView(R2.id.start_shoot_view)
    StartShootView startShootView;
    @BindView(R2.id.time_progress)
    TimeProgressView timeProgressView;
    @BindView(R2.id.focus_image_view)
    FocusImageView focusView;
    @BindView(R2.id.video_flashlight_ll)
    LinearLayout videoFlashLight_ll;
    @BindView(R2.id.video_countdown_ll)
    LinearLayout videoCountDown_ll;
    @BindView(R2.id.video_matting_ll)
    LinearLayout videoMatting_ll;
    @BindView(R2.id.video_overturn_ll)
    LinearLayout videoOverTurn_ll;
    @BindView(R2.id.video_beauty_ll)
    LinearLayout videoBeauty_ll;
    @BindView(R2.id.video_filter_ll)
    LinearLayout videoFilter_ll;
    @BindView(R2.id.video_special_ll)
    LinearLayout videoSpecial_ll;
    @BindView(R2.id.recorder_complete)
    ImageView recorder_complete;
    @BindView(R2.id.recorder_delete)
    ImageView recorder_delete;
    @BindView(R2.id.shoot_tab_view)
    ShootTabView shootTabView;
    @BindView(R2.id.selectMusic)
    LinearLayout selectMusic;
    @BindView(R2.id.operate_ll)
    LinearLayout operate_ll;
    @BindView(R2.id.del_complete_ll)
    LinearLayout del_complete_ll;
    @BindView(R2.id.count_down_tv)
    TextView count_down_tv;
    /**
     * Acquired in onResume and released and set to null in onPause, so null means no lock is held
     * and the next resume creates a fresh one.
     */
    private PowerManager.WakeLock wakeLock;
    ShootBeautyPopupWindow shootBeautyPopupWindow;
    ShootFilterPopupWindow shootFilterPopupWindow;
    ShootSpecialPopupWindow shootSpecialPopupWindow;
    ShootSelectMusicPopupWindow shootSelectMusicPopupWindow;
    LSOCamera lsoCameraView;
    /**
     * animator slides and fades the side controls while a segment records and is reversed on
     * pause; animator2 is handed to each popup and, unlike animator, also fades the shoot button.
     */
    ValueAnimator animator, animator2;
    MyAlertDialog myAlertDialog = null;
    private ResourceBean resourceBean;
    /**
     * Beauty slider value kept across popup openings, since each tap builds a new beauty popup;
     * updated only when a drag ends.
     */
    float lastBeautyLevel = 0f;
    /**
     * Mirrors the flash icon; each tap flips this flag and calls changeFlash once, so the flag and
     * the camera must start in step.
     */
    boolean flashLight = false;
    boolean sound = true;
    /**
     * Starts true to match the matting toggle; the first tap takes the "turn off" branch.
     */
    boolean matting = true;
    /**
     * Set to a fresh mp4 path in startDrawPad, then overwritten by the completion listener with
     * the file the camera actually produced, which is what the 1101 handler passes to the preview.
     */
    private String dstPath = null;
    /**
     * Written by the photo-saving thread before it posts 1102, so the handler reads the value for
     * the latest capture.
     */
    private String photoPath = null;
    /**
     * When true, the next startDrawPad reapplies the default background and refreshes the matting
     * icon, then clears the flag.
     */
    boolean comeBack = false;

    /**
     * Supplies this screen's layout resource to BaseActivity.
     */
    public ShootVideoActivity() {
        super(R.layout.activity_shoot_video);
    }

    /**
     * Handles the two messages posted from asynchronous callbacks: 1101 after a recording is
     * finalized and 1102 after a photo has been saved. Each dismisses the loading indicator and
     * opens a preview for a result, which comes back through onActivityResult under
     * VIDEO_REQUEST_CODE or PICTURE_REQUEST_CODE.
     */
    @Override
    protected void initHandler(Message msg) {
        if (msg.what == 1101) {
            if (loadingUtil != null) {
                loadingUtil.dismiss();
            }
            Intent intent = new Intent(ShootVideoActivity.this, PreviewShootVideoActivity.class);
            intent.putExtra("videoPath", dstPath);
            startActivityForResult(intent, Constant.VIDEO_REQUEST_CODE);

        } else if (msg.what == 1102) {
            // The preview opens only when saving produced a non-empty path.
            if (!photoPath.isEmpty()) {
                if (loadingUtil != null) {
                    loadingUtil.dismiss();
                }
                Intent intent = new Intent(ShootVideoActivity.this, PreviewPictureActivity.class);
                intent.putExtra("path", photoPath);
                startActivityForResult(intent, Constant.PICTURE_REQUEST_CODE);
            }
        }
    }

    /**
     * The camera view must be looked up before initCamera, which dereferences it at once, and
     * loadingUtil must exist before any capture or stop path uses it.
     */
    @Override
    public void initView() {

        navigationBarColor(R.color.colorPrimaryDark);
        loadingUtil = new LoadingUtil(this);
        lsoCameraView = findViewById(R.id.shoot_video_camera);
        initCamera();
        initMenu();
        initAnimation();
        resourceBean = new ResourceBean(this);

        close.setOnClickListener(v -> finish());

    }


    /**
     * Both animators run from 1 to 0 over 300 ms, and each frame sets translation to (1 - value) *
     * 200 and alpha to value. At a value of 0.25, for example, operate_ll sits 150 px to the right
     * and the faded views have alpha 0.25. animator is only assigned when the runnable posted to
     * operate_ll runs after layout.
     */
    private void initAnimation() {
        operate_ll.post(() -> {
            //关闭效果
            animator = ValueAnimator.ofFloat(1.0f, 0f);
            animator.setDuration(300);
            animator.addUpdateListener(animation -> {
                operate_ll.setTranslationX((1.0f - (float) animation.getAnimatedValue()) * 200);
                videoSpecial_ll.setAlpha((float) animation.getAnimatedValue());
                close.setAlpha((float) animation.getAnimatedValue());
                shootTabView.setAlpha((float) animation.getAnimatedValue());
                selectMusic.setAlpha((float) animation.getAnimatedValue());
            });
        });
        //打开效果
        animator2 = ValueAnimator.ofFloat(1.0f, 0f);
        animator2.setDuration(300);
        animator2.addUpdateListener(animation -> {
            operate_ll.setTranslationX((1.0f - (float) animation.getAnimatedValue()) * 200);
            videoSpecial_ll.setAlpha((float) animation.getAnimatedValue());
            close.setAlpha((float) animation.getAnimatedValue());
            startShootView.setAlpha((float) animation.getAnimatedValue());
            shootTabView.setAlpha((float) animation.getAnimatedValue());
            selectMusic.setAlpha((float) animation.getAnimatedValue());
        });
    }

    /**
     * Wires every control on the screen: mode tabs, progress limit, shoot button, segment delete
     * and complete, and the toggles and popups.
     */
    private void initMenu() {
        //标签
        shootTabView.addTab(getResources().getString(R.string.shoot_15_second));
        shootTabView.addTab(getResources().getString(R.string.shoot_60_second));
        shootTabView.addTab(getResources().getString(R.string.take_a_picture));
        // Tab index 0 is 15 s video, 1 is 60 s video and 2 is photo. The index is forwarded to the
        // shoot button as its mode, and photo mode hides the music button and the progress bar,
        // which only apply to video.
        shootTabView.setOnSelectChangeListener(index -> {
            startShootView.changeMode(index);
            if (2 == index) {
                selectMusic.setVisibility(View.GONE);
                timeProgressView.setVisibility(View.GONE);
            } else {
                if (index == 0) {
                    selectMusic.setVisibility(View.VISIBLE);
                    timeProgressView.setVisibility(View.VISIBLE);
                    timeProgressView.setMaxTime(15);
                } else {
                    selectMusic.setVisibility(View.VISIBLE);
                    timeProgressView.setVisibility(View.VISIBLE);
                    timeProgressView.setMaxTime(60);
                }
            }
        });
        //时间进度
        timeProgressView.setMaxTime(15);
        timeProgressView.setOnTimeProgressListener(new TimeProgressView.OnTimeProgressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
                startShootView.stop();
                stopDrawPad();
            }
        });
        //开始按钮
        startShootView.setOnStartListener(new StartShootView.OnStartListener() {
            @Override
            public void onStart() {
                startRecord();
            }

            @Override
            public void onsEnd() {
                pauseRecord();
            }

            @Override
            public void onPhotograph() {
                getOnePicture();
            }
        });

        //删除录制片段
        recorder_delete.setOnClickListener(v -> {
            myAlertDialog = new MyAlertDialog(ShootVideoActivity.this).builder()
                    .setTitle(getResources().getString(R.string.jianying_popup_SubmenuPopupWindow_XML_delete))
                    .setMsg(getResources().getString(R.string.delete_alert))
                    .setPositiveButton(getResources().getString(R.string.jianying_confirm), v12 -> {

                        lsoCameraView.deleteLastRecord();
                        timeProgressView.deleteLastSeparate();
                        if (lsoCameraView.getRecordDurationUs() == 0) {
                            shootTabView.setVisibility(View.VISIBLE);
                            selectMusic.setVisibility(View.VISIBLE);
                            recorder_complete.setVisibility(View.INVISIBLE);
                            recorder_delete.setVisibility(View.INVISIBLE);
                        }
                    }).setNegativeButton(getResources().getString(R.string.jianying_cancel), v1 -> {
                        myAlertDialog.dismiss();
                    });
            myAlertDialog.show();
        });

        //录制完成
        recorder_complete.setOnClickListener(v -> {
            if (startShootView.isShooting()) {
                startShootView.stop();
            }
            stopDrawPad();

        });
        //闪光灯
        videoFlashLight_ll.setOnClickListener(v -> {
            if (flashLight) {
                flashLight_img.setImageResource(R.drawable.icon_shoot_no_flashlight);
                flashLight = false;
                if(lsoCameraView != null) {
                    lsoCameraView.changeFlash();
                }
            } else {
                flashLight_img.setImageResource(R.drawable.icon_shoot_flashlight);
                flashLight = true;
                if(lsoCameraView != null) {
                    lsoCameraView.changeFlash();
                }
            }
        });
        //开启倒数计时
        videoCountDown_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count_down_tv.setVisibility(View.VISIBLE);
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The division and addition happen before the string concatenation, so a
                        // remaining 2999 ms shows 2999 / 1000 + 1 = 3, then about 1999 ms shows 2
                        // and about 999 ms shows 1.
                        count_down_tv.setText(millisUntilFinished / 1000 + 1 + "");
                    }

                    @Override
                    public void onFinish() {
                        // Video modes start the shoot button, which calls back into startRecord;
                        // photo mode captures directly.
                        if (startShootView.getCurrentType() == StartShootView.MODE_SHOOT_15 || startShootView.getCurrentType() == StartShootView.MODE_SHOOT_60) {
                            startShootView.start();
                        } else if (startShootView.getCurrentType() == StartShootView.MODE_PHOTOGRAPH) {
                            getOnePicture();
                        }
                        count_down_tv.setVisibility(View.GONE);
                    }
                }.start();
            }
        });
        //抠绿
        videoMatting_ll.setVisibility(View.GONE);
        videoMatting_ll.setOnClickListener(v -> {
            if (matting) {
                matting_img.setImageResource(R.drawable.icon_shoot_no_matting);
                matting = false;
                if(lsoCameraView.isGreenMatting()) {
                    lsoCameraView.cancelGreenMatting();
                    lsoCameraView.removeBackGroundLayer();
                    lsoCameraView.removeForeGroundLayer();
                    if(shootSpecialPopupWindow != null) {
                        shootSpecialPopupWindow.cancelGroupSelected();
                    }
                }
            } else {
                matting_img.setImageResource(R.drawable.icon_shoot_matting);
                matting = true;
                if(!lsoCameraView.isGreenMatting()) {
                    lsoCameraView.setGreenMatting();
                    lsoCameraView.setBackGroundBitmapPath(resourceBean.getDefaultBitmapPath());
                }
            }
        });

        //翻转
        videoOverTurn_ll.setOnClickListener(v -> {
            if(lsoCameraView != null) {
                lsoCameraView.changeCamera();
            }
        });
        //美颜
        videoBeauty_ll.setOnClickListener(v -> {
            View view = getLayoutInflater().inflate(R.layout.popupwindow_shoot_beauty, null);
            int height = (int) (operate_ll.getHeight() * 0.3f);
            shootBeautyPopupWindow = new ShootBeautyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, this);
            shootBeautyPopupWindow.setFocusable(false);
            shootBeautyPopupWindow.setOutsideTouchable(true);
            shootBeautyPopupWindow.setAnimator(animator2);
            shootBeautyPopupWindow.show(startShootView);
            shootBeautyPopupWindow.seekBar.setProgress(lastBeautyLevel);
            shootBeautyPopupWindow.seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {

                @Override
                public void onSeeking(SeekParams seekParams) {
                    lsoCameraView.setBeautyLevel(seekParams.progressFloat);
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                    lastBeautyLevel = seekBar.getProgressFloat();
                }
            });
        });
        //滤镜
        videoFilter_ll.setOnClickListener(v -> {
            View view = getLayoutInflater().inflate(R.layout.popupwinodw_shoot_filter, null);
            int height = (int) (operate_ll.getHeight() * 0.3f);
            shootFilterPopupWindow = new ShootFilterPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, this);
            shootFilterPopupWindow.setFocusable(false);
            shootFilterPopupWindow.setOutsideTouchable(true);
            shootFilterPopupWindow.setAnimator(animator2);
            shootFilterPopupWindow.show(startShootView);
            shootFilterPopupWindow.setOnSelectFilterListener((position, bean) -> {
                lsoCameraView.setFilter(bean.getFilter());
            });
        });
        //特效
        videoSpecial_ll.setOnClickListener(v -> {
            View view = getLayoutInflater().inflate(R.layout.popupwindow_shoot_special, null);
            int height = (int) (operate_ll.getHeight() * 0.43f);
            shootSpecialPopupWindow = new ShootSpecialPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, this);
            shootSpecialPopupWindow.setFocusable(false);
            shootSpecialPopupWindow.setOutsideTouchable(true);
            shootSpecialPopupWindow.setAnimator(animator2);
            shootSpecialPopupWindow.show(startShootView);
            shootSpecialPopupWindow.setOnSpecialSelectListener(new ShootSpecialAdapter.OnSpecialSelectListener() {
                @Override
                public void onSelect(int position, SpecailBean data) {
                    // Negative positions are ignored.
                    if (position >= 0) {
                        if (lsoCameraView != null) {
                            switch (data.type) {
                                case SpecailBean.FOREGROUND_TYPE:
                                    // If a group was active, its background goes and the default
                                    // background is restored (only under green matting), because
                                    // the group's foreground is replaced just below. Otherwise
                                    // only the previous foreground highlight is cleared.
                                    if (shootSpecialPopupWindow.findGroupSelected() != -1) {
                                        lsoCameraView.removeBackGroundLayer();
                                        shootSpecialPopupWindow.cancelGroupSelected();
                                        setDefaultBitmap();
                                    } else {
                                        shootSpecialPopupWindow.cancelFgSelected();
                                    }

                                    if (position == 0) {
                                        lsoCameraView.removeForeGroundLayer();
                                    } else {
                                        lsoCameraView.setForeGroundBitmap(data.path);
                                        shootSpecialPopupWindow.selected(data, position);
                                    }
                                    break;
                                // Same slot rules as an image foreground, but the foreground is a
                                // video given as a color stream plus a mask stream.
                                case SpecailBean.FOREGROUND_MV_TYPE:
                                    if (shootSpecialPopupWindow.findGroupSelected() != -1) {
                                        lsoCameraView.removeBackGroundLayer();
                                        shootSpecialPopupWindow.cancelGroupSelected();
                                        setDefaultBitmap();
                                    } else {
                                        shootSpecialPopupWindow.cancelFgSelected();
                                    }

                                    if (position == 0) {
                                        lsoCameraView.removeForeGroundLayer();
                                    } else {
                                        lsoCameraView.setForeGroundVideoPath(data.colorMvPath, data.maskMvPath);
                                        shootSpecialPopupWindow.cancelFgSelected();
                                        shootSpecialPopupWindow.selected(data, position);
                                    }
                                    break;
                                // If a group was active, its foreground is removed since the
                                // background is replaced below; otherwise only the previous
                                // background highlight is cleared. Choosing "none" falls back to
                                // the default background.
                                case SpecailBean.BACKGROUND_TYPE:
                                    if (shootSpecialPopupWindow.findGroupSelected() != -1) {
                                        lsoCameraView.removeForeGroundLayer();
                                        shootSpecialPopupWindow.cancelGroupSelected();
                                    } else {
                                        shootSpecialPopupWindow.cancelBgSelected();
                                    }

                                    if (position == 0) {
                                        lsoCameraView.removeBackGroundLayer();
                                        setDefaultBitmap();
                                    } else {
                                        lsoCameraView.setBackGroundBitmapPath(data.path);
                                        shootSpecialPopupWindow.selected(data, position);
                                    }
                                    break;
                                // Same slot rules as an image background, but the background is
                                // the item's video path.
                                case SpecailBean.BACKGROUND_MV_TYPE:
                                    if (shootSpecialPopupWindow.findGroupSelected() != -1) {
                                        lsoCameraView.removeForeGroundLayer();
                                        shootSpecialPopupWindow.cancelGroupSelected();
                                    } else {
                                        shootSpecialPopupWindow.cancelBgSelected();
                                    }

                                    if (position == 0) {
                                        lsoCameraView.removeBackGroundLayer();
                                        setDefaultBitmap();
                                    } else {
                                        lsoCameraView.setBackGroundPath(data.mvPath);
                                        shootSpecialPopupWindow.selected(data, position);
                                    }

                                    break;
                                // A group sets both layers from one item; position 0 clears both
                                // and restores the default background.
                                case SpecailBean.GROUP_TYPE:
                                    if (position == 0) {
                                        lsoCameraView.removeBackGroundLayer();
                                        lsoCameraView.removeForeGroundLayer();
                                        setDefaultBitmap();
                                        shootSpecialPopupWindow.cancelGroupSelected();
                                    } else {
                                        lsoCameraView.setBackGroundPath(data.mvPath);
                                        lsoCameraView.setForeGroundVideoPath(data.colorMvPath, data.maskMvPath);
                                        shootSpecialPopupWindow.cancelGroupSelected();
                                        shootSpecialPopupWindow.selected(data, position);
                                    }
                                    break;
                            }
                        }
                    }
                }
            });
        });

        // Music can only be chosen before anything is recorded. The picker is started with request
        // 1666 and told to reply with 2004, the pair onActivityResult checks.
        selectMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lsoCameraView.getRecordDurationUs() != 0) {
                    toastUtil.toastLongShow(getResources().getString(R.string.cannt_add_music));
                } else {
                    Intent intent = new Intent(ShootVideoActivity.this, SelectorAudioResActivity.class);
                    intent.putExtra("result_code", 2004);
                    startActivityForResult(intent, 1666);
                }
            }
        });
    }

    /**
     * Hides the system bars, then checks the record permission, showing a toast and finishing the
     * activity when it is missing.
     */
    private void initCamera() {
        LanSongUtil.hideBottomUIMenu(this); //隐藏状态栏和底部虚拟按键
        if (!LanSongUtil.checkRecordPermission(getBaseContext())) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_permissions), Toast.LENGTH_LONG).show();
            finish();
        }

        //初始化
        lsoCameraView.onCreateAsync(() -> {
            startDrawPad();
            setDefaultBitmap();
        });

        lsoCameraView.setFrontCamera(false);
    }

    /**
     * 拍摄一张照片。
     */
    private void getOnePicture() {
        if(lsoCameraView != null) {
            lsoCameraView.takePictureAsync(bmp -> {
                if (bmp != null && !bmp.isRecycled()) {
                    loadingUtil.setMessage(getResources().getString(R.string.jianying_dialog_SpecialEffectsDialog_message_loading));

                    new Thread(() -> {
                        photoPath = FileUtil.saveBitmapToAlbum(ShootVideoActivity.this, bmp);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1102;
                        mHandler.sendMessage(msg);
                    }).start();
                }
            });
        }
    }

    /**
     * The tab bar is hidden so the mode can't change mid-recording. Complete stays hidden only
     * before the first segment, and the progress listener shows it again once 3 s are recorded.
     */
    private void startRecord() {
        animator.start();
        lsoCameraView.startRecord();
        shootTabView.setVisibility(View.INVISIBLE);
        if (lsoCameraView.getRecordDurationUs() == 0) {
            recorder_complete.setVisibility(View.INVISIBLE);
        }
        recorder_delete.setVisibility(View.INVISIBLE);
        selectMusic.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows complete and delete, slides the controls back by reversing animator, then pauses the
     * progress bar and the camera, leaving the segments ready for resume, delete or finalize.
     */
    private void pauseRecord() {
        recorder_complete.setVisibility(View.VISIBLE);
        recorder_delete.setVisibility(View.VISIBLE);
        animator.reverse();
        timeProgressView.pause();
        lsoCameraView.pauseRecord();
    }

    /**
     * Returns early when the camera is already running, so the output path and listeners are set
     * only once per start.
     */
    private void startDrawPad() {

        if (lsoCameraView.isRunning()) {
            return;
        }
        dstPath = LanSongFileUtil.createMp4FileInBox();
        lsoCameraView.setCameraFocusListener((x, y) -> {
            if (focusView != null) {
                focusView.startFocus(x, y);
            }
        });

        // Durations are in microseconds: complete appears once at least 3,000,000 µs (3 s) are
        // recorded, so 2.5 s keeps it hidden. The same value drives the progress bar.
        lsoCameraView.setOnRecordProgressListener((recordedTimeUs, recordedDurationUs) -> {
            if (recordedDurationUs >= 3000000) {
                recorder_complete.setVisibility(View.VISIBLE);
            }
            timeProgressView.setProgress(recordedDurationUs);

        });

        // Reports camera errors by showing the numeric error id in a dialog.
        lsoCameraView.setOnBridaTixSDKErrorListener(id -> DemoUtil.showDialog(this, "执行错误,错误码是:" + id));
        // Fires after stopRecordAsync finishes writing: it stores the real output file and posts
        // 1101 to open the preview, and shows the tabs again.
        lsoCameraView.setOnRecordCompletedListener((dstFile) -> {
            dstPath = dstFile;
            Message msg = mHandler.obtainMessage();
            msg.what = 1101;
            mHandler.sendMessage(msg);
            shootTabView.setVisibility(View.VISIBLE);

        });

        // A failed start is only logged.
        if (!lsoCameraView.start()) {
            DemoLog.e("绿幕相机开启失败");
        }
        if (comeBack) {
            lsoCameraView.setBackGroundBitmapPath(resourceBean.getDefaultBitmapPath());
            if (lsoCameraView.isGreenMatting()) {
                matting_img.setImageResource(R.drawable.icon_shoot_matting);
            }
            comeBack = false;
        }
    }

    /**
     * Finalizes only a running camera; the completion listener registered in startDrawPad then
     * takes over.
     */
    private void stopDrawPad() {
        if (lsoCameraView != null) {
            if (lsoCameraView.isRunning()) {
                lsoCameraView.stopRecordAsync();
                loadingUtil.setMessage(getResources().getString(R.string.jianying_dialog_SpecialEffectsDialog_message_loading));
            }
        }
    }

    /**
     * Restores the default background only when green matting is on, and keeps the matting icon in
     * the "on" state.
     */
    private void setDefaultBitmap() {
        if (lsoCameraView.isGreenMatting()) {
            lsoCameraView.setBackGroundBitmapPath(resourceBean.getDefaultBitmapPath());
            matting_img.setImageResource(R.drawable.icon_shoot_matting);
        }
    }

    /**
     * Returning from either preview with its result code clears both effect layers, so the next
     * capture starts without effects.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.VIDEO_REQUEST_CODE && resultCode == Constant.VIDEO_RESULT_CODE) {
            if (lsoCameraView != null) {
                lsoCameraView.removeForeGroundLayer();
                lsoCameraView.removeBackGroundLayer();
            }
        } else if (requestCode == Constant.PICTURE_REQUEST_CODE && resultCode == Constant.PICTURE_RESULT_CODE) {
            if (lsoCameraView != null) {
                lsoCameraView.removeForeGroundLayer();
                lsoCameraView.removeBackGroundLayer();
            }
        }else if (requestCode == 1666 && resultCode == 2004) {
            List<MediaEntityBean> selectList = new ArrayList<>();
            selectList.addAll(localMediaLoader.getSelects());
            if (selectList.size() == 0) {
                return;
            }
            localMediaLoader.cancelSelected();
            lsoCameraView.setAudioLayer(selectList.get(0).path, true);
            toastUtil.toastLongShow(" 设置音乐成功。");
        }
    }

    /**
     * Creates and acquires the wake lock only when none is held; onPause releases it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A screen-bright wake lock keeps the display on during capture. It is taken on resume
        // and released on pause.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "CameraMatting");
            wakeLock.acquire();
        }

        // Once the camera has resumed, complete and delete are shown if any recorded duration or
        // recorded files remain, so a resumed session can still be finished or trimmed; any
        // exception is printed and skipped.
        lsoCameraView.onResumeAsync(() -> {
            try {
                if (lsoCameraView.getRecordDurationUs() > 0 || lsoCameraView.getRecordFiles().size() != 0) {
                    recorder_complete.setVisibility(View.VISIBLE);
                    recorder_delete.setVisibility(View.VISIBLE);
                } else {
                    recorder_complete.setVisibility(View.INVISIBLE);
                    recorder_delete.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lsoCameraView.isRecording()) {
            pauseRecord();
        }
        lsoCameraView.onPause();
        startShootView.stop();
        lsoCameraView.onPause();
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        if (animator2 != null && animator2.isRunning()) {
            animator2.cancel();
            animator2 = null;
        }
        lsoCameraView.onDestroy();
        timeProgressView.reset();
        startShootView.stop();

        if (shootSpecialPopupWindow != null) {
            shootSpecialPopupWindow.dismiss();
            shootSpecialPopupWindow = null;
        }

        if (shootSelectMusicPopupWindow != null) {
            shootSelectMusicPopupWindow.dismiss();
            shootSelectMusicPopupWindow = null;
        }

        if (shootFilterPopupWindow != null) {
            shootFilterPopupWindow.dismiss();
            shootFilterPopupWindow = null;
        }

        if (resourceBean != null) {
            resourceBean.release();
            resourceBean = null;
        }
    }

}
