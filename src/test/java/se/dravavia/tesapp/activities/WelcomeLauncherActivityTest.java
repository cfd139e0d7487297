package se.dravavia.tesapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import se.dravavia.tesapp.TESApp;
import tesserver.TesServer;

/**
 * The program's start as the host runs it: the launcher reads tes_app_config.properties, plays its
 * logo animation and opens the login screen with the fields the login job uses.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeLauncherActivityTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TesServer.start(Paths.get(TesServer.DEFAULT_DATA), 0, 0);
        File config = new File(Environment.getExternalStorageDirectory(), "tes_app_config.properties");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), ("address=127.0.0.1\nport=" + mServer.httpsPort()
                + "\nphoneNbr=0700000001\nphoneName=Test phone\n").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        // the realms the app opened are closed as at logout, so the next test starts empty
        TESApp.appComponent.dataManagerProvider.get().closeSessionRealm();
        TESApp.appComponent.dataManagerProvider.get().closeAppRealm();
        mServer.stop();
    }

    @Test
    public void launcherReadsTheConfigAndOpensTheLoginScreen() {
        // This host binds no library services: Firebase's session client then fails on its own
        // thread. Only that failure is dropped; every other one reaches the app's crash handler.
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (!String.valueOf(error.getStackTrace().length > 2 ? error.getStackTrace()[1] : "").contains("firebase.sessions")) {
                appHandler.uncaughtException(thread, error);
            }
        });
        // the device hands the app its (empty) managed configuration
        RestrictionsManager restrictions = RuntimeEnvironment.getApplication().getSystemService(RestrictionsManager.class);
        shadowOf(restrictions).setApplicationRestrictions(new Bundle());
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
