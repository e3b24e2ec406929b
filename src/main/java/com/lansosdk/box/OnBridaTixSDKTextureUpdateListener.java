package com.lansosdk.box;

/**
 * 纹理更新回调
 */
public interface OnBridaTixSDKTextureUpdateListener {

	/**
	 * 纹理更新后的回调.
	 */
	public void onTextureUpdate();
}
