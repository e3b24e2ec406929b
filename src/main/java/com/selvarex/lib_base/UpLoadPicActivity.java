/*
 * Runs a layout-less activity that lets the user take or pick one image with PictureSelector and
 * returns its file paths to the caller. onBaseCreate reads the launch options from the intent
 * extras and asks for storage and camera permissions. The picker is opened only from
 * permissionSuccess: either straight into the camera, or into a single-choice gallery, both with
 * request code 188. onActivityResult chooses the compressed, cropped or original path for
 * COMPRESS_PATH, fills ORIGINAL_PATH, sets RESULT_OK and finishes. Any result other than RESULT_OK
 * closes the activity without setting a result.
 */
package com.selvarex.lib_base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpLoadPicActivity extends LibBaseActivity {

    /**
     * Keys of the two String extras placed on the result intent in onActivityResult.
     */
    public final static String ORIGINAL_PATH = "ORIGINAL_PATH";
    public final static String COMPRESS_PATH = "COMPRESS_PATH";
    /**
     * Key of a Serializable Map<String, Number> with keys l, r, g and b, handed to
     * PictureStyleUtil for the picker and crop styles.
     */
    public final static String UICOLOR = "UICOLOR";
    public final static String DIRECTPHOTO = "DIRECTPHOTO";// 是否直接打开相机
    public final static String ISCANCORP = "ISCANCORP";// 是否能够剪裁
    public final static String ISCAMERO = "ISCAMERO";// 是否有拍照选项

    /**
     * Crop aspect ratio parts; each defaults to 1, so a caller that passes neither gets a 1:1
     * crop.
     */
    public final static String CORP_WIDTH = "CORP_WIDTH";
    public final static String CORP_HEIGHT = "CORP_HEIGHT";

    /**
     * Permission request code used by onBaseCreate; permissionFail retries with whatever code it
     * was given.
     */
    private final int PHOTO_CAMERO = 101;

    private Map<String, Number> uiColor;

    private boolean isDirectPhoto = false;// 是否直接打开相机默认不是
    private boolean isCanCorp = false;// 是否能够剪裁
    private boolean isCamero = true;

    private int width = 1, height = 1;

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        isDirectPhoto = getIntent().getBooleanExtra(DIRECTPHOTO, false);// 是否直接打开相机
        isCanCorp = getIntent().getBooleanExtra(ISCANCORP, false);// 是否能够剪裁
        isCamero = getIntent().getBooleanExtra(ISCAMERO, true);// 是否有拍照选项

        // The extra is cast unchecked to a map. If it is null or empty, defaults are used: l=100
        // and r=g=b=51.
        uiColor = (Map<String, Number>) getIntent().getSerializableExtra(UICOLOR);// 传入了就使用没传入就使用默认的
        if (null == uiColor || uiColor.isEmpty()) {
            uiColor = new HashMap<>();
            uiColor.put("l", 100);
            uiColor.put("r", 51);
            uiColor.put("g", 51);
            uiColor.put("b", 51);
        }

        width = getIntent().getIntExtra(CORP_WIDTH, 1);// 传入了就使用没传入就使用默认的
        height = getIntent().getIntExtra(CORP_HEIGHT, 1);// 传入了就使用没传入就使用默认的

        // Nothing is shown until the permission outcome arrives, because the picker is opened only
        // in permissionSuccess.
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PHOTO_CAMERO);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public LibApi onLibApiCreate() {
        return null;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void permissionSuccess(int requestCode) {
        // Both branches use request code 188, which is the only code onActivityResult handles.
        if (isDirectPhoto) {// 如果需要立即打开相机
            PictureStyleUtil pictureStyleUtil = new PictureStyleUtil(this);

            // 这里会调用相机和裁剪功能
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())// 仅图片
                    .enableCrop(isCanCorp)// 是否裁剪
                    .withAspectRatio(width, height)// 裁剪比例 如16:9 / 4:3 / 1:1可自定义
                    .isOpenStyleNumComplete(true)
                    .isOpenStyleCheckNumMode(true)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置竖屏显示
                    .setPictureStyle(pictureStyleUtil.getStyle(uiColor))// 动态自定义相册主题
                    .setPictureCropStyle(pictureStyleUtil.getCropStyle(uiColor))
                    .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎 需要依赖图片加载库 不可内面自带可自定义
                    .withAspectRatio(width, height)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .compress(true)// 是否压缩 true or false
                    .minimumCompressSize(500)// 小于500kb的图片不压缩
                    .compressSavePath(getPath())
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .isDragFrame(true)// 是否可拖动裁剪框(固定)
                    .forResult(188);
        } else {
            // Gallery mode allows at most one image. With cropping off, isSingleDirectReturn(true)
            // returns on the first tap. With cropping on, the crop screen comes first.
            PictureStyleUtil pictureStyleUtil = new PictureStyleUtil(this);
            // 进入相册
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 仅图片
                    .isCamera(isCamero)// 是否显示拍照按钮
                    .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                    .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎 需要依赖图片加载库 不可内面自带可自定义
                    .isOpenStyleNumComplete(true)
                    .isOpenStyleCheckNumMode(true)
                    .isSingleDirectReturn(!isCanCorp)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置竖屏显示
                    .setPictureStyle(pictureStyleUtil.getStyle(uiColor))// 动态自定义相册主题
                    .setPictureCropStyle(pictureStyleUtil.getCropStyle(uiColor))
                    .previewImage(true)// 是否可预览图片 true or false
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .enableCrop(isCanCorp)// 是否裁剪
                    .withAspectRatio(width, height)// 裁剪比例 如16:9 / 4:3 / 1:1可自定义
                    .compress(true)// 是否压缩 true or false
                    .imageSpanCount(4)// 每行显示个数 int
                    .minimumCompressSize(500)// 小于500kb的图片不压缩
                    .compressSavePath(getPath())
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .isDragFrame(true)// 是否可拖动裁剪框(固定)
                    .forResult(188);
        }
    }

    @Override
    public void permissionFail(int requestCode) {
        // The dialog cannot be cancelled by the user. Confirm asks again for write-storage and
        // camera permissions with the same request code, and cancel finishes the activity.
        final DialogWarning dialogWarning = new DialogWarning(this, new IWarningDialog() {
            @Override
            public void onConfirmListener() {
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, requestCode);
            }

            @Override
            public void onCancelListener() {
                finish();
            }
        });
        dialogWarning.setCancelable(false);
        dialogWarning.show(getString(R.string.tip));
    }

    @Override
    public void permissonNecessity(int requestCode) {
        // The base handling runs first, then the settings dialog is shown.
        super.permissonNecessity(requestCode);
        showSettingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker is backed out of, the activity finishes without calling setResult, so the
        // caller gets Android's default RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // This relies on at least one item, which single mode provides; an empty list
                    // would throw IndexOutOfBoundsException here.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);

                    Intent intent = new Intent();
                    // For a cropped image, a GIF keeps its source path. Otherwise the compressed
                    // path is preferred over the cut path. For an uncropped image, the compressed
                    // path is preferred over the original path.
                    if (media.isCut()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // On Android Q and later, the GIF check uses getAndroidQToPath.
                            // getPath is parsed as a Uri and resolved to a file path through
                            // PictureFileUtils.
                            if (media.getPath() != null && media.getAndroidQToPath() != null && media.getAndroidQToPath().endsWith(".gif")) {
                                intent.putExtra(COMPRESS_PATH, PictureFileUtils.getPath(getApplicationContext(), Uri.parse(media.getPath())));
                            } else {
                                if (media.isCompressed()) {
                                    intent.putExtra(COMPRESS_PATH, media.getCompressPath());
                                } else {
                                    intent.putExtra(COMPRESS_PATH, media.getCutPath());
                                }
                            }
                        } else {
                            // Below Q, getPath is already usable, so a GIF returns it unchanged.
                            if (media.getPath() != null && media.getPath().endsWith(".gif")) {
                                intent.putExtra(COMPRESS_PATH, media.getPath());
                            } else {
                                if (media.isCompressed()) {
                                    intent.putExtra(COMPRESS_PATH, media.getCompressPath());
                                } else {
                                    intent.putExtra(COMPRESS_PATH, media.getCutPath());
                                }
                            }
                        }
                    } else {
                        if (media.isCompressed()) {
                            intent.putExtra(COMPRESS_PATH, media.getCompressPath());
                        } else {
                            intent.putExtra(COMPRESS_PATH, media.getPath());
                        }
                    }
                    // ORIGINAL_PATH follows the same version split: the Q-copied path on Q and
                    // later, the plain path before.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.putExtra(ORIGINAL_PATH, media.getAndroidQToPath());
                    } else {
                        intent.putExtra(ORIGINAL_PATH, media.getPath());
                    }
                    LogUtils.e(media.getCompressPath() + " == " + media.getPath() + "   " + media.getCutPath());
                    // setResult must run before finish so the intent reaches the caller.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
                // A RESULT_OK with any other request code is ignored, and the activity stays open.
                default:
            }
        } else {
            finish();
        }
    }

    /**
     * Returns the app image directory used as the compression target. The .nomedia marker is
     * written only when mkdirs returns false, which happens when the directory already exists or
     * cannot be created. In both cases the same path is returned.
     */
    private String getPath() {
        AppPath appPath = new AppPath(this);
        String path = appPath.getAppImgDirPath(false);
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        } else {
            createNomedia(path);
            return path;
        }
    }

    /**
     * Creates an empty .nomedia file only if none exists. An IOException is printed and swallowed,
     * so the caller still uses the path.
     */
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

}
