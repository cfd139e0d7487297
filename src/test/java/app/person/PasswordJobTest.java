package app.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import app.chat.ChatJobTest;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.ChangePasswordActivity;
import se.dravavia.tesapp.activities.LoginActivity;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.activities.WelcomeLauncherActivity;
import tesapphost.StartApp;
import tesserver.TesServer;

/**
 * The change of a password as the program reaches it: frida's password expires in three days, so
 * the app offers its change when she logs in, and the password screen changes it at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TesServer.start(Paths.get(TesServer.DEFAULT_DATA), 0, 0);
        StartApp.prepareDevice(mServer, "0700000005", "Test phone");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void anExpiringPasswordIsChangedAtTheServer() throws Exception {
        WelcomeLauncherActivity launcher = Robolectric.buildActivity(WelcomeLauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // the app answers the login with the expiry notice
        assertNull(StartApp.logIn(login, "frida", "frida123"));
        StartApp.press("Change password");
        // the start screen opens with the password screen on top of it
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.edt_old_password)).setText("frida123");
        ((EditText) screen.findViewById(R.id.edt_new_password)).setText("frida456");
        ((EditText) screen.findViewById(R.id.edt_confirm_new_password)).setText("frida456");
        screen.findViewById(R.id.btn_save).performClick();
        ChatJobTest.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // the server now takes the new password
        assertEquals("OK", ChatJobTest.rest(mServer, "login", null, "{\"username\":\"frida\",\"password\":\"frida456\"}")
                .getAsJsonObject().get("status").getAsString());
    }
}
