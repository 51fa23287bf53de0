/*
 * Acts as a fullscreen activity with no title that carries out the action named by the "flag"
 * string extra and then closes. Only "executeAuto" does anything; any other non-empty flag just
 * finishes.
 */
package com.syvolin.shaketool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.syvolin.shaketool.APPShake.AcData;
import com.syvolin.shaketool.BaseUI.BaseActivity;
import com.syvolin.shaketool.Bean.DoAutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.ClickUtils;
import com.syvolin.shaketool.Utils.LogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class BaseIntentActivity extends BaseActivity {

    private Intent mIntent;
    private String mImgPath;
    private boolean mFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so it comes straight after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_base_intent);
        String flag = getIntent().getStringExtra("flag");
        // With a missing or empty flag, nothing is done and finish is never called, so the screen
        // stays open showing activity_base_intent.
        if (!TextUtils.isEmpty(flag)) {
            LogUtil.d("IntentActivity00", flag);
            switch (flag) {
                // Looks up the automation by the "autoID" extra and posts it on the EventBus with
                // DOAUTO_TYPE_START. An ID with no stored automation only shows a warning toast.
                case "executeAuto":
                    ClickUtils.Click(this);
                    String autoID = getIntent().getStringExtra("autoID");
                    LogUtil.d("IntentActivity00", autoID);
                    AutoBean bean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
                    if (bean != null) {
                        EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_START, bean));
                    } else {
                        ToastUtil.warning(getString(R.string.ff10));
                    }
                    break;
                default:
                    break;
            }
            // Reached for every non-empty flag, including unknown ones and an autoID with no
            // stored automation.
            finish();
        }
    }

}
