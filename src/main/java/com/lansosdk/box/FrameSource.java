/*
 * Picks one frame backend per source and serves frames by time, wrapping requests past the end.
 * init() chooses a SliceDecodeTask when the size, pixel format, file, memory and duration checks
 * pass; otherwise it chooses a FrameSliceConverter, and it returns false when neither fits.
 * start() then launches that backend, and setCallback only reaches a backend after init. An
 * attached HardwareTranscoder is used only when neither converter exists. Size, duration and
 * readiness queries ask the active backend first and fall back to values taken from the
 * MediaProbe.
 */
package com.lansosdk.box;

/**
 * 将Ae(或视频)转换为帧序列, 一帧一帧的返回到调用接口里面.
 * 
 * 请求的时间超出时长后,从头循环.
 *
 */
final public class FrameSource extends LSOObject {

    private FrameSliceConverter sliceConverter;
    private SliceDecodeTask sampleConverter;

    private HardwareTranscoder externalSource;
    private MediaProbe source;

    private long durationUs;
    private int sourceWidth;
    private int sourceHeight;

    /**
     * Display size from the probe's getWidth/getHeight, while sourceWidth/sourceHeight keep the
     * raw vWidth/vHeight.
     */
    private int width; // 转换之前要输出的 宽度.

    private int height;// 转换之前要输出的 高度.
    private int rotation;

    public FrameSource(MediaProbe source) {

        this.sourceWidth = source.vWidth;
        this.sourceHeight = source.vHeight;
        this.width = source.getWidth();
        this.height = source.getHeight();

        this.source = source;
        this.rotation = (int) source.vRotateAngle;
        this.durationUs = source.getDurationUs();

        this.externalSource = null;
        LSOLog.d("convertMeta  size is :" + width + " x " + height);

    }

    public final void setExternalSource(HardwareTranscoder src) {
        this.externalSource = src;
    }

    public final void setCallback(BitmapFrameSink lis) {
        if (this.sampleConverter != null) {
            this.sampleConverter.setFrameSink(lis);
        } else if (this.sliceConverter != null && this.sliceConverter.pipeline != null) {
            this.sliceConverter.pipeline.setCallback(lis);
        }
    }

    public final boolean init() {
        // Eligible when the pixel count equals one of three listed values or both sides are
        // multiples of 16, and the count stays below 2073600.
        boolean isSmallSize = (width * height == 944640 ||
                        width * height == 518400 ||
                        width * height == 522240 ||
                        (height % 16 == 0 && width % 16 == 0)) &&
                        width * height < 2073600;

        String logMessage; 
        // The memory check asks for width × height × frame rate × vDuration × 1.5; for example,
        // 640×480 at 25 fps with vDuration 10 asks for 115,200,000.
        if (isSmallSize && this.source.vPixelFmt != null
                && FileUtil2.fileExist(this.source.filePath)
                && MiscUtils.hasFreeMemory((int) (this.source.getWidth() * this.source
                                .getHeight() * this.source.vFrameRate * this.source.vDuration * 3.0f / 2.0f))
                && durationUs <= 900000000) {// 900s
            this.sampleConverter = new SliceDecodeTask(source);
            logMessage = "convertMeta frame to sample meta. use 28";
        } else {
            // Another hardware conversion is refused while one is running, as are sources longer
            // than 40,000,000 µs; init then returns false with no backend.
            if(CommonUtils.isHwConverting() ||durationUs > 40000000){ 
                return false;
            }
            this.sliceConverter = new FrameSliceConverter(source);
            logMessage = "convertMeta frame to slice meta. use hw .";
        }
        
        LSOLog.d(logMessage);
        return true;
    }

    public synchronized final boolean writeFrame(byte[] bitmap, long timeUs) {
        // Wraps by whole durations: with durationUs 3,000,000, a request of 7,500,000 reads
        // 1,500,000. A request equal to durationUs is not wrapped, and a zero duration skips
        // wrapping.
        if (timeUs > durationUs) {
            while (timeUs > durationUs && durationUs > 0) {
                timeUs -= durationUs;
            }
        }

        // Backends are tried in a fixed order: sample task, slice converter, external source.
        if (this.sampleConverter != null) { return this.sampleConverter.writeFrame(bitmap, timeUs); }

        if (this.sliceConverter != null) { return sliceConverter.isFrameCloseTo(bitmap, timeUs); }

        if (this.externalSource != null) {
            return this.externalSource.readFrameAt(bitmap, timeUs);
        }
        return false;
    }

    public final int getSourceWidth() {
        if (this.sliceConverter != null) {
            return this.sliceConverter.getWidth();
        } else if (this.externalSource != null) {
            return this.externalSource.getWidth();
        } else {
            return sourceWidth;
        }
    }

    public final int getSourceHeight() {
        if (this.sliceConverter != null) {
            return this.sliceConverter.getHeight();
        } else if (this.externalSource != null) {
            return this.externalSource.getHeight();
        } else {
            return sourceHeight;
        }
    }

    public final int getRotation() {
        // The probe's rotation is reported only when frames come from the sample task or from
        // nothing; the slice and external paths report 0.
        if (this.sliceConverter == null && this.externalSource == null) {
            return rotation;
        } else {
            return 0;
        }
    }

    public final long getDurationUs() {
        // Duration comes from a finished sample task's last saved pts, a ready slice converter, or
        // the external source, before the probe's value.
        if (this.sampleConverter != null && this.sampleConverter.isFinished()) {
            return this.sampleConverter.getLastSavedPts();
        }

        if (this.sliceConverter != null && this.sliceConverter.isReady()) {
            return this.sliceConverter.getDurationUs();
        }

        if (this.externalSource != null) {
            return this.externalSource.getLastPtsUs();
        }
        return durationUs;
    }

    public final void reset() {
        if (this.sampleConverter != null) {
            this.sampleConverter.stop();
        } else if (this.sliceConverter != null) {
            this.sliceConverter.stopRunning();
        }
    }

    public final int getOutputWidth() {
        if (this.sliceConverter != null) {
            return this.sliceConverter.getWidth();
        } else if (this.externalSource != null) {
            return this.externalSource.getWidth();
        } else {
            return width;
        }
    }

    public final int getOutputHeight() {
        if (this.sliceConverter != null) {
            return this.sliceConverter.getHeight();
        } else if (this.externalSource != null) {
            return this.externalSource.getHeight();
        } else {
            return height;
        }
    }

    public final boolean isReady() {
        if (this.sampleConverter != null) {
            return this.sampleConverter.isFinished();
        }

        if (this.sliceConverter != null) {
            return this.sliceConverter.isReady();
        }

        if (this.externalSource != null) { return true; }

        return false;
    }

    public final void start() {
        if (this.sampleConverter != null) {
            // The sample task runs on the shared AsyncTaskQueue, while the slice converter starts
            // its own thread.
            AsyncTaskQueue.getInstance().addTask(this.sampleConverter);
        } else if (this.sliceConverter != null) {
            this.sliceConverter.start15();
        }
    }

    @Override
    public final void release() {

        if (this.sampleConverter != null) {
            this.sampleConverter.release();
            this.sampleConverter = null;
        }

        if (this.sliceConverter != null) {
            this.sliceConverter.release();
            this.sliceConverter = null;
        }

        if (this.externalSource != null) {
            this.externalSource.release();
            this.externalSource = null;
        }

    }

}
