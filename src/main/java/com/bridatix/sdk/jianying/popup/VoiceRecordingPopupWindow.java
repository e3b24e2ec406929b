/*
 * Records a voice-over while the video plays. A long press on the start button mutes the
 * composition, starts an LSOAudioRecorder, notes the player's current time in microseconds and
 * starts playback; lifting the finger stops recording, pauses and unmutes. A Handler re-posts a
 * message every second to advance the on-screen timer by 1000 ms. Confirm hands the recorded file
 * path and start time to the registered listener. showAtLocation must run before a long press,
 * since it creates the Handler and a fresh recorder, and dismiss tears both down and resets the
 * path, start time and count.
 */
package com.bridatix.sdk.jianying.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.jianying.VideoOperateActivity;
import com.bridatix.sdk.util.TimeUtil;
import com.bridatix.sdk.util.ToastUtil;
import com.lansosdk.box.LSOAudioRecorder;

public class VoiceRecordingPopupWindow extends BasePopupWindow {
    /**
     * Set at the start of a long press and cleared on the finger lift, which stops the recorder
     * only while this is set.
     */
    boolean recording = false;
    Handler handler;
    ImageView confirm;
    ImageView cancel;
    ImageView start;
    TextView time;
    Message message;
    /**
     * Stays null until a recording ends; any non-null value blocks new long presses, so only one
     * take is possible per showing until dismiss sets it back to null.
     */
    String path;
    /**
     * Elapsed milliseconds shown by the timer, 1000 per tick; it is not reset on finger lift, only
     * on dismiss.
     */
    int countMs = 0;
    LSOAudioRecorder lsoAudioRecorder;
    long startTime = 0;

    public VoiceRecordingPopupWindow(View inflate, int width, int height, Activity activity) {
        super(inflate, width, height, activity);
        // Scales the start button from 1 to 1.3 over 300 ms on press, and back through reverse()
        // on lift.
        ValueAnimator objectAnimator = ValueAnimator.ofFloat(1f, 1.3f).setDuration(300);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                start.setScaleX((Float) animator.getAnimatedValue());
                start.setScaleY((Float) animator.getAnimatedValue());
            }
        });

        lsoAudioRecorder = new LSOAudioRecorder();

        confirm = inflate.findViewById(R.id.voice_recording_iv_confirm);
        cancel = inflate.findViewById(R.id.voice_recording_iv_close);
        start = inflate.findViewById(R.id.voice_recording_start_im);
        time = inflate.findViewById(R.id.voice_recording_time_tv);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (path != null && !path.isEmpty()) {
                    // Skipped when nothing was recorded; after handing the path over, confirm sets
                    // it to an empty string, and dismiss then resets it to null.
                    onVideoRecordingAddedListener.onAudioAdded(path, startTime);
                    path = "";
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unfinished recording is stopped before the recorder is released; its result
                // is not kept.
                if (lsoAudioRecorder.isRecording()) {
                    lsoAudioRecorder.stop();
                }
                lsoAudioRecorder.release();
                dismiss();
            }
        });
        start.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (path != null) return true;

                VideoOperateActivity.getCompositionManager().setMute();
                recording = true;
                objectAnimator.start();
                message = handler.obtainMessage();
                message.what = 0x0835;
                // The first tick arrives one second after the press; for example, three ticks give
                // countMs 3000.
                handler.sendMessageDelayed(message, 1000);
                if (lsoAudioRecorder != null) {
                    try {
                        lsoAudioRecorder.start();
                    } catch (Exception e) {
                        ToastUtil.toastShortShow(activity, activity.getResources().getString(R.string.jianying_popup_VoiceRecordingPopupWindow_recode_fail));
                        return true;
                    }
                    // Captured after the recorder starts and before playback begins; confirm
                    // passes this microsecond value to the listener along with the path.
                    startTime = ((VideoOperateActivity) activity).getEditPlayer().getCurrentTimeUs();
                    ((VideoOperateActivity) activity).play();

                } else {
                    ToastUtil.toastLongShow(activity, activity.getResources().getString(R.string.jianying_popup_VoiceRecordingPopupWindow_recode_fail));
                }
                return true;
            }
        });
        start.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {// 正在录音并且抬起手指停止录音
                    if (recording) {
                        handler.removeMessages(0x0835);
                        recording = false;
                        objectAnimator.reverse();
                        // stop() returns the file path, which also locks out further long presses
                        // until dismiss.
                        path = lsoAudioRecorder.stop();
                        ((VideoOperateActivity) activity).pause();
                        VideoOperateActivity.getCompositionManager().cancelMute();
                    }
                }
                // Returning false leaves the event to the view, so the long-click listener still
                // fires.
                return false;
            }
        });

        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public onVideoRecordingAddedListener getOnVideoRecordingAddedListener() {
        return onVideoRecordingAddedListener;
    }

    public void setOnVideoRecordingAddedListener(onVideoRecordingAddedListener onVideoRecordingAddedListener) {
        this.onVideoRecordingAddedListener = onVideoRecordingAddedListener;
    }

    public long getStartTime() {
        return startTime;
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0x0835) {
                    countMs = countMs + 1000;
                    // The chain of delayed messages continues only while the time view exists;
                    // removeMessages in the finger-lift and dismiss code breaks it.
                    if (time != null) {
                        time.setText(TimeUtil.msToSecond(countMs));
                        message = handler.obtainMessage();// 每次都要重新获取
                        message.what = 0x0835;
                        // 延迟一秒发送消息继续计时
                        handler.sendMessageDelayed(message, 1000);
                    }
                }
            }
        };
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // A new Handler and recorder are created on each showing because dismiss nulls and
        // releases both.
        initHandler();
        ((VideoOperateActivity) activity).pause();
        lsoAudioRecorder = new LSOAudioRecorder();
    }

    @Override
    public void dismiss() {
        time.setText(activity.getResources().getString(R.string.jianying_popup_VoiceRecordingPopupWindow_recode));
        if (handler != null) {
            handler.removeMessages(0x0835);
            handler = null;
        }
        if (message != null) {
            message = null;
        }
        if (lsoAudioRecorder != null) {
            lsoAudioRecorder.release();
            lsoAudioRecorder = null;
        }
        path = null;
        startTime = 0;
        countMs = 0;
        super.dismiss();
    }

    private VoiceRecordingPopupWindow.onVideoRecordingAddedListener onVideoRecordingAddedListener;

    public interface onVideoRecordingAddedListener {
        void onAudioAdded(String path, long startTime);
    }

}
