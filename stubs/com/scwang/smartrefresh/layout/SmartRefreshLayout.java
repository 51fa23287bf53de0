// Small working replacement for SmartRefreshLayout v1: a plain FrameLayout (no pull gesture, so its listeners never fire).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    /**
     * Ignores delayed and does nothing, where the library ends the refresh after that delay.
     */
    public RefreshLayout finishRefresh(int delayed) {
        return this;
    }

    public RefreshLayout finishLoadMore(int delayed) {
        return this;
    }
}
