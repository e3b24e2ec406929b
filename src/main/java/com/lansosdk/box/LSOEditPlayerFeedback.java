/*
 * Carries events from editing, playback and export work to app listeners on the thread whose
 * Looper was captured at construction. Each sendX method stores its payload in a field, such as
 * currentTime, touchedLayer, scale or rotation, then posts a bare message code to eventHandler;
 * the matching doX method later reads that field and calls the listener. Payload fields are shared
 * and overwritten by every send, so several sends before one dispatch leave the listener seeing
 * only the latest values. notifyError, notifyExportProgress and sendBeforeRenderFrame skip the
 * handler and call their listener on the caller's own thread.
 */
package com.lansosdk.box;

import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * 对编辑合成,播放的类 的反馈处理类;
 */
public class LSOEditPlayerFeedback extends LSOObject {
    //--------------------start: 事件消息;
    /**
     * 异步添加视频资源进度.
     */
    public static final int VideoComp_ADD_VIDEO_PROGRESS = 302;
    /**
     * 视频资源添加完成,视频可以播放
     */
    public static final int VideoComp_ADD_VIDEO_COMPLETED = 303;
    /**
     * Each code is posted by one sendX method and answered by one doX method below; the messages
     * carry at most an int argument, and the rest of the payload travels through fields of this
     * object.
     */
    public static final int VideoComp_PLAY_PROGRESS = 304;
    public static final int VideoComp_PLAY_COMPLETED = 305;
    public static final int VideoComp_EXPORT_PROGRESS = 306;
    public static final int VideoComp_EXPORT_COMPLETED = 307;
    public static final int VideoComp_ERROR = 308;
    public static final int VideoComp_TIME_CHANGED = 309;
    public static final int VideoComp_COMP_DURATION_CHANGED = 314;

        /**
         * 触摸, 编辑 图层的场合
         **/
        public static final int VideoComp_LAYER_TOUCH_DOWN = 315;
        public static final int VideoComp_LAYER_TOUCH_MOVE = 316;
        public static final int VideoComp_LAYER_TOUCH_SCALE = 317;
        public static final int VideoComp_LAYER_TOUCH_ROTATE = 318;
        public static final int VideoComp_LAYER_TOUCH_UP = 319;
        public static final int VideoComp_LAYER_TOUCH_3D = 320;//暂时不用,
        //用户点击获取选择的图层;
        public static final int VideoComp_USER_SELECT_LAYER = 313;

        /**
         * 添加特效动画完成;
         */
        public static final int VideoComp_Layer_Effect_Add_Completed = 312;

    /**
     * Invoked by sendBeforeRenderFrame directly on the caller's thread, never through
     * eventHandler.
     */
    private OnBridaTixSDKBeforeRenderFrameListener beforeRenderListener = null;//绘制前调用;

    OnBridaTixSDKUserSelectedLayerListener userSelectListener=null;
    /**
     * Fixed in the constructor; every message posted through eventHandler is handled on this
     * Looper's thread.
     */
    public Looper looper; // 用来得到当前用户的线程。

    
    private ListenerHandler eventHandler = null;//handler,用于发送消息;

    /**
     * Opaque black by default; setBackGroundColor overwrites all four components together.
     */
    protected float bgRed = 0f; //图层的合成的背景颜色;和播放器页面的颜色一样;
    protected float bgGreen = 0f;
    protected float bgBlue = 0f;
    protected float bgAlpha = 1f;
    public LSOEditPlayerFeedback() {
    	
        // Looper.myLooper() returns null on a thread that never prepared a Looper, so a worker
        // thread falls back to the main Looper and its callbacks then run on the main thread.
        if ((looper = Looper.myLooper()) != null) {
            eventHandler = new ListenerHandler(LSOEditPlayerFeedback.this, LSOEditPlayerFeedback.this, looper);
        } 
        else if ((looper = Looper.getMainLooper()) != null) {
            eventHandler = new ListenerHandler(LSOEditPlayerFeedback.this, LSOEditPlayerFeedback.this, looper);
        }
        else {
            // With no handler, every sendX method below only logs a warning and the event is
            // dropped.
            eventHandler = null;
            LSOLog.e("Unable to obtain the thread Looper, may not be able to send listener;");
        }

        // LayerBase.looper is a static field, so the feedback object constructed most recently
        // decides its value for all layers.
        LayerBase.looper=looper;
    }

