/*
 * onClick reports each pick with its position; onFinish hands over all picks.
 */
package com.selvarex.lib_base.funinterfaces;

import android.util.SparseArray;

/**
 * 有先后顺序的选择
 */
public interface ILevelChooseListener<T> {

    void onClick(T t, int position);

    void onFinish(SparseArray<T> sparseArray);
}
