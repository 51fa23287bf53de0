/*
 * Runs automations end to end under Robolectric and checks what reaches the app. Each test saves
 * actions or a binding, then starts them in one of two ways: by building BaseIntentActivity with
 * an executeAuto intent, or by tapping a binding row. It then polls while idling the main looper,
 * so that posts from the background AuThread get delivered. The class registers itself on EventBus
 * and collects music steps and shown tips, which the assertions read. Static run state is cleared
 * around every test so that one test's run cannot leak into the next.
 */
package com.syvolin.shaketool;

import android.app.Application;
import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.syvolin.intentsdklibrary.Bean.TopClickType;
import com.syvolin.intentsdklibrary.Bean.TopClickTypeBean;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsService;
import com.syvolin.intentsdklibrary.SDK.SDK;
import com.syvolin.shaketool.APPShake.AcData;
import com.syvolin.shaketool.APPShake.FEnum;
import com.syvolin.shaketool.Activity.BaseIntentActivity;
import com.syvolin.shaketool.Base.AuThread;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.BaseUI.BaseMainActivity;
import com.syvolin.shaketool.Bean.DelayEndTime;
import com.syvolin.shaketool.Bean.DoAutoBean;
import com.syvolin.shaketool.Bean.MediaTypeBean;
import com.syvolin.shaketool.Bean.MediaTypeBean.MediaType;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Running: automations from BaseIntentActivity (executeAuto), single actions from a binding's row; pause overlay, stops. */
@RunWith(RobolectricTestRunner.class)
public class RunTest {
    /**
     * Synchronized because default EventBus delivery runs onStep on the posting thread, which can
     * be the run's thread, while await reads the size from the test thread.
     */
    private final List<MediaType> steps = Collections.synchronizedList(new ArrayList<MediaType>());
    private Application app;
    private BaseMainActivity main;

    private final List<String> tips = new ArrayList<>();

    @Subscribe
    public void onStep(MediaTypeBean bean) { // posted by AuUtils for each music step
        steps.add(bean.getMediaType());
    }

    @Subscribe
    public void onTip(TopClickTypeBean bean) { // the run tips that reach the pause view (RunTip 1)
        // Only SHOW events are recorded, so the list holds one message per shown tip, in the order
        // shown.
        if (bean.getTopClickType() == TopClickType.SHOW) tips.add(bean.getMsg());
    }

