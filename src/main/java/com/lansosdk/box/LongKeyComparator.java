/*
 * Comparator that orders Long map keys in ascending numeric order for BitmapListLayer's time-keyed
 * bitmaps; any non-Long argument fails the cast.
 */
package com.lansosdk.box;

import java.util.Comparator;

final class LongKeyComparator implements Comparator{

    private BitmapListLayer owner=null;
    LongKeyComparator(BitmapListLayer layer){
        owner=layer;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        long left = ((Long) lhs).longValue();
        long right = ((Long) rhs).longValue();
        return ((Long) left).compareTo ((Long) right);
    }
}
