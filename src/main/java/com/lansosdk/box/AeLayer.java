/*
 * Plays an AE composition through an AePlayer as a layer whose path, size and duration come from
 * the given MediaProbe. draw() prepares the player and sets frameReady under lock, while
 * shouldSkipRender() clears that flag and blocks until the next draw(). For each frame,
 * prepareFrame() has the player render, updateTransform() stores the player's texture id, and then
 * updateRenderState() or drawFrame() draws it. After releaseResources() the player is null, so
 * prepareFrame() and hasFrame() return false and ensureColorAdjuster() returns 0.
 */
package com.lansosdk.box;

/**
 * AE 图层;
 */
public final class AeLayer extends LSOLayer {
    private Object lock = new Object();
    private volatile boolean frameReady = false;
    private LayerFrameBuffer drawer = null;
    private AePlayer player;
    //MediaProbe里面有个filePath
    private MediaProbe source;

    /**
     * Texture id last copied from the player by updateTransform(). It is 0 until then, and both
     * draw paths use it as stored.
     */
    private int frameId;

    public AeLayer(MediaProbe source) {
        super(7);
        this.source = source;
        int width = source.getWidth();
        int height = source.getHeight();

        setAssetInfo(source.filePath,width, height,source.getDurationUs());
        displayDurationUs = source.getDurationUs();
        player = new AePlayer(source, width, height);
    }

    @Override
    protected final void releaseResources() {
        super.releaseResources();

        if (player != null) {
            player.release();
            player = null;
        }
        if (drawer != null) {
            drawer.release();
            drawer = null;
        }
    }

    @Override
    protected final int draw() {
        super.draw();

        setScaleType(LSOScaleType.FILL_COMPOSITION);
        player.prepare();
        player.setRenderSize(source.getWidth(), source.getHeight());
        synchronized (lock) {
            frameReady = true;
            // The flag is set before notify because the waiter's loop rechecks it. notify wakes at
            // most one waiter.
            lock.notify();
        }
        return 0;
    }

    protected final void drawFrame(int frameWidth, int frameHeight) {
        // The side buffer is created once at a fixed size and then reused. Each call releases its
        // drawer before drawing frameId at the requested size.
        if (drawer == null) {
            drawer = new LayerFrameBuffer();
            drawer.setSize(192, 192);
        }
        drawer.releaseDrawer();
        drawer.drawFrameSized(frameId, frameWidth, frameHeight);
    }

    public final boolean prepareFrame(boolean reset) {
        return player != null && player.render(reset);
    }

    @Override
    protected final boolean shouldSkipRender() {
        // Clears the flag first, so only a draw() after this call counts. wait(500) times out and
        // re-checks, so it blocks until signalled or interrupted. It returns true once signalled,
        // or false if interrupted.
        synchronized (lock) {
            // reset flag
            frameReady = false;
            while (!frameReady) {
                try {
                    // wait until draw() signals
                    lock.wait(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return frameReady;
    }

    @Override
    protected final void updateTransform() {
        if (player != null) {
            frameId = player.getTextureId();
        }
    }

    @Override
    protected final void updateRenderState() {
        if (frameBuffer != null)
            frameBuffer.draw(frameId);
    }

    @Override
    protected final void onDisplayEnd() {
        super.onDisplayEnd();
    }

    public final long ensureColorAdjuster() {
            return player!=null ? player.getCurrentPtsUs() : 0;
    }

    /**
     * True only when the player reports its end. HardwareTranscoder keeps rendering while this is
     * false.
     */
    protected final boolean hasFrame() {
        return (player != null && player.isEnd());
    }

    protected final void startLayer() {
        frameBuffer.bind();
    }

    protected final void stopLayer() {
        frameBuffer.unbind();
    }

    @Override
    public final void setTag(String tag) {
        this.tag = tag;
    }

}
