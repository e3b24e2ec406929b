/*
 * Models one clip on a timeline track as a body rectangle with a trim handle on each side, and
 * keeps all three rectangles in step as the clip is trimmed, dragged or moved to another row.
 * Horizontal moves are clamped to a left and right limit (0 means no limit) and to a minimum and
 * optional maximum width. Vertical moves jump one whole row at a time between startTop and
 * endBottom. The draw methods paint these rectangles and the layer's description onto a Canvas
 * that a view passes in.
 */
package com.bridatix.sdk.view.timeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bridatix.sdk.jianying.manager.TotalLayer;

public class TimeLine {
    private int startTop =10;
    private int endBottom=0;//需要时再设置
    private boolean checkBody = false;//是否被选中
    private int minBodyWidth = 10;
    private int maxBodyWidth = -1;//-1 不受限制
    private int controlWidth = 0;//左右控制条
    private float bodyBorderWidth = 0; //上下边界
    /**
     * Mutated in place by the offset methods; getBody returns this same object, so callers see and
     * can change the live rectangle.
     */
    private RectF body;  //矩形
    private RectF leftControl;
    private RectF rightControl;
    //  移动边界
    private int leftLimit = 0;//限制
    private int rightLimit = 0;
    
    private boolean clipEnable = true;
    
    private String type;
    
    private int spaceX = 0;//左右间隙
    private int spaceY = 0;//上下
    
    private boolean longPress = false;
    
    private String bodyColor = "";
    private String bodyLongPressColor = "";
    
    private TotalLayer totalLayer;
    
    /**
     * The handles sit outside the body, but controlWidth and bodyBorderWidth are still 0 here, so
     * both handles have zero width until setControlSize is called.
     */
    public TimeLine(int left, int top, int right, int bottom) {
        float v_left = left;
        float v_top = top;
        float v_right = right;
        float v_bottom = bottom;
        body = new RectF(v_left, v_top, v_right, v_bottom);
        leftControl = new RectF(left - controlWidth, top - bodyBorderWidth, left, bottom + bodyBorderWidth);
        rightControl = new RectF(right, top - bodyBorderWidth, right + controlWidth, bottom + bodyBorderWidth);
    }
    
    /**
     * Unlike the other constructor, this one leaves leftControl and rightControl null, so
     * setControlSize must run before any hit test, offset or draw that uses a handle.
     */
    public TimeLine(RectF rectF) {
        float v_left = rectF.left;
        float v_top = rectF.top;
        float v_right = rectF.right;
        float v_bottom = rectF.bottom;
        body = new RectF(v_left, v_top, v_right, v_bottom);
    }
    
    public boolean isClipEnable() {
        return clipEnable;
    }
    
    public void setClipEnable(boolean clipEnable) {
        this.clipEnable = clipEnable;
    }
    
    /**
     * 设置左右控制条的宽和上下边界的高
     */
    public void setControlSize(int controlWidth, int bodyBorderWidth) {
        this.controlWidth = controlWidth;
        this.bodyBorderWidth = bodyBorderWidth;
        float lc_left = body.left - this.controlWidth;
        float lc_top = body.top - this.bodyBorderWidth;
        
        float lc_right = body.left;
        float lc_bottom = body.bottom + this.bodyBorderWidth;
        
        float rc_left = body.right;
        float rc_top = body.top - this.bodyBorderWidth;
        
        float rc_right = body.right + this.controlWidth;
        float rc_bottom = body.bottom + this.bodyBorderWidth;
        leftControl = new RectF(lc_left, lc_top, lc_right, lc_bottom);
        rightControl = new RectF(rc_left, rc_top, rc_right, rc_bottom);
    }
    
    
    public void setSpaceX(int spaceX) {
        this.spaceX = spaceX;
    }
    
    public void setSpaceY(int spaceY) {
        this.spaceY = spaceY;
    }
    
    public RectF getBody() {
        return body;
    }
    
    public RectF getLeftControl() {
        return leftControl;
    }
    
    public RectF getRightControl() {
        return rightControl;
    }
    
