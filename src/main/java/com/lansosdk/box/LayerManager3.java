/*
 * Holds the active camera layers and queues changes to them. addLayer, removeLayer and
 * requestClear only record requests, and flushLayers applies them later, so the per-frame loops
 * never see the list change mid-pass. Every method except getLayers synchronizes on this object,
 * so the render passes and the time calls are serialized with edits.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LSOCamLayer管理类;
 */
public final class LayerManager3 {
	
	private ArrayList<LSOCamLayer> layers;
	private ArrayList<LSOCamLayer> pendingAdd;
	private ArrayList<LSOCamLayer> pendingRemove;
	
	private AtomicBoolean   clearRequested;
	
	public LayerManager3(){
		layers=new ArrayList<LSOCamLayer>(); 
		pendingAdd=new ArrayList<LSOCamLayer>();
		pendingRemove=new ArrayList<LSOCamLayer>();
		clearRequested=new AtomicBoolean(false);
	}
	/***
	 * 更新所有启用图层的画面. 如果图层被禁用了,则不做此操作.
	 */
	public final void prepareAll(){
		synchronized (LayerManager3.this) {
			for(LSOCamLayer layer:layers){
				
				// Inactive layers are skipped here, in drawAll and in renderAll, but they still
				// receive seekAll, updateAll and play-state changes.
				if(layer.isActive()){
					 layer.updateFrame();
				}
			}
		}
	}
	
	final public void seekAll(long timeUs) {
		synchronized (LayerManager3.this) {
			for(LSOCamLayer layer:layers){
				 layer.seekTo(timeUs);
			}
		}
	} 
	
	
	public   final void addLayer(LSOCamLayer layer) {
		synchronized (LayerManager3.this) {
			pendingAdd.add(layer);
		}
	}

	/**
	 * setAllPlaying()设置所有图层的播放状态<br>
	 * true: 播放所有图层. <br>
	 * false:暂停所有图层.<br>
	 * @param isPlay
	 */
	public final void setAllPlaying(boolean isPlay){
		synchronized (LayerManager3.this) {
			for(LSOCamLayer layer:layers){
				if(isPlay){
					layer.startPlaying();	
				}else{
					layer.pausePlaying();
				}
			}
		}
	}
	
	public   final List<LSOCamLayer> getLayers() {
		// Returns the live list itself, without locking, so its contents change whenever
		// flushLayers runs.
		return layers;
	}
	/**
	 * 更新相机图层
	 */
	public final void updateAll(long timeUs) {
		synchronized (LayerManager3.this) {
			for(LSOCamLayer layer:layers){
				layer.updateTime(timeUs);
			}
		}
	}
	/**
	 * 移除某个图层,会在下次重绘时移除.
	 * @param layer
	 */
	public  final void removeLayer(LSOCamLayer layer) {
		if(layer!=null){
			synchronized (LayerManager3.this) {
				// Layers already in the list are queued. A layer still waiting in pendingAdd is
				// taken out of it and queued as well, so it is released without being set up.
				if(layers.contains(layer) || pendingAdd.remove(layer)){
					pendingRemove.add(layer);
				}
			}
		}
	}

	public final void drawAll() {
		synchronized (LayerManager3.this) {
			for(LSOCamLayer layer:layers){
				if(layer.isActive()){
					layer.drawFrame();
				}
			}
		}
	}
	
	public final void renderAll() {
		synchronized (LayerManager3.this) {
			for(LSOCamLayer layer:layers){
				if(layer.isActive()){
					
					layer.beginRender();
					layer.drawFrame();
					layer.endRender();
				}
			}
		}
	}

	/**
	 *  清空或更新Box里的图层列表.
	 *  
	 * @return
	 */
	public final  boolean flushLayers(){
		synchronized (LayerManager3.this) {
			LSOCamLayer layer;
			 boolean  needResetCurrentLayer = false;
			 // Walks backward so removals do not shift the indexes still to visit; layers flagged
			 // as removed are released first.
			 for (int i= layers.size() - 1; i >= 0; i--) {
				layer = layers.get(i);
				if (layer.isRemoved()) {
					layer.releaseLayer();
					layers.remove(layer);
					needResetCurrentLayer =true;
				}
			}
			 //将要求清空的 都清空.
            if (clearRequested.get()) {

        		synchronized (LayerManager3.this) {
                    for (int i = layers.size()-1; i >=0 ; i--) {
                        layers.get(i).releaseLayer();
                        layers.remove(i);
                    }
                    layers.clear();
                }
            		pendingRemove.clear();
            		clearRequested.set(false);
            		needResetCurrentLayer = true;
            }
			
			 if (pendingRemove.size() > 0) {
				 for (int i = pendingRemove.size() - 1; i >= 0; i--) {
					 layer = pendingRemove.get(i);
					 // A queued layer that never reached the list is still released.
					 if (layers.contains(layer)) {
						 layers.remove(layer);
					 }
					 layer.releaseLayer();
					 pendingRemove.remove(i);
					 needResetCurrentLayer = true;
				 }
				 pendingRemove.clear();
			 }
			 
			 if(pendingAdd.size()>0){
				 
				 for (int i = 0; i < pendingAdd.size(); i++) {
					 layer =pendingAdd.get(i);
					 // setup() runs before the layer joins the list, and a layer already present
					 // is not added twice.
					 layer.setup();

					 synchronized (LayerManager3.this) {
						 if(! layers.contains(layer)){
							 layers.add(layer);
						 }
					 }
					 needResetCurrentLayer=true;
				 } 
				 pendingAdd.clear();
			 }
			
	        // True whenever a layer was removed, cleared or added, telling the caller its layer
	        // set changed.
	        return needResetCurrentLayer;
		}
	}
	/**
	 * 释放所有图层.
	 * @return
	 */
	protected final boolean releaseAll(){
		LSOCamLayer layer;
		synchronized (LayerManager3.this) {
			boolean  needresetNeedLayer=false;
			// Queued additions are released without ever being set up; queued removals are left in
			// pendingRemove.
			if(pendingAdd.size()>0 || layers.size()>0){
				needresetNeedLayer=true;
			}
			if (pendingAdd.size() > 0) {
				for (int i=pendingAdd.size()-1; i >=0; i--) {
					layer=pendingAdd.get(i);
					layer.releaseLayer();
					pendingAdd.remove(i);
				}
				pendingAdd.clear();
			}
			if(layers.size()>0){
				for (int i=layers.size()-1; i >=0 ; i--) {
					layer=layers.get(i);
					layer.releaseLayer();
					layers.remove(i);
				}
				layers.clear();
			}
			return needresetNeedLayer;
		}
	}
	/**
	 * 执行清除所有图层的方法.
	 * 下次循环的时候清除.
	 * 
	 */
	public final void requestClear() {
		synchronized (LayerManager3.this) {
			// Nothing is released here; the clear takes effect at the next flushLayers.
			clearRequested.set(true);	
		}
	}
}
