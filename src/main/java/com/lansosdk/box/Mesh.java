/*
 * Supplies the vertex and texture-coordinate buffers for drawing a quad, either a unit square
 * centred on the origin or a quad filling clip space. The constructor picks one set from the mesh
 * type. Flip and reset calls rebuild the texture buffer from that set's base coordinates, and
 * scale swaps in a shrunken full-view vertex buffer. The static buffers are shared by every
 * instance, and the getters hand them out directly.
 */
package com.lansosdk.box;

import java.nio.FloatBuffer;

public final class Mesh
{
    private static final float[] unitVertices = {
            -0.5f, -0.5F,
            0.5F,  -0.5F,
            -0.5F, 0.5F,
            0.5F,  0.5F
    };

    /**
     * The unit set samples row 1 at the bottom vertices, the reverse of the screen set below.
     */
    private static final float[] unitTexCoords = new float[] {
            0.0F, 1.0F,
            1.0F, 1.0F,
            0.0F, 0.0F,
            1.0F, 0.0F
    };

    private static final FloatBuffer unitVertexBuffer = GlUtil.createFloatBuffer(unitVertices);
    private static final FloatBuffer unitTexBuffer = GlUtil.createFloatBuffer(unitTexCoords);
    
	private static final float screenVertices[] = {	  -1f, -1f,
		 													1f, -1f, 
		 												 -1f,  1f, 
		 												  1f,  1f };
	
	private static final float screenTexCoords[] = {0.0f, 0.0f,
	 														1.0f, 0.0f, 
	 														0.0f, 1.0f,
	 														1.0f, 1.0f
														};
	
	private static final FloatBuffer screenVertexBuffer = GlUtil.createFloatBuffer(screenVertices);
	private static final FloatBuffer screenTexBuffer = 	GlUtil.createFloatBuffer(screenTexCoords);

	
    private FloatBuffer vertexBuffer;
    private FloatBuffer texBuffer;
    private float[] texCoordArray;
    
    private int texSize;
    private int vertexSize;
    private int vertexCount;
    private int vertexStride;

    private int type= MeshData.SCREEN;
    
	public Mesh(int meshType) {
        this.type = meshType;
        int[] typeIndices = TypeIndexMap.typeIndices;
        // Only meshType 1 lands on case 0 and gets the unit set; every other value, including an
        // unknown one, becomes a screen mesh.
        switch (type - 1)
        {
	        case 0://unit
	          this.type = MeshData.UNIT;
	          this.vertexBuffer = unitVertexBuffer;
	          this.texBuffer = unitTexBuffer;
	          this.texCoordArray = unitTexCoords;
	          break;
	        default:
	        	this.type = MeshData.SCREEN;
	        	vertexBuffer = screenVertexBuffer;
	        	texBuffer = screenTexBuffer;
	    		texCoordArray = screenTexCoords;  
	        	break;		
        }
        this.vertexSize = 2;
        // Two floats of 4 bytes give an 8-byte stride; texSize is 8/2 = 4 vertices, and
        // vertexCount is the 8 floats of the quad.
        this.vertexStride = (this.vertexSize << 2);
        this.texSize = (8/this.vertexSize);
        this.vertexCount = 8;
    }

    /**
     * Returns 1 for 0 and 0 otherwise, so only coordinates of exactly 0 or 1 are mirrored.
     */
    private static float invertFlag(float f) {
    	 float result=0;   	
    	 if (f==0) {result=1.0f;}else {result=0.0f;}   	 
    	 return result;
    }

    /**
     * 上下左右的切换坐标
     */
    private static float[] flipCoords(float[] coords,boolean flipH,boolean flipV)
    {
        float[] result = coords;
        
        if (flipH){
            result = new float[] { 
            		invertFlag(result[0]), result[1], 
            		invertFlag(result[2]), result[3],
            		invertFlag(result[4]), result[5], 
            		invertFlag(result[6]), result[7]
            };	
        }

        if (flipV) {
            result = new float[] {
            		result[0], invertFlag(result[1]), 
            		result[2], invertFlag(result[3]), 
            		result[4], invertFlag(result[5]),
            		result[6], invertFlag(result[7])
            };
        }
        return result;
    }

    public final FloatBuffer getVertexBuffer() {
        return this.vertexBuffer;
    }

    /**
     * Returns the static buffer for the type, so it ignores any scale applied.
     */
    public final FloatBuffer getDefaultVertexBuffer() {        
        FloatBuffer buffer = unitVertexBuffer;
    	if (this.type == MeshData.UNIT) {
           buffer = unitVertexBuffer;
        }
        else{
           buffer = screenVertexBuffer;
        }
    	return buffer;
    }

    public final void scale(float scaleX, float scaleY)
    {
        // A factor above 1 returns early and leaves the buffer as it was. Otherwise the screen
        // vertices are scaled whatever the type: (0.5, 1) narrows x to ±0.5 and keeps y at ±1.
        if ((scaleX > 1.0F) || (scaleY > 1.0F)) {
          return;
        }
        float[] f = new float[8];
        f[0] = (screenVertices[0] * scaleX);
        f[1] = (screenVertices[1] * scaleY);
        f[2] = (screenVertices[2] * scaleX);
        f[3] = (screenVertices[3] * scaleY);
        f[4] = (screenVertices[4] * scaleX);
        f[5] = (screenVertices[5] * scaleY);
        f[6] = (screenVertices[6] * scaleX);
        f[7] = (screenVertices[7] * scaleY);

        FloatBuffer buffer = GlUtil.createFloatBuffer(f);
        this.vertexBuffer = buffer;
    }
    
	protected final void flipTexCoords(boolean flipH, boolean flipV)
	{
	  // Flips start from texCoordArray, which no flip changes, so two flips do not cancel;
	  // flipping H and then V in separate calls leaves only V.
	  this.texBuffer = GlUtil.createFloatBuffer(flipCoords(this.texCoordArray,flipH,flipV));
	}

	public final FloatBuffer getDefaultTexBuffer() {
        FloatBuffer buffer = unitTexBuffer;
        if (this.type != MeshData.UNIT) {
            buffer = screenTexBuffer;
        }
        return buffer;
    }
    
	protected final void flipYTexCoords(){
	  this.texBuffer = GlUtil.createFloatBuffer(flipCoords(this.texCoordArray,false,true));
	}
    public final int getTexSize() {
        return this.texSize;
    }
    
    protected final void resetTexCoords()
    {
      this.texBuffer = GlUtil.createFloatBuffer(this.texCoordArray);
    }
    
    public final FloatBuffer getTexBuffer() {
        return this.texBuffer;
    }

    public final int getVertexSize()
    {
        return this.vertexSize;
    }

    public final int getVertexStride()
    {
        return this.vertexStride;
    }

    public final int getVertexCount() {
        return this.vertexCount;//8 
    }
}
