/*
 * Shows a web page inside the app. The intent's "title" extra goes to the title bar, and its "url"
 * extra is loaded into a WebView with JavaScript enabled. A loading dialog is shown just before
 * the first load and is hidden by the client once a page finishes. Links followed from the page
 * are loaded back into the same view. The title bar's back button closes the activity, and its
 * menu and title taps do nothing.
 */
package com.syvolin.shaketool.BaseUI;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.syvolin.shaketool.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class H5MyWebViewActivity extends AppCompatActivity {
    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.webView)
    WebView mWebView;
    private String mUrl;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_webview);
        // This must come after setContentView, because it looks the views up in the inflated
        // layout; the two bound fields are null until it runs.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");

        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        // The dialog stays up until onPageFinished, so a slow or stalled first load keeps it on
        // screen.
        LmiotDialog.show(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient(){
            //如果不设置WebViewClient，请求会跳转系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView that the URL was handled here, and loading it
                // in this same view keeps the navigation inside the activity.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for every finished page, including pages reached by links, so the
                // dialog is hidden more than once although it was shown only once.
                LmiotDialog.hidden();
            }
        });
        mWebView.loadUrl(mUrl);
    }
}
