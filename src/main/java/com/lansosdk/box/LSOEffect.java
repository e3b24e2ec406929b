/*
 * Loads a json effect animation once and draws it over a texture during one time window of the
 * composition. Construction picks one of two paths: a file containing the text Mask becomes a
 * frame-sequence mask, cached by path in TextureSourceCache and drawn by FilterLayerRenderer; any
 * other file is parsed as an AE composition, and its first layer's keyframes drive LayerRenderer.
 * renderFrame maps the presentation time into the window starting at startTime, loops it within
 * the source length, and turns it into a frame index. requestStop only sets a flag; the next
 * renderFrame call, on the rendering thread, releases the renderers.
 */
package com.lansosdk.box;

import com.lansosdk.aex.AeComposition;
import com.lansosdk.aex.layer.AeLayer;
import com.lansosdk.aex.model.keyframe.AeKeyframe;
import com.lansosdk.LanSongAe.parser.AeParser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 路图特效动画的类.
 * 提供了设置在合成的那个时间点使用.
 * 提供了具体那一段时长的场合使用.
 */
public class LSOEffect extends LSOObject {

    /**
     * Together with layerStartTime, this sets the end that limits startTime and displayDurationUs.
     */
    private long   compDuration;  //整个合成时长
    private long   layerStartTime; //图层的开始时间.
    private long   sourceDurationUs;  //特效动画的原始时长.

    private long   startTime = 0;    //开始时间.
    private long  displayDurationUs;   //特效动画显示的时长.
    /**
     * Set from any thread by requestStop and cleared inside renderFrame once the renderers are
     * released.
     */
    private AtomicBoolean stopRequested = new AtomicBoolean(false);

    
    //遮罩类的实现方案.
   private 	FilterLayerRenderer maskRenderer = null;

   //AE类的实现方案
   private 	LayerRenderer layerRenderer=null;
   private  AeLayer effectLayer; //特效动画数据.

    /**
     json路径说明:
     json中包含Mask的用遮罩方案, 否则按AE的json动画解析.*/
    public LSOEffect(String jsonPath,long layerStartTime,long compDuration) throws Exception {

        // A missing file fails construction, so no half-built effect exists.
        if (!FileUtil2.fileExist(jsonPath)) {
            throw new Exception("json path is not exist. jsonPath : " + jsonPath);
        }
        this.compDuration=compDuration;
        this.layerStartTime=layerStartTime;
        
        if(containsMask(jsonPath)){
        	//从缓存中获取:
        	TransitionMask  newMask =null;
        	if(TextureSourceCache.getInstance().hasSource(jsonPath)){
        		newMask =TextureSourceCache.getInstance().findSource(jsonPath);
        		// A cached mask is shared between effects, and retain records this new user before
        		// reuse.
        		newMask.retain();
        	}else{
        		TransitionMask mask =new TransitionMask(jsonPath);
        		if(mask.loadAnimation()){
        			int wh=mask.getWidth() * mask.getHeight();
        			// 544*960 is 522,240 pixels; a larger mask only logs an error and still loads.
        			if(wh > 544*960 ){
        				LSOLog.e("遮罩请不要使用大于544x960分辨率. 以免内存过大;");
        			}
        			TextureSourceCache.getInstance().addSource(jsonPath, mask);
        		 newMask=mask;
              }
        	}
        	// If loading fails, no renderer is made and sourceDurationUs stays 0, so renderFrame
        	// returns the input texture unchanged.
        	if(newMask!=null){
        		maskRenderer=new FilterLayerRenderer();
        		maskRenderer.setBitmapSource(newMask);

                sourceDurationUs =newMask.getDurationMs();
                displayDurationUs=sourceDurationUs;
            }
            return;

        }else{
            this.compDuration=compDuration;
            this.layerStartTime=layerStartTime;
            AeComposition aeComposition=AeParser.parse(jsonPath);
            sourceDurationUs=aeComposition.getDuration();
            displayDurationUs=sourceDurationUs;
            if(aeComposition.rootLayer!=null){
                ArrayList<AeLayer> aeLayerArrayList= aeComposition.rootLayer.getLayers();
                if(aeLayerArrayList !=null && aeLayerArrayList.size()>0){
                    // Only the first root layer drives the effect, and any other layers are
                    // ignored.
                    effectLayer=aeLayerArrayList.get(0);
                }
            }
            // The composition is released once the layer reference has been taken; effectLayer is
            // kept.
            aeComposition.release();   //合成释放掉;
        }

    }

