/*
 * Hosts the app's main screen: a frame that shows one of two fragments, switched by a bottom
 * navigation bar. onCreate sets the layout, binds the views and checks the build and signature. It
 * then runs one-time first-launch setup and builds the menu, which selects the home tab. Each
 * onResume re-applies the hide-from-recents setting, registers the user if that has not happened
 * yet, and shows the floating menu and notifications that the stored settings ask for. Both
 * fragments are created once in setMenu and reused on every tab switch.
 */
package com.syvolin.shaketool.BaseUI;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvolin.intentsdklibrary.CheckUtil;
import com.syvolin.intentsdklibrary.StateBarUtil;
import com.syvolin.shaketool.APPShake.FEnum;
import com.syvolin.shaketool.APPShake.NEnum;
import com.syvolin.shaketool.APPShake.NoEnumManager;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Base.OnBasicListener;
import com.syvolin.shaketool.Fragment.ShakeHomeFragment;
import com.syvolin.shaketool.Fragment.SysSettingFragment;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.BaseRawUtils;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.DebugUtli;
import com.syvolin.shaketool.Utils.HttpUtilXYNew;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BaseMainActivity extends BaseActivity {

    private static final String TAG = "BaseMainActivity";

    @Bind(R.id.id_main_framelayout)
    FrameLayout mIdMainFramelayout;
    @Bind(R.id.navigation)
    BottomNavigationView mNavigation;
    private ShakeHomeFragment mShakeHomeFragment;
    private SysSettingFragment mSysSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_main);
        // The layout must be set before binding so the ids can be found, and binding must happen
        // before setMenu uses mNavigation.
        ButterKnife.bind(this);
        StateBarUtil.immersive(this);
        // A release build whose signature does not match the named one makes the app exit. Debug
        // builds skip the signature check.
        if (!DebugUtli.isDebugVersion(BaseApp.getContext())&&  !YYSDK.getInstance().isRightSign(SignEnum.alijia2021)) {
            BaseApp.getInstance().exit();
        }
        initFirstData();
        setMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a change to the setting made elsewhere takes effect when
        // the user comes back.
        setHideFromRecent(DataUtil.getHideRecent(BaseApp.getContext()));
        // Any exception from registration or from showing the float and notices is printed and
        // dropped, so resuming carries on.
        try {
            if (!DataUtil.getUserHasRegist(this)) {
                HttpUtilXYNew.getInstance().regist("phone", new OnBasicListener() {
                    @Override
                    public void result(boolean bSuccess, String strError) {

                    }
                });
            }
            showNoticAndFloat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHideFromRecent(boolean bHide) {
        // The M check guards getSystemService(Class), which needs API 23. The flag is set or
        // cleared to match the setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityManager am = getSystemService(ActivityManager.class);
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            for (int i = 0; i < tasks.size(); i++) {
                tasks.get(i).setExcludeFromRecents(bHide);
            }
        }
    }

    private void showNoticAndFloat() {
        // The floating menu is shown only when CheckUtil.checkOp passes and the float setting is
        // on. The float notification below depends on the setting alone.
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
        // The flag is cleared before the work starts, so a later onCreate does not repeat it even
        // if the thread below has not finished.
        if (DataUtil.getFisrtData(this)) {
            DataUtil.setFisrtData(this, false);
            initNormalData();

            // The raw file work runs on a separate thread so it does not hold up onCreate on the
            // main thread.
            Thread thread = new Thread() {
                public void run() {
                    BaseRawUtils.getAllRawFile();
                }
            };
            thread.start();
        }
    }

    private void setMenu() {
        mShakeHomeFragment = new ShakeHomeFragment(this);
        mSysSettingFragment = new SysSettingFragment(this);
        // Shift mode is turned off before the first selection below, so the bar is laid out
        // without it from the start.
        BaseMainActivityHelper.disableShiftMode(mNavigation);
        mNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.id_menu_home:
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.id_main_framelayout,
                                                mShakeHomeFragment).commitAllowingStateLoss();
                                break;
                            case R.id.id_menu_setting:
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.id_main_framelayout,
                                                mSysSettingFragment).commitAllowingStateLoss();
                                break;
                        }
                        // Returning true for every id, including ids the switch does not handle,
                        // marks the tapped item as selected.
                        return true;
                    }
                });
        // Selecting the home id fires the listener above, so the home fragment is placed in the
        // frame at start.
        mNavigation.setSelectedItemId(R.id.id_menu_home);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initNormalData() {

    }
}
