// Small working replacement for SmartRefreshLayout v1: the refresh layout type listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