    protected final void sendError(int err) {
        if (eventHandler != null) {
            // The error code travels in arg1.
            Message m = eventHandler.obtainMessage(VideoComp_ERROR);
            m.arg1 = err;
            eventHandler.sendMessage(m);
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    int assetTotal;//资源总数目
    protected final void sendAddVideoProgress(int cur, int total, int assetTotal) {
        // A Message has only two int slots, taken by cur and total, so the third count is parked
        // here and read by doAddVideoProgress.
        this.assetTotal=assetTotal;
        if (eventHandler != null) {
            Message m = eventHandler.obtainMessage(VideoComp_ADD_VIDEO_PROGRESS);
            m.arg1 = cur;
            m.arg2 = total;
            eventHandler.sendMessage(m);
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    /**
     * Shared by play progress, time change and export progress; whichever send ran last decides
     * what the next dispatched listener sees.
     */
    long currentTime=0;
    /**
     * 合成播放, 播放进度
     **/
    protected final void sendPlayProgress(long curTime) {
        if (eventHandler != null) {
            // Unlike the time-changed and export paths, no clamp is applied here; doPlayProgress
            // caps only the percentage at 100.
            currentTime=curTime;
            eventHandler.sendMessage(eventHandler.obtainMessage(VideoComp_PLAY_PROGRESS));
        } else {
            LSOLog.w("event handler is null. send message error.");
        }
    }

    /**
     * 将编辑时间通知能到外部;
     */
    protected final void sendTimeChanged(long editTime) {
        if (eventHandler != null) {
            currentTime=editTime;
            // Clamps to the composition length, for example totalDuration 1,000,000 and editTime
            // 1,200,000 leave currentTime at 1,000,000.
            if(currentTime>totalDuration){
            	currentTime =totalDuration;
            }
            eventHandler.sendMessage(eventHandler.obtainMessage(VideoComp_TIME_CHANGED));
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    /**
     * 合成播放, 播放完成.
     **/
    protected final void sendPlayCompleted() {
        if (eventHandler != null) {
            eventHandler.sendMessage(eventHandler.obtainMessage(VideoComp_PLAY_COMPLETED));
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    /**
     * 合成导出, 导出进度.
     **/
    protected final void sendExportProgress(long curTime) {
        if (eventHandler != null) {
            currentTime=curTime;
            currentTime=curTime;
            // Same clamp as sendTimeChanged, so export progress time never passes totalDuration.
            if(currentTime>totalDuration){
            	currentTime =totalDuration;
            }
            eventHandler.sendMessage(eventHandler.obtainMessage(VideoComp_EXPORT_PROGRESS));
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    String exportPath;//导出的路径;

    /**
     * 合成导出, 导出完成.
     **/
    protected final void sendExportCompleted(String outputPath) {
        if (eventHandler != null) {
            // Written only when a handler exists, then read by doExportCompleted on the Looper
            // thread.
            exportPath=outputPath;
            Message m = eventHandler.obtainMessage(VideoComp_EXPORT_COMPLETED);
            eventHandler.sendMessage(m);
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    List<LSOLayer> addedLayers;//添加的图层;

    /**
     * 添加视频资源完成.
     **/
    protected final void sendAddVideoCompleted(List<LSOLayer> layers) {
        // Holds the same lock as doAddVideoCompleted and setOnAddVideoProgressListener, so the
        // layer list and the listener are not swapped halfway through a completion dispatch.
        synchronized (LSOEditPlayerFeedback.this) {
            addedLayers = layers;
            if (eventHandler != null) {
                Message m = eventHandler.obtainMessage(VideoComp_ADD_VIDEO_COMPLETED);
                eventHandler.sendMessage(m);
            } else {
                LSOLog.w(" event handler is null. send message error.");
            }
        }
    }

    /**
     * 合成时长发生变化.
     **/
    protected final void sendCompDurationChanged() {
        if (eventHandler != null) {
            eventHandler.sendMessage(eventHandler.obtainMessage(VideoComp_COMP_DURATION_CHANGED));
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    /**
     * 用户点中图层事件.
     **/
    LSOLayer touchedLayer; //用户点选择的图层.
    /**
     * A null layer is allowed and is reported to the listener as onCancel by doUserSelectLayer.
     */
    protected final void sendUserSelectLayer(LSOLayer layer) {
        if (eventHandler != null) {
            touchedLayer=layer;
            Message m = eventHandler.obtainMessage(VideoComp_USER_SELECT_LAYER);
            eventHandler.sendMessage(m);
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    /***
     * 添加图层特效完成.
     */
    protected final void sendLayerEffectAddCompleted() {
        if (eventHandler != null) {
            Message m = eventHandler.obtainMessage(VideoComp_Layer_Effect_Add_Completed);
            eventHandler.sendMessage(m);
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    /**
     * 用户点击后, 出发图层的触摸状况,(在画面上触摸)
     */
    float touchX,touchY;
    protected final void sendLayerTouchDown(LSOLayer layer) {
        if (eventHandler != null) {
            // Sets the layer that the later move, scale and rotate events also report.
            touchedLayer = layer;
            Message m = eventHandler.obtainMessage(VideoComp_LAYER_TOUCH_DOWN);
            eventHandler.sendMessage(m);
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    protected final void sendLayerTouchUp() {
        if (eventHandler != null) {
            // Carries no layer; doLayerTouchUp calls onLayerTouchUp without arguments.
            Message m = eventHandler.obtainMessage(VideoComp_LAYER_TOUCH_UP);
            eventHandler.sendMessage(m);
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    protected final void sendLayerTouchMove(LSOLayer layer,float px,float py) {
        if (eventHandler != null) {
            touchedLayer = layer;
            // The point is kept in touchX and touchY and passed unchanged to onLayerTouchMove.
            touchX=px;
            touchY=py;
            Message m = eventHandler.obtainMessage(VideoComp_LAYER_TOUCH_MOVE);
            eventHandler.sendMessage(m);
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    float rotation;
    protected final void sendLayerTouchRotate(LSOLayer layer, float rotate) {
        if (eventHandler != null) {
            touchedLayer = layer;
            // Stored as given; no range or unit conversion happens here.
            this.rotation=rotate;
            Message m = eventHandler.obtainMessage(VideoComp_LAYER_TOUCH_ROTATE);
            eventHandler.sendMessage(m);
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    
    /**
     * Default 1 means unscaled until the first scale event arrives.
     */
    float scaleX=1f,scaleY=1f;
    protected final void sendLayerTouchScale(LSOLayer layer, float scaleX,float scaleY) {
        if (eventHandler != null) {
            touchedLayer = layer;
            this.scaleX=scaleX;
            this.scaleY=scaleY;
            Message m = eventHandler.obtainMessage(VideoComp_LAYER_TOUCH_SCALE);
            eventHandler.sendMessage(m);
        } else {
            LSOLog.w(" event handler is null. send message error.");
        }
    }

    protected final void notifyError(int err) {
        // Runs synchronously on the calling thread rather than through the handler, unlike
        // sendError.
        if (errorListener != null) {
            errorListener.onBridaTixSDKError(err);
        }
    }
    protected final void notifyExportProgress() {
        if (exportProgressListener != null) {
        	// A zero length would divide by zero below, so it is replaced by 1,000,000, and the
        	// replacement stays in totalDuration for later events.
        	if(totalDuration==0){
        		totalDuration =1000000;
        		LSOLog.e("json error. total Duration is zero");
        	}
        	   // The 100L makes the product a long, so large times do not overflow int; for
        	   // example currentTime 250,000 over totalDuration 1,000,000 gives 25.
        	   int  progress=(int)(100L * currentTime / totalDuration);
        	   if(progress >100){
        	   	 progress=100;
               }
        	   	exportProgressListener.onBridaTixSDKExportProgress(currentTime, progress);
        }
    }
    /**
     * Default length of 1,000,000, in the same unit as currentTime, used as the divisor for every
     * progress percentage.
     */
    long totalDuration=(long)(1e6);

    //以下由ListenerHandler在用户线程中调用, 把消息分发给各监听器;
    void doAddVideoCompleted() {
        synchronized (LSOEditPlayerFeedback.this) {
            if (addAssetListener != null) {
                // The success flag is simply whether a layer list was delivered, so a null list
                // reports failure.
                addAssetListener.onAddAssetCompleted(addedLayers, addedLayers != null);
            } else {
                LSOLog.e("doAddVideoCompleted error. listener is null");
            }
        }
    }

    void doAddVideoProgress(int cur, int total) {
        // cur and total come in as parameters, while assetTotal comes from the value saved by
        // sendAddVideoProgress.
        if (addAssetListener != null) {
            addAssetListener.onAddAssetProgress(cur, total, assetTotal);
        }
    }

    void doPlayProgress() {
        if (playProgressListener != null) {
            // Same zero guard and 100 cap as notifyExportProgress, but here the result goes to the
            // play-progress listener.
            if(totalDuration==0){
                totalDuration =1000000;
                LSOLog.e("json error. total Duration is zero");
            }
            int progress=(int)(100L * currentTime / totalDuration);
            if(progress >100){
                progress=100;
            }
            playProgressListener.onBridaTixSDKPlayProgress(currentTime, progress);
        }
    }

    void doTimeChanged() {
        if (timeChangedListener != null) {
            // currentTime was already clamped by sendTimeChanged, yet the percentage is still
            // capped at 100.
            if(totalDuration==0){
                totalDuration =1000000;
                LSOLog.e("json error. total Duration is zero");
            }
            int progress=(int)(100L * currentTime / totalDuration);
            if(progress >100){
                progress=100;
            }
            timeChangedListener.onBridaTixSDKTimeChanged(currentTime, progress);
        }
    }

    void doPlayCompleted() {
        if (playCompletedListener != null) {
            playCompletedListener.onBridaTixSDKPlayCompleted();
        }
    }

    void doExportCompleted() {
        // Passes the path saved by the most recent sendExportCompleted.
        if (exportCompletedListener != null) {
            exportCompletedListener.onBridaTixSDKExportCompleted(exportPath);
        }
    }

    void doAddEffectCompleted() {
        if (addEffectListener != null) {
            addEffectListener.onAddEffectCompleted();
        }
    }

    //3D触摸暂时不用;
    void doLayerTouch3D() {
    }

    //选中了图层则通知选中, 否则通知取消;
    void doUserSelectLayer() {
        if (userSelectListener != null) {
            // A non-null touchedLayer means a selection, and null means the click picked nothing,
            // so onCancel is called instead.
            if (touchedLayer != null) {
                userSelectListener.onSelected(touchedLayer);
                return;
            }
            userSelectListener.onCancel();
        }
    }

    void doCompDurationChanged() {
        if (durationListener != null) {
            // Reports the current totalDuration field; sendCompDurationChanged does not set it, so
            // whatever value the field holds when the message is dispatched is what the listener
            // receives.
            durationListener.onDurationChanged(totalDuration);
        }
    }

    void doLayerTouchDown() {
        if (layerTouchListener != null) {
            // touchedLayer may already have been replaced by a later touch send before this runs.
            layerTouchListener.onLayerTouchDown(touchedLayer);
        }
    }

    void doLayerTouchMove() {
        if (layerTouchListener != null) {
            layerTouchListener.onLayerTouchMove(touchedLayer, touchX, touchY);
        }
    }

    void doLayerTouchScale() {
        if (layerTouchListener != null) {
            layerTouchListener.onLayerTouchScale(touchedLayer, scaleX, scaleY);
        }
    }

    void doLayerTouchRotate() {
        if (layerTouchListener != null) {
            // Uses the rotation stored by the most recent sendLayerTouchRotate.
            layerTouchListener.onLayerTouchRotate(touchedLayer, rotation);
        }
    }

    void doLayerTouchUp() {
        if (layerTouchListener != null) {
            layerTouchListener.onLayerTouchUp();
        }
    }

    @Override
    public void release() {

    }

    //绘制前通知监听器;
     public void sendBeforeRenderFrame(long timeUS) {
        // Called on the rendering thread with the frame time, before that frame is drawn.
        if (beforeRenderListener != null) {
        	beforeRenderListener.onBeforeRenderFrame(timeUS);
        }
    }
    //设置背景颜色:
    public void setBackGroundColor(float r,float g,float b,float a){
        // Values are stored without validation.
        this.bgRed=r;
        this.bgGreen=g;
        this.bgBlue=b;
        this.bgAlpha=a;
    }
    
    /**
     * 导出进度监听器
     */
    private OnBridaTixSDKExportProgressListener exportProgressListener = null;

    /**
     * 设置导出进度监听器
     */
    public void setOnExportProgressListener(OnBridaTixSDKExportProgressListener listener) {
    	this.exportProgressListener = listener;
    }
    /**
     * 导出完成监听器
     */
    OnBridaTixSDKExportCompletedListener exportCompletedListener = null;

    /**
     * 设置导出完成监听器
     */
    public void setOnExportCompletedListener(OnBridaTixSDKExportCompletedListener listener) {
    	this.exportCompletedListener = listener;
    }
    /**
     * 错误监听器
     */
    private OnBridaTixSDKErrorListener errorListener = null;

    
    /**
     * 设置错误监听器
     */
    public void setOnErrorListener(OnBridaTixSDKErrorListener listener) {
    	this.errorListener = listener;
    }

    OnAddAssetProgressListener addAssetListener = null;
    public void setOnAddVideoProgressListener(OnAddAssetProgressListener listener) {
        // Synchronized on the same object lock as sendAddVideoCompleted and doAddVideoCompleted.
        synchronized (LSOEditPlayerFeedback.this) {
            this.addAssetListener = listener;
        }
    }

    OnBridaTixSDKTimeChangedListener timeChangedListener = null;
    /**
     * 设置编辑时间改变监听器.
     */
    public void setOnTimeChangedListener(OnBridaTixSDKTimeChangedListener listener) {
        synchronized (LSOEditPlayerFeedback.this) {
            this.timeChangedListener = listener;
        }
    }
    OnBridaTixSDKDurationChangedListener durationListener = null;
    /**
     * 设置时长改变监听器
     */
    public void setOnCompDurationChangedListener(OnBridaTixSDKDurationChangedListener listener) {
        synchronized (LSOEditPlayerFeedback.this) {
            this.durationListener = listener;
        }
    }
    OnBridaTixSDKPlayProgressListener playProgressListener = null;
    /**
     * 播放进度改变监听器
     */
    public void setOnPlayProgressListener(OnBridaTixSDKPlayProgressListener listener) {
        synchronized (LSOEditPlayerFeedback.this) {
            this.playProgressListener = listener;
        }
    }
    OnBridaTixSDKPlayCompletedListener playCompletedListener = null;
    /**
     * 播放完成监听器
     */
    public void setOnPlayCompletedListener(OnBridaTixSDKPlayCompletedListener listener) {
        synchronized (LSOEditPlayerFeedback.this) {
            this.playCompletedListener = listener;
        }
    }

    OnBridaTixSDKLayerTouchEventListener layerTouchListener = null;
    public void setOnLayerTouchEventListener(OnBridaTixSDKLayerTouchEventListener listener) {
        // Passing null stops all layer touch callbacks, because every doLayerTouch method checks
        // for null.
        layerTouchListener = listener;
    }

    OnBridaTixSDKAddEffectCompletedListener addEffectListener = null;
    /**
     * 添加图层特效完成的监听
     */
    public void setOnBridaTixSDKAddEffectCompletedListener(OnBridaTixSDKAddEffectCompletedListener listener) {
        addEffectListener = listener;
    }

    public void setOnBridaTixBeforeRenderFrameListener(OnBridaTixSDKBeforeRenderFrameListener listener) {
        this.beforeRenderListener = listener;
    }

    /**
     * 设置用户点中图层 的监听
     */
    public void setOnUserSelectedLayerListener(OnBridaTixSDKUserSelectedLayerListener listener) {
        // With this listener unset, doUserSelectLayer drops both selections and cancellations.
        userSelectListener = listener;
    }




}
