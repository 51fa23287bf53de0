package com.syvolin.shaketool.Activity;

import android.os.Bundle;

import com.syvolin.shaketool.AD.MyApp;
import com.syvolin.shaketool.Util.LayoutDialogUtil;

public class BaseQuickAutoListServiceActivity  extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts app initialization if it has not run yet, then shows the list and closes. On an
        // exception the activity stays open.
        try {
            if(!MyApp.getInstance().mHasInit){
                MyApp.getInstance().startInit();
            }
            LayoutDialogUtil.getInstance().showShakeList(MyApp.getContext());
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
