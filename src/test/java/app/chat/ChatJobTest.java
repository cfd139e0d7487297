package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import java.security.KeyStore;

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

import app.colleagues.ColleaguesFragment;
import app.di.AppComponent;
import io.realm.RealmList;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.activities.LoginActivity;
import se.dravavia.tesapp.activities.WelcomeLauncherActivity;
import se.dravavia.tesapp.background.services.AppGcmListenerService;
import se.dravavia.tesapp.background.services.BeaconService;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.RealmModule;
import tesapphost.StartApp;
import tesserver.TesServer;

/** J30/J31: Anna logs in, opens her colleagues, chats with Bertil, and Bertil's reply arrives. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TesServer.start(Paths.get(TesServer.DEFAULT_DATA), 0, 0);
        StartApp.prepareDevice(mServer, "0700000001", "Test phone");
        // what the manifest's androidx.startup provider does on a device
        androidx.startup.AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .initializeComponent(androidx.work.WorkManagerInitializer.class);
    }

    @After
    public void tearDown() {
        TESApp.appComponent.dataManagerProvider.get().closeSessionRealm();
        mServer.stop();
    }

    @Test
    public void chatWithColleague() throws Exception {
        AlarmActivity main = logInAsAnna();
        main.addFragment(new ColleaguesFragment());
        idle(8);
        RecyclerView list = main.findViewById(R.id.colleagues_recycler_list);
        RecyclerView.ViewHolder bertil = list.findViewHolderForAdapterPosition(0);
        assertEquals("Bertil Berg", ((TextView) bertil.itemView.findViewById(R.id.name)).getText().toString());
        bertil.itemView.findViewById(R.id.iv_chat_icon).performClick();
        idle(2);

        ChatFragment chat = (ChatFragment) main.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        assertEquals("Bertil Berg", chat.title);
        chat.inputField.setText("Hello Bertil");
        chat.getView().findViewById(R.id.send_button).performClick();
        idle(6);
        assertEquals(1, chat.adapter.getItemCount());

        // Bertil reads it on his phone and replies; the server pushes ChatMassage to Anna
        String token = rest("login", null, "{\"username\":\"bertil\",\"password\":\"bertil123\"}")
                .getAsJsonObject().get("authorization").getAsString();
        JsonArray received = rest("chat/messagesList?userId=staff-bertil&colleagueId=staff-anna", token, null).getAsJsonArray();
        assertEquals("Hello Bertil", received.get(0).getAsJsonObject().get("messageBody").getAsString());
        rest("chat/message", token, "{\"fromPersonnelId\":\"staff-bertil\",\"toPersonnelId\":\"staff-anna\",\"messageBody\":\"Hi Anna\"}");
        AppGcmListenerService fcm = Robolectric.buildService(AppGcmListenerService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("tes@fcm").addData("message", "ChatMassage").addData("extraData", "staff-bertil").build());
        idle(6);
        int shown = chat.adapter.getItemCount();
        assertEquals("Hi Anna", chat.adapter.messages.get(shown - 1).getMessageBody());
        // on screen, so it is marked seen at the server too
        assertTrue(rest("chat/messagesList?userId=staff-anna&onlyUnseen=true", token, null).getAsJsonArray().isEmpty());
    }

    static void idle(int quarterSeconds) throws InterruptedException {
        for (int i = 0; i < quarterSeconds; i++) {
            Thread.sleep(250);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Logs in through the login screen and lands on the alarm screen, as the app does. */
    static AlarmActivity logInAsAnna() throws Exception {
        WelcomeLauncherActivity launcher = Robolectric.buildActivity(WelcomeLauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(2131362854)).setText("anna");
        ((EditText) login.findViewById(2131362524)).setText("anna123");
        ((Button) login.findViewById(2131362368)).performClick();
        idle(12);
        // until the login part lands the department choice: what the app does after login
        AppComponent c = TESApp.appComponent;
        app.wiring.AppPreferences prefs = c.connectivityProvider.get();
        c.dataManagerProvider.get().setSessionRealm(prefs.getStringOrEmpty("USERNAME"), prefs.getStringOrEmpty("PERSONNEL_ID"));
        Department north = new Department();
        north.setId("dep-north");
        north.setName("Home care North");
        RealmList<RealmModule> modules = new RealmList<>();
        for (String m : new String[] {"Planning", "Alarm"}) {
            RealmModule module = new RealmModule();
            module.setModule(m);
            modules.add(module);
        }
        north.setModules(modules);
        c.dataManagerProvider.get().saveDepartment(north);
        app.wiring.SessionManager sessionManager = c.createController();
        sessionManager.executeSession();
        sessionManager.selectDepartment(new DepartmentIdentifier("dep-north", "Home care North"));
        idle(8);
        // a bound service hands its binder back, as on a device
        BeaconService beacons = Robolectric.buildService(BeaconService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BeaconService.class), beacons.onBind(null));
        AlarmActivity main = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        idle(2);
        return main;
    }

    /** A call another phone makes to the server. */
    com.google.gson.JsonElement rest(String path, String token, String body) throws Exception {
        HttpsURLConnection http = (HttpsURLConnection) new URL("https://127.0.0.1:" + mServer.httpsPort() + "/" + path).openConnection();
        KeyStore trust = KeyStore.getInstance("JKS");
        try (InputStream in = java.nio.file.Files.newInputStream(mServer.trustStore())) {
            trust.load(in, TesServer.STORE_PASSWORD.toCharArray());
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trust);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, factory.getTrustManagers(), null);
        http.setSSLSocketFactory(tls.getSocketFactory());
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        }
    }
}
