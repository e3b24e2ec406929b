/*
 * Runnable that calls finishComposition on the given AECompositionRunnable and then
 * AECompositionRunnable.access$6200 on it, in that order, on the executing thread.
 */
package com.lansosdk.box;

final class CompositionTask implements Runnable {
    private AECompositionRunnable composition;

    CompositionTask(AECompositionRunnable aeCompositionRunnable) {
        this.composition = aeCompositionRunnable;
    }

    @Override
    public final void run() {
        this.composition.finishComposition();
        AECompositionRunnable.access$6200(this.composition);
    }
}
