/*
 * Writes debug messages at error level under one fixed tag, with overloads that join titles and
 * values into a single line.
 */
package com.bridatix.sdk.util;

import android.util.Log;

/**
 * BridaTixSdk内部输出日志定义
 * 
 * 主要用于App调用者的debug.
 * 
 * 请参考以下输出进行定义,所有级别都是 <b>Error</b>即红色.
 */
public class LIIILog {
	public static void loge(String Tag)
	{
		Log.e("liiiiiiiii",Tag+"  ");
	}
	public static void loge(String Tag,Object o)
	{
		Log.e("liiiiiiiii",Tag + "   " + o);
	}
	public static void loge(String title1,Object content1,String title2,Object content2)
	{
		// Each title is followed by "  :  " and its value, with pairs spaced apart, e.g. ("w",
		// 720, "h", 1280) logs "w  :  720      h  :  1280".
		Log.e("liiiiiiiii",title1 + "  :  " + content1+ "      " + title2+"  :  "+ content2);
	}
	public static void loge(String title1,Object content1,String title2,Object content2,String title3,Object content3)
	{
		Log.e("liiiiiiiii",title1 + "  :  " + content1+ "      " + title2+"  :  "+ content2+ "     " + title3+"  :  "+ content3);
	}
	public static void loge(String title1,Object content1,String title2,Object content2,String title3,Object content3,String title4,Object content4)
	{
		Log.e("liiiiiiiii",title1 + "  :  " + content1+ "      " + title2+"  :  "+ content2+ "     " + title3+"  :  "+ content3+title4+"  :  "+ content4);
	}
	public static void loge(String Tag,String Title,Object o)
	{
		Log.e("liiiiiiiii",Tag + "  :  "+ Title + "   :  " + o);
	}
	/**
	 * A String third argument picks this overload over the Object one below; both print the same
	 * text.
	 */
	public static void loge(String Title,Object o,String end)
	{
		Log.e("liiiiiiiii",Title + "  :   "+ o + "   :   "+ end);
	}
	public static void loge(String Title,Object o,Object end)
	{
		Log.e("liiiiiiiii",Title + "  :   "+ o + "   :   "+ end);
	}
	
}
