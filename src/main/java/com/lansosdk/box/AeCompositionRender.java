/*
 * Composes AE animation, media-pair, video and bitmap layers into RGBA frames on a dedicated GL
 * thread. Each frame goes, tagged with its pts in microseconds, to an AeSliceRenderer that stores
 * it as a file. Callers add layers while not running, call prepareLayers to fix the pad size and
 * pass it to the layers, then call start. start spawns run and blocks on lock until the first two
 * frames are rendered or setup fails. run renders frame after frame until the first AE json or
 * segment layer reports finished or stop clears running, and stored frames are later fetched by
 * pts through readFrameData.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import com.lansosdk.LanSongAe.LSOAeDrawable;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AeCompositionRender implements Runnable{
    /**
     * lock and frameReady form the handshake between callers of start and stop and the render
     * thread: the waiter clears frameReady, and signalWaiters sets it and notifies, once after
     * run's first frames and again when run ends or fails.
     */
    private final Object lock = new Object();
    private volatile boolean frameReady = false;
    
    /**
     * Output size in pixels; addVideoLayer sets it from the probed video, and prepareLayers may
     * replace, align and shrink it before any layer receives it.
     */
    private int padWidth = 0;
    private int padHeight = 0;
    private String audioPath;
    /**
     * Layers are drawn in list order each frame: everything in layers first, then bitmapLayers,
     * then overlayLayer on top.
     */
    private ArrayList<Layer> layers = new ArrayList<Layer>();
    private ArrayList<BitmapLayer> bitmapLayers = new ArrayList<BitmapLayer>();
    private BitmapLayer overlayLayer;
    private LSOLayerPosition overlayPosition;
    /**
     * Length in microseconds: addAeLayer and addVideoLayer overwrite it, addMediaLayer only fills
     * it while it is still zero.
     */
    private long durationUs;
    private long currentPtsUs = 0;
	
    private int totalFrames = 300;
    private KeyframeProvider keyframeProvider = null;

    private int frameIndex = 0;
    private int sliceIndex = 0;

    private AeSliceRenderer sliceRenderer;
    private int layerCount=0;
    
    private boolean started=false;
    private boolean flipped;
    /**
     * The AE json layer added last; when set, its current frame time supplies each frame's pts
     * instead of the fixed 40000 microsecond step.
     */
    private AEJsonLayer jsonLayer = null;
    /**
     * Set once prepareLayers has found a positive size, so later calls return at once without
     * recomputing it, even if layers were added since.
     */
    private AtomicBoolean sizeReady = new AtomicBoolean(false);
    private long pendingUs=0;
	private ArrayPixelReader frameBuffer = null;
    private byte[] frameBytes = null;
    private GlRenderer glCore;
    /**
     * True from start until run ends, fails or stop clears it; each add method and setOverlay
     * refuse to change layers while it is true.
     */
    private AtomicBoolean running;

    public AeCompositionRender() {
        this.overlayPosition = LSOLayerPosition.LEFT_TOP;
        
        this.running=new AtomicBoolean(false);
        this.running.set(false);
    }
    private long lastFrameUs = 0;    

	/**
	 * 增加一个新的AE图层
	 * 
	 * @param mDrawable aedrawable
	 * @return aelayer
	 */
    public final AEJsonLayer addAeLayer(LSOAeDrawable mDrawable) {
		// Refuses while rendering, for a null drawable, a drawable without a composition, or one
		// whose isImageOutMaxValue is true.
		if (running.get() || mDrawable == null
				|| mDrawable.getAeDrawable().getComposition() == null
				|| mDrawable.isImageOutMaxValue()) {
			return null;
		}
		this.totalFrames = mDrawable.getTotalFrame();
		// Converts milliseconds to microseconds, e.g. 5000 ms becomes 5,000,000 us.
		this.durationUs = mDrawable.getAeDrawable().getDurationMs() * 1000;
		AEJsonLayer aeLayer = new AEJsonLayer(mDrawable.getAeDrawable(), mDrawable.getAeDrawable().getCompWidth(), mDrawable.getAeDrawable().getCompHeight());
		this.layers.add(aeLayer);
		this.jsonLayer = aeLayer;
		aeLayer.setScaledToPadSize();
		return aeLayer;
    }
	/**
	 * 增加一个由两个媒体文件组成的AE图层
	 * 
	 * @param imageFolder path
	 * @param maskFolder path
	 * @return aeLayer
	 */
	public final AEMVLayer addMediaLayer(String imageFolder,String maskFolder) {
		if( imageFolder!=null && maskFolder!=null){
			BoxMediaInfo first = new BoxMediaInfo(imageFolder);
			BoxMediaInfo last  = new BoxMediaInfo(maskFolder);
			if(first.prepare() && last.prepare() && !running.get()){
				AEMVLayer aeLayer = new AEMVLayer(first,last);
				// Keeps a duration already set by an earlier layer; otherwise vDuration seconds
				// become microseconds, e.g. 3.5 s gives 3,500,000.
				if(this.durationUs==0){
					this.durationUs=(long)(first.vDuration * 1000000.0f);	
				}
				aeLayer.setScaledToPadSize();
				this.layers.add(aeLayer);
				// Audio comes from the first file if it has any, else from the second; with
				// neither, audioPath keeps its earlier value.
				if(first.hasAudio()){
					this.audioPath=imageFolder;
				}else if(last.hasAudio()){
					this.audioPath=maskFolder;
				}
				return aeLayer;
			}	
		} 
		return null;
	}

	/**
	 * 增加一个视频背景图层
	 * 
	 * @param videoPath path
	 * @return AEVideoLayer
	 */
	public final AEVideoLayer addVideoLayer(String videoPath) {
		MediaProbe probe = new MediaProbe(videoPath);
		if (!this.running.get() && probe.prepare()) {
			// A video layer fixes the pad size to the video's frame size and replaces durationUs,
			// whatever earlier layers set.
			this.padWidth = probe.getWidth();
			this.padHeight = probe.getHeight();
			this.durationUs = (long) (probe.vDuration * 1.0E6f);
			AEVideoLayer bgLayer = new AEVideoLayer(probe,this.padWidth, this.padHeight, null,DrawPadUpdateMode.AUTO_FLUSH);
			this.layers.add(bgLayer);
			bgLayer.setScaledToPadSize();
			if (probe.hasAudio()) {
				this.audioPath = videoPath;
			}
			return bgLayer;
		}
		LSOLog.e("AERender addBgVideoLayer error. input prepare error." + videoPath);
		return null;
	}
    /**
     * 增加一个图片图层
     * 
     * @param bitmap bitmap
     * @return BitmapLayer
     */
    public final BitmapLayer addBitmapLayer(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 || this.running.get()) {
            return null;
        }
        BitmapLayer img = new BitmapLayer(bitmap);
        img.useInAe=true;
        this.bitmapLayers.add(img);
        return img;
    }

    /**
     * 设置顶层的图片及其位置
     * 
     * @param bitmap bitmap
     * @param position position
     * @return BitmapLayer
     */
	public final BitmapLayer setOverlay(Bitmap bitmap, LSOLayerPosition position) {
		if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 || this.running.get()) {
			return null;
		}
		// Only one overlay is kept; a second call replaces the first bitmap and position.
		this.overlayLayer = new BitmapLayer(bitmap);
		this.overlayPosition = position;
		this.overlayLayer.useInAe = true;
		return this.overlayLayer;
	}
    /**
     * 
     * 增加一个由一组图片组成的bitmap图层
     * 
     * @param bitmaps 图片列表
     * @param duration duration
     * @param haveAlpha haveAlpha
     * @return BitmapLayer
     */
    public final BitmapLayer addBitmapSequenceLayer(ArrayList<Bitmap> bitmaps,long duration, boolean haveAlpha) {
        if (bitmaps == null || bitmaps.size() <= 0 || this.running.get()) {
            return null;
        }
        BitmapLayer sequenceLayer = new BitmapLayer(bitmaps, duration,haveAlpha);
        sequenceLayer.useInAe=true;
        this.bitmapLayers.add(sequenceLayer);
        return sequenceLayer;
    }
    
    /**
     * Copied into the slice renderer when run starts, so it has to be set before start; there,
     * true makes frames be saved as raw RGBA and false as converted YUV.
     */
    protected final void setFlipped(boolean enable) {
        this.flipped = enable;
    }
    /**
     * 检查Layer是否设置好,并确定画面尺寸。
     * 
     * @return boolean
     */
    public final boolean prepareLayers(){
        if(this.sizeReady.get()){
            return true;
        }
        // No break here: with several AE json layers the last one in the list sets the size, and
        // it overrides any size addVideoLayer set.
        for (Layer layer : layers) {
            if (layer instanceof AEJsonLayer) {
                AEJsonLayer jsonLayer = (AEJsonLayer) layer;
                this.padWidth= jsonLayer.compWidth;
                this.padHeight=jsonLayer.compHeight;
                jsonLayer.getDrawable();
            }
        }

        // Media-pair layers size the pad only while the size is still zero, i.e. when no json
        // layer and no addVideoLayer call set it; the last such layer wins.
        if(this.padWidth ==0 || this.padHeight==0){
            for (Layer layer : layers) {
                if (layer instanceof AEMVLayer) {
                	AEMVLayer jsonLayer = (AEMVLayer) layer;
                    this.padWidth= jsonLayer.getWidth();
                    this.padHeight=jsonLayer.getHeight();
                }
            }
        }
        
		if (this.padWidth == 0 || this.padHeight == 0) {
			for (Layer layer : layers) {
				if (layer instanceof AEVideoLayer) {
					AEVideoLayer jsonLayer = (AEVideoLayer) layer;
					this.padWidth = jsonLayer.getWidth();
					this.padHeight = jsonLayer.getHeight();
				}
			}
		}
		//align the size
		if (this.padWidth * this.padHeight != 720 * 720
				|| DeviceUtil.needAlignSize
				|| DeviceUtil.needAlignPad || DeviceUtil.needAlignDecode || DeviceUtil.needAlignEncode) {
			// Any size whose area is not exactly 720x720, or any of the device flags, passes each
			// side through CommonUtils.alignSize.
			this.padWidth= CommonUtils.alignSize(padWidth);
			this.padHeight=CommonUtils.alignSize(padHeight);
		}
        
        /**
         * 大于等于1080p时, 把1920/1080/1088的边缩小到1280/720
         */
        if(padWidth * padHeight >= 1920 * 1080 ){
        	
            // Sizes of at least 1920x1080 in area shrink each side separately: 1920 becomes 1280
            // and 1080 or 1088 becomes 720, so a 1088x1920 pad ends as 720x1280; other values pass
            // unchanged.
            if(padWidth==1920 || padWidth==1920){
                padWidth=1280;
            }
            if(padWidth==1080 || padWidth==1088){
                padWidth=720;
            }
            
            if(padHeight==1920 || padHeight==1920){
                padHeight=1280;
            }
            if(padHeight==1080 || padHeight==1088){
                padHeight=720;
            }
            
            
        }
		// A zero or negative side leaves sizeReady false and returns false, so a later call will
		// try again.
		if (this.padWidth > 0 && this.padHeight > 0) {
			for (Layer layer : layers) {
				layer.setPadSize(this.padWidth, this.padHeight);
			}
			for (BitmapLayer layer : this.bitmapLayers) {
				layer.setPadSize(this.padWidth, this.padHeight);
			}
			if (this.overlayLayer != null) {
				this.overlayLayer.setPadSize(this.padWidth, this.padHeight);
			}
			this.sizeReady.set(true);
			return true;
		}
		LSOLog.e("Ae frame render Enger is error. pad size:" + this.padWidth + " x " + this.padHeight);
		return false;
    }
    
    private int errorCount=0;

    private void renderFrame(long pts) throws IOException {
	   // A failed frame start throws, which ends run through its catch block and releases the GL
	   // resources.
	   if(!LayerShader.beginFrame(0.0F, 0.0F, 0.0F, 0.0F, 3)) { 
		   throw new IOException("AE build layer error. maybe not Permission");
        }else{
             // Every layer first refreshes its texture (media-pair layers call syncFrame before
             // that), and only then does any layer draw, so all inputs are updated for the same
             // pts.
             for (Layer layer : this.layers) {
            	 if(layer instanceof AEMVLayer){
			         
                   AEMVLayer aeLayer = (AEMVLayer)layer;
                   aeLayer.syncFrame();
                }
            	layer.resetFrame();
                layer.updateTexture(); 
            }
            for(BitmapLayer layer : bitmapLayers){
                layer.resetFrame();
                layer.updateTexture();  
            }
            
            if(this.overlayLayer!=null){
            	 this.overlayLayer.resetFrame();
                 this.overlayLayer.updateTexture();  
            }
       

            // Drawing order is the stacking order: main layers, then bitmap layers, then the
            // overlay above them.
            for(Layer layer:this.layers){
               layer.beginDraw();
               layer.drawFrame(pts);
               layer.endDraw();
            }    
            for(BitmapLayer layer:bitmapLayers)
            {
            	layer.beginDraw();
                layer.drawFrame(pts);
                layer.endDraw();
            
            }
            if(this.overlayLayer!=null){
            	this.overlayLayer.beginDraw();
                this.overlayLayer.drawFrame(pts);
                this.overlayLayer.endDraw();
            }
            LayerShader.endFrame();
        }
    }

    private IntBuffer pixelBuffer;
	/**
	 * 读取一帧数据出来
	 */
	private void sendFrame() {
		// Reads the finished frame into frameBytes and queues it with currentPtsUs; pushFrame may
		// block while the slice renderer's queue is full.
		if (this.frameBuffer.read(frameBytes)) {
			if (this.sliceRenderer != null) {
				this.sliceRenderer.pushFrame(frameBytes, this.currentPtsUs);
			}
		} else {
			// The count is checked before it grows, so the first three failed reads stay silent
			// and the fourth and each one after it are logged.
			if (this.errorCount > 2) {
				LSOLog.e("AERender read data error....");
			}
			this.errorCount++;
		}

	}

	/**
	 * 通知等待的线程
	 */
	private void signalWaiters() {
		synchronized (this.lock) {
			frameReady = true;
			this.lock.notify();
		}
	}
    /**
     * 
     * Read渲染完毕的一帧数据
     * 
     * @param outbuf  输出数据的buffer
     * @param presentTimeMs pts
     * @return boolean
     */
	public final synchronized boolean readFrameData(byte[] outbuf, long presentTimeMs) {
		// Asks the slice renderer for a stored frame for this pts and copies that file into
		// outbuf; returns false before run has created the renderer, when no frame matches, or
		// when reading the file throws.
		String path = null;
		if (sliceRenderer != null) {
			path = sliceRenderer.getFramePath(presentTimeMs);
		}
		if (path != null) {
			try {
				InputStream in = new BufferedInputStream(new FileInputStream(path));
				in.read(outbuf);
				FileUtil2.closeQuietly(in);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}
	

    public final long getDurationUs(){
        return this.durationUs;
    }

    public final int getPadWidth() {
        return padWidth;
    }

    public final int getPadHeight() {
        return padHeight;
    }
    /**
     * 启动渲染线程
     * 
     * @return boolean
     */
    public final boolean start() {
        // Waits for the render thread's first signal, sent once the first frames are out or the
        // thread has failed, so started is known.
        if (!running.get()) {
            // Cleared before the thread starts so a signal left from an earlier run cannot end the
            // wait early.
            this.frameReady = false;
            running.set(true);
            new Thread(this).start();
            waitForFrameReady();
        }
        return started;
    }

    private void waitForFrameReady() {
        // The loop rechecks frameReady, so a wakeup without a signal goes back to waiting;
        // interrupts are printed and ignored.
        synchronized (this.lock) {
            while (!this.frameReady) {
                try {
                    this.lock.wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 停止渲染线程并等待其退出。
     */
    public final void stop() {
		// Cleared first so the wait below ends on the signal run sends after it has released
		// everything.
		this.frameReady = false;
		if (this.running.compareAndSet(true, false)) {
			waitForFrameReady();
		} else if (this.sliceRenderer != null) {
			this.sliceRenderer.stop();
		}
		this.running.set(false);  
    }


    public final boolean isRunning(){
        return this.running.get();
    }
    
    
    private long totalRenderTime=0; 
    private int  renderCount=0;
    private AtomicBoolean finished = new AtomicBoolean(false);
    @Override
    public final void run() {
        try{
          
            glCore = new GlRenderer();
            glCore.createSurface(padWidth, padHeight);    
            glCore.makeCurrent(); 
 
            // running was set by start(); setting it here again would undo a stop() made before
            // this thread got this far.
            this.started=true;
            
            GlViewport.setSize(this.padWidth, this.padHeight);
            GlViewport.apply();
            
            // The byte array is stride times height, stride being the reader's row length; the
            // slice renderer gets the same stride to read rows back.
            this.frameBuffer = new ArrayPixelReader(this.padWidth, this.padHeight);
            this.pixelBuffer = IntBuffer.allocate(this.padWidth * this.padHeight);
            this.frameBytes = new byte[(this.frameBuffer.getStride() * this.padHeight)];
            this.sliceRenderer = new AeSliceRenderer(this.padWidth, this.padHeight, this.frameBuffer.getStride());
            this.sliceRenderer.setFlip(this.flipped);
            this.sliceRenderer.start();

            for (Layer layer : layers) {
                layer.setupGl();
            }
            for (BitmapLayer bmpLayer : bitmapLayers) {
                bmpLayer.setupGl();
            }
            if(this.overlayLayer !=null){
            	this.overlayLayer.setupGl();
            	this.overlayLayer.setPosition(overlayPosition);
            }
            this.started = true;
            this.errorCount = 0;
            int initCount = 0;
            // Two warm-up frames are rendered and queued before start returns; with no AE json
            // layer pts advance in 40000 us steps, so they carry 40000 and 80000 and the main loop
            // continues at 120000.
            while (initCount < 2) {
                if (this.jsonLayer != null) {
                    this.currentPtsUs = this.jsonLayer.getCurrentFrameTimePtsUs();
                } else {
                    this.currentPtsUs += 40000;
                }
                renderFrame(this.currentPtsUs);
                sendFrame();
                initCount++;
            }
            signalWaiters();
            while (this.running.get()) {
                boolean finishAll = false;
                // only the first AE json or segment layer decides when rendering ends
                for (Layer layer : this.layers) {
                    if (layer instanceof AEJsonLayer) {
                        finishAll = ((AEJsonLayer) layer).isFinished();
                        break;
                    } else if (layer instanceof AESegmentLayer) {
                        finishAll = ((AESegmentLayer) layer).isFinished();
                        break;
                    }
                }
                
                // If no layer is an AEJsonLayer or AESegmentLayer, finishAll stays false and only
                // stop ends the loop.
                if (finishAll) {
                	break;
                }
                
                if (this.sliceRenderer != null) {
                	
                	long startTime=CommonUtils.currentTime();
                	
                    if (this.jsonLayer != null) {
                    	
                        this.currentPtsUs = this.jsonLayer.getCurrentFrameTimePtsUs();
                    } else {
                        this.currentPtsUs += 40000;
                    }

                    renderFrame(this.currentPtsUs);
                    sendFrame();
                    
                    long singleUseTime=CommonUtils.currentTime()-startTime;
                    totalRenderTime+=singleUseTime;
                    renderCount++;
                }
            }
            // One more read and push of the frame buffer's current contents, with the pts of the
            // last rendered frame.
            sendFrame();
            finished.set(true);
            
            if(this.frameBuffer !=null)    {
                this.frameBuffer=null;
            }    
            
            for (Layer layer : this.layers) {
                layer.releaseGl();
            }
            for (BitmapLayer bmpLayer : this.bitmapLayers) {
                bmpLayer.releaseGl();
            }
            // finish lets the slice renderer drain its queue and keep its files; when running was
            // cleared by stop, the stop call below discards them.
            if (this.sliceRenderer != null) {
                this.sliceRenderer.finish();
            }
            if (!this.running.get()) {
                this.sliceRenderer.stop();
            }
            if (this.glCore != null) {
                this.glCore.release();
                this.glCore = null;
            }
            // Clearing running and signalling wakes a stop call waiting for this thread to end.
            this.running.set(false);
            signalWaiters();
        }catch (Exception e) {
            this.running.set(false);
            e.printStackTrace(); 
            LSOLog.e("AECompAssetRender run is error:", e);
            for (Layer layer : this.layers) {
                layer.releaseGl();
            }
            for (BitmapLayer bmpLayer : this.bitmapLayers) {
                bmpLayer.releaseGl();
            }
            if (this.sliceRenderer != null) {
                this.sliceRenderer.stop();
            }
            if (this.glCore != null) {
                this.glCore.release();
                this.glCore = null;
            }
            signalWaiters();
        }
    }
}
