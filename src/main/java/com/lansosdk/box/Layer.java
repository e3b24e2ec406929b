/*
 * Holds one layer's timing, visibility and transform state and forwards transforms to a
 * LayerCompositor. Calls must follow setAsset, then setupLayer (which builds the compositor), then
 * onStart; most transform setters do nothing before setupLayer, but setTranslation calls the
 * compositor directly. Per frame an owner sets the time with updateTime and checks isActive;
 * render then passes currentFrame through queued filter changes, filters, animations and effects
 * under lock before the compositor draws it. pushInput and pushOutput draw currentFrame into the
 * two FrameBuffer2 objects sized in onStart, and reset releases the effect chain and clears
 * running so onStart can run again.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Layer base class is a virtual class, a Layer presents a renderable source of
 * images, applies transforms and effects and can be composited in the final output.
 * <p>
 * Layer自身是个虚类;
 * 通过对Layer设置合成的尺寸,应用各种效果..
 * </p>
 */
public abstract class Layer {
    protected long durationUs;
    protected long endTimeUs;
    protected int assetWidth, assetHeight;
    protected int width, height;
    protected int viewWidth, viewHeight;
    private String assetPath = null;
    private String label = null;
    /**
     * Visibility code: setState only ever stores 0 (visible) or 4 (hidden).
     */
    private AtomicInteger state = new AtomicInteger(0);

    protected long timeUs = 0;
    private long lastUpdateUs = 0;
    private long lastRenderUs = 0;

    /**
     * Once true, isActive no longer deactivates the layer after endTimeUs.
     */
    private AtomicBoolean ended = new AtomicBoolean(false);

    private long assetDurationUs = 0;

    private long pausedTimeUs = 0;
    private AtomicBoolean paused = new AtomicBoolean(false);
    private AtomicBoolean enabled = new AtomicBoolean(true);
    private AtomicBoolean dirty = new AtomicBoolean(false);

    private AtomicBoolean running = new AtomicBoolean(false);

    private AnimationHost callback = null;
    private EffectHost handler = null;
    /**
     * Remembers the last isActive result so onDeactivate fires once per active-to-inactive
     * transition.
     */
    private AtomicBoolean wasActive = new AtomicBoolean(false);

    private LSOLayerPosition position = LSOLayerPosition.NONE;
    /**
     * Set by setPosition just before it calls setTranslation, so that call keeps the chosen
     * position instead of resetting it to NONE.
     */
    private boolean positionSet = false;
    private boolean sizeSet = false;

    private boolean mirrored;
    private boolean mirrorSet;

    private float pivotX;
    private float pivotY;
    private float scale = 1f;
    private float rotation;

    private float translateX;
    private float translateY;

    private float contentWidth;
    private float contentHeight;

    private float outputWidth;
    private float outputHeight;

    /**
     * Guards the filter lists, animations and effects while applyEffects and reset walk them.
     */
    private Object lock = new Object();


    private LayerCompositor renderer;

    /**
     * Filters are queued for addition or removal and merged into activeItems at the start of the
     * next applyEffects.
     */
    private List<FilterHolder> pendingAddition = new ArrayList<>(), pendingRemoval = new ArrayList<>(), activeItems = new ArrayList<>();
    private List<LSOEffect> effects = new ArrayList<>();
    private List<LSOAnimation> animations = new ArrayList<>();
    private LSOAnimation currentAnimation = null;
    private LSOAnimation nextAnimation = null;
    private EffectObject filter = null;
    private AtomicBoolean prepared = new AtomicBoolean(false);
    private AtomicBoolean initialized = new AtomicBoolean(true);


    private int type;

    private FrameBuffer2 inputBuffer, outputBuffer;
    /**
     * Frame value passed into applyEffects as a texture id; render replaces it with the
     * compositor's output.
     */
    private int currentFrame;

    protected Layer(int type) {
        this.type = type;
        inputBuffer = new FrameBuffer2();
        outputBuffer = new FrameBuffer2();
    }

