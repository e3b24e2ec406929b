/*
 * Lets the user pick one video and sends it to the editor activity, the trim activity, or an
 * FFmpeg reverse. A click fixes clickType and type, the picker callback stores the path and name,
 * and popupPay uses stored pay and version values to choose the pay screen or the chosen action.
 * Reversing builds an argument array, shows a notification and a spinner, and runs FFmpeg from a
 * new thread; its finish callback clears both, and success scans the output into the media store.
 * created() loads the FFmpeg binary and starts making the output directory.
 */
package com.selvarex.pr.fragments;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.selvarex.lib_base.utils.GlideEngine;
import com.selvarex.lib_base.utils.SPUtil;
import com.selvarex.lib_base.utils.ToastUtil;
import com.selvarex.pr.R;
import com.selvarex.pr.activitys.PayActivity;
import com.selvarex.pr.activitys.TrimVideoActivity;
import com.selvarex.pr.camera.CameraActivity;
import com.selvarex.pr.net.Api;
import com.selvarex.pr.utils.PackageUtils;
import com.selvarex.pr.utils.dialog.PopUpDialog;
import com.selvarex.pr.videoedit.videoeditor.ui.activity.VideoActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

public class EditPhotoFragment extends BaseFragment {

    /**
     * Spinner dialog made by loadSpinner; the FFmpeg onFinish callback dismisses it, so it has to
     * exist before the command runs.
     */
    private Dialog loaderOverlay;

    /**
     * Argument array for the reverse run, with one token per element; reversal fills it and
     * executeFFmpegCommands passes it to FFmpeg.
     */
    private String[] command;

    /**
     * Set in loadFFmpegBinary from created() and used later by executeFFmpegCommands.
     */
    private FFmpeg ffmpeg;

    /**
     * Set in reversal before the work starts, because onFinish cancels notification id 1 through
     * this field.
     */
    private NotificationManager notificationManager;

    /**
     * Name of the picked file, reused as the output file name under Reversify, so reversal and
     * loadVideo point at the same path.
     */
    private String videoFileName;
    /**
     * Extra sent to TrimVideoActivity; onResult copies it from selVideo's types argument, for
     * example 2 for the filter button.
     */
    private int type = 1;
    /**
     * Path of the picked video, taken from getAndroidQToPath on API 29 and later and from getPath
     * before that.
     */
    private String url;
    /**
     * 1剪辑
     * 2滤镜
     * 3倒序
     */
    private int clickType = 0;

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public void created(View view) {
        // Both steps start here, before any click; reversal also makes the directory again on its
        // worker thread.
        createReversifyDirectory();
        loadFFmpegBinary();
    }

    @OnClick({R.id.tailor_click, R.id.filter_click, R.id.camera_click, R.id.reverse_click})
    public void onViewClicked(View view) {
        // Each button maps to a (click, types) pair: tailor (1, 0), filter (2, 2), reverse (3, 0);
        // the pair only takes effect once a video is picked.
        switch (view.getId()) {
            case R.id.camera_click:
                carmera();
                break;
            case R.id.tailor_click:
                selVideo(1,0);
                break;
            case R.id.filter_click:
                //filter
                selVideo(2,2);
                break;
            case R.id.reverse_click:
                selVideo(3,0);
                break;

        }
    }

    /**
     * Opens the camera screen directly; no video is picked and popupPay is not involved.
     */
    private void carmera(){
        startActivity(new Intent(mContext, CameraActivity.class));
    }

    /**
     * 选择视频
     */
    private void selVideo(final int click,final int types) {


        // The picker allows one video in single-select mode with direct return, so the result list
        // holds at most one entry in normal use.
        PictureSelector.create(this)
                /**
                 * 打开相册，仅视频
                 */
                .openGallery(PictureMimeType.ofVideo())

                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)

                /**
                 * 设置是否显示微信样式 同时设置样式开启图片或者视频
                 */
                .isWeChatStyle(true)

                /**
                 * 最大视频选择数
                 */
                .maxVideoSelectNum(1)

                /**
                 * 图片列表单行Item数量
                 */
                .imageSpanCount(4)

                /**
                 * 不显示空的View
                 */
                .isReturnEmpty(false)

                /**
                 * 锁定 横屏或者竖屏
                 */
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

                /**
                 * 图片 单选 or 多选
                 */
                .selectionMode(PictureConfig.SINGLE)

                /**
                 * 是否单直接返回
                 */
                .isSingleDirectReturn(true)


                /**
                 * 是否显示图片摄像机
                 */
                .isCamera(true)


                /**
                 * 是否开启动画效果
                 */
                .isZoomAnim(true)

