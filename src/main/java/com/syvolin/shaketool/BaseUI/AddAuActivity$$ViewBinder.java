/*
 * Connects an AddAuActivity to its layout. bind looks up each view by id in the source, casts it
 * to the type of the matching field and stores it. On three of these views it also sets a
 * debouncing click listener that forwards to onViewClicked. unbind clears the fields again.
 */
package com.syvolin.shaketool.BaseUI;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.shaketool.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class AddAuActivity$$ViewBinder<T extends AddAuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each setOnClickListener must come right after the find
    // of the view it belongs to.
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted description
    // names the field in that error. castView reports a view of the wrong type in the same way.
    view = (View) finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = (TitleBarView) finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.id_edit_name, "field 'mIdEditName'");
    target.mIdEditName = (EditText) finder.castView(view, R.id.id_edit_name, "field 'mIdEditName'");
    view = (View) finder.findRequiredView(source, R.id.id_edit_name_clear, "field 'mIdEditNameClear'");
    target.mIdEditNameClear = (ImageView) finder.castView(view, R.id.id_edit_name_clear, "field 'mIdEditNameClear'");
    view = (View) finder.findRequiredView(source, R.id.auto_icon, "field 'mAutoIcon' and method 'onViewClicked'");
    target.mAutoIcon = (RoundedImageView) finder.castView(view, R.id.auto_icon, "field 'mAutoIcon'");
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread. A
    // fast double tap on any of these views therefore runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_edit_repeat, "field 'mIdEditRepeat'");
    target.mIdEditRepeat = (EditText) finder.castView(view, R.id.id_edit_repeat, "field 'mIdEditRepeat'");
    view = (View) finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'");
    target.mTopLayout = (LinearLayout) finder.castView(view, R.id.top_layout, "field 'mTopLayout'");
    view = (View) finder.findRequiredView(source, R.id.id_full, "field 'mIdFull' and method 'onViewClicked'");
    target.mIdFull = (ImageView) finder.castView(view, R.id.id_full, "field 'mIdFull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_action_listview, "field 'mIdActionListview'");
    target.mIdActionListview = (SwipeMenuRecyclerView) finder.castView(view, R.id.id_action_listview, "field 'mIdActionListview'");
    view = (View) finder.findRequiredView(source, R.id.id_add_action, "field 'mIdAddAction' and method 'onViewClicked'");
    target.mIdAddAction = (TextView) finder.castView(view, R.id.id_add_action, "field 'mIdAddAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdEditName = null;
    target.mIdEditNameClear = null;
    target.mAutoIcon = null;
    target.mIdEditRepeat = null;
    target.mTopLayout = null;
    target.mIdFull = null;
    target.mIdActionListview = null;
    target.mIdAddAction = null;
  }
}
