package tesapphost;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import se.dravavia.tesapp.activities.LoginActivity;
import se.dravavia.tesapp.activities.WelcomeLauncherActivity;
import se.dravavia.tesapp.background.services.BeaconService;
import directions.Directions;
import pushtelemetry.PushTelemetry;
import tesserver.TesServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start host: stands in for the Android device. It starts the TES server stand-in on this machine,
 * writes the app's tes_app_config.properties pointing at it, launches the app from its launcher
 * activity under Robolectric, follows each activity the app starts, and saves a picture of each
 * screen reached in target/screens. On the login screen it logs in as -Dtes.username /
 * -Dtes.password (default anna / anna123). Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// WorkManager times the app's work on the device's clock (Robolectric's, in its instrumented classes)
@Config(instrumentedPackages = "androidx.work", shadows = ShadowLocationServices.class)
public class StartApp {
    /** The runtime permissions the app's screens ask the user for. */
    private static final String[] PERMISSIONS = {
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
            "android.permission.POST_NOTIFICATIONS", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS",
            "android.permission.CALL_PHONE"};

    /** The app's services running on this device (by class name), and the app they belong to. */
    private static final Map<String, ServiceController<? extends Service>> sServices = new HashMap<>();
    private static Application sServicesApp;
    private static int sStartId;
    private static int sBroadcasts;

    @Test
    public void start() throws Exception {
        // the app's log goes to the console, as adb logcat would show it
        ShadowLog.stream = System.out;
        TesServer server = TesServer.start(Paths.get(TesServer.DEFAULT_DATA), 0, 0);
        // the push/telemetry host the app reports to (push.service.example, this machine by the hosts file)
        PushTelemetry push = PushTelemetry.start(PushTelemetry.PORT);
        // the directions service the alarm map asks for its routes, by the app's directions_url setting
        Directions directions = Directions.start();
        try {
            prepareDevice(server, System.getProperty("tes.phoneNbr", "0700000001"), System.getProperty("tes.phoneName", "TES host"));
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("directions_url", directions.url()).commit();
            Activity activity = Robolectric.buildActivity(WelcomeLauncherActivity.class).setup().get();
            File screens = new File("target/screens");
            screens.mkdirs();
            for (int step = 0; step < 10; step++) {
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                runServices();
                System.out.println("Screen reached: " + activity.getClass().getName());
                save(activity, new File(screens, step + "-" + activity.getClass().getSimpleName() + ".png"));
                Intent next = activity instanceof LoginActivity
                        ? logIn(activity, System.getProperty("tes.username", "anna"), System.getProperty("tes.password", "anna123"))
                        : shadowOf(activity).getNextStartedActivity();
                while (next != null && next.getComponent() == null) {
                    // an intent for another app (system settings and the like): shown, not followed
                    System.out.println("Asked the system for: " + next.getAction() + " " + next.getData());
                    next = shadowOf(activity).getNextStartedActivity();
                }
                if (next == null) {
                    break;
                }
                activity = (Activity) Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            directions.stop();
            push.stop();
            server.stop();
        }
    }

    /**
     * What the device gives the app before its launcher starts: trust in the stand-in's
     * certificate, tes_app_config.properties pointing at the stand-in, an (empty) managed
     * configuration, and a crash handler in front of the app's that drops the one failure this
     * host causes. Call it after the app's onCreate, which installs the app's crash handler.
     */
    public static void prepareDevice(TesServer server, String phoneNbr, String phoneName) throws Exception {
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", TesServer.STORE_PASSWORD);
        File config = new File(Environment.getExternalStorageDirectory(), "tes_app_config.properties");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), ("address=127.0.0.1\nport=" + server.httpsPort()
                + "\nphoneNbr=" + phoneNbr + "\nphoneName=" + phoneName + "\n").getBytes(StandardCharsets.UTF_8));

