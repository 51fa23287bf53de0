/*
 * Lets the user change shake detection and the floating menu and point, and writes each change
 * straight to DataUtil as it happens. Some changes also post a ChangViewBean on EventBus so that
 * other views can update. onCreate binds the views and registers every listener once. onResume
 * then calls showAllData, which loads the stored values into the controls each time the screen
 * comes back into view. The title bar's menu button opens a dialog that resets part of the
 * settings to defaults and reloads the screen. The menu and float point previews are sized with
 * the same progress-to-dp formula that their seekbars use.
 */
package com.syvolin.shaketool.BaseUI;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvolin.intentsdklibrary.SDK.Event.EvenSDK;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Bean.ChangViewBean;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.DpUtil;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;
import com.syvolin.shaketool.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.greenrobot.eventbus.EventBus;

public class BaseShakeSettingActivity extends BaseActivity {
    private static final String TAG = "BaseShakeSettingActivity";
    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_batter_layout)
    MyNameDetailView mIdBatterLayout;
    @Bind(R.id.id_voice_layout)
    MyNameDetailView mIdVoiceLayout;
    @Bind(R.id.id_shake_notic_layout)
    MyNameDetailView mIdShakeNoticLayout;
    @Bind(R.id.id_num_value)
    TextView mIdNumValue;
    @Bind(R.id.id_num_seekbar)
    SeekBar mIdNumSeekbar;
    @Bind(R.id.id_menu_alaph_seekbar)
    SeekBar mIdMenuAlaphSeekbar;
    @Bind(R.id.id_menu_big_seekbar)
    SeekBar mIdMenuBigSeekbar;
    @Bind(R.id.id_menu_img)
    ImageView mIdMenuImg;
    @Bind(R.id.id_bt1)
    RadioButton mIdBt1;
    @Bind(R.id.id_bt2)
    RadioButton mIdBt2;
    @Bind(R.id.id_bt3)
    RadioButton mIdBt3;
    @Bind(R.id.id_delaytime_layout)
    MyNameDetailView mIdDelaytimeLayout;
    @Bind(R.id.id_delaytime)
    TextView mIdDelaytime;
    @Bind(R.id.id_float_hide_layout)
    MyNameDetailView mIdFloatHideLayout;
    @Bind(R.id.id_show_clickview_layout)
    MyNameDetailView mIdShowClickviewLayout;
    @Bind(R.id.id_lock_layout)
    MyNameDetailView mIdLockLayout;
    @Bind(R.id.id_call_layout)
    MyNameDetailView mIdCallLayout;
    @Bind(R.id.id_close_allvibrate_layout)
    MyNameDetailView mIdCloseAllvibrateLayout;
    @Bind(R.id.id_floatpoint_seekbar)
    SeekBar mIdFloatpointSeekbar;
    @Bind(R.id.id_floatpoint_img)
    ImageView mIdFloatpointImg;
    @Bind(R.id.id_recent_layout)
    MyNameDetailView mIdRecentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because bind looks the ids up in this
        // layout. The three setup calls after it only register listeners; the stored values are
        // loaded later, in onResume.
        setContentView(R.layout.activity_base_shake_setting);
        ButterKnife.bind(this);
        initView();
        setViewSize();
        setSwitch();
    }

    //设置各种按钮和进度条监听
    private void setViewSize() {
        // Rows with a switch save their state in onChecked, and their onItemClick bodies are left
        // empty.
        mIdVoiceLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setShakeVoice(BaseApp.getContext(), isChecked);
            }
        });

        mIdShakeNoticLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setShakeShowNotic(BaseApp.getContext(), isChecked);
            }
        });
        // The count is saved on every progress tick, but shake detection is restarted only when
        // the finger lifts, in onStopTrackingTouch.
        mIdNumSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                DataUtil.setShakeNum(BaseApp.getContext(), i);
                // The int is turned into a String first, because TextView.setText(int) would treat
                // the number as a string resource id.
                mIdNumValue.setText(i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The running shake listener is stopped before BaseApp.checkShake runs, and by
                // then the latest count has already been saved.
                EvenSDK.getInstance().stopSetOnShakeListener();
                BaseApp.getInstance().checkShake();
            }
        });
        // The alpha is saved and posted on every tick, so the menu view follows the thumb while
        // the user drags. Nothing runs when the touch starts or stops.
        mIdMenuAlaphSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                DataUtil.setMenuAlaph(BaseApp.getContext(), i);
                if (mIdMenuImg != null) {
                    // Reads back the saved value rather than using i, so the preview matches what
                    // is stored, rounded to one decimal as the ball is: 57 gives 0.6.
                    mIdMenuImg.setAlpha(BaseApp.getInstance().getMenuAlpha());//保留一位小数
                }
                EventBus.getDefault().post(new ChangViewBean("menuViewAlph"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdMenuBigSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                DataUtil.setMenuBig(BaseApp.getContext(), i);
                // Maps progress to a side length using integer math: 20 dp plus 30 dp scaled by
                // progress out of 100. For example, 0 gives 20, 50 gives 35, 57 gives 20 +
                // 1710/100 = 37, and 100 gives 50. The same formula is used for the float point
                // and in showAllData, so change all of them together.
                int sizeDp = 20 + 30 * i / 100;
                int sizePx = DpUtil.dip2px(BaseShakeSettingActivity.this, sizeDp);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sizePx, sizePx);
                // The new LinearLayout params carry only a width and a height; no margins or
                // gravity are taken over from the layout file.
                mIdMenuImg.setLayoutParams(layoutParams);
                EventBus.getDefault().post(new ChangViewBean("menuViewBig"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdFloatpointSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Uses the same size formula as the menu seekbar, and writes the preview to
                // mIdFloatpointImg instead.
                DataUtil.setFloatPoint(BaseShakeSettingActivity.this, i);
                int sizeDp = 20 + 30 * i / 100;
                int sizePx = DpUtil.dip2px(BaseShakeSettingActivity.this, sizeDp);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sizePx, sizePx);
                mIdFloatpointImg.setLayoutParams(layoutParams);
                //通知floatview修改
                EventBus.getDefault().post(new ChangViewBean("actionView"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initView() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // The menu button of the title bar opens the reset confirmation instead of a menu.
                showResetDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only on create, so the controls show values that changed
        // while the screen was away, for example after returning from the battery settings screen.
        showAllData();
    }

    private void setSwitch() {
        //隐藏后台
        mIdRecentLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setHideRecent(BaseApp.getContext(), isChecked);
            }
        });
        //忽略省电模式
        mIdBatterLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                // The choice is saved before the system screen opens. Unchecking the switch only
                // saves the value, since no screen is opened to undo the exemption.
                DataUtil.setPowerSet(BaseApp.getContext(), isChecked);
                if (isChecked) {
                    gotoPowerSet();
                }
            }
        });
        //关闭所有震动
        mIdCloseAllvibrateLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setCloseAllVibrate(BaseShakeSettingActivity.this, isChecked);
            }
        });
        //隐藏悬浮点
        mIdFloatHideLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setHideFloat(BaseShakeSettingActivity.this, isChecked);
            }
        });
        mIdLockLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setLockStop(BaseShakeSettingActivity.this, isChecked);
            }
        });
        //来电暂停
        mIdCallLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setPauseCall(BaseShakeSettingActivity.this, isChecked);
            }
        });
        mIdShowClickviewLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setClickView(BaseShakeSettingActivity.this, isChecked);
            }
        });
        //设置默认延时
        mIdDelaytimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            // This row ignores its switch and uses the tap to open a numeric edit dialog, filled
            // with the current delay and labelled in seconds.
            @Override
            public void onItemClick(View view) {
                LayoutDialogUtil.getInstance().edit(BaseShakeSettingActivity.this, InputType.TYPE_CLASS_NUMBER, "默认延时", "单位秒", DataUtil.getNormalDelayTime(BaseApp.getContext()) + "", new LayoutDialogUtil.EditMethod() {
                    @Override
                    public void edit(String value) {
                        try {
                            // Only whole numbers are stored, and the field takes no decimal
                            // point. An empty field throws here and is caught, which leaves the
                            // stored delay and the label unchanged.
                            DataUtil.setNormalDelayTime(BaseApp.getContext(), Integer.parseInt(value));
                            // The label reads the value back from DataUtil after saving, not from
                            // the text that was entered.
                            mIdDelaytime.setText(DataUtil.getNormalDelayTime(BaseApp.getContext()) + "秒");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

    }

    /**
     * Pushes stored values into every control. It saves nothing itself, but the setProgress calls
     * below can fire the seekbar listeners.
     */
    private void showAllData() {
        mIdRecentLayout.setChecked(DataUtil.getHideRecent(BaseApp.getContext()));
        mIdVoiceLayout.setChecked(DataUtil.getShakeVoice(BaseApp.getContext()));
        mIdShakeNoticLayout.setChecked(DataUtil.getShakeShowNotic(BaseApp.getContext()));
        mIdNumSeekbar.setProgress(DataUtil.getShakeNum(BaseApp.getContext()));
        mIdNumValue.setText(DataUtil.getShakeNum(BaseApp.getContext()) + "");
        mIdDelaytime.setText(DataUtil.getNormalDelayTime(BaseApp.getContext()) + "秒");
        mIdBatterLayout.setChecked(DataUtil.getPowerSet(BaseApp.getContext()));
        mIdCloseAllvibrateLayout.setChecked(DataUtil.getCloseAllVibrate(this));
        mIdFloatHideLayout.setChecked(DataUtil.getHideFloat(this));
        mIdLockLayout.setChecked(DataUtil.getLockStop(this));
        mIdCallLayout.setChecked(DataUtil.getPauseCall(this));
        mIdShowClickviewLayout.setChecked(DataUtil.getClickView(this));
        // A stored run tip other than 1, 2 or 3 checks no button and leaves the buttons as they
        // were.
        switch (DataUtil.getRunTip(this)) {
            case 1:
                mIdBt1.setChecked(true);
                break;
            case 2:
                mIdBt2.setChecked(true);
                break;
            case 3:
                mIdBt3.setChecked(true);
                break;
        }
        int floatPoint = DataUtil.getFloatPoint(this);
        // SeekBar calls onProgressChanged, with fromUser false, when setProgress changes the
        // value. That re-saves the same number and posts the seekbar's ChangViewBean event, and it
        // does not happen when the progress is already equal.
        mIdFloatpointSeekbar.setProgress(floatPoint);
        // Same formula as the float point seekbar: a stored value of 50 gives 20 + 1500/100 = 35
        // dp.
        int floatPointDp = 20 + 30 * floatPoint / 100;
        int floatPointPx = DpUtil.dip2px(this, floatPointDp);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(floatPointPx, floatPointPx);
        mIdFloatpointImg.setLayoutParams(layoutParams);
        //菜单大小
        int menuBig = DataUtil.getMenuBig(this);
        mIdMenuBigSeekbar.setProgress(menuBig);
        int menuBigDp = 20 + 30 * menuBig / 100;
        int menuBigPx = DpUtil.dip2px(this, menuBigDp);
        LinearLayout.LayoutParams menuLayoutParams = new LinearLayout.LayoutParams(menuBigPx, menuBigPx);
        mIdMenuImg.setLayoutParams(menuLayoutParams);
        int menuAlaph = DataUtil.getMenuAlaph(BaseApp.getContext());
        mIdMenuAlaphSeekbar.setProgress(menuAlaph);
        // The alpha is set directly because setProgress fires no listener when the progress is
        // unchanged, and in that case the preview would keep its layout alpha.
        mIdMenuImg.setAlpha(BaseApp.getInstance().getMenuAlpha());
    }
    //设置提示模式
    @OnClick({R.id.id_bt1, R.id.id_bt2, R.id.id_bt3})
    public void onViewClicked(View view) {
        // Saves only when the clicked button ends up checked, so a click that leaves it unchecked
        // stores nothing. The numbers 1 to 3 match the switch in showAllData.
        switch (view.getId()) {
            case R.id.id_bt1:
                if (mIdBt1.isChecked()) {
                    DataUtil.setRunTip(this, 1);
                }
                break;
            case R.id.id_bt2:
                if (mIdBt2.isChecked()) {
                    DataUtil.setRunTip(this, 2);
                }
                break;
            case R.id.id_bt3:
                if (mIdBt3.isChecked()) {
                    DataUtil.setRunTip(this, 3);
                }
                break;
        }
    }

    public void gotoPowerSet() {//前往忽略省电模式
        try {
            // The package: URI names this app, so the system prompt is about exempting this app
            // alone. A failure to start it, such as no activity handling the action, is printed
            // and otherwise ignored.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //检查是否不受省电模式限制
    public boolean isIgnoringBatteryOptimizations() {
        // Starts as false, so the result is false below Android M, where the check is not called,
        // and also when an exception is thrown.
        boolean isIgnoring = false;
        try {
            PowerManager pm = ((PowerManager) getSystemService(POWER_SERVICE));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isIgnoring = pm.isIgnoringBatteryOptimizations(getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isIgnoring;
    }

    //展示重置对话框
    private void showResetDialog() {
        // Cancel does nothing. On confirm, resetData runs before showAllData so that the controls
        // read the new defaults.
        LayoutDialogUtil.showSureDialog(BaseShakeSettingActivity.this, "温馨提示", "您是否要恢复默认设置?", true, true, "取消", "确定重置", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isClickOk) {
                if (isClickOk) {
                    resetData();
                    showAllData();
                }
            }
        });

    }
    //重置数据
    private void resetData() {
        // Writes nine settings with fixed defaults. Shake count, voice, notice, hide recent,
        // battery, menu size and menu alpha keep their stored values. setFront has no control on
        // this screen, so showAllData does not show it.
        DataUtil.setNormalDelayTime(BaseApp.getContext(), 1);
        DataUtil.setFront(this, false);
        DataUtil.setCloseAllVibrate(this, false);
        DataUtil.setHideFloat(this, false);
        DataUtil.setRunTip(this, 1);
        DataUtil.setLockStop(this, false);
        DataUtil.setPauseCall(this, true);
        DataUtil.setClickView(this, true);
        DataUtil.setFloatPoint(this, 50);
        // Posts the same actionView event that the float point seekbar posts, because the float
        // point value was written directly here instead of through that seekbar.
        EventBus.getDefault().post(new ChangViewBean("actionView"));
    }
}
