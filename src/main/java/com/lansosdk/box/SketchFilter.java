/*
 * GPU filter with the same per-channel fragment shader as ScaleFilter, plus uniforms for a sketch
 * strength, a fine step, a pixel weight vector and a cut rectangle. onInit fetches the uniform
 * locations through LayerShader and resets the stored strengths to 0.4 and 0.1; onInitialized then
 * uploads those, the weights 0.04, 0.90, 0.04 and a disabled cut. The setters write uniforms by
 * location, so they belong after init.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongFilter.LanSongFilter;

public class SketchFilter extends LanSongFilter {
	/**
	 * Kept so onInitialized can upload it; a value set before onInit is replaced by the 0.4
	 * default.
	 */
	private float sketchAdjust;
	private float fineAdjust;
	
	private int pixelComponentLoc;
	private int sketchAdjustLoc;
	private int fineAdjustLoc;
	private int cutLeftLoc;
	private int cutRightLoc;
	private int cutTopLoc;
	private int cutBottomLoc;
	private int cutEnableLoc;
	/**
	 * Last weights passed to setPixelComponent.
	 */
	private float[] pixelComponent;

	public SketchFilter() {
		super(NO_FILTER_VERTEX_SHADER,
				"varying vec2 textureCoordinate;\n" +
				"uniform sampler2D inputImageTexture2;\n" +
				"uniform sampler2D inputImageTexture3;\n" +
				"uniform sampler2D inputImageTexture4;\n" +
				" \n"+
				" uniform lowp float alphaPercent;\n"+
				" uniform lowp float redPercent;\n"+
				" uniform lowp float greenPercent;\n"+
				" uniform lowp float bluePercent;\n"+
				"\n"+
			    "void main() {\n"+
			    "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"+
			    "    gl_FragColor=vec4(color.r*redPercent,color.g *greenPercent,color.b *bluePercent,color.a*alphaPercent);}\n");
	}

	@Override
	public String getFragmentShader() {
		return "varying vec2 textureCoordinate;\n" +
				"uniform sampler2D inputImageTexture2;\n" +
				"uniform sampler2D inputImageTexture3;\n" +
				"uniform sampler2D inputImageTexture4;\n" +
				" \n"+
				" uniform lowp float alphaPercent;\n"+
				" uniform lowp float redPercent;\n"+
				" uniform lowp float greenPercent;\n"+
				" uniform lowp float bluePercent;\n"+
				"\n"+
			    "void main() {\n"+
			    "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"+
			    "    gl_FragColor=vec4(color.r*redPercent,color.g *greenPercent,color.b *bluePercent,color.a*alphaPercent);}\n";
	}

	/**
	 * Both init variants fetch the same eight locations; the one taking a texture id passes it to
	 * the base class.
	 */
	@Override
	public void onInit() {
		super.onInit();
		sketchAdjustLoc = LayerShader.uxo1(getProgram()); 
		fineAdjustLoc = LayerShader.uxo2(getProgram()); 
		pixelComponentLoc = LayerShader.uxo3(getProgram());
		
		cutLeftLoc = LayerShader.uxo4(getProgram());
		cutRightLoc = LayerShader.uxo5(getProgram());
		cutTopLoc = LayerShader.uxo6(getProgram());
		cutBottomLoc = LayerShader.uxo7(getProgram());
		cutEnableLoc=LayerShader.uxo8(getProgram());
		
		sketchAdjust=0.4f;
		fineAdjust=0.1f;
	}

	@Override
	public void onInit(int dstTextureId) {
		super.onInit(dstTextureId);
		sketchAdjustLoc = LayerShader.uxo1(getProgram()); 
		fineAdjustLoc = LayerShader.uxo2(getProgram()); 
		pixelComponentLoc = LayerShader.uxo3(getProgram());
		
		cutLeftLoc = LayerShader.uxo4(getProgram());
		cutRightLoc = LayerShader.uxo5(getProgram());
		cutTopLoc = LayerShader.uxo6(getProgram());
		cutBottomLoc = LayerShader.uxo7(getProgram());
		cutEnableLoc=LayerShader.uxo8(getProgram());
		
		sketchAdjust=0.4f;
		fineAdjust=0.1f;
	}

	@Override
	public void onInitialized() {
		super.onInitialized();
		 
		setPixelComponent(0.04f, 0.90f, 0.04f);
		setSketchAdjust(sketchAdjust);
		setFineAdjust(fineAdjust);
		// Starts with cutting disabled; setCutDownRect enables it.
		setFloat(cutEnableLoc, 0.0f);
	}

	/**
	 * 设置需要剪切的框, 坐标范围[0-1]
	 */
	public void setCutDownRect(float cutLeft,float cutRight,float cutTop,float cutBottom){
		// An inverted box is ignored and the earlier cut state kept: left 0.2, right 0.8, top 0.1,
		// bottom 0.9 enables a cut, while left 0.8, right 0.2 does nothing.
		if(cutRight>=cutLeft && cutBottom>=cutTop){
			setFloat(cutEnableLoc, 1.0f);
			setFloat(cutLeftLoc, cutLeft);
			setFloat(cutRightLoc, cutRight);
			setFloat(cutTopLoc, cutTop);
			setFloat(cutBottomLoc, cutBottom);
		}
	}
	 
	/**
	 * Stores and uploads the value; the stored value is sent again in onInitialized.
	 */
	public void setFineAdjust(float textureStep) { 
		fineAdjust=textureStep;
		setFloat(fineAdjustLoc, textureStep);
	}
	
	public void setPixelComponent(float r, float g, float b) { 
		pixelComponent = new float[] { r, g, b };
		setFloatVec3(pixelComponentLoc, pixelComponent);
	}

	public void setSketchAdjust(float strength) {
		sketchAdjust = strength;
		setFloat(sketchAdjustLoc, strength);
	}

	/**
	 * Passes the position through unchanged and forwards both texture coordinate sets to the
	 * fragment stage.
	 */
	public static final String NO_FILTER_VERTEX_SHADER = "" +
			"attribute vec4 position;\n" +
			"attribute vec4 inputTextureCoordinate;\n" +
			"attribute vec4 inputTextureCoordinate2;\n" +
			" \n" +
			"varying vec2 textureCoordinate;\n" +
			"varying vec2 textureCoordinate2;\n" +
			" \n" +
			"void main()\n" +
			"{\n" +
			"    gl_Position = position;\n" +
			"    textureCoordinate = inputTextureCoordinate.xy;\n" +
			"    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
			"}";
}
