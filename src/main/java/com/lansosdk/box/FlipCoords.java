/*
 * Holds texture coordinates for a quad and rebuilds them flipped left-right, top-bottom or both.
 * Every flip starts from the unflipped coordinates kept in texCoords, so flips replace one another
 * instead of stacking. Each flip swaps a new FloatBuffer into texBuffer.
 */
package com.lansosdk.box;

import java.nio.FloatBuffer;

public final class FlipCoords
{
    /**
     * Quad centred on the origin with sides of length 1.
     */
    private static final float[] unitVertices = {
           -0.5F, -0.5F,
            0.5F, -0.5F,
           -0.5F,  0.5F,
            0.5F,  0.5F
    };

    private static final float[] unitTexCoords = new float[] {
         0.0F, 0.0F,
         1.0F, 0.0F,
         0.0F, 1.0F,
         1.0F, 1.0F
    };

    private static final FloatBuffer unitVertexBuffer = GlUtil.createFloatBuffer(unitVertices);
    private float[] texCoordArray; // 在buffer中的.
    FloatBuffer texBuffer;
	private float[] texCoords;

	public FlipCoords() {
        this.texCoords = unitTexCoords;    
        this.texCoordArray = unitTexCoords;
        this.texBuffer = GlUtil.createFloatBuffer(this.texCoords);
    }
	
    /**
     * Maps 0 to 1 and any other value to 0, so it mirrors only coordinates that are exactly 0 or
     * 1.
     */
    private static float invert(float f) {
    	 float result=0;   	
    	 if (f==0) {result=1.0f;}else {result=0.0f;}   	 
    	 return result;
    }
    
    /**
     * 上下左右的切换坐标
     * @param flipH  是否左右
     * @param flipV  是否上下
     * @return  转换后的浮点数组.
     */
    private static float[] flipCoords(float[] coords, boolean flipH, boolean flipV) {
        // With both flags set both passes apply, so the vertex at (0,0) ends at (1,1); with
        // neither, the input array itself is returned.
        float[] result = coords;
        if (flipH) {
            result = new float[] { invert(result[0]), result[1],
                                  invert(result[2]), result[3],
                                  invert(result[4]), result[5], 
                                  invert(result[6]), result[7]
                                  };
        }

        if (flipV) {
            result = new float[] { result[0], invert(result[1]), 
                                  result[2], invert(result[3]), 
                                  result[4], invert(result[5]),
                                  result[6], invert(result[7]) };
        }
        return result;
    }
    
    protected final void flipYCoords()
    {
    	this.texCoordArray = flipCoords(this.texCoords,false,true);
    	this.texBuffer = GlUtil.createFloatBuffer(this.texCoordArray);
    }
    
    protected final void flipCoords(boolean flipH, boolean flipV)
    {
       this.texCoordArray = flipCoords(this.texCoords,flipH,flipV);
       this.texBuffer = GlUtil.createFloatBuffer(this.texCoordArray);    	 
    }
    
    /**
     * Only the buffer is restored; texCoordArray keeps the last flipped values.
     */
    protected final void resetCoords() 
    {
    	this.texBuffer = GlUtil.createFloatBuffer(this.texCoords);
    }
    
    public static FloatBuffer getBuffer() {
        return unitVertexBuffer;
    }
    
    public static int getCoordsPerVertex() {
      return 4;
    }
}
