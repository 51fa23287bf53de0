/*
 * Connects the settings fragment to its inflated layout. bind looks up each required view by id,
 * casts it to the field's declared type and stores it on the target, and unbind nulls the same
 * eleven fields. Of these views only the exit button gets a listener, and that listener forwards
 * clicks to the fragment's onViewClicked. The fields are non-null only between bind and unbind.
 */
package com.syvolin.shaketool.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.shaketool.R;

public class SysSettingFragment$$ViewBinder<T extends com.syvolin.shaketool.Fragment.SysSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.id_bt_ad, "field 'mIdBtAd'");
    target.mIdBtAd = finder.castView(view, R.id.id_bt_ad, "field 'mIdBtAd'");
    view = finder.findRequiredView(source, R.id.id_bt_ad_line, "field 'mIdBtAdLine'");
    // The two divider views are stored without castView because their fields are plain View.
    target.mIdBtAdLine = view;
    view = finder.findRequiredView(source, R.id.id_bt_update, "field 'mIdBtUpdate'");
    target.mIdBtUpdate = finder.castView(view, R.id.id_bt_update, "field 'mIdBtUpdate'");
    view = finder.findRequiredView(source, R.id.id_bt_share, "field 'mIdBtShare'");
    target.mIdBtShare = finder.castView(view, R.id.id_bt_share, "field 'mIdBtShare'");
    view = finder.findRequiredView(source, R.id.id_permission, "field 'mIdPermission'");
    target.mIdPermission = finder.castView(view, R.id.id_permission, "field 'mIdPermission'");
    view = finder.findRequiredView(source, R.id.id_server, "field 'mIdServer'");
    target.mIdServer = finder.castView(view, R.id.id_server, "field 'mIdServer'");
    view = finder.findRequiredView(source, R.id.id_server_line, "field 'mIdServerLine'");
    target.mIdServerLine = view;
    view = finder.findRequiredView(source, R.id.id_private, "field 'mIdPrivate'");
    target.mIdPrivate = finder.castView(view, R.id.id_private, "field 'mIdPrivate'");
    // The description names the method as well, because this view also drives onViewClicked.
    view = finder.findRequiredView(source, R.id.id_bt_exit, "field 'mIdBtExit' and method 'onViewClicked'");
    target.mIdBtExit = finder.castView(view, R.id.id_bt_exit, "field 'mIdBtExit'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not open two exit dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_email, "field 'mIdBtEmail'");
    target.mIdBtEmail = finder.castView(view, R.id.id_bt_email, "field 'mIdBtEmail'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the destroyed view hierarchy be released while the fragment
    // instance lives on.
    target.mIdRemain = null;
    target.mIdBtAd = null;
    target.mIdBtAdLine = null;
    target.mIdBtUpdate = null;
    target.mIdBtShare = null;
    target.mIdPermission = null;
    target.mIdServer = null;
    target.mIdServerLine = null;
    target.mIdPrivate = null;
    target.mIdBtExit = null;
    target.mIdBtEmail = null;
  }
}
