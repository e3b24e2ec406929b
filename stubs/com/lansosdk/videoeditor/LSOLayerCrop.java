package com.lansosdk.videoeditor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.OnCreateListener;
import com.lansosdk.box.OnResumeListener;

/**
 * Stand-in for the engine's crop preview view, which can't be had here: it previews one video layer,
 * in the layer's frame shape, while the user picks a crop, and sets the crop on that layer (LSOLayer.setCropRectPercent,
 * setCropRectToOriginal). The preview draws no pixels. Callbacks run on the main looper.
 */
public class LSOLayerCrop extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LSOLayer layer;
    private long currentTimeUs;

    public LSOLayerCrop(Context context) {
        super(context);
    }

    public LSOLayerCrop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The preview takes the layer's frame shape, as large as fits the space it is given, so that a
     * point of the view maps onto the same point of the frame.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (layer == null || layer.getOriginalWidth() <= 0 || layer.getOriginalHeight() <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if ((long) width * layer.getOriginalHeight() > (long) height * layer.getOriginalWidth()) {
            width = height * layer.getOriginalWidth() / layer.getOriginalHeight();
        } else {
            height = width * layer.getOriginalHeight() / layer.getOriginalWidth();
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void onCreateAsync(LSOLayer layer, final OnCreateListener listener) {
        this.layer = layer;
        requestLayout();
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCreate();
                }
            });
        }
    }

    public void onResumeAsync(final OnResumeListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResume();
                }
            });
        }
    }

    /**
     * The crop as fractions of the layer's frame: x, y, width and height.
     */
    public void setCropRectPercent(float x, float y, float width, float height) {
        if (layer != null) {
            layer.setCropRectPercent(x, y, width, height);
        }
    }

    public void setCropRectToOriginal() {
        if (layer != null) {
            layer.setCropRectToOriginal();
        }
    }

    /**
     * The previewed time within the layer.
     */
    public void seekToTimeUs(long timeUs) {
        currentTimeUs = timeUs;
    }

    public void start() {
    }

    public void onDestroy() {
        layer = null;
    }
}
