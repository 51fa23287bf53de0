/*
 * Fills the title bar and web view fields of H5MyWebViewActivity from the inflated layout when the
 * activity is bound, and clears them on unbind. Each lookup is required, so a missing view id
 * makes the bind fail, and the quoted field name identifies it in that failure.
 */
package com.syvolin.shaketool.BaseUI;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.syvolin.shaketool.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class H5MyWebViewActivity$$ViewBinder<T extends H5MyWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = (TitleBarView) finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references after unbind stops the activity from holding its views.
    target.mIdTitleBar = null;
    target.mWebView = null;
  }
}
