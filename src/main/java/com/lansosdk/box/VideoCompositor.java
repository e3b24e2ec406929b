/*
 * Decodes one video, composites it with extra layers on a GL thread and encodes the result.
 * Callers construct it with a BoxMediaInfo, then configure size, crop, time range, effect,
 * filters, background and mask, and add layers. They then call prepare() to build the decoder and
 * encoder and fix the pad size, and call renderLoop() on the thread that will render. Each decoded
 * frame updates every layer's display time and uploads NV21 data into the video layer. It then
 * draws overlay, video, added layers, watermark and sticker in that order, and encodes at the
 * frame's timestamp. The running flag splits setup from run time. Once running, only the render
 * thread may add layers, and those are initialized immediately.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import com.lansosdk.LanSongFilter.LanSongFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/*
*
* 视频处理的基础类
*
* 支持背景,多图层, MV图层,滤镜,调用一次解码/编码器.
*
* setOutputSize
* setTimeRange
* setCropRect
* setBackgroundColor
* setMaskBitmap
* addFilter
*
* addMVLayer
* addBitmapLayer
* addStickerTimed(Bitmap,start,end)
* addGifLayer
* setWatermark(Bitmap)
* setOverlay(Bitmap)
*
* addSubLayer(layer)
*
*/
public final class VideoCompositor{
			private Context context=null;
			private String filePath=null; //本视频是从哪里进行解码.

			private final Object			lock = new Object();
			/**
			 * Set to true only at the end of prepare(). It is cleared by cancel(), by a beginFrame
			 * failure and at the end of renderLoop. The add methods check it to decide whether
			 * they are still in setup.
			 */
			private AtomicBoolean 			running = new AtomicBoolean(false);

		    /**
		     * Stays 0 until prepare(). Layers created earlier get 0x0 here and receive the final
		     * size from prepare's setupPadSize pass.
		     */
		    private int    	padWidth, padHeight;	///输出的宽度和高度.
			private int  	videoWidth,videoHeight; //视频原始宽高(或裁剪后的宽高.)
			
			/**
			 * When both are above 0, prepare() uses them as the pad size in place of the computed
			 * one, while videoWidth/videoHeight keep the computed size.
			 */
			int scaleWidth,scaleHeight; //大于0时替代输出的宽高.

			private String workDir;

			private FrameDecoder 		 decoder=null;

			///////////////////////////////////////////////
	  		private FrameEncoder        videoEncoder=null; ///视频的编码器.
			private Thread	  renderThread=null;
			private volatile 	boolean stopped =false;
			private int       effectId=0;
			private float     effectStrength=1.0f;
			private OnLayerAlreadyListener layerReadyListener =null;  //layer准备好监听.

			private VideoDataLayer videoLayer =null;//视频图层.
			private List<Layer> layers=new ArrayList<Layer>();  //所有的图层.

			private List<LanSongFilter> filters=new ArrayList<>();

			private boolean interrupted=false;
			private int rotation; //旋转角度

			/**
			 * Seconds are converted to microseconds. For example, vDuration 10.5 gives 10,500,000.
			 * setTimeRange can reduce it afterwards.
			 */
			private long durationUs;
			private BoxMediaInfo mediaInfo=null;

			private int bitrate=0;         //输出码率.
			private boolean cropEnabled=false; 	//是否需要剪切.
			private int cropX=0;
			private int cropY=0;
			private int cropWidth=0;
			private int cropHeight=0;
			private long startTimeUs=0;
			/**
			 * -1 means decode to the end of the source. It is passed unchanged to
			 * decoder.setTimeRange.
			 */
			private long endTimeUs=-1;

			/**
			 * -1 means no resize. setOutputSize only replaces both values together.
			 */
			private int outWidth=-1;         //输出宽高; -1代表不执行.
			private int outHeight=-1;

			private Bitmap maskBitmap=null;

