/*
 * Draws one external-OES texture through a shader program made once per instance by
 * LayerShader.createProgram(1). The constructor looks up the attribute and uniform locations. The
 * color handles and center-group handles start at -1, so draw skips any of them the program does
 * not expose. draw() uploads the red/green/blue/alpha values, and the center group when its first
 * two handles are valid. It then binds the texture, uploads the two matrices and the vertex and
 * texture-coordinate arrays, issues the draw and unbinds. Each uniform value is read inside a
 * synchronized(this) block.
 */
package com.lansosdk.box;

import android.graphics.PointF;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

public final class TextureDrawer {
    private  int positionHandle;
    private  int texCoordHandle;
    private  int pMatrixHandle;
    private  int tMatrixHandle;
    private  int texMatrixHandle;    
    /**
     * -1 means the program has no such uniform; draw tests exactly against -1 before uploading.
     */
    private  int alphaHandle = -1;
    /**
     * Sent to the shader on every draw while the handle is valid, so the default 1.0 is what the
     * program receives.
     */
    private  float alphaValue=1.0f;
    private  int redHandle = -1;
    private  float redValue=1.0f;
    private  int greenHandle = -1;
    private  float greenValue=1.0f;
    private  int blueHandle = -1;
    private  float blueValue=1.0f;
    
	/**
	 * Locations from LayerShader.cen1..cen16. draw writes the group only when handles 1 and 2 are
	 * both valid.
	 */
	private int centerHandle1=-1;
	private  int centerHandle2=-1;
	private  int centerHandle3=-1;
	private  int centerHandle4=-1;
	private  int centerHandle5=-1;
	private  int centerHandle6=-1;
	private  int centerHandle7=-1;
	private  int centerHandle8=-1;
	private  int centerHandle9=-1;
	private  int centerHandle10=-1;
	private  int centerHandle11=-1;
	private  int centerHandle12=-1;
	private  int centerHandle13=-1;
	private  int centerHandle14=-1;
	private  int centerHandle15=-1;
	private  int centerHandle16=-1;
		
	private float smoothness=0.02f;
	private float thresholdLow=0.01f;
	private float thresholdHigh=0.01f;
	
	private float scale=1.f;
	private float   offsetX=0.f;
    private float   offsetY=0.f;
    private float contrast=1.f;
    private boolean mirrored=false;
    /**
     * Uploaded as a two-float vector to centerHandle1. The default (0.5, 0.5) is the middle of
     * normalized texture space.
     */
    private PointF center=new PointF(0.5f, 0.5f);
    private float radius=0.20f;
    private float strength=1.f;
    private float lowEdge=0.25f;
    private float highEdge=0.75f;
    private float highEdgeV=0.25f;
    private float minLevel=0.75f;
    private float maxLevel=0.0f;
    private float highEdgeUnused=0.0f;
    
    /**
     * Runs as a field initializer, so the program exists before the constructor body. A value of 0
     * means creation failed.
     */
    private int program=LayerShader.createProgram(1);
	
