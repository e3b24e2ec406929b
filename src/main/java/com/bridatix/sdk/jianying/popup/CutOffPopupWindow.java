/*
 * Lets the user trim the current layer by dragging the start and end borders over a strip of
 * thumbnails, then reports the chosen range in microseconds to a listener on confirm. The
 * constructor waits for the strip to be laid out and then sends message 103 to the base handler.
 * afterCompletionExecute handles that message: it fetches the current layer from
 * VideoOperateActivity, fills the strip with thumbnails and sets the end to the layer's full
 * duration. Showing the popup pauses the activity's playback, and dismissing it clears pending
 * messages and the layer.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.jianying.VideoOperateActivity;
import com.bridatix.sdk.util.TimeUtil;
import com.bridatix.sdk.view.ThumbnailView;
import com.lansosdk.box.LSOLayer;

import java.util.List;

public class CutOffPopupWindow extends BasePopupWindow {

    LSOLayer currentLayer;
    ImageView cutoff_confirm, cutoff_close;
    TextView starTime, endTime, totalTime;
    ThumbnailView thumbnailView;
    LinearLayout thumbnailLayout;
    /**
     * Width of the thumbnail strip, recorded once the strip has been laid out.
     */
    int layoutWidth;
    /**
     * endUs starts as the layer's full duration once loaded, and border scrolls update it.
     */
    long startUs = 0;
    long endUs;
    private onCutOffLayerListener onCutOffLayerListener;
    /**
     * A single message with what = 103, obtained from the base class's handler and sent once when
     * the strip width is known.
     */
    Message message;

    public void setOnCutOffLayerListener(onCutOffLayerListener onCutOffLayerListener) {
        this.onCutOffLayerListener = onCutOffLayerListener;
    }

    public CutOffPopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height, activity);

        cutoff_confirm = contentView.findViewById(R.id.cutoff_iv_confirm);
        cutoff_close = contentView.findViewById(R.id.cutoff_iv_close);
        starTime = contentView.findViewById(R.id.cut_off_start_time);
        totalTime = contentView.findViewById(R.id.cut_off_total_time);
        endTime = contentView.findViewById(R.id.cut_off_end_time);
        thumbnailView = contentView.findViewById(R.id.cut_off_thumbnail_view);
        thumbnailLayout = contentView.findViewById(R.id.cut_off_thumbnail_layout);
        message = handler.obtainMessage();
        message.what = 103;

        // The strip's width is read inside post, so it is taken on the UI thread after the queued
        // layout work; message 103 is sent from there, so the thumbnails are added only after
        // that.
        if (layoutWidth == 0) {
            thumbnailLayout.post(new Runnable() {
                @Override
                public void run() {
                    layoutWidth = thumbnailLayout.getWidth();
                    handler.sendMessage(message);
                }
            });
        } else {
            handler.sendMessage(message);
        }

        thumbnailView.setOnScrollBorderListener(new ThumbnailView.OnScrollBorderListener() {
            @Override
            public void OnScrollBorder(float start, float end) {
                if (currentLayer != null) {
                    long totalDuration = currentLayer.getDisplayDurationUs();
                    // Border pixels map linearly onto the layer's display duration: with a 1080 px
                    // view, a start of 270 px and 10,000,000 µs, startUs is 2,500,000.
                    startUs = (long) (start / thumbnailView.getWidth() * totalDuration);
                    endUs = (long) (end / thumbnailView.getWidth() * totalDuration);

                    starTime.setText(TimeUtil.generateTime(startUs));
                    endTime.setText(TimeUtil.generateTime(endUs));
                    totalTime.setText(TimeUtil.generateTime(endUs-startUs));
                }
            }

            @Override
            public void onScrollStateChange() {

            }
        });

        cutoff_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before confirm is tapped; if it is null, this call
                // throws.
                onCutOffLayerListener.success(startUs,endUs);
                dismiss();
            }
        });

        cutoff_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void afterCompletionExecute(Message msg) {
        super.afterCompletionExecute(msg);
        if (msg.what == 103) {
            addThumbnail();
            starTime.setText(TimeUtil.generateTime(0L));
            if (currentLayer != null) {
                endUs = currentLayer.getDisplayDurationUs();
                endTime.setText(TimeUtil.generateTime(endUs));
                totalTime.setText(TimeUtil.generateTime(endUs));
            }
        }
    }

    /**
     * Each thumbnail gets an equal, truncated share of the strip width, e.g. 1050 px / 15 = 70 px;
     * any remainder from the division stays empty.
     */
    private void addThumbnail() {
        currentLayer = VideoOperateActivity.getCompositionManager().getCurrentLayer();
        if (currentLayer != null) {
            List<Bitmap> bitmaps = currentLayer.getThumbnailListWithCount(15);
            if (bitmaps != null && bitmaps.size() > 0) {
                int width = thumbnailLayout.getWidth() / bitmaps.size();
                for (int i = 0; i < bitmaps.size(); i++) {
                    ImageView imageView = new ImageView(activity);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setBackgroundColor(Color.parseColor("#666666"));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageBitmap(bitmaps.get(i));
                    thumbnailLayout.addView(imageView);
                }
            }
        }
    }

    /**
     * Removing all callbacks and messages and then nulling the handler drops a pending message
     * 103, so a popup dismissed early never adds thumbnails.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (currentLayer != null) {
            currentLayer = null;
        }
    }

    /**
     * The cast requires the hosting activity to be a VideoOperateActivity; with any other activity
     * it throws ClassCastException.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        ((VideoOperateActivity) activity).pause();
    }

    /**
     * Receives the trimmed range in microseconds; startUs stays 0 and endUs stays the full
     * duration if no border was moved.
     */
    public interface onCutOffLayerListener {
        public void success(long startUs,long endUs);
    }
}
