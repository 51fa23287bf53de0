/*
 * Hosts the app's two main fragments under a bottom navigation bar and runs the startup work.
 * onCreate binds views, makes the status bar immersive and checks the signature outside debug
 * builds. It then starts a data restore on first launch and wires the navigation, whose initial
 * selection loads the home fragment. onResume shows the floating menu and notifications again as
 * the stored preferences allow, each time the screen returns.
 */
package com.syvolin.shaketool.Activity;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.syvolin.intentsdklibrary.CheckUtil;
import com.syvolin.intentsdklibrary.StateBarUtil;
import com.syvolin.shaketool.BaseUI.BaseActivity;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.APPShake.FEnum;
import com.syvolin.shaketool.APPShake.NEnum;
import com.syvolin.shaketool.APPShake.NoEnumManager;
import com.syvolin.shaketool.Fragment.ShakeHomeFragment;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.ActivityUtil;
import com.syvolin.shaketool.Utils.BaseRawUtils;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.DebugUtli;
import com.syvolin.shaketool.Fragment.SysSettingFragment;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

public class BaseMainActivity extends BaseActivity {

    private static final String TAG = "BaseMainActivity";

    BottomNavigationView mNavigation;
    FrameLayout mIdMainFramelayout;
    private ShakeHomeFragment mShakeHomeFragment;
    private SysSettingFragment mSysSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_main);
        initView();

        StateBarUtil.immersive(this);
        // Debug builds skip this check; in other builds a false result from isRightSign makes
        // BaseApp call exit.
        if(!DebugUtli.isDebugVersion(BaseApp.getContext())){
            if(!YYSDK.getInstance().isRightSign(SignEnum.alijia2021)){
                BaseApp.getInstance().exit();
            }
        }
        initFirstData();
        setMenu();
        // Debug builds only: a long press on the navigation bar is taken (its two internal screens are not in this build).
        if(DebugUtli.isDebugVersion(BaseApp.getContext())){
            mNavigation.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from showing the floating menu or the notifications is caught and printed,
        // so onResume itself does not throw.
        try {
            showNoticAndFloat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoticAndFloat() {
        // The floating menu needs both checkOp and the preference to be true. The FloatNotic
        // notification below depends on the preference alone, so it can appear even when checkOp
        // is false.
        if (CheckUtil.checkOp(BaseApp.getContext())) {
            if (DataUtil.getShowFloat(BaseApp.getContext())) {
                FEnum.show(FEnum.menu);
            }
        }
        if (DataUtil.getShakeShowNotic(BaseApp.getContext())) {
            NoEnumManager.getInstance().show(NEnum.ShakeNotic);
        }
        if (DataUtil.getShowFloat(BaseApp.getContext())) {
            NoEnumManager.getInstance().show(NEnum.FloatNotic);
        }
    }

    private void initFirstData() {
        // The restore runs off the main thread, so onCreate carries on meanwhile. The first-launch
        // flag is cleared only after getAllRawFile returns; if that call throws, the thread ends
        // early and the restore runs again on the next launch.
        if (DataUtil.getFisrtData(this)) {
            initNormalData();
            new Thread() {
                @Override
                public void run() {
                    Log.d(TAG, "开始恢复数据");
                    BaseRawUtils.getAllRawFile();
                    DataUtil.setFisrtData(BaseMainActivity.this, false);
                }
            }.start();
        }
    }

    private void initNormalData() {

    }

    private void setMenu() {
        // Both fragments are created once and reused by every replace, so switching tabs swaps the
        // same two instances.
        mShakeHomeFragment = new ShakeHomeFragment(this);
        mSysSettingFragment = new SysSettingFragment(this);
        BaseMainActivityHelper.disableShiftMode(mNavigation);
        mNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.id_menu_setting:
                                // commitAllowingStateLoss lets the swap go through even after the
                                // activity state has been saved, though the change may then be
                                // lost on restore.
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSysSettingFragment).commitAllowingStateLoss();
                                break;
                            case R.id.id_menu_home:
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mShakeHomeFragment).commitAllowingStateLoss();
                                break;
                        }
                        return true;
                    }
                });

        // Selecting the item from code fires the listener above, which is what puts
        // ShakeHomeFragment into the frame on launch. For that reason this call must come after
        // the listener is set.
        mNavigation.setSelectedItemId(R.id.id_menu_home);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run before setMenu and the long-press setup, which both use mNavigation.
     */
    private void initView() {
        mIdMainFramelayout = findViewById(R.id.id_main_framelayout);
        mNavigation = findViewById(R.id.navigation);
    }
}
