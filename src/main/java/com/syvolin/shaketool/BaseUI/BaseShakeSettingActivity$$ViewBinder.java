/*
 * Connects the views in BaseShakeSettingActivity's layout to that activity's fields, and
 * disconnects them again. bind finds each view by its id in source, casts it to the field's type
 * and stores it on the target. It also gives the three radio buttons click listeners that forward
 * to the target's onViewClicked. unbind sets every one of those fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate reaches bind, so it runs only after
 * setContentView has set the layout.
 */
package com.syvolin.shaketool.BaseUI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.shaketool.R;

/**
 * T is bounded by BaseShakeSettingActivity, so this binder accepts that activity or any subclass
 * of it as the target.
 */
public class BaseShakeSettingActivity$$ViewBinder<T extends BaseShakeSettingActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Drops each view reference that bind stored, so the target no longer holds views from a
     * layout it has finished with. Any field read after this returns null.
     */
    @Override
    public void unbind(T target) {
        target.mIdTitleBar = null;
        target.mIdBatterLayout = null;
        target.mIdVoiceLayout = null;
        target.mIdShakeNoticLayout = null;
        target.mIdNumValue = null;
        target.mIdNumSeekbar = null;
        target.mIdMenuAlaphSeekbar = null;
        target.mIdMenuBigSeekbar = null;
        target.mIdMenuImg = null;
        target.mIdBt1 = null;
        target.mIdBt2 = null;
        target.mIdBt3 = null;
        target.mIdDelaytimeLayout = null;
        target.mIdDelaytime = null;
        target.mIdFloatHideLayout = null;
        target.mIdShowClickviewLayout = null;
        target.mIdLockLayout = null;
        target.mIdCallLayout = null;
        target.mIdCloseAllvibrateLayout = null;
        target.mIdFloatpointSeekbar = null;
        target.mIdFloatpointImg = null;
        target.mIdRecentLayout = null;
    }


    /**
     * source is where finder looks for the views; here it is the activity itself. findRequiredView
     * throws when an id is missing from the layout, and castView throws when the view is not of
     * the field's type. In both cases the quoted text names the field in the error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mIdTitleBar = finder.castView(finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'"), R.id.id_title_bar, "field 'mIdTitleBar'");
        target.mIdBatterLayout = finder.castView(finder.findRequiredView(source, R.id.id_batter_layout, "field 'mIdBatterLayout'"), R.id.id_batter_layout, "field 'mIdBatterLayout'");
        target.mIdVoiceLayout = finder.castView(finder.findRequiredView(source, R.id.id_voice_layout, "field 'mIdVoiceLayout'"), R.id.id_voice_layout, "field 'mIdVoiceLayout'");
        target.mIdShakeNoticLayout = finder.castView(finder.findRequiredView(source, R.id.id_shake_notic_layout, "field 'mIdShakeNoticLayout'"), R.id.id_shake_notic_layout, "field 'mIdShakeNoticLayout'");
        target.mIdNumValue = finder.castView(finder.findRequiredView(source, R.id.id_num_value, "field 'mIdNumValue'"), R.id.id_num_value, "field 'mIdNumValue'");
        target.mIdNumSeekbar = finder.castView(finder.findRequiredView(source, R.id.id_num_seekbar, "field 'mIdNumSeekbar'"), R.id.id_num_seekbar, "field 'mIdNumSeekbar'");
        target.mIdMenuAlaphSeekbar = finder.castView(finder.findRequiredView(source, R.id.id_menu_alaph_seekbar, "field 'mIdMenuAlaphSeekbar'"), R.id.id_menu_alaph_seekbar, "field 'mIdMenuAlaphSeekbar'");
        target.mIdMenuBigSeekbar = finder.castView(finder.findRequiredView(source, R.id.id_menu_big_seekbar, "field 'mIdMenuBigSeekbar'"), R.id.id_menu_big_seekbar, "field 'mIdMenuBigSeekbar'");
        target.mIdMenuImg = finder.castView(finder.findRequiredView(source, R.id.id_menu_img, "field 'mIdMenuImg'"), R.id.id_menu_img, "field 'mIdMenuImg'");
        // The found view is kept in a local variable so that the same object can be stored in the
        // field and also be given a click listener.
        View view;
        view = finder.findRequiredView(source, R.id.id_bt1, "field 'mIdBt1' and method 'onViewClicked'");
        target.mIdBt1 = finder.castView(view, R.id.id_bt1, "field 'mIdBt1'");
        // A DebouncingOnClickListener ignores a click that arrives too soon after the previous
        // one, so a quick double tap reaches onViewClicked once. The clicked view is passed
        // through so that onViewClicked can tell the three buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.id_bt2, "field 'mIdBt2' and method 'onViewClicked'");
        target.mIdBt2 = finder.castView(view, R.id.id_bt2, "field 'mIdBt2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.id_bt3, "field 'mIdBt3' and method 'onViewClicked'");
        target.mIdBt3 = finder.castView(view, R.id.id_bt3, "field 'mIdBt3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // None of the remaining fields gets a listener here; the activity registers their
        // listeners itself in onCreate.
        target.mIdDelaytimeLayout = finder.castView(finder.findRequiredView(source, R.id.id_delaytime_layout, "field 'mIdDelaytimeLayout'"), R.id.id_delaytime_layout, "field 'mIdDelaytimeLayout'");
        target.mIdDelaytime = finder.castView(finder.findRequiredView(source, R.id.id_delaytime, "field 'mIdDelaytime'"), R.id.id_delaytime, "field 'mIdDelaytime'");
        target.mIdFloatHideLayout = finder.castView(finder.findRequiredView(source, R.id.id_float_hide_layout, "field 'mIdFloatHideLayout'"), R.id.id_float_hide_layout, "field 'mIdFloatHideLayout'");
        target.mIdShowClickviewLayout = finder.castView(finder.findRequiredView(source, R.id.id_show_clickview_layout, "field 'mIdShowClickviewLayout'"), R.id.id_show_clickview_layout, "field 'mIdShowClickviewLayout'");
        target.mIdLockLayout = finder.castView(finder.findRequiredView(source, R.id.id_lock_layout, "field 'mIdLockLayout'"), R.id.id_lock_layout, "field 'mIdLockLayout'");
        target.mIdCallLayout = finder.castView(finder.findRequiredView(source, R.id.id_call_layout, "field 'mIdCallLayout'"), R.id.id_call_layout, "field 'mIdCallLayout'");
        target.mIdCloseAllvibrateLayout = finder.castView(finder.findRequiredView(source, R.id.id_close_allvibrate_layout, "field 'mIdCloseAllvibrateLayout'"), R.id.id_close_allvibrate_layout, "field 'mIdCloseAllvibrateLayout'");
        target.mIdFloatpointSeekbar = finder.castView(finder.findRequiredView(source, R.id.id_floatpoint_seekbar, "field 'mIdFloatpointSeekbar'"), R.id.id_floatpoint_seekbar, "field 'mIdFloatpointSeekbar'");
        target.mIdFloatpointImg = finder.castView(finder.findRequiredView(source, R.id.id_floatpoint_img, "field 'mIdFloatpointImg'"), R.id.id_floatpoint_img, "field 'mIdFloatpointImg'");
        target.mIdRecentLayout = finder.castView(finder.findRequiredView(source, R.id.id_recent_layout, "field 'mIdRecentLayout'"), R.id.id_recent_layout, "field 'mIdRecentLayout'");
    }
}
