package com.lansosdk.box;

public final class TimeStretcher {
	private long nativeHandle = 0;
    private int sampleRate = 0;

    public TimeStretcher() {
        this.nativeHandle = LayerShader.st1();
        this.sampleRate = 44100;
    }

	/**
	 * Process audio
	 * @param audioData audioData
	 * @param size size
	 * @param speed speed
	 * @return result of the native processing, 0 if released
	 */
    public final int process(byte[] audioData,int size,float speed){
        if(nativeHandle!=0){
            // speed must be nonzero because its reciprocal is passed too: a speed of 2.0 also
            // sends 0.5.
            return LayerShader.st2(nativeHandle,audioData,speed,1/speed,size,2,2,this.sampleRate);
        }
        return 0;
    }
    
    public final void release() {
        // Zeroing the handle makes release and finalize free the native object at most once.
        if(nativeHandle!=0){
        	LayerShader.st3(nativeHandle);
        	nativeHandle=0;
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        if(nativeHandle!=0){
        	LayerShader.st3(nativeHandle);
        	nativeHandle=0;
        }
    }
}
