/*
 * Turns one input texture per frame into a positioned, rotated and scaled layer image in a
 * canvas-sized frame buffer, with optional blur and bitmap backgrounds behind it. A subclass
 * passes its texture to setTransformId. update runs staged filter nodes, animations and effects
 * over that texture under lock, keeps a LayerRenderer transformer matched to the current sizes and
 * renders through it. prepare then draws the backgrounds and the result into the frame buffer.
 * Positions and sizes are kept in view coordinates and scaled by canvas over view size for
 * callers. setViewport must run first, since later steps read or divide by its sizes.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 图层层的基类, 抽象类.
 *
 */
public abstract class BaseLayer2  extends LayerBase{

    /**
     * Given the asset duration by setAssetInfo and passed as the last argument when setTransformId
     * builds a background renderer.
     */
    private long startTime;
    private long duration;// 视频的总时长, 单位为微秒
    private long originalDuration; // 原始视频的总时长
    /**
     * Texture id that flows through one frame: the subclass sets it, applyAnimations and
     * transformer.render replace it in update, and prepare draws the final value into the frame
     * buffer.
     */
    private int transformId;

    protected int viewWidth;// 图层的宽度
    protected int viewHeight;// 图层的高度

    /**
     * Null until setViewport or update creates it, and null again after release2. The rotation,
     * position and scale type setters store their value before touching it, so update can re-apply
     * those values to a newly built transformer.
     */
    LayerRenderer transformer = null; // 变换器

    /**
     * 图层的尺寸, 宽和高.
     */
    protected float layerWidth;
    /**
     * Displayed size in view coordinates, read by getBounds and therefore by hit testing.
     * setAssetInfo resets it to the asset size and setScaleType sets it to the fitted size.
     */
    protected float layerHeight;

    /**
     * 图层的旋转角度.
     */
    protected float rotation;

    /**
     * Pixel size of the source content, used to size the transformer, every filter, animation and
     * effect pass, and the background renderers.
     */
    private int assetWidth;
    private int assetHeight;

    private int canvasWidth;// 画布宽度.
    private int canvasHeight;// 画布高度.

    /**
     * Kept in view coordinates with Y growing downward. setViewport resets it to the view centre,
     * and setPosition flips Y only for the transformer.
     */
    private float positionX;//绝对位置X, 默认为图层区域的中央。
    private float positionY;//绝对位置Y, 默认为图层区域的中央。

    private float fitWidth;
    private float fitHeight;

    private LSOScaleType scaleType = LSOScaleType.NONE;  // 缩放的类型
    private String name = "";// 图层的名字.
    private String assetPath = null;
    private boolean sizeChanged = false;
    /**
     * 0 lets the layer take part in updates, rendering and hit tests, and 4 hides it. See
     * setDisplay and isReady.
     */
    private AtomicInteger decodeState = new AtomicInteger(0);
    /**
     * Time handed to each animation and effect in applyAnimations. setTimeUs sets it.
     */
    private long timeUs = 0;
    protected int originalWidth = 0;
    protected int originalHeight = 0;
    private Object userData = null;
    private long pendingSeekUs = 0;
    private long lastSeekUs = 0;
    private AtomicBoolean loopEnabled = new AtomicBoolean(false);
    private int layerIndex = 0;
    private long firstTimeUs = 0;
    private long baseTimeUs = 0;
    private LayerFrameBuffer frameBuffer = null;
    private AtomicBoolean visible = new AtomicBoolean(false);
    private AtomicBoolean touchEnabled = new AtomicBoolean(true);

    private AtomicBoolean locked = new AtomicBoolean(false);
    private AtomicBoolean prepared = new AtomicBoolean(false);
    private TransitionHandler transitionHandler = null;

    private AnimationPlayer animationPlayer = null;

    private AtomicBoolean dirtyFlag = new AtomicBoolean(false);
    protected float zoom = 0.0f;