                /**
                 * 启用裁剪
                 */
                .enableCrop(true)

                /**
                 * 压缩
                 */
                .compress(true)

                /**
                 * 同步与异步
                 */
                .synOrAsy(true)

                /**
                 *  裁剪质量
                 */
                .cutOutQuality(90)

                /**
                 * 最小压缩  x KB
                 */
                .minimumCompressSize(100)

                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty result does nothing; for each item the pending click and type
                        // are stored before popupPay, because popupPay reads them from fields
                        // rather than taking arguments.
                        for (LocalMedia item : result) {
                            clickType = click;
                            type = types;
                            videoFileName = item.getFileName();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                url = item.getAndroidQToPath();
                            } else {
                                url = item.getPath();
                            }


                            popupPay();
                        }
                    }
                });
    }

    /**
     * 倒序
     */
    private void reversal() {
        if (android.os.Build.VERSION.SDK_INT > 29) {
            ToastUtil.showShort(mContext, "暂不支持当前手机版本..");
        }
        // Both values are needed, one as the input and the other to build the output path, so if
        // either is missing only the failure toast is shown.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(videoFileName)) {
            ToastUtil.showShort(mContext, "倒序失败....");
        } else {
            String cmd = "-i %s -vf reverse -af areverse -preset ultrafast %s/Reversify/%s -y -threads 2";
            String complexCmd = String.format(cmd, url, Environment.getExternalStorageDirectory().getPath(),
                    videoFileName);
            // FFmpeg takes an argument array, so each path is passed as a single token even when it
            // contains spaces.
            this.command = new String[]{"-i", url, "-vf", "reverse", "-af", "areverse", "-preset", "ultrafast",
                    Environment.getExternalStorageDirectory().getPath() + "/Reversify/" + videoFileName,
                    "-y", "-threads", "2"};
            notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, "default");
            notificationBuilder.setContentTitle("提示")
                    .setContentText("正在处理中,按返回键后台处理...")
                    .setSmallIcon(R.drawable.ic_gesture_black_24dp);
            // setProgress(0, 0, true) shows an indeterminate bar; id 1 is the same id that
            // onFinish cancels.
            notificationBuilder.setProgress(0, 0, true);
            notificationManager.notify(1, notificationBuilder.build());

            // The spinner is shown on the calling thread before the worker starts, so
            // loaderOverlay is set before onFinish can dismiss it.
            loadSpinner();

            // The directory is made again on the worker, so the output path exists even if the
            // creation started in created() has not finished.
            new Thread(new Runnable() {
                public void run() {
                    new File(Environment.getExternalStorageDirectory(), "Reversify").mkdirs();
                    executeFFmpegCommands();
                }
            }).start();
        }
    }

    /**
     * Chooses between the pay screen and the chosen action. For example, if the stored version is
     * "3" and the installed version code is 2, the first branch runs: pay_status "0" opens
     * PayActivity and any other value runs the action. If the stored version is "2" and the code
     * is 2, command "0" runs the action; otherwise only pay_status "1" runs it and anything else
     * opens PayActivity. The action switch does nothing when clickType is 0.
     */
    private void popupPay() {
        String pay_status = SPUtil.getString(mContext, "pay_status", "pay_status_key");
        String command = SPUtil.getString(mContext, "command", "command_key");
        String version = SPUtil.getString(mContext, "version_all", "version_all_key");
        // The stored version must parse as a float, or Float.valueOf throws NumberFormatException.
        float packageVersionCode = Float.valueOf(version);
        float versionCode = PackageUtils.getVersionCode(mContext);
        if (packageVersionCode > versionCode) {
            if ("0".equals(pay_status)) {
                PayActivity.startActivity(mContext);
            } else {
                switch (clickType) {
                    case 1:
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("videoPath", url);
                        // Both launches use request code 100 and pass the picked path as
                        // videoPath; only the trim launch adds type.
                        startActivityForResult(intent, 100);
                        break;
                    case 2:
                        Intent intent1 = new Intent(mContext, TrimVideoActivity.class);
                        intent1.putExtra("videoPath", url);
                        intent1.putExtra("type", type);
                        startActivityForResult(intent1, 100);
                        break;
                    case 3:
                        reversal();
                        break;
                }
            }
        } else {
            // The same three-way action switch appears in each allowed branch, so a change to the
            // actions must be made in all three.
            if ("0".equals(command)) {
                switch (clickType) {
                    case 1:
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("videoPath", url);
                        startActivityForResult(intent, 100);
                        break;
                    case 2:
                        Intent intent1 = new Intent(mContext, TrimVideoActivity.class);
                        intent1.putExtra("videoPath", url);
                        intent1.putExtra("type", type);
                        startActivityForResult(intent1, 100);
                        break;
                    case 3:
                        reversal();
                        break;
                }
            } else {
                if ("1".equals(pay_status)) {
                    switch (clickType) {
                        case 1:
                            Intent intent = new Intent(mContext, VideoActivity.class);
                            intent.putExtra("videoPath", url);
                            startActivityForResult(intent, 100);
                            break;
                        case 2:
                            Intent intent1 = new Intent(mContext, TrimVideoActivity.class);
                            intent1.putExtra("videoPath", url);
                            intent1.putExtra("type", type);
                            startActivityForResult(intent1, 100);
                            break;
                        case 3:
                            reversal();
                            break;
                    }
                } else {
                    PayActivity.startActivity(mContext);
                }
            }
        }
    }


    /**
     * Loads the libFFmpeg binary.
     */
    private void loadFFmpegBinary() {
        ffmpeg = FFmpeg.getInstance(mContext);
        try {
            // The load callbacks are empty, so the outcome of the load is not reported; only
            // FFmpegNotSupportedException shows a toast.
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onFinish() {
                }
            });
        } catch (FFmpegNotSupportedException e) {
            ToastUtil.showShort(mContext, "此设备暂不支持该功能....");
        }
    }


    /**
     * Creates 'Reversify' directory on external storage
     */
    private void createReversifyDirectory() {

        // This runs only when external storage is mounted; the directory is made on a new thread
        // and the result is only logged.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Runnable r = new Runnable() {
                public void run() {
                    boolean isReversifyDirectoryCreated = false;
                    if (!isReversifyDirectoryCreated) {
                        File reversifyDirectory = new File(Environment.getExternalStorageDirectory()
                                + File.separator + "Reversify");
                        // mkdirs returns false when the directory already exists, so isDirectory
                        // is what reports success on later launches.
                        isReversifyDirectoryCreated = reversifyDirectory.mkdirs() || reversifyDirectory.isDirectory();
                    }
                    if (isReversifyDirectoryCreated) {
                        LogUtils.e("createReversifyDirectory: 'Reversify' Directory Created Successfully!");
                    } else {
                        LogUtils.e("createReversifyDirectory: 'Reversify' Directory could not be created");
                    }
                }
            };
            new Thread(r).start();
        } else {
            LogUtils.e("There is no External Storage Directory!");
        }
    }


    /**
     * Executing FFmpeg Command
     */
    private void executeFFmpegCommands() {
        try {
            // Taken before execute so onSuccess can log the elapsed time; for example 2500 ms is
            // logged as 2500 and then as 2s, because the division by 1000 is integer division.
            final long startTime = System.currentTimeMillis();
            // command must already be set by reversal; this runs on the worker thread started
            // there.
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onFailure(String s) {
                    LogUtils.e("onFailure: " + s);
                }

                @Override
                public void onSuccess(String s) {
                    LogUtils.e("onSuccess: " + s);
                    LogUtils.e((System.currentTimeMillis() - startTime) + "");
                    LogUtils.e("耗时：" + (System.currentTimeMillis() - startTime) / 1000 + "s");

                    // loadVideo rebuilds the output path from videoFileName, so that field must
                    // not change while a run is in progress.
                    loadVideo();
                }

                @Override
                public void onProgress(String s) {

                    LogUtils.e("onProgress: " + s);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                    // Clears notification id 1 and the spinner that reversal set up.
                    notificationManager.cancel(1);
                    loaderOverlay.dismiss();
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            ToastUtil.showShort(mContext, "正在处理中,请勿关闭应用程序...");
        }
    }

    /**
     * Loads Spinner Animation on Screen
     */
    private void loadSpinner() {
        loaderOverlay = PopUpDialog.btmMatLog(mContext,
                R.layout.loader_spinner,
                Gravity.CENTER);
        loaderOverlay.show();
    }


    /**
     * Scans the output file into the media store and shows where it was saved
     */
    private void loadVideo() {
        final File sdcard = Environment.getExternalStorageDirectory();
        // The leading slash in the child name still resolves under sdcard, which gives the same
        // path as the FFmpeg output argument.
        final File file = new File(sdcard, "/Reversify/" + videoFileName);
        // With a null callback the scan result is not observed, and the toast is shown right away.
        MediaScannerConnection.scanFile(
                mContext,
                new String[]{file.getPath()},
                new String[]{"video/*"},
                null);
        Toast.makeText(mContext, "文件保存在：" + file.toString(), Toast.LENGTH_LONG).show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.frg_edit_photo_layout;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void loadData() {
    }
}
