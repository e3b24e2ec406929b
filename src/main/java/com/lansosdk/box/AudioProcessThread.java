/*
 * Drains AudioRecorder.pending while running holds. When volume is not 1, each chunk first goes
 * through BridaTixAudio.audio1 with that volume. When a resampler exists, the data is then copied
 * into pcmBuffer, stretched if speed is not 1, and written to the sink. Finally it is read back
 * from the sink in tempBuffer-sized pieces for the consumer. Chunks taken while no consumer is set
 * are dropped.
 */
package com.lansosdk.box;

/**
 * 音频处理线程: 调整音量和速度后交给consumer.
 */
final class AudioProcessThread extends Thread{
	private AudioRecorder owner;
	AudioProcessThread(AudioRecorder recorder){
		owner = recorder;
	}
			
	@Override
	public final void run() {

	while (owner.running) {

		if (!owner.pending.isEmpty()) {
			AudioChunk chunk = owner.pending.poll();
			
			if(owner.consumer!=null){

				if(chunk.data!=null 
						&& owner.volume!=1.0f){
					
					byte []  other=new byte[chunk.data.length];
					BridaTixAudio.audio1(2, chunk.data, owner.volume, other);
					
					if(owner.resampler!=null ){
						
						System.arraycopy(other, 0, owner.pcmBuffer, 0, other.length);
						
						int num=other.length;
						if(owner.speed!=1f && owner.resampler!=null){
							// process works in place on pcmBuffer and returns the new byte count,
							// and only that many bytes are written to the sink.
							num=owner.resampler.process(owner.pcmBuffer, other.length, owner.speed);
						}
						
						owner.sink.write(owner.pcmBuffer, num);
						
						boolean  ret=owner.sink.read(owner.tempBuffer);
						while (ret){
							
							// A false return stops handing out pieces; whatever is left in the
							// sink is read out after the next chunk is written.
							if(! owner.consumer.onAudioData(owner.tempBuffer)){
								break;
							}
							ret=owner.sink.read(owner.tempBuffer);
						}
					}
					
				}else{
					
					if(owner.resampler!=null){
						System.arraycopy(chunk.data, 0, owner.pcmBuffer, 0, chunk.data.length);
						
						int outlen=chunk.data.length;
						
						if(owner.speed!=1f && owner.resampler!=null){
							outlen=owner.resampler.process(owner.pcmBuffer, chunk.data.length, owner.speed);
						}
						
						owner.sink.write(owner.pcmBuffer, outlen);
					
						boolean  ret=owner.sink.read(owner.tempBuffer);
						while (ret){
							
							if(! owner.consumer.onAudioData(owner.tempBuffer)){
								break;
							}
							ret=owner.sink.read(owner.tempBuffer);
						}
					}
				}
				
			}
			
		}else{
			try {
				// Sleeps 1 ms when the queue is empty instead of spinning.
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	 
	}
 
}}
