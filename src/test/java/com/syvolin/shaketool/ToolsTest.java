/*
 * Runs tools end to end: each test puts its input in place, binds one AcData action to the home
 * tab's first row, taps that row's play icon and checks the visible outcome (a started activity,
 * dialog, toast, clipboard text, stream volume or log line). The main screen is launched before
 * each test and process-wide state is reset after it. Image inputs are PNG files in the cache
 * folder whose paths are kept in the stand_in preferences. Because work can finish on other
 * threads, run and awaitStarted poll while idling the main looper.
 */
package com.syvolin.shaketool;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvolin.shaketool.APPShake.AcData;
import com.syvolin.intentsdklibrary.SDK.SDK;
import com.syvolin.shaketool.BaseUI.BaseMainActivity;
import com.syvolin.shaketool.BaseUI.OcrResultActivity;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.MyTimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools, each bound and run from its row's play icon on the home tab (BaseApp's run, AuThread, AuUtils). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {
    /**
     * Both are set in start before each test; main is the launched screen whose home tab holds the
     * bindings.
     */
    private Application app;
    private BaseMainActivity main;

    @Before
    public void start() {
        // Grants draw-over-other-apps before launch, so CheckUtil.checkOp, which reads
        // Settings.canDrawOverlays, reports the overlay permission as held.
        ShadowSettings.setCanDrawOverlays(true);
        main = StartTest.launch();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        // Clears the crash handler, the application's EventBus registration and each FEnum float,
        // so none of them leaks into the next test.
        StartTest.resetApp();
    }

    /** Binds ac and runs it now, with the accessibility service switched on where ac needs it; waits for the run's end. */
    private void run(AcData.ActionEnum ac) throws InterruptedException {
        // Writes this app's service into the secure setting first, so ActionAsSDK.checkAs finds it
        // enabled.
        if (ac.isAs()) StartTest.switchOnAccessibility();
        // The bean's detail is an empty JSON object; tapBinding stores it as binding b1, drops
        // activities started so far and clicks row 0's play icon.
        StartTest.tapBinding(main, new ActionBean(ac.name(), "", "{}", ac.isAs()), R.id.id_play);
        // Polls at most 500 times 10 ms, about 5 s, while SDK.isRunning is set; each idle lets
        // main-thread posts such as OCR callbacks run. On timeout the test simply goes on.
        for (int i = 0; i < 500 && SDK.isRunning; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes bmp as a lossless PNG and stores its path under setting; commit writes synchronously,
     * so the path is readable as soon as the run starts.
     */
    private void save(String setting, Bitmap bmp) throws Exception {
        File f = new File(app.getCacheDir(), setting + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.getSharedPreferences("stand_in", 0).edit().putString(setting, f.getPath()).commit();
    }

    private Bitmap blank(int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        return bmp;
    }

    private void screenWithHello() throws Exception {
        // 520 by 140 fits the 64-pixel text whose baseline sits at y 95, with room for glyphs
        // above and below it.
        Bitmap bmp = blank(520, 140);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        new Canvas(bmp).drawText("HELLO 123", 30, 95, paint);
        save("screen_image", bmp);
    }

    /**
     * Checks every 50 ms until ms have passed and returns the first started activity's intent, or
     * null; getNextStartedActivity consumes what it returns.
     */
    private Intent awaitStarted(long ms) throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + ms; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private String clip() {
        // The + "" turns a null item text into the string "null", while a missing clip throws.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText() + "";
    }

    @Test
    public void ocrOfScreenShowsTextAndCopies() throws Exception {
        screenWithHello();
        run(AcData.ActionEnum.TOOL_COPY_RECT);
        // Waits up to 30 s, as recognition runs on a worker thread before the result screen
        // starts.
        Intent intent = awaitStarted(30000);
        assertEquals(OcrResultActivity.class.getName(), intent.getComponent().getClassName());
        OcrResultActivity result = Robolectric.buildActivity(OcrResultActivity.class, intent).setup().get();
        assertTrue(((EditText) result.findViewById(R.id.id_edit)).getText().toString().contains("HELLO 123"));
        ((ViewGroup) result.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        assertEquals("HELLO 123", clip());
    }

    @Test
    public void sixthOcrOfADayAsksForAdOrVipAndDoesNotRecognise() throws Exception {
        screenWithHello();
        // Sets today's count to 5, so this run is the sixth of the day.
        DataUtil.setAccountingNum(app, MyTimeUtils.getAlarmTimeDay(), 5);
        run(AcData.ActionEnum.TOOL_COPY_RECT);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 增加5次: the ad is never finished
        ShadowLooper.idleMainLooper();
        assertEquals("需要观看完整广告哦！", ShadowToast.getTextOfLatestToast());
        // No result screen may start within 3 s once the ad is refused.
        assertNull(awaitStarted(3000));
    }

    @Test
    public void qrScanShowsResultAndCopies() throws Exception {
        BitMatrix m = new QRCodeWriter().encode("shake-tool 42", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bmp = blank(200, 200);
        // Paints each dark module of the matrix onto the white bitmap as a black pixel.
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) if (m.get(x, y)) bmp.setPixel(x, y, Color.BLACK);
        save("qr_image", bmp);
        run(AcData.ActionEnum.TOOL_ZXING_RESLOVE);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("shake-tool 42", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 复制结果
        ShadowLooper.idleMainLooper();
        assertEquals("shake-tool 42", clip());
    }

    @Test
    public void qrScanOfBlankImageGivesErrorToast() throws Exception {
        save("qr_image", blank(200, 200));
        run(AcData.ActionEnum.TOOL_ZXING_RESLOVE);
        assertEquals("二维码识别错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void volumeUpRaisesMusicStream() throws Exception {
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starting from 3, one run should raise the music stream by exactly one step, to 4.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        run(AcData.ActionEnum.ACTION_VOLUME_ADD);
        assertEquals(4, am.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void inspectorAsksTheDeviceForAllViews() throws Exception {
        run(AcData.ActionEnum.VIEW_ALL);
        assertEquals("chose ALL", ShadowLog.getLogsForTag("NoteInfoViewSDK").get(0).msg); // reading other apps' views: a stand-in
    }
}
