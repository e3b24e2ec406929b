/*
 * Renders audio layers into a WAV file on a background thread. Layers added here are chained in
 * order, and the output of the last one is routed through the forwarder into the writer. start5
 * launches the save task and needs a single source layer, silent or from a file, to succeed.
 * finishAndGetPath waits for the thread, then writes a WAV header over the first bytes of the file
 * and returns its path. release aborts an active save, which deletes the file, and also deletes
 * the file if start was never requested.
 */
package com.lansosdk.box;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioPadSaveWav extends LSOObject{
    public AudioPadSaveWav(){
    }

    /**
     * Tail of the layer chain; each appended layer is linked after it, and startLayers attaches
     * the output to it.
     */
    AudioLayer lastLayer=null;
    private AudioEncoder encoder=null;
    Thread saveThread=null;
    /**
     * True from start5 until the save task ends; the task checks it before each frame, and release
     * clears it to stop early.
     */
    AtomicBoolean running=new AtomicBoolean(false);
    private boolean singleLayerActive=false;

    private boolean aborted=false;
    /**
     * Set by start5 even when it returns false; release deletes the WAV file only when this was
     * never set.
     */
    private boolean startRequested=false;

    protected AudioSourceLayer singleLayer;
    ArrayList<AudioLayer> layers=new ArrayList<AudioLayer>();

    /**
     * The path is chosen at construction, and the writer is created on it at once, before any
     * layer exists.
     */
    private String wavPath=FileUtil2.createFilePath("wav");
    YuvFileWriter wavWriter=new YuvFileWriter(wavPath);

    IAudioLayerInput layerInput=new AudioLayerInputForwarder(this);

    // 把输出接到最后一个图层上, 然后启动所有图层.
    static void startLayers(AudioPadSaveWav saver) {
        IAudioLayerInput input = saver.layerInput;
        if (input != null) {
            // lastLayer is non-null here because start5 starts only when singleLayer exists, and
            // each add that sets singleLayer also sets lastLayer.
            saver.lastLayer.setLayerInput(input);
        }
        for (AudioLayer layer : saver.layers) {
            layer.start();
        }
    }

    static AudioEncoder releaseEncoder() {
        return null;
    }

    static YuvFileWriter clearWavWriter(AudioPadSaveWav saver) {
        saver.wavWriter = null;
        return null;
    }

    static Thread clearSaveThread(AudioPadSaveWav saver) {
        saver.saveThread = null;
        return null;
    }

    /**
     * Replaces any existing single layer with a silent source of the given length in seconds and
     * makes it the chain tail. For example, 2.5 gives 2,500,000 µs. If prepare fails, it returns
     * null and leaves no single layer.
     */
    public final AudioLayer addSilentLayer(float time){

        if(singleLayer!=null){
              if(layers.contains(singleLayer)){
                  layers.remove(singleLayer);
              }
              singleLayer.stop();
              singleLayerActive=false;
              singleLayer=null;
        }

        // The cast applies after the multiply, so fractions of a second are kept in
        // microseconds.
        AudioSourceLayer tmp=new AudioSourceLayer((long)(time*1000l*1000l));
        if(tmp.prepare()){
            singleLayer=tmp;
            lastLayer=singleLayer;
            layers.add(singleLayer);
            singleLayerActive=true;
            return singleLayer;
        }else{
            singleLayer=null;
           return null;
        }
    }

    /**
     * Same replacement as addSilentLayer, but the source is decoded from audioPath; unlike
     * addSilentLayer, it leaves singleLayerActive unchanged.
     */
    public final AudioLayer addAudioFile(String audioPath){

        if(singleLayer!=null){
            if(layers.contains(singleLayer)){
                layers.remove(singleLayer);
            }
            singleLayer.stop();
            singleLayer=null;
        }

        AudioSourceLayer tmp=new AudioSourceLayer(audioPath);
        if(tmp.prepare()){
            singleLayer=tmp;
            lastLayer=singleLayer;
            layers.add(singleLayer);
            return singleLayer;
        }else{
            singleLayer=null;
            LSOLog.e("audio process error. code is A8001");
            return null;
        }
    }
    /***
     * 添加一个音乐, 接在上一个添加的音乐之后.<br>
     * @param aas  {@link LSOAudioAsset}背景音乐类型.
     * @return 本接口返回{@link FileAudioLayer}类型; 如果添加不成功，则返回 null.
     */

    public final FileAudioLayer addAudioAsset(LSOAudioAsset aas){
    	if(aas==null){
    		return null;
    	}
        FileAudioLayer layer1=new FileAudioLayer(aas.getAudioPath());
        if(layer1.prepare()){

            // The first layer added with nothing before it starts the chain; each later one is
            // appended after the current tail.
            if(lastLayer!=null){
                lastLayer.appendLayer(layer1);
            }
            lastLayer=layer1;
            layers.add(layer1);
            return layer1;
        }else{
            return null;
        }
    }

    /**
     * Cuts the file to stTimeUs..edTimeUs, places it at startTimeUs, and appends it after the
     * tail; cut and offset are applied only after prepare succeeds. Like the other append methods,
     * it does not set singleLayer, so start5 still needs one of the single-layer adds.
     */
    public final FileAudioLayer addTrimmedAudioFile(String audioPath, long startTimeUs, long stTimeUs, long edTimeUs) {
        if(audioPath==null)
            return null;

        FileAudioLayer layer0=new FileAudioLayer(audioPath);

        if(layer0.prepare()){

            layer0.setCutTime(stTimeUs, edTimeUs);
            layer0.setOffsetTime(startTimeUs);

            if(lastLayer!=null){
                lastLayer.appendLayer(layer0);
            }
            lastLayer=layer0;
            layers.add(layer0);
            return layer0;
        }else{
            LSOLog.e("addAudioLayer error"+audioPath);
            return null;
        }
    }

    protected final boolean hasSingleLayer(){
        return singleLayer!=null;
    }


    /***
     * 在原有的背景音乐基础上，添加一个音乐, 接在上一个添加的音乐之后.
     *
     * @param audioPath 文件 路径
     * @return 本接口返回{@link FileAudioLayer}类型; 如果添加不成功，则返回 null.
     */
    public final FileAudioLayer appendAudioFile(String audioPath) {
        if(audioPath==null)
            return null;

        FileAudioLayer layer=new FileAudioLayer(audioPath);
        
        if(layer.prepare()){

            if(lastLayer!=null){
                lastLayer.appendLayer(layer);
            }
            lastLayer=layer;
            layers.add(layer);
            return layer;
        }else{
            return null;
        }
    }

    /**
     * If a save is already running, it returns true without starting another thread. Otherwise it
     * records the start request and fails when there is no single source layer or no input
     * forwarder.
     */
    public final boolean start5(){
        if(running.get()){//如果正在执行.. 直接放回 true.
            return true;
        }else{

            startRequested=true;

            if(singleLayer==null || layerInput==null){
                return false;
            }
            if(saveThread==null){
                // running is set before the thread starts, so an immediate release or a second
                // start5 already sees the save as active.
                running.set(true);
                saveThread=new Thread(new AudioPadSaveTask(this));
                saveThread.start();
            }

            return true;
        }
    }
    
    /**
     * Waits at most 10 seconds for the save thread. Only an aborted save returns null and deletes
     * the file; otherwise the path is returned even when the file is missing or the header write
     * fails.
     */
    public final String finishAndGetPath(){
    	
        if(saveThread !=null ||  this.running.get() ){
            try {
                Thread t=saveThread;
                if(t!=null){
                    t.join(10000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
       
        if(aborted){
        	 FileUtil2.deleteFile(wavPath);
        	 return null;
        }
        
  		if(FileUtil2.fileExist(wavPath)){
  			
  			File file=new File(wavPath);
  			// The header is built from the file's total length in bytes, narrowed to int.
  			int ffSize=(int) file.length();
  			byte[] ffByte=AudioProcessor.buildWavHeader(ffSize);
            RandomAccessFile accessFile = null;
            try {
				accessFile = new RandomAccessFile(wavPath, "rw");
				accessFile.seek(0);
                accessFile.write(ffByte);
				accessFile.close();
			} catch (IOException e) {
				e.printStackTrace();
				LSOLog.e( "AudioPadSaveWav::convert to audio wav file is error.");
			}
  			
  		}
  		return wavPath;
    }

    @Override
    public final void release(){
        // Only a running save is aborted; after a normal finish the file stays for the caller.
        if(running.get()){
            running.set(false);
            aborted=true;
            finishAndGetPath(); // 除非自己调用这个finishAndGetPath,否则把他执行完毕.
        }
        if(!startRequested){  // 如果非正常start,则直接删除不用的wav文件.
            FileUtil2.deleteFile(wavPath);
        }
    }
 
}
