/*
 * Finds the title bar in ShareKnowActivity's views, casts it to its field type and stores it on
 * the activity; unbind sets the field back to null. A missing id or a wrong type makes bind fail
 * with a message naming mIdTitleBar.
 */
package com.syvolin.shaketool.Share;

import android.view.View;

import butterknife.ButterKnife;

import com.syvolin.shaketool.R;

public class ShareKnowActivity$$ViewBinder<T extends com.syvolin.shaketool.Share.ShareKnowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
  }
}
