/*
 * Dialog result pair; onCancelListener carries no value, unlike the confirm callback.
 */
package com.selvarex.lib_base.funinterfaces;

/**
 * dialog的确定或者取消的接口
 * 范型就是确定时候返回的对象实例
 */
public interface IDialog<T> {
    void onConfirmListener(T t);

    void onCancelListener();
}
