package com.lansosdk.box;

import java.util.List;

/**
 * Progress is reported during the automatic setLayer pass, and completion is reported once when it
 * ends.
 */
public interface OnAddAssetProgressListener {
	
	
	/**
	 * 自动setLayer的进度回调接口.
	 * 
	 * @param cur
	 * @param cout
	 * @param progress
	 */
	public void onAddAssetProgress(int cur, int cout, int progress);
	
	/**
	 * 自动setLayer执行完毕后的回调接口.
	 * @param layers  所有的结果.
	 * @param isOK    是否执行完毕
	 * 
	 */
	public void onAddAssetCompleted(List<LSOLayer> layers, boolean isOK);
}
