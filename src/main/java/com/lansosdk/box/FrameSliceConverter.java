/*
 * Renders a video through an AeLayer, frame by frame, into a temporary file on a background
 * thread, then serves frames back from that file by time. start15 marks hardware conversion busy
 * in CommonUtils and starts run(). run() opens VideoDecoder3 on the temp path, draws each frame,
 * sets its presentation time and swaps, and hands one frame per second of video to the
 * FrameGrabber pipeline. On normal completion done is set and the duration is fixed from the last
 * pts; after stopRunning or an error, the temp file is deleted and done stays false.
 * isFrameCloseTo and isReady serve frames only once done is true.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongAe.parser.AeParser;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 * 把视频逐帧绘制并编码到临时文件, 之后按时间从文件里读取最接近的帧.
 *
 */
public final class FrameSliceConverter implements Runnable {

    private final Object lock = new Object();
    private volatile boolean finished = false;

    private boolean success = false;
    private AtomicBoolean running = new AtomicBoolean(false);
    private AtomicBoolean done=new AtomicBoolean(false);
    /**
     * The default of 40 is replaced by the probe's frame interval when its frame rate is positive;
     * isFrameCloseTo accepts frames within 2.3 intervals.
     */
    private long frameIntervalUs = 40;
    private VideoDecoder3 decoder;
    private AeLayer renderer;

    private MediaProbe source;

    private int width;
    private int height;

    private int outWidth;//输出的尺寸
    private int outHeight;

    private long durationUs;

    /**
     * Reader handle for the temp file, 0 while unopened; opened lazily by LayerShader.fox1 in
     * isFrameCloseTo and closed by fox3 in release.
     */
    private long handle=0;
    private String tempPath;

    FrameGrabber  pipeline;

    public FrameSliceConverter(MediaProbe source)
    {
        this.source = source;
        if (this.source.vFrameRate > 0) {
            this.frameIntervalUs = this.source.getFrameIntervalUs();
        }
        
        Point2F videoSize;
        // Unsupported source sizes are replaced by MiscUtils.getTargetSize; the result is the
        // encode size that getWidth and getHeight report.
        if(CommonUtils.isSizeSupported(this.source.getWidth(), this.source.getHeight())){
            videoSize=new Point2F(this.source.getWidth(), this.source.getHeight());
        }else{
            videoSize =MiscUtils.getTargetSize(this.source.getWidth(), this.source.getHeight());
        }
        this.width= (int) videoSize.x;
        this.height=(int) videoSize.y;

        pipeline= new FrameGrabber();


    }

    /** Releases the renderer, the output pipeline and the decoder, after a finished or a cancelled run. */
    private void releaseRendering() {
        // Assumes the renderer exists; both callers run only after run() has created it.
        this.renderer.releaseResources();
        if (this.pipeline != null) {
            this.pipeline.release();
            this.pipeline.flush();
        }
        if (this.decoder != null) {
            this.decoder.release();
            this.decoder = null;
        }
    }

    private void notifyFinished() {
        synchronized (lock) {
            finished = true;
            lock.notify();
        }
    }

    public final void start15() {
        // While this global flag is set, FrameSource.init refuses to create another converter of
        // this kind; run() clears it on every exit.
        CommonUtils.setHwConverting(true);
        done.set(false);
        this.running.set(true);
        new Thread(FrameSliceConverter.this).start();
    }

    /*
     * 根据seektime,从输出文件里面寻找最接近的帧;
     */
    public final boolean  isFrameCloseTo(byte[] bitmap, long timeUs)
    {
        synchronized (this) {
            //防止越界
            if(timeUs >=this.durationUs){
                timeUs =this.durationUs;
            }
            
            if(timeUs <0)
            {
                timeUs=0;
            }

            if (done.get() && this.tempPath != null) {
                long seekTime =timeUs;
               
                if(this.handle ==0){
                    this.handle =LayerShader.fox1(this.tempPath);
                }
                
                // The first read seeks to the requested time. Each later read passes -1 and takes
                // the next frame, up to 15 more, stopping early when fox4 reports true or a frame
                // lands within 40,000 µs of the target.
                long getPtsUs =AeParser.readFrame(handle, seekTime, bitmap);
                    
                int seekCount=0;
                while (!LayerShader.fox4(handle) && seekCount < 15 && !(getPtsUs >= 0 && MiscUtils.abs(getPtsUs - seekTime) < 40000))
                {
                    getPtsUs =AeParser.readFrame(handle, -1L, bitmap);
                    if(getPtsUs >=0){
                        if(MiscUtils.abs(getPtsUs - seekTime) < 40000){
                            break;
                        }
                    }
                    ++seekCount;
                }
                
                // The last read frame is accepted within 2.3 frame intervals: at 40,000 µs per
                // frame, a frame less than 92,000 µs away still counts. bitmap keeps whatever was
                // last read either way.
                float deltaTime = MiscUtils.abs(getPtsUs - seekTime);
                if(deltaTime <frameIntervalUs*2.3f){
                    return true;
                }
                else{
                    return false;
                }
            }
            return false;
        }
    }
    
    public final int getWidth(){
        return width;
    }

    public final int getHeight(){
        return height;
    }
    
    public final boolean isReady() {
        if (this.done.get()) {
            // done alone is not enough; the temp file must also still exist, since release may
            // have deleted it.
            return FileUtil2.fileExist(this.tempPath);
        } else {
            return false;
        }
    }

    public final long getDurationUs() {
        return this.durationUs;
    }

    public final void stopRunning() {
        this.running.set(false);
    }

    public final void release() {
        // The file is deleted here only when no run is active; otherwise stopRunning below makes
        // the run take its cancel branch, which deletes the file itself.
        if (this.running.get() == false) {
            FileUtil2.deleteFile(tempPath);
        }
        if(this.handle !=0){
            LayerShader.fox3(handle);
            this.handle=0;
        }
        this.running.set(false);
    }

