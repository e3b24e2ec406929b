package com.lansosdk.videoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lansosdk.LanSongFilter.LanSongFilter;
import com.lansosdk.box.LSOCameraRunnableCallback;
import com.lansosdk.box.LSOLog;
import com.lansosdk.box.OnBridaTixSDKErrorListener;
import com.lansosdk.box.OnCreateListener;
import com.lansosdk.box.OnRecordCompletedListener;
import com.lansosdk.box.OnRecordProgressListener;
import com.lansosdk.box.OnResumeListener;
import com.lansosdk.box.OnTakePictureListener;
import com.lansosdk.videoeditor.archApi.LanSongFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's camera view, which can't be had here (it drives the device's camera
 * and records through the engine's renderer and encoder; its box runner, LSOCameraRunnable, stays
 * out with them). It keeps what it is set to: front or back camera, flash, beauty level, filter,
 * green matting (on from the start, as the camera screen's switch is), the foreground and
 * background layers and the music. Recording runs on a clock in segments: each startRecord to
 * pauseRecord is written to its own file in the engine's folder, progress is reported while
 * recording, and stopRecordAsync joins the segments into one file and reports its path. No pixels
 * are drawn: a segment's file holds a line saying how long it is and with which settings it was
 * recorded, and a picture is a bitmap of the preview's size. Listener calls go through
 * LSOCameraRunnableCallback on the main looper.
 */
public class LSOCamera extends FrameLayout {
    /** Progress is reported ten times a second while recording. */
    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Feedback feedback = new Feedback();
    private final List<String> recordFiles = new ArrayList<String>();
    private final List<Long> recordDurations = new ArrayList<Long>();
    private OnCameraFocusListener focusListener;
    private boolean running = false;
    private boolean recording = false;
    private long segmentStartMs;

    private boolean frontCamera = false;
    private boolean flashOn = false;
    private boolean greenMatting = true;
    private float beautyLevel = 0f;
    private LanSongFilter filter;
    private String foreGroundPath;
    private String foreGroundMaskPath;
    private String backGroundPath;
    private String audioPath;
    private boolean audioLooping;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                long currentUs = (SystemClock.uptimeMillis() - segmentStartMs) * 1000;
                feedback.progress(currentUs, getRecordDurationUs());
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public LSOCamera(Context context) {
        super(context);
    }

    public LSOCamera(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called when the preview is tapped to focus there, with the point in the view. */
    public interface OnCameraFocusListener {
        void onFocus(float x, float y);
    }

    public void onCreateAsync(final OnCreateListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCreate();
            }
        });
    }

    public void onResumeAsync(final OnResumeListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResume();
            }
        });
    }

    /** The device is let go of: a segment being recorded ends here. */
    public void onPause() {
        if (recording) {
            pauseRecord();
        }
    }

    public void onDestroy() {
        onPause();
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Starts the preview; true when the camera runs. */
    public boolean start() {
        running = true;
        return true;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecord() {
        if (!running || recording) {
            return;
        }
        recording = true;
        segmentStartMs = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MS);
    }

    /** Ends the segment being recorded and writes it to its file. */
    public void pauseRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(tick);
        long durationUs = (SystemClock.uptimeMillis() - segmentStartMs) * 1000;
        String path = LanSongFileUtil.createMp4FileInBox();
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(describeSegment(durationUs).getBytes("UTF-8"));
            recordFiles.add(path);
            recordDurations.add(durationUs);
        } catch (IOException e) {
            LSOLog.e("write record segment error. " + path, e);
        }
        feedback.progress(durationUs, getRecordDurationUs());
    }

    private String describeSegment(long durationUs) {
        return "segment " + (recordFiles.size() + 1) + ": " + durationUs + " us"
                + ", camera " + (frontCamera ? "front" : "back")
                + ", flash " + (flashOn ? "on" : "off")
                + ", beauty " + beautyLevel
                + ", filter " + (filter != null ? filter.getClass().getSimpleName() : "none")
                + ", green matting " + (greenMatting ? "on" : "off")
                + ", foreground " + foreGroundPath + (foreGroundMaskPath != null ? " (mask " + foreGroundMaskPath + ")" : "")
                + ", background " + backGroundPath
                + ", music " + audioPath + (audioLooping ? " (looping)" : "") + "\n";
    }

    /** Removes the last recorded segment and its file. */
    public void deleteLastRecord() {
        if (recording || recordFiles.isEmpty()) {
            return;
        }
        int last = recordFiles.size() - 1;
        new File(recordFiles.remove(last)).delete();
        recordDurations.remove(last);
    }

    /** The recorded duration: the segments' and, while recording, the current one's. */
    public long getRecordDurationUs() {
        long total = 0;
        for (long durationUs : recordDurations) {
            total += durationUs;
        }
        if (recording) {
            total += (SystemClock.uptimeMillis() - segmentStartMs) * 1000;
        }
        return total;
    }

    public List<String> getRecordFiles() {
        return new ArrayList<String>(recordFiles);
    }

    /**
     * Ends recording and joins the segments, in order, into one new file in the engine's folder;
     * the segments are then dropped and the file is reported to the completed listener.
     */
    public void stopRecordAsync() {
        pauseRecord();
        if (recordFiles.isEmpty()) {
            LSOLog.e("stopRecordAsync: nothing was recorded.");
            return;
        }
        final List<String> segments = new ArrayList<String>(recordFiles);
        recordFiles.clear();
        recordDurations.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                String path = LanSongFileUtil.createMp4FileInBox();
                byte[] buffer = new byte[8 * 1024];
                try (OutputStream out = new FileOutputStream(path)) {
                    for (String segment : segments) {
                        try (InputStream in = new FileInputStream(segment)) {
                            int length;
                            while ((length = in.read(buffer)) > 0) {
                                out.write(buffer, 0, length);
                            }
                        }
                        new File(segment).delete();
                    }
                } catch (IOException e) {
                    LSOLog.e("join record segments error. " + path, e);
                    return;
                }
                feedback.completed(path);
            }
        });
    }

    /** A picture of the preview: a bitmap of the view's size. */
    public void takePictureAsync(OnTakePictureListener listener) {
        feedback.setOnTakePictureListener(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                feedback.picture(Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888));
            }
        });
    }

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void changeCamera() {
        frontCamera = !frontCamera;
    }

    public void changeFlash() {
        flashOn = !flashOn;
    }

    public void setBeautyLevel(float level) {
        beautyLevel = level;
    }

    public void setFilter(LanSongFilter filter) {
        this.filter = filter;
    }

    public boolean isGreenMatting() {
        return greenMatting;
    }

    public void setGreenMatting() {
        greenMatting = true;
    }

    public void cancelGreenMatting() {
        greenMatting = false;
    }

    public void setForeGroundBitmap(String path) {
        foreGroundPath = path;
        foreGroundMaskPath = null;
    }

    /** A foreground video: its colour video and the mask video that cuts it out. */
    public void setForeGroundVideoPath(String colorPath, String maskPath) {
        foreGroundPath = colorPath;
        foreGroundMaskPath = maskPath;
    }

    public void removeForeGroundLayer() {
        foreGroundPath = null;
        foreGroundMaskPath = null;
    }

    public void setBackGroundBitmapPath(String path) {
        backGroundPath = path;
    }

    /** A background video. */
    public void setBackGroundPath(String path) {
        backGroundPath = path;
    }

    public void removeBackGroundLayer() {
        backGroundPath = null;
    }

    /** The music recorded with the video. */
    public void setAudioLayer(String path, boolean looping) {
        audioPath = path;
        audioLooping = looping;
    }

    public void setCameraFocusListener(OnCameraFocusListener listener) {
        focusListener = listener;
    }

    public void setOnRecordProgressListener(OnRecordProgressListener listener) {
        feedback.setOnRecordProgressListener(listener);
    }

    public void setOnRecordCompletedListener(OnRecordCompletedListener listener) {
        feedback.setOnRecordCompletedListener(listener);
    }

    public void setOnBridaTixSDKErrorListener(OnBridaTixSDKErrorListener listener) {
        feedback.setOnBridaTixSDKErrorListener(listener);
    }

    /** A tap on the preview focuses the camera there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && focusListener != null) {
            focusListener.onFocus(event.getX(), event.getY());
        }
        return true;
    }

    /** The engine's listener delivery, handing the camera's events on. */
    private static final class Feedback extends LSOCameraRunnableCallback {
        void progress(long currentUs, long totalUs) {
            sendRecordProgress(currentUs, totalUs);
        }

        void completed(String path) {
            sendRecordCompleted(path);
        }

        void picture(Bitmap bitmap) {
            notifyTakePicture(bitmap);
        }
    }
}
