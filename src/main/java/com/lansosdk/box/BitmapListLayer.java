/*
 * Turns bitmaps into a timed picture stream from one of three sources: a bitmap list where each
 * bitmap lasts the same time, a path list decoded on every update, or a map from start time to
 * bitmap. updateTransform maps the current time, looped over the asset duration, to one bitmap and
 * uploads it into a single reused texture. applyBitmapSize drops that texture and picks a new
 * scale type when a bitmap's size differs from the last one. draw() and shouldSkipRender() hand
 * off through lock11.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 把多个Bitmap按时间顺序显示的图层.
 */
public final class BitmapListLayer extends LSOLayer{
	private final Object lock11 = new Object();
	private volatile boolean  ready=false;

	private Map<Long,Bitmap> keyedBitmaps=null;
	private List<Long> keys=null;
	private long startKey=0;

	private List<Bitmap> bitmaps;    //输入的bitmap列表.
	private List<String> paths=null;
	private int textureId=-1;
	private long lastKey=-1;
	/**
	 * 把多个Bitmap变成一个流图, 每个Bitmap持续相同的时长.
	 * @param subbitmaps
	 * @param durationUs 每个Bitmap的时长
	 */
	public BitmapListLayer(final List<Bitmap> subbitmaps, long durationUs)
	{
		super(4);
		
		if(subbitmaps!=null && subbitmaps.size()>0)
		{
			bitmaps=subbitmaps;
			Bitmap bitmap=subbitmaps.get(0);
			
			// Total duration is count times the per-bitmap time, e.g. 5 bitmaps at 200000 give
			// 1000000; a null or empty list leaves bitmaps null and no asset info set, so
			// updateTransform prepares no frame.
			long duration=subbitmaps.size()*durationUs;
			setAssetInfo(null, bitmap.getWidth(), bitmap.getHeight(), duration);
		}
	}
	/**
	 * 传入路径列表的方式.
	 * @param subFiles
	 * @param frameTimeUs
	 */
	public BitmapListLayer(final List<String> subFiles, long frameTimeUs,int width,int height){
		super(4);
		
		paths=subFiles;
		bitmaps=null;
		if(paths!=null  && paths.size()>0){
			String first=subFiles.get(0);
			long durationUs=subFiles.size()*frameTimeUs;
			setAssetInfo(first, width, height, durationUs);
		}
	}
	
	public BitmapListLayer(final Map<Long,Bitmap> subBitmaps,long durationUs){
		
		super(4);
		paths=null;

		//按key排序保存Bitmap, 并把排序后的key放到List中.
		keyedBitmaps = new TreeMap<Long, Bitmap>(new LongKeyComparator(BitmapListLayer.this));
		keys=new ArrayList<Long>();

		for (Long key:subBitmaps.keySet()){
			keyedBitmaps.put(key, subBitmaps.get(key));
		}
		for (Long key:keyedBitmaps.keySet()){
			keys.add(key);
		}

		// The TreeMap's first key is its smallest, so startKey is the earliest time and its bitmap
		// sets the asset size; the duration argument is used as given.
		startKey=-1;
		if(keyedBitmaps!=null && keyedBitmaps.size()>0){
			for (Long key:keyedBitmaps.keySet()){
				if(startKey==-1){
					startKey=key;
					break;
				}
			}

			Bitmap bitmap=keyedBitmaps.get(startKey);
			if(bitmap!=null){
				setAssetInfo(null, bitmap.getWidth(), bitmap.getHeight(), durationUs);
			}
		}
	}

	private void applyBitmapSize(Bitmap bitmap){
		// Runs only when the bitmap's size differs from the current original size; deleting the
		// texture and setting textureId to -1 means the next loadBitmapTexture call gets -1 rather
		// than the deleted id.
		if(bitmap!=null && ((bitmap.getWidth() != originalWidth)
				|| (bitmap.getHeight() != originalHeight))){

			GlHelper.deleteTextures(1,new int[]{textureId});
			textureId=-1;
			originalWidth=bitmap.getWidth();
			originalHeight=bitmap.getHeight();
			int widx=originalWidth;
			int widy=originalHeight;
			int viex=viewWidth;
			int viey=viewHeight;
			LSOLog.e("Bitmap List size is not same. (图片数组里的图片大小不相等.)");
			// A bitmap no larger than the view keeps its original size, a larger one uses
			// VIDEO_SCALE_TYPE, and any set position is applied again after the scale change.
			if(widx<=viex && widy<=viey){
				setScaleType(LSOScaleType.ORIGINAL);
			}else{
				LSOLog.d(" bitmap width and height  bigger than composition size ; use video scale type;");  
				setScaleType(LSOScaleType.VIDEO_SCALE_TYPE);
			}
			if(position!=LSOLayerPosition.NONE){
				setPosition(position);
			}
		}
	}

	@Override
	protected final void releaseResources() {
		super.releaseResources();
	}

