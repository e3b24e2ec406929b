package com.lansosdk.videoeditor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOAudioLayer;
import com.lansosdk.box.LSOEditPlayerRunner;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSORatioType;
import com.lansosdk.box.OnAddAssetProgressListener;
import com.lansosdk.box.OnBridaTixSDKBeforeRenderFrameListener;
import com.lansosdk.box.OnBridaTixSDKDurationChangedListener;
import com.lansosdk.box.OnBridaTixSDKErrorListener;
import com.lansosdk.box.OnBridaTixSDKExportCompletedListener;
import com.lansosdk.box.OnBridaTixSDKExportProgressListener;
import com.lansosdk.box.OnBridaTixSDKLayerTouchEventListener;
import com.lansosdk.box.OnBridaTixSDKPlayCompletedListener;
import com.lansosdk.box.OnBridaTixSDKPlayProgressListener;
import com.lansosdk.box.OnBridaTixSDKUserSelectedLayerListener;
import com.lansosdk.box.OnCreateListener;
import com.lansosdk.box.OnResumeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's edit player view, which can't be had here: a View that plays a
 * composition of layers (concat clips one after another, overlays, a background, audio) and
 * exports it. The composition runs in LSOEditPlayerRunner with the real box layers; no pixels are
 * drawn, and export writes the main video layer's file as the output. Callbacks (onCreateAsync's,
 * onResumeAsync's and the listeners) run on the main looper; the player is ready once the view has a
 * size, as its surface exists only then.
 */
public class LSOEditPlayer extends FrameLayout {
    private final LSOEditPlayerRunner runner = new LSOEditPlayerRunner();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> waitingForSize = new ArrayList<Runnable>();
    private LSOLayer touchedLayer;
    private float lastTouchX;
    private float lastTouchY;

    public LSOEditPlayer(Context context) {
        super(context);
    }

    public LSOEditPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the composition at the first asset's size; the assets become the concat layers on
     * prepareConcatAssets. The listener is called once the player is ready.
     */
    public void onCreateAsync(List<LSOAsset> assets, final OnCreateListener listener) {
        runner.setAssets(assets);
        postCreated(listener);
    }

    /**
     * Changes the composition's aspect ratio; the listener is called once the player is ready.
     */
    public void onCreateAsync(LSORatioType ratio, final OnCreateListener listener) {
        runner.setRatio(ratio);
        postCreated(listener);
    }

