/*
 * Keeps the live list of audio layers and lets callers queue additions, removals and a full clear
 * from any thread. Queued changes reach the live list only when update() runs. Play, time, seek
 * and mute calls go to every layer currently in the live list, and getLayers hands out a copy.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 主要用于在执行时, 动态的添加和删除AudioLayer图层. 
 * 
 */
public final class AudioLayerManager {
	  /**
	   * Live list; the newest addition sits at index 0, and the list's own monitor guards its
	   * structural changes.
	   */
	  protected ArrayList<LSOAudioLayer> layers = new ArrayList<LSOAudioLayer>();
	    private ArrayList<LSOAudioLayer> pendingAdds = new ArrayList<LSOAudioLayer>();
	    private ArrayList<LSOAudioLayer> pendingRemovals = new ArrayList<LSOAudioLayer>();
	    /**
	     * Set by requestClear and consumed by the next update(), in both cases while the
	     * pendingRemovals monitor is held.
	     */
	    private AtomicBoolean clearRequested = new AtomicBoolean(false);

	    /**
	     * Releases each layer from the end of the list backwards before dropping it, which leaves
	     * the live list empty.
	     */
	    protected final void releaseAll() {
	        synchronized (this.layers) {
	            for (int i = this.layers.size() - 1; i >= 0; i--) {
	                this.layers.get(i).release();
	                this.layers.remove(i);
	            }
	            this.layers.clear();
	        }
	    }
	    
		public final void setTimeAll(long time){
			for(LSOAudioLayer layer:this.layers){
				layer.updateTime(time);
			}
		}

	    public final void addLayer(LSOAudioLayer layer) {
	        synchronized (this.pendingAdds) {
	            this.pendingAdds.add(layer);
	        }
	    }
	    
	    public final void setPlaying(boolean mIsPlay){
	    	synchronized (this.layers) {
	    		for(LSOAudioLayer layer:this.layers){
		    		if(mIsPlay){
		    			layer.resume();
		    		}else{
		    			layer.pause();
		    		}
		    	}
		    }
	    } 

	    /**
	     * Returns a snapshot, so later updates do not change what the caller iterates.
	     */
	    protected final List<LSOAudioLayer> getLayers() {
	        synchronized (this) {
	            ArrayList<LSOAudioLayer> layers = new ArrayList<LSOAudioLayer>();
	            layers.addAll(this.layers);
	            return layers;
	        }
	    }

	    protected final void seekAll(long time) {
	    	for(LSOAudioLayer layer:this.layers){
	    		layer.seek(time);
	    	}
	    }
	 
	    /**
	     * 从Box移除一个音频图层
	     */
	    public final void removeLayer(LSOAudioLayer layer) {
	    	// Null is ignored; a queued layer is released at the next update() even if it never
	    	// reached the live list.
	    	if(layer!=null){
		        synchronized (this.pendingRemovals) {
		            this.pendingRemovals.add(layer);
		        }
	    	}
	    }
	 
	    protected final void setMutedAll(boolean mute) {
	    	for(LSOAudioLayer layer:this.layers){
	    		layer.setMuted(mute);
	    	}
	    }

	    public final void update() {
	        
	        LSOAudioLayer layer;
	        synchronized (this.pendingRemovals) { 
	            // A clear runs first. It releases every live layer and drops queued removals, but
	            // queued additions survive and are inserted below, so a layer added just before
	            // requestClear still ends up live.
	            if (this.clearRequested.get()) {
	                this.releaseAll(); 
	                this.pendingRemovals.clear();
	                this.clearRequested.set(false);
	            }
	            if (this.pendingRemovals.size() > 0) {   
	                for (int i = this.pendingRemovals.size() - 1; i >= 0; i--) {
	                   layer = this.pendingRemovals.get(i);
	                    synchronized (this.layers) {
	                        if (this.layers.contains(layer)) {
	                            this.layers.remove(layer);
	                        }
	                    }
	                    layer.release();
	                    this.pendingRemovals.remove(i);
	                }
	                this.pendingRemovals.clear();
	            }
	        }
	        synchronized (this.pendingAdds) {
	            if (this.pendingAdds.size() > 0) {
	                for (int i = 0; i < this.pendingAdds.size(); i++) {
	                    layer = this.pendingAdds.get(i);
	                    synchronized (this.layers) {
	                        if (!this.layers.contains(layer)) {
	                            // Inserting at index 0 puts the most recent addition first; a
	                            // layer already present is skipped, so adding it twice keeps one
	                            // entry.
	                            this.layers.add(0, layer);
	                        }
	                    }
	                }
	                this.pendingAdds.clear();
	            }
	        }
	    }
	    

	    public final void requestClear() {
	        synchronized (this.pendingRemovals) {
	            this.clearRequested.set(true);
	        }
	    }

}
