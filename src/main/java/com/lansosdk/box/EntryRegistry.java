/*
 * Keeps one process-wide list of ResourceEntry objects, each keyed by a string and wrapping an
 * HwVideoSlice. All lookups and the insert synchronize on the single instance, so callers on
 * different threads see one consistent list. Entries flagged dirty are pruned only inside a
 * hasEntry call that finds no match.
 */
package com.lansosdk.box;

import java.util.ArrayList;

public final class EntryRegistry {
    private static EntryRegistry instance;
    private ArrayList<ResourceEntry> entries = new ArrayList<ResourceEntry>();

    /**
     * Creates the shared instance lazily; the method is synchronized so two first callers cannot
     * each create a registry.
     */
    public static synchronized EntryRegistry getInstance() {
        if (instance == null) {
            instance = new EntryRegistry();
        }
        return instance;
    }

    /**
     * 判断是否包含这个key的Entry.
     * @param entryKey
     * @return
     */
    public final synchronized boolean hasEntry(String entryKey) {
        for (ResourceEntry entry : entries) {
            if (entry.matches(entryKey)) {
                return true;
            }
        }
        // 移除已标记的元素
        for (int i = entries.size() - 1; i >= 0; --i) {
            if (entries.get(i).dirty) {
                entries.remove(i);
            }
        }
        return false;
    }

    /**
     * 在池中添加一个缓冲到entry.
     * @return 添加entry是否成功.
     */
    public final synchronized boolean addEntry(String entryKey, HwVideoSlice frameDecoder) {
        // A duplicate key is rejected and the existing entry is left in place; entries whose key
        // is null are skipped in this check.
        for (ResourceEntry e : entries) {
            if (e.key != null && e.key.equals(entryKey)) {
                return false;
            }
        }
        ResourceEntry newEntry = new ResourceEntry(entryKey, frameDecoder);
        entries.add(newEntry);
        return true;
    }

    /**
     * 从池中获取这个entry.
     * @param entryKey
     * @return
     */
    public final synchronized ResourceEntry findEntry(String entryKey) {
        // Compares keys with equals, whereas hasEntry asks each entry's matches; the first entry
        // in insertion order wins.
        for (ResourceEntry entry : entries) {
            if (entry.key.equals(entryKey)) {
                return entry;
            }
        }
        return null;
    }
}
