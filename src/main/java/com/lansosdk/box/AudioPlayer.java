/*
 * Plays a media file's audio, with an AudioPlayThread calling fillBuffer for each block. A wav
 * source reads PCM from a path built by AudioPathBuilder. Other files open a native handle and
 * start an AudioDecodeThread, which fills ringBuffer and sets sourcePath when it finishes.
 * fillBuffer reads ringBuffer while sourcePath is null and the file afterwards; readOffset is the
 * shared byte cursor, guarded by bufferLock. Volume and mute are applied while copying
 * outputBuffer into frameBuffer, and the paused and prepared flags drive both threads.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AudioPlayer {

    AtomicBoolean prepared = new AtomicBoolean(false);

    int sampleRate = 44100;
    int channelCount = 2;
    AudioDecodeThread decodeThread;
    AudioPlayThread playThread;

    AtomicBoolean paused = new AtomicBoolean(false);

    /**
     * Filled by the decode thread and read by fillBuffer only until decoding ends and sourcePath
     * is set.
     */
    byte[] ringBuffer = null;

    Object bufferLock = new Object();

    private long loopStartUs;
    private long loopEndUs;

    private AtomicBoolean looping = new AtomicBoolean(false);


    private long durationUs = 0;
    /**
     * Byte position of the next block in ringBuffer or the PCM file; seekTo, looping and
     * fillBuffer all move it.
     */
    private AtomicInteger readOffset = new AtomicInteger(0);

    private byte[] outputBuffer = null;
    byte[] frameBuffer = null;
    private byte[] silenceBuffer = null;

    int bufferSize;
    long nativeHandle;
    private int frameSize;

    String sourcePath = null;
    private String processedPath = null;
    private boolean useProcessed = false;
    YuvFileWriter audioProcessor = null;

    private float volume = 1.0f;
    private Object volumeLock = new Object();
    private AtomicBoolean muted = new AtomicBoolean(false);


    public AudioPlayer(MediaProbe info) {
        // Prepared before the decode thread starts: its loop stops as soon as it finds it unset.
        prepared.set(true);
        if ("wav".equalsIgnoreCase(info.fileSuffix)) {

            sourcePath = new AudioPathBuilder().buildPcmPath(info.filePath);
            durationUs = info.getAudioTrackDurationUs();
            sampleRate = info.aSampleRate;
            channelCount = info.aChannels;
            // 2048 bytes per channel, e.g. stereo gives 4096-byte blocks.
            bufferSize = 2048 * channelCount;
        } else {

            nativeHandle = LayerShader2.foxA1(info.filePath);

            if (nativeHandle != 0) {
                sampleRate = LayerShader2.foxA6(nativeHandle);
                channelCount = LayerShader2.foxA5(nativeHandle);
                durationUs = (long) (LayerShader2.foxA8(nativeHandle) * 1000 * 1000);
                bufferSize = LayerShader2.foxA7(nativeHandle);

                // len is the duration in seconds plus 0.5. For 44100 Hz stereo lasting 10 s, len
                // is 10.5 and frameSize is 44100*10.5*2*2 = 1852200 bytes.
                float len = (float) durationUs / (1000 * 1000) + 0.5f;
                frameSize = (int) (sampleRate * len * 2.0f * channelCount);
                // The whole track is held in memory only below 40 s. Longer tracks get a 40 s
                // buffer, e.g. 44100*40*2*2 = 7056000 bytes for stereo.
                if (len < 40.0f) {
                    ringBuffer = new byte[frameSize];

                } else {
                    ringBuffer = new byte[((sampleRate * 40) << 1) * channelCount];

                }
                audioProcessor = new YuvFileWriter();

                decodeThread = new AudioDecodeThread(this);
                decodeThread.start();
            }

        }

        // All three buffers are bufferSize long, so fillBuffer and applyVolume copy them whole.
        outputBuffer = new byte[bufferSize];
        frameBuffer = new byte[bufferSize];
        silenceBuffer = new byte[bufferSize];
    }

    /**
     * 16-bit bytes per second times seconds. Example: 44100 Hz stereo at 500000 us gives 176400 *
     * 0.5 = 88200, which is then rounded down to a multiple of 4.
     */
    private int bytesForTime(long timeUs) {
        int t = (int) ((sampleRate * channelCount << 1) * (timeUs / (1000 * 1000.0f)));
        return MiscUtils.roundDownTo4(t);
    }

    /**
     * Leaves the next block in frameBuffer and advances readOffset. It returns false only when a
     * non-looping file read comes up short.
     */
    final boolean fillBuffer() {
        synchronized (bufferLock) {
            int off = readOffset.get();
            // Keeps the offset on a 4-byte boundary (one 16-bit stereo frame), e.g. 4102 becomes
            // 4100.
            if (!(off % 4 == 0)) {
                off = off / 4 << 2;
                LSOLog.w("get slice frame is not multi 4. convert to 4 multi.");
            }
            String path;
            // A null sourcePath means decoding is still running, so data comes from ringBuffer.
            if (sourcePath == null) {

                if (readOffset.get() + frameBuffer.length < ringBuffer.length) {
                    MiscUtils.safeArrayCopy(ringBuffer, readOffset.get(), outputBuffer,
                            0, bufferSize);

                    int readOffsetValue = off + bufferSize;
                    readOffset.set(readOffsetValue);

                    applyVolume();

                    return true;
                }
                // Past the end of ringBuffer the block is silence. readOffset still moves forward,
                // so the position keeps pace with playback.
                MiscUtils.safeArrayCopy(silenceBuffer, 0, frameBuffer, 0, frameBuffer.length);
                int readOffsetValue = off + frameBuffer.length;
                readOffset.set(readOffsetValue);
                return true;
            } else {
                path = sourcePath;
            }
            // After setUseProcessed(true), reads come from processedPath.
            if (useProcessed)
                path = processedPath;
            // With looping on and an end point set, reaching the loop end's byte offset jumps back
            // to the loop start. For example, 44100 Hz stereo with a 2 s end gives 352800 bytes.
            if (looping.get() && loopEndUs > 0 && off >= bytesForTime(loopEndUs)) {
                off = bytesForTime(loopStartUs);
            }
            int readBytes = MiscUtils.readFile(path, outputBuffer, off);
            if (readBytes == outputBuffer.length) {
                int readOffsetValue = off + readBytes;
                readOffset.set(readOffsetValue);
                applyVolume();
                return true;
            } else {
                // Looping wraps to the loop start, which is byte 0 if setLoopRange was never
                // called, and plays the block read there.
                if (looping.get()) {
                    readOffset.set(bytesForTime(loopStartUs));
                    MiscUtils.readFile(path, outputBuffer, readOffset.get());
                    applyVolume();
                    return true;
                } else {
                    LSOLog.d(" get sample is reach end. offset: "+off);
                    return false;
                }
            }
        }
    }

    /**
     * Called from fillBuffer under bufferLock. It also takes volumeLock, so setVolume cannot
     * change the volume partway through a block.
     */
    private void applyVolume() {
        synchronized (volumeLock) {
            // Writes silence into frameBuffer when muted is set or the volume is 0.
            // Otherwise it scales outputBuffer into frameBuffer.
            if (muted.get()||volume==0) {
                MiscUtils.safeArrayCopy(silenceBuffer, 0, frameBuffer, 0, silenceBuffer.length);
            } else {
                BridaTixAudio.audio1(channelCount, outputBuffer, volume, frameBuffer);
            }
        }
    }

    public final long getDuration() {
        return durationUs;
    }


    public final void setVolume(float volume) {
        synchronized (volumeLock) {
            this.volume = volume;
        }
    }


    /**
     * Converts microseconds to a 4-aligned byte offset, which the next fillBuffer call uses.
     */
    public final void seekTo(long time) {
        synchronized (bufferLock) {
            int off = bytesForTime(time);
            readOffset.set(off);
        }
    }

    /**
     * Clamps end to the duration and start to 0. A range that is empty after clamping is ignored
     * and the old one is kept. E.g. (-1000, 5000000) on a 3000000 us track becomes (0, 3000000).
     */
    public final void setLoopRange(long start, long end) {
        if (end > durationUs) {
            end = durationUs;
        }
        if (start < 0) {
            start = 0;
        }
        if (end > start) {
            loopEndUs = end;
            loopStartUs = start;
        }
    }

    public final void setLooping(boolean looping) {
        this.looping.set(looping);
    }


    /**
     * Waits for the decode thread so that sourcePath is set before processedPath is built from it.
     * Thread.join takes milliseconds, so this waits up to durationUs milliseconds.
     */
    public final void setUseProcessed(boolean processed) {
        if (decodeThread != null) {
            try {
                decodeThread.join(durationUs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        synchronized (bufferLock) {
            useProcessed = processed;
            if (processed) {
                if (processedPath == null)
                    processedPath = new AudioPathBuilder().buildProcessedPath(sourcePath, channelCount, sampleRate);
            }
        }
    }

    /**
     * Reads only the paused flag, so it is true before play() has ever been called.
     */
    public final boolean isPlaying() {
        return !paused.get();
    }

    public final float getVolume() {
        synchronized (volumeLock) {
            return volume;
        }
    }


    private String convertedPath = null;

    /**
     * Built once and cached. It waits for decoding the same way setUseProcessed does, then
     * converts whichever of processedPath or sourcePath is in use.
     */
    public final String getConvertedPath() {
        if (convertedPath == null) {
            if (decodeThread != null) {
                try {
                    decodeThread.join(durationUs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            synchronized (bufferLock) {
                String source = useProcessed ? processedPath : sourcePath;
                convertedPath = new AudioPathBuilder().buildConvertedPath(source, channelCount, sampleRate);
            }
        }
        return convertedPath;
    }


    public final void pause() {
        paused.set(true);
    }


    /**
     * Starts the play thread at most once while prepared; later calls only clear paused. After
     * release, prepared is false, so no new thread starts.
     */
    public final void play() {
        if (playThread == null && prepared.get()) {
            playThread = new AudioPlayThread(this);
            playThread.start();
        }
        paused.set(false);
    }

    /**
     * Clearing prepared ends both thread loops, and both threads are joined before ringBuffer is
     * dropped. The temporary files are deleted even when playback never started.
     */
    public final void release() {
        if (playThread != null && prepared.get()) {
            prepared.set(false);
            try {
                if (playThread != null)
                    playThread.join();
                if (decodeThread != null)
                    decodeThread.join();
                ringBuffer = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            playThread = null;
            decodeThread = null;
        }
        FileUtil2.deleteFile(convertedPath);
        FileUtil2.deleteFile(processedPath);
    }
}
