package com.lansosdk.box;

public interface OnBridaTixSDKLayerTouchEventListener {

	// just for BridaTixSDK

	public void onLayerTouchDown(LSOLayer lsoLayer);

   /**
    * 对图层进行了移动.
    * @param lsoLayer  当前的图层.
    * @param vx   当前位置的x
    * @param vy   当前位置的y
    */
	public void onLayerTouchMove(LSOLayer lsoLayer, float vx, float vy);

    /**
     * 对图层进行了旋转.
     * @param lsoLayer  当前的图层.
     * @param v   旋转角度
     */
    public void onLayerTouchRotate(LSOLayer lsoLayer, float v);

    /**
     * @param lsoLayer
     * @param vx
     * @param vy
     * @param vz
     */
	public void onLayerTouchRotate3D(LSOLayer lsoLayer, float vx, float vy,float vz);

    /**
     * 对图层进行了缩放.
     * @param lsoLayer  当前的图层.
     * @param scaleX   当前X轴的缩放值.
     * @param scaleY    当前y轴的缩放值.
     */
    public void onLayerTouchScale(LSOLayer lsoLayer, float scaleX, float scaleY);

	/**
	 * Unlike the other callbacks, this one carries no layer. Callers that need the layer must keep
	 * the one from onLayerTouchDown.
	 */
	public void onLayerTouchUp();
	


}
