/*
 * Turns frames delivered to its Surface into Bitmaps for the owner's frameListener. The
 * constructor builds an offscreen pbuffer EGL context the size of the output and makes it current
 * on the calling thread. It then wraps the renderer's external texture in a SurfaceTexture and a
 * Surface. For each frame the caller runs awaitFrame, then drawFrame, then emitFrame (or readFrame
 * for the last two), all on that same thread, because every GL call needs the context made current
 * there. onFrameAvailable, which can run on another thread, signals awaitFrame through a flag
 * shared under lock.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class BitmapFrameSource
        implements SurfaceTexture.OnFrameAvailableListener {


    
    /**
     * Made on the first emitFrame call, once the EGL context is current, and reused for every
     * later frame.
     */
    private BufferPixelReader pixelReader;
    private ByteBuffer pixelBuffer;
    /**
     * Counts frames handed to the listener; only emitFrame increases it.
     */
    private int frameCount;
    private int width;
    private int height;

    /**
     * Handed out as the producer's output; images queued on it end up in the external texture that
     * renderer samples.
     */
    Surface surface;
    SurfaceTexture surfaceTexture;

    /**
     * Set by onFrameAvailable and cleared by awaitFrame, always while holding lock.
     */
    private boolean frameAvailable;
    private Object lock;
    private VideoFrameDecoder2 owner;

    OesTextureRenderer renderer;
    
    
    //下面几个是为了生成OPENGL藕的Surface.
    EGLDisplay eglDisplay;
    EGLContext eglContext;
    EGLSurface eglSurface;

    protected BitmapFrameSource(VideoFrameDecoder2   owner,int w, int h,int rotation){
        
        this.owner=owner;
        this.pixelReader = null;
        this.frameCount = 0;

        this.eglDisplay=EGL14.EGL_NO_DISPLAY;
        this.eglContext=EGL14.EGL_NO_CONTEXT;
        this.eglSurface=EGL14.EGL_NO_SURFACE;
        
        this.lock = new Object();
        
        // Checked before any EGL call, so a bad size throws with nothing yet to release.
        if (w > 0 && h > 0) {
            this.width = w;
            this.height = h;
        } else {
            throw new IllegalArgumentException();
        }

        // 首先创建出一个EGL
        eglDisplay = EGL14. eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY); // 选择默认的EGL
        if(eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // eglInitialize writes the major version into versions[0] and the minor into
            // versions[1].
            int versions[] = new int[2];
            if (!EGL14.eglInitialize(eglDisplay, versions, 0, versions, 1)) {
                eglDisplay = null;
            } else {
                // 8 bits per channel, ES 2 rendering and a pbuffer surface type, so drawing goes
                // to an offscreen surface that is never shown.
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
                // Only one matching config is asked for, and the first one returned is used.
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
                        // The pbuffer has the output width and height, so a readback covers
                        // exactly one output frame.
                        eglSurface=EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttribs,0);
                        if(eglSurface == null){
                            LSOLog.e( "surface was null error." );
                        }
                    }
                }
            }
        }

        // Binds the context to the current thread; the renderer setup and texture creation below,
        // and every later draw and readback, need it current on this thread.
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
        
        this.renderer = new OesTextureRenderer(owner,rotation);
        this.renderer.setup();
        // The SurfaceTexture is attached to the renderer's texture id, so setup must run before it
        // to create that texture.
        this.surfaceTexture = new SurfaceTexture(this.renderer.getTextureId());
        this.surfaceTexture.setOnFrameAvailableListener(this);

        this.surface = new Surface(this.surfaceTexture);

        this.pixelBuffer = ByteBuffer.allocateDirect(width * height * 4);
        this.pixelBuffer.order(ByteOrder.LITTLE_ENDIAN);
        
    }

    /**
     * Waits in 40 ms steps while neither a frame has arrived nor the owner's timelineRequest has
     * been cleared. A step that times out with no frame and the request still set breaks out, so
     * the wait lasts about one step; an interrupt is logged and the loop retried. The flag is then
     * cleared and updateTexImage latches the newest image whether or not a frame arrived, and true
     * is always returned.
     */
    final boolean awaitFrame(){
    	synchronized (this.lock) {
            while(!this.frameAvailable && this.owner.timelineRequest.get()){
                try {
                    
                    this.lock.wait(40);
                    if (this.frameAvailable || !this.owner.timelineRequest.get()) {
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

        // Must run on the thread that holds the EGL context, since it updates a GL texture.
        this.surfaceTexture.updateTexImage();
        return true;
    }

    protected final void drawFrame() throws IOException {
        // 首先通过openGL绘制好图片
        this.renderer.draw();
    }

    /**
     * Reads the rendered pbuffer through a lazily made BufferPixelReader and, when data comes
     * back, copies it into a new ARGB_8888 Bitmap of width by height and passes it with ptsUs to
     * the owner's frameListener. A null read skips the frame and leaves frameCount unchanged. Each
     * call allocates a new Bitmap.
     */
    protected final void emitFrame(long ptsUs) throws IOException {
        if (this.pixelReader == null) {
            this.pixelReader = new BufferPixelReader(this.width, this.height);
        }

        ByteBuffer buffer = this.pixelReader.readPixels();
        if (buffer != null) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pixelBuffer.rewind();
            bitmap.copyPixelsFromBuffer(buffer);
            this.frameCount ++;
            this.owner.frameListener.onFrame(bitmap,ptsUs);                   
        }
    }

    /**
     * Ready once the decoder's output surface exists.
     */
    protected final boolean isReady() {
        return this.surface != null;
    }

    /**
     * Draws the current frame and hands it to the listener with its time.
     */
    protected final void readFrame(long ptsUs) throws IOException {
        // drawFrame must come first so the pbuffer holds the current image when emitFrame reads
        // it.
        drawFrame();
        emitFrame(ptsUs);
    }

    /**
     * Releases the output surface and the EGL context made in the constructor.
     */
    protected final void release() {
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }
        // eglDisplay is set to null when eglInitialize fails in the constructor, so both
        // no-display values are checked.
        if (this.eglDisplay != null && this.eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // The context is unbound before its surface and the context itself are destroyed.
            EGL14.eglMakeCurrent(this.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(this.eglDisplay, this.eglSurface);
            EGL14.eglDestroyContext(this.eglDisplay, this.eglContext);
            EGL14.eglTerminate(this.eglDisplay);
        }
        // Resetting the display, like nulling the Surface fields above, makes a second call skip
        // the work already done.
        this.eglDisplay = EGL14.EGL_NO_DISPLAY;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (this.lock) {
            this.frameAvailable = true;
            this.lock.notifyAll();
        }
    }
}