    private LSOLayerPosition positionMode = LSOLayerPosition.NONE;
    private boolean anchored = false;
    private boolean mirrored = false;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private float cropScaleX = 1.0f;
    private float cropScaleY = 1.0f;
    private float textureScaleX = 1.0f;
    private float textureScaleY = 1.0f;
    private float innerScaleX = 1.0f;
    private float innerScaleY = 1.0f;
    private float offsetX = 0;
    /**
     * Guards the staged and active filter node lists and the animation and effect lists. Both
     * applyAnimations and release2 hold it while they touch those lists.
     */
    private Object lock = new Object();
    /**
     * Nodes staged here and in pendingRemoves move into activeOperations at the start of the next
     * applyAnimations call, with removals handled first.
     */
    private List<FilterNode> pendingAdds = new ArrayList<>();
    private List<FilterNode> pendingRemoves = new ArrayList<>();
    private List<FilterNode> activeOperations = new ArrayList<>();
    private List<LSOEffect> effects = new ArrayList<>();
    private List<LSOAnimation> animations = new ArrayList<>();
    private LSOAnimation activeAnimation = null;
    private LSOAnimation pendingAnimation = null;
    private LayerBackground background = null;
    private boolean enabled = true;
    private AtomicBoolean ready = new AtomicBoolean(true);
    private BlurBackground imageRenderer = null;
    // 上次设置给模糊背景的系数, 只有变化时才重新设置
    private float appliedBlur = 0.0f;
    /**
     * Starts at -1, which differs from appliedBlur's 0. The first update after a blur renderer
     * exists therefore pushes -1 to it.
     */
    private float blurFactor=-1; //模糊的系数
    /**
     * setTransformId reads this to create or release the blur background renderer.
     */
    private AtomicBoolean blurEnabled = new AtomicBoolean(false);// 是否模糊背景

    private BitmapBackground overlayRenderer = null;
    private AtomicBoolean bitmapEnabled = new AtomicBoolean(false);//是否需要设置前景背景的图片.
    private BackgroundBitmapHolder backgroundBitmap = null;

    /**
     * Set once by the subclass constructor. enableLooping refuses types 1 and 2.
     */
    private int layerType;//当前图层的类型
     
    /**
     * Creates the frame buffer up front so that prepare can read its size. release2 nulls it and
     * initialize recreates it.
     */
    protected BaseLayer2(int type) {
        layerType = type;
        frameBuffer = new LayerFrameBuffer();
    }

    private void setDecodeState(int newState) {
        // 只接受 0 和 4, 其他值都按 0 处理
        if (newState == 0 || newState == 4) {
            decodeState.set(newState);
        } else {
            decodeState.set(0);
        }
    }
    /**
     * Runs one frame's extra passes in a fixed order, each taking the previous pass's output
     * texture. First come staged removals, then staged additions with duplicates skipped, then
     * every active filter node, then each unfinished animation and finally each unfinished effect.
     * Finished animations and effects are released and dropped before any of them draws.
     */
    private int applyAnimations(int texID) {
        // 如果有待移除的动画, 将它移除
        // 如果有待添加的动画, 将它添加到集合里.
        // 应用变换
        synchronized (lock) {
            if (pendingRemoves.size() > 0) {
                for (FilterNode op : pendingRemoves) {
                    if (activeOperations.contains(op)) {
                        activeOperations.remove(op);
                    }
                    // A staged node is destroyed whether or not it was active, so a node queued
                    // for removal before it was ever added is still freed.
                    op.destroy();
                }
                pendingRemoves.clear();
            }
            if (pendingAdds.size() > 0) {
                for (FilterNode op : pendingAdds) {
                    if (!activeOperations.contains(op)) {
                        activeOperations.add(op);
                    }
                }
                pendingAdds.clear();
            }

            if (activeOperations.size() > 0) {
                for (FilterNode op : activeOperations) {
                    // With no active nodes, texID passes through unchanged to the animation stage.
                    texID = op.renderFrame(assetWidth, assetHeight, texID);
                }
            }
            if (animations != null && animations.size() > 0) {
                // Walks from the end so that a removal does not shift the items not yet visited.
                // The effect loop below uses the same sweep.
                int index = animations.size() - 1;
                while (index >= 0) {
                    LSOAnimation animation = animations.get(index);
                    if (animation.isFinished()) {
                        animation.release();
                        animations.remove(animation);
                    }
                    index--;
                }
                for (LSOAnimation animation : animations) {
                    // Animations always run after the filter nodes and before the effects, all at
                    // the same timeUs.
                    texID = animation.apply(assetWidth, assetHeight, texID, timeUs);
                }
            }
            if (effects != null && effects.size() > 0) {
                int index = effects.size() - 1;
                while (index >= 0) {
                    LSOEffect effect = effects.get(index);
                    if (effect.isFinished()) {
                        effect.release();
                        effects.remove(effect);
                    }
                    index--;
                }
                for (LSOEffect effect : effects) {
                    texID = effect.apply(assetWidth, assetHeight, texID, timeUs);
                }
            }
        }
        return texID;
    }

