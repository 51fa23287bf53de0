/*
 * Covers shake detection and what a shake triggers. A shake is fed as an accelerometer event
 * through the shadow SensorManager. One binding runs directly, while two bindings show a list
 * dialog whose rows run an action. The class also covers the quick-list activity, the notification
 * off button and the float ball. Bindings are saved before the main activity launches, so the app
 * reads them at start-up. Each run action is seen as a DoActionBean posted on EventBus and
 * recorded in ran. After every test, the listener, the app's thread and the static running flag
 * are all cleared.
 */
package com.syvolin.shaketool;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;

import com.syvolin.intentsdklibrary.SDK.Event.EvenSDK;
import com.syvolin.intentsdklibrary.SDK.SDK;
import com.syvolin.shaketool.APPShake.AcData;
import com.syvolin.shaketool.APPShake.FEnum;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.BaseUI.BaseMainActivity;
import com.syvolin.shaketool.BaseUI.BaseQuickAutoListServiceActivity;
import com.syvolin.shaketool.Bean.DoActionBean;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.BindBean;
import com.syvolin.shaketool.Bean.SQL.BindBeanSqlUtil;
import com.syvolin.shaketool.Utils.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shake switch, shake detection through the accelerometer, the bound action(s), quick list, notifications, float ball. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
    private Application app;
    /**
     * Holds the action type of each DoActionBean in posting order, so an exact list shows both
     * which actions ran and how many times.
     */
    private final List<String> ran = new ArrayList<>();

    @Subscribe
    public void onAction(DoActionBean bean) {
        ran.add(bean.getActionBean().getActionType());
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        EventBus.getDefault().register(this);
    }

    @After
    public void reset() {
        EventBus.getDefault().unregister(this);
        EvenSDK.getInstance().stopSetOnShakeListener();
        // The app's thread and the static running flag are cleared so that a run a test started
        // cannot carry over into the next one.
        BaseApp.getInstance().stopThread();
        SDK.isRunning = false;
        StartTest.resetApp();
    }

    private static BindBean bind(String name, AcData.ActionEnum ac) {
        // The name is used for both of the first two arguments; the action has an empty JSON
        // detail and the last argument set to false.
        return new BindBean(name, name, new ActionBean(ac.name(), "", "{}", false));
    }

    private SensorManager sensors() {
        return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    private BaseMainActivity start(boolean accelerometer, BindBean... binds) {
        // Without this sensor the device has no accelerometer, which
        // noAccelerometerForcesSwitchOff relies on.
        if (accelerometer) shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        BindBeanSqlUtil.getInstance().initDbHelp(app);
        BindBeanSqlUtil.getInstance().addList(Arrays.asList(binds));
        return StartTest.launch();
    }

    private static Switch toggle(BaseMainActivity a, int id) {
        // The switch is the second child of its row. Clicking it and idling lets the stored
        // setting and any listener change take effect before the caller checks them.
        Switch s = (Switch) ((ViewGroup) a.findViewById(id)).getChildAt(1);
        s.performClick();
        ShadowLooper.idleMainLooper();
        return s;
    }

    /** x m/s^2 sideways on top of gravity; the default sensitivity (50) needs more than 15 above gravity. */
    private void shake(float x) {
        Sensor s = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // z carries gravity. With x = 25 the reading is above the limit whether x is taken alone
        // or as the total (about 26.9) minus 9.81, which gives about 17.0. With x = 12 both
        // readings stay below 15.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, new float[]{x, 0, 9.81f})
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        ShadowLooper.idleMainLooper();
    }

    private static String shown(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        // StartTest.print writes the text under the dialog's decor view into out, so a row's name
        // can be searched for.
        StartTest.print(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    @Test
    public void shakeRunsTheOnlyBinding() {
        BaseMainActivity a = start(true, bind("vol", AcData.ActionEnum.ACTION_VOLUME_ADD));
        assertTrue(toggle(a, R.id.id_shake_power_layout).isChecked());
        assertTrue(DataUtil.getShakePower(app));
        shake(25);
        assertEquals(Arrays.asList("ACTION_VOLUME_ADD"), ran);
    }

    @Test
    public void weakMovementIsNoShake() {
        toggle(start(true, bind("vol", AcData.ActionEnum.ACTION_VOLUME_ADD)), R.id.id_shake_power_layout);
        // Turning the switch on registers exactly one sensor listener.
        assertEquals(1, shadowOf(sensors()).getListeners().size());
        shake(12);
        assertTrue(ran.isEmpty());
    }

    @Test
    public void shakePowerOffIgnoresShakes() {
        BaseMainActivity a = start(true, bind("vol", AcData.ActionEnum.ACTION_VOLUME_ADD));
        toggle(a, R.id.id_shake_power_layout);
        toggle(a, R.id.id_shake_power_layout);
        assertFalse(DataUtil.getShakePower(app));
        assertEquals(1, shadowOf(sensors()).getListeners().size());  // still listening: each shake rereads the switch
        shake(25);
        assertTrue(ran.isEmpty());
    }

    @Test
    public void noAccelerometerForcesSwitchOff() {
        DataUtil.setShakePower(app, true);
        BaseMainActivity a = start(false, bind("vol", AcData.ActionEnum.ACTION_VOLUME_ADD));
        // The stored true is turned off at launch because no accelerometer exists, and toggling
        // cannot turn it back on.
        assertFalse(DataUtil.getShakePower(app));
        toggle(a, R.id.id_shake_power_layout);
        assertFalse(DataUtil.getShakePower(app));
    }

    @Test
    public void twoBindingsShowTheListAndThePlayIconRunsOneWithoutDetail() {
        toggle(start(true, bind("up", AcData.ActionEnum.ACTION_VOLUME_ADD), bind("web", AcData.ActionEnum.TOOL_WEB)),
                R.id.id_shake_power_layout);
        // With two bindings, the shake shows a list instead of running an action.
        shake(25);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String list = shown(dialog);
        assertTrue(list, list.contains("up") && list.contains("web"));
        assertTrue(ran.isEmpty());
        assertEquals(View.GONE, dialog.findViewById(R.id.id_detail_text).getVisibility()); // "up": 音量+ has no detail
        // The first row's play icon runs its action and closes the list.
        dialog.findViewById(R.id.id_play).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("ACTION_VOLUME_ADD"), ran);
    }

    @Test
    public void listWithoutOverlayPermissionOpensItsSettingInstead() {
        toggle(start(true, bind("up", AcData.ActionEnum.ACTION_VOLUME_ADD), bind("down", AcData.ActionEnum.ACTION_VOLUME_DES)),
                R.id.id_shake_power_layout);
        // The overlay permission is revoked after the switch is on, so only the shake's list is
        // affected.
        ShadowSettings.setCanDrawOverlays(false);
        shake(25);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(ran.isEmpty());
    }

    @Test
    public void quickListActivityShowsTheBindingAndRunsIt() {
        BindBeanSqlUtil.getInstance().initDbHelp(app);
        BindBeanSqlUtil.getInstance().add(bind("vol", AcData.ActionEnum.ACTION_VOLUME_ADD));
        // The activity shows the list dialog and is already finishing once setup returns.
        assertTrue(Robolectric.buildActivity(BaseQuickAutoListServiceActivity.class).setup().get().isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog).contains("vol"));
        dialog.findViewById(R.id.id_detail_text).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("ACTION_VOLUME_ADD"), ran);
    }

    @Test
    public void notificationsPostedAndButtonTurnsShakeOff() throws Exception {
        DataUtil.setShowFloat(app, true);
        toggle(start(true, bind("vol", AcData.ActionEnum.ACTION_VOLUME_ADD)), R.id.id_shake_power_layout);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The float notification is present because show-float was stored as on before launch.
        assertTrue(shadowOf(nm).getNotification(AcData.NOTICID_FLOAT) != null);
        Notification shakeNotic = shadowOf(nm).getNotification(AcData.NOTICID_SHAKE);
        shakeNotic.actions[1].actionIntent.send();  // "关闭"
        ShadowLooper.idleMainLooper();
        assertFalse(DataUtil.getShakePower(app));
        // After the off button, the shake notification is updated in place under the same id.
        assertEquals("已关闭", shadowOf(nm).getNotification(AcData.NOTICID_SHAKE).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void floatBallInWindowAndTapRunsTheBinding() throws InterruptedException {
        BaseMainActivity a = start(true, bind("play", AcData.ActionEnum.TOOL_MUSIC_PLAY));
        toggle(a, R.id.id_float_layout);
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View ball = FEnum.menu.getView();
        assertTrue(wm.getViews().contains(ball));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a drag.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("TOOL_MUSIC_PLAY"), ran);
        // The loop waits up to 3 s for the action's run to clear SDK.isRunning before the ball is
        // checked again.
        for (long end = System.currentTimeMillis() + 3000; SDK.isRunning && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(wm.getViews().contains(ball));  // the action's end leaves the ball shown
        // Toggling the float row again removes the ball from the window manager.
        toggle(a, R.id.id_float_layout);
        assertFalse(wm.getViews().contains(ball));
    }
}