	@Override
	protected final void onEnabledChanged(boolean enabled){
	}

	@Override
	protected final int draw() {
		super.draw();
		int widx=assetWidth;
		int widy=assetHeight;
		int viex=viewWidth;
		int viey=viewHeight;
	
		if(widx<=viex && widy<=viey){
			setScaleType(LSOScaleType.ORIGINAL);
		}else{
			LSOLog.d(" bitmap width and height  bigger than composition size ; use video scale type;");  
			setScaleType(LSOScaleType.VIDEO_SCALE_TYPE);
		}
		synchronized (lock11) {
			ready=true;
			lock11.notify();
		}
		return 0;
	}
	
	/**
	 * Blocks until draw() sets ready again or the thread is interrupted. It returns true once ready
	 * is set, or false if interrupted.
	 */
	@Override
	protected final boolean shouldSkipRender(){
		
		synchronized (lock11) {
			
			ready=false;
			while(!ready){
				try{
					lock11.wait();
				}catch(InterruptedException e){
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		return ready;
	}
	
	@Override
	protected final void updateTransform() {

		Bitmap bitmap = null;
		long updateTime =currentTimeUs;
		long step = getStartTimeOfComp();

		//减去开始时间, 超出时长的部分循环显示.
		while (true) {
			// Subtracts the composition start once, then the duration until the time falls inside
			// it, looping the stream: start 1000000, duration 3000000 and current time 8500000
			// give 7500000, 4500000, then 1500000.
			updateTime -= step;
			if (updateTime <= originalDurationUs) {
				break;
			}
			step = originalDurationUs;
		}

		if(paths!=null ){
			
			float progress = (float) updateTime / originalDurationUs;
			if (progress >= 1.0f) {
				progress = 1.0f;
			}
			if (progress < 0.0f) {
				progress = 0.0f;
			}
			
			// With 4 paths over 4000000, a time of 2500000 gives progress 0.625 and index 2;
			// progress 1.0 gives index 4, equal to size, so no file is loaded.
			int index= (int) (progress * paths.size()) ;
			if(index<paths.size()){
				String path=paths.get(index);
				if(FileUtil2.fileExist(path)){
					ImageFile  file=new ImageFile(path);
					bitmap=file.getBitmap();
				}
			}
			applyBitmapSize(bitmap);

			textureId=GlTextureUtil.loadBitmapTexture(bitmap, textureId, true);
			prepareFrame(textureId);
			
		}else if(bitmaps==null){
			
			if(keyedBitmaps!=null ){

				//根据当前的时间来获取key. 设置到num中.
				//检查这个时间 是否在 map的key值中, 如果在,就是这个Bitmap来填充图片.

				Long num=-1l;
				Long curKey;
				Long tmpKey;
				int count=keys.size();
				// Finds the key whose span holds the time: with keys 0, 1000000 and 3000000, a
				// time of 1500000 selects 1000000, and any time past the last key selects 3000000.
				// A time before the first key leaves num at -1, which is not a key, so the layer
				// is disabled.
				for(int i=0;i<count-1;i++){
					curKey=keys.get(i);
					tmpKey=keys.get(i+1);
					if((updateTime)<curKey){
						break;
					}else if(	((updateTime)>=curKey)&& (updateTime)<tmpKey){

						num=curKey;
						break;
					}else if(	((updateTime)==tmpKey)){
						num=tmpKey;
						break;
					}
					num=tmpKey;
				}
				if(keyedBitmaps.keySet().contains(num)){
					setEnabled(true);
					// The texture is reloaded only when the chosen key changes, so a bitmap held
					// over many frames is uploaded once.
					if(lastKey !=num){
						bitmap=keyedBitmaps.get(num);
						applyBitmapSize(bitmap);

						textureId=GlTextureUtil.loadBitmapTexture(bitmap, textureId,false);
						lastKey=num;
					}
				}else{
					setEnabled(false);
				}

				prepareFrame(textureId);
			}

		}else{
			//Bitmap列表的处理.
			float progress = (float) updateTime / originalDurationUs;
			if (progress >= 1.0f) {
				progress = 1.0f;
			}
			if (progress < 0.0f) {
				progress = 0.0f;
			}
			int index=(int)(progress*bitmaps.size());
			if(index<bitmaps.size()){
				bitmap=bitmaps.get(index);
			}
			applyBitmapSize(bitmap);

			textureId=GlTextureUtil.loadBitmapTexture(bitmap, textureId, false);
			prepareFrame(textureId);
		}
		
		super.updateTransform();
	}
	
	@Override
	public final void getThumbnailAsync(OnBridaTixSDKThumbnailBitmapListener  listener){
		
		LSOLog.e("getThumbnailAsync error. LXBitmapListLayer not support.");
		// Always reports failure to the listener without producing a thumbnail.
		listener.onCompleted(false);
	}
}
