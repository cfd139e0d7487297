package alarm.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.chat.ChatJobTest;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.DataManager;
import tesserver.TesServer;

/**
 * Presence from the alarm screen's list on a server where any tag starts one
 * (RFIDAlwaysStartsPresence): bertil holds the phone to a person's tag with no alarm open.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenceTagTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ChatJobTest.startDevice(data -> data.getAsJsonObject("login").getAsJsonObject("dm80").getAsJsonArray("features").add("RFIDAlwaysStartsPresence"));
        ChatJobTest.logIn("bertil");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aPersonsTagOnTheAlarmListStartsAPresenceWithThePersonsName() {
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // the tag is looked up among the persons the app has synced
        DataManager dataManager = TESApp.appComponent.dataManagerProvider.get();
        AlarmListTest.await(() -> dataManager.readValueFromRealm(realm -> dataManager.getPerson(realm, "pers-2")) != null);

        // Greta's tag
        screen.handleTagIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, (Tag) ReflectionHelpers.callStaticMethod(Tag.class,
                "createMockTag", from(byte[].class, new byte[]{4, 0x12, 0x34, 0x56}), from(int[].class, new int[0]), from(Bundle[].class, new Bundle[0]), from(long.class, 0L))));

        AlarmListTest.await(() -> mServer.api().records("presence/start").size() == 1);
        JsonObject started = mServer.api().records("presence/start").get(0);
        assertEquals("pers-2", started.get("personId").getAsString());
        assertEquals("Greta Gustafsson", started.get("presenceName").getAsString());
        AlarmMessages messages = (AlarmMessages) screen.alarmPresenter.callbacks;
        AlarmListTest.await(() -> "Presence started: Greta Gustafsson".equals(messages.notifier.messageText.getText().toString()));
    }

    @Test
    public void aTagThatLaunchesTheAppOpensTheAlarmScreenOnce() throws Exception {
        // the phone is held to Greta's tag while the app is closed; Android starts it for the tag
        Intent next = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).setClass(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(NfcAdapter.EXTRA_TAG, (Tag) ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag", from(byte[].class, new byte[]{4, 0x12, 0x34, 0x56}),
                        from(int[].class, new int[0]), from(Bundle[].class, new Bundle[0]), from(long.class, 0L)));
        List<String> screens = new ArrayList<>();
        for (int i = 0; i < 5 && next != null; i++) {
            screens.add(next.getComponent().getShortClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            ShadowLooper.idleMainLooper();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(Arrays.asList(".activities.MainActivity", ".activities.AlarmActivity"), screens);
    }
}
