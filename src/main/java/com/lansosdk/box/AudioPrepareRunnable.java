/*
 * Prepares the audio track for an AECompositionRunnable: the input path is used as is unless
 * probing succeeds and finds a non-aac codec or a speed other than 1, in which case AudioProcessor
 * converts it and the new file is recorded in audioPaths; onAudioPrepared is called in every case.
 */
package com.lansosdk.box;

final class AudioPrepareRunnable implements Runnable {

    private AECompositionRunnable compositionRunnable;

    AudioPrepareRunnable(AECompositionRunnable runnable) {
        this.compositionRunnable = runnable;
    }

    @Override
    public final void run() {
        this.compositionRunnable.audioPath = this.compositionRunnable.inputPath;
        BoxMediaInfo info = new MediaProbe(this.compositionRunnable.inputPath);
        if (info.prepare() && (!"aac".equals(info.aCodecName) || this.compositionRunnable.speed != 1.0f)) {
            this.compositionRunnable.audioProcessor = new AudioProcessor();
            this.compositionRunnable.audioPath = this.compositionRunnable.audioProcessor.convert(this.compositionRunnable.inputPath, this.compositionRunnable.speed);
            this.compositionRunnable.audioPaths.add(this.compositionRunnable.audioPath);
        }
        this.compositionRunnable.onAudioPrepared();
    }
}
