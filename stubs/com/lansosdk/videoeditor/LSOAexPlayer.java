package com.lansosdk.videoeditor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lansosdk.aex.LSOAexImage;
import com.lansosdk.aex.LSOAexText;
import com.lansosdk.box.FileUtil2;
import com.lansosdk.box.LSOAexModule;
import com.lansosdk.box.MiscUtils;
import com.lansosdk.box.OnBridaTixSDKCompressListener;
import com.lansosdk.box.OnBridaTixSDKErrorListener;
import com.lansosdk.box.OnBridaTixSDKExportCompletedListener;
import com.lansosdk.box.OnBridaTixSDKExportProgressListener;
import com.lansosdk.box.OnAexImageSelectedListener;
import com.lansosdk.box.OnAexTextSelectedListener;
import com.lansosdk.box.OnBridaTixSDKPlayCompletedListener;
import com.lansosdk.box.OnBridaTixSDKPlayProgressListener;
import com.lansosdk.box.OnBridaTixSDKTimeChangedListener;
import com.lansosdk.box.OnCreateListener;
import com.lansosdk.box.OnLSOAexImageChangedListener;
import com.lansosdk.box.OnResumeListener;

import java.util.List;

/**
 * Stand-in for the engine's template player view, which can't be had here: a View that plays a
 * template (an LSOAexModule) with the media put in its image slots, and exports it. It draws no
 * pixels: playback runs on a clock over the template's duration, telling the time and the image slot
 * showing at it; preparing the media reports each slot; export reports its progress and writes the
 * first filled slot's media as the output. Callbacks run on the main looper.
 */
public class LSOAexPlayer extends FrameLayout {
    /** The playback clock ticks at 25 frames a second. */
    private static final long FRAME_MS = 40;
    /** Export reports its progress in ten steps. */
    private static final int EXPORT_STEPS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LSOAexModule module;
    private long currentTimeUs;
    private long lastTickMs;
    private boolean playing;
    private int imageIndex = -1;

    private OnBridaTixSDKErrorListener errorListener;
    private OnBridaTixSDKCompressListener compressListener;
    private OnLSOAexImageChangedListener imageChangedListener;
    private OnBridaTixSDKTimeChangedListener timeChangedListener;
    private OnBridaTixSDKPlayCompletedListener playCompletedListener;
    private OnBridaTixSDKExportProgressListener exportProgressListener;
    private OnBridaTixSDKExportCompletedListener exportCompletedListener;
    private OnBridaTixSDKPlayProgressListener playProgressListener;
    private OnAexImageSelectedListener imageSelectedListener;
    private OnAexTextSelectedListener textSelectedListener;

    private final Runnable tick = this::onTick;
    private boolean running;

    public LSOAexPlayer(Context context) {
        super(context);
    }

