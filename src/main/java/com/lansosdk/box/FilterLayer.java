/*
 * Renders one source texture as a positioned layer. applyFilter draws the texture named by
 * filterId through a lazily created TextureLayer, scaled and offset from the frame size, and
 * passes that result through a LayerCompositor; render then draws the final id into a
 * FrameBuffer2. init must precede prepare and setAlignment because it creates the compositor and
 * records the layer and view sizes, and setFilterId supplies the input before each applyFilter.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于显示滤镜效果图层
 * 
 */
public final class FilterLayer {
	private int frameWidth;
	private int frameHeight; // 滤镜的尺寸
	private int sourceWidth;
	private int sourceHeight; // 源数据的尺寸
	private int layerWidth;
	private int layerHeight; // 此图层在视频中的实际宽度和高度
	private int viewWidth;
	private int viewHeight;
	private float posX, posY; // 用于记录位置(中心点).

	private String name = null;
	private AtomicBoolean ready = new AtomicBoolean(false);
	private float offsetX, offsetY;
	private int filterId;
	LayerCompositor filterRenderer; // 使用帧缓冲的位置
	private TextureLayer textureLayer = null;
	private LSOLayerPosition alignment = LSOLayerPosition.NONE;
	private boolean alignmentSet = false;
	/**
	 * Multiplier on the frame size used by applyFilter; a change takes effect on the next call.
	 */
	private float scale = 2.0f;

	private FrameBuffer2 filterState = new FrameBuffer2();

	protected FilterLayer(int frameWidth, int frameHeight, int sourceWidth,
			int sourceHeight) {
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.sourceWidth = sourceWidth;
		this.sourceHeight = sourceHeight;
	}

	private void setCenter(float centerX, float centerY) {
		posX = centerX;
		posY = centerY;
		if (!alignmentSet) {
			alignment = LSOLayerPosition.NONE;
		}
		this.alignmentSet = false;
		// 因为opengl/以左下角为0,0, 所以这里需要反向操作
		centerY = this.layerHeight - centerY;
		filterRenderer.setCenter(centerX, centerY);
	}

	protected final int prepare() {
		filterRenderer.recreateOffscreen();
		filterState.create(this.viewWidth,this.viewHeight);  //同样的, 是输出时的尺寸.
		return 0;
	}
	 
	/*
	 * 帧缓冲的缩放值, 默认为2.
	 */
	public final void setScale(float scale) {
		this.scale = scale;
	}
	 
	
	protected final void setOffset(float x, float y) {
		offsetX = x;
		offsetY = y;
	}
  
	protected final void setFilterId(int id) {
		this.filterId = id;
	}
	
	/**
	 * 在视频里需要显示的宽度和高度和尺寸
	 * 
	 * @param layerWidth
	 * @param layerHeight
	 */
	protected final void init(int layerWidth, int layerHeight, int viewWidth,
			int viewHeight) {
		this.layerWidth = layerWidth;
		this.layerHeight = layerHeight;
		this.posX = layerWidth / 2.0F;
		this.posY = layerHeight / 2.0F;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight; 
		
		if (filterRenderer == null) {
			filterRenderer = new LayerCompositor(this.sourceWidth,
					this.sourceHeight,this.layerWidth, this.layerHeight);
		}
	}

	/**
	 * 设置对齐方式
	 */
	public final void setAlignment(LSOLayerPosition alignment) {
		float centerX = 0;
		float centerY = 0;
		this.alignment = alignment;
		this.alignmentSet = true;

		// The content size here is the source size. With a 1280x720 layer and a 320x180 source,
		// RIGHT_TOP gives center 1120, 90, which setCenter flips to 630. NONE or unlisted values
		// return without moving the layer.
		if (alignment == LSOLayerPosition.LEFT_TOP) {
			centerX = this.sourceWidth / 2.0F;
			centerY = this.sourceHeight / 2.0F;
		} else if (alignment == LSOLayerPosition.LEFT_BOTTOM) {
			centerX = this.sourceWidth / 2.0F;
			centerY = this.layerHeight - this.sourceHeight / 2.0F;
		} else if (alignment == LSOLayerPosition.RIGHT_TOP) {
			centerX = this.layerWidth - this.sourceWidth / 2.0F;
			centerY = this.sourceHeight / 2.0F;
		} else if (alignment == LSOLayerPosition.RIGHT_BOTTOM) {
			centerX = this.layerWidth - this.sourceWidth / 2.0F;
			centerY = this.layerHeight - this.sourceHeight / 2.0F;
		} else if (alignment == LSOLayerPosition.LEFT) {
			centerX = this.sourceWidth / 2.0F;
			centerY = this.layerHeight / 2.0F;
		} else if (alignment == LSOLayerPosition.RIGHT) {
			centerX = this.layerWidth - (this.sourceWidth / 2.0F);
			centerY = this.layerHeight / 2.0F;
		} else if (alignment == LSOLayerPosition.TOP) {
			centerX = this.layerWidth / 2.0F;
			centerY = this.sourceHeight / 2.0F;
		} else if (alignment == LSOLayerPosition.BOTTOM) {
			centerX = this.layerWidth / 2.0F;
			centerY = this.layerHeight - (this.sourceHeight / 2.0F);
		} else if (alignment == LSOLayerPosition.CENTER) {
			centerX = this.layerWidth / 2.0F;
			centerY = this.layerHeight / 2.0F;
		} else {
			return;
		}

		this.setCenter(centerX, centerY);
	}

	protected final void applyFilter() {
		int lastFilterId;
		if (this.textureLayer == null) {
			this.textureLayer = new TextureLayer(this.sourceWidth,
					this.sourceHeight);
		}
		// With a 640x360 frame and the default scale 2, the texture is drawn at 1280x720; an
		// offset of 100, 40 moves its center to 270, 160.
		this.textureLayer.setScale(this.frameWidth * this.scale,
				this.frameHeight * this.scale);

		this.textureLayer.setOffset(this.frameWidth / 2.0F - this.offsetX
				/ 2.0F, this.frameHeight / 2.0F - this.offsetY / 2.0F);

		//1, 先绘制对应的图层. 再叠加到滤镜上.
		lastFilterId = this.textureLayer.render(this.filterId);
		// filterId holds the TextureLayer output until the compositor result replaces it; a -1
		// result is stored as -1.
		this.filterId = lastFilterId;

		//2,再把图层的画面传到滤镜上进行绘制.
		lastFilterId = filterRenderer.renderFrame(lastFilterId);

		if (lastFilterId != -1) {
			this.filterId = lastFilterId;
		} else {
			LSOLog.e(" last filter id  is -1. error.");
			this.filterId = -1;
		}
	}
	 
	protected final void render(){
		if (this.filterState!=null) {
			this.filterState.drawTexture(this.filterId);
		}
	}
}
