/*
 * Wraps a FrameProcessor that renders a TransitionMask over a GL texture. configure stores the
 * mask, sets the processor's timestamp and enables the effect only for a positive duration; seekTo
 * moves that timestamp, and process renders only while enabled.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EffectObject extends LSOObject {
	
    private FrameProcessor renderer=null;
	private AtomicBoolean       enabled=new AtomicBoolean(false);
	
	private long      startTime;
	
	public EffectObject(){
		enabled.set(false);
		renderer=new FrameProcessor();
	}
	
	/**
	 * While disabled, frees the processor's GL objects and returns the input id unchanged, so the
	 * returned id is usable either way.
	 */
	public int process(int texId,int width,int height,long rendertimeUs){
		if(enabled.get()==false){
			renderer.releaseGlObjects();
			return texId;
		}else{
			return renderer.renderFrame(texId, width, height, rendertimeUs);
		}
	}
	
	protected boolean isEnabled(){

		return enabled.get();
	}
	
	protected void disable(){
		enabled.set(false);
	}
	
	
	public void seekTo(long us){
		if(us>=0 && renderer!=null){
			renderer.setTimestamp(us);
		}
	}
	
	public void configure( TransitionMask input,long durationUs) {
		startTime=durationUs;
		renderer.setTimestamp(durationUs);
		renderer.setBitmapSource(input);
		
		enabled.set(durationUs>0 ? true:false); //持续时间大于0时, 才认为是有效的. 
	}
	
	
	@Override
	public void release() {
		if(renderer!=null){
			renderer.release();
			renderer=null;
		}
	}
}
