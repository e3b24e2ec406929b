/*
 * Relays camera recording events from SDK code to user listeners on a Looper thread. Each send
 * method stores its payload in a field or in the message arguments. It then posts a message id to
 * the handler, which later calls the matching listener on its looper. The handler is bound at
 * construction to the constructing thread's looper, or to the main looper if that thread has none.
 * Picture callbacks skip the handler and run on the calling thread.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;

public class LSOCameraRunnableCallback  extends LSOObject{

	    /**
	     * Null only when the constructor found no looper; the send methods then log a warning and
	     * drop the event.
	     */
	    private EventHandler eventHandler; 
	    private OnBridaTixSDKErrorListener sdkErrorListener;
	    OnRecordCompletedListener recordCompletedListener;
	    private OnRecordProgressListener recordProgressListener;
	    private OnTakePictureListener takePictureListener = null;

	    /**
	     * Written by sendRecordProgress and read later on the handler thread, so a newer call made
	     * before delivery overwrites the pair and the listener sees the latest values.
	     */
	    private long currentProgress;
	    private long totalProgress;
	    
	    /**
	     * Set by sendRecordCompleted and read when message 307 is handled on the looper thread.
	     */
	    String outputPath;
	    
	    
	    /**
	     * Runs handleMessage on the looper given to it, which turns posted ids back into listener
	     * calls.
	     */
	    private class EventHandler  extends Handler {
	    	private LSOCameraRunnableCallback mCamera;

	        public EventHandler(LSOCameraRunnableCallback mc, Object o, Looper looper) {
	            super(looper);
	            mCamera = mc;
	        }

	        @Override
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
	                case 306:
	                	mCamera.notifyRecordProgress();
	                    break;

	              case 307:
		                if(recordCompletedListener!=null){
		                	recordCompletedListener.onRecordCompleted(outputPath);
		                }
	                    break;
	                    
	              // the error code travels in arg1
	              case 308:
	            	  mCamera.notifySDKError(msg.arg1);
	                  break;
	            }
	        }
	    } 
	    	    
	
		protected final void notifyRecordProgress(){
			if(recordProgressListener!=null)
				recordProgressListener.onRecordProgress(currentProgress, totalProgress);
		}	    
	    
		/**
		 * Delivery is asynchronous: sendSDKErrorMessage(5) posts id 308 with arg1 5, and the
		 * listener gets 5 once the looper handles it.
		 */
		protected final void sendSDKErrorMessage(int value){
			
	        if (eventHandler != null) {
	            Message msg = eventHandler.obtainMessage(308);
	            msg.arg1 =value;
	            eventHandler.sendMessage(msg);
	        }else{
	        	LSOLog.w(" event handler is null. send message error.");
	        }
		}
		/**
		 * Offset and length travel as arg1 and arg2, and the buffer as the message object, under
		 * id 309.
		 */
		protected final void sendFrameData(int offset,int len,ByteBuffer bb){
	        if (eventHandler != null) {
	            Message msg = eventHandler.obtainMessage(309,offset,len,bb);  
	            eventHandler.sendMessage(msg);
	        }
		}
		
	    /**
	     * For example, sendRecordProgress(30, 100) stores 30 and 100 and posts 306; the listener
	     * later receives onRecordProgress(30, 100) on the looper thread.
	     */
	    protected final void sendRecordProgress(long currentFrame,long totalFrame){
	        if (eventHandler != null) {
	        	currentProgress=currentFrame;
	        	totalProgress=totalFrame;
	            Message msg = eventHandler.obtainMessage(306);
	            eventHandler.sendMessage(msg);
	        }else{
	        	LSOLog.w("event handler is null. send message error.");
	        }
	    }
	    /**
	     * No handler hop here, so the listener runs on whatever thread calls this.
	     */
	    protected final void notifyTakePicture(Bitmap bmp){
	    	if(takePictureListener!=null)
	    		takePictureListener.onTakePicture(bmp);
	    }
	    
	    /**
	     * The path is stored only when a handler exists, matching when the message is posted.
	     */
	    protected final void sendRecordCompleted(String path){
	        if (eventHandler != null) {
	        	outputPath=path;
	            Message msg = eventHandler.obtainMessage(307);
	            eventHandler.sendMessage(msg);
	        }else{
	        	LSOLog.w(" event handler is null. send message error.");
	        }
	    }
	    
	    
	    protected final void notifySDKError(int errorCode){
	    	  if(sdkErrorListener!=null)
	    		  sdkErrorListener.onBridaTixSDKError(errorCode);
	    	  
	    }


	 /**
	 * 初始化构造函数(内部函数)
	 */  
	 public LSOCameraRunnableCallback(){
		 Looper looper;
		 // Prefers the constructing thread's looper so callbacks return to that thread; a thread
		 // without a looper falls back to the main looper.
		 if ((looper = Looper.myLooper()) != null) {
			 eventHandler = new EventHandler(this, this, looper);
	     } else if ((looper = Looper.getMainLooper()) != null) {
	    	 eventHandler = new EventHandler(this, this, looper);
	     } else {
	    	 eventHandler = null;
	    	 LSOLog.e("Unable to obtain the thread Looper, may not be able to send listener;");
	     }
	 }

	

	 //////////////////////////////////////////////////
	 ///////// 设置用户回调接口和实现;用于给SDK内部调用使用
	 //////////////////////////////////////////////////

	 /**************************************
	         * 录制完成的回调接口
	         * on recoding finished.
	         * @param listener
	         */
	        public void setOnRecordCompletedListener(OnRecordCompletedListener listener
	        		){
	        	// Each setter just replaces the listener; passing null silences that callback,
	        	// because every notify path checks for null first.
	        	recordCompletedListener=listener;
	        }
	        

	        /**************************************
	         * 录制进度回调接口
	         * Recording progress callback
	         * @param listener
	         */
	        public void setOnRecordProgressListener(
	        		OnRecordProgressListener listener){
	        	recordProgressListener=listener;
	        	
	        }
	        

	        /**
	   	     * 截图回调接口
	   	     * @param listener
	   	     */
	   	    public void setOnTakePictureListener(
	   	    		OnTakePictureListener listener){
	   	    	takePictureListener=listener;
	   	    	
	   	    }
	           /*****************************
	         * 设置LanSongSDK错误的监听器;
	         * 用于用户判断过程中出现的各种错误.
	         * @param listener
	         */
	        public void setOnBridaTixSDKErrorListener(
	        		OnBridaTixSDKErrorListener listener){
	        	sdkErrorListener=listener;
	        
	        }	       
	        
	        
	        @Override
	    	public void release() {
			}


}