    /**
     * 判断是否包含Mask
     */
    private static boolean containsMask(String path){
        try
        {
            FileReader fr = new FileReader(path);
            BufferedReader br = new BufferedReader(fr, 8*1024); // 指定缓冲区大小，字符为单位
            String line;
            while ((line = br.readLine()) != null)
            {
              // This is a case-sensitive substring match on any line, so the word Mask anywhere in
              // the file selects the mask path.
              if(line.contains("Mask")){
                  br.close();
                  return true;
              }
            }
            br.close();
        }catch(IOException e)
        {
            // A read failure counts as no mask, and the constructor then tries the AE parser.
            e.printStackTrace();
        }
        return false;
    }

    protected   final int  renderFrame(int width,int height,int textureID,long presentationTimeUS){
        if (this.stopRequested.get()) {
            // Releasing here, on the rendering thread, means GL objects are freed by the thread
            // that drew them; the flag is then cleared.
            releaseRenderers();
            stopRequested.set(false);
            return textureID;
        }


        if (sourceDurationUs <= 0)
            return textureID;

        // The window is half-open, covering startTime up to but excluding startTime plus
        // displayDurationUs.
        if (presentationTimeUS < startTime || presentationTimeUS >= (startTime + displayDurationUs)) {
            return textureID;
        }
        long timestamp=presentationTimeUS - startTime; //0到displayDurationUs.
        // Loops long windows, for example startTime 1,000,000, source 2,000,000 and time 3,500,000
        // give 2,500,000, which reduces to 500,000 and a percent of 0.25.
        while (timestamp > sourceDurationUs) {
            timestamp -= sourceDurationUs;
        }

        //保证在totalMs范围内-->即<=1.0f >=0.0f之间.

        float  percent=((float) timestamp) / ( sourceDurationUs);
        if(maskRenderer!=null){
            // With 40 mask frames and percent 0.25, frame 10 is drawn.
            int frameIndex=(int)(percent * maskRenderer.getSourceSize());
            return  maskRenderer.renderFrame(textureID, width, height, frameIndex);
        }else if(effectLayer!=null){
            int frame = (int) (percent * effectLayer.frameCount);
            AeKeyframe aeKeyframe = effectLayer.getKeyframe(frame);
            // Keyframe positions are scaled by the frame size, so a positionX of 0.5 at width 720
            // places the layer at 360.
            float x = aeKeyframe.positionX * width;
            float y = aeKeyframe.positionY * height;
            // The renderer is rebuilt when the output size changes, because it is created for a
            // fixed width and height.
            if(layerRenderer==null || width!=layerRenderer.getWidth() || height!=layerRenderer.getHeight()){
                if(layerRenderer!=null){
                    layerRenderer.release();
                    layerRenderer=null;
                }
                layerRenderer=new LayerRenderer(width,height);
            }
            layerRenderer.setPosition(x,y);
            layerRenderer.setRotation(aeKeyframe.rotation);
            layerRenderer.setScale(aeKeyframe.scale);
            layerRenderer.setFilterLevel(aeKeyframe.opacity);
            return layerRenderer.drawFrame(textureID);
        }
        return textureID;
    }

    protected final   boolean isStopRequested(){
        return  stopRequested.get();
    }

    protected  final  void requestStop(){
        stopRequested.set(true);
    }

    protected final void  releaseRenderers(){
        if(maskRenderer!=null){
            maskRenderer.release();
            maskRenderer=null;
        }
        if(layerRenderer!=null){
            layerRenderer.release(); 
            layerRenderer=null;
       }
    }

    public long getDisplayDurationUs() {
        return displayDurationUs;
    }

    /**
     * 得到在合成中开始播放的时刻;
     */
    public long getStartTimeOfComp() {
        return startTime;
    }

    /**
     * 设置特效显示的时长; 超过整个特效动画时长, 特效动画会循环显示;
     */
    public void setDisplayDurationUs(long durationUs) {
        if(durationUs >0){
            // A non-positive value is ignored; otherwise it is capped at the layer time remaining,
            // for example layer start 0, length 10,000,000 and startTime 8,000,000 give a cap of
            // 2,000,000.
            displayDurationUs=durationUs;
            long left=layerStartTime+compDuration-startTime;
            if(durationUs >left){
                displayDurationUs=left;
                LSOLog.e("set duration  error. (特效时长不能大于图层的剩余长度) left:"+left);
            }
        }
    }

    /**
     * 设置开始时间,相对于整个合成而言的;
     */
    public void setStartTimeOfComp(long timeUs){
        startTime =timeUs;
        // A start at or past the layer's end is moved back to the layer start.
        if(startTime>=(layerStartTime+compDuration)){
            startTime=layerStartTime;
        }
    }

    /**
     * 同时设置开始时间和图层的开始时间.
     */
    public void setStartTimeOfCompAndLayerStartTime(long startTimeUs,long layerStartTimeUs){
        // Unlike setStartTimeOfComp, neither value is checked against the layer's end.
        layerStartTime=layerStartTimeUs;
        startTime =startTimeUs;
    }


}
