package com.lansosdk.LanSongFilter;

/**
 * Stand-in for the engine's GPU filter base class, which can't be had here. A filter is a pair of
 * shaders with a name; the engine's FilterNode builds its program and calls the lifecycle hooks
 * below. There is no GL context on this host, so uniform setters do nothing; the lifecycle state
 * (initialised, program id, users, output size) is kept.
 */
public class LanSongFilter {
    public static final String NO_FILTER_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    public static final String NO_FILTER_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    /** A disabled filter is skipped by the renderer. */
    public boolean disableFilter = false;
    protected int mOutputWidth;
    protected int mOutputHeight;

    private final String vertexShader;
    private final String fragmentShader;
    private String filterName = "";
    private int programId = -1;
    private boolean inited = false;
    private int users = 0;

    public LanSongFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    /**
     * A pass-through filter shown under the given name (for example the "none" entry of a list).
     */
    public LanSongFilter(String name) {
        this();
        this.filterName = name;
    }

    public LanSongFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public String getVertexShader() {
        return vertexShader;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    /**
     * Takes the program that the renderer built for this filter's shaders.
     */
    public void init(int programId) {
        this.programId = programId;
        onInit();
        inited = true;
        onInitialized();
    }

    public void onInit() {
    }

    public void onInit(int dstTextureId) {
    }

    public void onInitialized() {
    }

    public boolean isInited() {
        return inited;
    }

    public int getProgramId() {
        return programId;
    }

    public int getProgram() {
        return programId;
    }

    /**
     * One more renderer uses this filter's program.
     */
    public void usedRetain() {
        users++;
    }

    /**
     * One renderer lets go of the filter; true when it was the last one, so the program can go.
     */
    public boolean canDestroy() {
        if (users > 0) {
            users--;
        }
        return inited && users == 0;
    }

    public void onDestroy() {
        inited = false;
        programId = -1;
    }

    public void onOutputSizeChanged(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    public void onDrawArraysPre() {
    }

    public void onDrawArraysAfter() {
    }

    public void runLayerdingOnDrawTasks() {
    }

    protected void setFloat(int location, float value) {
    }

    protected void setFloatVec3(int location, float[] values) {
    }
}
