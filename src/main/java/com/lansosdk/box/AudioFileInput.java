/*
 * Mixes PCM audio read from a file into an incoming stream of chunks. Chunks timed at or before
 * offset pass through unchanged. Later chunks are mixed with an equal-sized chunk read from the
 * file, at a byte position that the PlaybackTimeline maps from the chunk time. The read position
 * advances chunk by chunk and is recomputed only on the first mixed chunk or after the timeline
 * reports a jump. Every result goes on through dispatchSamples.
 */
package com.lansosdk.box;

public final class   AudioFileInput extends AudioSourceBase implements  IAudioLayerInput {

    /**
     * samplesInput subtracts this from each chunk time before mapping through the timeline.
     */
    private long offset = 0;//单位是微妙.
    private long sampleCount;

    /**
     * Holds one file chunk. A read fills it fully before mixing happens.
     */
    private byte[] readBuffer = new byte[CHUNK_SIZE];
    /**
     * The same array is dispatched on every mixed call, so its contents are overwritten by the
     * next call.
     */
    private byte[] mixBuffer = new byte[CHUNK_SIZE];
    private byte[] inputData = null;

    private String  filePath;
    private long duration;
    /**
     * Byte offset in the file of the next chunk to read.
     */
    private int filePosition = 0;

    private boolean started = false;

    private PlaybackTimeline timeline;
    /**
     * -1 means no seek is pending.
     */
    private long pendingSeek = -1;//单位是微秒.

    protected AudioFileInput(String fileName, long duration) {
        this.filePath = fileName;
        this.timeline = new PlaybackTimeline(duration);
        this.duration = duration;
    }
    @Override
    public final void reset() {
        super.reset();
    }

    public final void setOffset(final long param) {
        this.offset = param;
    }

    /**
     * Clamps the end to duration and the start to 0, so setRange(-5, duration + 10) gives the
     * range 0..duration.
     */
    public final void setRange(final long startTime, final long endTime) {
        long l = endTime;
        if (l > this.duration) {
            l = this.duration;
        }
        long l2 = startTime;
        if (startTime < 0) {
            l2 = 0;
        }
        this.timeline.setRange(l2, l);
        this.sampleCount = this.timeline.getEndUs() - this.timeline.getStartUs();
    }

    @Override
    public final void setLooping(final boolean looping) {
       this.timeline.setLooping(looping);
    }

    /*普通实现*/
    @Override
    public final void samplesInput(final byte[] s, long time) {
        this.inputData = s;

        if (time <= this.offset) {
            this.dispatchSamples(s, time);
        } else {
            boolean readComplete = false;
            // 把time-offset映射到文件中的实际播放位置.
            final long reallyPts = this.timeline.mapPosition(time - this.offset);

            // A negative mapped position means the time falls outside the playable range, so
            // nothing is read and the input passes through.
            if(reallyPts>=0){
                if (this.timeline.jumped.get()) {
                    this.timeline.jumped.set(false);
                    this.pendingSeek = reallyPts;
                } else if (!this.started) {
                    this.pendingSeek = reallyPts;
                }

                if( this.pendingSeek>=0){
                    //1sec audio pcm  is 44100*2*2 ->176400
                    this.filePosition = (int) ((this.pendingSeek / 1000000.0f) * 176400);
                    this.filePosition = MiscUtils.alignPosition(this.filePosition);
                    this.pendingSeek = -1;
                }
                this.started = true;

                int readSize= MiscUtils.readFile(filePath, this.readBuffer, this.filePosition);

                if (readSize != -1) {
                    // A short read, for example near the end of the file, leaves filePosition
                    // unchanged and the input is passed on unmixed.
                    if (readSize == this.readBuffer.length) {
                        readComplete = true;
                        this.filePosition += this.readBuffer.length;
                    } else {
                        LSOLog.e("continueNextOneSample, read file error. ");
                    }
                }
            }

            if (readComplete) {
                // Holding volumeLock keeps setVolume from changing the volume in the middle of a
                // mix.
                synchronized (this.volumeLock) {
                    BridaTixAudio.sampleLS3(this.readBuffer, s, this.volume, this.mixBuffer);
                }
                this.dispatchSamples(this.mixBuffer, time);
            } else {
                this.dispatchSamples(this.inputData, time);
            }
        }
    }

}//end
