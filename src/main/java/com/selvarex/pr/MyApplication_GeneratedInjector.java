package com.selvarex.pr;

// 为 MyApplication 生成的注入器接口
public interface MyApplication_GeneratedInjector {
    /**
     * SingletonC implements this, so the application is injected from the root singleton
     * component.
     */
    void injectMyApplication(MyApplication myApplication); // 注入 MyApplication 的方法
}
