/*
 * Binds the main activity's frame and bottom navigation fields from its layout. bind looks up each
 * id as a required view and casts it to the field's type. unbind sets both fields back to null so
 * the activity no longer holds the views.
 */
package com.syvolin.shaketool.BaseUI;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.syvolin.shaketool.R;

public class BaseMainActivity$$ViewBinder<T extends BaseMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    target.mIdMainFramelayout = finder.castView(view, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    view = finder.findRequiredView(source, R.id.navigation, "field 'mNavigation'");
    target.mNavigation = finder.castView(view, R.id.navigation, "field 'mNavigation'");
  }

  @Override public void unbind(T target) {
    target.mIdMainFramelayout = null;
    target.mNavigation = null;
  }
}
