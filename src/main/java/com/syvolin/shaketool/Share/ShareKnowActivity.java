package com.syvolin.shaketool.Share;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.shaketool.Activity.BaseActivity;
import com.syvolin.shaketool.R;

/**
 * Information screen. The title bar's back button closes it; title and menu taps do nothing.
 */
public class ShareKnowActivity extends BaseActivity {


    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_know);
        // Runs after setContentView, because the title bar must already be inflated.
        ButterKnife.bind(this);
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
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
