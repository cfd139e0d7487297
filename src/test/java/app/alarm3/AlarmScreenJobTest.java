package app.alarm3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import alarm.ui.AlarmAdapter;
import alarm.ui.AlarmListTest;
import app.chat.ChatJobTest;
import app.ui2.NetworkHelper;
import directions.Directions;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.activities.MJpegVideoActivity;
import se.dravavia.tesapp.background.services.mqtt.MqttAlarmService;
import tesapphost.ShadowLocationServices;
import tesapphost.StartApp;
import tesserver.TesServer;

/**
 * An alarm's screen, as bertil opens it from the alarm list: the external app configured for
 * him at the server; the live video of the person's camera; the routes to the alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmScreenJobTest {
    private TesServer mServer;
    private MqttAlarmService mMqtt;

    @Before
    public void setUp() throws Exception {
        mServer = ChatJobTest.startDevice(data -> data.getAsJsonObject("login").add("externalAppConfigurations",
                JsonParser.parseString("[{\"name\": \"org.example.careapp\"}]")));
        ChatJobTest.logIn("bertil");
        mMqtt = AlarmListTest.startMqttService();
        ChatJobTest.waitFor(() -> mMqtt != null && mMqtt.isConnected());
        Thread.sleep(1000);
    }

    @After
    public void tearDown() {
        if (mMqtt != null) {
            mMqtt.onDestroy();
        }
        mServer.stop();
    }

    @Test
    public void theAlarmScreenOpensTheConfiguredApp() throws Exception {
        AlarmActivity screen = openAlarm();
        shadowOf(screen).clickMenuItem(R.id.alarm_apps_menu_item);
        ShadowLooper.idleMainLooper();
        ListView apps = StartApp.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("org.example.careapp", apps.getAdapter().getItem(0));
        apps.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        Intent external = shadowOf(screen).getNextStartedActivity();
        assertEquals("org.example.careapp", external.getPackage());
    }

    @Test
    public void aColleaguesAlarmOpensTheConfiguredAppToo() throws Exception {
        // staff-anna is no care recipient, so the alarm has no person
        AlarmActivity screen = openAlarmFor("staff-anna");
        shadowOf(screen).clickMenuItem(R.id.alarm_apps_menu_item);
        ShadowLooper.idleMainLooper();
        StartApp.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("org.example.careapp", shadowOf(screen).getNextStartedActivity().getPackage());
    }

    @Test
    public void theAlarmScreenLeftWithBackIsLetGoOf() throws Exception {
        AlarmActivity screen = openAlarm();
        MapPresenter map = (MapPresenter) screen.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        NetworkHelper.CallStateListener listener = ((AlarmPresenter) map.viewPresenter).getCallStateListener();
        assertTrue(NetworkHelper.getInstance(screen).listeners.contains(listener));
        screen.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(NetworkHelper.getInstance(screen).listeners.contains(listener));
    }

    @Test
    public void theAlarmScreenPlaysThePersonsCamera() throws Exception {
        AlarmActivity screen = openAlarm();
        MapPresenter map = (MapPresenter) screen.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        assertTrue(map.cameraShown);
        shadowOf(screen).clickMenuItem(R.id.camera_menu_item);
        ChatJobTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        StartApp.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        Intent[] video = new Intent[1];
        ChatJobTest.waitFor(() -> (video[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MJpegVideoActivity.class.getName(), video[0].getComponent().getClassName());
        assertEquals("pers-1", video[0].getStringExtra("patient_id"));
        assertEquals(map.requireArguments().getString("alarm_id"), video[0].getStringExtra("alarm_id"));
        assertTrue(video[0].getStringExtra("video_path").startsWith("http://"));
    }

    @Test
    @Config(shadows = ShadowLocationServices.class)
    public void theAlarmMapShowsEachModesRouteFromTheDevice() throws Exception {
        Directions directions = Directions.start();
        try {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("directions_url", directions.url()).commit();
            // about 2.8 km northeast of the device's position (StartApp.prepareDevice)
            AlarmActivity screen = openAlarm("geoCoordinates", "59.3500,18.1000");
            MapPresenter map = (MapPresenter) screen.getSupportFragmentManager().findFragmentById(R.id.activityContent);
            ChatJobTest.waitFor(() -> !map.walkingChip.getText().toString().startsWith(" (")
                    && !map.drivingChip.getText().toString().startsWith(" (") && !map.bicyclingChip.getText().toString().startsWith(" ("));
            assertEquals("2.8 km (33 min)", map.walkingChip.getText().toString());
            assertEquals("2.8 km (11 min)", map.bicyclingChip.getText().toString());
            assertEquals("2.8 km (3 min)", map.drivingChip.getText().toString());
            assertEquals("Head northeast for 2.8 km", map.routeTextView.getText().toString());
        } finally {
            directions.stop();
        }
    }

    /** Publishes an alarm for Erik (with the alarm's further fields) and opens it from the alarm list. */
    private AlarmActivity openAlarm(Object... fields) throws Exception {
        return openAlarmFor("pers-1", fields);
    }

    private AlarmActivity openAlarmFor(String personId, Object... fields) throws Exception {
        String id = TesServer.publishAlarm("dep-north", personId, "A-101", 1, "Fall in the kitchen", fields);
        ChatJobTest.waitFor(() -> TESApp.appComponent.dataManagerProvider.get().getAlarm(id) != null);
        Application app = RuntimeEnvironment.getApplication();
        Intent started = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && AlarmActivity.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, started).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        ChatJobTest.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        ((AlarmAdapter.AlarmViewHolder) list.findViewHolderForAdapterPosition(0)).contentLayout.performClick();
        ChatJobTest.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.activityContent) instanceof MapPresenter
                && ((MapPresenter) screen.getSupportFragmentManager().findFragmentById(R.id.activityContent)).alarmApps != null);
        return screen;
    }
}
