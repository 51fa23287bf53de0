/*
 * Checks that the main screen registers the device with the server once, and that a failed request
 * leaves it unregistered. A static block picks a free loopback port and sets xypro.url to it
 * before HttpUtilXYNew loads. The first test runs XyProServer on that port with a temporary
 * folder, where each registration appears as a JSON file named after the device's IMEI. The second
 * test starts no server, so every request fails.
 */
package com.syvolin.shaketool;

import android.content.Context;

import com.syvolin.shaketool.Base.OnBasicListener;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.HttpUtilXYNew;
import com.syvolin.shaketool.Utils.MyPhoneUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.ServerSocket;

import xyproserver.XyProServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registration with the app's server on the main screen's resume, against the replacement server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {
    /**
     * Free port chosen once per test class and used by both the URL and XyProServer.
     */
    static final int PORT;

    static {
        // HttpUtilXYNew.URL is read once, when the class loads: point it at a free loopback port of this test's own.
        try (ServerSocket s = new ServerSocket(0)) {
            // Port 0 lets the system pick a free port; the socket is closed at once so the server
            // can bind to it.
            PORT = s.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("xypro.url", "http://127.0.0.1:" + PORT + "/");
    }

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Polls every 20ms, idling the main looper so posted callbacks run, until the registered flag
     * is set or ms milliseconds have passed.
     */
    private static void loop(long ms, Context c) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end && !DataUtil.getUserHasRegist(c); ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void reset() {
        StartTest.resetApp();
    }

    @Test
    public void resumeRegistersOnceWithTheServer() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // The server keeps what it receives in the test's temporary folder.
        XyProServer.start(PORT, data.getRoot());
        try {
            StartTest.launch();
            // Waits up to 10 seconds for the registration to finish.
            loop(10000, c);
            assertTrue(DataUtil.getUserHasRegist(c));
            // Exactly one file, so one request was made.
            assertEquals(1, data.getRoot().list().length);
            // The file name is the device IMEI plus .json.
            File device = new File(data.getRoot(), MyPhoneUtil.getIMEI(c) + ".json");
            assertTrue(device.isFile());
            System.out.println("Server stored: " + new String(java.nio.file.Files.readAllBytes(device.toPath()), "UTF-8"));

            // Deleting the file makes any second request show up as a new file.
            assertTrue(device.delete());
            StartTest.launch();
            // Gives a second start 500ms to send anything before the folder is checked.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertEquals(0, data.getRoot().list().length); // registered once: the next start sends nothing
        } finally {
            XyProServer.stop();
        }
    }

    @Test
    public void noServerLeavesUserUnregistered() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        StartTest.launch();
        // No server is listening on the port, so after 1.5 seconds the flag is still false.
        loop(1500, c);
        assertFalse(DataUtil.getUserHasRegist(c));

        final String[] answer = new String[1];
        // A direct download against the same dead address reports its failure through the
        // listener.
        HttpUtilXYNew.getInstance().downFile("f1", new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                answer[0] = isSuccess + " " + msg;
            }
        });
        // Waits up to 500 × 10ms, idling the main looper so the callback can run.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The failure message begins with 请求失败; the answer itself is the assertion's message if
        // the check fails.
        assertTrue(answer[0], answer[0].startsWith("false 请求失败"));
    }
}
