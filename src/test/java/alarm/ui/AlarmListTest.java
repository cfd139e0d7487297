package alarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.security.KeyStore;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import alarmdetail.AlarmFragment;
import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.activities.LoginActivity;
import se.dravavia.tesapp.activities.WelcomeLauncherActivity;
import se.dravavia.tesapp.background.services.AppGcmListenerService;
import se.dravavia.tesapp.background.services.mqtt.MqttAlarmService;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmState;
import tesapphost.StartApp;
import tesserver.TesServer;

/**
 * Alarms after a real login (bertil, department Home care North): the TES server stand-in raises
 * an alarm and tells the phone on its MQTT broker, the app's MQTT alarm client fetches and stores
 * it and shows its alarm list; the user accepts it there and the server assigns it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {
    private static final String PHONE = "0700000001";

    private TesServer mServer;
    private MqttAlarmService mMqtt;

    @Before
    public void setUp() throws Exception {
        mServer = TesServer.start(Paths.get(TesServer.DEFAULT_DATA), 0, 0);
        StartApp.prepareDevice(mServer, PHONE, "Test phone");
        WelcomeLauncherActivity launcher = Robolectric.buildActivity(WelcomeLauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        StartApp.logIn(login, "bertil", "bertil123");

        // the device runs the MQTT alarm service the login started
        Application app = RuntimeEnvironment.getApplication();
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (MqttAlarmService.class.getName().equals(service.getComponent().getClassName())) {
                mMqtt = Robolectric.buildService(MqttAlarmService.class, service).create().startCommand(0, 1).get();
            }
        }
        await(() -> mMqtt != null && mMqtt.isConnected());
        // the topic subscriptions follow the connect
        Thread.sleep(500);
    }

    @After
    public void tearDown() {
        if (mMqtt != null) {
            mMqtt.onDestroy();
        }
        mServer.stop();
    }

    @Test
    public void anAlarmPublishedOnTheBrokerReachesTheAlarmList() {
        String id = TesServer.publishAlarm("dep-north", "pers-1", "A-101", 1, "Fall in the kitchen");

        await(() -> dataManager().getAlarm(id) != null);
        Alarm alarm = dataManager().getAlarm(id);
        assertEquals(AlarmStatus.Unhandled, alarm.getStatus());
        assertEquals("Erik Eriksson", alarm.getPersonName());
        assertEquals("Fall in the kitchen", alarm.getAlarmText());
        // the app brings up its alarm list, which shows the alarm
        row(openAlarmScreen(), id);
    }

    @Test
    public void anAlarmsPushHandedOverByTheDeviceLoadsTheServersAlarms() {
        AppGcmListenerService push = Robolectric.buildService(AppGcmListenerService.class).create().get();

        push.onMessageReceived(new RemoteMessage.Builder("tes@fcm.googleapis.com").addData("message", "Alarms")
                .addData("dm80uuid", "0d80c0de-5e7e-4a11-8000-000000000001").build());

        // the alarm the server already had when the user logged in
        await(() -> dataManager().getAlarm("alarm-1") != null);
        assertEquals("Alarm button pressed", dataManager().getAlarm("alarm-1").getAlarmText());
    }

    @Test
    public void acceptingAnAlarmInTheListAssignsItToTheUser() {
        String id = TesServer.publishAlarm("dep-north", "pers-1", "A-101", 1, "Fall in the kitchen");
        await(() -> dataManager().getAlarm(id) != null);
        AlarmActivity screen = openAlarmScreen();

        row(screen, id).contentLayout.performClick();

        // assigned by the server's answer, the alarm opens on its own screen, which starts handling it
        await(() -> dataManager().getAlarm(id).getStatus() == AlarmStatus.Monitored);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.activityContent) instanceof AlarmFragment);
        assertEquals(AlarmState.ACCEPT, dataManager().getAlarm(id).getState());
        JsonObject onServer = mServer.api().alarmState(id);
        assertEquals("staff-bertil", onServer.get("_acceptedBy").getAsString());
    }

    @Test
    public void anAlarmAColleagueAcceptedFirstIsRefusedAndShownAsTaken() throws Exception {
        String id = TesServer.publishAlarm("dep-north", "pers-1", "A-101", 1, "Fall in the kitchen");
        await(() -> dataManager().getAlarm(id) != null);
        AlarmActivity screen = openAlarmScreen();
        colleagueAccepts("anna", "anna123", id);

        row(screen, id).contentLayout.performClick();

        await(() -> dataManager().getAlarm(id).getStatus() == AlarmStatus.Revoked);
        assertEquals("Anna Andersson", dataManager().getAlarm(id).getResponsePerson());
        assertEquals("staff-anna", mServer.api().alarmState(id).get("_acceptedBy").getAsString());
        // a later alarm list from the server leaves the alarm as this phone knows it
        String next = TesServer.publishAlarm("dep-north", "pers-2", "A-102", 2, "Door open");
        await(() -> dataManager().getAlarm(next) != null);
        assertEquals(AlarmStatus.Revoked, dataManager().getAlarm(id).getStatus());
    }

    private static DataManager dataManager() {
        return TESApp.appComponent.dataManagerProvider.get();
    }

    /** The alarm screen the app started for new alarms, with its list laid out. */
    private static AlarmActivity openAlarmScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent alarms = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && AlarmActivity.class.getName().equals(next.getComponent().getClassName())) {
                alarms = next;
            }
        }
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, alarms).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static AlarmAdapter.AlarmViewHolder row(AlarmActivity screen, String alarmId) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AlarmAdapter adapter = (AlarmAdapter) list.getAdapter();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.records.get(i).alarmIdentifier().getIdentifier().equals(alarmId)) {
                return (AlarmAdapter.AlarmViewHolder) list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("alarm " + alarmId + " is not in the list");
    }

    /** A colleague's phone logs in to the server and accepts the alarm. */
    private void colleagueAccepts(String username, String password, String alarmId) throws Exception {
        JsonObject login = JsonParser.parseString(post("login", null, "{\"username\":\"" + username + "\",\"password\":\""
                + password + "\",\"phoneNumber\":\"0700000099\"}")).getAsJsonObject();
        post("alarms/" + alarmId + "/accepted", login.get("authorization").getAsString(), "{}");
    }

    private String post(String path, String token, String body) throws Exception {
        KeyStore trusted = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(mServer.trustStore())) {
            trusted.load(in, TesServer.STORE_PASSWORD.toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://127.0.0.1:" + mServer.httpsPort() + "/" + path).openConnection();
        connection.setSSLSocketFactory(tls.getSocketFactory());
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Lets the app's threads and the main looper run until the condition holds (at most 20 s). */
    private static void await(BooleanSupplier condition) {
        for (int tick = 0; tick < 200; tick++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
