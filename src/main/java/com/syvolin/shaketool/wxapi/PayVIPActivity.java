package com.syvolin.shaketool.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import com.syvolin.shaketool.BaseUI.BaseActivity;

/**
 * Plain stand-in for the VIP purchase screen: purchase is not available in this build.
 */
public class PayVIPActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("此版本不提供会员购买");
        setContentView(textView);
    }
}
