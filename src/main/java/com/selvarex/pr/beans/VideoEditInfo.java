/*
 * Pairs a path with a long time value and can be serialized because it implements Serializable.
 */
package com.selvarex.pr.beans;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {
    public String path;
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
