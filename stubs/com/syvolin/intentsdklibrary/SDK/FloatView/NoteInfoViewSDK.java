// Plain stand-in for reading other apps' views (a device function): the request is recorded, no view is chosen.
package com.syvolin.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.util.Log;

import com.syvolin.intentsdklibrary.Bean.ViewBean;

public class NoteInfoViewSDK {
    private static final NoteInfoViewSDK ourInstance = new NoteInfoViewSDK();

    public static NoteInfoViewSDK getInstance() {
        return ourInstance;
    }

    public void chose(Context context, FindViewType findViewType, OnChoseViewListener listener) {
        Log.d("NoteInfoViewSDK", "chose " + findViewType);
    }

    public enum FindViewType {
        ALL
    }

    public interface OnChoseViewListener {
        void result(ViewBean viewBean, String path);
    }
}
