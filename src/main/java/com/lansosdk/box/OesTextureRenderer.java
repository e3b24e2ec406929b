/*
 * Draws the external texture fed by a SurfaceTexture onto one quad with a fixed pass-through
 * shader. The constructor picks one of four texture-coordinate sets from the rotation and
 * stretches the quad along the longer of the owner's display axes. setup needs a current GL
 * context. It compiles and links the shaders, looks up the attribute locations and creates the
 * texture. getTextureId gives a real id only after setup succeeds, and draw uses the program,
 * handles and buffers that setup and the constructor leave behind.
 */
package com.lansosdk.box;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

final class OesTextureRenderer{

   
    private final float[] vertexCoords;
    /**
     * Starts as the unit quad with corners in the order bottom-left, bottom-right, top-left,
     * top-right, and is scaled in the constructor before being copied into vertexBuffer.
     */
    private float[] scaledVertexCoords;
    /**
     * Each texture-coordinate array gives one (s,t) pair per quad corner in that same order. The
     * normal set maps corners straight across and the 180 set reverses both axes. The 90 and 270
     * sets swap which texture axis runs along the quad's width.
     */
    private final float[] texCoordsRot90;
    private final float[] texCoordsRot270;
    private final float[] texCoordsNormal;
    private final float[] texCoordsRot180;

    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    
    private int program;
    private int positionHandle;
    private int textureCoordHandle;
    private int textureId;

    private VideoFrameDecoder2 owner;