	public TextureDrawer(){
        // On failure the constructor returns early. The position, texcoord and matrix handles stay
        // at Java's default 0, and the color and center handles stay -1.
        if (program == 0) {
            LSOLog.e(" OpenGLES Unable to create program");
            return;
        }
        positionHandle =LayerShader.getPostion(program);
        texCoordHandle =LayerShader.getTexCoord(program);
        
        pMatrixHandle = LayerShader.getPMatrix(program);
        tMatrixHandle = LayerShader.getTMatrix(program);
        
        texMatrixHandle= GlHelper.glGetUniformLocation(program, "uTexMatrix2");
        
        alphaHandle  =   LayerShader.getAlphaHandler(program);
        // Any negative location is normalized to exactly -1, because draw only checks for != -1.
        if(alphaHandle<0){
        	alphaHandle=-1;
        }
        
        redHandle  =   LayerShader.getRedHandler(program);
        if(redHandle <0){
        	redHandle =-1;        	
        }
        greenHandle  =   LayerShader.getGreenHandler(program);
        if(greenHandle<0){
        	greenHandle=-1;        	
        }
        blueHandle  =   LayerShader.getBlueHandler(program);
        if(blueHandle	<0){
        	blueHandle	=-1;        	
        }
        
        
        // These are stored as returned, without the negative-to-minus-one step used for the color
        // handles.
        centerHandle1=		LayerShader.cen1(program);  
        centerHandle2=		LayerShader.cen2(program);  
        centerHandle3=		LayerShader.cen3(program);  
        centerHandle4=		LayerShader.cen4(program);  
        centerHandle5=		LayerShader.cen5(program);
        centerHandle6=		LayerShader.cen6(program);
        centerHandle7=		LayerShader.cen7(program);  
        centerHandle8=		LayerShader.cen8(program);
        centerHandle9=		LayerShader.cen9(program);  
        centerHandle10=		LayerShader.cen10(program);
        centerHandle11=		LayerShader.cen11(program);  
        centerHandle12=		LayerShader.cen12(program);
        centerHandle13=		LayerShader.cen13(program);
        centerHandle14=		LayerShader.cen14(program);  
        centerHandle15=		LayerShader.cen15(program);
        centerHandle16=		LayerShader.cen16(program);
	}

    
    /**
     * vertex holds coordsPerVertex floats per vertex with vertexStride bytes between vertices. tex
     * always holds 2 floats per vertex with its own stride. vertexCount goes straight to
     * LayerShader.drawArrays.
     */
    public final void draw(float[] mvpMatrix, FloatBuffer vertex, int vertexCount, int coordsPerVertex, int vertexStride, float[] texMatrix, FloatBuffer tex,  int textureId,int texVertexStride) {
        GlHelper.releaseHandle(program);
        
        if(alphaHandle!=-1) {
        	synchronized(this) {
        		 GlHelper.uniform1f(alphaHandle,alphaValue);
        	}
        }
        if(redHandle!=-1) {
        	synchronized(this) {
        		 GlHelper.uniform1f(redHandle,redValue);
        	}
        }
        if(greenHandle!=-1) {
        	synchronized(this) {
        		 GlHelper.uniform1f(greenHandle,greenValue);
        	}
        }
        
        if(blueHandle!=-1) {
        	synchronized(this) {
        		 GlHelper.uniform1f(blueHandle,blueValue);
        	}
        }
        // The nested check means handles 3 to 9 are written only when handles 1 and 2 both
        // resolved.
        if(centerHandle1!=-1) {
        	if(centerHandle2!=-1) {
        		synchronized(this) {					
					// A new two-element array is built on each draw, because uniform2fv takes an
					// array rather than the PointF.
					float[]  varying_v_pos = {center.x, center.y};
					GlHelper.uniform2fv(centerHandle1, varying_v_pos);
					GlHelper.uniform1f(centerHandle2,radius);
					GlHelper.uniform1f(centerHandle3,strength);
		       	    		
					GlHelper.uniform1f(centerHandle4, lowEdge);
					GlHelper.uniform1f(centerHandle5, highEdge);
					GlHelper.uniform1f(centerHandle6, highEdgeV);
		       	    		
					// Slot order differs from field declaration order: handle 7 gets minLevel,
					// handle 8 gets highEdgeUnused and handle 9 gets maxLevel. Keep this mapping
					// if fields are reordered.
					GlHelper.uniform1f(centerHandle7, minLevel);
		        	GlHelper.uniform1f(centerHandle8, highEdgeUnused);
		        	GlHelper.uniform1f(centerHandle9, maxLevel);
		       	 
        		}
        	}
        }
        
        
        synchronized(this) {
        }
        
        GlHelper.useProgram(GLES20.GL_TEXTURE0);
        GlHelper.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);    //注意,这里使用了外部纹理.
        
        // mvpMatrix goes to the P-matrix uniform and texMatrix to the T-matrix uniform. Both are
        // 4x4 float arrays.
        GlHelper.uniformMatrix4fv(pMatrixHandle, mvpMatrix);
        GlHelper.uniformMatrix4fv(tMatrixHandle, texMatrix);
        
        GlHelper.bindFramebuffer(positionHandle);
        // Positions use the caller's component count, while texture coordinates are fixed at two
        // components.
        GlHelper.glVertexAttribPointer(positionHandle,coordsPerVertex, GLES20.GL_FLOAT, false, vertexStride, vertex);
        GlHelper.bindFramebuffer(texCoordHandle);
        GlHelper.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false,texVertexStride, tex);
        // Issued only after the program, texture, uniforms and both attribute arrays are set,
        // since the draw reads all of them.
        LayerShader.drawArrays(vertexCount);
        GlHelper.enableState(positionHandle);
        GlHelper.enableState(texCoordHandle);
        GlHelper.bindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Pairs with the releaseHandle(program) call at the top of draw, passing 0 once drawing is
        // finished.
        GlHelper.releaseHandle(0);
    }
}
