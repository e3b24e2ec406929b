package com.selvarex.pr;

// 为 AdActivity 生成的注入器接口
public interface AdActivity_GeneratedInjector {
    /**
     * ActivityC implements this interface, so an activity component can inject an AdActivity.
     */
    void injectAdActivity(AdActivity adActivity); // 注入 AdActivity 的方法
}
