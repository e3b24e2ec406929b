/*
 * Receives decoded video frames on its Surface and draws each through an external texture into an
 * offscreen pbuffer. It reads the RGBA pixels back and converts them into a Y plane followed by a
 * chroma plane for the decoder's listener. The constructor makes its EGL context current on the
 * calling thread, so each frame needs awaitFrame, drawFrame and emitFrame called in that order on
 * that thread. onFrameAvailable, which can run on another thread, signals awaitFrame through a
 * flag under lock. The wait also ends when the decoder's running flag is cleared.
 */
package com.lansosdk.box;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import com.lansosdk.LanSongAe.parser.AeParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class YuvFrameSource
        implements SurfaceTexture.OnFrameAvailableListener {

    /**
     * Made on the first emitFrame together with rgbaBuffer, whose size depends on the reader's row
     * size.
     */
    private ArrayPixelReader pixelReader;
    private ByteBuffer pixelBuffer;
    private int width;
    private int height;
    //用于记录从OES读出的rgba数据, 以及转换后的yuv数据.
    private byte[] rgbaBuffer;
    /**
     * yPlane holds width*height bytes and chromaPlane half that; both, along with yuvBuffer, are
     * allocated on the first frame that has a listener and reused afterwards.
     */
    private byte[] yPlane;
    private byte[] chromaPlane;
    
    
    private byte[] yuvBuffer;
    
    
    /**
     * Given to MediaCodec.configure as the decoder's output surface.
     */
    Surface surface;
    SurfaceTexture surfaceTexture;

    /**
     * Set in onFrameAvailable and cleared in awaitFrame, always under lock.
     */
    private boolean frameAvailable;
    private Object lock;
    private VideoFrameDecoder3 decoder;
    
    
    OesTextureRenderer2 renderer;
    
    //下面几个是为了生成OPENGL藕的Surface.
    EGLDisplay eglDisplay;
    EGLContext eglContext;
    EGLSurface eglSurface;

    /**
     * w and h are used as given for the pbuffer and all pixel buffers; rotation goes to the
     * renderer.
     */
    protected YuvFrameSource(VideoFrameDecoder3   decoder,int w, int h,int rotation){
        
        this.decoder=decoder;
        this.pixelReader = null;
        rgbaBuffer=null;

        yPlane = null;
        chromaPlane = null;       
        yuvBuffer = null;

        this.eglDisplay=EGL14.EGL_NO_DISPLAY;
        this.eglContext=EGL14.EGL_NO_CONTEXT;
        this.eglSurface=EGL14.EGL_NO_SURFACE;
        
        this.lock = new Object();
        
            this.width = w;
            this.height = h;
         
        // 首先创建出一个EGL
        eglDisplay = EGL14. eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY); // 选择默认的EGL
        if(eglDisplay != EGL14.EGL_NO_DISPLAY) {
            int versions[] = new int[2];
            if (!EGL14.eglInitialize(eglDisplay, versions, 0, versions, 1)) {
                eglDisplay = null;
            } else {
                int[] configAttribs =
                        {
                                EGL14.EGL_RED_SIZE, 8,
                                EGL14.EGL_GREEN_SIZE, 8,
                                EGL14.EGL_BLUE_SIZE, 8,
                                EGL14.EGL_ALPHA_SIZE, 8,
                                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                                EGL14.EGL_NONE
                        };

                EGLConfig eglConfig = null;
                int[] configSpec = configAttribs;
                EGLConfig[] configs = new EGLConfig[1];
                int[] numConfig = new int[1];

                if (!EGL14.eglChooseConfig(eglDisplay, configSpec, 0, configs, 0, configs.length, numConfig, 0)) {
                    LSOLog.e( "unable to find RGB888+recordable ES2 EGL config");
                } else {
                    eglConfig = configs[0];
                    int[] attrs = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE } ;

                    eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig,
                            EGL14.EGL_NO_CONTEXT,attrs,0);
                    if(eglContext == null){
                        LSOLog.e( "null context" );
                    } else {
                        // GLContext 创建完毕
                        int surfaceAttribs[] = {
                                EGL14.EGL_WIDTH, width,
                                EGL14.EGL_HEIGHT, height,
                                EGL14.EGL_NONE
                        };
                        // Pbuffer sized to the output, so one readback covers exactly one frame.
                        eglSurface=EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttribs,0);
                        if(eglSurface == null){
                            LSOLog.e( "surface was null error." );
                        }
                    }
                }
            }
        }

        // Binds the context to this thread; initProgram and the SurfaceTexture below need it
        // current here.
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
        

        this.renderer=new OesTextureRenderer2(rotation);
        this.renderer.initProgram();

        // The texture id must already exist, so initProgram runs first.
        this.surfaceTexture = new SurfaceTexture(this.renderer.getCameraTextureId());
        this.surfaceTexture.setOnFrameAvailableListener(this);

        this.surface = new Surface(this.surfaceTexture);

        this.pixelBuffer = ByteBuffer.allocateDirect(width * height * 4);
        this.pixelBuffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Waits in 40 ms steps while no frame has arrived and the decoder is still running. A step
     * that times out with running still set breaks out, so the wait lasts about one step. The flag
     * is then cleared and updateTexImage latches the newest image whether or not one arrived; true
     * is always returned.
     */
    final boolean awaitFrame(){
    	synchronized (this.lock) {
            while(!this.frameAvailable && this.decoder.running.get()){
                try {
                    
                    this.lock.wait(40);
                    if (this.frameAvailable || !this.decoder.running.get()) {
                        continue;
                    }
                    break;
                } catch (InterruptedException e) {
                    LSOLog.e( "Extract Error", e);
                    continue;
                }
            }

            this.frameAvailable = false;
        }

        this.surfaceTexture.updateTexImage();
        return true;
    }

    protected final void drawFrame() throws IOException {
        // 首先通过openGL绘制好图片
        this.renderer.draw();

    }

    /**
     * Reads the pbuffer into rgbaBuffer. If the read succeeds and a listener is set, it converts
     * the pixels, packs both planes into yuvBuffer, writes that to a file and passes a Frame with
     * the file path, ptsUs and size. A failed read or a missing listener drops the frame without
     * notice.
     */
    protected final void emitFrame(long ptsUs) throws IOException {
        if (this.pixelReader == null) {
        	pixelReader=new ArrayPixelReader(this.width, this.height);
            // Sized by the reader's row size times height rather than width*4*height, so padded
            // rows fit.
            this.rgbaBuffer=new byte[pixelReader.getRowSize()*this.height];
        }

        if(pixelReader.readPixels(this.rgbaBuffer)){
        	byte[] rgba=rgbaBuffer;
        	
            if(this.decoder.listener!=null){
            	
        	if(yPlane==null){
        		// For 640 x 360 this is 230,400 bytes of Y, 115,200 of chroma and 345,600
        		// combined.
        		yPlane=new byte[this.width*this.height];
        		chromaPlane=new byte[this.width*this.height/2];       		
        		yuvBuffer=new byte[this.width*this.height*3/2];
        	}
        	
        	
        	// The source stride is the readback row size, so padded rows are read at their real offsets.
        	AeParser.rgbaToYuv(rgba, pixelReader.getRowSize(), width, height, yPlane, chromaPlane);
        	
        	// Y goes at offset 0 and chroma right after it at width*height, giving one contiguous
        	// buffer.
        	MiscUtils.safeArrayCopy(yPlane, 0, yuvBuffer, 0, width*height);
        	MiscUtils.safeArrayCopy(chromaPlane, 0, yuvBuffer, width*height, width*height/2);
        
        	// yuvBuffer is reused for the next frame, so the listener receives the file path
        	// rather than the array.
        	String path=FileUtil2.writeToFile(yuvBuffer);
        	
        	this.decoder.listener.onFrame(new Frame(path,ptsUs,width,height));
        }
                   
        }
      
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Can run on a thread other than the decode thread; notifyAll wakes awaitFrame before its
        // 40 ms step runs out.
        synchronized (this.lock) {
            this.frameAvailable = true;
            this.lock.notifyAll();
        }
    }
}
