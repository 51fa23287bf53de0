/*
 * Checks the shake and run settings screen, the permissions screen and the settings tab, each
 * reached by tapping through from the launched main activity. The helper open taps a view, asserts
 * which activity was started, and builds that activity from the same intent, so each screen is
 * opened the way the app opens it. Stored values are checked both through DataUtil and through
 * what a screen shows once it is rebuilt or reset. StartTest.resetApp clears app state after every
 * test.
 */
package com.syvolin.shaketool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.design.widget.BottomNavigationView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvolin.shaketool.ADVSDK.MYAD;
import com.syvolin.shaketool.APPShake.FEnum;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Activity.AppPerSetting;
import com.syvolin.shaketool.BaseUI.BaseShakeSettingActivity;
import com.syvolin.shaketool.BaseUI.H5MyWebViewActivity;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.BindBean;
import com.syvolin.shaketool.Bean.SQL.BindBeanSqlUtil;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.DpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: shake and run settings, permissions screen and settings tab, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Settings are written and read through the application context, which is shared with the
     * screens under test.
     */
    private final Context c = RuntimeEnvironment.getApplication();

    /** Taps a view (then idles: ButterKnife's click debounce and the dialogs' buttons post to the looper). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        tap(from, id);
        // The intent is taken from the source activity's shadow, so it must have been started by
        // that tap. Building with it and calling setup runs create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static BaseShakeSettingActivity settings() {
        return open(StartTest.launch(), R.id.id_title_setting, BaseShakeSettingActivity.class);
    }

    private static Activity settingsTab() {
        Activity main = StartTest.launch();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_setting);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The switch of a MyNameDetailView row, the state label of a BaseMyPerssionView row. */
    @SuppressWarnings("unchecked")
    private static <T> T child1(Activity a, int row) {
        // The cast is unchecked, so a wrong T only fails as a ClassCastException where the caller
        // assigns or uses the result.
        return (T) ((ViewGroup) a.findViewById(row)).getChildAt(1);
    }

    private static void shake(SensorManager sm) {
        Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A reading of 40 on one axis is far above the default shake threshold.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[]{40, 0, 0}).build());
    }

    @After
    public void reset() {
        StartTest.resetApp();
    }

    @Test
    public void voiceSwitchIsKeptAndDecidesTheShakeSound() {
        SensorManager sm = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer must exist before the screen opens so that the shake listener has a
        // sensor to register on.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        BindBeanSqlUtil.getInstance().initDbHelp(c);
        // A saved binding gives the shake an action to run.
        BindBeanSqlUtil.getInstance().add(new BindBean("b1", "volume", new ActionBean("ACTION_VOLUME_ADD", "", "", true)));
        DataUtil.setShakePower(c, true);
        BaseShakeSettingActivity set = settings();
        ((CompoundButton) child1(set, R.id.id_voice_layout)).performClick();
        assertFalse(DataUtil.getShakeVoice(c));
        // Rebuilding the screen from the same intent shows the switch is read back from storage
        // and not just left in the old view.
        set = Robolectric.buildActivity(BaseShakeSettingActivity.class, set.getIntent()).setup().get();
        CompoundButton voice = child1(set, R.id.id_voice_layout);
        assertFalse(voice.isChecked());
        shake(sm);
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());

        voice.performClick();
        // The looper is moved on by one second so that work posted by the click runs before the
        // next shake.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shake(sm);
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void sizeBarsResizeTheFloatMenuAndTheAimPoint() {
        ShadowSettings.setCanDrawOverlays(true);
        DataUtil.setShowFloat(c, true);
        BaseShakeSettingActivity set = settings();
        FEnum.show(FEnum.actionView);
        ((SeekBar) set.findViewById(R.id.id_menu_big_seekbar)).setProgress(100);
        ((SeekBar) set.findViewById(R.id.id_floatpoint_seekbar)).setProgress(0);
        assertEquals(0, DataUtil.getFloatPoint(c));
        assertEquals(DpUtil.dip2px(c, 50), FEnum.menu.getView().getLayoutParams().height);
        assertEquals(DpUtil.dip2px(c, 20), FEnum.actionView.getView().getLayoutParams().width);
    }

    @Test
    public void openingWithTheBallOffAddsNoWindowAndTheBallShowsAtTheStoredSize() {
        ShadowSettings.setCanDrawOverlays(true);
        // Both values are stored before launch, so the settings screen must read them from
        // storage.
        DataUtil.setMenuBig(c, 80);
        DataUtil.setMenuAlaph(c, 40);
        Activity main = StartTest.launch();
        BaseApp.getInstance().showMenu(true); // the ball and the aim point were shown once, then hidden
        BaseApp.getInstance().showMenu(false);
        FEnum.show(FEnum.actionView);
        FEnum.hide(FEnum.actionView);
        BaseShakeSettingActivity set = open(main, R.id.id_title_setting, BaseShakeSettingActivity.class);
        assertEquals(40, ((SeekBar) set.findViewById(R.id.id_menu_alaph_seekbar)).getProgress());
        ShadowLooper.idleMainLooper();
        // Opening settings while the ball and aim point are hidden must not add either to the
        // window manager.
        assertFalse(FEnum.menu.getView().isAttachedToWindow());
        assertFalse(FEnum.actionView.getView().isAttachedToWindow());
        BaseApp.getInstance().showMenu(true);
        ShadowLooper.idleMainLooper();
        assertTrue(FEnum.menu.getView().isAttachedToWindow());
        // The stored size of 80 maps to 44 dp, and the stored alpha of 40 maps to a window alpha
        // of 0.4.
        assertEquals(DpUtil.dip2px(c, 44), FEnum.menu.getView().getLayoutParams().height);
        assertEquals(0.4f, ((WindowManager.LayoutParams) FEnum.menu.getView().getLayoutParams()).alpha, 0.001f);
    }

    @Test
    public void alphaBarWorksWhereTheDecimalSeparatorIsAComma() {
        Locale locale = Locale.getDefault();
        // The German locale formats decimals with a comma. Any alpha value turned into text and
        // back would then differ, and the finally block restores the old locale for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            ShadowSettings.setCanDrawOverlays(true);
            DataUtil.setShowFloat(c, true);
            BaseShakeSettingActivity set = settings(); // its resume shows the stored alpha
            ((SeekBar) set.findViewById(R.id.id_menu_alaph_seekbar)).setProgress(57);
            ShadowLooper.idleMainLooper();
            assertEquals(0.6f, set.findViewById(R.id.id_menu_img).getAlpha(), 0.001f);
            assertEquals(0.6f, ((WindowManager.LayoutParams) FEnum.menu.getView().getLayoutParams()).alpha, 0.001f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void resetRestoresTheDefaults() {
        BaseShakeSettingActivity set = settings();
        tap(set, R.id.id_bt3);
        ((CompoundButton) child1(set, R.id.id_lock_layout)).performClick();
        ((SeekBar) set.findViewById(R.id.id_floatpoint_seekbar)).setProgress(90);
        assertEquals(3, DataUtil.getRunTip(c));

        ((ViewGroup) set.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After confirming, each changed value is back at its default: run tip 1, lock-stop off,
        // the first option checked and the aim point at 50.
        assertEquals(1, DataUtil.getRunTip(c));
        assertFalse(DataUtil.getLockStop(c));
        assertTrue(((CompoundButton) set.findViewById(R.id.id_bt1)).isChecked());
        assertFalse(((CompoundButton) child1(set, R.id.id_lock_layout)).isChecked());
        assertEquals(50, ((SeekBar) set.findViewById(R.id.id_floatpoint_seekbar)).getProgress());
    }

    @Test
    public void phoneRowFollowsThePhonePermission() {
        // Only the phone permission is granted, so the two rows must show different states.
        shadowOf((Application) c).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        AppPerSetting per = open(StartTest.launch(), R.id.id_tip_layout, AppPerSetting.class);
        assertEquals("已授权", ((TextView) child1(per, R.id.id_per_call)).getText());
        assertEquals("未授权", ((TextView) child1(per, R.id.id_per_camera)).getText());
    }

    @Test
    public void termsPageLoadsTheServerPage() {
        H5MyWebViewActivity web = open(settingsTab(), R.id.id_server, H5MyWebViewActivity.class);
        // The page URL is MYAD.HOST with /server.html appended.
        assertEquals(MYAD.HOST + "/server.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void feedbackMailCarriesTheAddressAndDevice() {
        Activity main = settingsTab();
        tap(main, R.id.id_bt_email);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail goes through a mailto URI with SENDTO, and its body carries device text
        // containing Android.
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Android"));
    }

    @Test
    public void quitCancelKeepsTheApp() {
        Activity main = settingsTab();
        tap(main, R.id.id_bt_exit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses the dialog, and the activity is expected to keep
        // running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }
}
