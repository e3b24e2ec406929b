package com.selvarex.pr;

// 为 MainActivity 生成的注入器接口
public interface MainActivity_GeneratedInjector {
    /**
     * ActivityC implements this interface, so MainActivity gets injected from the same activity
     * component.
     */
    void injectMainActivity(MainActivity mainActivity); // 注入 MainActivity 的方法
}
