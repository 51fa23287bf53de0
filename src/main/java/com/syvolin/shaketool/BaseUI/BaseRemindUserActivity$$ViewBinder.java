/*
 * Binds the remind-user activity's title bar field to the required view with id id_title_bar, cast
 * to TitleBarView. unbind sets the field back to null so the activity no longer holds the view.
 */
package com.syvolin.shaketool.BaseUI;

import android.view.View;

import butterknife.ButterKnife;

import com.syvolin.shaketool.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class BaseRemindUserActivity$$ViewBinder<T extends BaseRemindUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
  }
}
