/*
 * Shows a crop editor over a preview of one layer and applies the chosen rectangle to that preview
 * as fractions of its size. setLsoLayer must be called first: it sets the seek bar range in
 * seconds, creates the LSOLayerCrop preview asynchronously, and then sizes the CropView overlay to
 * match the preview. Dragging the overlay border resets the preview to the uncropped frame when
 * the drag starts and applies the new rectangle through cropVideo when it ends. The nine ratio
 * buttons switch the overlay's mode and then re-apply the crop. Confirm keeps the crop and close
 * restores the original; both dismiss, which destroys the preview.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.view.CropView;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.OnCreateListener;
import com.lansosdk.box.OnResumeListener;
import com.lansosdk.videoeditor.LSOLayerCrop;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class CropPopupWindow extends BasePopupWindow {

    /**
     * Overlay the user drags; its border is read back as ratios of its own size, which setBitmap
     * makes equal to the preview's size.
     */
    CropView cropView;
    IndicatorSeekBar indicatorSeekBar;
    /**
     * Preview player for the layer; created in setLsoLayer, resumed in setBottomPopup and
     * destroyed in dismiss.
     */
    LSOLayerCrop lsoLayerCrop;
    ImageView crop_confirm, crop_close;
    /**
     * Layer passed to setLsoLayer; the seek bar range and the preview are both built from it
     * there.
     */
    LSOLayer lsoLayer;
    /**
     * The nine ratio options; each row has an icon in the next group and a label in the group
     * after it, and clearAllCheckStatus and the click handlers in initView change them together.
     */
    LinearLayout crop_freedom, crop_9and16, crop_16and9, crop_1and1, crop_4and3, crop_2and1, crop_235and1, crop_3and4, crop_185and1;
    ImageView crop_freedom_img, crop_9and16_img, crop_16and9_img, crop_1and1_img, crop_4and3_img, crop_2and1_img, crop_235and1_img, crop_3and4_img, crop_185and1_img;
    TextView crop_freedom_text, crop_9and16_text, crop_16and9_text, crop_1and1_text, crop_4and3_text, crop_2and1_text, crop_235and1_text, crop_3and4_text, crop_185and1_text;

    public CropPopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);

        cropView = contentView.findViewById(R.id.crop_view);
        lsoLayerCrop = contentView.findViewById(R.id.lso_layer_crop);
        indicatorSeekBar = contentView.findViewById(R.id.crop_video_seek_bar);
        // Binds the nine ratio rows and their icons and labels and attaches their click handlers.
        initView(contentView);
        
        crop_confirm = contentView.findViewById(R.id.crop_iv_confirm);
        crop_close = contentView.findViewById(R.id.crop_iv_close);

        // Confirm applies the border as it is now, then dismisses, which also destroys the
        // preview, and finally hides the overlay.
        crop_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropVideo();
                dismiss();
                cropView.setVisibility(View.GONE);
            }
        });

        // Close discards any crop applied while dragging or switching ratios by restoring the
        // original rectangle before dismissing.
        crop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lsoLayerCrop.setCropRectToOriginal();
                dismiss();
                cropView.setVisibility(View.GONE);
            }
        });

        indicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // The bar's maximum is set in seconds in setLsoLayer, so progress is converted to
                // microseconds: 2.5 becomes 2,500,000 µs.
                lsoLayerCrop.seekToTimeUs((long) (seekParams.progressFloat * 1000*1000));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        // The crop is not updated while the border moves: the preview returns to the full frame on
        // start and gets the new rectangle only when the drag ends.
        cropView.addOnCropListener(new CropView.OnCropListener() {
            @Override
            public void onCropStart() {
                lsoLayerCrop.setCropRectToOriginal();
            }

            @Override
            public void onCropEnd() {
                cropVideo();
            }
        });
    }

    /**
     * Reads the overlay border as start X, start Y, width and height ratios and passes them to
     * setCropRectPercent. If any of the four comes back as -1, nothing is applied and the preview
     * keeps its previous crop. Called when a drag ends, on confirm, and 100 ms after each ratio
     * button.
     */
    private void cropVideo() {
        float startX, startY, width, height;
        startX = cropView.getCropBorderStartXRatio();
        startY = cropView.getCropBorderStartYRatio();
        width = cropView.getCropBorderWidthRatio();
        height = cropView.getCropBorderHeightRatio();
        Log.e("BridaTix", "onCropEnd:     x   " + startX + "  y:" + startY + " width " + width + " height: " + height);
        if (startX != -1
                && startY != -1
                && width != -1
                && height != -1) {
            lsoLayerCrop.setCropRectPercent(startX, startY, width, height);
        }
    }


    /**
     * Precondition for the rest of the popup: the seek bar and preview are unusable until this
     * runs. Duration is converted from µs to seconds for the bar, e.g. 12,500,000 µs gives a
     * maximum of 12.5.
     */
    public void setLsoLayer(LSOLayer lsoLayer) {
        this.lsoLayer = lsoLayer;
        indicatorSeekBar.setMax(lsoLayer.getThumbnailDurationUs()*1.0f/1000/1000);
        lsoLayerCrop.onCreateAsync(lsoLayer, new OnCreateListener() {
            @Override
            public void onCreate() {
                // The overlay size is taken inside post, so the preview's width and height are
                // read on the UI thread once the work already queued on that view has run, not
                // inside the create callback.
                lsoLayerCrop.post(new Runnable() {
                    @Override
                    public void run() {
                        setBitmap(lsoLayerCrop.getWidth(), lsoLayerCrop.getHeight());
                    }
                });
                // Playback starts right after the sizing is queued, so the video can run briefly
                // before the overlay has its final size.
                lsoLayerCrop.start();
            }
        });
    }

    /**
     * Each of the nine handlers below repeats the same steps for its own row: clear every
     * highlight, mark its icon and label, set its CropView mode, then call cropVideo 100 ms later.
     */
    private void initView(View contentView) {
        crop_freedom = contentView.findViewById(R.id.crop_ll_btn_freedom);
        crop_9and16 = contentView.findViewById(R.id.crop_ll_btn_9_16);
        crop_16and9 = contentView.findViewById(R.id.crop_ll_btn_16_9);
        crop_1and1 = contentView.findViewById(R.id.crop_ll_btn_1_1);
        crop_4and3 = contentView.findViewById(R.id.crop_ll_btn_4_3);
        crop_2and1 = contentView.findViewById(R.id.crop_ll_btn_2_1);
        crop_235and1 = contentView.findViewById(R.id.crop_ll_btn_235_1);
        crop_3and4 = contentView.findViewById(R.id.crop_ll_btn_3_4);
        crop_185and1 = contentView.findViewById(R.id.crop_ll_btn_185_1);

        crop_freedom_img = contentView.findViewById(R.id.crop_img_freedom);
        crop_9and16_img = contentView.findViewById(R.id.crop_img_9_16);
        crop_16and9_img = contentView.findViewById(R.id.crop_img_16_9);
        crop_1and1_img = contentView.findViewById(R.id.crop_img_1_1);
        crop_4and3_img = contentView.findViewById(R.id.crop_img_4_3);
        crop_2and1_img = contentView.findViewById(R.id.crop_img_2_1);
        crop_235and1_img = contentView.findViewById(R.id.crop_img_235_1);
        crop_3and4_img = contentView.findViewById(R.id.crop_img_3_4);
        crop_185and1_img = contentView.findViewById(R.id.crop_img_185_1);

        crop_freedom_text = contentView.findViewById(R.id.crop_tv_freedom);
        crop_9and16_text = contentView.findViewById(R.id.crop_tv_9_16);
        crop_16and9_text = contentView.findViewById(R.id.crop_tv_16_9);
        crop_1and1_text = contentView.findViewById(R.id.crop_tv_1_1);
        crop_4and3_text = contentView.findViewById(R.id.crop_tv_4_3);
        crop_2and1_text = contentView.findViewById(R.id.crop_tv_2_1);
        crop_235and1_text = contentView.findViewById(R.id.crop_tv_235_1);
        crop_3and4_text = contentView.findViewById(R.id.crop_tv_3_4);
        crop_185and1_text = contentView.findViewById(R.id.crop_tv_185_1);

        crop_freedom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every row first leaves only the clicked option highlighted once its own
                // icon and label are set.
                clearAllCheckStatus();
                crop_freedom_img.setImageResource(R.drawable.icon_crop_ratio_free_check);
                crop_freedom_text.setTextColor(CropPopupWindow.this.activity.getResources().getColor(R.color.red));
                cropView.setCropMode(CropView.CropModeEnum.FREE);
                // cropVideo runs on the overlay's queue 100 ms after the mode change instead of
                // straight away, so it reads the border as it stands after that delay.
                cropView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cropVideo();
                    }
                }, 100);
            }
        });
        crop_9and16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllCheckStatus();
                crop_9and16_img.setImageResource(R.drawable.icon_crop_ratio_916_check);
                crop_9and16_text.setTextColor(CropPopupWindow.this.activity.getResources().getColor(R.color.red));
                cropView.setCropMode(CropView.CropModeEnum.RATIO_9_16);
                cropView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cropVideo();
                    }
                }, 100);
            }
        });
        crop_16and9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllCheckStatus();
                crop_16and9_img.setImageResource(R.drawable.icon_crop_ratio_169_check);
                crop_16and9_text.setTextColor(CropPopupWindow.this.activity.getResources().getColor(R.color.red));
                cropView.setCropMode(CropView.CropModeEnum.RATIO_16_9);
                cropView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cropVideo();
                    }
                }, 100);
            }
        });
        crop_1and1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllCheckStatus();
                crop_1and1_img.setImageResource(R.drawable.icon_crop_ratio_11_check);
                crop_1and1_text.setTextColor(CropPopupWindow.this.activity.getResources().getColor(R.color.red));
                cropView.setCropMode(CropView.CropModeEnum.RATIO_1_1);
                cropView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cropVideo();
                    }
                }, 100);
            }
        });
        crop_4and3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllCheckStatus();
                crop_4and3_img.setImageResource(R.drawable.icon_crop_ratio_43_check);
                crop_4and3_text.setTextColor(CropPopupWindow.this.activity.getResources().getColor(R.color.red));
                cropView.setCropMode(CropView.CropModeEnum.RATIO_4_3);
                cropView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cropVideo();
                    }
                }, 100);
            }
        });
        crop_2and1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllCheckStatus();
                crop_2and1_img.setImageResource(R.drawable.icon_crop_ratio_21_check);
                crop_2and1_text.setTextColor(CropPopupWindow.this.activity.getResources().getColor(R.color.red));
                cropView.setCropMode(CropView.CropModeEnum.RATIO_2_1);
                cropView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cropVideo();
                    }
                }, 100);
            }
        });
        crop_235and1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllCheckStatus();
                crop_235and1_img.setImageResource(R.drawable.icon_crop_ratio_2351_check);
                crop_235and1_text.setTextColor(CropPopupWindow.this.activity.getResources().getColor(R.color.red));
                cropView.setCropMode(CropView.CropModeEnum.RATIO_235_1);
                cropView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cropVideo();
                    }
                }, 100);
            }
        });
        crop_3and4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllCheckStatus();
                crop_3and4_img.setImageResource(R.drawable.icon_crop_ratio_34_check);
                crop_3and4_text.setTextColor(CropPopupWindow.this.activity.getResources().getColor(R.color.red));
                cropView.setCropMode(CropView.CropModeEnum.RATIO_3_4);
                cropView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cropVideo();
                    }
                }, 100);
            }
        });
        crop_185and1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllCheckStatus();
                crop_185and1_img.setImageResource(R.drawable.icon_crop_ratio_1851_check);
                crop_185and1_text.setTextColor(CropPopupWindow.this.activity.getResources().getColor(R.color.red));
                cropView.setCropMode(CropView.CropModeEnum.RATIO_185_1);
                cropView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cropVideo();
                    }
                }, 100);
            }
        });

    }

    /**
     * Returns all nine icons to their unchecked images and all nine labels to white; the click
     * handlers depend on this before marking their own row.
     */
    private void clearAllCheckStatus() {
        crop_freedom_img.setImageResource(R.drawable.icon_crop_ratio_free);
        crop_9and16_img.setImageResource(R.drawable.icon_crop_ratio_916);
        crop_16and9_img.setImageResource(R.drawable.icon_crop_ratio_169);
        crop_1and1_img.setImageResource(R.drawable.icon_crop_ratio_11);
        crop_4and3_img.setImageResource(R.drawable.icon_crop_ratio_43);
        crop_2and1_img.setImageResource(R.drawable.icon_crop_ratio_21);
        crop_235and1_img.setImageResource(R.drawable.icon_crop_ratio_2351);
        crop_3and4_img.setImageResource(R.drawable.icon_crop_ratio_34);
        crop_185and1_img.setImageResource(R.drawable.icon_crop_ratio_1851);

        crop_freedom_text.setTextColor(Color.WHITE);
        crop_9and16_text.setTextColor(Color.WHITE);
        crop_16and9_text.setTextColor(Color.WHITE);
        crop_1and1_text.setTextColor(Color.WHITE);
        crop_4and3_text.setTextColor(Color.WHITE);
        crop_2and1_text.setTextColor(Color.WHITE);
        crop_235and1_text.setTextColor(Color.WHITE);
        crop_3and4_text.setTextColor(Color.WHITE);
        crop_185and1_text.setTextColor(Color.WHITE);
    }

    /**
     * Gives the overlay the preview's exact pixel size, centred in its parent, so the ratios
     * cropVideo reads line up with the preview's frame. Each call also sets the mode back to FREE,
     * but it does not change the button highlights.
     */
    private void setBitmap(int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        cropView.setLayoutParams(params);
        cropView.setCropMode(CropView.CropModeEnum.FREE);
        // A fully transparent bitmap of the same size gives the overlay content of the right
        // dimensions without covering the video underneath.
        cropView.setImageBitmap(getAlphaBitmap(width, height));
    }

    /**
     * The preview is destroyed on every dismissal, whether it comes from confirm, from close or
     * from the base class.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        lsoLayerCrop.onDestroy();
    }

    /**
     * Shows the popup through the base class and then resumes the preview asynchronously; the
     * resume callback does nothing.
     */
    @Override
    public void setBottomPopup(View render_view) {
        super.setBottomPopup(render_view);
        lsoLayerCrop.onResumeAsync(new OnResumeListener() {
            @Override
            public void onResume() {

            }
        });
    }

    /**
     * ARGB_8888 with every pixel erased to 0 gives zero alpha, so the bitmap is completely
     * transparent.
     */
    private Bitmap getAlphaBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0);
        return bitmap;
    }

}
