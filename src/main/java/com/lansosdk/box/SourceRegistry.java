/*
 * Keeps one lazily created, process-wide list in which each video file path has a single
 * MediaSource2, so layers opening the same file share its metadata and decoded frames. acquire
 * creates and records a source only when none exists for the path, and MediaSource2.release calls
 * remove once its reference count reaches zero.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;

final class SourceRegistry
{
    private List<MediaSource2> sources = new ArrayList<MediaSource2>();
    private static SourceRegistry instance;

    
    
    public static synchronized SourceRegistry getInstance()
    {
        if (instance == null) {
            instance = new SourceRegistry();
        }
        return instance;
    }

    /**
     * Compares paths as exact strings and takes no lock itself; acquire calls it while holding the
     * registry lock.
     */
    public final MediaSource2 findByPath(String path)
    {
        for (MediaSource2 source : this.sources)
        {
            if (source.videoInfo.filePath.equals(path)) {
                return source;
            }
        }
        return null;
    }

    public final MediaSource2 acquire(MediaProbe videoInfo)
    {
        // A null probe or a file that does not exist yields null; acquire never changes the
        // returned source's reference count.
        if (videoInfo == null || !FileUtil2.fileExist(videoInfo.filePath)){
            return null;
        }
        
        synchronized (this)
        {
            MediaSource2 source = this.findByPath(videoInfo.filePath);
            if (source == null){
                source = new MediaSource2(videoInfo);
                this.sources.add(source);
            }
            return source;
        }
    }

    public final void cancelAllReverse()
    {
        synchronized (this)
        {
            for (MediaSource2 source : this.sources) {
                source.cancelReverse();
            }
        }
    }

    public final void remove(MediaSource2 source)
    {
        synchronized (this)
        {
            if (this.sources.contains(source)) {
                this.sources.remove(source);
            }
        }
    }
}
