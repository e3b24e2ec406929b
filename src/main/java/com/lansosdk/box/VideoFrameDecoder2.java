/*
 * Decodes the first video track of a file with MediaCodec onto a BitmapFrameSource surface on a
 * background thread, and passes each rendered frame's timestamp to that source for readout. The
 * constructor opens the extractor and reads size, duration and rotation. start() launches run(),
 * which configures and starts the codec, then feeds samples and drains output until end of stream,
 * stop(), or the seek position passes the duration. Each drained output buffer advances seekUs by
 * stepUs, one second, and the feeder seeks to each new position, so decoding jumps ahead about a
 * second per output frame. At the end the codec, extractor and surface are freed,
 * frameListener.onStart() is called if the request still stands, and one waiter on lock is woken.
 */
package com.lansosdk.box;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 继承Runnable
 *
 *该类用来从视频中快速获得指定时刻的一帧图像Bitmap;
 *  利用AndroidMediaCodec解码视频到RGBA的shader,利用OpenGE读取出来知道,生成bitmap.
 *
 */
public final class VideoFrameDecoder2 implements Runnable {
    private int width;
    private int height;
    private MediaCodec codec = null;
    private BitmapFrameSource outputHandler = null;
    protected int displayWidth;
    protected int displayHeight;
    //
    private MediaExtractor extractor = null;
    private MediaFormat format;
    private int rotation;
    private long durationUs = 0;

    private int decodeWidth = -1;
    private int decodeHeight = -1;
    private boolean started;

    /**
     * 当前正在请求抽取帧
     */
    AtomicBoolean timelineRequest = new AtomicBoolean(false);
    private boolean inputEnded = false;
    /**
     * Time of the first empty output poll after input ended. Output counts as done once more than
     * 20 ms have passed since then.
     */
    private long eosTimeMs = 0;
    BitmapFrameSink frameListener = null;
    private final Object lock = new Object();
    private volatile boolean notified = false;

    private int timeoutUs = 10000;
    /**
     * 当前需要抽取帧的时间戳; 例如1500000L,就是1.5s的那一帧;
     */
    private long seekUs = 0;
    /**
     * 单位是us
     */
    private long stepUs = 1*1000000;
    private long lastSeekUs = -1;
    private String path;
    private boolean opened = false;
    
    

    /**
     * 构造函数,传递需要解码视频的 路径
     * 
     * 构造以后,需要调用Run执行线程.
     * 
     * @param path
     */
    public VideoFrameDecoder2(String path) {
        this.decodeWidth = 192;
        this.decodeHeight = 192;
        this.path = path;
        // The source is opened immediately; run() decodes nothing if it could not be opened.
        opened = openSource();
    }

