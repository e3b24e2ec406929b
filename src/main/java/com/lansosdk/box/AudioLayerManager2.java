/*
 * Keeps a list of audio layers that other threads change only through pending add and remove
 * queues, which flushPending applies to the live list in the order clear, removals, additions.
 * Clear and remove requests share the pendingRemovals lock, so a clear requested while removals
 * are queued releases every live layer and then drops those queued removals. Added layers go to
 * the front of the list, so the newest comes first.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioLayerManager2 {

	/**
	 * Live list, guarded by its own monitor in flushPending, setPlaying and releaseAll.
	 */
	protected ArrayList<LSOCamAudioLayer> layers = new ArrayList<LSOCamAudioLayer>();
	private ArrayList<LSOCamAudioLayer> pendingAdds = new ArrayList<LSOCamAudioLayer>();
	private ArrayList<LSOCamAudioLayer> pendingRemovals = new ArrayList<LSOCamAudioLayer>();
	/**
	 * Set by requestClear and consumed by the next flushPending.
	 */
	private AtomicBoolean clearRequested = new AtomicBoolean(false);

	/**执行待处理的清除、移除和添加.*/
	public final void flushPending() {

		synchronized (pendingRemovals) {
			if (clearRequested.get()) {  //如果要清除所有,清除.
				releaseAll();
				pendingRemovals.clear();
				clearRequested.set(false);
			}
			if (pendingRemovals.size() > 0) {
				// Walking backward lets remove(i) drop each entry without shifting the ones still
				// to visit; each queued layer is released even when it was never in the live list.
				for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
					final LSOCamAudioLayer layer = pendingRemovals.get(i);
					synchronized (layers) {
						if (layers.contains(layer)) {
							layers.remove(layer);
						}
					}
					layer.release();
					pendingRemovals.remove(i);
				}
				pendingRemovals.clear();
			}
		}
		synchronized (pendingAdds) {
			if (pendingAdds.size() > 0) {
				// Duplicates are skipped, so a layer added twice before a flush is inserted once;
				// because each goes to index 0, adding A then B leaves B ahead of A.
				for (int i = 0; i < pendingAdds.size(); i++) {
					final LSOCamAudioLayer layer = pendingAdds.get(i);
					synchronized (layers) {
						if (!layers.contains(layer)) {
							layers.add(0, layer);// 将最新的放到前面
						}
					}
				}
				pendingAdds.clear();
			}
		}
	}

	/**放到待移除队列中.*/
	public final void removeLayer(LSOCamAudioLayer layer) {
		if (layer != null) {
			synchronized (pendingRemovals) {
				pendingRemovals.add(layer);
			}
		}
	}
	
	
	/**放到待添加队列中.*/
	public final void addLayer(LSOCamAudioLayer layer) {
		synchronized (pendingAdds) {
			pendingAdds.add(layer);
		}
	}

	
	public final void setVolume(float gainValue) {
		final int n = layers.size();
		for (int i = n - 1; i >= 0; i--) {
			layers.get(i).setAudioVolume(gainValue);
		}
	}

	
	public final void setPlaying(boolean isPlay) {
		synchronized (layers) {
			for (LSOCamAudioLayer layer : layers) {
				if (isPlay) {
					layer.c();
				} else {
					layer.d();
				}
			}
		}
	}

	/**
	 * 释放并移除所有图层.
	 */
	protected final void releaseAll() {
		synchronized (layers) {
			int n = layers.size();
			for (int i = n - 1; i >= 0; i--) {
				layers.get(i).release();
				layers.remove(i);
			}
			layers.clear();
		}
	}

	public final void seekTo(long currentTimeUs) {
		for (LSOCamAudioLayer layer : layers) {
			layer.b(currentTimeUs);
		}
	}

	protected final void setMuted(boolean muted) {
		for (LSOCamAudioLayer layer : layers) {
			layer.a(muted);
		}
	}

	public final void requestClear() {
		synchronized (pendingRemovals) {
			clearRequested.set(true);
		}
	}

}
