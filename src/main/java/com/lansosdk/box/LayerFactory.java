package com.lansosdk.box;

import java.util.ArrayList;

/*
 * The factory object to create subviews.
 */
public final class LayerFactory { 
	private ArrayList<FilterSubLayer> pendingRemoval;
	private ArrayList<FilterSubLayer> pendingAdd;
	private ArrayList<FilterSubLayer> activeLayers;
	private int layerWidth;
	private int layerHeight;
	private int viewWidth;
	private int viewHeight;

	private boolean dirty = false;
	private int poolCapacity = 1;

	/**
	 * Construction function.
	 * @param width    the width of subview.
	 * @param height   the height of subview.
	 */
	public LayerFactory(int width, int height) {  
		layerWidth = width;
		layerHeight = height;
		pendingRemoval = new ArrayList<FilterSubLayer>();
		pendingAdd = new ArrayList<FilterSubLayer>();
		activeLayers = new ArrayList<FilterSubLayer>();
		poolCapacity = 2;
	}
	/**
	 * Create the subview.
	 * @param mesh    the mesh used by the subview.
	 * @return  the created subview.
	 */
	public final FilterSubLayer createLayer(Mesh mesh) {
		// The layer is only queued here and set up later by flushLayers. Called on the thread that
		// runs flushLayers, this waits the full timeout and returns a layer not yet set up.
		FilterSubLayer layer = new FilterSubLayer( layerWidth, layerHeight, mesh );
		
		synchronized (pendingAdd) {
			pendingAdd.add(layer);
		}
		layer.waitForReady();
		return layer;
	}
 

	/*
	 * Release the removed subviews in the call-back.
	 */
	protected final void flushLayers() { 
	 
		// Release the removed layers.
		synchronized (pendingRemoval) {
			// Removals are handled before additions. A removed layer is destroyed whether or not
			// it was active.
			if (pendingRemoval.size() > 0) {
				for (int i = pendingRemoval.size() - 1; i >= 0; --i) {
					FilterSubLayer layer = pendingRemoval.get(i);
					if (activeLayers.contains(layer)) {
						activeLayers.remove(layer);
					}
					layer.destroy();
					pendingRemoval.remove(i);
				}
				pendingRemoval.clear();
			}
		}

		//Initialize the added layers.
		synchronized (pendingAdd) {
			if (pendingAdd.size() > 0) {
				for (int i = 0; i < pendingAdd.size(); ++i) {
					FilterSubLayer layer = pendingAdd.get(i);
					int capacity = poolCapacity;
					layer.setup();
					// Uses the size from setViewSize, so that must be called before the first
					// flush.
					layer.setSize(viewWidth, viewHeight);
					if (!activeLayers.contains(layer)) {
						activeLayers.add(layer);
					}
				}
				pendingAdd.clear();
			}
		}
		
		for (FilterSubLayer layer : activeLayers) {
			layer.refresh();
		}
	}
	/**
	 * Bind the texture for rendering.
	 * @param textureId    the input texture id.
	 */
	protected final void bindTexture(int textureId) {
		// Every active layer gets the same input texture.
		for (FilterSubLayer layer : activeLayers) {
			layer.textureId = textureId;
			layer.process();
		}
	}
    
    protected final void setViewSize(int width, int height) {
    	viewWidth=width;
    	viewHeight=height;
    	
    }
	/**
	 * Remove the subview.
	 * @param layer    the subview to be removed.
	 */
	public final void removeLayer(FilterSubLayer layer) {
		// A null layer is ignored. Removal waits until the next flushLayers.
		if (layer != null) {
			synchronized (pendingRemoval) {
				pendingRemoval.add(layer);
			}
		}
	}

	  /**
	   * Draw subviews.
	   */
	  public final void drawAll() {
	    for (FilterSubLayer layer : activeLayers) {
	      layer.draw();
	    }
	  }
 

	/**
	 * 设置clear.
	 */
	public final void clearAll() { 
		for (FilterSubLayer layer : activeLayers) {
			layer.getDrawer().prepare(); 
		}
	}
 

	/**
	 * 设置不要clear屏幕.
	 */
	public final void refreshAll() {  
		for (FilterSubLayer layer : activeLayers) { 
			layer.getDrawer().setFlags(false, false); 
		}
	}
}
