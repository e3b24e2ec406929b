package com.lansosdk.box;

public final  class   SilenceAudioInput extends AudioSourceBase {
    private long startMs;

    private byte[] silenceBuffer = new byte[CHUNK_SIZE];

    /**
     * 数据以一个CHUNK为单位分发到各个layer.
     * @param start
     */
    protected SilenceAudioInput(long start) {
        this.startMs = start;
    }

    @Override
    public final void reset() {
        super.reset();
    }

    public final boolean readNextChunk() {
        // Each call advances sampleIndex by one chunk of 1024 (<<10). Chunk n is stamped
        // n*1024/44100 s, so chunk 1 is about 23219 us.
        long timeStamp = (long) ((sampleIndex++ << 10) * 1000000.0 / SAMPLE_RATE);
        // Returns false once the stamp reaches startMs plus 30000 ms (compared in us), which ends the silence.
        if (timeStamp < (this.startMs +30000L) * 1000L) {
            this.dispatchSamples(this.silenceBuffer, timeStamp);
            return true;
        }
        return false;
    }

}
