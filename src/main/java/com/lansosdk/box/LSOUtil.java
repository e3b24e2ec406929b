/*
 * Static size helpers: one picks a size that covers a composition size while following a display
 * view's aspect ratio, and one fits a size's aspect ratio into a reference size.
 */
package com.lansosdk.box;

public class LSOUtil {

	public static LSOSize convertSizeToNearBySize(LSOSize displayViewSize,LSOSize mixComp){
		int viewWidth=(int)displayViewSize.width;
		int viewHeight=(int)displayViewSize.height;
		int compWidth=(int)mixComp.width;
		int compHeight=(int)mixComp.height;
		// Equal sizes, or a view that matches in one side and is larger in the other, return
		// without any ratio math.
		if(viewWidth==compWidth && viewHeight==compHeight){
			return new LSOSize(compWidth,compHeight);
		}else if(viewWidth==compWidth && viewHeight>compHeight){
			return new LSOSize(viewWidth,viewHeight);
		}else if(viewHeight==compHeight && viewWidth >compWidth){
			return new LSOSize(viewWidth,viewHeight);
		}else{
			float ratioDisplayView=(float)viewWidth/(float)viewHeight;
			float ratioComp=(float)compWidth/(float)compHeight;
			float delta = Math.abs(ratioDisplayView-ratioComp);
			// Aspect ratios within 0.01 of each other count as the same, and the composition size
			// is kept.
			if(delta <=0.01f){//相差一个像素左右,则采用预览画面
				return new LSOSize((float)compWidth,(float)compHeight);
			}else{
				//都不相等;取一个合适的尺寸;能保证视频的size一定比画面的尺寸要大.
				float dw = mixComp.width/displayViewSize.width;
				float dh = mixComp.height/displayViewSize.height;
				
				float scaleRatio =Math.max(dh, dw);
				// When both factors are below 1, the smaller one is the starting point and the
				// loop grows from there. A view of 2000x1000 with a composition of 1000x800 starts
				// at 0.51 and ends near 0.80, about 1600x800.
				if(dh<1 && dw<1)
				   scaleRatio =Math.min(dh, dw);
				scaleRatio = (float)(scaleRatio+0.01);
				
				float scaleWidth  = displayViewSize.width*scaleRatio;
				float scaleHeight = displayViewSize.height*scaleRatio;
				int cc=0;
				while( scaleWidth < mixComp.width || scaleHeight < mixComp.height){
					scaleRatio=(float)(scaleRatio+0.01);
					scaleWidth  = displayViewSize.width*scaleRatio;
					scaleHeight = displayViewSize.height*scaleRatio;
					if(cc>100) break;
					cc++;
				}
				return new LSOSize(scaleWidth,scaleHeight);
			}
		}
	}
	/**
	 * 根据size参数 ,返回一个size对象,宽高是 参照目标的宽高.
	 * 
	 * @param size
	 * @param reference
	 * @return
	 */
	public static LSOSize scaleSizeToReferenceSize(LSOSize size,LSOSize reference){
		int selfWidth = (int)size.width;
		int selfHeight= (int)size.height;
		
		int refWidth = (int)reference.width;
		int refHeight = (int)reference.height;
		
		float ratioSelf = ((float)selfWidth/(float)selfHeight);
		float ratioRef  = ((float)refWidth/(float)refHeight);
		
		if(Math.abs(ratioSelf-ratioRef) <= 0.01f){//相差1个像素左右,直接强制转换.
			return new LSOSize((float)refWidth,(float)refHeight);
		}else{
			int width=refWidth,height=refHeight;
			// For a portrait source the reference height is kept: 720x1280 into 1920x1080 gives
			// 607x1080.
			if(ratioSelf< 1.0f){//视频是竖屏的,高不变宽缩放.
				height=refHeight;
				width =(int)((selfWidth * height) / (float)selfHeight);
				
				
			}else if(ratioSelf == 1.0f){ //视频是正方形的, 取2者中相对小的一个.
				if(refWidth >refHeight){
					width=refHeight;
					height=refHeight;
				}else{
					width=refWidth;
					height=refWidth;
				}
			}else{ //视频是横屏的, 宽不变, 高缩放.
				width = refWidth;
				height =(int)((selfHeight * width) / (float)selfWidth);
			}
			return new LSOSize(width,height);
		}
	}
}
