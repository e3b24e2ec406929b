/*
 * Layer driven by an AexComposition. isActive turns the layer's current time into a composition
 * frame index and fetches that frame's LayerTransform, and render applies the transform before
 * delegating to Layer.render. The constructor gives no label, a fixed asset duration and ORIGINAL
 * scale, and LayerManager.renderAt supplies the frame index through setIndex.
 */
package com.lansosdk.box;

import com.lansosdk.aex.model.AexComposition;
import com.lansosdk.aex.render.frame.LayerTransform;

public final class CompositionLayer extends Layer {
    private LayerTransform frameInfo;
    private int index = -1;
    private AexComposition compSource;

    public CompositionLayer(AexComposition source, int width,
                            int height) {
        super(3);
        this.compSource = source;
        this.setAsset(null, width, height, 3000000L);

        this.markFinished();
        this.setScaleType(LSOScaleType.ORIGINAL);
    }


    @Override
    protected final int onStart() {
        super.onStart();
        this.flush();
        return 0;
    }

    protected final void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected final void onDeactivate() {
        super.onDeactivate();
    }

    @Override
    protected final void render() {
        if (frameInfo != null) {
            // Scale factors multiply fixed 720 by 1280 dimensions to give the content size.
            this.setContentSize(frameInfo.widthScale * 720.0f, frameInfo.heightScale * 1280.0f);
            this.setTranslation(frameInfo.centerX, frameInfo.centerY);
            this.setRotation(frameInfo.rotation);
            this.setScale(frameInfo.scale);
            this.setVisible(frameInfo.visible);
        }
        // The index becomes currentFrame, which Layer.render passes through applyEffects and the
        // compositor.
        this.setFrame(index);
        super.render();

    }

    @Override
    protected final boolean isActive() {

        if (compSource != null) {

            if (timeUs >= compSource.startTimeUs) {
                // The index scales linearly with time, e.g. timeUs 500000 in a 1000000 µs,
                // 30-frame composition gives 15.
                int targetIndex = (int) ((float) timeUs / compSource.durationUs * compSource.frameCount);
                frameInfo = compSource.getFrameInfo(targetIndex);
                if (frameInfo.visible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    protected final void reset() {
        super.reset();
    }
}
