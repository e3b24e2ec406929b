/*
 * Receives the result of BitmapHolder's background decode and stores the first bitmap of the list
 * in the holder's bitmap field. A null or empty list leaves the holder unchanged.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.util.List;

final  class   ImageAssetBitmapListener implements OnBitmapsReadyListener{
         
	private BitmapHolder asset;
	
	ImageAssetBitmapListener(BitmapHolder asset){
	   this.asset=asset;
	}
	@Override
	public final void onBitmapsReady(List<Bitmap> bmp_list) {
		if( ( bmp_list!=null ) && bmp_list.size()>0){
			this.asset.bitmap=bmp_list.get(0);
		}
	}

}
