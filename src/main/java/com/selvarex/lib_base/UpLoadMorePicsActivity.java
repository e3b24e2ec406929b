/*
 * Activity without a layout that asks for storage and camera permissions, then opens the
 * PictureSelector gallery. The selection limit, media mode, camera option and theme colours come
 * from intent extras. The picker's result for request 188 is split into compressed and original
 * path lists and returned to the caller with the raw LocalMedia list. A cancelled or failed picker
 * just finishes. A denial shows a retry dialog, and a permanent denial shows the base class's
 * settings dialog.
 */
package com.selvarex.lib_base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.selvarex.lib_base.funinterfaces.IWarningDialog;
import com.selvarex.lib_base.net.LibApi;
import com.selvarex.lib_base.utils.AppPath;
import com.selvarex.lib_base.utils.GlideEngine;
import com.selvarex.lib_base.utils.PictureStyleUtil;
import com.selvarex.lib_base.views.dialogs.DialogWarning;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpLoadMorePicsActivity extends LibBaseActivity {
    public static final String ISCAMERO = "ISCAMERO";
    public static final String MEDIA_LIST = "MEDIA_LIST";
    public static final String ORIGINAL_PATHS = "ORIGINAL_PATHS";
    public static final String COMPRESS_PATHS = "COMPRESS_PATHS";
    public static final String SELECTOR_COUNT = "SELECTOR_COUNT";
    public static final String MODE = "MODE";
    public static final String UICOLOR = "UICOLOR";
    private final int PHOTO_CAMERO = 201;
    /**
     * Initial values; onBaseCreate replaces them from the intent extras.
     */
    private int selectorCount = 9;
    private int mode = PictureMimeType.ofImage();
    private boolean isCamero = false;
    private Map<String, Number> uiColor = new HashMap<>();
    private int size = 0;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // Missing extras fall back to 9 items, image-only mode and no camera entry.
        selectorCount = getIntent().getIntExtra(SELECTOR_COUNT, 9);
        mode = getIntent().getIntExtra(MODE, PictureMimeType.ofImage());
        isCamero = getIntent().getBooleanExtra(ISCAMERO, false);
        // Unchecked cast of the serialized colour map. A missing or empty map is replaced by a
        // fixed default, which PictureStyleUtil turns into the gallery and crop styles.
        uiColor = (Map<String, Number>) getIntent().getSerializableExtra(UICOLOR);
        if (null == uiColor || uiColor.isEmpty()) {
            uiColor = new HashMap<>();
            uiColor.put("l", 100);
            uiColor.put("r", 51);
            uiColor.put("g", 51);
            uiColor.put("b", 51);
        }
        // Both permissions are requested together; the picker opens only from permissionSuccess.
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PHOTO_CAMERO);
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public LibApi onLibApiCreate() {
        return null;
    }

    @Override
    public void permissionSuccess(int REQUEST_CODE_PERMISSION) {
        PictureStyleUtil mPictureStyleUtil = new PictureStyleUtil(this);
        PictureSelector.create(this)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .openGallery(mode)
                .isCamera(isCamero)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isOpenStyleNumComplete(true)
                .isOpenStyleCheckNumMode(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕方向
                .setPictureStyle(mPictureStyleUtil.getStyle(uiColor))// 动态自定义相册主题
                .setPictureCropStyle(mPictureStyleUtil.getCropStyle(uiColor))// 动态自定义裁剪主题
                .maxSelectNum(selectorCount)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选或单选 MULTIPLE 或 SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .compressSavePath(getPath())//压缩图片保存地址
                .forResult(188);
    }

    /**
     * Creates the compressed-image directory if needed; the result of mkdirs is not checked, so
     * the path is returned either way.
     */
    private String getPath() {
        AppPath appPath = new AppPath(this);
        String path = appPath.getAppImgDirPath(false);
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    private void createNomedia(String path) {
        File file = new File(path, ".nomedia");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void permissionFail(final int REQUEST_CODE_PERMISSION) {
        // Confirm reruns requestPermission with the same code, so the cycle repeats until the
        // permissions are granted, permanently denied or the user cancels, which finishes the
        // activity.
        DialogWarning dialogWarning = new DialogWarning(this, new IWarningDialog() {
            @Override
            public void onConfirmListener() {
                UpLoadMorePicsActivity.this.requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION);
            }

            @Override
            public void onCancelListener() {
                UpLoadMorePicsActivity.this.finish();
            }
        });
        dialogWarning.setCancelable(false);
        dialogWarning.show(getString(R.string.tip));
    }

    @Override
    public void permissonNecessity(int REQUEST_CODE_PERMISSION) {
        super.permissonNecessity(REQUEST_CODE_PERMISSION);
        // A permanent denial leads to the base settings dialog, whose buttons both finish this
        // activity.
        showSettingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled picker, finishes without setting a result, so
        // the caller receives RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> compressPaths = new ArrayList<>();
                    List<String> originalPaths = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        // A cropped item adds one path to originalPaths only. For a GIF that is
                        // the source path, resolved from its content URI on Android Q and later,
                        // where the GIF test checks the Q copy's name. For other files it is the
                        // compressed or cropped file.
                        if (localMedia.isCut()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (localMedia.getPath() != null && localMedia.getAndroidQToPath() != null && localMedia.getAndroidQToPath().endsWith(".gif")) {
                                    originalPaths.add(PictureFileUtils.getPath(getApplicationContext(), Uri.parse(localMedia.getPath())));
                                } else {
                                    if (localMedia.isCompressed())
                                        originalPaths.add(localMedia.getCompressPath());
                                    else originalPaths.add(localMedia.getCutPath());
                                }
                            } else {
                                if (localMedia.getPath() != null && localMedia.getPath().endsWith(".gif")) {
                                    originalPaths.add(localMedia.getPath());
                                } else {
                                    if (localMedia.isCompressed())
                                        originalPaths.add(localMedia.getCompressPath());
                                    else originalPaths.add(localMedia.getCutPath());
                                }
                            }
                        } else {
                            // An uncropped item puts the compressed file into compressPaths. If it
                            // was not compressed, the Q copy is used on Android Q and later, and
                            // the plain path before that.
                            if (localMedia.isCompressed()) {
                                compressPaths.add(localMedia.getCompressPath());
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                    compressPaths.add(localMedia.getAndroidQToPath());
                                else compressPaths.add(localMedia.getPath());
                            }
                        }
                        // Every item then also appends its plain path, or its Q copy path on
                        // Android Q and later, to originalPaths. A cropped item therefore
                        // contributes two original entries and an uncropped one contributes one.
                        // Example: two uncropped, compressed images give two compressed paths and
                        // two original paths, in selection order.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            originalPaths.add(localMedia.getAndroidQToPath());
                        } else {
                            originalPaths.add(localMedia.getPath());
                        }
                    }
                    Intent intent = new Intent();
                    // The lists are passed as Serializable extras; the caller reads them back with
                    // the key constants declared above.
                    intent.putExtra(COMPRESS_PATHS, (Serializable) compressPaths);
                    intent.putExtra(ORIGINAL_PATHS, (Serializable) originalPaths);
                    intent.putExtra(MEDIA_LIST, (Serializable) selectList);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        } else {
            finish();
        }
    }

}
