package app.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.ChatJobTest;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.background.services.AppGcmListenerService;
import tesserver.TesServer;

/**
 * Anna's personal emergency alarm (two presses) and assistance alarm from the drawer reach
 * the server, and a colleague's emergency alarm comes up in the emergency dialog, where Anna
 * acknowledges it.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyJobTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ChatJobTest.startDevice();
        // the phone has Bluetooth LE, switched on
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void thePersonalAndTheAssistanceAlarmReachTheServer() throws Exception {
        MainActivity main = ChatJobTest.logInAsAnna();
        ChatJobTest.openFromDrawer(main, R.string.beacon_alarm_title);
        ChatJobTest.idle(1);
        ChatJobTest.openFromDrawer(main, R.string.beacon_alarm_title);
        String token = ChatJobTest.rest(mServer, "login", null, "{\"username\":\"bertil\",\"password\":\"bertil123\"}")
                .getAsJsonObject().get("authorization").getAsString();
        ChatJobTest.waitFor(() -> alarm(token, "Personal emergency alarm: Anna Andersson"));
        assertTrue(alarm(token, "Personal emergency alarm: Anna Andersson"));
        // the assistance alarm takes one press
        ChatJobTest.openFromDrawer(main, R.string.assistance_alarm_title);
        ChatJobTest.waitFor(() -> alarm(token, "Assistance: Anna Andersson"));
        assertTrue(alarm(token, "Assistance: Anna Andersson"));
    }

    @Test
    public void aColleaguesEmergencyAlarmShowsInTheDialog() throws Exception {
        MainActivity main = ChatJobTest.logInAsAnna();
        String token = ChatJobTest.rest(mServer, "login", null, "{\"username\":\"bertil\",\"password\":\"bertil123\"}")
                .getAsJsonObject().get("authorization").getAsString();
        ChatJobTest.rest(mServer, "alarms/emergency", token, "{\"beacons\":[]}");
        // the server's push tells Anna's phone of new alarms
        Robolectric.buildService(AppGcmListenerService.class).create().get().onMessageReceived(new RemoteMessage.Builder("tes@fcm")
                .addData("message", "Alarms").addData("dm80uuid", "0d80c0de-5e7e-4a11-8000-000000000001").build());
        ChatJobTest.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("EmergencyDialog") != null);
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("EmergencyDialog");
        assertNotNull(dialog);
        assertEquals("Personal emergency alarm", dialog.requireArguments().getString("alarmType"));
        // the alarm has no position: neither an indoor position nor a route button shows
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.indoorPositionText).getVisibility());
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.map_button).getVisibility());
        // Anna confirms it: the server gets the acknowledgement and the dialog closes
        String alarmId = dialog.requireArguments().getString("alarmId");
        dialog.requireView().findViewById(R.id.detailsLink).performClick();
        ChatJobTest.waitFor(() -> mServer.api().alarmState(alarmId).has("_ackTime"));
        assertTrue(mServer.api().alarmState(alarmId).has("_ackTime"));
        ChatJobTest.idle(1);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("EmergencyDialog"));
    }

    /** Whether the alarm list another phone of the department gets holds an alarm with the text. */
    private boolean alarm(String token, String text) {
        JsonArray alarms = ChatJobTest.rest(mServer, "alarms/list", token, null).getAsJsonArray();
        for (JsonElement alarm : alarms) {
            if (text.equals(alarm.getAsJsonObject().get("alarmText").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
