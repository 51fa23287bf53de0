/*
 * Shows the activity_share_know layout under a title bar whose back button closes the activity;
 * clicks on the title and the menu do nothing.
 */
package com.syvolin.shaketool.Share;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.syvolin.shaketool.BaseUI.BaseActivity;
import com.syvolin.shaketool.R;

public class ShareKnowActivity extends BaseActivity {


    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_know);
        // Must follow setContentView, because binding finds mIdTitleBar in the content view set
        // just before.
        ButterKnife.bind(this);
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
}
