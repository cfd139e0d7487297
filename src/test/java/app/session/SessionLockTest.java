package app.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.lock.LockJobTest;
import se.dravavia.tesapp.activities.MainActivity;
import app.chat.ChatJobTest;
import tesapphost.StartApp;
import tesserver.TesServer;

/**
 * The session PIN lock after a real login (anna) to a server that turns it on with a one
 * second timeout: the main screen, left and come back to after the timeout, locks, and only the
 * user's password unlocks it.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionLockTest {
    private TesServer mServer;
    private Path mData;
    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get(TesServer.DEFAULT_DATA))).getAsJsonObject();
        data.getAsJsonObject("login").addProperty("pinCodeEnabled", true);
        data.getAsJsonObject("login").addProperty("keyLockTimeout", 1);
        mData = Files.createTempFile("tes-server-data", ".json");
        Files.write(mData, data.toString().getBytes(StandardCharsets.UTF_8));
        mServer = TesServer.start(mData, 0, 0);
        StartApp.prepareDevice(mServer, "0700000001", "Test phone");
        mMain = Robolectric.buildActivity(MainActivity.class, ChatJobTest.logIn("anna")).setup();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        mServer.stop();
        Files.deleteIfExists(mData);
    }

    @Test
    public void aScreenLeftPastTheTimeoutLocksUntilThePasswordIsGiven() throws Exception {
        MainActivity main = mMain.get();
        assertFalse(main.sessionLocked);
        mMain.pause();
        // the app measures inactivity on the wall clock
        Thread.sleep(1500);
        mMain.resume();
        ShadowLooper.idleMainLooper();
        assertTrue(main.sessionLocked);

        enter(main, "wrong");
        assertTrue(main.sessionLocked);

        enter(main, "anna123");
        assertFalse(main.sessionLocked);
        assertFalse(main.sessionLockFragment.isAdded());
        // the unlocked screen has no progress dialog left over it
        LockJobTest.assertNoLoadingShown();
    }

    /** What the user does on the lock: types the password and presses OK. */
    private static void enter(MainActivity main, String password) {
        main.sessionLockFragment.passwordField.setText(password);
        ((AlertDialog) main.sessionLockFragment.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