		/**
		 * Color channels are in 0..1. Alpha stays 1 because setBackgroundColor ignores the color's
		 * alpha.
		 */
		private float  bgRed = 0f, bgGreen = 0f, bgBlue = 0f, bgAlpha=1.f;

		private boolean flushRequested=false;

	public VideoCompositor(Context ctx, BoxMediaInfo e){
		context = ctx;
		filePath=e.filePath;
		mediaInfo=e;
		// e must be non-null, since its fields are read right away.
		durationUs=(long)(mediaInfo.vDuration*1000*1000);
	}
	/**
	 * @return 当前解码器的画面
	 */
	public final Bitmap getSnapshot(){
		// Returns null before prepare() creates the decoder.
		if(decoder!=null){
			return decoder.getCurrentBitmap();
		}
		return null;
	}
	private boolean isRenderThread(){
		// renderThread is null until renderLoop starts, so this is false before then.
		return (Thread.currentThread() == renderThread);
	}

		/**
		 * 运行中只能在渲染线程调用, 否则返回null.
		 * */
	public final BitmapLayer addBitmapLayerTimed(Bitmap bmp,long startTimeUs,long endTimeUs){
		// In setup, only the layer object is made. Its pad size may still be 0x0, and prepare and
		// renderLoop later size and GL-initialize it. While running, those passes are over, so the
		// render thread must size and initialize the layer here. Any other thread gets null.
		if(!running.get()){
			BitmapLayer layer=new BitmapLayer(bmp,padWidth,padHeight,null,DrawPadUpdateMode.AUTO_FLUSH);
			layer.addDisplayTimeRange(startTimeUs, endTimeUs);
			layers.add(layer);
			return layer;
		}else{
			if(isRenderThread()){
				BitmapLayer layer=new BitmapLayer(bmp,padWidth,padHeight,null,DrawPadUpdateMode.AUTO_FLUSH);
				layer.addDisplayTimeRange(startTimeUs, endTimeUs);
				layers.add(layer);
				
				layer.setupPadSize(padWidth, padHeight);
				layer.initOnGLThread();
				return layer;
			}else{
				return null;
			}
		}
	}

