/*
 * Looks up each view ShareFragment needs inside the given source view, casts it to its field type
 * and stores it on the target fragment. For the clear button, the search button and the eleven
 * category buttons it also installs a click listener that forwards to the fragment's single
 * onViewClicked(View) method. unbind sets the same eighteen fields back to null. bind must run
 * before the fragment reads any of these fields, and unbind runs once the fragment's view is gone.
 */
package com.syvolin.shaketool.Share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.shaketool.R;

public class ShareFragment$$ViewBinder<T extends com.syvolin.shaketool.Share.ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call below attaches to the
    // view that was just found and cast.
    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field so the error message says which binding broke.
    view = finder.findRequiredView(source, R.id.bt_search_edit, "field 'mBtSearchEdit'");
    // castView converts the found View to the field's declared type; a layout whose view has a
    // different class makes binding fail with a message naming the field.
    target.mBtSearchEdit = finder.castView(view, R.id.bt_search_edit, "field 'mBtSearchEdit'");
    // The description mentions both the field and onViewClicked, because the click binding below
    // depends on this same lookup succeeding.
    view = finder.findRequiredView(source, R.id.bt_search_clear, "field 'mBtSearchClear' and method 'onViewClicked'");
    target.mBtSearchClear = finder.castView(view, R.id.bt_search_clear, "field 'mBtSearchClear'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled and re-enabled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged so onViewClicked can tell the buttons apart
        // by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch' and method 'onViewClicked'");
    target.mBtSearch = finder.castView(view, R.id.bt_search, "field 'mBtSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIdRemain and the three containers at the end get no listener; the fragment only reads or
    // configures them.
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.id_top, "field 'mIdTop' and method 'onViewClicked'");
    target.mIdTop = finder.castView(view, R.id.id_top, "field 'mIdTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tool, "field 'mIdTool' and method 'onViewClicked'");
    target.mIdTool = finder.castView(view, R.id.id_tool, "field 'mIdTool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_life, "field 'mIdLife' and method 'onViewClicked'");
    target.mIdLife = finder.castView(view, R.id.id_life, "field 'mIdLife'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_work, "field 'mIdWork' and method 'onViewClicked'");
    target.mIdWork = finder.castView(view, R.id.id_work, "field 'mIdWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_game, "field 'mIdGame' and method 'onViewClicked'");
    target.mIdGame = finder.castView(view, R.id.id_game, "field 'mIdGame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_read, "field 'mIdRead' and method 'onViewClicked'");
    target.mIdRead = finder.castView(view, R.id.id_read, "field 'mIdRead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_video, "field 'mIdVideo' and method 'onViewClicked'");
    target.mIdVideo = finder.castView(view, R.id.id_video, "field 'mIdVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_buy, "field 'mIdBuy' and method 'onViewClicked'");
    target.mIdBuy = finder.castView(view, R.id.id_buy, "field 'mIdBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_location, "field 'mIdLocation' and method 'onViewClicked'");
    target.mIdLocation = finder.castView(view, R.id.id_location, "field 'mIdLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_music, "field 'mIdMusic' and method 'onViewClicked'");
    target.mIdMusic = finder.castView(view, R.id.id_music, "field 'mIdMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_other, "field 'mIdOther' and method 'onViewClicked'");
    target.mIdOther = finder.castView(view, R.id.id_other, "field 'mIdOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, scroll container and refresh layout are bound last; the fragment sets up their
    // behaviour itself after binding.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_netscrollview, "field 'mIdNetscrollview'");
    target.mIdNetscrollview = finder.castView(view, R.id.id_netscrollview, "field 'mIdNetscrollview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * Only drops the fragment's references to the views; the listeners installed in bind stay on the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    // After these assignments, any code in the fragment that still runs, such as a late network
    // callback, sees null fields and must check for them.
    target.mBtSearchEdit = null;
    target.mBtSearchClear = null;
    target.mBtSearch = null;
    target.mIdRemain = null;
    target.mIdTop = null;
    target.mIdTool = null;
    target.mIdLife = null;
    target.mIdWork = null;
    target.mIdGame = null;
    target.mIdRead = null;
    target.mIdVideo = null;
    target.mIdBuy = null;
    target.mIdLocation = null;
    target.mIdMusic = null;
    target.mIdOther = null;
    target.mRecyclerView = null;
    target.mIdNetscrollview = null;
    target.mRefreshLayout = null;
  }
}
