package com.selvarex.pr;

// Hilt组件树依赖项的标记类
public final class MyApplication_ComponentTreeDeps {
}