    /**
     * Idempotent until release2 clears prepared. setViewport has to run first. The frame buffer is
     * sized to the canvas, not the view.
     */
    protected int initialize() {
        if (prepared.get()) {
            return 0;
        } else {
            prepared.set(true);
            // frameBuffer is null only after release2, because the constructor always creates one.
            if (frameBuffer == null) {
                frameBuffer = new LayerFrameBuffer();
            }
            // After release2 the transformer is null; update rebuilds it with the stored scale type,
            // rotation and position.
            if (transformer != null) {
                transformer.setup();
            }
            frameBuffer.setSize(canvasWidth, canvasHeight);
            return 0;
        }
    }


    /**
     * 设置图层的旋转角度。<br>
     */
    public final void setRotation(float degree) {
        // The raw degree is stored so update can re-apply it. Only the copy sent to the
        // transformer is brought into [0, 360): 370 becomes 10 and -90 becomes 270.
        rotation = degree;
        while (degree >= 360) {
            degree = degree - 360;
        }
        while (degree < 0) {
            degree = degree + 360;
        }
        if (transformer != null) {
            transformer.setRotation(degree);
        }
    }

    /**
     * 以画布坐标设置图层的位置。<br>
     *
     * @param canvasX 画布坐标中的X轴位置。类型： float
     * @param canvasY 画布坐标中的Y轴位置。类型： float
     */
    public final void setCanvasPosition(float canvasX, float canvasY) {
        // Maps canvas to view coordinates. With a 1080-wide canvas shown in a 540-wide view,
        // canvasX 540 becomes 270. canvasWidth and canvasHeight are divisors, so setViewport must
        // already have set them non-zero.
        float x = canvasX * viewWidth / canvasWidth;
        float y = canvasY * viewHeight / canvasHeight;
        setPosition(x, y);
    }

    /**
     * Called by the subclass once per frame with its freshly drawn texture. It also creates or
     * releases the blur and bitmap background renderers to follow blurEnabled and bitmapEnabled.
     * The blur renderer receives the same input texture.
     */
    protected final void setTransformId(int id) {
        transformId = id;
        if (blurEnabled.get()) {
            if (imageRenderer == null) {
                imageRenderer = new BlurBackground();
                imageRenderer.setAssetInfo(null, assetWidth, assetHeight, startTime);
                imageRenderer.initialize();
                imageRenderer.setViewport(viewWidth, viewHeight, canvasWidth, canvasHeight);
                imageRenderer.setup();
                // A new blur renderer starts from the last applied factor. Later changes reach it
                // through update.
                imageRenderer.setBlurFactor(appliedBlur);
            }
        } else {
            if (imageRenderer != null) {
                imageRenderer.release();
                imageRenderer = null;
            }
        }
        if (bitmapEnabled.get()) {
            // An existing bitmap renderer with a non-null source is dropped and replaced by one
            // built with a null source.
            if (overlayRenderer != null && overlayRenderer.source != null) {
                overlayRenderer.release();
                overlayRenderer = null;
            }
            if (overlayRenderer == null) {
                overlayRenderer = new BitmapBackground(null);
                overlayRenderer.setAssetInfo(null, assetWidth, assetHeight, startTime);
                overlayRenderer.initialize();
                overlayRenderer.setViewport(viewWidth, viewHeight, canvasWidth, canvasHeight);
                overlayRenderer.setup();
            }
        } else {
            if (overlayRenderer != null) {
                overlayRenderer.release();
                overlayRenderer = null;
            }
        }
        if (imageRenderer != null) {
            imageRenderer.setInputTexture(id);
        }
    }