    public LSOAexPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The player is running once a template is added, until it is destroyed. */
    public boolean isRunning() {
        return running;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** A layout is valid once the template is known and has a duration. */
    public boolean isLayoutValid() {
        return module != null && getDurationUs() > 0;
    }

    public void onResumeAsync(OnResumeListener listener) {
        if (module != null) {
            handler.post(listener::onResume);
        }
    }

    public void onPause() {
        pause();
    }

    public void onDestroy() {
        pause();
        handler.removeCallbacksAndMessages(null);
        running = false;
    }

    public void setOnBridaTixSDKPlayProgressListener(OnBridaTixSDKPlayProgressListener listener) {
        playProgressListener = listener;
    }

    public void setOnAexImageSelectedListener(OnAexImageSelectedListener listener) {
        imageSelectedListener = listener;
    }

    public void setOnAexTextSelectedListener(OnAexTextSelectedListener listener) {
        textSelectedListener = listener;
    }

    /**
     * A touch selects the image slot showing at the current time (or drops the selection).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && imageSelectedListener != null && module != null) {
            for (LSOAexImage image : module.getAexImageList()) {
                if (currentTimeUs >= image.startTimeUs && currentTimeUs < image.startTimeUs + image.durationUs) {
                    imageSelectedListener.onSelected(image);
                    return true;
                }
            }
            imageSelectedListener.onCancel();
        }
        return true;
    }

    /**
     * Pauses at the start of the template (the text layers show all along).
     */
    public void seekToAexText(LSOAexText text) {
        pause();
        seekToTimeUs(0);
    }

    public void onCreateAsync(LSOAexModule module, OnCreateListener listener) {
        this.module = module;
        handler.post(listener::onCreate);
    }

    public void addAeModule(LSOAexModule module) {
        this.module = module;
        running = true;
    }

    public long getDurationUs() {
        return module == null ? 0 : module.getDurationUs();
    }

    public void setOnBridaTixSDKErrorListener(OnBridaTixSDKErrorListener listener) {
        errorListener = listener;
    }

    public void setOnBridaTixSDKCompressListener(OnBridaTixSDKCompressListener listener) {
        compressListener = listener;
    }

    public void setOnAexImageChangedListener(OnLSOAexImageChangedListener listener) {
        imageChangedListener = listener;
    }

    public void setOnBridaTixSDKTimeChangedListener(OnBridaTixSDKTimeChangedListener listener) {
        timeChangedListener = listener;
    }

    public void setOnBridaTixSDKPlayCompletedListener(OnBridaTixSDKPlayCompletedListener listener) {
        playCompletedListener = listener;
    }

    public void setOnBridaTixSDKExportProgressListener(OnBridaTixSDKExportProgressListener listener) {
        exportProgressListener = listener;
    }

    public void setOnBridaTixSDKExportCompletedListener(OnBridaTixSDKExportCompletedListener listener) {
        exportCompletedListener = listener;
    }

    /**
     * Prepares the media of each image slot (reported one by one, counted from 1), then plays from
     * the start.
     */
    public void startPreview() {
        List<LSOAexImage> images = module.getAexImageList();
        for (int i = 1; i <= images.size(); i++) {
            final int index = i;
            handler.post(() -> {
                if (compressListener != null) {
                    compressListener.onCompressProgress(100 * index / images.size(), index, images.size());
                }
            });
        }
        handler.post(() -> {
            if (compressListener != null) {
                compressListener.onCompressCompleted();
            }
            seekToTimeUs(0);
            resume();
        });
    }

    public void resume() {
        if (playing || getDurationUs() <= 0) {
            return;
        }
        if (currentTimeUs >= getDurationUs()) {
            currentTimeUs = 0;
        }
        playing = true;
        lastTickMs = SystemClock.uptimeMillis();
        handler.postDelayed(tick, FRAME_MS);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void seekToTimeUs(long timeUs) {
        currentTimeUs = Math.max(0, Math.min(timeUs, getDurationUs()));
        showTime();
    }

    /**
     * Pauses at the start of the slot.
     */
    public void seekToAexImage(LSOAexImage image) {
        pause();
        seekToTimeUs(image.startTimeUs);
    }

    private void onTick() {
        long now = SystemClock.uptimeMillis();
        currentTimeUs = Math.min(currentTimeUs + (now - lastTickMs) * 1000, getDurationUs());
        lastTickMs = now;
        showTime();
        if (currentTimeUs >= getDurationUs()) {
            pause();
            if (playCompletedListener != null) {
                playCompletedListener.onBridaTixSDKPlayCompleted();
            }
        } else {
            handler.postDelayed(tick, FRAME_MS);
        }
    }

    /**
     * Tells the time, and the image slot when another one shows at it.
     */
    private void showTime() {
        int percent = (int) (100 * currentTimeUs / Math.max(1, getDurationUs()));
        if (timeChangedListener != null) {
            timeChangedListener.onBridaTixSDKTimeChanged(currentTimeUs, percent);
        }
        if (playProgressListener != null && playing) {
            playProgressListener.onBridaTixSDKPlayProgress(currentTimeUs, percent);
        }
        for (LSOAexImage image : module.getAexImageList()) {
            boolean showing = currentTimeUs >= image.startTimeUs && currentTimeUs < image.startTimeUs + image.durationUs;
            if (showing && image.index != imageIndex) {
                imageIndex = image.index;
                if (imageChangedListener != null) {
                    imageChangedListener.onAexPlayerAexImageChanged(image.index, image);
                }
            }
        }
    }

    /**
     * Reports the progress over the template, then writes the first filled slot's media as the
     * output and reports its path; with no slot filled, an error.
     */
    public void startExport() {
        pause();
        for (int step = 0; step <= EXPORT_STEPS; step++) {
            final int done = step;
            handler.post(() -> {
                if (exportProgressListener != null) {
                    exportProgressListener.onBridaTixSDKExportProgress(getDurationUs() * done / EXPORT_STEPS, 100 * done / EXPORT_STEPS);
                }
            });
        }
        handler.post(() -> {
            String output = writeOutput();
            if (output == null) {
                if (errorListener != null) {
                    errorListener.onBridaTixSDKError(-1);
                }
            } else if (exportCompletedListener != null) {
                exportCompletedListener.onBridaTixSDKExportCompleted(output);
            }
        });
    }

    private String writeOutput() {
        for (LSOAexImage image : module.getAexImageList()) {
            String source = image.getUpdatePath();
            if (FileUtil2.fileExist(source)) {
                String output = FileUtil2.createFile(FileUtil2.getAppDir(), source.substring(source.lastIndexOf('.')));
                return MiscUtils.copyFile(source, output) ? output : null;
            }
        }
        return null;
    }
}