    /**
     * Call setSpaceX first, because the gap is applied when the limit is stored. With spaceX 10,
     * setLeftLimit(100) stores 110, the body's left edge stops at 110, and getLeftLimit still
     * returns 100.
     */
    public void setLeftLimit(int leftLimit) {
        this.leftLimit = leftLimit + spaceX;
    }
    
    public void setRightLimit(int rightLimit) {
        this.rightLimit = rightLimit - spaceX;
    }
    
    public int getLeftLimit() {
        return leftLimit - spaceX;
    }
    
    public int getRightLimit() {
        return rightLimit + spaceX;
    }
    
    /**
     * 时间片是否被选中
     *
     * @return
     */
    public boolean isCheckBody() {
        return checkBody;
    }
    
    public void setCheckBody(boolean checkBody) {
        this.checkBody = checkBody;
    }
    
    public void setLongPress(boolean longPress) {
        this.longPress = longPress;
    }
    
    public boolean isLongPress() {
        return longPress;
    }
    
    public int getEndBottom() {
        return endBottom;
    }
    
    public void setEndBottom(int endBottom) {
        this.endBottom = endBottom;
    }
    /**
     * Picks the fill colors used by showBody. For "audio" it also caps the width at the body's
     * current width, so it must be called after the body has its final size; unknown types leave
     * both colors unchanged.
     */
    public void setType(String type) {
        this.type = type;
        switch (type) {
            case "subtitle":
                bodyColor = "#CC00FF00";
                bodyLongPressColor = "#FF31b070";
                break;
            case "subtitle_list":
                bodyColor = "#FF00FF00";
                bodyLongPressColor = "#CC31b070";
                break;
            case "sticker":
                bodyColor = "#FFFFFF00";
                bodyLongPressColor = "#CCFFD700";
                break;
            case "audio":
                bodyColor = "#FF6f389f";
                bodyLongPressColor = "#CC66389f";
                maxBodyWidth = (int) body.width();//不让修改长度
                break;
            case "effect":
                bodyColor = "#FF195170";
                bodyLongPressColor = "#CC155170";
                break;
            case "pip":
                bodyColor = "#3d5afe";
                bodyLongPressColor = "#5c6bc0";
                break;
            case "water_mark":
                bodyColor = "#FF0000FF";
                bodyLongPressColor = "#CC398fde";
                break;
            default:
                break;
            
        }
    }
    public String getType() {
        return type;
    }
    
    public TotalLayer getTotalLayer() {
        return totalLayer;
    }
    
    public void setTotalLayer(TotalLayer totalLayer) {
        this.totalLayer = totalLayer;
    }
    
    public boolean whetherInBodyRectF(float x, float y) {
        return body.contains(x, y);
    }
    
    public boolean whetherInLeftRectF(float x, float y) {
        return leftControl.contains(x, y);
    }
    
    public boolean whetherInRightRectF(float x, float y) {
        return rightControl.contains(x, y);
    }
    
    /**
     * Trims the left edge by dx. The first matching rule wins: the left limit, then the minimum
     * width, then the maximum width, which applies only when dragging outward. Example: body
     * 100..300, minBodyWidth 10, dx 195 gives a width of 5, which is at most 10, so left becomes
     * 290.
     */
    public void offsetLeft(float dx) {
        if (!clipEnable) {
            return;
        }
        if (leftLimit != 0 && body.left + dx < leftLimit) {
            // This amounts to body.left = leftLimit, so the edge lands exactly on the limit
            // instead of overshooting it.
            body.left += (leftLimit - body.left);
            leftControl.offsetTo(leftLimit - controlWidth, leftControl.top);
            return;
        }
        if (body.width() - dx <= minBodyWidth) {
            body.left = body.right - minBodyWidth;
            leftControl.offsetTo(body.left - controlWidth, leftControl.top);
            return;
        }
        if (maxBodyWidth != -1&& dx < 0 &&  body.width() - dx > maxBodyWidth) {
            body.left = (int) (body.right - maxBodyWidth);//只在向左拉长时限制
            leftControl.offsetTo(body.left - controlWidth, leftControl.top);
            return;
        }
        //已达最大宽度时不再向左拉长
        if ((int) body.width() == maxBodyWidth && dx < 0) {
            return;
        }
        body.left += dx;
        leftControl.offsetTo(body.left - controlWidth, leftControl.top);
    }
    
