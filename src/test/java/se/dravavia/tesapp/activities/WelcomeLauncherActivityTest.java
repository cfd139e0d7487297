package se.dravavia.tesapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import se.dravavia.tesapp.TESApp;
import tesapphost.StartApp;
import tesserver.TesServer;

/**
 * The program's start as the host (StartApp) prepares and runs it: the launcher reads tes_app_config.properties, plays its
 * logo animation and opens the login screen with the fields the login job uses.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeLauncherActivityTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TesServer.start(Paths.get(TesServer.DEFAULT_DATA), 0, 0);
        StartApp.prepareDevice(mServer, "0700000001", "Test phone");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void launcherReadsTheConfigAndOpensTheLoginScreen() {
        WelcomeLauncherActivity launcher = Robolectric.buildActivity(WelcomeLauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertTrue(TESApp.appComponent.getSettings().isInitialized());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // username, password and the login button of the login screen
        assertNotNull((EditText) login.findViewById(2131362854));
        assertNotNull((EditText) login.findViewById(2131362524));
        assertNotNull((Button) login.findViewById(2131362368));
    }
}
