/*
 * Captures microphone audio with two worker threads and feeds it to an audio data consumer through
 * a ring buffer, optionally time-stretched by sampleSpeed. startRecording allocates the stretcher
 * and buffers, takes the one-permit semaphore, starts both threads, and waits up to about 3
 * seconds for a first sample time. stopRecording joins the threads, returns the permit and
 * releases the stretcher and ring buffer. Processing starts disabled and is switched with
 * enableProcessing and disableProcessing.
 */
package com.lansosdk.box;

import android.media.AudioRecord;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class MicLine {

    protected boolean enabled = false;
    protected volatile long lastSampleTime;
    /**
     * Read across threads; zero means no sample time yet, and startRecording polls it to end its
     * wait.
     */
    protected volatile long firstSampleTime = 0;
    private FileOutputStream outputStream = null;
    private BufferedOutputStream bufferedOutput = null;
    /**
     * One permit, taken in startRecording and returned in stopRecording, so it stays held for the
     * whole recording.
     */
    private Semaphore threadLock = new Semaphore(1);
    boolean started = false;
    LinkedBlockingQueue<AudioChunk> pendingData = new LinkedBlockingQueue<AudioChunk>();
    private ProcessThread processThread = null;
    AudioRecord recorder;
    private CaptureThread captureThread;
    private final boolean closed;

    private boolean listenerSet = false;
    AudioDataConsumer audioProcessor = null;
    float volume=1.0f;

    protected MicLine() {
        closed = false;
    }

    /**
     * Sized to 441000 bytes in startRecording; processSamples copies each chunk into it, so each
     * chunk must fit.
     */
    byte[] processBuff;


    TimeStretcher pitchShift;
    AudioSink ringBuffer = null;

    /**
     * Fixed 4096-byte block size in which the ring buffer is drained to the consumer.
     */
    byte[] readBuffer = new byte[4096];

    /**
     * Rate factor kept within 0.5–2.0 by setSampleSpeed; exactly 1.0 skips stretching.
     */
    float sampleSpeed=1.0f;
    onMicDataListener micDataListener=null;

    /**
     * 处理一段录制到的数据: 按采样速度变换后放入环形缓冲, 再按块读出交给音频处理者.
     */
    static void processSamples(MicLine line, byte[] data) {
        // Nothing is processed before startRecording creates the stretcher, and chunks arriving
        // after stopRecording nulls it are dropped.
        if (line.pitchShift != null) {
            System.arraycopy(data, 0, line.processBuff, 0, data.length);
            int length = data.length;
            float speed = line.sampleSpeed;
            // At speed 1.0 the chunk passes through at its own length; otherwise the length
            // returned by the stretcher replaces it.
            if (speed != 1.0F) {
                TimeStretcher stretcher = line.pitchShift;
                if (stretcher != null) {
                    length = stretcher.process(line.processBuff, data.length, speed);
                }
            }
            line.ringBuffer.add(line.processBuff, length);
            // Drains one readBuffer-sized block at a time while the ring buffer can fill one and
            // the consumer accepts it; a refusal stops draining until the next chunk.
            // audioProcessor must be set by then, since it is called without a null check.
            for (boolean hasData = line.ringBuffer.read(line.readBuffer); hasData && line.audioProcessor.setAudioData(line.readBuffer); hasData = line.ringBuffer.read(line.readBuffer)) {}
        }
    }

    static void convertSamples(byte[] src, byte[] dst, int length) {
        LayerShader.gxo7(src, dst, length);
    }

    static boolean isDebugMode() {
        return false;
    }

    /**
     * Starts recording audio from the microphone
     */
    protected final void startRecording() {
        // Repeated calls while started do nothing.
        if (!started) {

            pitchShift = new TimeStretcher();
            processBuff=new byte[441000];
            ringBuffer = new AudioSink();

            try {
                threadLock.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            started = true;
            int count = 0;

            processThread = new ProcessThread(this, (byte) 0);
            captureThread = new CaptureThread(this, (byte) 0);

            processThread.start();
            captureThread.start();

            // default enable false
            disableProcessing();

            // Up to 300 sleeps of 10 ms, roughly 3 seconds; a timeout only logs an error and
            // returns.
            while (this.firstSampleTime == 0 && count < 300) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                }

                count++;
            }

            if (this.firstSampleTime == 0) {
                LSOLog.e("AudioRecord is wait out time...may be donot record mic");
            }

        }
    }

    protected final void setAudioProcessor(AudioDataConsumer processor) {
        this.audioProcessor = processor;
        listenerSet = true;
    }

    protected final boolean isStarted() {
        return started;
    }

    protected final void enableProcessing() {
        enabled = true;
    }

    protected final void disableProcessing() {
        enabled = false;
    }

    /**
     * Stops the audio recording
     */
    protected final void stopRecording() {

        // The capture thread is joined and the permit released only when recording was started;
        // the process thread is joined whenever one exists.
        if (this.started) {
            disableProcessing();
            this.started = false;

            try {
                captureThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                threadLock.release();
            }
        }
        if (processThread != null) {
            try {
                processThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Released only after both joins have returned.
        if (pitchShift != null) {
            pitchShift.release();
            pitchShift = null;
        }
        if(ringBuffer!=null){
            ringBuffer.release();
            ringBuffer=null;
        }
    }

    protected final void stopIfStarted() {
        if (this.started) {
            stopRecording();
        }
    }

    /**
     * A null listener is ignored, so an existing listener cannot be cleared this way.
     */
    public void setOnMicDataListener(onMicDataListener l) {
        if(l!=null){
        this.micDataListener =l;
        }
    }

    /**
     *  设置mic 录制的采样速度
     * @param f 采样速度, 范围0.5f--2.0f, 超出范围则设为1.0f
     */
    public void setSampleSpeed(float f){
        // The bounds are inclusive. For example, 2.5f falls outside, so the speed becomes 1.0 and
        // a warning is logged.
        if(f>=0.5f && f<=2.0f){
            sampleSpeed=f;
        }else{
            sampleSpeed=1.0f;
            LSOLog.w("samplerate  set error.range is:0.5f--2.0f");
        }
    }

    public void setVolume(float volume){
        // Zero and negative values are ignored, and the previous volume stays.
        if(volume>0){
            this.volume=volume;
        }
    }
}
