/*
 * Binds SortAuListActivity's title bar and swipe-menu RecyclerView from the layout, and clears
 * both on unbind. The title bar is looked up under id_yideng168_title_bar, not the id_title_bar
 * used by the other screens, so the layout must carry that id or the required lookup fails.
 */
package com.syvolin.shaketool.BaseUI;

import android.view.View;

import butterknife.ButterKnife;

import com.syvolin.shaketool.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class SortAuListActivity$$ViewBinder<T extends SortAuListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = (TitleBarView) finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (SwipeMenuRecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields releases the views once the activity is unbound.
    target.mIdTitleBar = null;
    target.mRecyclerView = null;
  }
}
