/*
 * Deletes the files behind a YuvSliceCache's slices while holding the slice list's lock;
 * consecutive slices share a path, so each file is deleted only when its path differs from the
 * previous entry's.
 */
package com.lansosdk.box;

final class CacheCleaner implements Runnable{

	private YuvSliceCache cache;
	CacheCleaner(YuvSliceCache cache){
		this.cache=cache;
	}
	@Override
	public void run() {
		synchronized (cache.slices) {
			String  sp=null; //slice path;
			for(int i=0;i<cache.slices.size();i++){
				if((sp==null) || !sp.equalsIgnoreCase(cache.slices.get(i).path) ){
					FileUtil2.deleteFile(cache.slices.get(i).path);
					sp=cache.slices.get(i).path;
				}
			}
		}
	}
	
}
