/*
 * GPU filter whose fragment shader multiplies the red, green, blue and alpha channels of the input
 * texture each by its own uniform percent. The vertex shader passes the position through and
 * forwards both texture coordinate sets. Both onInit variants look up a uniform named scale and
 * write 0.8 to it through setVolume.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongFilter.LanSongFilter;

public class ScaleFilter extends LanSongFilter {
	/**
	 * Location found in onInit; setVolume uses it, so it must run after init.
	 */
	private int scaleLoc;
	
	public ScaleFilter() {
		super("attribute vec4 position;\n" +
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
				"}",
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

	/**
	 * Returns the same fragment source given to the constructor.
	 */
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

	@Override
	public void onInit() {
		super.onInit();
		scaleLoc = GlWrapper.glGetUniformLocation(getProgram(),"scale");
		setVolume(0.8f);
	}

	@Override
	public void onInit(int dstTextureId) {
		super.onInit(dstTextureId);
		scaleLoc = GlWrapper.glGetUniformLocation(getProgram(),"scale");
		setVolume(0.8f); 
	}

	@Override
	public void onInitialized() {
		super.onInitialized(); 
	}
	
	/**
	 * Only positive values are written; zero or negative leaves the uniform unchanged.
	 */
	public void setVolume(float vol) {
		if(vol>0){
			setFloat(scaleLoc, vol);
		}
	}

}