    @Override
    public final void run() {
        try {
            this.decoder = new VideoDecoder3();
            this.decoder.init();

            this.tempPath = FileUtil2.createTempFilePath();
            
            LayerShader.begin();

            // open sets VideoDecoder3 to write into tempPath at the adjusted size and the probe's
            // frame rate truncated to int.
            this.success = this.decoder.open(this.width, this.height, 0, (int) source.vFrameRate, tempPath);

            if (this.success) {
                this.decoder.makeCurrent();

                // running is set in start15. If open fails, the loop never runs and
                // done stays false.
                this.success = true;

                // Wakes any waiter on lock as soon as the output is open, before any frame is
                // drawn; the run signals it again when it ends.
                notifyFinished();
                GlViewport.setSize(width, height);
                GlHelper.setClearColor(0, 0, 0, 0);
                GlHelper.enableCapability(16384);

                LayerShader.prepare();
                this.decoder.begin();

                this.renderer = new AeLayer(source);
                this.renderer.setViewport(width, height, width, height);
                this.renderer.draw();
                this.renderer.setScaledValue(width, height);
                
                pipeline.init();
                
                // Pipeline frames use the source size fitted into the pipeline's own size by
                // computeFitSize.
                Point2F screenVideoSize =MiscUtils.computeFitSize(width, height,pipeline.getWidth(), pipeline.getHeight());
                outWidth = (int) screenVideoSize.x;
                outHeight = (int) screenVideoSize.y;
                


                long currentPtsUs = 0;
                long lastInsertUs=0;
                boolean isAeLayerDraw=true;
                // Loops until cancelled or until the renderer reports hasFrame. When prepareFrame
                // returns false, nothing is encoded: only the pts is refreshed, and the thread
                // sleeps 5 ms before polling again.
                while (this.running.get() && !this.renderer.hasFrame())
                {
                    boolean not_end = renderer.prepareFrame(isAeLayerDraw);
                    if (not_end) {
                        GlViewport.setSize(width, height);
                        LayerShader.fillColor(0f, 0f, 0f, 0f,6);
                        this.renderer.updateTransform();

                        GlViewport.setSize(width, height);
                        GlViewport.restore();
                        GlHelper.setClearColor(0, 0, 0, 0);
                        GlHelper.enableCapability(16384);
                        
                        this.renderer.updateRenderState();
                        
                        LayerShader.finish();
                        
                        decoder.setPresentationTime(currentPtsUs);
                        
                        // A non-negative result becomes both the running duration and the time
                        // used for the one-second pipeline check.
                        long drawnPts = renderer.ensureColorAdjuster(); // 每次绘制完成后更新一下pts.
                        if (drawnPts >= 0) {
                            this.durationUs = drawnPts;
                            currentPtsUs = drawnPts;
                        }

                        // One frame per second of video goes to the pipeline. With lastInsertUs at
                        // 2,000,000, a frame at 2,040,000 is delivered and the threshold becomes
                        // 3,000,000, so frames up to 2,960,000 are skipped.
                        if (currentPtsUs >= lastInsertUs)
                        {
                            pipeline.clearFrame();
                            this.renderer.drawFrame(outWidth, outHeight);
                            pipeline.deliverFrame();
                            
                            lastInsertUs += 1000000;  //相隔1s插入一次时间
                            renderer.stopLayer();
                        }
                        this.decoder.swapBuffers();
                        isAeLayerDraw=false; //只在第一次绘制时传入true.
                    }
                    else{
                         long tempPts= renderer.ensureColorAdjuster();
                         if (tempPts>=0) {this.durationUs = tempPts; currentPtsUs =tempPts; }
                         MiscUtils.sleepMs(5);
                    }
                }


                // A run counts as complete only if running is still true here. The last frame is
                // pushed to the pipeline, resources are released, and only then is done set.
                if (this.running.get()) {
                    renderer.ensureColorAdjuster();
                    if(this.pipeline !=null)
                    {
                        GlHelper.setClearColor(0, 0, 0, 0);
                        GlHelper.enableCapability(16384);
                        this.renderer.updateTransform();
                        // 绘制最后一帧.
                        this.pipeline.clearFrame();
                        
                        this.renderer.startLayer();
                        
                        this.renderer.updateRenderState();
                        this.pipeline.deliverFrame();
                        
                        this.renderer.stopLayer();
                    }
                    LayerShader.end();

                    // The decoder's last pts replaces the renderer-based duration when positive.
                    long frameUs = this.decoder.getLastPtsUs();
                    if (frameUs > 0) {
                        this.durationUs = frameUs;
                    }

                    releaseRendering();

                    this.done.set(true);
                } else {
                    LayerShader.end();
                    releaseRendering();
                    FileUtil2.deleteFile(tempPath);
                } // 结束就是取消;把文件删除掉.

                this.running.set(false);
                CommonUtils.setHwConverting(false);
            }
            notifyFinished();
        } catch (Exception e) {
            LSOLog.e("convert frame run is error!!!", e);
            e.printStackTrace();
            // The error path frees only the decoder and deletes the partial file; finally then
            // clears the busy flag and running and wakes waiters.
            try {
                if (this.decoder != null) {
                    this.decoder.release();
                    this.decoder = null;
                }
            } catch (Exception x) {
                x.printStackTrace();
            }

            LayerShader.end();
            FileUtil2.deleteFile(tempPath);
            MiscUtils.sleepMs(20);
        }finally{

            CommonUtils.setHwConverting(false);
            this.running.set(false);
            this.success =false;
            notifyFinished();
        }
    }

}
