package com.syvolin.shaketool.Base;

/**
 * describe：基本返回监听器
 */
public interface OnBasicListener {
    /**
     * is is true on success; the download callback here branches on it alone.
     */
    public void result(boolean is, String msg);
}
