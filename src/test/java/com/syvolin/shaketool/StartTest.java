package com.syvolin.shaketool;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.intentsdklibrary.SDK.Action.ActionAsService;
import com.syvolin.shaketool.APPShake.FEnum;
import com.syvolin.shaketool.BaseUI.BaseMainActivity;
import com.syvolin.shaketool.Bean.FreshBean;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.BindBean;
import com.syvolin.shaketool.Bean.SQL.BindBeanSqlUtil;
import com.syvolin.shaketool.Fragment.ShakeHomeFragment;
import com.syvolin.shaketool.Fragment.SysSettingFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the launcher opens the main screen on the home tab; the settings item shows the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Starts the launcher activity, as the launcher would, as a debug build: the release signature check
     * (YYSDK.isRightSign, a stand-in that always refuses) is passed only by the debuggable flag that a debug build has.
     */
    public static BaseMainActivity launch() {
        return launchController().get();
    }

    static ActivityController<BaseMainActivity> launchController() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(BaseMainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BaseMainActivity> controller = Robolectric.buildActivity(BaseMainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Process-wide state outlives a test's application: each test class calls this after each test. */
    @After
    public void reset() {
        resetApp();
    }

    public static void resetApp() {
        // On a phone each start is a new process. Here a test's threads can outlive it, and the crash handler that the
        // first start installs (Umeng's, then Bugly's, which ends the process) would end the whole test JVM on their errors.
        Thread.setDefaultUncaughtExceptionHandler(null);
        if (EventBus.getDefault().isRegistered(RuntimeEnvironment.getApplication())) {
            EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
        }
        for (FEnum f : FEnum.values()) FEnum.hide(f);
    }

    /** Switches on the app's accessibility service, as the user would in the system's accessibility settings. */
    public static void switchOnAccessibility() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(RuntimeEnvironment.getApplication(), ActionAsService.class).flattenToString());
    }

    /** Binds bean on main's home tab and taps the control (detail text or play icon) that runs it now. */
    static void tapBinding(BaseMainActivity main, ActionBean bean, int control) {
        BindBeanSqlUtil.getInstance().add(new BindBean("b1", "Bound", bean));
        EventBus.getDefault().post(new FreshBean());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        ListView list = (ListView) main.findViewById(R.id.id_bind_listview);
        list.getAdapter().getView(0, null, list).findViewById(control).performClick();
    }

    static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void launcherOpensHomeTabThenSettings() {
        BaseMainActivity activity = launch();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
        assertTrue(shown instanceof ShakeHomeFragment);
        ListView list = (ListView) shown.getView().findViewById(R.id.id_bind_listview);
        assertTrue(list.getAdapter() != null);
        assertNull(ShadowToast.getLatestToast());
        StringBuilder out = new StringBuilder();
        print(activity.getWindow().getDecorView(), out);
        System.out.println("Main screen shows:\n" + out);

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_setting);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof SysSettingFragment);
        activity.findViewById(R.id.id_bt_update).performClick(); // Beta.checkUpgrade, off its server here
        ShadowLooper.idleMainLooper();
    }

    /** A tab that is left loses its view and its refresh; a recreation (rotation, process restore) on the settings tab
     *  brings that tab back through its no-argument constructor before the screen shows the home tab again. */
    @Test
    public void tabsKeepWorkingWhenLeftAndAfterRecreation() {
        ActivityController<BaseMainActivity> main = launchController();
        Fragment home = main.get().getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
        ((BottomNavigationView) main.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_setting);
        ShadowLooper.idleMainLooper();
        assertFalse(EventBus.getDefault().isRegistered(home));

        main.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof ShakeHomeFragment);
    }
}
