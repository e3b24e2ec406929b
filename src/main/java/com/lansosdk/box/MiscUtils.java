/*
 * Static helpers for a video-editing pipeline: size and bitrate arithmetic, bitmap scaling and
 * cropping, Gaussian blur shader generation, thumbnail sampling and file access. Output sizes flow
 * from getTargetSize through fitOrKeep and fitWithLog into FitIntoBounds, which hands its result
 * back through the shared static fields FitWidth and FitHeight; computeFitSize uses its own static
 * pair, resultWidth and resultHeight. File reads and writes that go through LayerShader are
 * serialized on one lock, and readYuvSlice builds on readFileRange. blurVertexShader and
 * blurFragmentShader must be generated with the same radius and sigma so their blurCoordinates
 * arrays agree. The loadGlesGm methods need context to be set before getResourcePath can extract
 * assets.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 杂类 工具类.
 * 1)杂类函数统一放在这里调用,在这里,完成函数的so相关 + java打开等相关操作.<br>
 */
public final class MiscUtils {
    /**
     * 全局的上下文;
     */
    public static Context context =null;

    /**
     * Process-wide cancel flag shared by every caller: setCancelled writes it and isCancelled
     * reads it. The atomic type makes a write on one thread visible to readers on other threads
     * without extra locking.
     */
    private static AtomicBoolean cancelled = new AtomicBoolean(false);
    
    /**
     * Single monitor taken by readFile, readFileRange, readFileChecked and writeFile, so at most
     * one of these LayerShader calls runs at a time across all threads.
     */
    private static final Object lock=new Object();

    public static boolean enabled=false;
    