    /**
     * Mirrors offsetLeft for the right edge. Here the maximum width applies only when dx is
     * positive, that is, when the clip grows to the right.
     */
    public void offsetRight(float dx) {
        if (!clipEnable) {
            return;
        }
        if (rightLimit != 0 && body.right + dx > rightLimit) {
            body.right += (rightLimit - body.right);
            rightControl.offsetTo(body.right, rightControl.top);
            return;
        }
        if (body.width() + dx <= minBodyWidth) {
            body.right = body.left + minBodyWidth;
            rightControl.offsetTo(body.right, rightControl.top);
            return;
        }
        if (maxBodyWidth != -1 && dx > 0 && body.width() + dx > maxBodyWidth) {
            body.right = (int) (body.left + maxBodyWidth);//只在向右拉长时限制
            rightControl.offsetTo(body.right, rightControl.top);
            return;
        }
        if ((int) body.width() == maxBodyWidth && dx > 0) {
            return;
        }
        body.right += dx;
        rightControl.offsetTo(body.right, rightControl.top);
    }
    
    /**
     * Does nothing when either rectangle has zero or negative width or height, so with a
     * controlWidth of 0 the edge never moves.
     */
    public void offsetLeftTo(float l) {
        if (body.isEmpty() || leftControl.isEmpty()) {
            return;
        }
        body.left = l;
        leftControl.offsetTo(body.left - controlWidth, leftControl.top);
    }
    
    public void offsetRightTo(float r) {
        if (body.isEmpty() || rightControl.isEmpty()) {
            return;
        }
        body.right = r;
        rightControl.offsetTo(body.right, rightControl.top);
    }
    
    /**
     * Drags the whole clip. The right limit is checked first and the body is pinned flush against
     * it; otherwise the body is pinned to the left limit or shifted by dx. Both handles are then
     * realigned to the body, and the result of the vertical step is returned.
     */
    public boolean offsetAll(float dx, float dy) {
        if (rightLimit != 0 && body.right + dx > rightLimit) {//向右滑动的时候
            body.offsetTo(rightLimit - body.width(), body.top);
            leftControl.offsetTo(body.left - controlWidth, leftControl.top);
            rightControl.offsetTo(body.right, rightControl.top);
            return offsetAllY(dy);
        }
        if (leftLimit != 0 && body.left + dx < leftLimit) {//向左滑动的时候
            body.offsetTo(leftLimit, body.top);
        } else {
            body.offset(dx, 0);
        }
        leftControl.offsetTo(body.left - controlWidth, leftControl.top);
        rightControl.offsetTo(body.right, rightControl.top);
        return offsetAllY(dy);
    }
    /**
     * Moves the body one row, body height plus spaceY, only when the accumulated dy is at least
     * one body height, and returns true whenever it moves. Example: top 130, height 50, spaceY 10,
     * startTop 10, dy -60 gives 70 > 10, so top becomes 70. The handles keep their x position and
     * are placed bodyBorderWidth above the new top.
     */
    private boolean offsetAllY(float dy) {
        if (Math.abs(dy) < body.height()) {
            return false;
        }
        if (dy < 0) {
            if ((body.top - body.height()) - spaceY
                    <= startTop) {//只可以上下交换一次
                body.offsetTo(body.left, startTop);
                
                leftControl.offsetTo(leftControl.left, body.top - bodyBorderWidth);
                
                rightControl.offsetTo(rightControl.left, body.top - bodyBorderWidth);
                //超出限制，停留在最上面
                return true;
            }
            body.offsetTo(body.left, body.top - body.height() - spaceY);
            
            leftControl.offsetTo(leftControl.left, body.top - bodyBorderWidth);
            
            rightControl.offsetTo(rightControl.left, body.top - bodyBorderWidth);
            return true;
        }
        if (dy > 0) {
            // endBottom starts at 0, so unless it has been set, any downward swap pins the body
            // near the top.
            if ((body.bottom + body.height()) + spaceY >= endBottom) {//只可以上下交换一次
                body.offsetTo(body.left, endBottom - spaceY - body.height());
                
                leftControl.offsetTo(leftControl.left, body.top - bodyBorderWidth);
                
                rightControl.offsetTo(rightControl.left, body.top - bodyBorderWidth);
                //超出限制，停留在最下面
                return true;
            }
            
            body.offsetTo(body.left, body.top + body.height() + spaceY);
    
            leftControl.offsetTo(leftControl.left, body.top - bodyBorderWidth);
    
            rightControl.offsetTo(rightControl.left, body.top - bodyBorderWidth);
            return true;
        }
        return false;
    }
    
