/*
 * Seek progress listener: reports percent divided by layer count with integer division, e.g. 50
 * with 2 layers gives 25, and returns true whenever the module's started flag is false.
 */
package com.lansosdk.box;

final class CamModuleSeekCallback implements ProgressListener {

	private LSOCamModule layer = null;

	CamModuleSeekCallback(LSOCamModule filter) {
		layer = filter;
	}

	@Override
	public final boolean onProgress(int percent) {
		layer.updateProgress(percent/layer.layerCount);
		return (layer.started.get() == true) ?  false:true;
	}

}
