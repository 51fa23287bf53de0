package com.syvolin.shaketool.BaseUI;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvolin.shaketool.Base.BaseApp;

/**
 * The one base of all activities: keeps BaseApp's list of open activities (used by BaseApp.exit()),
 * and runs BaseApp.startInit() once, before an entry activity's own checks and database reads.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!BaseApp.getInstance().mHasInit) {
            BaseApp.getInstance().startInit();
        }
        super.onCreate(savedInstanceState);
        BaseApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        BaseApp.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
