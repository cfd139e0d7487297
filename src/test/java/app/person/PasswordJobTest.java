package app.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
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
import org.robolectric.shadows.ShadowDialog;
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
        ChangePasswordActivity screen = openPasswordScreen();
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

    @Test
    public void aChangeIsRefusedWhenTheNewPasswordsDifferOrTheOldOneIsWrong() throws Exception {
        ChangePasswordActivity screen = openPasswordScreen();
        EditText old = screen.findViewById(R.id.edt_old_password);
        EditText confirm = screen.findViewById(R.id.edt_confirm_new_password);
        old.setText("frida000");
        ((EditText) screen.findViewById(R.id.edt_new_password)).setText("frida456");
        confirm.setText("frida457");
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(screen.getString(R.string.no_match_password), confirm.getError().toString());

        // the server refuses a wrong old password: the app clears it and keeps the screen
        confirm.setText("frida456");
        screen.findViewById(R.id.btn_save).performClick();
        ChatJobTest.waitFor(() -> old.getText().length() == 0);
        assertEquals("", old.getText().toString());
        assertFalse(screen.isFinishing());
        assertEquals("OK", ChatJobTest.rest(mServer, "login", null, "{\"username\":\"frida\",\"password\":\"frida123\"}")
                .getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void aChangeThatCannotReachTheServerShowsThatTheChangeFailed() throws Exception {
        ChangePasswordActivity screen = openPasswordScreen();
        mServer.stop();
        ((EditText) screen.findViewById(R.id.edt_old_password)).setText("frida123");
        ((EditText) screen.findViewById(R.id.edt_new_password)).setText("frida456");
        ((EditText) screen.findViewById(R.id.edt_confirm_new_password)).setText("frida456");
        screen.findViewById(R.id.btn_save).performClick();
        // the app tries the server three times, ten and twenty seconds apart, before it gives up
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++) {
            ChatJobTest.idle(1);
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog shown = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals(screen.getString(R.string.password_change_failed) + "..", shadowOf(shown).getMessage().toString());
        assertFalse(screen.isFinishing());
    }

    /** Logs frida in; the app offers the password change, which she takes. */
    private ChangePasswordActivity openPasswordScreen() throws Exception {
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
        return Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
    }
}