    private void postCreated(final OnCreateListener listener) {
        if (listener != null) {
            Runnable created = new Runnable() {
                @Override
                public void run() {
                    listener.onCreate();
                }
            };
            if (getWidth() > 0 && getHeight() > 0) {
                handler.post(created);
            } else {
                waitingForSize.add(created);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Runnable created : waitingForSize) {
                handler.post(created);
            }
            waitingForSize.clear();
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

    public void onPause() {
        runner.pause();
    }

    public void onDestroy() {
        runner.cancel();
    }

    /**
     * Stops playback and export and releases the layers.
     */
    public void cancel() {
        runner.cancel();
    }

    public void prepareConcatAssets(OnAddAssetProgressListener listener) {
        runner.prepareConcatAssets(listener);
    }

    public void insertConcatAssetWithTime(List<LSOAsset> assets, long timeUs, OnAddAssetProgressListener listener) {
        runner.insertConcatAssetsAtTime(assets, timeUs, listener);
    }

    public void replaceConcatLayerAsync(LSOAsset asset, LSOLayer layer, OnAddAssetProgressListener listener) {
        runner.replaceConcatLayer(asset, layer, listener);
    }

    public void addAssetAsync(LSOAsset asset, long startTimeUs, OnAddAssetProgressListener listener) {
        runner.addAsset(asset, startTimeUs, listener);
    }

    public LSOLayer addBitmapLayer(Bitmap bitmap, long startTimeUs) {
        return runner.addBitmapLayer(bitmap, startTimeUs);
    }

    public LSOAudioLayer addAudioLayer(String path, long startTimeUs) {
        return runner.addAudioLayer(path, startTimeUs);
    }

    public LSOLayer setBackGroundBitmapPath(String path) {
        return runner.setBackgroundBitmapPath(path);
    }

    public void removeLayerAsync(LSOLayer layer) {
        runner.removeLayer(layer);
    }

    public void removeAudioLayerAsync(LSOAudioLayer layer) {
        runner.removeAudioLayer(layer);
    }

    public int getCompWidth() {
        return runner.getCompWidth();
    }

    public int getCompHeight() {
        return runner.getCompHeight();
    }

    public long getDurationUs() {
        return runner.getDurationUs();
    }

    public long getCurrentTimeUs() {
        return runner.getCurrentTimeUs();
    }

    public boolean isPlaying() {
        return runner.isPlaying();
    }

    public boolean isRunning() {
        return runner.isRunning();
    }

    /**
     * Starts the preview; with pauseWhenOver playback stops at the end, else it starts again.
     */
    public void startPreview(boolean pauseWhenOver) {
        runner.startPreview(pauseWhenOver);
    }

    public void start() {
        runner.start();
    }

    public void pause() {
        runner.pause();
    }

    public void seekToTimeUs(long timeUs) {
        runner.seekTo(timeUs);
    }

    public void startExport() {
        runner.startExport(LSOExportType.TYPE_ORIGINAL);
    }

    public void startExport(LSOExportType type) {
        runner.startExport(type);
    }

    public void setOnUserSelectedLayerListener(OnBridaTixSDKUserSelectedLayerListener listener) {
        runner.setOnUserSelectedLayerListener(listener);
    }

    public void setOnLayerTouchEventListener(OnBridaTixSDKLayerTouchEventListener listener) {
        runner.setOnLayerTouchEventListener(listener);
    }

    public void setOnDurationChangedListener(OnBridaTixSDKDurationChangedListener listener) {
        runner.setOnCompDurationChangedListener(listener);
    }

    public void setOnBeforeRenderFrameListener(OnBridaTixSDKBeforeRenderFrameListener listener) {
        runner.setOnBridaTixBeforeRenderFrameListener(listener);
    }

    public void setOnErrorListener(OnBridaTixSDKErrorListener listener) {
        runner.setOnErrorListener(listener);
    }

    public void setOnBridaTixSDKPlayProgressListener(OnBridaTixSDKPlayProgressListener listener) {
        runner.setOnPlayProgressListener(listener);
    }

    public void setOnPlayCompletedListener(OnBridaTixSDKPlayCompletedListener listener) {
        runner.setOnPlayCompletedListener(listener);
    }

    public void setOnExportProgressListener(OnBridaTixSDKExportProgressListener listener) {
        runner.setOnExportProgressListener(listener);
    }

    public void setOnExportCompletedListener(OnBridaTixSDKExportCompletedListener listener) {
        runner.setOnExportCompletedListener(listener);
    }

    /**
     * A tap selects the top layer under it (or cancels the selection) and a drag moves it; view
     * coordinates are scaled to the composition's.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float scaleX = getWidth() > 0 ? (float) runner.getCompWidth() / getWidth() : 1f;
        float scaleY = getHeight() > 0 ? (float) runner.getCompHeight() / getHeight() : 1f;
        float x = event.getX() * scaleX;
        float y = event.getY() * scaleY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedLayer = runner.findLayerAt(x, y);
                runner.touchDown(touchedLayer);
                break;
            case MotionEvent.ACTION_MOVE:
                runner.touchMove(touchedLayer, x - lastTouchX, y - lastTouchY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                runner.touchUp(touchedLayer);
                touchedLayer = null;
                break;
            default:
                break;
        }
        lastTouchX = x;
        lastTouchY = y;
        return true;
    }
}