    /**
     * Runs once until reset clears running and needs the compositor from setupLayer; the input
     * buffer takes the view size, the output buffer the layer size.
     */
    protected int onStart() {
        if (running.get())
            return 0;
        running.set(true);
        renderer.recreateOffscreen();
        inputBuffer.setup(viewWidth, viewHeight);
        outputBuffer.setup(width, height);

        return 0;
    }

    protected void onDeactivate() {
    }

    private void setState(int state) {
        // Any other value falls back to 0, so unknown codes make the layer visible.
        if (state == 0 || state == 4) {
            this.state.set(state);
        } else {
            this.state.set(0);
        }
    }

    /**
     * 将图层设置为可见状态.
     */
    public final void setVisible(boolean val) {
        setState(val ? 0 : 4);
    }

    /**
     * Stores the time even when hidden; returns true only in the visible state.
     */
    protected final boolean updateTime(long timeUs) {
        this.timeUs = timeUs;
        if (state.get() == 0) {
            return true;
        }
        return false;
    }

    public final void setRotation(float degrees) {
        float angle = degrees;
        // Normalizes to [0, 360), e.g. -90 becomes 270 and 725 becomes 5.
        while (angle >= 360) {
            angle -= 360;
        }
        while (angle < 0) {
            angle += 360;
        }
        if (renderer != null) {
            // the unnormalized value is kept, the renderer gets the normalized one
            this.rotation = degrees;
            renderer.setRotation(angle);
        }
    }

    /**
     * One value drives Y scale and X scale together. The call is ignored before setupLayer.
     */
    public final void setScale(float scale) {
        if (renderer != null) {
            this.scale = scale;
            renderer.setScaleY(scale);
            renderer.setScaleX(scale);
        }
    }


    protected final void setFrame(int frame) {
        this.currentFrame = frame;
    }

    public final void setFlipped(boolean val) {
        if (renderer != null) {
            this.mirrored = val;
            this.mirrorSet = true;
            renderer.setFlip(val, true);
        }
    }

    /**
     * Resets content size to the asset size, rotation to 0 and endTimeUs to the asset duration;
     * call it before setupLayer, whose compositor is built from assetWidth and assetHeight.
     */
    protected final void setAsset(String label, int assetWidth, int assetHeight, long assetDurationUs) {
        this.label = label;
        this.assetWidth = assetWidth;
        this.assetHeight = assetHeight;
        this.durationUs = assetDurationUs;
        this.assetDurationUs = assetDurationUs;

        LSOLog.d(" asset size is :" + assetWidth + " x " + assetHeight + " duration:" + durationUs);
        this.contentWidth = assetWidth;
        this.contentHeight = assetHeight;
        this.rotation = 0;
        this.endTimeUs = assetDurationUs;
    }

    protected final void setupLayer(int layerWidth, int layerHeight,
                                    int viewWidth, int viewHeight) {
        this.width = layerWidth;
        this.height = layerHeight;

        // The default center is the middle of the layer, e.g. 360, 640 for 720 by 1280.
        this.translateX = layerWidth / 2.0f;
        this.translateY = layerHeight / 2.0f;

        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        renderer = new LayerCompositor(assetWidth, assetHeight, width, height);
    }

    /**
     * 设置本层的缩放类型, 比如设置为 FILL_COMPOSITION 时, 内容会充满合成大小.
     * 详细参考{@link LSOScaleType}
     *
     * @param scaleType 缩放类型
     * @see LSOScaleType
     */
    public final void setScaleType(LSOScaleType scaleType) {
        Point2F pt = null;
        // VIDEO_SCALE_TYPE and CROP_FILL_COMPOSITION delegate to helpers, FILL_COMPOSITION uses
        // the layer size, and every other type, ORIGINAL included, keeps the asset size.
        if (scaleType == LSOScaleType.VIDEO_SCALE_TYPE) {
            pt = MiscUtils.computeFitSize(assetWidth, assetHeight, width, height);
        } else if (scaleType == LSOScaleType.CROP_FILL_COMPOSITION) {
            pt = CommonUtils.cropFillSize(assetWidth, assetHeight, width, height);
        } else if (scaleType == LSOScaleType.FILL_COMPOSITION) {
            pt = new Point2F(this.width, this.height);
        } else {
            pt = new Point2F(this.assetWidth, this.assetHeight);
        }
        // outputWidth and outputHeight are stored even before setupLayer, while setContentSize
        // below is ignored until the compositor exists.
        this.outputWidth = pt.x;
        this.outputHeight = pt.y;
        this.setContentSize(pt.x, pt.y);
    }

