/*
 * Fills OcrResultActivity's title bar and edit field from the layout when bound, and nulls both on
 * unbind. Both lookups are required, so the bind fails if either id is missing, and the quoted
 * name shows which field failed.
 */
package com.syvolin.shaketool.BaseUI;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syvolin.shaketool.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class OcrResultActivity$$ViewBinder<T extends OcrResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = (TitleBarView) finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_edit, "field 'mIdEdit'");
    target.mIdEdit = (EditText) finder.castView(view, R.id.id_edit, "field 'mIdEdit'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields after unbind keeps the views from being held by the activity.
    target.mIdTitleBar = null;
    target.mIdEdit = null;
  }
}