    /**
     * Resetting the position to the view centre discards any earlier setPosition. An existing
     * transformer is not resized here; update resizes it when its size no longer matches the view.
     */
    protected final void setViewport(int viewportWidth, int viewportHeight, int canvasWidth, int canvasHeight) {
        this.viewWidth = viewportWidth;
        this.viewHeight = viewportHeight;
        positionX = viewportWidth / 2f;
        positionY = viewportHeight / 2f;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        if (transformer == null) {
            transformer = new LayerRenderer(assetWidth, assetHeight, this.viewWidth, this.viewHeight);
        }
        if (imageRenderer != null) {
            imageRenderer.setViewport(this.viewWidth, this.viewHeight, this.canvasWidth, this.canvasHeight);
        }
        if (overlayRenderer != null) {
            overlayRenderer.setViewport(this.viewWidth, this.viewHeight, this.canvasWidth, this.canvasHeight);
        }
    }


    /**
     * 设置图层的缩放类型。<br>
     *
     * @param scale LSOScaleType.NONE : 使用素材原始尺寸 <br>
     *              LSOScaleType.VIDEO_SCALE_TYPE : 按比例适配图层区域 <br>
     *              LSOScaleType.CROP_FILL_COMPOSITION : 裁剪铺满 <br>
     *              LSOScaleType.FILL_COMPOSITION ： 拉伸铺满 <br>
     */
    public final void setScaleType(LSOScaleType scale) {
        // Works out the displayed size from the asset and view sizes. For example,
        // FILL_COMPOSITION in a 540x960 view gives 540x960 whatever the asset size, and NONE or
        // any other value keeps the asset size. The result becomes layerWidth and layerHeight, so
        // bounds and hit tests follow it.
        scaleType = scale;
        SizeValue bounds;
        if (scaleType == LSOScaleType.VIDEO_SCALE_TYPE) {
            bounds = MiscUtils.fitSize(assetWidth, assetHeight, viewWidth, viewHeight);
        }else if (scaleType == LSOScaleType.CROP_FILL_COMPOSITION) {
            bounds = MiscUtils.cropFillSize(assetWidth, assetHeight, viewWidth, viewHeight);
        } else if (scaleType == LSOScaleType.FILL_COMPOSITION) {
            bounds = new SizeValue(viewWidth, viewHeight);
        } else {
            bounds = new SizeValue(assetWidth, assetHeight);
        }
        fitWidth = bounds.x;
        fitHeight = bounds.y;
        layerWidth = bounds.x;
        layerHeight = bounds.y;
        if (transformer != null) {
            transformer.setViewSize(bounds.x, bounds.y);
        }
    }

    /**
     * Records the source's path, size and duration. It also resets the rotation to 0 and the layer
     * size to the asset size, and forwards the values to any existing background renderer.
     */
    protected final void setAssetInfo(String assetPath, int assetWidth, int assetHeight, long duration) {
        // The original size is captured while either stored dimension is still 0, so later calls
        // with a new size leave it unchanged.
        if (originalWidth == 0 || originalHeight == 0) {
            originalWidth = assetWidth;
            originalHeight = assetHeight;
        }
        // Any call made after a non-zero width was stored flags a size change. The next enabled
        // update then rebuilds the transformer.
        if (this.assetWidth != 0) {
            sizeChanged = true;
        }
        this.assetPath = assetPath;
        this.assetWidth = assetWidth;
        this.assetHeight = assetHeight;
        this.duration = duration;
        this.originalDuration = duration;
        this.firstTimeUs = duration;
        layerWidth = assetWidth;
        layerHeight = assetHeight;
        LSOLog.d(" asset size is :" + assetWidth + " x " + assetHeight + " duration:" + this.duration);
        rotation = 0.0f;
        startTime = duration;
        if (imageRenderer != null) {
            imageRenderer.setAssetInfo(assetPath, assetWidth, assetHeight, duration);
        }
        if (overlayRenderer != null) {
            overlayRenderer.setAssetInfo(assetPath, assetWidth, assetHeight, duration);
        }
    }

    /**
     * 设置图层的可视状态。<br>
     *
     * @param visible true: 可见为显示状态，false: 不可见为隐藏状态。类型: boolean
     */
    public final void setVisible(boolean visible) {
        // Stored so that isVisible works without a transformer. The transformer only learns the
        // value when it exists at this moment.
        this.visible.set(visible);
        if (transformer != null) {
            transformer.setActive(visible);
        }
    }

    /**
     * Stores the time used by animations and effects, and always returns true.
     */
    protected final boolean setTimeUs(long time) {
        timeUs = time;
        return true;
    }

