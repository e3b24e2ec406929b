/*
 * Passes each reverse-encoding progress value to the owning VideoLayer2 and returns false while
 * the layer's reverseState is 2, true otherwise.
 */
package com.lansosdk.box;

final class ReverseListener implements ProgressListener
{
    ReverseListener(VideoLayer2 videoLayer2) {
        this.owner = videoLayer2;
    }

    @Override
    public final boolean onProgress(int progress)
    {
        this.owner.sendReverseProgress(progress);
        return this.owner.reverseState.get() != 2;
    }

    private VideoLayer2 owner;
}
