/*
 * Draws a round record button, a ring around a solid rounded square, and turns touches into start,
 * stop and photo callbacks. onDraw lays out the geometry from the measured size on its first pass,
 * then repaints from fields that several animators keep changing: the pulsing ring width, the
 * shrinking square and the colors. In the two shoot modes a quick tap toggles recording, and
 * holding past the long-press timeout records until release. In photo mode a tap fires
 * onPhotograph while the square fades and fades back, and changeMode cross-fades the colors
 * between the photo and shoot looks.
 */
package com.bridatix.sdk.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class StartShootView extends View {
    /**
     * Inset in pixels between the ring area and the solid square, added on top of the fixed
     * 20-pixel margin.
     */
    int space = 35;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF btnRectF = new RectF();

    /**
     * Ring width range in pixels; the recording pulse swings ringWidth between these two values.
     */
    int minWidth = 25;
    int maxWidth = 50;
    /**
     * Ring colors: org is the shoot-mode look, shoot is the photo-mode look, and ringColor is the
     * value drawn, which changeMode animates between them.
     */
    int orgRingColor = 0x99F72B54;
    int ringColor = 0x99F72B54;
    int shootRingColor = 0x99FFFFFF;
    int ringWidth = minWidth;
    /**
     * Resting bounds of the solid square, saved on first layout so the shrink animation offsets
     * from fixed values rather than from the rect it keeps rewriting.
     */
    float solidCircleRectFLeft, solidCircleRectFTop, solidCircleRectFRight, solidCircleRectFBottom;
    float roundRectFLeft, roundRectFTop, roundRectFRight, roundRectFBottom;
    /**
     * Inset each edge of the square travels when it shrinks, from its resting edge to the 60-pixel
     * center box.
     */
    float distance;

    /**
     * Solid square colors, paired like the ring colors: org for shoot modes, shoot for photo mode,
     * solidCircleColor as drawn.
     */
    int orgSolidCircleColor = 0xFFF72B54;
    int solidCircleColor = 0xFFF72B54;
    int shootSolidCircleColor = Color.WHITE;
    RectF solidCircleRectF = new RectF();
    /**
     * Corner radius of the fully shrunk square; maxRadius is the resting radius and radius the one
     * currently drawn.
     */
    int minRadius = 10;
    int maxRadius, radius;
    int centerCircleX, centerCircleY;
    /**
     * Outer and inner radii of the ring; the inner one follows ringWidth.
     */
    int ring_excircle_r;
    int ring_innercircle_r;

    /**
     * The two shoot modes behave alike in this view, while MODE_PHOTOGRAPH takes photos instead of
     * recording.
     */
    public static final int MODE_SHOOT_15 = 0;
    public static final int MODE_SHOOT_60 = 1;
    public static final int MODE_PHOTOGRAPH = 2;
    boolean isShooting = false;
    ValueAnimator animatorPhoto;
    /**
     * Set once the photo fade has been reversed; touch handling reads it so the fade is not
     * reversed twice.
     */
    boolean animatorReverse = false;
    int currentType = MODE_SHOOT_15;

    public StartShootView(Context context) {
        super(context);
        // Animators are wired in every constructor so they exist before any touch arrives.
        initAnimation();
    }

    public StartShootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public StartShootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }

    public int getCurrentType() {
        return currentType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        paint.reset();
        paint.setAntiAlias(true);
        // Geometry is computed only on the first draw, while btnRectF is still empty; touches
        // before that hit an empty rect and are ignored. For a 200 by 200 view, btnRectF spans 20
        // to 180, the ring's outer radius is 80, the square spans 55 to 145 so radius and
        // maxRadius are 90, the center box spans 70 to 130, and distance is 15.
        if (btnRectF.isEmpty()) {
            btnRectF.left = 20f;
            btnRectF.top = 20f;
            btnRectF.right = getMeasuredWidth() - 20;
            btnRectF.bottom = getMeasuredHeight() - 20;

            centerCircleX = getMeasuredWidth() / 2;
            centerCircleY = getMeasuredHeight() / 2;
            // Derived from the width alone; the height only affects the center.
            ring_excircle_r = getMeasuredWidth() / 2 - 20;

            solidCircleRectF.left = space + 20;
            solidCircleRectF.top = space + 20;
            solidCircleRectF.right = getMeasuredWidth() - 20 - space;
            solidCircleRectF.bottom = getMeasuredHeight() - 20 - space;
            // A corner radius as large as the side rounds the square into a full circle at rest.
            radius = (int) solidCircleRectF.width();
            maxRadius = (int) solidCircleRectF.width();

            solidCircleRectFLeft = space + 20;
            solidCircleRectFTop = space + 20;
            solidCircleRectFRight = getMeasuredWidth() - 20 - space;
            solidCircleRectFBottom = getMeasuredHeight() - 20 - space;

            roundRectFLeft = getMeasuredWidth() / 2 - 30;
            roundRectFTop = getMeasuredHeight() / 2 - 30;
            roundRectFRight = getMeasuredWidth() / 2 + 30;
            roundRectFBottom = getMeasuredHeight() / 2 + 30;

            distance = Math.abs(solidCircleRectF.left - roundRectFLeft);
        }
        // Recomputed on every frame because the animators change ringWidth; at minWidth 25 and an
        // outer radius of 80, the inner radius is 55.
        ring_innercircle_r = ring_excircle_r - ringWidth;

        // Drawing into an offscreen layer lets the CLEAR pass below erase only the disk just
        // drawn, leaving a ring, without erasing what lies behind the view.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ringColor);
        canvas.drawCircle(centerCircleX, centerCircleY, ring_excircle_r, paint);

        paint.setColor(Color.TRANSPARENT);
        // CLEAR ignores the paint color, so the inner circle punches a transparent hole of radius
        // ring_innercircle_r.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        paint.setColor(ringColor);
        canvas.drawCircle(centerCircleX, centerCircleY, ring_innercircle_r, paint);

        // The layer is composited back before the xfermode is reset, so the square below is drawn
        // normally on top of the ring.
        canvas.restoreToCount(saved);

        paint.setXfermode(null);
        paint.setColor(solidCircleColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(solidCircleRectF, radius, radius, paint);
    }

    public boolean isShooting() {
        return isShooting;
    }

    /**
     * Position and time of the last ACTION_DOWN, used for the 10-pixel move slop and the 200 ms
     * tap test.
     */
    int firstDownX, firstDownY;
    long downTime;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                firstDownX = (int) event.getX();
                firstDownY = (int) event.getY();
                // Only presses inside btnRectF arm anything, and the parent is stopped from
                // intercepting so a scrolling container cannot take over the gesture.
                if (btnRectF.contains(firstDownX, firstDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    downTime = System.currentTimeMillis();

                    if (currentType == MODE_SHOOT_15 || currentType == MODE_SHOOT_60) {
                        // If the finger stays down past the system long-press timeout,
                        // mLongPressRunnable starts hold-to-record.
                        postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                    } else if (currentType == MODE_PHOTOGRAPH) {
                        if (animatorPhoto != null) {
                            // Photo press: the square starts fading at once and is scheduled to
                            // fade back after the long-press timeout.
                            animatorPhoto.start();
                            postDelayed(reverseRunnable, ViewConfiguration.getLongPressTimeout());
                        }
                    }

                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isShooting) {
                    // Movement beyond 10 pixels cancels the pending long press; in photo mode it
                    // reverses the fade at once, unless the fade has already been reversed.
                    if (Math.abs(firstDownX - event.getX()) > 10
                            || (Math.abs(firstDownY - event.getY()) > 10 && !longPress
                            && (currentType == MODE_SHOOT_15 || currentType == MODE_SHOOT_60))) {
                        removeCallbacks(mLongPressRunnable);
                    } else if ((Math.abs(firstDownX - event.getX()) > 10 || (Math.abs(firstDownY - event.getY()) > 10 && (currentType == MODE_PHOTOGRAPH))) && animatorPhoto != null) {
                        if (!animatorReverse) {
                            removeCallbacks(reverseRunnable);
                            post(reverseRunnable);
                        } else
                            return true;

                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the pending hold-to-record.
                removeCallbacks(mLongPressRunnable);
                break;
            case MotionEvent.ACTION_UP:
                // Released before the long press fired, so the pending hold-to-record is dropped.
                if (!longPress && (currentType == MODE_SHOOT_15 || currentType == MODE_SHOOT_60))
                    removeCallbacks(mLongPressRunnable);

                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // A tap is a release inside the button less than 200 ms after the press: down at 0
                // ms and up at 150 ms counts, while up at 250 ms does not.
                if (System.currentTimeMillis() - downTime < 200 && btnRectF.contains(upX, upY)) {
                    if (currentType == MODE_SHOOT_15 || currentType == MODE_SHOOT_60) {
                        // Taps are ignored while the shrink or restore animations run, so a fast
                        // double tap cannot start and stop recording mid-transition.
                        if (animator2 != null && animator2.isRunning()) {
                            return true;
                        }
                        if (animator3 != null && animator3.isRunning()) {
                            return true;
                        }
                        // The pulse animator doubles as the recording state: if it is running a
                        // tap stops recording, and if it is idle a tap starts it.
                        if (animator.isRunning()) {
                            if (onStartListener != null) {
                                onStartListener.onsEnd();
                            }
                            animator.cancel();
                            isShooting = false;
                        } else {
                            if (onStartListener != null) {
                                onStartListener.onStart();
                            }
                            animator.start();
                            isShooting = true;
                        }

                    }
                    if (currentType == MODE_PHOTOGRAPH) {
                        if (onStartListener != null) {
                            onStartListener.onPhotograph();
                        }
                    }
                }
                // Each photo-mode release reverses the fade if the delayed reverse has not run
                // yet.
                if (currentType == MODE_PHOTOGRAPH && animatorPhoto != null) {
                    if (!animatorReverse) {
                        removeCallbacks(reverseRunnable);
                        post(reverseRunnable);
                    }
                }
                // A hold that started recording ends it on release by cancelling the pulse, which
                // also triggers the restore animations; longPress is then cleared for the next
                // gesture.
                if ((currentType == MODE_SHOOT_15 || currentType == MODE_SHOOT_60) && longPress) {
                    if (animator.isRunning()) {
                        animator.cancel();
                        isShooting = false;
                        if (onStartListener != null) {
                            onStartListener.onsEnd();
                        }
                    } else {
                        animator.start();
                        isShooting = true;
                    }
                    longPress = false;
                }
                break;
        }
        // The view consumes every event so it keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * Recording pulse that moves ringWidth from 25 to 50 and back; it is configured in
     * initAnimation.
     */
    ValueAnimator animator = ValueAnimator.ofInt(minWidth, maxWidth);
    /**
     * animator2 restores the ring width after a stop, and animator3 shrinks and restores the
     * square; both are rebuilt on each start or cancel.
     */
    ValueAnimator animator2;

    ValueAnimator animator3;

    private void initAnimation() {
        animator.setDuration(1000);
        // Infinite reverse repetition makes one full pulse take two seconds, and it lasts until
        // cancelled.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ringWidth = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Built on each start because distance is known only after the first draw. Over
                // 500 ms each edge moves inward by up to distance while the radius falls linearly.
                // In the 200-pixel example, the halfway value 7.5 gives a radius of 90 minus 40,
                // which is 50, and the end value gives 10.
                animator3 = ValueAnimator.ofFloat(0, distance);
                animator3.setDuration(500);
                animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        solidCircleRectF.left = solidCircleRectFLeft + (float) animation.getAnimatedValue();
                        solidCircleRectF.top = solidCircleRectFTop + (float) animation.getAnimatedValue();
                        solidCircleRectF.right = solidCircleRectFRight - (float) animation.getAnimatedValue();
                        solidCircleRectF.bottom = solidCircleRectFBottom - (float) animation.getAnimatedValue();

                        radius = maxRadius - (int) ((maxRadius - minRadius) * ((float) animation.getAnimatedValue() / distance));
                        invalidate();
                    }
                });
                animator3.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // The restore begins at the current pulse width, so the ring eases back to
                // minWidth from wherever it was, over 500 ms.
                animator2 = ValueAnimator.ofInt((int) animator.getAnimatedValue(), minWidth);
                animator2.setDuration(500);
                animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ringWidth = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });

                animator2.start();

                // Reversing the square animation grows it back to its resting circle; this relies
                // on animator3 having been built by the matching start.
                animator3.reverse();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // ofArgb needs API 21, so below that level photo mode has no fade animator and the null
        // checks skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Fades the square from white to a translucent tone in 150 ms; reverse restores the
            // original color.
            animatorPhoto = ValueAnimator.ofArgb(shootSolidCircleColor, 0x4DFFFFFF);
            animatorPhoto.setDuration(150);
            animatorPhoto.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    solidCircleColor = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
    }

    /**
     * 手动开始拍摄动画，MODE_PHOTOGRAPH模式时只回调onStart
     */
    public void start() {
        // In shoot modes, a running pulse means recording is already on, so the call returns
        // without a callback.
        if (currentType != MODE_PHOTOGRAPH) {
            if (animator.isRunning()) {
                return;
            } else {
                animator.start();
            }
        }
        if (onStartListener != null) {
            onStartListener.onStart();
        }


    }

    public void stop() {
        // Acts only while recording: the cancel fires the restore animations, then the listener is
        // told and the touch state is reset.
        if (animator.isRunning()) {
            animator.cancel();

            if (onStartListener != null) {
                onStartListener.onsEnd();
            }
            isShooting = false;
            longPress = false;
        }
    }

    public void changeMode(int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only switches between photo mode and either shoot mode animate and update
            // currentType; a switch between the two shoot modes, or any call below API 21, leaves
            // the mode unchanged.
            if (mode == MODE_PHOTOGRAPH && (currentType == MODE_SHOOT_15 || currentType == MODE_SHOOT_60)) {
                // Ring and square colors cross-fade together over 300 ms; this local animator
                // shadows the pulse field of the same name.
                ValueAnimator animator = ValueAnimator.ofArgb(orgRingColor, shootRingColor);
                animator.setDuration(300);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ringColor = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });

                animator.start();

                ValueAnimator animatorSolidCircle = ValueAnimator.ofArgb(orgSolidCircleColor, shootSolidCircleColor);
                animatorSolidCircle.setDuration(300);
                animatorSolidCircle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        solidCircleColor = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });

                animatorSolidCircle.start();
                currentType = mode;
            } else if (currentType == MODE_PHOTOGRAPH && (mode == MODE_SHOOT_15 || mode == MODE_SHOOT_60)) {

                // Same pair of 300 ms cross-fades, run in the opposite direction back to the
                // shoot-mode colors.
                ValueAnimator animator = ValueAnimator.ofArgb(shootRingColor, orgRingColor);
                animator.setDuration(300);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ringColor = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });

                animator.start();

                ValueAnimator animatorSolidCircle = ValueAnimator.ofArgb(shootSolidCircleColor, orgSolidCircleColor);
                animatorSolidCircle.setDuration(300);
                animatorSolidCircle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        solidCircleColor = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });

                animatorSolidCircle.start();
                currentType = mode;
            }
        }
    }

    /**
     * Runs when a hold outlasts the long-press timeout: it notifies the listener, marks the
     * gesture as a hold so that release stops recording, and starts the pulse.
     */
    private Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (onStartListener != null) {
                onStartListener.onStart();
            }
            longPress = true;
            animator.start();
            isShooting = true;
        }
    };

    /**
     * Fades the photo square back and records that it did, so a later move or release does not
     * reverse it again.
     */
    private Runnable reverseRunnable = new Runnable() {
        @Override
        public void run() {
            if (animatorPhoto != null) {
                animatorPhoto.reverse();
                animatorReverse = true;
            }
        }
    };

    boolean longPress = false;

    /**
     * Callbacks for recording start, recording end (onsEnd) and a photo tap; every call site skips
     * them while no listener is set.
     */
    public interface OnStartListener {
        void onStart();

        void onsEnd();

        void onPhotograph();
    }

    private OnStartListener onStartListener;

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }
}