    public final void setContentSize(float width, float height) {
        if (renderer != null) {
            renderer.setViewSize(width, height);
            this.contentWidth = width;
            this.contentHeight = height;
            // The pivot is set to the full content size, not its half.
            this.pivotX = width;
            this.pivotY = height;
        }
    }

    public final void setTranslation(float x, float y) {
        this.translateX = x;
        this.translateY = y;
        // A direct call drops any anchored position to NONE; a call from setPosition keeps it, and
        // the flag is cleared either way.
        if (!positionSet)
            position = LSOLayerPosition.NONE;
        positionSet = false;
        // The compositor's y axis runs the other way: with height 1280, y 100 is passed as 1180.
        renderer.setCenter(x, (height - y));
    }

    public final void setPosition(LSOLayerPosition position) {
        float x = translateX;
        float y = translateY;
        this.position = position;
        this.positionSet = true;
        // Anchors put the content's edge on the layer's edge using half the content size, e.g.
        // layer 720 by 1280 and content 200 by 100 with RIGHT_BOTTOM give center 620, 1230.
        if (position == LSOLayerPosition.LEFT_TOP) {
            x = contentWidth / 2;
            y = contentHeight / 2;
        } else if (position == LSOLayerPosition.LEFT_BOTTOM) {
            x = contentWidth / 2;
            y = height - contentHeight / 2;
        } else if (position == LSOLayerPosition.RIGHT_TOP) {
            x = width - contentWidth / 2;
            y = contentHeight / 2;
        } else if (position == LSOLayerPosition.RIGHT_BOTTOM) {
            x = width - contentWidth / 2;
            y = height - contentHeight / 2;
        } else if (position == LSOLayerPosition.LEFT) {
            x = contentWidth / 2;
            y = height / 2.0f;
        } else if (position == LSOLayerPosition.RIGHT) {
            x = width - contentWidth / 2;
            y = height / 2.0f;
        } else if (position == LSOLayerPosition.TOP) {
            x = width / 2.0f;
            y = contentHeight / 2;
        } else if (position == LSOLayerPosition.BOTTOM) {
            x = width / 2.0f;
            y = height - contentHeight / 2;
        } else if (position == LSOLayerPosition.CENTER) {
            x = width / 2.0f;
            y = height / 2.0f;
            setTranslation(x, y);
            return;
        } else {
            // NONE and any unlisted value return without moving, but position and positionSet are
            // already updated.
            return;
        }
        setTranslation(x, y);
    }

