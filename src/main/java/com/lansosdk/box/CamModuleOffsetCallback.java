/*
 * Progress listener that adds this layer's share, percent divided by layer count with integer
 * division, to the module's base progress; e.g. 50 with 3 layers adds 16. It returns true whenever
 * the module's started flag is false.
 */
package com.lansosdk.box;

final class CamModuleOffsetCallback implements ProgressListener {

	private LSOCamModule layer = null;

	CamModuleOffsetCallback(LSOCamModule filter) {
		layer = filter;
	}

	@Override
	public final boolean onProgress(int percent) {
		layer.updateProgress(layer.progress+percent/layer.layerCount);
		return (layer.started.get() == true) ?  false:true;
	}

}
