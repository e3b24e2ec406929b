/*
 * Implementers return the label text for their entry through getSuspensionText.
 */
package com.selvarex.lib_base.funinterfaces;

/**
 * 用来悬浮索引的显示
 */
public interface Suspension {
    String getSuspensionText();
}
