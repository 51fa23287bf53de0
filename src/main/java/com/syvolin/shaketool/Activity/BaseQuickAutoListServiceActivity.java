/*
 * Shows the shake list dialog and closes at once, first running BaseApp's startInit if mHasInit is
 * still false. If anything throws, the error is printed and finish is skipped, so the activity
 * stays open.
 */
package com.syvolin.shaketool.Activity;

import android.os.Bundle;

import com.syvolin.shaketool.BaseUI.BaseActivity;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;

public class BaseQuickAutoListServiceActivity  extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            if(!BaseApp.getInstance().mHasInit){
                BaseApp.getInstance().startInit();
            }
            LayoutDialogUtil.getInstance().showShakeList(BaseApp.getContext());
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