    /**
     * Moves the body without any clamping; both handles follow with the same offsets that
     * setControlSize uses.
     */
    public void offsetAllTo(float l, float t) {
        body.offsetTo(l, t);
        leftControl.offsetTo(body.left - controlWidth, body.top - bodyBorderWidth);
        rightControl.offsetTo(body.right, body.top - bodyBorderWidth);
    }
    
    /**
     * A selected clip gets white handles and two strokes bodyBorderWidth thick along its top and
     * bottom joining them. An unselected clip is drawn with fully transparent paint, which leaves
     * the canvas unchanged.
     */
    public void showControl(Canvas canvas, Paint paint) {
        if (checkBody) {
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(this.leftControl, 5, 5, paint);
            canvas.drawRoundRect(this.rightControl, 5, 5, paint);
            paint.setStrokeWidth(bodyBorderWidth);
            canvas.drawLine(leftControl.right - bodyBorderWidth, leftControl.top + bodyBorderWidth, rightControl.left + bodyBorderWidth, rightControl.top + bodyBorderWidth, paint);
            canvas.drawLine(leftControl.right - bodyBorderWidth, leftControl.bottom - bodyBorderWidth, rightControl.left + bodyBorderWidth, rightControl.bottom - bodyBorderWidth, paint);
        } else {
            paint.setColor(Color.TRANSPARENT);
            canvas.drawRoundRect(this.leftControl, 5, 5, paint);
            canvas.drawRoundRect(this.rightControl, 5, 5, paint);
        }
    }
    
    /**
     * Parses the hex color string chosen by setType on every draw; the long-press color is used
     * while longPress is set.
     */
    public void showBody(Canvas canvas, Paint paint) {
        if (longPress) {//被长按
            paint.setColor(Color.parseColor(bodyLongPressColor));
            canvas.drawRoundRect(this.body, 5, 5, paint);
        } else {
            paint.setColor(Color.parseColor(bodyColor));
            canvas.drawRoundRect(this.body, 5, 5, paint);
        }
    }
    
    /**
     * Ignores spans narrower than 10 px. Only the body changes, so the handles stay where they
     * were until the next offset call.
     */
    public void updateBody(float left, float right) {
        if (body.isEmpty()) {
            return;
        }
        if (Math.abs(left - right) < 10) {
            return;
        }
        body.left = left;
        body.right = right;
    }
    
    /**
     * Needs setTotalLayer to have been called first. The text is clipped to the body, and
     * save/restore undo the clip afterwards.
     */
    public void showTimeLineInfo(Canvas canvas, Paint paint) {
        if (body.isEmpty()) {
            return;
        }
        canvas.save();
        paint.setAntiAlias(true);
        paint.setTextSize(30);
        paint.setColor(Color.BLACK);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;

        canvas.clipRect(body);
        canvas.drawText(totalLayer.getDescription(), body.left, body.top + fontHeight, paint);
        // Resets the shared Paint, so any later drawing with it must set its color and size again.
        paint.reset();
        
        canvas.restore();
    }
}
