/*
 * One boolean argument tells the implementer whether to show or hide.
 */
package com.selvarex.lib_base.funinterfaces;

/**
 * 当对某条评论点击回复的时候，弹出键盘开关
 */
public interface IReplyListener {

    void onShowReply(boolean show);

}
