/*
 * Looks up each view of the home fragment's layout by resource id, casts it to the type of the
 * matching field on the target fragment and stores it there, and wires click handling for five of
 * those views. Every clickable view routes its clicks through a DebouncingOnClickListener to the
 * fragment's single onViewClicked, which tells them apart by view id. unbind clears the same
 * thirteen fields that bind fills, so the target holds no views once its view is torn down.
 */
package com.syvolin.shaketool.Fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.shaketool.R;
import com.syvolin.shaketool.View.BaseMyListView;
import com.syvolin.shaketool.View.MyNameDetailView;

/**
 * Binder for HomeFragment and any subclass of it; it writes the fragment's package-visible fields
 * directly.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one view local is reused for each lookup; for clickable ids it gets a listener before
    // the next lookup replaces it.
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field and method in that error; castView then fits the view to the field's type.
    view = finder.findRequiredView(source, R.id.id_remind_user, "field 'mIdRemindUser' and method 'onViewClicked'");
    target.mIdRemindUser = finder.castView(view, R.id.id_remind_user, "field 'mIdRemindUser'");
    // Rapid repeat clicks are dropped by the debouncing listener, so a quick double tap starts one
    // screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_title_add, "field 'mIdTitleAdd' and method 'onViewClicked'");
    target.mIdTitleAdd = finder.castView(view, R.id.id_title_add, "field 'mIdTitleAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_show_yun, "field 'mIdShowYun' and method 'onViewClicked'");
    target.mIdShowYun = finder.castView(view, R.id.id_show_yun, "field 'mIdShowYun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_title_setting, "field 'mIdTitleSetting' and method 'onViewClicked'");
    target.mIdTitleSetting = finder.castView(view, R.id.id_title_setting, "field 'mIdTitleSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the ones down to mAppbarLayout get no listener here; the fragment drives them
    // from code, such as its app bar offset listener.
    view = finder.findRequiredView(source, R.id.id_img_layout, "field 'mIdImgLayout'");
    target.mIdImgLayout = finder.castView(view, R.id.id_img_layout, "field 'mIdImgLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
    target.mCollapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'mAppbarLayout'");
    target.mAppbarLayout = finder.castView(view, R.id.appbar_layout, "field 'mAppbarLayout'");
    view = finder.findRequiredView(source, R.id.id_tip_layout, "field 'mIdTipLayout' and method 'onViewClicked'");
    target.mIdTipLayout = finder.castView(view, R.id.id_tip_layout, "field 'mIdTipLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are also bound without listeners; the fragment sets the switch listener on
    // mIdShakePowerLayout and the adapter on mIdBindListview itself.
    view = finder.findRequiredView(source, R.id.id_shake_power_layout, "field 'mIdShakePowerLayout'");
    target.mIdShakePowerLayout = finder.castView(view, R.id.id_shake_power_layout, "field 'mIdShakePowerLayout'");
    view = finder.findRequiredView(source, R.id.id_bind_listview, "field 'mIdBindListview'");
    target.mIdBindListview = finder.castView(view, R.id.id_bind_listview, "field 'mIdBindListview'");
    view = finder.findRequiredView(source, R.id.id_bg_layout, "field 'mIdBgLayout'");
    target.mIdBgLayout = finder.castView(view, R.id.id_bg_layout, "field 'mIdBgLayout'");
    view = finder.findRequiredView(source, R.id.id_netscrollview, "field 'mIdNetscrollview'");
    target.mIdNetscrollview = finder.castView(view, R.id.id_netscrollview, "field 'mIdNetscrollview'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.mIdRemindUser = null;
    target.mIdTitleAdd = null;
    target.mIdShowYun = null;
    target.mIdTitleSetting = null;
    target.mIdImgLayout = null;
    target.mToolbar = null;
    target.mCollapsingToolbar = null;
    target.mAppbarLayout = null;
    target.mIdTipLayout = null;
    target.mIdShakePowerLayout = null;
    target.mIdBindListview = null;
    target.mIdBgLayout = null;
    target.mIdNetscrollview = null;
  }
}