    static {
        new AtomicBoolean(false);
        Float.floatToRawIntBits(-0.0F);
        Double.doubleToRawLongBits(-0.0);
        new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES))
                .append("/appname");
    }

    /*
     * 取小数点后两位: 1.788887---> 0.78
     */
    public static float truncate2(float values){
    	// Casting to int drops the fraction after scaling by 100, and % 100 drops the whole part,
    	// keeping two truncated decimals: 1.788887 gives 178, then 78, then 0.78. The sign follows
    	// the input, so -1.23 gives -0.23.
    	return ((int)(values*100)) % 100/100.0f;
    }
    
    /**
     * Clears the lowest bit by halving and doubling. Integer division truncates toward zero, so 7
     * becomes 6 and -7 becomes -6.
     */
    public static int roundDownToEven(int value) {
        if ((value % 2) == 0) {
            return value;
        } else {
            return (value / 2) << 1;
        }
    }
    
    /**
     * 根据分辨率和帧率, 返回编辑模式下的码率.
     */
	protected static int getEditBitrate(int fullWidth, int videoHeight, int frameRate) {
	    // The initial value is always replaced by one of the branches below, and the two
	    // high-frame-rate cases return before the area tiers are consulted.
	    int bitrate =8388608;     // 8M.
		int pixel=fullWidth * videoHeight;
		// Only an exact area of 921600 (1280*720) above 30 fps takes this branch, and an area of
		// at least 2073600 above 30 fps takes the next one; any other frame rate falls through to
		// the tiers.
		if(pixel==921600 && frameRate>30){
		    LSOLog.i("return edit mode max 35M ...");
		    return 42140 * 1024;
		}else if(pixel>=2073600 && frameRate>30) {
		    LSOLog.i("return edit mode max 50M ...");
            return 60200 * 1024;
        }
		// Tiers by pixel area, where the first match wins: 1280x720 at 30 fps has area 921600,
		// fails the four earlier tests and lands on 23*1024*1024 = 24117248. The 640*600 bound
		// uses strict less-than, while the others are inclusive.
		if (fullWidth * videoHeight <= 640 * 360) {
			bitrate = 8 * 1024 * 1024; // 8m
		} else if (fullWidth * videoHeight <= 640 * 480) {
			bitrate = 10 * 1024 * 1024;
		} else if (fullWidth * videoHeight < 640 * 600) {
			bitrate = 15 * 1024 * 1024;
		} else if (fullWidth * videoHeight <= 960 * 544) {
			bitrate = 20 * 1024 * 1024;
		} else if (fullWidth * videoHeight <= 1280 * 720) {
			bitrate = 23 * 1024 * 1024; // 23m
		} else {
			bitrate = 28 * 1024 * 1024;
		}
		return bitrate;
	}

    /**
     * 把微妙时间,转换成秒时间.
     */
    private static int secondIndex(long timeUS, int length){
        // Each list entry stands for one second here. The microsecond time is rounded to the
        // nearest whole second, so 2600000 becomes index 3, and anything past the end is clamped
        // to length-1. A negative time is not clamped, and length 0 yields -1.
        int  secondIndex=Math.round(timeUS/1000000.f);
        if(secondIndex<length){
          return   secondIndex;
        }else{
            return   length-1;
        }
    }
    
	/**
	 * Maps each of four LSOScaleType constants to a ScaleMode value by identity comparison; any
	 * other value, including null, gets ScaleMode.NONE.
	 */
	public static int toScaleMode(LSOScaleType scaleType) {
	  if( scaleType==LSOScaleType.FILL_COMPOSITION){
	      return ScaleMode.FILL;
	  }
	  else if( scaleType==LSOScaleType.VIDEO_SCALE_TYPE){
	        return ScaleMode.FIT_CENTER;
	  }
	  else if( scaleType==LSOScaleType.CROP_FILL_COMPOSITION){
	        return ScaleMode.CENTER_CROP;
	  }
	  else if( scaleType==LSOScaleType.ORIGINAL){
	       return ScaleMode.ORIGINAL;
	  }
	  else{
	     return ScaleMode.NONE;
	  }
	}

	public static int estimateBitrate(MediaProbe probe) {
		if(probe !=null){
			long duration=probe.getDurationUs();
			// Integer division counts whole 0.4-second units of duration, and the product
			// multiplies that count by 1.5 bytes per pixel of one frame. A 10-second 1280x720
			// probe gives 25 * 1382400 = 34560000, and a null probe gets the fixed 10485760.
			int time_ratio=(int)(duration/400000);   
			return time_ratio * probe.vWidth * probe.vHeight * 3 / 2;
		}else{
		   return 10485760; //10m;
		}
	}
    /**
     * 读文件;
     */
	public static int readFile(String file, byte[] buff,int buffOffset) {
	    // A null path returns -1 without locking. buff must be non-null because its length is
	    // passed on. The call holds lock, so it never overlaps another LayerShader read or write
	    // from this class.
	    if(file==null) return -1;
	    synchronized(lock){
            return LayerShader.fox5(file, buff, buff.length,buffOffset);
        }
	} 
	
	/**
	 * 读取文件buffer.
	 * @param file        文件路径;
	 * @param buff        要写入的buffer
	 * @param buffOffset  buffer的偏移量.
	 * @param fileOffset  文件的偏移量;
	 * @param readSize    需要读取的文件大小;
	 * @return
	 */
	public static int readFileRange(String file, byte[] buff,int buffOffset,int fileOffset, int readSize) {
	    // Unlike readFile, a null path returns 0 here. The whole buffer length, both offsets, the
	    // byte count and a trailing 0 are passed to LayerShader.fox51 under lock.
	    if(file==null)return 0;
        synchronized(lock){
            return LayerShader.fox51(file, buff, buff.length, buffOffset, fileOffset, readSize,0);
        }
	}
	
	/**
	 * Long.MIN_VALUE has no positive counterpart, so negating it yields the same value, as with
	 * Math.abs.
	 */
	public static long abs(long a) {
		if (a < 0)
			return -a;
		else
			return a;
	}
	public static long minLong(long a,long b) {
		if(a <= b){
		   return a;	
		}else{
			return b;
		}
	}
	
	/**
	 * Only a bitmap whose width and height are both odd is rescaled, and then each side is
	 * truncated down to a multiple of 16, so 1001x777 becomes 992x768. If either side is even, the
	 * same instance is returned.
	 */
	public static Bitmap toEvenSize(Bitmap bitmap){
		if(bitmap==null) return null;
		
		if(bitmap.getWidth() % 2!=0 && bitmap.getHeight() % 2!=0){
			return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/16*16, bitmap.getHeight()/16*16, true);
		}else{
			return bitmap;
		}
	}
	/**
	 * 对图片进行等比缩放居中裁剪.
	 */
    public static Bitmap scaleAndCrop(Bitmap bitmap, int destWidth, int destHeight) {
        // A null input returns null, and an exact size match returns the same instance without
        // copying.
        if (bitmap == null) {
            return null;
        } else if (bitmap.getWidth() == destWidth && bitmap.getHeight() == destHeight) {
            return bitmap;
        }

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // The starting guess is the smaller of the per-axis source-to-target ratios; the loop
        // below refines it in 0.01 steps.
        float destScale = Math.min((float) height / destHeight, (float) width / destWidth);
        int width1 = (int) (width * destScale);
        int height1 = (int) (height * destScale);

        // Grow mode applies when the source fails to exceed the target on at least one axis, and
        // it raises the scale; otherwise the scale is lowered.
        boolean isScaleSmall;
        if(width>destWidth && height>destHeight){
             isScaleSmall=false;
        }else{
             isScaleSmall=true;
        }
        
        // In grow mode the scale rises until both scaled sides strictly exceed the target. In
        // shrink mode it falls while both sides still cover the target, then steps back up 0.01 to
        // the last covering value. For 1920x1080 to 1280x720, the scale falls from 1.5 to about
        // 0.66, where the height of 712 no longer covers, then returns to 0.67, giving 1286x723.
        for (;;) {
            width1 = (int) (width * destScale);
            height1 = (int) (height * destScale);
            if (isScaleSmall) {
                if (height1 <= destHeight || width1 <= destWidth) {
                    destScale += 0.01f;
                } else {
                    break;
                }
            } else {
                if (height1 >= destHeight && width1 >= destWidth) {
                    destScale -= 0.01f;
                } else {
                    destScale += 0.01f;
                    width1 = (int) (width * destScale);
                    height1 = (int) (height * destScale);
                    break;
                }
            }
        }
        double ss=destScale;
        Bitmap scaledBitmap;
        // A final scale strictly between 0.9 and 1.0 skips rescaling and crops from the source
        // bitmap directly. Any other scale first creates a scaled copy of width1 x height1.
        if( (ss>0.9) && (ss<1.0)){
             scaledBitmap =bitmap;
        }else{
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, width1, height1, true);
        }
        //要显示的部分.
        int left = (width1 - destWidth) / 2;
        // Centers the crop: with 1286x723 and a 1280x720 target, left is 3 and top is 1. Integer
        // division puts any odd leftover on the right or bottom.
        int top = (height1 - destHeight) / 2;
        
        return Bitmap.createBitmap(scaledBitmap, left, top, destWidth, destHeight);
    }
    
    /**
     * 生成文字的Bitmap.
     */
	public static Bitmap textToBitmap(String text, int textColor, int textSize) {
	    
        // Draws the text into a new ARGB_8888 bitmap, placed by the static alignment field and
        // wrapped by StaticLayout wherever a line is wider than the layout.
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAlpha(0xff);
        
        // The width budgets one textSize per character plus a margin, so "abc" at size 40 gives
        // 140. The layout then gets 150 and the bitmap 160, leaving 10 pixels of slack on the
        // right.
        int width=text.length()*textSize+20;
        StaticLayout layout = new StaticLayout(text, paint, width+10,
                alignment, 1.0f, 0.0f, true);
        
        // The height is the laid-out height but never less than textSize, so the bitmap is always
        // at least one font size tall.
        Bitmap bmp =Bitmap.createBitmap(width+20, layout.getHeight()>textSize ? layout.getHeight() : textSize, Bitmap.Config.ARGB_8888);
 
        Canvas canvas = new Canvas(bmp);
        canvas.translate(0, 0);
        layout.draw(canvas);

        return bmp;
	}
	
	/**
	 * Read by textToBitmap on every call, so changing it changes the horizontal placement of all
	 * later text bitmaps.
	 */
	private static Layout.Alignment alignment=Layout.Alignment.ALIGN_CENTER;
	
	/**
	 * Output slots of FitIntoBounds, read right afterwards by fitWithLog. They are static and
	 * unlocked, so a result is only meaningful when it is read on the same thread before any other
	 * call to FitIntoBounds.
	 */
	private static double FitWidth = 0, FitHeight = 0;

    /**
     * 把src等比缩放到bounds中, 结果放在FitWidth/FitHeight里; 成功返回0, 否则返回-1.
     */
    private static int FitIntoBounds(double srcWidth, double srcHeight, double boundsWidth, double boundsHeight) {
        
        // Every branch below scales the source so that it covers the bounds: one side equals its
        // bound and the other is at least as large. Both results are reset first, so a -1 from
        // zero input leaves them at 0.
        FitWidth = 0;
        FitHeight = 0;
        
        double ratioX, ratioY;
        if ((srcWidth == 0) || (srcHeight == 0) || (boundsWidth == 0) || (boundsHeight == 0)) {
            return -1;
        } else {
            // Landscape bounds compare width-to-height ratios. A source narrower than the bounds
            // takes the bounds width and overflows in height; otherwise it takes the bounds height
            // and overflows in width. The inner if and else give the same number, since dividing
            // by srcWidth/boundsWidth equals multiplying by boundsWidth/srcWidth.
            if (boundsWidth > boundsHeight) {
                if ((srcWidth / srcHeight) < (boundsWidth / boundsHeight)) {
                    FitWidth = boundsWidth;
                    ratioX = boundsWidth / srcWidth;
                    if (srcWidth > boundsWidth) {
                        ratioY = srcWidth / boundsWidth;
                        FitHeight = srcHeight / ratioY;
                    } else {
                        FitHeight = srcHeight * ratioX;
                    }
                } else {
                    FitHeight = boundsHeight;
                    ratioY = boundsHeight / srcHeight;
                    if (srcHeight > boundsHeight) {
                        ratioX = srcHeight / boundsHeight;
                        FitWidth = srcWidth / ratioX;
                    } else {
                        FitWidth = srcWidth * ratioY;
                    }
                }
            } else {
                // Square or portrait bounds compare height-to-width ratios, and ties take the
                // width branch. For 1440x2560 into 1080x1920 the ratios match, so the width is
                // 1080 and the height is 2560/(1440/1080) = 1920.
                if ((srcHeight / srcWidth) >= (boundsHeight / boundsWidth)) {
                    FitWidth = boundsWidth;
                    ratioX = boundsWidth / srcWidth;
                    if (srcWidth > boundsWidth) {
                        ratioY = srcWidth / boundsWidth;
                        FitHeight = srcHeight / ratioY;
                    } else {
                        FitHeight = srcHeight * ratioX;
                    }
                } else {
                    FitHeight = boundsHeight;
                    ratioY = boundsHeight / srcHeight;
                    if (srcHeight > boundsHeight) {
                        ratioX = srcHeight / boundsHeight;
                        FitWidth = srcWidth / ratioX;
                    } else {
                        FitWidth = srcWidth * ratioY;
                    }
                }
            }
            // A covering result always reaches the bounds area, so for nonzero input this returns
            // 0 apart from floating-point rounding.
            if (FitWidth * FitHeight < boundsWidth * boundsHeight) {
                return -1;
            } else {
                return 0;
            }
        }
    }
    
    /**
     * Runs FitIntoBounds and reads its static results at once. On -1 it logs and returns the
     * source size cast to int, so the caller always gets a size.
     */
    private static Point2F fitWithLog(double srcOldWidth,double srcOldHeight,double boundsWidth,double boundsHeight){
    	 if ( FitIntoBounds(srcOldWidth, srcOldHeight, boundsWidth, boundsHeight) !=0){
             LSOLog.e(" video complete sample data error. 20200930");
             return new Point2F((int)srcOldWidth, (int)srcOldHeight);
    	 }
    	 return new Point2F((int)FitWidth, (int)FitHeight);
    }
    /**
     * 最后的分辨率,都能被16整除. <br>
     */
    public static Point2F scaleTo960x544(Point2F p) {
        // Square input is detected by exact float equality and maps to 544x544. Every other result
        // keeps one side at 960 or 544 and rounds the other side to the nearest multiple of 16.
        final float standardWidth = 960;
        final float standardHeight = 544;
        
        float ratio =  p.x / p.y;
        float ratio2 =  p.y / p.x;

        if (ratio2 == 1.0f) { //正方形
            return new Point2F((int) standardHeight, (int) standardHeight);
        }
        if (p.x > p.y) {//宽>高

            // The ratio is compared with 960/544, about 1.7647. Wider landscape input gets width
            // 960: 1920x1080 has ratio 1.7778, so the height is 1080*960/1920 = 540, and
            // 540/16+0.5 = 34.25 truncates to 34, which shifts to 544. The inner branches give the
            // same value whether the source is larger or smaller than 960.
            if (ratio > (double) standardWidth / standardHeight) {//在960的宽度基础上 ,按比例缩放
                if (p.x > standardWidth) {//视频的宽>960
                    float newwidth = standardWidth;//宽度是960,适配高宽比可以得到高度
                    float newheight = p.y / (p.x / newwidth);
                    // The cast applies before the shift, so (int)(h/16+0.5) << 4 rounds to the
                    // nearest multiple of 16, with halves going up.
                    return new Point2F((int) newwidth, (int) (newheight / 16 + 0.5) << 4);//这样保证能被16整除
                } else {//视频的宽<=960
                    float newwidth = standardWidth;
                    float newheight = p.y * (newwidth / p.x);
                    return new Point2F((int) newwidth, (int) (newheight / 16 + 0.5) << 4);
                }
            } else {//在544的高度基础上按比例缩放
                // Narrower landscape input gets height 544: for 1280x960 the width is 1280*544/960
                // = 725.33, 725.33/16+0.5 = 45.83 truncates to 45, and the result is 720x544.
                if (p.y > standardHeight) {
                    float newheight = standardHeight;
                    float newwidth = p.x / (p.y / newheight);
                    return new Point2F((int) (newwidth / 16 + 0.5) << 4, (int) newheight);
                } else {
                    float newheight = standardHeight;
                    float newwidth = p.x * (newheight / p.y);
                    return new Point2F((int) (newwidth / 16 + 0.5) << 4, (int) newheight);
                }
            }

        } else {//高>宽
            // Portrait mirrors landscape with the axes swapped: a tall source gets height 960 and
            // a rounded width, and any other source gets width 544 and a rounded height.
            if (ratio2 > standardWidth / standardHeight) {//在960的高度基础上 ,按比例缩放
                if (p.y > standardWidth) {
                    float newheight = standardWidth;
                    float newwidth = p.x / (p.y / newheight);
                    return new Point2F((int) (newwidth / 16 + 0.5) << 4, (int) newheight);
                } else {
                    float newheight = standardWidth;
                    float newwidth = p.x * (newheight / p.y);
                    return new Point2F((int) (newwidth / 16 + 0.5) << 4, (int) newheight);
                }
            } else {//在544的宽度基础上按比例缩放
                if (p.y > standardHeight) {
                    float newwidth = standardHeight;
                    float newheight = p.y / (p.x / newwidth);
                    return new Point2F((int) newwidth, (int) (newheight / 16 + 0.5) << 4);
                } else {
                    float newwidth = standardHeight;
                    float newheight = p.y * (newwidth / p.x);
                    return new Point2F((int) newwidth, (int) (newheight / 16+0.5f) << 4);
                }
            }
        }  
    }
  
	/**
	 * 等比放大, 直到能覆盖outSize的大小.
	 */
	public static Point2F scaleToCover(Point2F p ,Point2F outSize){
        // Per-axis factors that would bring each side of p exactly to outSize.
        float scale1 = outSize.x / p.x ; 
        float scale2 = outSize.y / p.y ; 
        
        float scale  ;
        
        float rscale;
        // When both factors are below 1, the smaller one is taken, which can leave one side short,
        // so the loop may need to grow it; otherwise the larger one is taken. Either way 0.01 is
        // added. For 1920x1080 onto 1280x720, both factors are 0.6667, and rscale 0.6767 gives
        // about 1299.2x730.8, which already covers.
        if (scale2 < 1 && scale1 < 1 ){
        	
        	if (scale2 > scale1 ){
        		scale=scale1;
        	}else{
        		scale=scale2;
        	}
        	
          rscale=(float) (scale+0.01);
        }
        else {
        	
        	if (scale2 > scale1 ){
        		scale=scale2;
        	}else{
        		scale=scale1;
        	}
        	
          rscale=(float) (scale+0.01) ;
        }
        float newWidth = p.x * rscale ;
        float newHeight = p.y * rscale ;
        int index=0;
        // Grows the scale in 0.01 steps until both sides cover outSize, for at most 102 steps, so
        // a shortfall of more than about 1.02 in scale ends the loop without covering. The result
        // is returned as unrounded floats.
        while(newWidth<outSize.x || newHeight < outSize.y){
        	rscale=(float) (rscale+0.01);
        	newWidth = p.x * rscale ;
            newHeight = p.y * rscale ; 
            if(index>100){
            	break;
            }else{
            	index++;
            }
        }
        return new Point2F(newWidth,newHeight);
	}
 
	/** 
     * 生成高斯模糊的片元着色器代码.
     */      
     public static String blurFragmentShader(int radius, float sigma) {  
         // Emits GLSL that sums weighted samples at the blurCoordinates produced by
         // blurVertexShader; a radius of 0 or less yields null.
         if (radius <= 0) {  
             return null;  
         }  
         float[] standardGaussWeights = new float[radius + 1];  
         float sumOfWeights = 0.0f;  
         for (int currentGaussWeightIndex = 0; currentGaussWeightIndex < radius + 1; currentGaussWeightIndex++) {  
             // Evaluates the Gaussian density for offsets 0 through radius, with pi written as
             // 3.14. The constant factor cancels in the normalization below, so only sigma shapes
             // the weights.
             standardGaussWeights[currentGaussWeightIndex] = (float) ((1.0 / Math.sqrt(
            		 2.0 * 3.14f * Math.pow(sigma, 2.0))) * Math.exp(-Math.pow(currentGaussWeightIndex, 2.0) / (2.0 * Math.pow(sigma, 2.0))));  
             // Offset 0 is counted once and every other offset twice, once per side, so after the
             // division the full symmetric kernel sums to 1. For radius 2 and sigma 1, the raw
             // weights 1, 0.6065 and 0.1353 sum to 2.4836 and normalize to 0.4026, 0.2442 and
             // 0.0545.
             if (currentGaussWeightIndex == 0) {  
                 sumOfWeights += standardGaussWeights[currentGaussWeightIndex];  
             } else {  
                 sumOfWeights += 2.0 * standardGaussWeights[currentGaussWeightIndex];  
             }  
         }  
         for (int i = 0; i < radius + 1; i++) {  
             standardGaussWeights[i] = standardGaussWeights[i] / sumOfWeights;  
         }  
         // Neighbouring taps are merged in pairs, so one linearly filtered texture read at a
         // weighted position stands in for two texels. That needs ceil(radius/2) reads per side,
         // capped at 7, and the varying array holds 2n+1 entries; radius 2 gives n = 1 and an
         // array of 3.
         int numberOfOptimizedOffsets = Math.min(radius / 2 + (radius % 2), 7);  
         String shaderString = String.format(Locale.getDefault(),  
                 "uniform sampler2D inputImageTexture;\nuniform highp float texelWidthOffset;\nuniform highp float texelHeightOffset;\nvarying highp vec2 blurCoordinates[%d];\n" +  
                 "void main()\n" +  
                 "{\n" +  
                 "lowp vec4 sum = vec4(0.0);\n",  
                 (numberOfOptimizedOffsets * 2) + 1);  
           
         // The center sample uses weight 0 alone. Each following pair of reads, one on either
         // side, gets the sum of two adjacent weights: 0.2442+0.0545 = 0.2987 in the radius-2
         // example, so 0.4026 + 2*0.2987 = 1.
         shaderString += String.format(Locale.getDefault(), "sum += texture2D(inputImageTexture, blurCoordinates[0]) * %f;\n", standardGaussWeights[0]);  
         for (int currentBlurCoordinateIndex = 0; currentBlurCoordinateIndex < numberOfOptimizedOffsets; currentBlurCoordinateIndex++) {  
             float firstWeight = standardGaussWeights[currentBlurCoordinateIndex * 2 + 1];  
             float secondWeight = standardGaussWeights[currentBlurCoordinateIndex * 2 + 2];  
             float optimizedWeight = firstWeight + secondWeight;  
             shaderString += String.format(Locale.getDefault(), "sum += texture2D(inputImageTexture, blurCoordinates[%d]) * %f;\n", currentBlurCoordinateIndex * 2 + 1, optimizedWeight);  
             shaderString += String.format(Locale.getDefault(), "sum += texture2D(inputImageTexture, blurCoordinates[%d]) * %f;\n", currentBlurCoordinateIndex * 2 + 2, optimizedWeight);  
         }  
         // Only radii above 14 need more reads than the 7 pairs held in varyings; the extra reads
         // are positioned here from blurCoordinates[0] and the texel step.
         if (numberOfOptimizedOffsets < radius / 2 + radius % 2) {  
             shaderString += "highp vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n";  
             for (int currentOverlowTextureRead = numberOfOptimizedOffsets; currentOverlowTextureRead < radius / 2 + radius % 2; currentOverlowTextureRead++) {  
                 float firstWeight = standardGaussWeights[currentOverlowTextureRead * 2 + 1];  
                 float secondWeight = standardGaussWeights[currentOverlowTextureRead * 2 + 2];  
                 float optimizedWeight = firstWeight + secondWeight;  
                 // The merged offset is the weight-averaged position of the two texels: in the
                 // radius-2 example it is (0.2442*1 + 0.0545*2)/0.2987 = 1.1825 texels.
                 float optimizedOffset = (firstWeight * (currentOverlowTextureRead * 2 + 1) + secondWeight * (currentOverlowTextureRead * 2 + 2)) / optimizedWeight;  
                 shaderString += String.format(Locale.getDefault(), "sum += texture2D(inputImageTexture, blurCoordinates[0] + singleStepOffset * %f) * %f;\n",  
                         optimizedOffset, optimizedWeight);  
                 shaderString += String.format(Locale.getDefault(), "sum += texture2D(inputImageTexture, blurCoordinates[0] - singleStepOffset * %f) * %f;\n",  
                         optimizedOffset, optimizedWeight);  
             }  
         }   
         shaderString += "gl_FragColor = sum;}";  
         return shaderString;  
     }  
  /** 
     * 生成高斯模糊的顶点着色器代码.
     */  
   public static String blurVertexShader(long radius, float sigma) { 
        // Must be called with the same radius and sigma as blurFragmentShader, so both shaders
        // declare blurCoordinates of equal size and agree on which slot holds which offset.
        if (radius < 1) {  
            return null;  
        }  
        float[] standardGaussWeights = new float[(int) radius+1];  
        float sumOfWeights = 0.0f;  
        for (int currentGaussWeightIndex = 0; currentGaussWeightIndex < radius+1; currentGaussWeightIndex++) {  
            standardGaussWeights[currentGaussWeightIndex] = (float) ((1.0 / Math.sqrt(
            		2.0 * 3.14f * Math.pow(sigma, 2.0))) * Math.exp(-Math.pow(currentGaussWeightIndex, 2.0) / (2.0 * Math.pow(sigma, 2.0))));  
            if (currentGaussWeightIndex == 0) {  
                sumOfWeights += standardGaussWeights[currentGaussWeightIndex];  
            } else {  
                sumOfWeights += 2.0 * standardGaussWeights[currentGaussWeightIndex];  
            }  
        }  
        for (int i = 0; i < radius+1; i++) {  
            standardGaussWeights[i] = standardGaussWeights[i] / sumOfWeights;  
        }  
 
        // Uses the same pair count as the fragment shader, capped at 7; any offsets beyond that
        // are computed in the fragment shader instead.
        int numberOfOptimizedOffsets = (int) Math.min(radius / 2 + (radius % 2), 7);  
        float[] offsets = new float[numberOfOptimizedOffsets];  
        for (int i = 0; i < numberOfOptimizedOffsets; i++) {  
            float firstWeight = standardGaussWeights[i * 2 + 1];  
            float secondWeight = standardGaussWeights[i * 2 + 2];  
            float optimizedWeight = firstWeight + secondWeight;  
            offsets[i] = (firstWeight * (i * 2 + 1) + secondWeight * (i * 2 + 2)) / optimizedWeight;  
        }  
      
        String shaderString = String.format(Locale.getDefault(),  
                "attribute vec4 position;\n" +  
                "attribute vec4 inputTextureCoordinate;\n" +  
                "uniform float texelWidthOffset;\n" +  
                "uniform float texelHeightOffset;\n" +  
                "varying vec2 blurCoordinates[%d];\n" +  
                "void main()\n" +  
                "{\n" +  
                "gl_Position = position;\n" +  
                "vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n",  
                (numberOfOptimizedOffsets * 2) + 1);  
       // Slot 0 is the unshifted coordinate. Slots 2i+1 and 2i+2 step the same distance forward
       // and backward along singleStepOffset, which is built from the texelWidthOffset and
       // texelHeightOffset uniforms.
       shaderString += "blurCoordinates[0] = inputTextureCoordinate.xy;\n";  
        for (int i = 0; i < numberOfOptimizedOffsets; i++) {  
            shaderString += String.format(Locale.getDefault(),  
                    "blurCoordinates[%d] = inputTextureCoordinate.xy + singleStepOffset * %f;\n" +  
                    "blurCoordinates[%d] = inputTextureCoordinate.xy - singleStepOffset * %f;\n",  
                    (i * 2) + 1, offsets[i], (i * 2) + 2, offsets[i]);  
        }  

       shaderString += "}";  
       return shaderString;  
  }  
    /**
     * 从列表中均匀抽取sampleNum个bitmap.
     */
    public static List<Bitmap> sampleFrames(List<Bitmap> bitmaps, int sampleNum) {
        // Treats the list as one bitmap per second and picks sampleNum evenly spaced entries. Null
        // or empty input returns null, and sampleNum must be positive or the division throws.
        List<Bitmap> out = null;
        if (bitmaps != null && bitmaps.size() > 0) {
            int frames = bitmaps.size();
            out = new ArrayList<Bitmap>();
            // The step is in microseconds and spans the whole list: 10 bitmaps and 4 samples give
            // 2500000, so the times are 0, 2.5, 5 and 7.5 s, which round to indices 0, 3, 5 and 8.
            // Duplicates appear when sampleNum exceeds the list size.
            long timeOffset = frames * 1000L * 1000L / sampleNum;
            long currentTime = 0;
            for (int i = 0; i < sampleNum; i++) {
                int index = secondIndex(currentTime, frames);
                if (index < frames) {
                    out.add(bitmaps.get(index));
                }
                currentTime += timeOffset;
            }
        }
        return out;
    }
    
    public static List<Bitmap> sampleFramesRange(List<Bitmap> bitmaps,long starttime,long endtime,int sampleNum) {
        List<Bitmap> out = null;
        if (bitmaps != null && bitmaps.size() > 0) {
            int frames = bitmaps.size();
            out = new ArrayList<Bitmap>();
            // starttime and endtime are microseconds on the same one-bitmap-per-second scale. From
            // 2000000 to 6000000 with 4 samples, the step is 1000000 and the picks are indices 2,
            // 3, 4 and 5; times past the end repeat the last bitmap.
            long timeOffset = (endtime - starttime)/sampleNum ;  
            long currentTime=starttime;
            for (int i = 0; i < sampleNum; i++) {
                int index = secondIndex(currentTime, frames);
                if (index < frames) {
                    out.add(bitmaps.get(index));
                }
                currentTime += timeOffset;
            }
        }
        return out;
    }
    
    public static List<Bitmap> sampleFramesReversed(List<Bitmap> bitmaps,long starttime,long endtime,int sampleNum) {
        List<Bitmap> out = null;
        if (bitmaps != null && bitmaps.size() > 0) {
            // The reversed copy makes starttime count back from the last bitmap, so time 0 selects
            // the final element of the input. The input list itself is not reordered.
            List<Bitmap> tem = new ArrayList<Bitmap>();
            int totalsize = bitmaps.size();
            for (int i = totalsize - 1; i >= 0; i--) {
                tem.add(bitmaps.get(i));
            }
            
            int frames = tem.size();
            out = new ArrayList<Bitmap>();
            long timeOffset = (endtime - starttime)/sampleNum ;  
            long currentTime=starttime;
            for (int i = 0; i < sampleNum; i++) {
                int index = secondIndex(currentTime, frames);
                if (index < frames) {
                    out.add(tem.get(index));
                }
                currentTime += timeOffset;
            }
        }
        return out;
    }

	/**
	 * Bad indices or mismatched array types are logged and swallowed, so the caller sees no
	 * failure; a null array still throws.
	 */
	public static void safeArrayCopy(Object src, int srcPos, Object dest, int destPos, int length)
	{
		try
		{
			System.arraycopy(src, srcPos, dest, destPos, length);
		}
		catch (IndexOutOfBoundsException e)
		{
			LSOLog.e("memory error  IndexOutOfBoundsException " , e);
		}
		catch (ArrayStoreException e)
		{
			LSOLog.e( "memory error  ArrayStoreException " , e);
		}
	}

	protected static void logRunning(String info) {
		LSOLog.d(info + " is running...");
	}

	protected static void logCompleted(String info) {
		LSOLog.d(info + " is Already completed...");
	}
	/**
	 * data 将这个byte全部写入file文件里面,覆盖.
	 * @param file
	 * @param data
	 */
  	public static void writeFile(String file, byte[] data) {
  		// A null path, or null or empty data, writes nothing and reports nothing. Otherwise the
  		// whole array goes to LayerShader.fox57 under lock, serialized with the reads.
  		synchronized (lock) {
  		        if( file!=null && data!=null && data.length>0 ){
  	  				LayerShader.fox57(file, data, data.length);
                }
  		}
  	}
  	
  	/**
  	 * Global: the value affects every isCancelled caller in the process until it is set again.
  	 */
  	public static void setCancelled(boolean value) {
		cancelled.set(value);
	}

    public static void fillChroma(byte[] frame, int width, int height) {
        // Acts only on a buffer of exactly width*height*3/2 bytes, the 4:2:0 layout of a full luma
        // plane plus quarter-size chroma planes. Every byte after the luma plane becomes 128, the
        // zero point of 8-bit chroma, leaving a grey picture with luma intact; for 4x2, bytes 8 to
        // 11 are set.
        if(frame != null && width >0 && height>0 && frame.length == (3*width*height)/2){
            for(int i=width*height;i<frame.length;i++){
                frame[i] = (byte)128;
            }
        }
    }

	public static boolean isCancelled() {
		return cancelled.get();
	}
	
	public static boolean isSpecialRatio(int tw, int th) {
		// The ratio is the long side over the short side regardless of orientation, and the match
		// uses exact float equality. 2160x1080 gives 2.0, equal to 18/9, while 2340x1080 gives
		// 2.1667 and matches none.
		float longToShortRatio = tw / (float) th;
        if (th > tw) {
            longToShortRatio = th / (float) tw;
        }

        return longToShortRatio == 20f / 9f || longToShortRatio == 19f / 9f || longToShortRatio == 18f / 9f;
	}

	public static boolean isSameRatio(int tw1, int th1, int tw2, int th2) {
		if ((th1 > 0) && (th2 > 0)) {
		    // Ratios within 0.1 count as equal: 1920x1080 and 1280x720 both give 1.7778, while
		    // 1440x1080 gives 1.3333 and differs. A zero or negative height returns false.
		    return absFloat(tw1 / (float) th1 - tw2 / (float) th2) < 0.1f;
		}
		return false;
	}

	public static boolean copyFile(String oldPath, String newPath) {
		boolean res = false;
		File oldFile  = new File(oldPath);
		File newFile = new File(newPath);
		if(!oldFile.getAbsolutePath().equals(newFile.getAbsolutePath())){ // 判断被复制文件的地址是否和新建的文件地址一致
			int byteread=0;
			try {
			    InputStream inStream = new FileInputStream(oldFile);
				FileOutputStream fs=new FileOutputStream(newFile);
				// Copies in 512000-byte chunks. The result is true only when both streams open,
				// copy and close without an IOException; identical absolute paths return false
				// without copying.
				byte[] buffer = new byte[512000];
				while ((byteread=inStream.read(buffer))>= 0) {
					fs.write(buffer, 0, byteread);
				}
				inStream.close();
				fs.close();
				res = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	public static boolean checkThumbnailWidth(List<Bitmap> bitmaps, long durationUs) {
		int realSlicesWidth = 0;
		for (Bitmap bitmap : bitmaps) {
			realSlicesWidth += bitmap.getWidth();
		}
		// The expected strip width is 192 pixels per second of duration, and the sum of slice
		// widths may differ from it by less than 9.6 pixels. The result is inverted: false means
		// the widths agree and true means they do not. For 5 s the expectation is 960, and totals
		// from 951 to 969 pass.
		int wantSlicesWidth = (int) ((durationUs / 1000000.0f) * 192);
		if (Math.abs(wantSlicesWidth - realSlicesWidth) < 192 * 0.05f) {
			LSOLog.d("check thumbnail width OK .wantWidth:" + wantSlicesWidth + " duration:" + durationUs);
			return false;
		}
		LSOLog.e("check thumbnail width error:" + wantSlicesWidth + " real Width:" + realSlicesWidth + " Failed!");
		return true;
	}

	/**
	 * Copies raw pixel bytes into bitmap. The buffer must hold at least getByteCount bytes in the
	 * bitmap's own format, and the copy starts at offset 0.
	 */
	public static boolean carryPixels(byte[] buffer, Bitmap bitmap) {
		// Returns false with a log for a null or recycled bitmap or a null buffer. The size check
		// compares the whole array length with getByteCount, and an IllegalStateException from the
		// copy also becomes false.
		if(bitmap!=null && !bitmap.isRecycled()){
			if(buffer==null){
				LSOLog.e( "bitmap carry pixel error  src is null " );
				return false;
			}
			ByteBuffer pixels = ByteBuffer.wrap(buffer);
			if ((long)pixels.remaining() < bitmap.getByteCount()) {
				LSOLog.e("Buffer not large enough for pixels   bitmap carry pixel error.");
				return false;
			}else
			{
				try
				{
					bitmap.copyPixelsFromBuffer(pixels);
					return true;
				}
				catch(IllegalStateException e){
					LSOLog.e( "copy data to bitmap error. ", e);
					return false;
				}
			}
		}else{
			LSOLog.e( "bitmap carry pixel error  bitmap is null or recycled" );
			return false;
		}
	}

	public static float absFloat(float f) {
		// Clears the IEEE 754 sign bit directly, so -0.0f becomes 0.0f and a negative NaN becomes
		// a positive NaN.
		return Float.intBitsToFloat(Float.floatToRawIntBits(f) & 0x7fffffff);
	}

	public static float microsToSeconds(long micros) {
		// Rounds to two decimals: 1234567 microseconds is 123.4567 hundredths, which rounds to 123
		// and is returned as 1.23.
		return Math.round(micros / 1000000f * 100)/100f;
	}

    /**
     * Truncates toward zero to a multiple of 4: 10 gives 8, and -10 gives -8.
     */
    public static int roundDownTo4(int value) {
        if ((value % 4) == 0) {
            return value;
        } else {
            return (value / 4) << 2;
        }
    }

    /**
     * Same read as readFile, but both arguments are checked, and any null gives 0 with a log
     * instead of -1 or an exception.
     */
    public static int readFileChecked(String file, byte[] buff, int buffOffset) {
        if (file != null && buff != null) {
            synchronized (lock) {
                return LayerShader.fox5(file, buff, buff.length, buffOffset);
            }
        }
        LSOLog.e("read file data error. path or bytes is null");
        return 0;
    }

    /**
     * A fixed 720x1280 portrait canvas filled with opaque black; each call creates a new bitmap.
     */
    public static Bitmap createBlackBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#000000"));
        return bitmap;
    }

    /**
     * Rounds to the nearest multiple of 16 with halves going up, not always upward: 1080 gives
     * 1088 and 1927 gives 1920. Values under 16 pass through unchanged.
     */
    public static int roundUpTo16(int k) {
        if (k < 16) return k;
        
        return ((k+8)/16)<<4;
    }

    protected static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static boolean canOpen(String file) {
    	boolean ret = false;
    	long hd = LayerShader.fox1(file);
    	// LayerShader.fox1 returns a handle. Any nonzero handle counts as openable and is handed
    	// straight to LayerShader.fox3, so nothing is held after return.
    	if(hd != 0){
    		ret = true;
    		LayerShader.fox3(hd);
    	}
    	return ret;
    }

    /**
     * Nearest multiple of 32 with a floor of 32: 100 gives 96, and 112 gives 128.
     */
    public static int roundTo32Min(int k) {
        if (k < 32) return 32;
        
        return ((k+16)/32)<<5;
    }

    public static boolean fileHasMask(String fileName) {
        try {
            FileReader fileReader = new FileReader(fileName);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String line;
            while ( (line = bufferedReader.readLine()) != null){
                // A case-sensitive substring test on each line, where the first hit returns true.
                // Any IOException, including a missing file, returns false.
                if (line.contains("Mask")) {
                    return true;
                }
            }
            bufferedReader.close();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Next multiple of 32 at or above k, with a minimum of 32: 100 gives 3.125+1, truncated to 4
     * and shifted to 128, while 96 stays 96.
     */
    public static int roundUpTo32(int k) {
        if (k < 32) return 32;
        if (k%32 == 0) return k;
        
        return ((int)(((float)k)/32.0 + 1)) << 5;
    }
    
    /**
     * Returns the on-disk path of an asset under LSResource, copying it out of the app's assets
     * only when no file exists yet at that path; an existing file is reused as is. A null context
     * gives null.
     */
    private static String getResourcePath(String file) {
        if (context==null)  return null;
        
        String appDir = FileUtil2.getAppDir();
        String rp = appDir;

        if(!rp.endsWith("/"))
            rp += "/";
        rp += file;
        File appDirRoot = new File(appDir);
        if (!appDirRoot.exists())
            appDirRoot.mkdirs();
        
        try {
            File f = new File(rp);
            // Copies in 7 KB chunks. Any exception, such as a missing asset, is printed and yields
            // null rather than a path.
            if (!f.exists()) {
                String fn = "LSResource/" + file;
                InputStream is = context.getAssets().open(fn);
                
                FileOutputStream fos = new FileOutputStream(rp);
                byte[] buffer = new byte[1024 * 7];
                int offset = 0;
                while((offset = is.read(buffer)) > 0){
                    fos.write(buffer, 0, offset);
                }
                fos.close();
                is.close();
            }
            return rp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }     
    }

    /**
     * Extracts glesgm1.so through getResourcePath and passes it to LayerShader2.loadGmSo with 0 as
     * the second argument; the gm2 and gm3 variants pass 1 and 2. A result of -1 means the file
     * was not found.
     */
    public static int loadGlesGm1(){
        String libso = getResourcePath("glesgm1.so");
        if(FileUtil2.fileExist(libso)){
            return LayerShader2.loadGmSo(libso, 0);
        }else{
            LSOLog.e( "glesgm1.so not found." );
            return -1;
        }
    }

    /**
     * Only 1936 is changed, to 1920. getTargetSize applies this after rounding to 16, where fitted
     * sides from 1928 to 1943 round to 1936.
     */
    public static int fix1936(int k) {
        if(k == 1936) {
            k = 1920;
        }
        return k;
    }

    public static long gaussianRadius(float sigma) {
        long v = Math.round(sigma);
        long blurRadius = 0;
        if(v>=1){
            // Solves for the offset at which the unnormalized Gaussian density, with pi as 3.14,
            // drops to 1/256, using sigma rounded to a whole number; a sigma below 0.5 rounds to 0
            // and gives radius 0. For sigma 2: sqrt(25.12)/256 = 0.01958, whose natural log is
            // -3.933; times -8 that is 31.47, whose square root is 5.61, floored to 5.
            blurRadius = (long)Math.floor(Math.sqrt(-2 * Math.log(Math.sqrt(2*3.14f* Math.pow(v, 2.0)) / 256.0) * Math.pow(v, 2.0)));
            // An odd radius is bumped up by one, so 5 becomes 6. The blur shader builders read
            // weights in pairs up to index 2i+2.
            blurRadius = blurRadius + blurRadius % 2;
        }
        return blurRadius;
    }

    public static Point2F getTargetSize(int width, int height) {
        float targetWidth =  1280;
        float targetHeight =  720;
        // Square input counts as portrait. Landscape at or above 1920*1080 targets 1920x1080,
        // below 1280*720 keeps its own size, and anything in between gets 1280x720; portrait uses
        // the tiers 1080x1920, 720x1280 and its own size.
        int orientation = width>height ?0:1 ;
        if (orientation==0){
            if (width*height>=1920 *1080){
                targetWidth = 1920;
                targetHeight =  1080;
            }
            else if (width*height<1280 *720){
                targetWidth = width;
                targetHeight = height;
            }
        }
        else{
            if (width*height>=1920 *1080){
                targetHeight = 1920;
                targetWidth =  1080;
            }

            else if (width*height>=1280 *720){
                targetHeight = 1280;
                targetWidth = 720;
            }
            else{
                targetWidth = width;
                targetHeight = height;
            }
        }

        // fitOrKeep scales to cover the target, so one side may exceed it: 1440x1080 targets
        // 1280x720 and becomes 1280x960, and rounding to 16 then leaves 1280x960.
        Point2F fitSize = fitOrKeep(width, height, (int)targetWidth, (int)targetHeight);

        targetWidth = roundUpTo16((int)fitSize.x);
        targetHeight = roundUpTo16((int)fitSize.y);
        targetWidth = fix1936((int)targetWidth);
        targetHeight = fix1936((int)targetHeight);
        return new Point2F((int)targetWidth, (int)targetHeight);
    }

    /**
     * An exact match returns the bounds without touching the shared FitWidth and FitHeight statics
     * and without logging.
     */
    public static Point2F fitOrKeep(int srcOldWidth,int srcOldHeight,int boundsWidth,int boundsHeight){ 
    	//宽高相同
    	if ((srcOldWidth == boundsWidth) && (srcOldHeight == boundsHeight)){
    		return new Point2F(boundsWidth, boundsHeight);
    	}else{
    		return fitWithLog(srcOldWidth, srcOldHeight, boundsWidth, boundsHeight);
    	}
    }
    /**
     * Same algorithm as scaleTo960x544, with 1920 and 1088. 1920x1080 has ratio 1.7778, above
     * 1920/1088 = 1.7647, so the width stays 1920 and the height of 1080 rounds to 1088; square
     * input gives 1088x1088. The fixed sides are passed as floats here rather than cast to int.
     */
    public static Point2F scaleTo1088(Point2F p) {
        final float standardWidth = 1920;
        final float standardHeight = 1088;
        
        float ratio =  p.x / p.y;
        float ratio2 =  p.y / p.x;

        if (ratio2 == 1.0f) {
            return new Point2F(standardHeight, standardHeight);
        }
        if (p.x > p.y) {
            if (ratio > standardWidth / standardHeight) {
                if (p.x > standardWidth) {
                    float newwidth = standardWidth;
                    float newheight = p.y / (p.x / newwidth);
                    return new Point2F(newwidth, (int) (newheight / 16 + 0.5) << 4);
                } else {
                    float newwidth = standardWidth;
                    float newheight = p.y * (newwidth / p.x);
                    return new Point2F(newwidth, (int) (newheight / 16 + 0.5) << 4);
                }
            } else {
                if (p.y > standardHeight) {
                    float newheight = standardHeight;
                    float newwidth = p.x / (p.y / newheight);
                    return new Point2F((int) (newwidth / 16 + 0.5) << 4, newheight);
                } else {
                    float newheight = standardHeight;
                    float newwidth = p.x * (newheight / p.y);
                    return new Point2F((int) (newwidth / 16 + 0.5) << 4, newheight);
                }
            }

        } else {
            if (ratio2 > standardWidth / standardHeight) {
                if (p.y > standardWidth) {
                    float newheight = standardWidth;
                    float newwidth = p.x / (p.y / newheight);
                    return new Point2F((int) (newwidth / 16 + 0.5) << 4, newheight);
                } else {
                    float newheight = standardWidth;
                    float newwidth = p.x * (newheight / p.y);
                    return new Point2F((int) (newwidth / 16 + 0.5) << 4, newheight);
                }

            } else {
                if (p.y > standardHeight) {
                    float newwidth = standardHeight;
                    float newheight = p.y / (p.x / newwidth);
                    return new Point2F(newwidth, (int) (newheight / 16 + 0.5) << 4);
                } else {
                    float newwidth = standardHeight;
                    float newheight = p.y * (newwidth / p.x);
                    return new Point2F(newwidth, (int)(newheight / 16 + 0.5) << 4);
                }
            }
        }
    }

    /**
     * Same algorithm with 1280 and 720. 1280x960 is narrower than 1280/720, so the height is 720
     * and the width is 1280*720/960 = 960, already a multiple of 16; square input gives 720x720.
     */
    public static Point2F scaleTo720(Point2F p) {
        final float standardWidth = 1280;
        final float standardHeight = 720;
        
        float ratio =  p.x / p.y;
        float ratio2 =  p.y / p.x;

        if (ratio2 == 1.0f) {
            return new Point2F((int) standardHeight , (int) standardHeight);
        }
        if (p.x > p.y) {
            if (ratio > (double) standardWidth / standardHeight) {
                if (p.x > standardWidth) {
                    float newwidth = standardWidth;
                    float newheight = p.y / (p.x / newwidth);
                    return new Point2F((int) newwidth, (int) (newheight / 16 + 0.5) << 4);
                } else {
                    float newwidth = standardWidth;
                    float newheight = p.y * (newwidth / p.x);
                    return new Point2F((int) newwidth, (int) (newheight / 16 + 0.5) << 4);
                }
            } else {
                if (p.y > standardHeight) {
                    float newheight = standardHeight;
                    float newwidth = p.x / (p.y / newheight);
                    return new Point2F((int) (newwidth / 16 + 0.5) << 4, (int) newheight);
                } else {
                    float newheight = standardHeight;
                    float newwidth = p.x * (newheight / p.y);
                    return new Point2F((int) (newwidth / 16 + 0.5) << 4, (int) newheight);
                }
            }

        } else {
            if (ratio2 > standardWidth / standardHeight) {
                if (p.y > standardWidth) {
                    float newheight = standardWidth;
                    float newwidth = p.x / (p.y / newheight);
                    return new Point2F((int) (newwidth / 16 + 0.5) << 4, (int) newheight);
                } else {
                    float newheight = standardWidth;
                    float newwidth = p.x * (newheight / p.y);
                    return new Point2F((int) (newwidth / 16 + 0.5) << 4, (int) newheight);
                }

            } else {
                if (p.y > standardHeight) {
                    float newwidth = standardHeight;
                    float newheight = p.y / (p.x / newwidth);
                    return new Point2F((int) newwidth, (int) (newheight / 16 + 0.5) << 4);
                } else {
                    float newwidth = standardHeight;
                    float newheight = p.y * (newwidth / p.x);
                    return new Point2F((int) newwidth, (int) (newheight / 16 + 0.5) << 4);
                }
            }
        }
    }

    /**
     * Same algorithm with 3840 and 2160. 4096x2160 is wider than 3840/2160, so the width is 3840
     * and the height 2160*3840/4096 = 2025 rounds to 2032; square input gives 2160x2160.
     */
    public static Point2F scaleTo4k(Point2F size) {
        final float standardWidth = 3840;
        final float standardHeight = 2160;

        float ratio = size.x / size.y;
        float ratio2 = size.y / size.x;

        if (ratio2 == 1f) {
            return new Point2F(standardHeight, standardHeight);
        }

        if (size.x > size.y) {
            if (ratio > standardWidth / standardHeight) {
                if (size.x > standardWidth) {
                    float newwidth = standardWidth;
                    float newheight = size.y / (size.x / newwidth);
                    return new Point2F(newwidth, ((int) (newheight / 16 + 0.5)) << 4);
                } else {
                    float newwidth = standardWidth;
                    float newheight = size.y * (newwidth / size.x);
                    return new Point2F(newwidth, ((int) (newheight / 16 + 0.5)) << 4);
                }
            } else {
                if (size.y > standardHeight) {
                    float newheight = standardHeight;
                    float newwidth = size.x / (size.y / newheight);
                    return new Point2F(((int) (newwidth / 16 + 0.5)) << 4, newheight);
                } else {
                    float newheight = standardHeight;
                    float newwidth = size.x * (newheight / size.y);
                    return new Point2F(((int) (newwidth / 16 + 0.5)) << 4, newheight);
                }
            }

        } else {
            if (ratio2 > standardWidth / standardHeight) {
                if (size.y > standardWidth) {
                    float newheight = standardWidth;
                    float newwidth = size.x / (size.y / newheight);
                    return new Point2F(((int) (newwidth / 16 + 0.5)) << 4, newheight);
                } else {
                    float newheight = standardWidth;
                    float newwidth = size.x * (newheight / size.y);
                    return new Point2F(((int) (newwidth / 16 + 0.5)) << 4, newheight);
                }

            } else {
                if (size.y > standardHeight) {
                    float newwidth = standardHeight;
                    float newheight = size.y / (size.x / newwidth);
                    return new Point2F(newwidth, ((int) (newheight / 16 + 0.5)) << 4);
                } else {
                    float newwidth = standardHeight;
                    float newheight = size.y * (newwidth / size.x);
                    return new Point2F(newwidth, ((int) (newheight / 16 + 0.5)) << 4);
                }
            }
        }
    }

    public static String getFileSuffix(String path) {
        if (path == null) {
            return "";
        }
        // Takes the text after the last dot anywhere in the path: "a.tar.gz" gives "gz", and a
        // trailing dot gives "". A dot in a directory name counts the same as one in the file
        // name.
        int lastIndexOf = path.lastIndexOf('.');
        if (lastIndexOf >= 0) {
            return path.substring(lastIndexOf + 1);
        }
        return "";
    }

    /**
     * Integer.MIN_VALUE has no positive counterpart and is returned unchanged.
     */
    public static int abs(int a) {
        if (a < 0)
            return -a;
        else
            return a;
    }

    /**
     * Returns null for length 0 and, after printing the error, when the allocation runs out of
     * memory, so callers must check for null. A negative length still throws
     * NegativeArraySizeException.
     */
    public static byte[] newByteArray(int length){
        if(length == 0)
            return null;

        byte[] data = null;
        try{
            data = new byte[length];
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * The tiers break inclusively at 960*544, 1280*720 and 1920*1088 pixels: 1280x720 gets
     * 8*1024*1024 = 8388608, and anything above 1920*1088 gets 12*1024*1024.
     */
    public static int defaultBitrate(int pixels) {
        int bitrate = 0;
        if (pixels <= 522240)
            bitrate = 5 * 1024 * 1024;
        else if (pixels <= 921600)
            bitrate = 8 * 1024 * 1024;
        else if (pixels <= 2088960)
            bitrate = 10 * 1024 * 1024;
        else
            bitrate = 12 * 1024 * 1024;
        return bitrate;
    }

    /**
     * Inclusive tiers run from 640*360 up to 1920*1088 pixels. 1280x720 (921600) gets
     * (int)(4.5*1048576) = 4718592, and areas above the last tier get the fixed top value.
     */
    public static int maxBitrate(int pixels) {
        int bitrate = 0;
        if (pixels <= 230400) {
            bitrate = 1024 * 1024;
        }
        else if (pixels <= 307200) {
            bitrate = (int)(1.8 * 1024 * 1024);
        }
        else if (pixels <= 384000) {
            bitrate = 2 * 1024 * 1024;
        }
        else if (pixels <= 522240) {
            bitrate = (int)(2.5 * 1024 * 1024);
        }
        else if (pixels <= 921600) {
            bitrate = (int)(4.5 * 1024 * 1024);
        }
        else if (pixels <= 2088960) {
            bitrate = (int)(6.5 * 1024 * 1024);
        }
        else {
            bitrate = 9227469;
        }

        return bitrate;
    }

    /**
     * Raises currentBufferSize to the tier's floor but never lowers it: a 1280x720 frame with
     * 2000000 gives 3670016, and with 5000000 it stays 5000000.
     */
    public static int minBufferSize(int pixels, int currentBufferSize) {
        int size = currentBufferSize;
        
        if (pixels <= 230400) {
            size = Math.max(size, 1048576);
        }
        else if (pixels <= 307200) {
            size = Math.max(size, 1572864);
        }
        else if (pixels <= 384000) {
            size = Math.max(size, 1887436);
        }
        else if (pixels <= 522240) {
            size = Math.max(size, 2621440);
        }
        else if (pixels <= 921600) {
            size = Math.max(size, 3670016);
        }
        else if (pixels <= 2088960) {
            size = Math.max(size, 5767168);
        }
        else {
            size = Math.max(size, 6081741);
        }

        return size;
    }

    public static int loadGlesGm2(){
        String libso = getResourcePath("glesgm2.so");
        if(FileUtil2.fileExist(libso)){
            return LayerShader2.loadGmSo(libso, 1);
        }else{
            LSOLog.e( "glesgm2.so not found.." );
            return -1;
        }
    }

    public static int loadGlesGm3(){
        String libso = getResourcePath("glesgm3.so");
        if(FileUtil2.fileExist(libso)){
            return LayerShader2.loadGmSo(libso, 2);
        }else{
            LSOLog.e( "glesgm3.so not found.." );
            return -1;
        }
    }

    /**
     * Like newByteArray: returns null for length 0 or when the allocation runs out of memory.
     */
    public static int[] newIntArray(int length) {
        int[] data = null;
        if(length != 0){
            try{
                data = new int[length];
            }catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            }
        }
        return data;
    }

	public static long getDurationMs(String file) {
		// Movie.duration() is in milliseconds, so a decoded result is that count times 1000. An
		// IOException, including one from a missing file, keeps the 1000*1000 default.
		long ret = 1000*1000;
		InputStream is = null;
		try {
			is = new FileInputStream(new File(file));
			int len = is.available();
			byte[] buffer = new byte[len];
			is.read(buffer);
			Movie mv = Movie.decodeByteArray(buffer, 0, buffer.length);
			// Movie.decodeByteArray returns null for data it cannot decode, and the default
			// is then kept.
			if (mv != null) {
				ret = mv.duration() * 1000;
			}
		} catch (IOException e) {
			e.printStackTrace();
			LSOLog.e(" get xx2 error. "+e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

    public static int minInt(int a, int b) {
        if (a <= b)
            return a;
        else
            return b;
    }

    /**
     * True only when the available memory minus the buffer size exceeds 0x40000000 (1073741824) in
     * the units of DeviceUtil.getAvailableMemory. The subtraction is done in long.
     */
    public static boolean hasFreeMemory(int biggerBufferSize) {
        long ftm = DeviceUtil.getAvailableMemory();
        if (ftm - biggerBufferSize > 0x40000000) {
            return true;
        }
        return false;
    }

    public static boolean hasFreeMemoryAfter(int memoryToAllocate, int memoryToKeepFree) {
        // Applies the same 0x40000000 margin after subtracting both the planned allocation and the
        // reserve.
        long ftm = DeviceUtil.getAvailableMemory() - memoryToAllocate;
        if (ftm - memoryToKeepFree > 0x40000000) {
            return true;
        }
        return false;
    }

    /**
     * Next multiple of 16 unless k is already aligned: 100 gives 6.25+1, truncated to 7, times 16
     * is 112.
     */
    public static int alignUp16(int k) {
        if (k % 16 == 0)
            return k;
        return (int)(((float)k)/16 + 1) << 4;
    }

    /**
     * An interrupt ends the sleep early and is only printed; the thread's interrupted status stays
     * cleared afterwards.
     */
    public static void sleepMs(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static int atLeast6114(int k) {
        if (k >= 6114)
            return k;
        return 6114;
    }

    /**
     * Keeps the top-left cropWidth x cropHeight region. Returns null when src is null or when the
     * requested size exceeds the source on either axis.
     */
    public static Bitmap cropBitmap(Bitmap src, int cropWidth,int cropHeight){
        Bitmap out=null;
        if( src !=null){
            if(cropWidth<=src.getWidth() && cropHeight<=src.getHeight() ){
                out=Bitmap.createBitmap(src, 0, 0, cropWidth, cropHeight, null, false);
            }
        }
        
        return out;
    }
    
    /**
     * 把src等比缩放到bounds中; 结果放在resultWidth/resultHeight里, 失败时返回原始大小.
     */
    public static Point2F computeFitSize(int srcOldWidth, int srcOldHeight, int boundsWidth, int boundsHeight) {
        // Unlike FitIntoBounds, the branches here contain rather than cover: one side equals its
        // bound and the other is at most its bound. For 1920x1080 into 1280x1280, square bounds
        // use the height-ratio test; 0.5625 <= 1, so the width is 1280 and the height is 1080/1.5
        // = 720.
        double srcWidth = srcOldWidth;
        double srcHeight = srcOldHeight;
        double boundsW = boundsWidth;
        double boundsH = boundsHeight;
        resultWidth = 0;
        resultHeight = 0;
        int ret = -1;

        if (srcWidth != 0 && srcHeight != 0 && boundsW != 0 && boundsH != 0) {
            if (boundsW > boundsH) {
                if (srcWidth / srcHeight > boundsW / boundsH) {
                    resultWidth = boundsW;
                    resultHeight = (srcWidth > boundsW) ? srcHeight / (srcWidth / boundsW) : boundsW / srcWidth * srcHeight;
                } else {
                    resultHeight = boundsH;
                    resultWidth = (srcHeight > boundsH) ? srcWidth / (srcHeight / boundsH) : boundsH / srcHeight * srcWidth;
                }
            } else {
                if (srcHeight / srcWidth <= boundsH / boundsW) {
                    resultWidth = boundsW;
                    resultHeight = (srcWidth > boundsW) ? srcHeight / (srcWidth / boundsW) : boundsW / srcWidth * srcHeight;
                } else {
                    resultHeight = boundsH;
                    resultWidth = (srcHeight > boundsH) ? srcWidth / (srcHeight / boundsH) : boundsH / srcHeight * srcWidth;
                }
            }
            // A contained result stays within the bounds area, so this test passes for nonzero
            // input apart from floating-point rounding.
            if (resultWidth * resultHeight <= boundsW * boundsH) {
                ret = 0;
            }
        }
        if (ret == 0) {
            return new Point2F((int) resultWidth, (int) resultHeight);
        }
        LSOLog.e(" video complete sample data error. 20200930");
        return new Point2F((int) srcWidth, (int) srcHeight);
    }

    /**
     * 用于提取图片,只返回视频的缩略图.<br>
     */
	public static Bitmap videoToBitmap(String videoPath) {
		// Returns null with a log when FileUtil2.fileExist rejects the path; otherwise the bitmap
		// comes from ImageFile.
		if(FileUtil2.fileExist(videoPath)){
		    return  new ImageFile(videoPath).getBitmap(); 
		}else{
			LSOLog.e("videoPath convert to bitmap error. videoPath file is not exist."+videoPath);
			return null;
		}
	}
	
    /**
     * Reads the frame at index of a slice file of YUV420 frames of width x height into buff.
     */
    public static int readYuvSlice(String file, byte[] buff, int index, int width, int height) {
        // Frames are packed back to back at width*height*3/2 bytes each: 640x480 frames are 460800
        // bytes, so index 2 starts at 921600. The frame lands at offset 0 of buff, which must hold
        // frameSize bytes.
        int frameSize = width * height * 3 / 2;
        return readFileRange(file, buff, 0, index * frameSize, frameSize);
    }

    /**
     * An effect json is a .json file (a mask or an AE animation, which LSOEffect tells apart).
     */
    public static boolean checkEffectJson(String path) {
        // The comparison ignores case on the text after the last dot, so "a.JSON" passes, and a
        // null path yields "" and therefore false.
        return "json".equalsIgnoreCase(getFileSuffix(path));
    }

    /**
     * Scratch output of computeFitSize, reset on each call. Like FitWidth and FitHeight, these are
     * static and unlocked.
     */
    private static double resultWidth = 0, resultHeight = 0;
}
