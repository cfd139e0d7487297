package se.dravavia.tesapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.chat.ChatJobTest;
import app.lock.LockJobTest;
import app.login.LoginSettingsFragment;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.background.services.AppGcmListenerService;
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig;
import tesapphost.StartApp;
import tesserver.TesServer;

/**
 * The login job from the program's start: the launcher opens the login screen, the user logs in
 * against the TES server stand-in, picks a department and the app starts its main screen; the
 * log-off from there, a throw-out by the server, a wrong password, and the configuration screen and
 * licenses of the login screen's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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

    private LoginActivity openLoginScreen() {
        WelcomeLauncherActivity launcher = Robolectric.buildActivity(WelcomeLauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void loginReachesTheMainScreenOfTheChosenDepartment() throws Exception {
        Intent main = StartApp.logIn(openLoginScreen(), "anna", "anna123");

        // dep-north has the Planning module: the app starts on the planning screen
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals("dep-north", TESApp.appComponent.getConnectivity().getStringOrEmpty("DEPARTMENT_GUID"));
        assertTrue(TESApp.appComponent.getConnectivity().hasSession());
    }

    @Test
    public void logOffFromTheMainScreenEndsTheSession() throws Exception {
        Intent intent = StartApp.logIn(openLoginScreen(), "anna", "anna123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // the toolbar's menu button opens the drawer (computeScroll: the frame the device draws ends
        // its slide); no progress dialog comes up over the drawer's entries
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        ChatJobTest.find(main.findViewById(R.id.toolbar), view -> view instanceof ImageButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        LockJobTest.assertNoLoadingShown();
        main.findViewById(R.id.drawer_logoff_view).performClick();
        StartApp.press(main.getString(R.string.yes));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertTrue(login.getBooleanExtra("logout", false));
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertFalse(TESApp.appComponent.getConnectivity().hasSession());
    }

    @Test
    public void theLoginMenuShowsTheRemoteConfigFlags() {
        LoginActivity login = openLoginScreen();

        shadowOf(login).clickMenuItem(R.id.configuration);
        ConfigOverrideActivity config = Robolectric.buildActivity(ConfigOverrideActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView flags = config.findViewById(R.id.override_list_recycler_view);
        assertEquals(RemoteConfig.Flag.values().length, flags.getAdapter().getItemCount());
        TextView first = flags.getChildAt(0).findViewById(R.id.flagNameTextView);
        assertEquals("rc_enable_test", first.getText().toString());
    }

    @Test
    public void wrongPasswordIsShownOnTheFormAndTheUserCanLogInAgain() throws Exception {
        LoginActivity login = openLoginScreen();
        ((TextView) login.findViewById(R.id.username_field)).setText("anna");
        ((TextView) login.findViewById(R.id.password_field)).setText("wrong");
        login.findViewById(R.id.login_button).performClick();
        TextView message = login.findViewById(R.id.login_message_view);
        for (int tick = 0; tick < 100 && !message.isShown(); tick++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        // the server's reason (BadCredentials) is shown on the form, no dialog stands in the way
        assertEquals(login.getString(R.string.login_error_bad_credentials), message.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        Intent main = StartApp.logIn(login, "anna", "anna123");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void theProgressIsShownWhileTheLoginRunsAndGoneOnceItIsDone() throws Exception {
        Intent main = StartApp.logIn(openLoginScreen(), "anna", "anna123");

        assertNotNull(main);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog));
        LockJobTest.assertNoLoadingShown();
    }

    @Test
    public void aThrowOutByTheServerLandsOnTheLoginScreenWithItsMessage() throws Exception {
        Intent intent = StartApp.logIn(openLoginScreen(), "anna", "anna123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // the server pushes that the user has logged in on another phone
        Robolectric.buildService(AppGcmListenerService.class).create().get().onMessageReceived(new RemoteMessage.Builder("tes@fcm")
                .addData("message", "MultipleUsersLoggedIn").addData("extraData", "0700000002").build());
        ShadowLooper.idleMainLooper();
        Intent thrownOut = shadowOf(main).getNextStartedActivity();
        assertTrue(thrownOut.getBooleanExtra("throw_out", false));
        Robolectric.buildActivity(LoginActivity.class, thrownOut).setup();
        ShadowLooper.idleMainLooper();

        assertNotNull(ChatJobTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                view -> view instanceof TextView && ((TextView) view).getText().toString().contains("0700000002")));
        assertFalse(TESApp.appComponent.getConnectivity().hasSession());
    }

    @Test
    public void theLoginMenuShowsTheLicensesOfTheLibrariesTheAppIsBuiltWith() throws Exception {
        LoginActivity login = openLoginScreen();

        shadowOf(login).clickMenuItem(R.id.licenses);
        WebView page = (WebView) ChatJobTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), view -> view instanceof WebView);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/open_source_licenses.html", url);
        try (InputStream in = login.getAssets().open(url.substring("file:///android_asset/".length()))) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("io.reactivex.rxjava2:rxjava") && html.contains("Apache License, Version 2.0"));
        }
    }

    @Test
    public void backOnTheConnectionSettingsOfAnUnconfiguredDeviceClosesTheApp() {
        // a device without tes_app_config.properties: the app starts on its connection settings
        assertTrue(new File(Environment.getExternalStorageDirectory(), "tes_app_config.properties").delete());
        LoginActivity login = openLoginScreen();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.activityContent) instanceof LoginSettingsFragment);

        login.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void aPortThatIsNotANumberIsShownAsThePortsErrorAndNothingIsSaved() {
        // an unconfigured device starts on its connection settings
        assertTrue(new File(Environment.getExternalStorageDirectory(), "tes_app_config.properties").delete());
        LoginActivity login = openLoginScreen();
        TextInputLayout port = login.findViewById(R.id.connection_port_id);
        ((TextInputLayout) login.findViewById(R.id.advanced_phone_number_id)).getEditText().setText("0700000001");
        ((TextInputLayout) login.findViewById(R.id.advanced_phone_name_id)).getEditText().setText("Test phone");
        ((TextInputLayout) login.findViewById(R.id.connection_address_id)).getEditText().setText("127.0.0.1");
        port.getEditText().setText("80a");

        login.findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(login.getString(R.string.login_port_error), String.valueOf(port.getError()));
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.activityContent) instanceof LoginSettingsFragment);
        assertFalse(TESApp.appComponent.getSettings().isConfigured());
    }
}
