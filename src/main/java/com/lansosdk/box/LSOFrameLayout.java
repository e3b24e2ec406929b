/*
 * Hosts a centred PlayerTextureView, matches a composition size to the view's size, and then
 * reports readiness through create and resume listeners. setPlayerSizeAsync records the requested
 * size, halving very large sizes and rounding up to multiples of 16, and compares its aspect ratio
 * with the view's ratio. checkLayoutSize and onResumeAsync repeat that comparison later. A ratio
 * difference under 0.016 counts as a match and fires the callbacks; otherwise the composition size
 * is pushed to the texture view and a relayout is requested. The create callback is posted to this
 * view's message queue, the resume callback runs on the calling thread, and start() drops both
 * listeners so neither fires again.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class LSOFrameLayout extends FrameLayout {
    /**
     * View size compared against the composition size; while either value is zero,
     * setPlayerSizeAsync only applies layout and sends no create callback.
     */
    int viewWidth, viewHeight;

    OnCreateListener createListener;

    SurfaceTexture surfaceTexture = null;

    OnResumeListener resumeListener = null;


    PlayerTextureView textureView;

    /**
     * Set true by sendOnCreateListener and by a matching ratio in onResumeAsync; nothing in this
     * class sets it back to false.
     */
    boolean layoutValid = false;

    OnBridaTixSDKTextureUpdateListener textureUpdateListener = null;

    /**
     * Cleared by each setPlayerSizeAsync call and set by sendOnCreateListener, so
     * checkLayoutSize's exact-match branch sends the create callback once per size request.
     */
    boolean created = false;

    /**
     * Size used for layout: the requested size after any halving, rounded up to a multiple of 16;
     * inputCompWidth and inputCompHeight keep the unrounded values.
     */
    int compWidth = 0, compHeight = 0;

    private int inputCompWidth = 0, inputCompHeight = 0;

    /**
     * Set by onPause and cleared by sendOnCreateListener; the resume callback fires only while it
     * is true.
     */
    boolean paused = false;

    public LSOFrameLayout(Context context) {
        super(context);
        this.initView();
    }

    public LSOFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public LSOFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public LSOFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView();
    }

    /**
     * 向上对齐到16的倍数.
     */
    private static int align16(int value) {
        // Example: 1080 is not a multiple of 16, 1080/16f is 67.5, adding 1 gives 68.5, truncation
        // gives 68, and shifting left by 4 gives 1088; 720 is returned unchanged.
        if (value % 16 == 0) {
            return value;
        } else {
            int v = ((int) (value / 16f + 1)) << 4;
            return v;
        }
    }

    private void initView() {
        setupTextureView();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
    }


    private void setupTextureView() {
        textureView = new PlayerTextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureSurfaceListener(this));
        textureView.initTexture();


        textureView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER
        ));
        this.addView(textureView);
        textureView.startRendering();
        textureView.setOnTouchListener(new LayoutTouchListener(this));
    }

    /**
     * 检查合成与View的宽高比, 并回调创建和恢复监听.
     */
    void checkLayoutSize() {
        // Float division, so a zero height gives Infinity or NaN instead of throwing; such values
        // fail both ratio tests and fall to the last branch unless both ratios are equal
        // infinities.
        float compRatio = (float) compWidth / compHeight;
        float viewRatio = (float) viewWidth / viewHeight;

        // Tolerance example: a 1088x1920 composition (0.5667) in a 1080x1920 view (0.5625) differs
        // by 0.0042, which times 1000 is about 4.2, under 16, so the second branch runs.
        if (compRatio == viewRatio) {
            if (!created) {
                sendOnCreateListener();
            }
            if (resumeListener != null && paused) {
                sendOnResumeListener();
            }
        } else if (Math.abs(compRatio - viewRatio) * 1000 < 16) {
            // Unlike the exact-match branch, this one fires the create callback even if created is
            // already true. The resume goes first, as sendOnCreateListener clears paused.
            sendOnResumeListener();
            sendOnCreateListener();
        } else {
            // The ratios are too far apart, so the texture view takes the aligned composition
            // size, but the callbacks are still sent without waiting for another layout pass.
            textureView.setCompSize(compWidth, compHeight);
            textureView.applyLayout();
            LSOLog.d("checkLayoutSize no  right, Do not re-layout, return listener directly. Maybe cause picture distortion..");
            sendOnResumeListener();
            sendOnCreateListener();
        }
    }

    /**
     * 获取合成分辨率的Height, 注意,不一定是合成时的分辨率, 在start能获取。
     */
    public int getCompHeight() {
        return compHeight;
    }

    /**
     * 获取合成分辨率的width, 注意,不一定是合成时分辨率, 在start后能获取
     */
    public int getCompWidth() {
        return compWidth;
    }

    public int getInputCompHeight() {
        return inputCompHeight;
    }

    public int getInputCompWidth() {
        return inputCompWidth;
    }


    protected SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public boolean isLayoutValid() {
        return layoutValid;
    }

    public void onDestroy() {
        LSOLog.d(this.getClass().getName() + " onDestroy...");
    }

    public void onPause() {
        LSOLog.d(this.getClass().getName() + " onPause...");
        paused = true;
    }


    /**
     * 恢复时调用, 布局有效后回调OnResumeListener.
     *
     * @param onResumeListener OnResume 监听回调
     */
    public void onResumeAsync(OnResumeListener onResumeListener) {
        LSOLog.d(this.getClass().getName() + " onResume..");

        // The listener is stored even when the surface or sizes are not ready yet, so a later
        // checkLayoutSize can still fire it.
        resumeListener = onResumeListener;

        if (surfaceTexture != null && viewHeight > 0 && viewWidth > 0 && compWidth > 0
                && compHeight > 0) {
            float compRatio = (float) compWidth / compHeight;
            float viewRatio = (float) viewWidth / viewHeight;

            // Uses the same tolerance as checkLayoutSize; the resume callback fires only if
            // onPause set paused, and paused is left set here.
            if (compRatio == viewRatio || (Math.abs(compRatio - viewRatio) * 1000 < 16)) {
                layoutValid = true;
                sendOnResumeListener();

            } else {
                // On a mismatch the resume callback is held back: the texture view is resized and
                // a new layout pass is requested.
                textureView.setCompSize(compWidth, compHeight);
                textureView.applyLayout();
                LSOLog.d("setOnViewAvailable layout again...");
                this.requestLayout();
            }
        }
    }

    public boolean onTextureViewTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * 内部调用
     */
    protected void sendOnCreateListener() {
        // The flags change even when no listener is registered, so layoutValid and created do not
        // depend on one.
        layoutValid = true;
        paused = false;
        created = true;

        if (createListener != null) {
            LSOLog.d(this.getClass().getName() + " sendOnCreateListener... ");
            // Posting runs the callback on a later pass of this view's message queue, not inside
            // the caller or the current layout step.
            this.post(new CreateListenerRunnable(this));
        }
    }

    /**
     * 内部调用
     */
    public void sendOnResumeListener() {
        // Runs the listener on the calling thread and leaves paused unchanged;
        // sendOnCreateListener is what clears it.
        if (resumeListener != null && paused == true) {
            LSOLog.d(this.getClass().getName() + " sendOnResumeListener... ");
            resumeListener.onResume();
        }
    }

    protected void setOnBridaTixSDKTextureUpdateListener(OnBridaTixSDKTextureUpdateListener listener) {
        textureUpdateListener = listener;
    }


    /**
     * 设置播放器的合成分辨率和创建监听.
     *
     * @param width          合成分辨率实宽
     * @param height         合成分辨率的高
     * @param createListener 播放器创建成功后的回调
     */
    protected void setPlayerSizeAsync(int width, int height, OnCreateListener createListener) {
        LSOLog.d(this.getClass().getName() + " onCreate...");

        this.inputCompWidth = width;
        this.inputCompHeight = height;
        // Cleared so that the next matching layout check sends the create callback again for this
        // new size.
        this.created = false;

        // Example: 3840x2160 has 8,294,400 pixels, more than 1088*1920 = 2,088,960, so it becomes
        // 1920x1080 and then aligns to 1920x1088.
        if (inputCompWidth * inputCompHeight > (1088 * 1920)) {
            LSOLog.e("setCompositionSize too bigger divide by 2 :"
                    + this.inputCompWidth + " x " + this.inputCompHeight);

            inputCompWidth /= 2;
            inputCompHeight /= 2;
        }
        compWidth = align16(inputCompWidth);
        compHeight = align16(inputCompHeight);

        this.createListener = createListener;

        if (inputCompWidth != 0 && inputCompHeight != 0) {
            if (viewWidth != 0 && viewHeight != 0) {
                // The comparison uses the unaligned input size, while checkLayoutSize compares the
                // aligned size.
                float compRatio = (float) inputCompWidth / inputCompHeight;
                float viewRatio = (float) viewWidth / viewHeight;

                if (compRatio == viewRatio || Math.abs(compRatio - viewRatio) * 1000 < 16) {
                    sendOnCreateListener();
                } else if (textureView != null) {
                    textureView.setCompSize(inputCompWidth, inputCompHeight);
                    textureView.applyLayout();
                }
            } else {
                // With no measured view, the texture view is sized now and the create callback
                // waits for a later layout check.
                textureView.setCompSize(inputCompWidth, inputCompHeight);
                textureView.applyLayout();
            }
            // A layout pass is requested in every branch above, including the one that has already
            // sent the create callback.
            this.requestLayout();
        }
    }

    public boolean start() {
        boolean ret = true;
        // Later layout checks still update the flags but call no listener; the result is always
        // true.
        createListener = null;
        resumeListener = null;
        return ret;
    }
}
