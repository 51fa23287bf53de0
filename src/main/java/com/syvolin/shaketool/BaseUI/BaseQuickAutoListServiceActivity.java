/*
 * Shows the shake list dialog without a screen of its own. onCreate starts app initialization if
 * it has not run yet, then shows the dialog with the application context. It finishes at once,
 * including when an exception is thrown.
 */
package com.syvolin.shaketool.BaseUI;

import android.os.Bundle;

import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;

public class BaseQuickAutoListServiceActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (!BaseApp.getInstance().mHasInit) {
                BaseApp.getInstance().startInit();
            }
            LayoutDialogUtil.getInstance().showShakeList(BaseApp.getContext());
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
        }
    }
}
