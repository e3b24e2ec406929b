/*
 * Runnable that releases the given Renderer when run, so the release happens on the thread that
 * executes it.
 */
package com.lansosdk.box;

final class DelegateRunnable implements Runnable
{
    private Renderer mEglDelegate;

    DelegateRunnable(Renderer targetRenderer) {
        this.mEglDelegate = targetRenderer;
    }

    @Override
    public final void run() {
        this.mEglDelegate.release();
    }
}
