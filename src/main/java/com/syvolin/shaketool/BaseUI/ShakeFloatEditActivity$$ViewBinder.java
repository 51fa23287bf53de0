/*
 * Binds the title bar, tab strip and view pager of ShakeFloatEditActivity from its layout, and
 * nulls all three on unbind. Each view is required, so a missing id or a view of the wrong type
 * fails the bind. The activity then wires the tab strip to the pager itself.
 */
package com.syvolin.shaketool.BaseUI;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.syvolin.shaketool.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class ShakeFloatEditActivity$$ViewBinder<T extends ShakeFloatEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = (TitleBarView) finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    // The pager is bound here, but its adapter is attached only later, in the activity's onCreate.
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mIdViewpager'");
    target.mIdViewpager = (ViewPager) finder.castView(view, R.id.id_viewpager, "field 'mIdViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mTabLayout = null;
    target.mIdViewpager = null;
  }
}
