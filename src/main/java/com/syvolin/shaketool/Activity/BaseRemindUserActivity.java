/*
 * Shows the activity_base_remind_user layout under a title bar whose back button closes the
 * screen; title and menu clicks do nothing.
 */
package com.syvolin.shaketool.Activity;

import android.os.Bundle;
import android.view.View;

import com.syvolin.shaketool.BaseUI.BaseActivity;
import com.syvolin.shaketool.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class BaseRemindUserActivity extends BaseActivity{

    TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_remind_user);
        // Must run before the listener is set, since mIdTitleBar stays null until then.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
    }
}
