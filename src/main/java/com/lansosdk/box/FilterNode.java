/*
 * Runs one filter pass: it draws an input texture through a filter's shader program into an
 * offscreen texture and returns that texture's id. renderFrame drives the pass. On first use it
 * calls initProgram to pick or build the program and look up its attribute and uniform slots. It
 * reallocates the framebuffer, colour texture and renderbuffer whenever the requested size
 * changes. The filter joins the pass through its hooks for pending draw tasks, the output size,
 * and calls before and after the draw. destroy frees the program, the offscreen objects and the
 * filter.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongFilter.LSOXMaskBlendFilter;
import com.lansosdk.LanSongFilter.LanSongBeautyFilter;
import com.lansosdk.LanSongFilter.LanSongBeautyWhiteFilter;
import com.lansosdk.LanSongFilter.LanSongFilter;
import com.lansosdk.LanSongFilter.LanSongMaskBlendFilter;
import com.lansosdk.LanSongFilter.LanSongTransformFilter;
import com.lansosdk.box.effect.EffectFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class FilterNode
{
   /**
    * Full-view quad in clip space, four x,y pairs.
    */
   private static final float[] unitVertices = {
           -1.0F, -1.0F,
            1.0F, -1.0F,
           -1.0F, 1.0F,
            1.0F, 1.0F
   };

   private static final float[] unitTexCoords = new float[] {
        0.0F, 0.0F,
        1.0F, 0.0F,
        0.0F, 1.0F,
        1.0F, 1.0F
   };

   /**
    * Built once and shared by every instance.
    */
   private static final FloatBuffer unitVertexBuffer = GlUtil.createFloatBuffer(unitVertices);
   private static final FloatBuffer unitTexBuffer = GlUtil.createFloatBuffer(unitTexCoords);
   
	private int width;
	private int height;
	 
	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;
	  
	private int vertexSize;
	private int vertexStride;
	private int texStride;
	private int coordCount;
	private int programId;
	private int positionAttrib;
	private int texCoordAttrib;
  
    private int[] framebufferIds;
    private int[] textureIds;
    private int[] renderbufferIds;
    
    protected LanSongFilter filter;
    
    private int alphaLocation;  // alpha透明值的缩放比例
    /**
     * Each colour scale starts at 1.0 and is sent only when the program declares the matching
     * uniform; a location of -1 means the shader lacks it.
     */
    private float alphaPercent;
    private int redLocation;
    private float redPercent;
    private int greenLocation;
    private float greenPercent;
    private int blueLocation;
    private float bluePercent;
    private final String fragmentPrefix;
   
    /**
     * Each array is nulled after deletion, so a second call deletes nothing.
     */
    private void releaseFramebuffers()
    {
  	  if (this.framebufferIds != null)
        {
          GlCalls.glDeleteFramebuffers(1, this.framebufferIds, 0);
          this.framebufferIds = null;
        }
        if (this.textureIds != null)
        {
          GlCalls.deleteTextures(1, this.textureIds);
          this.textureIds = null;
        }
        if (this.renderbufferIds != null)
        {
          GlCalls.glDeleteRenderbuffers(1, this.renderbufferIds, 0);
          this.renderbufferIds = null;
        }
    }
	  
	  protected final int renderFrame(int newWidth, int newHeight, int textureId)
	  {
	    // A disabled filter is a pass-through: the input id comes back and nothing is drawn.
	    if ((this.filter != null) && (this.filter.disableFilter)) {
	      return textureId;
	    }
	    // programId is -1 until a program exists, so the first call builds it.
	    if (this.programId == -1) {
	      initProgram();
	    }
	    // width and height start at -1, so the first call always allocates; later calls reallocate
	    // only when the size differs.
	    if ((newWidth != this.width) || (newHeight != this.height))
	    {
	      this.width = newWidth;
	      this.height = newHeight;
	      
	      releaseFramebuffers();
	      
	      int w = this.width;
	      int h = this.height;
	      if (this.framebufferIds != null)
	      {
	        GlCalls.glDeleteFramebuffers(1, this.framebufferIds, 0);
	        this.framebufferIds = null;
	      }
	      if (this.textureIds != null)
	      {
	        GlCalls.deleteTextures(1, this.textureIds);
	        this.textureIds = null;
	      }
	      if (this.renderbufferIds != null)
	      {
	        GlCalls.glDeleteRenderbuffers(1, this.renderbufferIds, 0);
	        this.renderbufferIds = null;
	      }
	      this.framebufferIds = new int[1];
	      this.textureIds = new int[1];
	      this.renderbufferIds = new int[1];
	      GlCalls.genFramebuffers(this.framebufferIds, 0);
	      GlCalls.genRenderbuffers(this.renderbufferIds);
	      GlCalls.genTextures(1, this.textureIds, 0);
	      
	      GlCalls.bindFramebuffer(this.framebufferIds[0]);
	      GlCalls.activeTexture(33984);
	      GlCalls.bindTexture(3553, this.textureIds[0]);
	      
	      // Storage only, no pixels: this texture is the colour target the pass renders into.
	      GlCalls.texImage2D(6408, w, h, 6408, 5121, null);
	      
	      GlViewport.attachTexture(w, h, this.textureIds[0], this.renderbufferIds[0]);
	    }
	    GlViewport.bindFramebuffer(this.framebufferIds[0]);
	    GlViewport.setViewport(this.width, this.height); // 重设置显示位置.
	    
	    FloatBuffer positionBuffer = unitVertexBuffer;
	    // For a transform filter every y is multiplied by height/width to match the target's
	    // aspect; at 1280x720 the factor is 0.5625, so y = ±1 becomes ±0.5625.
	    if ((this.filter != null) && ((this.filter instanceof LanSongTransformFilter)))
	    {
	      float[] coords = new float[8];
	      this.vertexBuffer.position(0);
	      this.vertexBuffer.get(coords);
	      coords[1] *= (float) this.height / this.width;
	      coords[3] *= (float) this.height / this.width;
	      coords[5] *= (float) this.height / this.width;
	      coords[7] *= (float) this.height / this.width;
	      FloatBuffer scaledBuffer = ByteBuffer.allocateDirect(4 * coords.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
	      scaledBuffer.put(coords).position(0);
	      positionBuffer = scaledBuffer;
	      
	    }
	   
	    int drawCount = this.coordCount;
	    int posSize = this.vertexSize;
	    int posStride = this.vertexStride;
	    
	    FloatBuffer texBuffer = this.texCoordBuffer;
	    
	    int texStride = this.texStride;
	    int program;
	    if ((this.filter != null) && ((this.filter instanceof TexelOffsetFilter)))
	    {
	      TexelOffsetFilter texelFilter = (TexelOffsetFilter)this.filter;
	      // When a texel offset filter reports a size change, programId is rebuilt from its shader
	      // getters with the precision prefix added, and the flag is cleared so the rebuild
	      // happens once per change.
	      if (texelFilter.isSizeChanged())
	      {
	        String fragment = this.fragmentPrefix + texelFilter.getFragmentShaderY();
	        String vertex= texelFilter.getFragmentShaderX();

	        if ((fragment != null) && (vertex != null)) {
	          this.programId = GlUtil.createProgram(texelFilter.getFragmentShaderX(), fragment);
	        }
	        texelFilter.clearSizeChanged();
	      }
	    }
	    
	    // A texel offset filter draws with programId, and any other filter draws with its own
	    // program; with no usable program the viewport is restored and the offscreen texture comes
	    // back undrawn.
	    if ((this.filter != null) && (!(this.filter instanceof TexelOffsetFilter))) {
	      program = this.filter.getProgramId();
	    } else if (this.programId == -1) {
	      LSOLog.w("open gl render error code 601");
	      GlViewport.restore();
	      return this.textureIds[0];
	    } else {
	      program = this.programId;
	    }
	    GlCalls.useProgram(program);
	    
	    if (this.alphaLocation != -1) {
	      GlCalls.uniform1f(this.alphaLocation, this.alphaPercent);
	    }
	    
	    if (this.redLocation != -1) {
	      GlCalls.uniform1f(this.redLocation, this.redPercent);
	    }
	    
	    if (this.greenLocation != -1) {
	      GlCalls.uniform1f(this.greenLocation, this.greenPercent);
	    }
	    
	    if (this.blueLocation != -1) {
	      GlCalls.uniform1f(this.blueLocation, this.bluePercent);
	    }
	    
	    // Pending filter tasks run here, with the program bound and before the draw.
	    if(filter!=null) filter.runLayerdingOnDrawTasks();
	    
	    GlCalls.activeTexture(33984);
	    GlCalls.bindTexture(3553, textureId);
	    
	    GlCalls.enableVertexAttribArray(this.positionAttrib);
	    GlCalls.glVertexAttribPointer(this.positionAttrib, posSize, 5126, false, posStride, positionBuffer);
	    
	    GlCalls.enableVertexAttribArray(this.texCoordAttrib);
	    GlCalls.glVertexAttribPointer(this.texCoordAttrib, 4,  5126, false, texStride, texBuffer);
	    
	    if (this.filter != null)
	    {
	      // The filter is told the target size on every pass, not only on resize.
	      this.filter.onOutputSizeChanged(this.width, this.height);
	      this.filter.onDrawArraysPre();
	    }
	    LayerShader.drawQuad(drawCount);// 实际绘制...
	    if (this.filter != null) {
	      this.filter.onDrawArraysAfter();
	    }
	    
	    GlCalls.disableVertexAttribArray(this.positionAttrib);
	    GlCalls.disableVertexAttribArray(this.texCoordAttrib);
	    GlCalls.bindTexture(3553, 0);
	    
	    GlCalls.useProgram(0);
	    GlViewport.restore();
	    
	    // The result lives in this node's texture, which the next size change or destroy deletes.
	    return this.textureIds[0];
	  }
	  
	 /**
	  * Returns at once for a disabled filter, leaving programId at -1, and turns a missing filter
	  * into a plain LanSongFilter. An uninitialised filter gets a program from the first
	  * instanceof test that matches, in the order written. With no match it falls back to the
	  * filter's own vertex and fragment shaders behind the precision and sampler prefix. An
	  * initialised filter lends its existing program.
	  */
	 protected final void initProgram()
	  {
	    if ((this.filter != null) && (this.filter.disableFilter)) {
	      return;
	    }
	    if (this.filter == null) {
	      this.filter = new LanSongFilter();
	    }
	    // Filter state that can be destroyed is torn down before the init check.
	    if (this.filter.canDestroy()) {
	      this.filter.onDestroy();
	    }
	    if (!this.filter.isInited())
	    {
	      int program;
	      if ((this.filter instanceof LanSongBeautyWhiteFilter)) {
	        program = GlViewport.createBeautyWhiteProgram();
	      } else if ((this.filter instanceof LanSongBeautyFilter)) {
	        program = GlViewport.createBeautyProgram();
	      } else if ((this.filter instanceof SketchFilter)) {
	        program = LayerShader.gxo8();
	      } else if ((this.filter instanceof OffsetFilter)) {
	        program = LayerShader.vxo1();
	      } else if ((this.filter instanceof ScaleFilter)) {
	        program = LayerShader.vxo2();
	      } else if ((this.filter instanceof EffectFilter)) {
	        program = LayerShader.createEffectProgram();
	      } else if ((this.filter instanceof com.lansosdk.box.effect.OverlayEffectFilter)) {
	        program = LayerShader.createOverlayEffectProgram();
	      } else if ((this.filter instanceof com.lansosdk.box.effect.BitmapFilter)) {
	        program = LayerShader.createBitmapProgram();
	      } else if ((this.filter instanceof LanSongMaskBlendFilter)
	    		  || (this.filter instanceof LSOXMaskBlendFilter)
	    		  ) {
	        program = LayerShader.vf1();
	      } else if ((this.filter instanceof Renderer)) {
	        program = LayerShader.vf2();
	      } else {
	        String fragment = this.fragmentPrefix + this.filter.getFragmentShader();
	        program = GlUtil.createProgram(this.filter.getVertexShader(), fragment);
	      }
	      this.programId = program;
	      this.filter.init(this.programId);
	      this.filter.onOutputSizeChanged(this.width, this.height);
	    }
	    else
	    {
	      this.programId = this.filter.getProgramId();
	    }
	    this.filter.usedRetain();
	    // Slots are looked up by shader variable name; a colour uniform absent from the shader
	    // yields -1 and is skipped in renderFrame.
	    this.positionAttrib = GlCalls.getAttribLocation(this.programId, "position");
	    this.texCoordAttrib = GlCalls.getAttribLocation(this.programId, "inputTextureCoordinate");
	    this.alphaLocation = GlCalls.glGetUniformLocation(this.programId, "alphaPercent");
	    this.redLocation = GlCalls.glGetUniformLocation(this.programId, "redPercent");
	    this.greenLocation = GlCalls.glGetUniformLocation(this.programId, "greenPercent");
	    this.blueLocation = GlCalls.glGetUniformLocation(this.programId, "bluePercent");
	  }

	  protected final void destroy()
	  {
	    // Afterwards the node holds no program, offscreen objects or filter.
	    if (this.programId != -1)
	    {
	      GlCalls.glDeleteProgram(this.programId);
	      this.programId = -1;
	    }
	    releaseFramebuffers();
	    if ((this.filter != null) && (this.filter.canDestroy())) {
	      this.filter.onDestroy();
	    }
	    this.filter = null;
	  }

		public FilterNode(LanSongFilter filter) { 	
			// A -1 size forces the first renderFrame to allocate its targets.
			this.width = -1;
			this.height = -1;
			this.fragmentPrefix = ("precision mediump float;\nuniform sampler2D inputImageTexture;\n");
			this.programId=-1;
			this.filter=null;
			this.alphaLocation=-1;
			this.alphaPercent=1.0F;
			this.redLocation=-1;
			this.redPercent=1.0F;
			this.greenLocation=-1;
			this.greenPercent=1.0F;
			this.blueLocation=-1;
			this.bluePercent=1.0F;
			
	        this.texCoordBuffer = unitTexBuffer;
	        this.vertexBuffer =unitVertexBuffer;
	        this.vertexSize = 2;
	        // Two floats per vertex at four bytes each give an 8-byte stride, and the 8 floats of
	        // the quad give coordCount 4 vertices.
	        this.vertexStride = (this.vertexSize << 2);
	        this.coordCount = (8/this.vertexSize);
	        this.texStride = 8;
			this.filter = filter; 
		}
}
