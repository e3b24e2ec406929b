package com.lansosdk.box;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for the engine's listener handler, which can't be had here: it runs on the looper that
 * LSOEditPlayerFeedback picked and hands each message, by its what code, to the feedback's listener
 * dispatch.
 */
final class ListenerHandler extends Handler {
    private final LSOEditPlayerFeedback owner;

    ListenerHandler(LSOEditPlayerFeedback owner, LSOEditPlayerFeedback feedback, Looper looper) {
        super(looper);
        this.owner = feedback != null ? feedback : owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LSOEditPlayerFeedback.VideoComp_ADD_VIDEO_PROGRESS:
                owner.doAddVideoProgress(msg.arg1, msg.arg2);
                break;
            case LSOEditPlayerFeedback.VideoComp_ADD_VIDEO_COMPLETED:
                owner.doAddVideoCompleted();
                break;
            case LSOEditPlayerFeedback.VideoComp_PLAY_PROGRESS:
                owner.doPlayProgress();
                break;
            case LSOEditPlayerFeedback.VideoComp_PLAY_COMPLETED:
                owner.doPlayCompleted();
                break;
            case LSOEditPlayerFeedback.VideoComp_EXPORT_PROGRESS:
                owner.notifyExportProgress();
                break;
            case LSOEditPlayerFeedback.VideoComp_EXPORT_COMPLETED:
                owner.doExportCompleted();
                break;
            case LSOEditPlayerFeedback.VideoComp_ERROR:
                owner.notifyError(msg.arg1);
                break;
            case LSOEditPlayerFeedback.VideoComp_TIME_CHANGED:
                owner.doTimeChanged();
                break;
            case LSOEditPlayerFeedback.VideoComp_COMP_DURATION_CHANGED:
                owner.doCompDurationChanged();
                break;
            case LSOEditPlayerFeedback.VideoComp_USER_SELECT_LAYER:
                owner.doUserSelectLayer();
                break;
            case LSOEditPlayerFeedback.VideoComp_Layer_Effect_Add_Completed:
                owner.doAddEffectCompleted();
                break;
            case LSOEditPlayerFeedback.VideoComp_LAYER_TOUCH_DOWN:
                owner.doLayerTouchDown();
                break;
            case LSOEditPlayerFeedback.VideoComp_LAYER_TOUCH_MOVE:
                owner.doLayerTouchMove();
                break;
            case LSOEditPlayerFeedback.VideoComp_LAYER_TOUCH_SCALE:
                owner.doLayerTouchScale();
                break;
            case LSOEditPlayerFeedback.VideoComp_LAYER_TOUCH_ROTATE:
                owner.doLayerTouchRotate();
                break;
            case LSOEditPlayerFeedback.VideoComp_LAYER_TOUCH_UP:
                owner.doLayerTouchUp();
                break;
            case LSOEditPlayerFeedback.VideoComp_LAYER_TOUCH_3D:
                owner.doLayerTouch3D();
                break;
            default:
                break;
        }
    }
}
