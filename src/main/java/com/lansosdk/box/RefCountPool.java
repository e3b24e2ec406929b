/*
 * Process-wide, lazily created singleton holding a list of PixelFileWriter entries, with one
 * synchronized method intended to lower a per-key reference count and drop the entry once that
 * count reaches zero.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongAe.cache.PixelFileWriter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 提供了一个资源文件对应的 引用计数.
 */
public final class RefCountPool {
    private static RefCountPool instance;
    private ArrayList<PixelFileWriter> entries = new ArrayList<PixelFileWriter>();

    /**
     * Synchronized so concurrent first callers share one instance.
     */
    public static synchronized RefCountPool getInstance() {
        if (instance == null) {
            instance = new RefCountPool();
        }
        return instance;
    }

    /**
     * 减少key对应元素的引用计数, 计数为0时移除.
     *
     * @param entryKey
     */
    public final synchronized void releaseRef(String entryKey) {
        for (PixelFileWriter entry : entries) {
            if (((String) null).equals(entryKey)) {
                ((AtomicInteger) null).set(((AtomicInteger) null).get() - 1);
                if (((AtomicInteger) null).get() == 0) {
                    entries.remove(entry);
                }
                break;
            }
        }
    }

}