    private int applyEffects(int iTextureId) {
        int textureId = iTextureId;
        // Holding lock for the whole chain keeps reset from releasing filters, animations or
        // effects mid-frame.
        synchronized (lock) {
            // Removals are applied before additions; a removed filter is released even if it never
            // became active.
            if (pendingRemoval.size() > 0) {
                for (FilterHolder filter : pendingRemoval) {
                    if (activeItems.contains(filter)) {
                        activeItems.remove(filter);
                    }
                    filter.release();
                }
                pendingRemoval.clear();
            }
            if (pendingAddition.size() > 0) {
                // The contains check keeps a filter queued twice from running twice.
                for (FilterHolder filter : pendingAddition) {
                    if (!activeItems.contains(filter)) {
                        activeItems.add(filter);
                    }
                }
                pendingAddition.clear();
            }
            if (activeItems.size() > 0) {
                for (FilterHolder filter : activeItems) {
                    // Each stage's output texture is the next stage's input: filters, then
                    // animations, then effects, each in list order.
                    textureId = filter.render(textureId, this.assetWidth, this.assetHeight);
                }
            }

            if (animations != null && animations.size() > 0) {

                // Walking backwards lets removed entries be dropped without skipping the following
                // one.
                for (int i = animations.size() - 1; i >= 0; i--) {
                    LSOAnimation tmp = animations.get(i);
                    if (tmp.isRemoved()) {
                        tmp.release();
                        animations.remove(tmp);
                    }
                }

                for (LSOAnimation animation : animations) {
                    textureId = animation.render(this.assetWidth, this.assetHeight, textureId, timeUs);
                }
            }

            if (effects != null && effects.size() > 0) {
                for (int i = effects.size() - 1; i >= 0; i--) {
                    LSOEffect tmp = effects.get(i);
                    if (tmp.isRemoved()) {
                        tmp.release();
                        effects.remove(tmp);
                    }
                }

                for (LSOEffect effect : effects) {
                    textureId = effect.render(this.assetWidth, this.assetHeight, textureId, timeUs);
                }
            }
        }
        return textureId;
    }

    /**
     * Does nothing before setupLayer; the chain's result goes through the compositor, whose return
     * becomes currentFrame.
     */
    protected void render() {
        if (renderer != null) {
            currentFrame = applyEffects(currentFrame);
            this.currentFrame = renderer.renderFrame(currentFrame);
        }
    }

    protected boolean isActive() {
        // Hidden layers return here without touching wasActive, so hiding does not call
        // onDeactivate.
        if (state.get() == 4) {
            return false;
        }
        long realTimeUs = timeUs;
        // There is a 5000 µs tolerance on both sides: with endTimeUs 3000000, time 3004000 is
        // still active and 3006000 is not unless ended is set; times at or below -5000 are
        // inactive.
        if ((realTimeUs < 0 && 0 - realTimeUs >= 5 * 1000)
                || (!ended.get() && timeUs > this.endTimeUs + 5 * 1000)) {
            if (wasActive.get()) {
                onDeactivate();
                wasActive.set(false);
            }
            return false;
        }
        wasActive.set(true);
        return true;
    }

    protected void pushInput() {
        if (inputBuffer != null) {
            inputBuffer.draw(currentFrame);
        }
    }

    protected void pushOutput() {
        if (outputBuffer != null) {
            outputBuffer.draw(currentFrame);
        }
    }

    protected void reset() {
        // Queued removals and active filters are released and cleared; animations and effects are
        // released in place.
        synchronized (lock) {
            for (FilterHolder filter : pendingRemoval) {
                filter.release();
            }
            pendingRemoval.clear();
            for (FilterHolder filter : activeItems) {
                filter.release();
            }
            activeItems.clear();

            if (animations != null && animations.size() > 0) {
                for (int i = animations.size() - 1; i >= 0; i--) {
                    LSOAnimation tmp = animations.get(i);
                    tmp.release();
                }
            }

            if (effects != null && effects.size() > 0) {
                for (int i = effects.size() - 1; i >= 0; i--) {
                    LSOEffect tmp = effects.get(i);
                    tmp.release();
                }
            }
        }
        // Clearing running lets the next onStart rebuild the offscreen target and buffers.
        running.set(false);
    }

    public final void markFinished() {
        // Types 1 and 2 only log a warning and keep the end-time cutoff; all other types set
        // ended.
        if (type == 1 || type == 2) {
            LSOLog.w("concat layer not support looping. (拼接图层不支持循环)");
        } else {
            ended.set(true);
        }
    }

    /**
     * Restores the compositor's default transform; a no-op before setupLayer.
     */
    protected final void flush() {
        if (renderer != null) {
            renderer.resetTransform();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Layer Size: ").append(contentWidth).append(" x ").append(contentHeight).append("\n");
        sb.append(" position:").append(translateX).append(" x ").append(translateY);
        return sb.toString();
    }
}