    @Before
    public void start() {
        // The launched main activity is kept because clickBinding taps rows inside it.
        main = StartTest.launch();
        app = RuntimeEnvironment.getApplication();
        // lastRequest is static, so it is cleared here; the accessibility test relies on it being
        // null until a request really gets through.
        ActionAsSDK.lastRequest = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void reset() {
        // The stop is posted while still registered, so a run a test left going ends before this
        // instance stops listening and cannot post steps into a later test.
        EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_STOP, null));
        EventBus.getDefault().unregister(this);
        // SDK.pause is static; a test that paused without resuming would otherwise leave the next
        // run held.
        SDK.pause = false;
        StartTest.resetApp();
    }

    private void runAuto(int delay) {
        // The per-step delay is stored before the activity starts the run, so the runner reads
        // this value for both steps.
        DataUtil.setNormalDelayTime(app, delay);
        List<ActionBean> list = Arrays.asList(new ActionBean("TOOL_MUSIC_PLAY", "", "{}", false),
                new ActionBean("TOOL_MUSIC_NEXT", "", "{}", false));
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, "a1", "", "Music", "", "", "", "", 1, false, true, false,
                "", "", "", 0, "", list));
        // The flag extra picks the execute path and autoID names the automation saved just above.
        Intent i = new Intent(app, BaseIntentActivity.class).putExtra("flag", "executeAuto").putExtra("autoID", "a1");
        Robolectric.buildActivity(BaseIntentActivity.class, i).create(); // posts DoAutoBean 101 and finishes
    }

    private static AuThread runner() {
        // The test has no direct handle on the run's thread, so it scans all live threads for it.
        // The method returns null once the run has ended, so callers use it while a run is still
        // between steps, after await(1).
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof AuThread && t.isAlive()) return (AuThread) t;
        return null;
    }

    private void awaitStop(AuThread t) throws InterruptedException {
        // With a step delay of 2, a thread that was still sitting out its delay would outlast this
        // one-second join and fail the next line.
        t.join(1000); // a stop ends the thread at once, not after the step's delay
        assertFalse(t.isAlive());
        assertFalse(SDK.isRunning);
        // Exactly one step shows that the stop landed after the first step and before the second.
        assertEquals(1, steps.size());
    }

    /** Waits for n steps, or with n = 0 for the run's end, then lets the main thread take the events. */
    private void await(int n) throws InterruptedException {
        // The loop is bounded at 800 rounds of 10 ms sleeps. It exits as soon as n steps are seen;
        // with n = 0, steps.size() < 0 is always false, so only the running flag keeps it going. A
        // timeout fails nothing here; the caller's assertions catch it.
        for (int t = 0; t < 800 && (steps.size() < n || (n == 0 && SDK.isRunning)); t++) {
            Thread.sleep(10);
            // Idling each round delivers main-looper work posted by the run, such as pause-overlay
            // updates.
            ShadowLooper.idleMainLooper();
        }
        // A final idle takes events posted after the last check, such as the overlay being hidden
        // at the run's end.
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        FEnum.pause.getView().findViewById(id).performClick();
    }

    private boolean pauseShown() {
        return YYFloatViewSDK.getInstance().isShow(FEnum.pause.toString());
    }

    private void clickBinding(String kind, String detail, boolean as) {
        StartTest.tapBinding(main, new ActionBean(kind, "", detail, as), R.id.id_detail_text);
    }

    @Test
    public void twoStepAutomationRunsBothInOrderThenEnds() throws Exception {
        DataUtil.setShowFloat(app, true);
        DataUtil.setHideFloat(app, true);
        BaseApp.getInstance().showMenu(true);
        runAuto(1);
        await(2);
        // The sleep is kept short so that the run is still inside its last step's delay when the
        // overlay is checked.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(pauseShown()); // the last step's tip stays for the step's delay
        assertEquals("2/2", ((TextView) FEnum.pause.getView().findViewById(R.id.id_step)).getText().toString());
        assertFalse(YYFloatViewSDK.getInstance().isShow(FEnum.menu.toString())); // 隐藏悬浮点 hides the ball for the run
        await(0);
        // paly is the enum constant's own spelling; the order shows the steps ran one after
        // another.
        assertEquals(Arrays.asList(MediaType.paly, MediaType.next), steps);
        assertEquals(Arrays.asList("播放音乐", "播放下一曲"), tips);
        assertFalse(SDK.isRunning);
        assertFalse(pauseShown());
    }

    @Test
    public void pauseHoldsBetweenStepsAndResumeGoesOn() throws Exception {
        // A delay of 2 leaves time to press pause between the first and second steps.
        runAuto(2);
        await(1);
        assertTrue(pauseShown());
        assertEquals("1/2", ((TextView) FEnum.pause.getView().findViewById(R.id.id_step)).getText().toString());
        click(R.id.id_pause);
        AuThread t = runner();
        // The loop polls for up to 500 × 10 ms. A timed sleep reports TIMED_WAITING, so reaching
        // WAITING shows the thread has finished its delay and is blocked until resumed.
        for (int i = 0; i < 500 && t.getState() != Thread.State.WAITING; i++) Thread.sleep(10); // delay over, held
        assertEquals(Thread.State.WAITING, t.getState());
        assertEquals(1, steps.size());
        assertTrue(SDK.isRunning);
        // Play releases the hold, and the second step follows.
        click(R.id.id_play);
        await(0);
        assertEquals(Arrays.asList(MediaType.paly, MediaType.next), steps);
        assertFalse(SDK.isRunning);
    }

    @Test
    public void ringingHoldsTheRunOnlyWithPauseCall() throws Exception {
        // The permission lets the app read the shadow's call state.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        // A delay of 0 means only the ringing call can account for the silence checked below.
        runAuto(0);
        // After 700 ms with no step and the run still going, the call is holding the run, not just
        // slowing it.
        Thread.sleep(700);
        ShadowLooper.idleMainLooper();
        assertTrue(steps.isEmpty());
        assertTrue(SDK.isRunning);
        // Setting the state back to idle lets the held run go on to both steps.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        await(0);
        assertEquals(2, steps.size());

        // With pause-on-call off, the same ringing state must not hold a second run.
        DataUtil.setPauseCall(app, false);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        steps.clear();
        runAuto(0);
        await(0);
        assertEquals(2, steps.size());
    }

    @Test
    public void overlayExitStopsTheRun() throws Exception {
        runAuto(2);
        await(1);
        AuThread t = runner();
        click(R.id.id_exit);
        // The overlay is already gone right after the click, before the thread has ended.
        assertFalse(pauseShown());
        awaitStop(t);
    }

    @Test
    public void timedStopEndsTheRunningRunAndNoLaterOne() throws Exception {
        runAuto(2);
        await(1);
        EventBus.getDefault().post(new DelayEndTime(0, 0, 1)); // stop in one second, before the second step
        await(0);
        assertEquals(1, steps.size());

        steps.clear();
        // Waiting 1.5 s passes the one-second stop time. The next run then finishing both steps
        // shows the timed stop ended only the run that was going when it was set.
        Thread.sleep(1500);
        runAuto(2);
        await(0);
        assertEquals(2, steps.size());
    }

    @Test
    public void screenOffStopsOnlyWithLockStop() throws Exception {
        runAuto(2);
        await(1);
        // Without the lock-stop setting, screen off must leave the run going.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertTrue(SDK.isRunning);
        await(0);
        assertEquals(2, steps.size());

        // Lock-stop is enabled before the second run, so screen off must now end it after its
        // first step.
        DataUtil.setLockStop(app, true);
        steps.clear();
        runAuto(2);
        await(1);
        AuThread t = runner();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        awaitStop(t);
    }

    @Test
    public void bindingRunsItsActionOnce() throws Exception {
        // The detail is JSON naming this app's own package, so the open lands on its launcher
        // activity.
        clickBinding("APP_OPEN", "{\"packName\":\"" + app.getPackageName() + "\"}", false);
        await(0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseMainActivity.class.getName(), started.getComponent().getClassName());
        // A second lookup returning null shows the action started only one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A single action leaves no run going once it ends.
        assertFalse(SDK.isRunning);
        assertEquals(Arrays.asList("打开APP"), tips);
    }

    @Test
    public void accessibilityActionRunsOnlyWithTheDeclaredServiceOn() throws Exception {
        // The final true marks the action as needing the accessibility service, which is off at
        // this point.
        clickBinding("ACTION_CLICK_NORMAL", "{}", true);
        assertEquals("请先开启无障碍！", ShadowToast.getTextOfLatestToast());
        // The refusal also opens the system accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(ActionAsSDK.lastRequest);
        assertFalse(SDK.isRunning);

        // Automation a2 holds a single accessibility action, so starting it must be refused while
        // the service is off.
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, "a2", "", "Volume", "", "", "", "", 1, false, true, false,
                "", "", "", 0, "", Arrays.asList(new ActionBean("ACTION_VOLUME_ADD", "", "{}", true))));
        runAuto(2);
        await(1);
        // a2 is started while a1 is between its steps.
        EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_START, AutoBeanSqlUtil.getInstance().searchByID("a2")));
        assertTrue(SDK.isRunning); // a refusal leaves another automation's running thread alone
        // a1 is stopped so the binding below starts from an idle state.
        EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_STOP, null));
        clickBinding("AUTO_NAME", "{\"autoID\":\"a2\"}", false); // the single action hands over to a refused automation
        await(0);
        assertEquals("请先开启无障碍！", ShadowToast.getTextOfLatestToast());
        assertFalse(pauseShown());
        assertFalse(SDK.isRunning);

        // The service is read back from the manifest to check the label that system accessibility
        // settings lists for it.
        ServiceInfo service = app.getPackageManager().getServiceInfo(new ComponentName(app, ActionAsService.class), 0);
        assertEquals("万能摇一摇", service.loadLabel(app.getPackageManager()).toString());
        StartTest.switchOnAccessibility();
        clickBinding("ACTION_CLICK_NORMAL", "{}", true);
        await(0);
        // lastRequest records the action kind and its detail, joined by a space.
        assertEquals("ACTION_CLICK_NORMAL {}", ActionAsSDK.lastRequest);
    }
}