    /**
     * Filters, animations, effects and the transformer run only while enabled is true. The
     * background renderers update either way.
     */
    protected void update() {
        if (enabled) {
            transformId = applyAnimations(transformId);
            // This is the only place that clears sizeChanged. Calling setPosition here also resets
            // positionMode and anchored.
            if (sizeChanged || transformer == null) {
                if (null != transformer) {
                    transformer.release();
                    transformer = null;
                }
                transformer = new LayerRenderer(assetWidth, assetHeight, viewWidth, viewHeight);
                transformer.setup();
                if (scaleType != LSOScaleType.NONE) {
                    setScaleType(scaleType);
                }
                setRotation(rotation);
                setPosition(positionX, positionY);
                sizeChanged = false;
            } else {
                // A view size change only resizes the transformer. The fitted size is then
                // recomputed because it depends on the view, unless the type is NONE, as it is
                // after setSize.
                if ((viewWidth != transformer.getWidth() || viewHeight != transformer.getHeight()) ) {
                    transformer.resize(viewWidth, viewHeight);
                    if (scaleType != LSOScaleType.NONE) {
                        setScaleType(scaleType);
                    }
                }
            }
            transformId = transformer.render(transformId);
            if(transformId ==-1){
                LSOLog.e(" layer transformIO  id  is -1. error.");
            }
        }
        if (imageRenderer != null) {
            // The factor is pushed only when it differs from the last value sent.
            if (blurFactor != appliedBlur) {
                appliedBlur = blurFactor;
                imageRenderer.setBlurFactor(appliedBlur);
            }
            imageRenderer.update();
        }
        if (overlayRenderer != null) {
            overlayRenderer.update();
        }
    }

    /**
     * 设置图层的宽高。<br>
     *
     * @param width  宽度。类型： float
     * @param height 高度。类型： float
     */
    public final void setSize(float width, float height) {
        // Switching to NONE stops update from replacing this size with a fitted one. The width and
        // height are stored only when a transformer exists, so a call before setViewport changes
        // only the scale type.
        scaleType = LSOScaleType.NONE;
        if (transformer != null) {
            transformer.setViewSize(width, height);
            this.layerWidth = width;
            this.layerHeight = height;
        }
    }

    /**
     * Turning touch off also marks the transformer inactive. Turning it back on does not
     * reactivate it.
     */
    public final void setTouchEnabled(boolean enabled) {
        this.touchEnabled.set(enabled);
        if (!enabled) {
            if (transformer != null) {
                transformer.setActive(false);
            }
        }
    }


    /**
     * Under lock, destroys the staged-removal and active filter nodes and releases every animation
     * and effect. It also releases and nulls the transformer, both background renderers and the
     * frame buffer. pendingAdds and the animation and effect lists keep their entries. Clearing
     * prepared afterwards lets initialize run again.
     */
    protected void  release2() {
        synchronized (lock) {
            for (FilterNode op : pendingRemoves) {
                op.destroy();
            }
            pendingRemoves.clear();
            for (FilterNode op : activeOperations) {
                op.destroy();
            }
            activeOperations.clear();
            if (animations != null && animations.size() > 0) {
                int index = animations.size() - 1;
                while (index >= 0) {
                    LSOAnimation animation = animations.get(index);
                    animation.release();
                    index--;
                }
            }
            if (effects != null && effects.size() > 0) {
                int index = effects.size() - 1;
                while (index >= 0) {
                    LSOEffect effect = effects.get(index);
                    effect.release();
                    index--;
                }
            }

            if (null != transformer) {
                transformer.release();
                transformer = null;
            }

            if (imageRenderer != null) {
                imageRenderer.release();
                imageRenderer = null;
            }
            if (overlayRenderer != null) {
                overlayRenderer.release();
                overlayRenderer = null;
            }

            if (frameBuffer != null) {
                frameBuffer.release();
                frameBuffer = null;
            }
        }
        prepared.set(false);
    }
    /**
     * 设置图层的绝对位置。<br>
     *
     * @param posX X轴的绝对位置。类型： float
     * @param posY Y轴的绝对位置。类型： float
     */
    public final void setPosition(float posX, float posY) {
        // Stores view coordinates with Y growing downward and gives the transformer Y measured
        // from the bottom. In a 960-high view, posY 100 becomes 860.
        positionX = posX;
        positionY = posY;
        positionMode = LSOLayerPosition.NONE;
        anchored = false;
        posY = viewHeight - posY;
        if (transformer != null) {
            transformer.setCenter(posX, posY);
        }
    }

