package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import pushtelemetry.PushTelemetry;
import app.chat.ChatJobTest;
import tesapphost.StartApp;
import tesserver.TesServer;

/**
 * Keeping the session alive after a real login (anna), with the device running the services the
 * login starts: without push messages the app pings the server on its own schedule (three
 * keep-alive intervals, 3 x 60 s in the stand-in's data) and registers its department without a
 * push token. The login is reported to the push/telemetry host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
public class KeepAliveTest {
    private TesServer mServer;
    private PushTelemetry mPush;

    @Before
    public void setUp() throws Exception {
        mServer = TesServer.start(Paths.get(TesServer.DEFAULT_DATA), 0, 0);
        mPush = PushTelemetry.start(PushTelemetry.PORT);
        StartApp.prepareDevice(mServer, "0700000001", "Test phone");
        ChatJobTest.logIn("anna");
    }

    @After
    public void tearDown() throws Exception {
        mPush.stop();
        mServer.stop();
    }

    @Test
    public void theAppPingsTheServerOnScheduleAfterLogin() throws Exception {
        // up to just under six minutes on the device's clock: the first scheduled ping is due after
        // three, the next after six
        for (int tick = 0; tick < 115 && mServer.api().records("v3/dm80pingScheduled").isEmpty(); tick++) {
            StartApp.runServices();
            Thread.sleep(200);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        assertEquals(1, mServer.api().records("v3/dm80pingScheduled").size());
        assertEquals("staff-anna", mServer.api().records("v3/dm80pingScheduled").get(0).get("_by").getAsString());
        // no push token could be had: the department is registered all the same, the token not
        assertFalse(mServer.api().records("v2/colleagues/department").isEmpty());
        assertTrue(mServer.api().records("registertoken").isEmpty());
    }

    @Test
    public void theLoginIsReportedToThePushTelemetryHost() throws Exception {
        for (int tick = 0; tick < 40 && mPush.messages().isEmpty(); tick++) {
            StartApp.runServices();
            Thread.sleep(250);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(mPush.messages().isEmpty());
        assertFalse(mPush.messages().get(0).isEmpty());
    }
}
