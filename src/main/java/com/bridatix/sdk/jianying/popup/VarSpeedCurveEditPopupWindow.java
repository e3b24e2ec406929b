/*
 * Shows a popup that loads a preset speed curve from an asset JSON chosen by the preset index,
 * turns each node into a screen point, draws the curve and puts a draggable handle view over each
 * point. Dragging a handle pauses the progress animation and the player, keeps the handle inside
 * the curve area and away from its neighbours, and redraws the curve. Releasing a handle restarts
 * the animation chain from the first segment, and resumes the player only if the drag paused it.
 * The progress indicator moves through one linear animator per segment, and each animator starts
 * the next when it ends, so points, animDurList and animatorList must stay index-aligned.
 * loadAndShow must run before playAnim, pauseAnim or stopAnim, because initView builds the
 * animators.
 */
package com.bridatix.sdk.jianying.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.bean.SpeedBean;
import com.bridatix.sdk.jianying.VideoOperateActivity;
import com.bridatix.sdk.util.AssetJsonUtil;
import com.bridatix.sdk.util.MeasureUtil;
import com.bridatix.sdk.view.CurveView;
import com.lansosdk.videoeditor.LSOEditPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VarSpeedCurveEditPopupWindow extends BasePopupWindow {

    private ImageView close;
    private ImageView confirm;
    private View vAnimProgress;
    private CurveView curveView;
    private RelativeLayout rlParent;
    int mHeight = 0;
    /**
     * Y of the middle line, where speed 1x sits; slow speeds lie below it and fast speeds above
     * it.
     */
    int mHalfHeight = 0;
    /**
     * Screen height minus 330dp, subtracted from raw touch Y to get curve-area Y.
     */
    int mBlankHeight = 0;
    int mWidth = 0;
    /**
     * Play time of the current segment, saved by pauseAnim and restored by playAnim.
     */
    private long mCurrentAnimPlayTime;
    /**
     * Last X given to the progress indicator by a drag or a tap on the background.
     */
    float mAddX = 0;
    int radius = 0;
    int currentAnimIndex;
    public String jsonData;
    /**
     * One animator and one duration in ms per segment, so each list holds one entry fewer than
     * points.
     */
    List<ObjectAnimator> animatorList = new ArrayList<>();
    List<Long> animDurList = new ArrayList<>();
    public List<PointF> points = new ArrayList<>();
    List<SpeedBean> speedBeanList = new ArrayList<>();
    String mJsonPath;
    LSOEditPlayer mCompositionView;
    int mIndex; // 曲线变速预设索引，2-6 对应 assets 中的速度曲线 json
    private boolean mPausedByDrag;

    public VarSpeedCurveEditPopupWindow(View view, int width, int height, Activity activity, int index, LSOEditPlayer compositionView) {
        super(view, width, height, activity);
        this.mCompositionView = compositionView;
        this.mIndex = index;
        rlParent = view.findViewById(R.id.rl_parent);
        curveView = view.findViewById(R.id.speed_view);
        close = view.findViewById(R.id.var_speed_curve_iv_close);
        confirm = view.findViewById(R.id.var_speed_curve_iv_confirm);
        vAnimProgress = view.findViewById(R.id.view_anim_progress);
        rlParent = view.findViewById(R.id.rl_parent);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < points.size(); i++){
                    PointF pointf = points.get(i);
                    Log.e("xxxx", "" + points.get(i).x);
                    Log.e("yyyy", "" + points.get(i).y);

                    int tempHeight;
                    // Points at or below the middle line are read as slow speeds and points above
                    // it as fast, mirroring the mapping in initView.
                    if (pointf.y >= mHalfHeight){
                        tempHeight = (int) ((pointf.y - mHalfHeight) / mHalfHeight * 10);
                    }else {
                        tempHeight = (mHalfHeight - (int) pointf.y) / mHalfHeight;
                    }
                    // X as a percent of curve width, e.g. x = 160 with mWidth = 320 gives 50.
                    int tempWidth = (int) (pointf.x / mWidth * 100);
                    long totalTime = VideoOperateActivity.getCompositionManager().getTotalDurationUs();

                }
                dismiss();
            }
        });
    }

    public void loadAndShow(View parentView){
        // The curve, handles and animators are built before the popup is shown at the bottom of
        // parentView.
        initView();
        setBottomPopup(parentView);
    }
    public void initView(){
        // 这里初始化 view
        radius = MeasureUtil.dip2px(activity, 10);
        mHeight = MeasureUtil.dip2px(activity, 200);
        mHalfHeight = MeasureUtil.dip2px(activity, 200) / 2;
        // The curve area is 200dp tall and spans the screen width less 40dp.
        mWidth = MeasureUtil.getScreenWidth(activity) - MeasureUtil.dip2px(activity, 40);
        mBlankHeight = MeasureUtil.getScreenHeight(activity) - MeasureUtil.dip2px(activity, 330);

        // 接下来根据 Index 修改 mJsonPath
        if(mIndex == 2){
            mJsonPath = "SpeedJson/speed_mengtaiqi.json";
        }else if(mIndex == 3){
            mJsonPath = "SpeedJson/speed_hero_moment.json";
        }else if(mIndex == 4){
            mJsonPath = "SpeedJson/speed_jump.json";
        }else if(mIndex == 5){
            mJsonPath = "SpeedJson/speed_flash_in.json";
        }else if(mIndex == 6){
            mJsonPath = "SpeedJson/speed_flash_out.json";
        }
        jsonData = AssetJsonUtil.getJson(mJsonPath, activity);
        // 接下来处理 jsonData 转换到 points
        try {
            JSONObject object = new JSONObject(jsonData);
            JSONArray jsonArray = object.getJSONArray("data");
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject jb = jsonArray.getJSONObject(i);
                SpeedBean speedBean = new SpeedBean();
                // id and speed are required, but node uses optInt and falls back to 0 when it is
                // absent.
                speedBean.id = jb.getInt("id");
                speedBean.speed = jb.getDouble("speed");
                speedBean.node = jb.optInt("node");
                Log.e("node", speedBean.node + "");
                Log.e("id", speedBean.id + "");
                speedBeanList.add(speedBean);
                PointF pointF = new PointF();
                // Node is a percent of the width, computed in integer math, e.g. mWidth = 1000 and
                // node = 25 gives x = 250.
                pointF.x = mWidth * speedBean.node / 100; // 乘以宽度再除以 100
                //  判断 是否是倍速还是 慢速 如果是倍速则根据实际值 / 10 为跨度
                if(speedBean.speed <= 1){
                    // 慢速
                    pointF.y = (float) (mHalfHeight + (1 - speedBean.speed) * mHalfHeight);
                }else {
                    // 快速
                    pointF.y = (float) (mHalfHeight - speedBean.speed / 10 * mHalfHeight);
                }
                points.add(pointF);
                // 开始根据 node 计算 出 duration
                if( i != 0){
                    if( i == 1 ){
                        long duration = VideoOperateActivity.getCompositionManager().getTotalDurationUs() * speedBean.node / 1000 / 100;
                        animDurList.add(duration);
                    }else {
                        long duration = VideoOperateActivity.getCompositionManager().getTotalDurationUs() * (speedBean.node - speedBeanList.get(i - 1).node) / 1000 / 100;
                        animDurList.add(duration);
                    }
                }
            }

            // initAnim reads points and animDurList, so both must be filled first.
            initAnim(jsonArray.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        curveView.updatePoint(points);
        for (int i = 0; i < points.size(); i ++){
            int x = (int) points.get(i).x;
            int y = (int) points.get(i).y;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MeasureUtil.dip2px(activity,20 ), MeasureUtil.dip2px(activity,20 ));
            View parent = new View(activity);
            parent.setBackground(activity.getResources().getDrawable(R.drawable.shape_pixel_bg));
            // The last handle is pinned to the right edge with a 10dp end margin, whatever its x.
            if (i == points.size() - 1){
                // 最后一个View 总是在屏幕最右方 并且无法移动
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.setMargins(0, y, MeasureUtil.dip2px(activity, 10), 0);
            }else {
                // Since radius is 10dp, the left margin works out to x plus 10dp.
                params.setMargins(x - radius + MeasureUtil.dip2px(activity, 20), y, 0, 0);
            }
            parent.setLayoutParams(params);
            // The tag keeps the point index that the touch listener edits.
            parent.setTag(i);
            rlParent.addView(parent);
            parent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int index = (int)parent.getTag();
                    // Raw screen coordinates become curve coordinates by subtracting fixed
                    // offsets: 2 * radius in X, and mBlankHeight plus 6 * radius in Y.
                    float x = event.getRawX() - radius * 2;
                    float y = event.getRawY() - mBlankHeight - radius * 6;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // Both down and move stop the segment animators; mPausedByDrag records
                            // that the drag, not the user, paused the player.
                            stopAnim();
                            if( mCompositionView != null && mCompositionView.isPlaying()){
                                mCompositionView.pause();
                                mPausedByDrag = true;
                            }
                            Log.e("x", x +"");
                            Log.e("y", y +"");
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                            // Y is clamped to the curve area, 0 to mHeight.
                            if(y <= 0){
                                points.get(index).y = 0;
                            }else if(y >= mHeight){
                                points.get(index).y = mHeight;
                            }else {
                                points.get(index).y = (int) y;
                            }
                            // 接下来判断当前 点是否 越界 和 脱离
                            if(index == 0 || index == points.size() - 1){
                                // 跟前后节点脱离性无关
                                if( index == points.size() - 1){
                                    // 最后一个节点 总是在最右侧边缘
                                    layoutParams.setMargins(0, (int) points.get(index).y, MeasureUtil.dip2px(activity, 10), 0);
                                    mAddX = 2 * radius;
                                }else {
                                    // 第一个节点在最左边且不可以改变X坐标
                                    // 除此以外 根据触摸点的 Y 赋值
                                    layoutParams.setMargins(layoutParams.getMarginStart(), (int) points.get(index).y, 0, 0);
                                    mAddX = mHeight - 2 * radius;
                                }
                            }else {
                                // 此时的 index 不处于 两个断点
                                if(points.get(index - 1).x + 2 * radius > (int) x){
                                    // 当前节点的前一个节点 + 2 * 半径大于 当前触摸点时 强行把 x 坐标拉到 与其相切状态
                                    points.get(index).x = points.get(index - 1).x  + 2 * radius;
                                    layoutParams.setMargins((int) points.get(index - 1).x + 3 * radius, (int) points.get(index).y, 0, 0);
                                    mAddX = (int) points.get(index - 1).x + 3 * radius;
                                }else if( (int) x + 2 * radius > points.get(index + 1).x){
                                    // 当前点的后节点减去 2 * 半径 小于 当前触摸点时 强行 把 x 坐标拉到与其相切状态
                                    points.get(index).x = points.get(index + 1).x  - 2 * radius;
                                    layoutParams.setMargins((int) points.get(index + 1).x - radius, (int) points.get(index).y, 0, 0);
                                    mAddX = (int) points.get(index + 1).x - radius;
                                }else {
                                    // 不相切情况下
                                    points.get(index).x = x;
                                    layoutParams.setMargins(radius + (int) x, (int) points.get(index).y, 0, 0);
                                    mAddX = (int) x + 2 * radius;
                                }
                            }
                            // After the point changes, the curve is redrawn, the handle moved and
                            // the indicator placed at mAddX.
                            curveView.updatePoint(points);
                            parent.setLayoutParams(layoutParams);
                            rlParent.invalidate();
                            vAnimProgress.setX(mAddX);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Release always restarts at the first segment, and the end listeners
                            // chain the rest.
                            animatorList.get(0).start();
                            if( mCompositionView != null && mPausedByDrag){
                                mPausedByDrag = false;
                                mCompositionView.start();
                            }
                            break;
                    }
                    return true;
                }
            });
        }

        // Tapping the background moves the indicator to the tap X; returning false leaves the
        // event unconsumed.
        rlParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    mAddX = event.getX();
                    vAnimProgress.setX(mAddX);
                }

                return false;
            }
        });
    }

    public void playAnim(){
        // The segment is started first and then seeked to the saved time, so it resumes
        // mid-segment.
        animatorList.get(currentAnimIndex).start();
        animatorList.get(currentAnimIndex).setCurrentPlayTime(mCurrentAnimPlayTime);
    }

    public void pauseAnim(){
        // 记录 当前动画时间为 当前时间
        mCurrentAnimPlayTime = animatorList.get(currentAnimIndex).getCurrentPlayTime();
        animatorList.get(currentAnimIndex).pause();
    }

    /**
     * 停止所有动画
     */
    public void stopAnim(){
        for (int i = 0; i < animatorList.size(); i++){
            // Only running animators are ended.
            if(animatorList.get(i).isRunning()) {
                animatorList.get(i).end();
            }
        }
    }

    private void initAnim(int size) {
        // Segment i moves the indicator linearly from the X of point i to the X of point i + 1
        // over animDurList[i].
        for (int i = 0; i < size - 1; i++){
            // 开始处理 animator
            ObjectAnimator animator = ObjectAnimator.ofFloat(vAnimProgress, "translationX", points.get(i).x, points.get(i + 1).x);
            // 设置动画持续时间
            animator.setDuration(animDurList.get(i));
            // 设置动画循环次数（这里设置为不循环）
            animator.setRepeatCount(0);
            // 设置动画插值器
            animator.setInterpolator(new LinearInterpolator());
            animatorList.add(animator);
        }

        // 给每个 动画添加监听
        for (int i = 0; i < animatorList.size(); i++){
            // The loop index is copied into a local so each listener keeps its own segment number.
            int index = i;
            animatorList.get(i).addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Each segment starts the next when it ends; after the last one the indicator
                    // returns to x = 2 * radius.
                    if( index + 1 < animatorList.size() ){
                        animatorList.get(index + 1).start();
                        currentAnimIndex = index + 1;
                    }else if( index == animatorList.size() - 1){
                        vAnimProgress.setX(radius * 2);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // 记录当前 开始动画
                    currentAnimIndex = index;
                    Log.e("开始动画", currentAnimIndex + "");
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    Log.e("暂停动画", currentAnimIndex + "");
                }
            });
        }
    }

}