    /**
     * 设置是否锁定图层。<br>
     * @param locked
     * true: 锁定。类型： boolean
     */
    public final void setLocked(boolean locked) {
        this.locked.set(locked);
    }

    /**
     * 隐藏或显示图层
     *
     * @param display true:显示此图层 , false: 隐藏此图层.
     */
    public final void setDisplay(boolean display) {
        // Hidden layers are skipped by LayerManager2's update, render and hit test, since isReady
        // then returns false.
        setDecodeState(display ? 0 : 4);
    }

    protected boolean isReady() {
        return decodeState.get() == 0;
    }

    /**
     * Draws the blur background, then the bitmap background, then the transformed layer texture,
     * so the layer lands on top. frameBuffer must not be null, so after release2 initialize has to
     * run first.
     */
    protected void prepare() {
        if (enabled) {
            // Rebuilds the frame buffer whenever the canvas size differs from the size it was
            // created with.
            if (frameBuffer.getWidth() != canvasWidth || frameBuffer.getHeight() != canvasHeight) {
                frameBuffer.release();
                frameBuffer = null;
                frameBuffer =new LayerFrameBuffer();
                frameBuffer.setSize(canvasWidth, canvasHeight);
            }

            if (imageRenderer != null) {
                imageRenderer.draw();
            }
            if (overlayRenderer != null) {
                overlayRenderer.draw();
            }
            frameBuffer.drawFrame(transformId);
        }
    }

    public final int getOriginalWidth(){
        return originalWidth;
    }

    public final int getOriginalHeight(){
        return originalHeight;
    }

    public final void enableLooping() {
        // Types 1 and 2 only log a warning and leave loopEnabled false.
        boolean isConcatLayer = layerType == 2||
                layerType == 1;
        if(isConcatLayer){
            LSOLog.w("concat layer not support looping. (拼接图层不支持循环)");
            return;
        }
        loopEnabled.set(true);
    }


    /**
     * 获取图层在画布坐标中的位置。<br>
     *
     * @return 位置。类型：LSOPoint
     */
    public final LSOPoint getPosition() {
        // Scales the view position to the canvas. With a 1080 canvas over a 540 view, positionX
        // 270 gives 540.
        float x = positionX * canvasWidth / viewWidth;
        float y = positionY * canvasHeight / viewHeight;
        LSOPoint point = new LSOPoint(x, y);
        return point;
    }

    /**
     * 获取图层在画布坐标中的矩形信息。<br>
     *
     * @return 图层的矩形。类型：LSORect
     */
    public final LSORect getBounds() {
        // Treats the position as the layer centre and returns the top-left corner and size in
        // canvas coordinates. For a 540x960 view, a 1080x1920 canvas, position (270,480) and a
        // 200x100 layer, this gives x=(270-100)*2=340, y=(480-50)*2=860 and a size of 400x200.
        float scaleX = (float) canvasWidth / viewWidth;
        float scaleY = (float) canvasHeight / viewHeight;
        float x = positionX - layerWidth / 2f;
        float y = positionY - layerHeight / 2f;
        x *=scaleX;
        y*=scaleY;
        float width =layerWidth * scaleX ;
        float height = layerHeight*scaleY;
        LSORect rect = new LSORect(x,y, width, height);
        return rect;
    }

    /**
     * 获取图层的可视状态。
     *
     * @return true: 可见为显示状态，false: 不可见为隐藏状态。类型: boolean
     */
    public final boolean isVisible() {
        return visible.get();
    }

    /**
     * 获取图层的触控属性。<br>
     *
     * @return true: 可点击触控，false：不可点击触控。类型： boolean
     */
    public final boolean isTouchable() {
        return touchEnabled.get();
    }

    /**
     * 获取图层的说明文字。<br>
     *
     * @return 返回文字结果。类型：String
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Layer Size: ").append(layerWidth).append(" x ").append(layerHeight).append("\n");
        sb.append(" position:").append(positionX).append(" x ").append(positionY);
        return sb.toString();
    }



}
