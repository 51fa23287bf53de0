package com.syvolin.shaketool.Utils;

import com.syvolin.shaketool.Bean.AppBean;

import java.util.List;

/** Holds the listener that BaseApp hands each posted app list to. */
public class LoopUtils {
    public static OnAppListListener mOnAppListListener;

    public interface OnAppListListener {
        void result(List<AppBean> list);
    }
}
