/*
 * A process-wide, synchronised registry of TransitionMask objects that counts references.
 * addSource retains and stores a source unless one with the same path already has frames.
 * removeSource drops a reference and removes the source once the count empties.
 */
package com.lansosdk.box;

import java.util.ArrayList;

public final class TextureSourceCache
{

	private static TextureSourceCache instance;

	private ArrayList<TransitionMask> sources = new ArrayList<TransitionMask>();

	public static synchronized TextureSourceCache getInstance()
	{
		if (instance == null) {
			instance = new TextureSourceCache();
		}
		return instance;
	}

	public final synchronized void addSource(String id, TransitionMask source)
	{
		// 先查看是否被加载过.
		boolean isLoaded = false;
		for (TransitionMask sour : sources) {
			// If a same-path entry has frames, the given source is neither retained nor stored; a
			// same-path entry without frames does not block the add.
			if (sour.path.equals(id) && sour.hasFrames()) {
				isLoaded = true;
				break;
			}
		}

		if (!isLoaded) {
			source.retain();
			sources.add(source);
		}
	}

	public final synchronized boolean removeSource(TransitionMask source)
	{
		boolean isEmpty = false;
		for (TransitionMask sour : sources) {
			// Calls releaseRef on every equal entry. The source is released and removed only when
			// that reports empty, which is the only case that returns true.
			if (sour.equals(source)) {
				isEmpty = sour.releaseRef();
			}
		}
		if (isEmpty) {
			source.release();
			sources.remove(source);
			return true;
		} else {
			return false;
		}

	}

	public final synchronized boolean hasSource(String id)
	{
		for (TransitionMask sour : sources) {
			if (sour.path.equals(id) && sour.hasFrames()) {
				return true;
			}
		}
		return false;
	}

	public final synchronized TransitionMask findSource(String id)
	{
		for (TransitionMask sour : sources) {
			// Returns the first entry with this path, even one without frames, unlike hasSource.
			if (sour.path.equals(id)) {
				return sour;
			}
		}
		return null;
	}

	public final synchronized void releaseAll()
	{
		for (TransitionMask sour : sources) {
			sour.release();
		}
		sources.clear();
	}
}