        // This host binds no library services: Firebase's session client then fails on its own
        // thread. Only that failure is dropped; every other one is printed, as the app's crash
        // handler then restarts the app and so ends the test JVM, and reaches that handler.
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (!String.valueOf(error.getStackTrace().length > 2 ? error.getStackTrace()[1] : "").contains("firebase.sessions")) {
                error.printStackTrace();
                appHandler.uncaughtException(thread, error);
            }
        });
        // the device hands the app its (empty) managed configuration
        Application app = RuntimeEnvironment.getApplication();
        RestrictionsManager restrictions = app.getSystemService(RestrictionsManager.class);
        shadowOf(restrictions).setApplicationRestrictions(new Bundle());
        // the user allows what the app asks for, the device has an id and is on Wi-Fi (a named
        // network type, as a real device reports it)
        shadowOf(app).grantPermissions(PERMISSIONS);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e36");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        // the device has located itself: its last known position (central Stockholm)
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.3326);
        here.setLongitude(18.0649);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // the app's process is named after its package (Android's default), so WorkManager knows it
        // runs in the app's main process and runs the work the app schedules
        app.getApplicationInfo().processName = app.getPackageName();
        // as Android does when it starts the app: its content providers (WorkManager's start-up)
        // are created before any screen
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        // the device's alarm clock fires the app's alarms (TimerService's message poll) when due
        ShadowAlarmManager.setAutoSchedule(true);
        // the device's media player plays the audio the app hands it (a message's attachment)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // binding to the app's own service creates it and hands its binder back
        Intent beacon = new Intent(app, BeaconService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(beacon, beacon.getComponent(),
                Robolectric.buildService(BeaconService.class, beacon).create().get().onBind(beacon));
    }

    /**
     * What the device does with the services the app has started and stopped since the last call
     * (Robolectric only records them): a service not running is created, each start hands it its
     * command, and a stopped one is destroyed. Likewise an explicit broadcast reaches the app's
     * receiver it names (Robolectric delivers only to receivers with intent filters). Call it
     * after the app has had its turn.
     */
    public static void runServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (sServicesApp != app) {
            // a new test's app: the last one's services went with it
            sServices.clear();
            sServicesApp = app;
            sBroadcasts = 0;
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = sServices.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                sServices.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++sStartId);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = sServices.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        for (; sBroadcasts < broadcasts.size(); sBroadcasts++) {
            Intent intent = broadcasts.get(sBroadcasts);
            if (intent.getComponent() != null && !shadowOf(app).hasReceiverForIntent(intent)) {
                ReflectionHelpers.callConstructor(Class.forName(intent.getComponent().getClassName()).asSubclass(BroadcastReceiver.class))
                        .onReceive(app, intent);
            }
        }
    }

    /**
     * What the user does on the login screen: types the credentials, presses Log in and, when the
     * app asks for the department to work in, picks the first one, waiting while the app shows its
     * progress. Returns the intent of the screen the app starts next, or null when the app answers
     * with a message instead (or with nothing within a minute).
     */
    public static Intent logIn(Activity login, String username, String password) throws InterruptedException {
        ((EditText) login.findViewById(2131362854)).setText(username);
        ((EditText) login.findViewById(2131362524)).setText(password);
        login.findViewById(2131362368).performClick();
        // the login runs on the app's own threads against the server: wait for it as a user would
        for (int tick = 0; tick < 600; tick++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView departments = dialog != null && dialog.isShowing() ? findList(dialog.getWindow().getDecorView()) : null;
            if (departments != null && departments.getCount() > 0) {
                departments.performItemClick(departments, 0, 0);
            } else if (dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
                return null;
            }
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** What the user does in the dialog on the screen: presses the button labelled so. */
    public static void press(String label) {
        Button button = findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Button findButton(View view, String label) {
        if (view instanceof Button && view.isShown() && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button button = findButton(((ViewGroup) view).getChildAt(i), label);
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    /** The first list in the view's tree (a dialog's choices), or null. */
    public static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
