/*
 * Draws a 3x3 grid of rounded cells over a cross-shaped outline and lets the user pick one by
 * tapping. Each onDraw pass recomputes the cell bounds into rectFS and paints the selected cell in
 * white. onTouchEvent hit-tests ACTION_DOWN against those stored bounds. On a hit it records the
 * index in checkRect, notifies the listener and requests a redraw. clearCheck drops the selection
 * again.
 */
package com.bridatix.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bridatix.sdk.util.MeasureUtil;

import java.util.ArrayList;

public class NinePositionView extends View {

    private Paint              paint            = new Paint();
    //圆角
    private int                cornerRadius     = MeasureUtil.dip2px(getContext(), 3);
    //矩形宽度
    private int                rectangleWidth   = MeasureUtil.dip2px(getContext(), 40);
    //矩形高度
    private int                rectangleHeight  = MeasureUtil.dip2px(getContext(), 18);
    //矩形间隔
    private int                leftAndRightInterval     = MeasureUtil.dip2px(getContext(), 10);
    private int                topAndBottomInterval = MeasureUtil.dip2px(getContext(), 17);
    /**
     * Origin of the top-left cell in pixels. onDraw resets both to 10 on each pass and then moves
     * startY down row by row, so the values only hold within one draw.
     */
    private int                startX           = 10;
    private int                startY           = 10;
    /**
     * Index 0-8 of the selected cell in row-major order, or -1 when nothing is selected.
     */
    private int                checkRect        = -1;
    private boolean            isFirst          = true;
    /**
     * Bounds of the nine cells from the latest draw, indexed like checkRect. The list stays empty
     * until the first onDraw, so earlier touches select nothing.
     */
    private ArrayList<RectF>   rectFS           = new ArrayList<>();
    private onClickPosition    onClickPosition;

    public NinePositionView(Context context) {
        super(context);
    }

    public NinePositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NinePositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        startX = 10;
        startY = 10;


        paint.setColor(Color.parseColor("#434343"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);

        // The outline runs through the centers of the four corner cells. With 1 dp = 1 px: left
        // 10+20=30, right 30+(10+40)*2=130, top 10+9=19, bottom 19+(17+18)*2=89.
        RectF lineRect = new RectF();
        lineRect.left = startX + rectangleWidth / 2;
        lineRect.top = startY + rectangleHeight / 2;
        lineRect.right = lineRect.left + (leftAndRightInterval + rectangleWidth) * 2;
        lineRect.bottom = lineRect.top + (topAndBottomInterval + rectangleHeight) * 2;

        canvas.drawRect(lineRect, paint);
        // A vertical and a horizontal line through the outline's middle (x=80 and y=54 in that
        // example) join the centers of the middle column and middle row, forming a cross.
        canvas.drawLine(lineRect.left + (lineRect.right - lineRect.left) / 2, lineRect.top, lineRect.left + (lineRect.right - lineRect.left) / 2, lineRect.bottom, paint);
        canvas.drawLine(lineRect.left, lineRect.top + (lineRect.bottom - lineRect.top) / 2, lineRect.left + (lineRect.right - lineRect.left), lineRect.top + (lineRect.bottom - lineRect.top) / 2, paint);

        rectFS.clear();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 9; i++) {

            int column = i % 3;

            // Each row after the first moves down one cell height plus the vertical gap. For
            // example, i=4 gets column 1, top 10+35=45, left 10+50=60 and right 100.
            if (column == 0 && i != 0) {
                startY += topAndBottomInterval + rectangleHeight;
            }

            RectF rectangle = new RectF();
            //距离左边的距离
            rectangle.left = startX + (leftAndRightInterval + rectangleWidth) * column;
            //距离顶部的距离
            rectangle.top = startY;
            rectangle.right = startX + rectangleWidth + (leftAndRightInterval + rectangleWidth) * column;
            rectangle.bottom = startY + rectangleHeight;
            rectFS.add(rectangle);

            // The selected cell is filled white and the rest use the outline color, so the shared
            // paint is recolored before every cell.
            if (checkRect != -1 && checkRect == i) {
                paint.setColor(Color.parseColor("#ffffff"));
            } else {
                paint.setColor(Color.parseColor("#434343"));
            }

            canvas.drawRoundRect(rectangle, cornerRadius, cornerRadius, paint);
        }
    }

    /**
     * Requests a redraw only when a cell was actually selected.
     */
    public void clearCheck() {
        if (checkRect != -1) {
            checkRect = -1;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // For positive gaps the cells don't overlap, so at most one cell matches. The
                // listener receives its index before the redraw is requested.
                for (int i = 0; i < rectFS.size(); i++) {
                    RectF rectF = rectFS.get(i);
                    if (rectF.contains(x, y)) {
                        checkRect = i;
                        if (onClickPosition != null) {
                            onClickPosition.onClickPos(i);
                        }
                        invalidate();
                    }
                }
                break;
        }
        // Selection is handled for ACTION_DOWN only. The return value comes from View's default
        // handling, which decides whether the rest of the gesture is delivered.
        return super.onTouchEvent(event);
    }

    public void setOnClickPosition(com.bridatix.sdk.view.NinePositionView.onClickPosition onClickPosition) {
        this.onClickPosition = onClickPosition;
    }

    /**
     * Callback for a tapped cell, where position is 0-8 counted row by row from the top-left.
     */
    public interface onClickPosition {
        void onClickPos(int position);
    }
}
