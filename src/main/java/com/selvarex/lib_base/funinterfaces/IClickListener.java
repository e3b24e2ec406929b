package com.selvarex.lib_base.funinterfaces;

/**
 * 范型集合点击callback
 */
public interface IClickListener<T> {

    /**
     * 当传入一个集合时，通过返回的position和自己的item得到具体的对象
     *
     * @param t        对象
     */
    void onClick(T t, int position);
}
