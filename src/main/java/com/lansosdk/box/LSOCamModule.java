/*
 * Prepares the assets of a camera module on a background thread and reports completion through its
 * feedback base class. The setters for the background video, MV video, JSON animation and duration
 * fill in the sources and durationUs before start() is called. start() runs run() on a new thread
 * once, and only when durationUs is positive. run() saves the background video slices and extracts
 * the MV frames on that thread. When an audio path is set, a second worker runs
 * CamModuleLoadRunnable at the same time, and completion is sent even when a step throws.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.util.JsonReader;

import com.lansosdk.aex.AexComposition;
import com.lansosdk.aex.parser.CompositionParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicBoolean;

public class LSOCamModule extends LSOCompressFeedback implements Runnable{
    protected SegVideoInput videoSource;

    protected VideoFrameExtractor mvSource;

    protected Bitmap backgroundBitmap=null;

    public String videoPath;
    private String backgroundVideoPath;
    protected String sourcePath;
    private String mvPath;
    /**
     * Zero means unset. setBackGroundVideo and setJsonPath always overwrite it, while setMvVideo
     * and setDurationUs only fill it while it is still zero, so the call order decides which
     * source wins.
     */
    private long durationUs=0;

    private AexComposition jsonModel=null;

    protected final AexComposition getJsonModel() {
        return jsonModel;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // An instance that was never released still hands its cleanup to the executor when it is
        // collected.
        this.release();
    }


    public long getDurationUs() {
        return durationUs;
    }
    /**
     * Guards start() so that the preparation thread is launched at most once per instance.
     */
    AtomicBoolean started=new AtomicBoolean(false);

    @Override
    public void release() {
        super.release();
        // The cleanup runs on the shared executor instead of the caller's thread.
        TaskExecutor.getInstance().execute(new CamModuleReleaseRunnable(this));
    }


    int layerCount=0;
    int progress=0;

    @Override
    public void run() {
        try {
            // Both counters are reset on each run. layerCount ends at 0, 1 or 2 (video and MV
            // sources), and progress gains 50 once the background slices are saved.
            layerCount=0;
            progress=0;
            if(this.videoSource!=null)
                layerCount++;

            if(this.mvSource!=null)
                layerCount++;

            // videoPath holds an audio source path: the background video's audio path, or the MV
            // video path when that file has audio.
            if(videoPath !=null){
                worker=new Thread(new CamModuleLoadRunnable(this));
                worker.start();
            }
            if(this.videoSource !=null){
                videoSource.setCallback(new CamModuleSeekCallback(this));
                this.videoSource.saveSlices();
                progress+=50;
            }
            if(mvSource !=null){
                mvSource.setCallback(new CamModuleOffsetCallback(this));
                this.mvSource.extractFrames();
            }
            if(worker!=null){
                try {
                    // Waits at most one second. If the worker is still running, the reference is
                    // dropped and completion is sent anyway.
                    worker.join(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                worker=null;
            }
            this.sendCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            // Completion is sent on failure too, so a listener waiting for it is not left hanging.
            this.sendCompleted();
        }
    }
    Thread worker =null;

    public void setBackGroundBitmap(Bitmap bmp){
        backgroundBitmap=bmp;
    }
    public void setBackGroundVideo(String videopath) throws IOException, LSOFileNotSupportException {
        videoSource=new SegVideoInput(videopath);
        backgroundVideoPath=videopath;
        durationUs=videoSource.getDurationUs();
        if(videoSource.hasAudio()){
            // Background audio takes priority, because setMvVideo only uses the MV audio while
            // videoPath is still null.
            videoPath =videoSource.getAudioPath();
        }
    }

    /**
     * 只在时长还没有设置时生效;
     */
    public void setDurationUs(long time) {
        if(durationUs==0){
            durationUs=time;
        }
    }

    /**
     * 设置动画的JSON路径,并从中读取时长.
     * @return 解析成功并且含有内容时返回true
     */
    public boolean setJsonPath(String path) {
        try {
            jsonModel=CompositionParser.parse(new JsonReader( new InputStreamReader(new FileInputStream(path))));
            // Milliseconds become microseconds, e.g. 5000 ms gives 5,000,000 us. This runs before
            // the layer check, so a parsed file with no layers still sets the duration but returns
            // false.
            durationUs=jsonModel.getDurationMs()*1000;
            return jsonModel.getLayers().size()>0;
        } catch (Exception e) {
            e.printStackTrace();
            LSOLog.e("set module path error. "+path);
        }
        return false;
    }

    public void setMvVideo(String videopath,String alphapath) {
        mvSource=new VideoFrameExtractor(videopath,alphapath);
        mvPath =videopath;
        if(durationUs==0){
            durationUs=mvSource.getDurationUs();
        }
        if(videoPath==null && mvSource.hasAudio()){
            videoPath =videopath;
        }
    }

    public void start() {
        // Duration must be positive and the module not yet started; a second call, or a call with
        // no duration set, only logs the error.
        if(!started.get() && durationUs>0){
            started.set(true);
            new Thread(this).start();
        }else{
            LSOLog.e("LSOSegmentAsset  start error. duration is :"+durationUs);
        }
    }
}