	public final BitmapLayer addBitmapLayerAt(Bitmap bmp,LSOLayerPosition Pos){
		// Follows the same setup-versus-running rules as addBitmapLayerTimed, but places the layer
		// by position instead of a time range.
		if(!running.get()){
			BitmapLayer layer=new BitmapLayer(bmp,padWidth,padHeight,null,DrawPadUpdateMode.AUTO_FLUSH);
			layer.setPosition(Pos);
			layers.add(layer);
			return layer;
		}else{
			if(isRenderThread()){
				BitmapLayer layer=new BitmapLayer(bmp,padWidth,padHeight,null,DrawPadUpdateMode.AUTO_FLUSH);
				layer.setPosition(Pos);
				layers.add(layer);
				
				layer.setupPadSize(padWidth, padHeight);
				layer.initOnGLThread();
				return layer;
			}else{
				return null;
			}
		}
	}
		/**
		 * 只能在开始运行前调用, 否则返回null.
		 * */
	public final GifLayer addGifLayer(String filePath,LSOLayerPosition pos){
		if(! running.get()){
			GifLayer gifLayer=new GifLayer(filePath,padWidth,padHeight);
			gifLayer.setPosition(pos);
			layers.add(gifLayer);
			return gifLayer;
		}else{
			return null;
		}
	}
		/***
		 * 只能在开始运行前调用, 否则返回null.
		 * **/
	public final MVLayer addMVLayer(String trackPath,String maskPath){

		if(! running.get()){
			// Any failure building the MV source or layer is printed and turned into a null
			// return, and nothing is added.
			try {
				MVSource decoder2=new MVSource(trackPath,maskPath);
				MVLayer layer=new MVLayer(decoder2,padWidth,padHeight, DrawPadUpdateMode.AUTO_FLUSH);
				layers.add(layer);
				return layer;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	   /**
		* 设置背景颜色.
		* 不设置时,默认为是黑色.
		* **/
	public final void setBackgroundColor(int color){		
		// Example: 0xFF8040 gives r=255→1.0, g=128→0.502, b=64→0.251.
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
				
		bgRed = (float) r / 255;
		bgGreen = (float) g / 255;
		bgBlue = (float) b / 255;
	}
			/**
			 * 设置效果和强度, 在prepare()前调用.
			 * **/
	public final void setEffect(int id,float strength){
		// Only applied in prepare() when id is above 0, so 0 or a negative id means no effect.
		effectId=id;
		this.effectStrength=strength;
	}
		/**
		 * 在prepare()之前调用
		 * 设置视频输出时的宽度和高度, 两个值都大于0时才生效.
		 * @param w width of the video
		 * @param h height of the video
		 */
	public final void setOutputSize(int w, int h) {
			// If either value is 0 or negative the call is ignored, and earlier values (or -1)
			// remain.
			if(w>0  &&  h>0){
			this.outWidth =w;
			this.outHeight=h;
		}
	}

				/***
				 * @param x 左上角坐标.
				 * @param y 左上角坐标.
				 * @param w 剪切的宽度.
				 * @param h 剪切的高度.
				 * 在prepare()之前调用;
				 */
		public final void setCropRect(int x,int y, int w, int h){
					// Checked against the source size. On a 1920-wide source, x=100 with w=1820
					// passes (sum 1920) but w=1821 is rejected. A rejected call is only logged,
					// and any earlier crop stays in effect.
					if(x>=0 && y>=0 && w>0 && h>0 && (x+w)<=mediaInfo.getWidth() && (y+h)<=mediaInfo.getHeight()){
						 cropEnabled=true;
						  cropX=x;
						  cropY=y;
						  cropWidth=w;
						  cropHeight=h;
					}else{
						LSOLog.e("Crop video value error."+w+" x "+h);	
					}
		   }
		   
			 /**
			  * 在prepare()之前调用
			  * 设置视频的开始/结束时间
			  *
			  * @param startUS 开始时间, 不在视频长度内时按0处理
			  * @param endUS 结束时间. 不大于开始时间时不设置; 超过视频长度时按视频长度处理
			  */
		  public final void setTimeRange(long startUS,long endUS) {
			 // Example with a 10 s source (10,000,000 us): start 2,000,000 and end 15,000,000
			 // clamps end to 10,000,000, giving durationUs 8,000,000. A start outside the source
			 // becomes 0.
			 if(startUS>=0 && startUS<  (long) (mediaInfo.vDuration*1000*1000)){
			   this.startTimeUs=startUS;
			 }else{
				this.startTimeUs=0;
			 }
			 if(endUS>startTimeUs){
				endUS= (endUS<=mediaInfo.vDuration*1000*1000) ? endUS : (long) (mediaInfo.vDuration*1000*1000);
				this.endTimeUs=endUS;
				 durationUs=endTimeUs-startTimeUs;
			 }else{
				// With end not after start, endTimeUs keeps its previous value. A positive start
				// is subtracted from the current durationUs rather than from the full length.
				if(startTimeUs>0){
					durationUs=durationUs-startTimeUs;  //开始时间不为零时,减去开始时间;
				}else{
					endTimeUs=-1;
				}
			 }
		  }

		public final void setMaskBitmap(Bitmap maskBitmap) {
			// Applied to the video layer in renderLoop, with recycling turned off.
			this.maskBitmap = maskBitmap;
		}
			
		  /**
			 * 在prepare()或者在renderLoop开始前调用
			 * @param f  BridaTixFilter或其子类
			 * **/
		public final void addFilter(LanSongFilter f){
			// Filters are attached to the video layer once, in renderLoop before the first frame,
			// so later additions are not picked up. null is ignored.
			if(f!=null && filters!=null){
				filters.add(f);
			}
		}

			/**
			 * 配置监听函数，所有layer准备好后,进行编码前回调.
			 *
			 * @param listener OnLayerAlreadyListener
			 */
	public final void setLayerReadyListener(final OnLayerAlreadyListener listener) {
		// Called once in renderLoop, after every layer is GL-initialized and before the first
		// frame, with the video layer and the final pad size.
		layerReadyListener = listener;
	}

			/**
			 * 一次性添加多个滤镜.
			 * **/
		public final void addFilters(List<LanSongFilter> list){
			if(filters!=null){
				// list must not be null, since ArrayList.addAll throws on null.
				filters.addAll(list);
			}
		}


  public final boolean addSubLayer(SubLayer layer) {
	  // Returns false for a null layer, or when called while running from a thread other than the
	  // render thread.
	  if (layers == null || layer == null)    return false;
	  if (running.get() && !isRenderThread())    return false;
	  
	  layer.setLayoutByUser(true);
	  layers.add(layer);
	  if (running.get()) {
		  layer.setupPadSize(padWidth, padHeight);
		  layer.initOnGLThread();
	  }
	  return true;
  }

  public final BitmapLayer addBitmapLayer(Bitmap bmp){
	  // Uses the same setup-versus-running rules as the other bitmap adders, with no position or
	  // time range.
	  if(!running.get()){
		  BitmapLayer layer=new BitmapLayer(bmp,padWidth,padHeight,null,DrawPadUpdateMode.AUTO_FLUSH);
		  layers.add(layer);
		  return layer;
	  }else{
		  if(isRenderThread()){
			  BitmapLayer layer=new BitmapLayer(bmp,padWidth,padHeight,null,DrawPadUpdateMode.AUTO_FLUSH);
			  layers.add(layer);

			  layer.setupPadSize(padWidth, padHeight);
			  layer.initOnGLThread();
			  return layer;
		  }else{
			  return null;
		  }
	  }
  }

  /**
   * 加入一个贴纸
   * 他和addBitmapLayerTimed方法不一样的地方在于 addStickerTimed加入的图层缩放到输出的宽高.
   */
  public final BitmapLayer addStickerTimed(Bitmap bmp,long startTimeUs,long endTimeUs){
	  if(!running.get()){
		  // The sticker is kept in its own field rather than in layers, so each call in setup
		  // replaces the previous sticker.
		  stickerLayer=new BitmapLayer(bmp,padWidth,padHeight,null,DrawPadUpdateMode.AUTO_FLUSH);
		  stickerLayer.addDisplayTimeRange(startTimeUs, endTimeUs);
		  stickerLayer.setScaledToPadSize();
		  return stickerLayer;
	  }else{
		  return null;
	  }
  }

  private BitmapLayer stickerLayer=null;

	/**
	 * These three are kept outside layers so the render loop can draw them at fixed points in the
	 * layer order.
	 */
	private BitmapLayer watermarkLayer=null; //水印层
	private BitmapLayer overlayLayer=null;   //遮罩层

   /**
	 * 视频水印, 只能在开始运行前设置一次, 否则返回null.
	 * @param bmp
	 * @return
	 */
  public final BitmapLayer setWatermark(Bitmap bmp,LSOLayerPosition pos ){
	  if(! running.get())
	  {
		  // Only the first call creates the watermark. Later calls, and any call once running,
		  // return null.
		  if(this.watermarkLayer==null){
			  watermarkLayer=new BitmapLayer(bmp,padWidth,padHeight,null,DrawPadUpdateMode.AUTO_FLUSH);
			  watermarkLayer.setPosition(pos);
			  return watermarkLayer;
		  }
	  }
	  return null;
  }
  /**
	 * 加一个遮罩层, 只能在开始运行前设置一次, 否则返回null.
	 * @param bmp
	 * @return
	 */
  public final BitmapLayer setOverlay(Bitmap bmp){

	  if(! running.get())
	  {
		  // Created only once and only before running. Its pad size is set in prepare, and it is
		  // scaled to the pad in renderLoop.
		  if(! running.get() && overlayLayer==null){
			  overlayLayer=new BitmapLayer(bmp,padWidth,padHeight,null,DrawPadUpdateMode.AUTO_FLUSH);
			  return overlayLayer;
		  }
	  }
	  return null;
  }

		public final CanvasLayer addCanvasLayer(){
			// The canvas is sized from the current pad dimensions and resized in prepare like any
			// other layer.
			if(!running.get()) {
				CanvasLayer canvasLayer=new CanvasLayer(padWidth,padHeight,null,DrawPadUpdateMode.AUTO_FLUSH);
				layers.add(canvasLayer);
				return canvasLayer;
			}else{
				return null;
			}
		}

			 /**
			  * 用资源id添加gif图层, 只能在开始运行前调用, 否则返回null.
			 */
		public final GifLayer addGifLayerById(int id){
			if(! running.get()){
				// Loads the gif by resource id through the stored Context, so the constructor's
				// context must be usable here.
				GifLayer gifLayer=new GifLayer(context,id,padWidth,padHeight);
				layers.add(gifLayer);
				return gifLayer;
			}else{
				return null;
			}
		}

			/**************************************************************************/
	
			protected 	FrameTimeListener  frameListener=null;

			/**
			 * 在prepare()时启用 LayerShader.applyFlushMode().
			 */
	public final void enableFlush(){
				// Only records the request. prepare() applies it after the decoder is prepared.
				flushRequested=true;
			}

			/**
			 * 在prepare()之前调用, 设置输出视频的码率; 为0时根据视频大小自动设置.
			 *
			 * @param kBitrate 输出码率
			 */
	public final void setBitrate(int kBitrate){
				// This value is passed as is to the encoder's configure call.
				this.bitrate=kBitrate;
			}

				/**************************************************************************/
			/**
			 * 准备编码器, 解码器
			 */
		public final void prepare() throws Exception{

			// Every decoder setting (crop, output size, time range, effect) is applied before
			// decoder.prepare(), which comes after them.
			decoder=new FrameDecoder(mediaInfo);

			workDir=FileUtil2.createWorkDir(); //工作目录.

			videoEncoder = new FrameEncoder();  //生成编码器
			videoEncoder.init();
			if (bitrate==0) {
				// The suggestion is based on the source pixel count vWidth*vHeight, not on the
				// output or crop size.
				bitrate = CommonUtils.getSuggestBitrate(mediaInfo.vWidth * mediaInfo.vHeight, bitrate);
			}

			if (cropEnabled) {
				 decoder.setCropRect(cropX, cropY, cropWidth, cropHeight);
			}

			if (outWidth>0 && outHeight > 0) {
				 decoder.setOutputSize(outWidth, outHeight);
			}

			// Only an untouched frame keeps the source rotation, with the decoder's transform
			// turned off. Crop or resize sets rotation to 0.
			if(!cropEnabled && outWidth <=0 && outHeight <=0){   //没有剪切/缩放.
				decoder.transformEnabled=false;
				this.rotation =(int)mediaInfo.vRotateAngle;
			}else{
				this.rotation =0; //剪切/缩放时不使用视频的旋转角度.
			}

			decoder.setTimeRange(startTimeUs, endTimeUs);
			
			if(this.effectId > 0){
				decoder.setEffect(effectId,effectStrength);
			}
			
			decoder.prepare();

			if(flushRequested)  LayerShader.applyFlushMode();

			/**
			 * 输出此视频的宽度和高度;
			 */
			if(outHeight>0 && outWidth>0) {						
				padWidth=outWidth;
				padHeight=outHeight;

				videoWidth=padWidth;
				videoHeight=padHeight;
			}else {							
				if(cropEnabled) {
					padWidth=	cropWidth;
					padHeight=	cropHeight;

					videoWidth= padWidth;
					videoHeight=padHeight;
				}else {
					padWidth=	mediaInfo.getWidth();
					padHeight= mediaInfo.getHeight();

					videoWidth= mediaInfo.vWidth;
					videoHeight= mediaInfo.vHeight;
				}
			}

			// Example: output 1280x720 with scale 640x360 gives a 640x360 pad and encoder, while
			// videoWidth stays 1280.
			if(this.scaleHeight >0 && this.scaleWidth >0){  
				padWidth=this.scaleWidth;
				padHeight=this.scaleHeight;
			}

			// The frame rate is truncated to int, so 29.97 becomes 29.
			videoEncoder.configure(padWidth, padHeight,this.bitrate,(int) mediaInfo.vFrameRate, workDir);  //编码的宽高保持和输出的宽高一致.

			// This resizes layers that were created with the 0x0 or earlier pad size.
			for(Layer layer:layers){
				 layer.setupPadSize(padWidth,padHeight);
			}

			//水印/遮罩层.
			if(this.watermarkLayer!=null)   this.watermarkLayer.setupPadSize(padWidth,padHeight);
			if(this.overlayLayer!=null)   this.overlayLayer.setupPadSize(padWidth,padHeight);
			if(this.stickerLayer!=null)   this.stickerLayer.setupPadSize(padWidth,padHeight); 

			 // Set only after all setup, so layers added later take the render-thread path.
			 running.set(true);
		}

				/***
				 * 渲染线程.
				 * **/
		public final void renderLoop() throws Exception {
					 // Must run after prepare(). Recording the thread lets the add methods accept
					 // calls made from inside the run, such as from the ready listener.
					 renderThread=Thread.currentThread();

					videoEncoder.startEncoding();
					videoEncoder.attachSurface();

					GlViewport.set(padWidth, padHeight);
					
					 GlHelper.setClearColor(bgRed, bgGreen, bgBlue,bgAlpha);
					 GlHelper.enableCapability(GLES20.GL_COLOR_BUFFER_BIT);

					 // Created here with both the video size and the pad size. setupVideo gets
					 // whether the scale override is active and the rotation chosen in prepare().
					 videoLayer=new VideoDataLayer(videoWidth,videoHeight,padWidth,padHeight,null, DrawPadUpdateMode.AUTO_FLUSH);
					 videoLayer.setupVideo(scaleWidth>0 && scaleHeight>0, rotation);
					 
					if(this.maskBitmap!=null) {
						videoLayer.setMaskBitmapWithRecycle(maskBitmap,false);
					}

					if(!filters.isEmpty()){
						videoLayer.switchFilterList(filters);//如果设置有滤镜,在添加滤镜到视频图层.
			            }

					for(Layer layer:layers){
						layer.initOnGLThread();
					}
					if(this.watermarkLayer!=null)  this.watermarkLayer.initOnGLThread();
					if(this.overlayLayer!=null){
						this.overlayLayer.initOnGLThread();
						// The overlay is stretched to the full pad after its GL init.
						this.overlayLayer.setScaledValue(padWidth,padHeight);
					}
					if(this.stickerLayer!=null)  this.stickerLayer.initOnGLThread();

					if(layerReadyListener!=null)    layerReadyListener.onLayerAlready(videoLayer,padWidth, padHeight);  //监听.

					 videoLayer.prepareDraw();

					// Main Loop
					while (running.get()) {
						if(this.decoder==null ||this.decoder.isEnd() ){
							break;
						}else{
							if(this.decoder!=null && this.decoder.hasNewFrame()){  
								currentFrame=decoder.getFrame();
								long currentUs=currentFrame.timeUs;
								
								//更新MV图层的视频.
								for(Layer layer:layers){  
									// MV layers advance their own frame before display times are
									// updated.
									if(layer instanceof MVLayer){
										(( MVLayer)layer).updateMVFrame();
									}
								}
								
								if(overlayLayer != null)   overlayLayer.updateDisplayTime(currentUs);
								if(watermarkLayer!=null){  watermarkLayer.updateDisplayTime(currentUs);
								}
								if(stickerLayer != null)   stickerLayer.updateDisplayTime(currentUs);
								
								for(Layer layer:layers){
				                    layer.updateDisplayTime(currentUs);
				                }

								 // The video layer receives 360-rotation: rotation 90 becomes 270,
								 // and rotation 0 becomes 360.
								 videoLayer.pushNV21DataToTexture(currentFrame.nv21Data,360-rotation,false,true);


								 // If beginFrame fails, the run ends as a cancel does: the release
								 // code below runs and the work directory is deleted.
								 if(! LayerShader.beginFrame(bgRed, bgGreen, bgBlue,bgAlpha, 4)) {
									 running.set(false);
									 break;
								 }
								
								// Drawing takes three full passes (prepareDraw, drawFrame,
								// finishDraw) over the same layers. Only finishDraw swaps the
								// sticker and watermark order.
								if(overlayLayer!=null) overlayLayer.prepareDraw();
								videoLayer.prepareDraw();

								for(Layer layer:layers){
				                    layer.prepareDraw();
				                }
								
								if(watermarkLayer!=null)  watermarkLayer.prepareDraw(); 
								if(stickerLayer != null)  stickerLayer.prepareDraw();  


								if(overlayLayer!=null) overlayLayer.drawFrame();
								videoLayer.drawFrame();
			                
								for(Layer layer:layers){
				                    layer.drawFrame();
				                }
								
								if(watermarkLayer!=null) watermarkLayer.drawFrame();								
								if(stickerLayer != null)  stickerLayer.drawFrame();
								

								if(overlayLayer!=null) overlayLayer.finishDraw();
								videoLayer.finishDraw();
			                
								for(Layer layer:layers){
				                    layer.finishDraw();
				                }
								
								if(stickerLayer != null)  stickerLayer.finishDraw();
								if(watermarkLayer!=null)  watermarkLayer.finishDraw(); 								
								
								 LayerShader.endFrame();

		    					// The frame listener fires between finishFrame and encodeFrame,
		    					// and only for non-negative timestamps.
		    					videoEncoder.finishFrame();

								if(currentUs>=0){
									if(frameListener!=null){
										 frameListener.onFrameTime(currentUs);
									 }
								}
		            			videoEncoder.encodeFrame(currentUs);   //编码当前帧.
							}
						}
					}
					// release everything we grabbed
					 videoLayer.releaseGL();
					videoEncoder.stopEncoding();
					videoEncoder.release();
					videoEncoder=null;
					
					if(watermarkLayer!=null){
						watermarkLayer.releaseGL();
						watermarkLayer=null;
					}
					if( overlayLayer != null){
						overlayLayer.releaseGL();
						overlayLayer=null;
					}
					if(stickerLayer != null){
						stickerLayer.releaseGL();
						stickerLayer=null;
					}
					if(decoder!=null)   decoder.release();
					// After a natural end, running is still true, so the work directory is kept.
					// It is deleted only when running was cleared by cancel or beginFrame.
					if( ! running.get() ){   //被取消时,删除工作目录.
						FileUtil2.deleteDir(workDir);
						LSOLog.d("VideoOneDo GPU Driver canceled...");
					}
					this.running.set(false);
		}


	public final String getWorkDir(){
		return workDir;
	}
	public final void cancel(){
			// May be called from any thread. Clearing the atomic flag makes the render loop exit
			// at its next check, and the decoder is stopped even if not running.
			if(running.get()) {
				interrupted=true;
				running.set(false);
			}
			if(decoder!=null) decoder.stop();
	}
			/**
			 * 取消执行
			 */
	protected final void cancelSafely()
	{
		// Same steps as cancel(), but visible only within the package and to subclasses.
		if(running.get())
		{
			interrupted=true;
			running.set(false);
		}
		if(decoder!=null) decoder.stop();
	}
			/*******************************************************************************************/
			/*
	   			需要渲染的帧数据.
	   		 */
			private DecodedFrame currentFrame=null;
}
