package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.drawer.DrawerItem;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.activities.LoginActivity;
import se.dravavia.tesapp.activities.WelcomeLauncherActivity;
import se.dravavia.tesapp.background.services.AppGcmListenerService;
import tesapphost.StartApp;
import tesserver.TesServer;

/** Anna logs in, opens her colleagues, chats with Bertil, and Bertil's reply arrives. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = startDevice();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** The server stand-in and a device set up for it. */
    public static TesServer startDevice() throws Exception {
        TesServer server = TesServer.start(Paths.get(TesServer.DEFAULT_DATA), 0, 0);
        StartApp.prepareDevice(server, "0700000001", "Test phone");
        return server;
    }

    /** As startDevice, with the stand-in running on a copy of its data that the test changes first. */
    public static TesServer startDevice(Consumer<JsonObject> change) throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get(TesServer.DEFAULT_DATA))).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("tes-server-data", ".json");
        Files.writeString(file, data.toString());
        TesServer server = TesServer.start(file, 0, 0);
        StartApp.prepareDevice(server, "0700000001", "Test phone");
        return server;
    }

    @Test
    public void chatWithColleague() throws Exception {
        MainActivity main = logInAsAnna();
        openFromDrawer(main, R.string.map_colleagues_title);
        waitFor(() -> main.findViewById(R.id.colleagues_recycler_list) != null
                && ((RecyclerView) main.findViewById(R.id.colleagues_recycler_list)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView list = main.findViewById(R.id.colleagues_recycler_list);
        RecyclerView.ViewHolder bertil = list.findViewHolderForAdapterPosition(0);
        assertEquals("Bertil Berg", ((TextView) bertil.itemView.findViewById(R.id.name)).getText().toString());
        bertil.itemView.findViewById(R.id.iv_chat_icon).performClick();
        idle(2);

        ChatFragment chat = (ChatFragment) main.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        assertEquals("Bertil Berg", chat.title);
        chat.inputField.setText("Hello Bertil");
        chat.getView().findViewById(R.id.send_button).performClick();
        waitFor(() -> chat.adapter.getItemCount() > 0);
        assertEquals(1, chat.adapter.getItemCount());

        // Bertil reads it on his phone and replies; the server pushes ChatMassage to Anna
        String token = rest(mServer, "login", null, "{\"username\":\"bertil\",\"password\":\"bertil123\"}")
                .getAsJsonObject().get("authorization").getAsString();
        JsonArray received = rest(mServer, "chat/messagesList?userId=staff-bertil&colleagueId=staff-anna", token, null).getAsJsonArray();
        assertEquals("Hello Bertil", received.get(0).getAsJsonObject().get("messageBody").getAsString());
        rest(mServer, "chat/message", token, "{\"fromPersonnelId\":\"staff-bertil\",\"toPersonnelId\":\"staff-anna\",\"messageBody\":\"Hi Anna\"}");
        AppGcmListenerService fcm = Robolectric.buildService(AppGcmListenerService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("tes@fcm").addData("message", "ChatMassage").addData("extraData", "staff-bertil").build());
        waitFor(() -> shows(chat, "Hi Anna"));
        assertTrue(shows(chat, "Hi Anna"));
        // the sync brought the server's copy of Anna's own message: it is listed once
        assertEquals(1, chat.adapter.messages.stream().filter(message -> "Hello Bertil".equals(message.getMessageBody())).count());
        // on screen, so it is marked seen at the server too
        waitFor(() -> rest(mServer, "chat/messagesList?userId=staff-anna&onlyUnseen=true", token, null).getAsJsonArray().isEmpty());
        assertTrue(rest(mServer, "chat/messagesList?userId=staff-anna&onlyUnseen=true", token, null).getAsJsonArray().isEmpty());
    }

    private static boolean shows(ChatFragment chat, String text) {
        return chat.adapter.messages.stream().anyMatch(message -> text.equals(message.getMessageBody()));
    }

    /** Lets the app work (its threads, the server, the main looper) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            idle(1);
        }
    }

    public static void idle(int quarterSeconds) throws InterruptedException {
        for (int i = 0; i < quarterSeconds; i++) {
            Thread.sleep(250);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Logs in through the login screen and lands on the screen the app starts. */
    public static MainActivity logInAsAnna() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, logIn("anna")).setup().get();
        idle(4);
        return activity;
    }

    /**
     * From the launcher, logs in as the stand-in's user (password: the name and 123) on the login
     * screen; the intent of the screen the app starts.
     */
    public static Intent logIn(String user) throws Exception {
        WelcomeLauncherActivity launcher = Robolectric.buildActivity(WelcomeLauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return StartApp.logIn(login, user, user + "123");
    }

    /** Picks the drawer entry with the given title. */
    public static void openFromDrawer(MainActivity main, int title) {
        ListView drawer = main.drawerController.listView;
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            Object item = drawer.getAdapter().getItem(i);
            if (item instanceof DrawerItem && ((DrawerItem) item).titleRes == title) {
                drawer.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + main.getString(title));
    }

    /** The first view in the tree (a dialog's, a screen's) that passes the test, or null. */
    public static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A call another phone makes to the server. */
    public static com.google.gson.JsonElement rest(TesServer server, String path, String token, String body) {
        try {
            return call(server, path, token, body);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static com.google.gson.JsonElement call(TesServer server, String path, String token, String body) throws Exception {
        HttpsURLConnection http = (HttpsURLConnection) new URL("https://127.0.0.1:" + server.httpsPort() + "/" + path).openConnection();
        KeyStore trust = KeyStore.getInstance("JKS");
        try (InputStream in = java.nio.file.Files.newInputStream(server.trustStore())) {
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
