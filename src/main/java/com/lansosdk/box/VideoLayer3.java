/*
 * Plays a video as a layer. On its first update it starts the source playing. Each update pulls
 * the current frame into its own texture, draws it at the video's pixel size into an offscreen
 * FrameRenderer, and passes that texture to the base class as the frame's input. It uses layer
 * type 9, so the enableLooping call in the constructor takes effect. release2 frees the texture,
 * the player and the renderer along with the base class objects.
 */
package com.lansosdk.box;

import android.content.Context;

/**
 * 视频图层类。
 *
 */
 public final class  VideoLayer3 extends BaseLayer2 {
    private Object lock10 = new Object();
    private final Mesh texture = new Mesh(MeshData.DEFAULT);
    private int[] textureIds = new int[1];
    private volatile boolean released = false;
    private FrameRenderer renderer = null;
    private TextureDrawer shaderProgram = null;
    private VideoSourceTexture player = null;
    private float[] transformMatrix;
    private MatrixTransform videoTransform = null;
    private MediaInfo2 source;///视频的信息
    private int width;
    private int height;
    private long durationUs;
    private boolean prepared= false;
    private boolean ended= false;


    public VideoLayer3(Context context, MediaInfo2 videoSrc) {
        super(9);
        source = videoSrc;
        player = new VideoSourceTexture(context, source.filePath);
        width  =source.getWidth();
        height =source.getHeight();
        durationUs=source.getDurationUs();
        setAssetInfo(source.filePath, width,height,durationUs);
        enableLooping();
        videoTransform = new MatrixTransform(texture);

    }
    
    /**
     * Creates the objects update needs, so it must run first. The quad is scaled to the video size
     * and centred at half of it, covering the whole target: 1920x1080 gives a scale of 1920x1080
     * and a translation of (960,540).
     */
    @Override
    protected final int initialize() {
        super.initialize();
        shaderProgram = new TextureDrawer();
        transformMatrix = new float[16];
        textureIds[0] = GlTextures.createTexture();
        player.bindTexture(textureIds[0]);
        int w = source.getWidth();
        int h = source.getHeight();
        
        renderer = new FrameRenderer(w,h);
        videoTransform.setSize(1.0f, 1.0f);
        videoTransform.setTranslation(((float) w)/2.0f, ((float) h)/2.0f);
        videoTransform.setScale((float) w, (float) h);
        return 0;
    }

    @Override
    protected final  void update() {
        // After release2 the player is null, so update does nothing, not even the base class
        // update.
        if(null==player) return ;
        ended = false;
        if (!prepared) {
            player.startPlayback();
            prepared = true;
        }
        player.updateTexture(transformMatrix);
        
        // Matches the renderer size set in initialize.
        GlViewport.set(width,height);
        renderer.alpha = 1.0f;
        renderer.begin();
        
        videoTransform.drawWithShader(shaderProgram, textureIds[0], transformMatrix);
        GlWrapper.bindBufferTarget(0);
        
        // Must come before super.update, which runs its passes on the texture set here.
        setTransformId(renderer.getTextureId());
        super.update();
    }

    @Override
    protected final void release2() {
        super.release2();

        // Resetting the id to 0 makes a second call skip the delete.
        if (textureIds[0] > 0) {
            GlWrapper.deleteTextures(1, textureIds);
            textureIds[0] = 0;
        }

        if (player != null) {
            player.release();
            player = null;
            LSOLog.d("video player release...");
        }

        if (videoTransform != null) {
        	videoTransform = null;
        }
        
        if (renderer != null) {
        	renderer.release();
        	renderer = null;
        }
    }

}
