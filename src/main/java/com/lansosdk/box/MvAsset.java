/*
 * Wraps an MV clip made of a color video and a mask video. The constructor probes the color file
 * for size, duration and frame rate, extracts audio when present, and opens a MaskDecoder over
 * both files. Frame reads, seeks and timed reads all go through that decoder under one shared lock
 * and report failure once release has run. release can run more than once, and finalize also calls
 * it.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MV素材类,包含一个彩色视频文件路径,和一个带alpha信息的视频文件路径; <br>
 */
public final class MvAsset {

    protected String colorPath; // 彩色视频的路径
    protected String maskPath; // mask视频的路径;
    private String audioPath; // 音频文件

    private long durationUs; // 视频的时长;

    public int width;
    public int height;
    private MaskDecoder maskDecoder;

    private long frameIntervalUs = 0;

    private LSOObject bufferLock = new LSOObject();
    private AtomicBoolean released = new AtomicBoolean(false);

    /**
     * 构造MV素材,传递路径即可;
     *
     * @param color 彩色视频的路径;
     * @param mask mask视频的路径;
     * @throws Exception 两个视频路径只要有一个传递路径不对,则抛异常
     */
    public MvAsset(String color, String mask) throws Exception {

        colorPath = color;
        maskPath = mask;
        colorReader = new MediaProbe(colorPath);
        // The constructor throws when the color file fails to prepare or the mask path does not
        // exist; for the mask only its existence is checked.
        if (colorReader.prepare() && FileUtil2.fileExist(maskPath)) {

            width = colorReader.getWidth();
            height = colorReader.getHeight();
            durationUs = colorReader.getDurationUs();

            // The frame period in microseconds; e.g. a vFrameRate of 25 gives 1000000 / 25 =
            // 40000. A rate of 0 makes the float division infinite, which the cast turns into
            // Long.MAX_VALUE.
            frameIntervalUs = (long) (1000 * 1000f / colorReader.vFrameRate);

            if (colorReader.hasAudio()) {
                audioPath = new AudioExtractor().extractAudio(colorPath);
            }

            maskDecoder = new MaskDecoder(colorPath, maskPath, width, height, durationUs);
            maskDecoder.open();
        } else {
            throw new Exception("LSOMVAsset  file error."
                    + "colorPath is : " + colorPath + " maskPath: " + maskPath);
        }
    }

    /**
     * 读取mv文件指定帧对应的byte数据;
     *
     * @return FrameResult
     */
    protected FrameResult readFrame(int frame, byte[] outBuffer) {
        // After release this returns null rather than a FrameResult, so callers get either null or
        // a result whose success may be false.
        if (released.get()) {
            return null;
        }
        // readFrame, seekFrame and readFrameAt share bufferLock.
        synchronized (bufferLock) {
            FrameResult result = new FrameResult();
            if (maskDecoder != null) {
                result.success = maskDecoder.readFrame(frame, outBuffer);

                // data and index are filled only on success; with no decoder or a failed read,
                // success stays at its default.
                if (result.success) {
                    result.data = maskDecoder.getBuffer();
                    result.index = frame;
                }
            }
            return result;
        }
    }

    protected boolean hasAudio() {
        return colorReader.hasAudio();
    }

    /**
     * After release a seek reports false; with no decoder it reports true.
     */
    protected boolean seekFrame(int frame) {
        if (released.get()) {
            return false;
        }
        synchronized (bufferLock) {
            if (maskDecoder != null) {
                return maskDecoder.seekFrame(frame);
            } else {
                return true;
            }
        }
    }
    
    /**
     * Locks both the instance and bufferLock; times at or past durationUs, or after release,
     * return false without touching the decoder.
     */
    protected synchronized boolean readFrameAt(long timeUs, byte[] outBuffer) {
        synchronized (bufferLock) {
            if (timeUs < durationUs && !released.get()) {
                if (maskDecoder != null) {
                    return maskDecoder.readFrameAt(timeUs, outBuffer);
                }
            }
            return false;
        }
    }

    protected String getColorPath() {
        return colorPath;
    }

    protected long getDurationUs() {
        // Asks colorReader again instead of returning the durationUs stored in the constructor.
        return colorReader.getDurationUs();
    }

    protected long getFrameIntervalUs() {
        return frameIntervalUs;
    }

    /**
     * 得到音频数据
     *
     * @return String
     */
    protected String getAudioPath() {
        return audioPath;
    }

    /**
     * Polls the decoder every 10 ms up to 100 times, so it waits about one second at most and
     * returns without a signal even if the decoder never becomes ready.
     */
    protected void waitReady() {
        int count = 0;
        while (count < 100) {
            if (maskDecoder == null || maskDecoder.isReady()) {

                break;
            }
            MiscUtils.sleepMs(10);
            count++;
        }
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        release();
    }

    public void release() {
        // The check and the set of released happen under bufferLock, so release cannot interleave
        // with a read holding the lock, and the decoder is released only once.
        synchronized (bufferLock) {
            if (released.get()) {
                return;
            }
            if (maskDecoder != null) {
                maskDecoder.release();
                maskDecoder = null;
            }
            released.set(true);
        }
        LSOLog.d("LSOMVAsset release...");
    }

	protected MediaProbe colorReader;


}
