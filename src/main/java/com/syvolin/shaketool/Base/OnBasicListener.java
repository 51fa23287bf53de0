package com.syvolin.shaketool.Base;

/**
 * describe：基本返回监听器
 */
public interface OnBasicListener {
    /**
     * isSuccess is true on success; the download callback here branches on it alone.
     */
    public void result(boolean isSuccess, String msg);
}
