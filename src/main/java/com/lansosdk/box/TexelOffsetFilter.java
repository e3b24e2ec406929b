/*
 * One directional pass of a blur. The constructor builds shaders for radius 8 and fixes the pass
 * direction; setRadius regenerates the shader strings and raises sizeChanged; onOutputSizeChanged
 * sets the per-texel step for that direction. The new strings are exposed through
 * getFragmentShaderX and getFragmentShaderY, and isSizeChanged reports them until clearSizeChanged
 * is called.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongFilter.LanSongFilter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 模糊滤镜, 按模糊半径生成着色器, 默认半径为8.
 * 构造时指定水平或垂直方向.
 */
public final class TexelOffsetFilter extends LanSongFilter 
{
	
	private boolean vertical=false;
	private String fragmentShaderX=null;
	private String fragmentShaderY=null;
	private boolean vertexShaderFlag=false;
	
	private AtomicBoolean sizeChanged = new AtomicBoolean(false);
	
	/**
	 * 模糊半径
	 */
	private float radius = 8f;
	
	public TexelOffsetFilter(boolean vertical) {
		// The superclass receives the same two strings that are stored below, so the getters match
		// the initial program.
		super(MiscUtils.blurVertexShader(16L, 8f), MiscUtils.blurFragmentShader(16,8f));
		
		fragmentShaderX=MiscUtils.blurVertexShader(16L, 8f);
		fragmentShaderY=MiscUtils.blurFragmentShader(16, 8f);
		radius=8f;
		
		this.vertical=vertical;
		
	}

	/**
	 * 设置模糊半径; 取整后与当前值不同时重新生成着色器.
	 */
	public final void setRadius(float percent) {
		
		synchronized (this) {
			
			// Compares the rounded value with the current radius: from 8, setRadius(8.4) changes
			// nothing, while setRadius(8.6) moves to 9 and regenerates both strings.
			if(Math.round(percent)!=radius){
				
				radius = Math.round(percent);
				long index=MiscUtils.gaussianRadius(radius);
				
				String fragmentShaderStrX=MiscUtils.blurVertexShader(index, radius);
				// A null result keeps the previous string, while sizeChanged is still raised for
				// the change.
				if(fragmentShaderStrX!=null){
					fragmentShaderX=fragmentShaderStrX;
				}
				String fragmentShaderStrY=MiscUtils.blurFragmentShader((int) index, radius);
				if(fragmentShaderStrY!=null){
					this.fragmentShaderY=fragmentShaderStrY;
				}
				sizeChanged.set(true);
			}
		}
	}
	protected final boolean isSizeChanged(){
		return sizeChanged.get();
	}
	protected final void clearSizeChanged(){
		sizeChanged.set(false);
	}

	protected final String getFragmentShaderX() {
		synchronized (this) {
			return this.fragmentShaderX;	
		}
	}
	protected final String getFragmentShaderY() {
		synchronized (this) {
			return this.fragmentShaderY;	
		}
	}
	
	@Override
	public final void onOutputSizeChanged(final int width, final int height) 
	{
		super.onOutputSizeChanged(width, height);

        // Uniform locations are looked up from the current program on every size change.
        int widthOffsetUniform = GlWrapper.glGetUniformLocation(getProgram(),
                "texelWidthOffset");
        
        int heightOffsetUniform = GlWrapper.glGetUniformLocation(getProgram(),
                "texelHeightOffset");
    
        if(!vertical)
        {
    	   // The step is one texel in the pass direction: a 720-pixel-wide output gives 1/720,
    	   // about 0.00139, horizontally and 0 vertically.
    	   setFloat(widthOffsetUniform, 1.0f /mOutputWidth); //根据输出宽度来定.
    	   setFloat(heightOffsetUniform, 0.0f);
        }
        else
        {
     	   setFloat(widthOffsetUniform, 0.0f);
     	   setFloat(heightOffsetUniform, 1.0f /mOutputHeight);
        }
	}

	
}
