/*
 * Holds quad texture coordinates whose y values run opposite to the usual order, with the bottom
 * vertices sampling row 1, and a way to turn them back.
 */
package com.lansosdk.box;

import java.nio.FloatBuffer;

public final class FlipYCoords
{
    private static final float[] unitVertices = {
            -0.5F, -0.5F,
            0.5F,  -0.5F,
            -0.5F, 0.5F,
             0.5F, 0.5F
    };

    private static final float[] unitTexCoords = new float[] {
        0.0F, 1.0F,
        1.0F, 1.0F,
        0.0F, 0.0F,
        1.0F, 0.0F
    };

    private static final FloatBuffer unitVertexBuffer = GlUtil.createFloatBuffer(unitVertices);
    private float[] texCoordArray;
    FloatBuffer texBuffer;
	private float[] texCoords;

	public FlipYCoords() {
        this.texCoords = unitTexCoords;    
        this.texCoordArray = unitTexCoords;
        this.texBuffer = GlUtil.createFloatBuffer(this.texCoords);
    }

    private static float invert(float f) {
        // Exact only for inputs of 0 and 1.
        return f == 0.0F ? 1.0F : 0.0F;
    }

    /**
     * Inverts each y from the fixed texCoords, giving (0,0), (1,0), (0,1), (1,1); since it never
     * reads the last result, calling it again gives the same array.
     */
    protected final void flipY(){

    	float[] result;
    	result = new float[] { 
    			this.texCoords[0], invert(this.texCoords[1]), 
    			this.texCoords[2],invert(this.texCoords[3]), 
    			this.texCoords[4], invert(this.texCoords[5]),
    			this.texCoords[6], invert(this.texCoords[7]) 
        };
    	this.texCoordArray = result;
    	this.texBuffer = GlUtil.createFloatBuffer(result);
    }

    public static FloatBuffer getVertexBuffer() {
        return unitVertexBuffer;
    }
    
   public static int getCoordsPerVertex()
    {
      return 4;
    }
}