    /**
     * Returns the index of the first track whose MIME type starts with "video/", or -1.
     */
    private static int findVideoTrack(MediaExtractor extractor) {
        int N = extractor.getTrackCount();
        for (int i = 0; i < N; ++i) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns false for a file without a video track, with a non-positive size or duration, or on
     * IOException. At rotation 90 or 270 the display size is swapped, so a 1920x1080 track becomes
     * 1080x1920.
     */
    private boolean openSource() {
        extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);

            int vTrack = findVideoTrack(extractor);
            if (vTrack < 0) {
                LSOLog.e("file is not video file!" + path);
                return false;
            }
            extractor.selectTrack(vTrack);

            format = extractor.getTrackFormat(vTrack);

            durationUs = format.getLong(MediaFormat.KEY_DURATION);
            width = format.getInteger(MediaFormat.KEY_WIDTH);
            height = format.getInteger(MediaFormat.KEY_HEIGHT);
            rotation = 0;
            try {
                // KEY_ROTATION may be absent from the format. getInteger then throws and rotation
                // stays 0.
                rotation = format.getInteger(MediaFormat.KEY_ROTATION);
            } catch (Exception e) {
                LSOLog.d(" get duration error." + e.getLocalizedMessage());
                rotation = 0;
            }
            if (rotation == 90 || rotation == 270) {
                displayWidth = height;
                displayHeight = width;
            } else {
                displayWidth = width;
                displayHeight = height;
            }

            if (!(width <= 0 || height <= 0 || durationUs <= 0)) {
                return true;
            } else {
                extractor.release();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Awake the waiting threads.
     */
    private void signalDone() {
        // notified is set under lock before notify, so a waiter that checks it does not miss the
        // signal.
        synchronized (lock) {
            notified = true;
            lock.notify();
        }
    }

    /**
     * Releases the surface, then the codec (stopped only if started; a codec that failed may
     * refuse to stop), then the extractor.
     */
    private void releaseDecoding() {
        if (outputHandler != null) {
            outputHandler.release();
            outputHandler = null;
        }
        if (codec != null) {
            try {
                if (started) {
                    codec.stop();
                }
            } catch (Exception ignored) {
            }
            started = false;
            codec.release();
            codec = null;
        }
        if (this.extractor != null) {
            this.extractor.release();
            this.extractor = null;
        }
    }

    /**
     * 开启线程,进行硬解码操作; start()
     */
    public final void start() {
        // Does nothing while a decode is in progress. run() checks the same flag again on the new
        // thread.
        if (!timelineRequest.get()) {
            new Thread(this).start();
        }
    }

    /**
     * 设置监听者; 解码结束时, 若仍处于请求状态, 会回调监听者的 onStart
     */
    public final void setFrameListener(BitmapFrameSink listener) {
        this.frameListener = listener;
    }

    /**
     * 设置请求状态为false, 停止解码 stop()
     */
    public final void stop() {
        timelineRequest.set(false);
    }

    /**
     * 实现利用AndroidMediaCodec进行解码,并在OpenGLES环境里面处理;
     * 
     */
    @Override
    public final void run() {
        if (timelineRequest.get()) {
            return;
        }
        // A source that is not a usable video is released without decoding.
        if (!opened) {
            LSOLog.e("video source can't be decoded: " + path);
            releaseDecoding();
            return;
        }
    	try {
            if (decodeWidth == -1 || decodeHeight == -1) {
                decodeWidth = width;
                decodeHeight = height;
                if (rotation == 90 || rotation == 270) {
                    decodeWidth = height;
                    decodeHeight = width;
                }
            }

            // The output surface must exist before configure(), which binds the codec's output to
            // it.
            outputHandler = new BitmapFrameSource(this,decodeWidth, decodeHeight, rotation);

            String mime = format.getString(MediaFormat.KEY_MIME);
            codec = MediaCodec.createDecoderByType(mime);
            codec.configure(format, outputHandler.surface, null, 0);
            codec.start();
            started = true;
            timelineRequest.set(true);

            MediaExtractor extractor = this.extractor;
            MediaCodec decoder = this.codec;
            BitmapFrameSource outputSurface = this.outputHandler;
            // Indices returned by dequeueInputBuffer() index into this array.
            ByteBuffer[] inputBuffers = decoder.getInputBuffers();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

            boolean outputDone = false;
            while (timelineRequest.get() && !outputDone) {
                // Feed more data to the decoder.
                if (!inputEnded && timelineRequest.get()) {
                    // seekUs is 0 until the first output buffer, so the first pass reads from the
                    // start. After that, each new seekUs seeks to the sync frame at or before it
                    // and flushes pending codec buffers.
                    if (seekUs != 0 && lastSeekUs != seekUs) {
                        extractor.seekTo(seekUs,  MediaExtractor.SEEK_TO_PREVIOUS_SYNC) ;
                        decoder.flush();
                        lastSeekUs = seekUs;
                    }
                    int inputBufIndex = codec.dequeueInputBuffer(10000);
                    if (inputBufIndex >= 0) {
                        ByteBuffer inputBuf = inputBuffers[inputBufIndex];

                        int sampleSize = this.extractor.readSampleData(inputBuf, 0);
                        // A negative size means no samples remain. One empty buffer flagged end of
                        // stream is queued and feeding stops.
                        if (sampleSize < 0) {
                            codec.queueInputBuffer(inputBufIndex, 0, 0, 0L,MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputEnded = true;
                        } else {
                            long presentationTimeUs = this.extractor.getSampleTime();
                            codec.queueInputBuffer(inputBufIndex, 0, sampleSize,
                                    presentationTimeUs, this.extractor.getSampleFlags());
                            this.extractor.advance();
                        }
                    }
                }

                if (timelineRequest.get()) {
                    int decoderStatus = decoder.dequeueOutputBuffer(info, 10000);
                    if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        // no output available yet
                        if (inputEnded) {
                            // The first empty poll after end of input starts a 20 ms grace period,
                            // after which the loop ends even without an end-of-stream buffer.
                            if (eosTimeMs == 0) {
                                eosTimeMs = System.currentTimeMillis();
                            } else if (System.currentTimeMillis() - eosTimeMs > 20) {
                                // it should be enough time to get all buffers out of the
                                // decoder.
                                outputDone = true;
                            }
                        }
                        continue;
                    }
                    // These status codes skip the seek step below, so only real output buffers
                    // advance seekUs.
                    if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        LSOLog.e("framePool output buffers changed");
                        continue;
                    }
                    if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        decoder.getOutputFormat();
                        continue;
                    }
                    if (decoderStatus < 0) {
                        LSOLog.e("framePool.dequeueOutputBuffer: " + decoderStatus);
                        continue;
                    }

                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    } else if(timelineRequest.get()){
                        // Empty buffers are released without rendering. A rendered buffer is
                        // awaited on the surface and read out with its timestamp.
                        boolean doRender = (info.size != 0);
                        decoder.releaseOutputBuffer(decoderStatus, doRender);
                        if (doRender && timelineRequest.get() && outputSurface.isReady()) {
                            outputSurface.awaitFrame();
                            outputSurface.readFrame(info.presentationTimeUs);
                        }
                    }
                    // For a 3,500,000 µs video, seekUs goes to 1 s, 2 s and 3 s. Then 4,000,000
                    // exceeds the duration and the loop breaks.
                    seekUs += stepUs;
                    if (seekUs > durationUs)
                    	break;
                }
            }// main loop end!
            // If the request still stands, the surface reads once more with the last buffer's
            // timestamp.
            if (timelineRequest.get())
                outputSurface.readFrame(info.presentationTimeUs);

            // Resources are freed before the listener's onStart, and the flag is cleared only
            // afterwards. The listener is therefore called only if no stop() has happened.
            releaseDecoding();
            if (frameListener != null && timelineRequest.get())
                frameListener.onStart();
            timelineRequest.set(false);
            
            signalDone();

        } catch (Exception e) {
            // On any error the same cleanup runs without calling the listener, and waiters are
            // still woken.
            e.printStackTrace();
            LSOLog.e("get video frame error. " + e.toString());
            releaseDecoding();
            timelineRequest.set(false);
            signalDone();
        }
    } 

}
