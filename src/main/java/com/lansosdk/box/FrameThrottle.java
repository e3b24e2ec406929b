/*
 * Each call records the current MiscUtils.nowMillis reading. The first call always allows the
 * frame; later calls are refused when the gap since the previous call is 100 or more.
 */
package com.lansosdk.box;

/**
 * 帧间隔检测;
 * 距离上一次调用的间隔达到100时,返回false.
 */
final class FrameThrottle {

    private long lastTime = -1;
    private long firstTime = -1;

    public boolean allowFrame(long timeUs) {

        if(lastTime == -1){
            firstTime = timeUs;
        }else{
            long delTime = MiscUtils.nowMillis() - lastTime;
            if(delTime>=100) {
                lastTime = MiscUtils.nowMillis();
                return false;// return false as frame dropping.
            }
        }
        lastTime = MiscUtils.nowMillis();

        return true;
    }

}