    protected OesTextureRenderer(VideoFrameDecoder2   owner,int rotation) {

        this.owner=owner;
        
        this.vertexCoords = new float[]{-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
        this.scaledVertexCoords=new float[]{-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
        this.texCoordsRot90  = new float[]{0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F};
        this.texCoordsRot270 = new float[]{1.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F};
        this.texCoordsNormal = new float[]{0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};
        this.texCoordsRot180 = new float[]{1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F};
        this.positionHandle = -1;
        this.textureCoordHandle = -1;
        // Placeholder kept until setup creates the texture; it stays in place if the program fails
        // to build.
        this.textureId = -12345;
        
        
        // Rotation values other than 90, 180 and 270, including 0 and negatives, fall through to
        // the unrotated coordinates.
        if(rotation==90){
          this.texCoordBuffer = GlTextureUtil.createFloatBuffer(texCoordsRot90);  
        }else if(rotation==270){
            this.texCoordBuffer = GlTextureUtil.createFloatBuffer(texCoordsRot270);
        }else if(rotation==180){
            this.texCoordBuffer = GlTextureUtil.createFloatBuffer(texCoordsRot180);
        }else{
            this.texCoordBuffer = GlTextureUtil.createFloatBuffer(texCoordsNormal);
        }
         
        
        // Stretches the quad along the longer display axis by the aspect ratio. For example, 1920
        // x 1080 gives scale 1.777..., so x runs from about -1.78 to 1.78 and part of the image
        // falls outside clip space. A square display takes the else branch with scale 1, leaving
        // the quad unchanged.
        if(owner.displayWidth>owner.displayHeight){
            float scale=(float)owner.displayWidth/owner.displayHeight;  
            
            scaledVertexCoords[0]*=scale;
            scaledVertexCoords[2]*=scale;
            scaledVertexCoords[4]*=scale;
            scaledVertexCoords[6]*=scale;            
        }else{
            float scale=(float)owner.displayHeight/owner.displayWidth; 
            
            scaledVertexCoords[1]*=scale;
            scaledVertexCoords[3]*=scale;
            scaledVertexCoords[5]*=scale;
            scaledVertexCoords[7]*=scale; 
        }
        
        this.vertexBuffer = GlTextureUtil.createFloatBuffer(scaledVertexCoords);
        
    }

    /**
     * Returns the shader handle, or 0 after logging the info log and deleting the shader when
     * compilation fails; setup treats 0 as failure.
     */
    private static int compileShader(int shaderType, String source) {
        int shader = GlHelper.createShader(shaderType);
        GlHelper.glShaderSource(shader, source); // 加载shader
        GlHelper.compileShader(shader); // 编译shader
        int[] compiled = new int[1];
        GlHelper.getShaderCompileStatus(shader, compiled);
        
        if (compiled[0] == 0) { // 如果编译失败则显示错误日志并删除该shader
            LSOLog.e( " " + GlHelper.getShaderInfoLog(shader));
            GlHelper.deleteShader(shader);
            shader = 0;
            return shader;
        }

        return shader;
    }

    /**
     * Drains every queued GL error and logs each with op, since GL can hold more than one error
     * flag at a time.
     */
    private static void checkGlError(String op) {
        int error;
        while ((error = GlHelper.pollError()) != GLES20.GL_NO_ERROR) {
        	LSOLog.e( op + ": " + "glError " + error);
        }
    }

    protected final  int getTextureId() {
        return this.textureId;
    }

    /**
     * Needs the GL context current and setup to have succeeded. It feeds vertexBuffer and
     * texCoordBuffer as two floats per vertex to the position and texture-coordinate attributes,
     * and ends by leaving the external texture unbound.
     */
    protected final void draw() {
        // 清除屏幕
        GlHelper.setClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GlHelper.enableCapability(16384);
        // 使用编译好的着色器程序, 用于绘制外部的surfaceTexture.
        GlHelper.releaseHandle(this.program);
        // 将纹理绑定到这个纹理单元
        GlHelper.useProgram(33984);
        GlHelper.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.textureId);
        // 启用指定顶点的数据数组
        GlHelper.bindFramebuffer(this.positionHandle);
        // 把FloatBuffer中的顶点数据导入OpenGL环境
        GlHelper.glVertexAttribPointer(this.positionHandle, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        GlHelper.bindFramebuffer(this.textureCoordHandle);
        GlHelper.glVertexAttribPointer(this.textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
        
        GlHelper.bindRenderbuffer(4);
        
        GlHelper.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }
    
    /**
     * The fragment shader is compiled only if the vertex shader compiled, and the program is built
     * only if both did. Any failure leaves program at 0, logs it, and skips the attribute lookup
     * and texture creation.
     */
    protected final void setup() {
        // position passes through unchanged, and the xy of inputTextureCoordinate becomes the
        // varying the fragment shader samples at; these attribute names must match the lookups
        // below.
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, " attribute vec4 position; attribute vec4 inputTextureCoordinate; varying vec2 textureCoordinate; void main() {     gl_Position = position;     textureCoordinate = inputTextureCoordinate.xy; }");

        int fragShader;
        if (vertexShader != 0) {
            // samplerExternalOES needs the GL_OES_EGL_image_external extension, which lets the
            // shader read the image a SurfaceTexture latches.
            fragShader = compileShader(GLES20.GL_FRAGMENT_SHADER, "#extension GL_OES_EGL_image_external : require\n varying highp vec2 textureCoordinate;uniform samplerExternalOES inputImageTexture; void main(){    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);}");    
        } else {
            fragShader = 0;
        }

        if (fragShader != 0) {
            this.program = GlHelper.createProgram(); // 创建shader渲染程序
            if (this.program == 0) {
                LSOLog.e("Could not create program");
            }

            GlHelper.attachShader(this.program, vertexShader); // 添加第一个(vertex)shader
            checkGlError("glAttachShader");
            GlHelper.attachShader(this.program, fragShader); // 添加第二个(fragment)shader
            checkGlError("glAttachShader");
            GlHelper.linkProgram(this.program); // 将shaderProgram链接上OpenGL

            int[] linkStatus = new int[1];
            GlHelper.getProgramParameter(this.program, linkStatus);
            if (linkStatus[0] != GLES20.GL_TRUE) {
            	LSOLog.e(GlHelper.glGetProgramInfoLog(this.program));
                GlHelper.glDeleteProgram(this.program);
                this.program = 0;
            }
        } else {
            this.program = 0;
        }

        if (this.program == 0) {
        	LSOLog.e("failed creating program");
        } else {
        	// 找到着色器程序里的attribute变量的位置, 如果不存在该变量, 则返回-1.
            this.positionHandle = GlHelper.getAttribLocation(this.program, "position");
            this.textureCoordHandle = GlHelper.getAttribLocation(this.program, "inputTextureCoordinate");
            
            int[] textures = new int[1];
            GlHelper.genTextures(1, textures, 0);
            // 新建OpenGL纹理对象.
            this.textureId = textures[0];
            GlHelper.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.textureId);
            checkGlError("glBindTexture cameraTextureId");
            // Minification uses nearest sampling and magnification linear; both wrap directions
            // clamp to the edge, the only wrap mode external textures accept.
            GlHelper.texParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GlHelper.texParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR); // 拉伸放大,使用线性插值.效果平滑
            GlHelper.texParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GlHelper.texParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            checkGlError("glTexParameter");
        }
    }
}
