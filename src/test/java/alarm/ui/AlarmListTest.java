package alarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Application;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import android.widget.ListView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.firebase.messaging.RemoteMessage;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import alarmdetail.AlarmFragment;
import app.alarm3.AlarmPresenter;
import app.chat.ChatJobTest;
import app.navigation.NavigatorImpl;
import app.ui2.NetworkHelper;
import dialog.BaseDialog;
import app.alarm4.AlarmLogInfoFragment;
import app.alarmlog.AlarmLogFragment;
import app.drawer.DrawerItem;
import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.activities.AlarmActivity;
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
 * it and shows its alarm list (an "Alarms" push does the same); the user accepts it there and the
 * server assigns it, or refuses it when a colleague was first; on the alarm's own screen the user
 * gives a reason or registers presence by the person's tag, and ends it, or forwards it; the
 * drawer's alarm log lists the department's alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {
    private static final String PHONE = "0700000001";

    private TesServer mServer;
    private MqttAlarmService mMqtt;
    private ActivityController<AlarmActivity> mAlarmScreen;

    @Before
    public void setUp() throws Exception {
        mServer = TesServer.start(Paths.get(TesServer.DEFAULT_DATA), 0, 0);
        StartApp.prepareDevice(mServer, PHONE, "Test phone");
        ChatJobTest.logIn("bertil");

        mMqtt = startMqttService();
        await(() -> mMqtt != null && mMqtt.isConnected());
        // the topic subscriptions follow the connect
        Thread.sleep(1000);
    }

    /** What the device does with the MQTT alarm service the login started: runs it. */
    public static MqttAlarmService startMqttService() {
        MqttAlarmService mqtt = null;
        Application app = RuntimeEnvironment.getApplication();
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (MqttAlarmService.class.getName().equals(service.getComponent().getClassName())) {
                mqtt = Robolectric.buildService(MqttAlarmService.class, service).create().startCommand(0, 1).get();
            }
        }
        return mqtt;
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

        // the screen goes off, on and off again: the list is paused twice and comes back
        mAlarmScreen.pause().resume().pause().resume();
        row(mAlarmScreen.get(), id);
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
    public void anAcceptedAlarmThatAsksForAReasonIsEndedOnItsScreenWithTheChosenOne() {
        String id = TesServer.publishAlarm("dep-north", "pers-1", "A-101", 1, "Fall in the kitchen", "requiresReason", true);
        await(() -> dataManager().getAlarm(id) != null);
        AlarmActivity screen = openAlarmScreen();
        row(screen, id).contentLayout.performClick();
        await(() -> dataManager().getAlarm(id).getStatus() == AlarmStatus.Monitored);
        AlarmFragment alarmScreen = (AlarmFragment) screen.getSupportFragmentManager().findFragmentById(R.id.activityContent);

        // the reason comes first: its dialog lists the server's alarm reasons
        assertEquals(screen.getString(R.string.map_action_reason), alarmScreen.primaryButton.getText().toString());
        alarmScreen.primaryButton.performClick();
        BaseDialog reasons = ((NavigatorImpl) ((AlarmPresenter) alarmScreen.viewPresenter).personRepository).getAlarmReasonDialog();
        reasons.listView.performItemClick(null, 1, 1);
        reasons.positiveButton.performClick();
        assertEquals("False alarm", dataManager().getAlarm(id).getReasonName());

        assertEquals(screen.getString(R.string.map_action_acknowledge), alarmScreen.primaryButton.getText().toString());
        alarmScreen.primaryButton.performClick();
        await(() -> "Done".equals(mServer.api().alarmState(id).get("_status").getAsString()));
        assertEquals("reason-false", mServer.api().alarmState(id).get("_reasonId").getAsString());
        assertEquals(AlarmStatus.Completed, dataManager().getAlarm(id).getStatus());
        assertTrue(!(screen.getSupportFragmentManager().findFragmentById(R.id.activityContent) instanceof AlarmFragment));
    }

    @Test
    public void anAcceptedAlarmForwardedToAColleagueIsOfferedAgainByTheServer() {
        String id = TesServer.publishAlarm("dep-north", "pers-1", "A-101", 1, "Fall in the kitchen");
        await(() -> dataManager().getAlarm(id) != null);
        AlarmActivity screen = openAlarmScreen();
        row(screen, id).contentLayout.performClick();
        await(() -> dataManager().getAlarm(id).getStatus() == AlarmStatus.Monitored);
        AlarmFragment alarmScreen = (AlarmFragment) screen.getSupportFragmentManager().findFragmentById(R.id.activityContent);

        // forward: the department's colleagues are fetched and offered, the user picks Anna
        assertEquals(screen.getString(R.string.map_forward_colleague_title), alarmScreen.detailsView.getText().toString());
        assertEquals(screen.getString(R.string.map_action_send_back), alarmScreen.hintView.getText().toString());
        alarmScreen.detailsView.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView colleagues = StartApp.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("Anna Andersson", colleagues.getAdapter().getItem(0));
        colleagues.performItemClick(null, 0, 0);

        await(() -> mServer.api().alarmState(id).has("_forwardedBy"));
        assertEquals("New", mServer.api().alarmState(id).get("_status").getAsString());
        await(() -> dataManager().getForwardAlarm(id) != null);
        await(() -> !alarmScreen.primaryButton.isEnabled());
    }

    @Test
    public void presenceAtAnAlarmIsRegisteredByThePersonsTagAndEndsWithIt() {
        String id = TesServer.publishAlarm("dep-north", "pers-2", "A-102", 1, "Door open", "requiresPresence", true);
        await(() -> dataManager().getAlarm(id) != null);
        AlarmActivity screen = openAlarmScreen();
        row(screen, id).contentLayout.performClick();
        await(() -> dataManager().getAlarm(id).getStatus() == AlarmStatus.Monitored);
        AlarmFragment alarmScreen = (AlarmFragment) screen.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        assertEquals(screen.getString(R.string.map_action_presence), alarmScreen.primaryButton.getText().toString());

        // the user holds the phone to Greta's tag
        Intent nfc = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, (Tag) ReflectionHelpers.callStaticMethod(Tag.class,
                "createMockTag", from(byte[].class, new byte[]{4, 0x12, 0x34, 0x56}), from(int[].class, new int[0]), from(Bundle[].class, new Bundle[0]), from(long.class, 0L)));
        screen.handleTagIntent(nfc);
        await(() -> mServer.api().records("presence/start").size() == 1);
        assertEquals(AlarmState.PRESENCE, dataManager().getAlarm(id).getState());
        assertEquals("pers-2", mServer.api().records("presence/start").get(0).get("personId").getAsString());
        // a colleague's phone sees whom Bertil is with
        assertEquals("Greta Gustafsson", colleague("anna", "anna123", "staff-bertil").get("presence").getAsString());

        assertEquals(screen.getString(R.string.map_action_acknowledge), alarmScreen.primaryButton.getText().toString());
        alarmScreen.primaryButton.performClick();
        await(() -> "Done".equals(mServer.api().alarmState(id).get("_status").getAsString()));
        await(() -> mServer.api().records("presence/stop").size() == 1);
    }

    @Test
    public void theAlarmLogFromTheDrawerListsTheDepartmentsAlarms() {
        String id = TesServer.publishAlarm("dep-north", "pers-1", "A-101", 1, "Fall in the kitchen");
        await(() -> dataManager().getAlarm(id) != null);
        AlarmActivity screen = openAlarmScreen();

        ListView drawer = screen.drawerController.listView;
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            Object item = drawer.getAdapter().getItem(i);
            if (item instanceof DrawerItem && ((DrawerItem) item).titleRes == R.string.alarm_log_tab_log) {
                drawer.performItemClick(null, i, 0);
            }
        }

        ShadowLooper.idleMainLooper();
        AlarmLogInfoFragment log = (AlarmLogInfoFragment) screen.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        // the log tab: the server's log of the department, the alarm raised now and the one it had before
        assertEquals(screen.getString(R.string.alarm_log_tab_history), log.pager.getAdapter().getPageTitle(0));
        assertEquals(screen.getString(R.string.alarm_log_tab_log), log.pager.getAdapter().getPageTitle(1));
        log.pager.setCurrentItem(1);
        await(() -> log.currentFragment instanceof AlarmLogFragment && ((AlarmLogFragment) log.currentFragment).adapter.getItemCount() == 2);
    }

    @Test
    public void anAlarmAColleagueAcceptedIsShownAsTakenAndRefusedToThisPhone() throws Exception {
        // Anna takes the server's alarm before this phone has fetched it; a new alarm makes it fetch both
        colleagueAccepts("anna", "anna123", "alarm-1");
        String id = TesServer.publishAlarm("dep-north", "pers-2", "A-102", 2, "Door open");
        await(() -> dataManager().getAlarm(id) != null);
        AlarmActivity screen = openAlarmScreen();

        // an alarm the phone has and Anna takes is shown as hers at once, and can no longer be tapped
        colleagueAccepts("anna", "anna123", id);
        await(() -> dataManager().getAlarm(id).getStatus() == AlarmStatus.Accepted);
        assertEquals("Anna Andersson", dataManager().getAlarm(id).getResponsePerson());
        await(() -> !row(screen, id).contentLayout.isClickable());

        // the one she took before the phone knew is refused by the server and shown as hers
        row(screen, "alarm-1").contentLayout.performClick();
        await(() -> dataManager().getAlarm("alarm-1").getStatus() == AlarmStatus.Revoked);
        assertEquals("Anna Andersson", dataManager().getAlarm("alarm-1").getResponsePerson());
        assertEquals("staff-anna", mServer.api().alarmState("alarm-1").get("_acceptedBy").getAsString());
        AlarmListFragment list = (AlarmListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        await(() -> screen.getString(R.string.alarm_handled_by, "Anna Andersson").equals(list.notifier.messageText.getText().toString()));

        // a later alarm list from the server leaves both as this phone knows them
        String next = TesServer.publishAlarm("dep-north", "pers-1", "A-101", 1, "Fall in the kitchen");
        await(() -> dataManager().getAlarm(next) != null);
        assertEquals(AlarmStatus.Revoked, dataManager().getAlarm("alarm-1").getStatus());
        assertEquals(AlarmStatus.Accepted, dataManager().getAlarm(id).getStatus());

        // the list still follows the alarms: Anna's later accept shows at once
        colleagueAccepts("anna", "anna123", next);
        await(() -> !row(screen, next).contentLayout.isClickable());
    }

    @Test
    public void anAlarmSwipedAwayAndRejectedIsOfferedToTheOthers() {
        String id = TesServer.publishAlarm("dep-north", "pers-1", "A-101", 1, "Fall in the kitchen");
        await(() -> dataManager().getAlarm(id) != null);
        AlarmActivity screen = openAlarmScreen();
        AlarmAdapter.AlarmViewHolder row = row(screen, id);

        // the user swipes the row aside and confirms on the row it turns into
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        ItemTouchHelper swipe = (ItemTouchHelper) list.getItemDecorationAt(0);
        ((ItemTouchHelper.Callback) ReflectionHelpers.getField(swipe, "mCallback")).onSwiped(row, ItemTouchHelper.LEFT);
        ShadowLooper.idleMainLooper();
        AlarmAdapter.AlarmViewHolder swiped = row(screen, id);
        assertEquals(screen.getString(R.string.alarm_row_reject), swiped.cancelButton.getText().toString());
        swiped.cancelButton.performClick();

        await(() -> mServer.api().alarmState(id).getAsJsonArray("_rejectedBy").size() == 1);
        assertEquals("staff-bertil", mServer.api().alarmState(id).getAsJsonArray("_rejectedBy").get(0).getAsString());
        assertEquals(AlarmStatus.Rejected, dataManager().getAlarm(id).getStatus());
    }

    @Test
    public void aVoiceAlarmsCallBackIsReportedWhenItConnectsAndEnds() {
        String id = TesServer.publishAlarm("dep-north", "pers-1", "A-101", 1, "Fall in the kitchen", "voiceAlarm", true);
        await(() -> dataManager().getAlarm(id) != null);
        // as in a fresh app process: the call-state helper of an earlier test's app holds that app's telephony
        NetworkHelper.instance = null;
        AlarmActivity screen = openAlarmScreen();
        row(screen, id).contentLayout.performClick();
        await(() -> dataManager().getAlarm(id).getStatus() == AlarmStatus.Monitored);

        // the alarm screen calls the person back; the call is answered and ended
        ShadowTelephonyManager phone = shadowOf(screen.getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "+4681111111");
        ShadowLooper.idleMainLooper();
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "+4681111111");
        await(() -> mServer.api().records("call").size() == 2);
    }

    @Test
    public void aNewAlarmWhileOneIsHandledLeavesItsScreenInPlace() {
        String id = TesServer.publishAlarm("dep-north", "pers-1", "A-101", 1, "Fall in the kitchen");
        await(() -> dataManager().getAlarm(id) != null);
        AlarmActivity screen = openAlarmScreen();
        row(screen, id).contentLayout.performClick();
        await(() -> dataManager().getAlarm(id).getStatus() == AlarmStatus.Monitored);

        String next = TesServer.publishAlarm("dep-north", "pers-2", "A-102", 2, "Door open");
        await(() -> dataManager().getAlarm(next) != null);
        mAlarmScreen.newIntent(startedAlarmScreen());
        ShadowLooper.idleMainLooper();

        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.activityContent) instanceof AlarmFragment);
    }

    private static DataManager dataManager() {
        return TESApp.appComponent.dataManagerProvider.get();
    }

    /** The alarm screen the app started for new alarms, with its list laid out. */
    private AlarmActivity openAlarmScreen() {
        mAlarmScreen = Robolectric.buildActivity(AlarmActivity.class, startedAlarmScreen()).setup();
        ShadowLooper.idleMainLooper();
        return mAlarmScreen.get();
    }

    /** The last start of the alarm screen the app asked for. */
    private static Intent startedAlarmScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent alarms = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && AlarmActivity.class.getName().equals(next.getComponent().getClassName())) {
                alarms = next;
            }
        }
        return alarms;
    }

    /** The alarm's row, once the list shows it. */
    private static AlarmAdapter.AlarmViewHolder row(AlarmActivity screen, String alarmId) {
        AlarmAdapter.AlarmViewHolder[] row = new AlarmAdapter.AlarmViewHolder[1];
        await(() -> (row[0] = shownRow(screen, alarmId)) != null);
        return row[0];
    }

    private static AlarmAdapter.AlarmViewHolder shownRow(AlarmActivity screen, String alarmId) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AlarmAdapter adapter = (AlarmAdapter) list.getAdapter();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.records.get(i).alarmIdentifier().getIdentifier().equals(alarmId)) {
                return (AlarmAdapter.AlarmViewHolder) list.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    /** A colleague's phone logs in to the server and accepts the alarm. */
    private void colleagueAccepts(String username, String password, String alarmId) throws Exception {
        ChatJobTest.rest(mServer, "alarms/" + alarmId + "/accepted", colleagueLogin(username, password), "{}");
    }

    /** How a colleague's phone sees a staff member in its colleague list. */
    private JsonObject colleague(String username, String password, String personnelCode) {
        for (JsonElement entry : ChatJobTest.rest(mServer, "colleagues", colleagueLogin(username, password), null).getAsJsonArray()) {
            if (personnelCode.equals(entry.getAsJsonObject().get("personnelCode").getAsString())) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    private String colleagueLogin(String username, String password) {
        return ChatJobTest.rest(mServer, "login", null, "{\"username\":\"" + username + "\",\"password\":\""
                + password + "\",\"phoneNumber\":\"0700000099\"}").getAsJsonObject().get("authorization").getAsString();
    }

    /** Lets the app's threads and the main looper run until the condition holds (at most 20 s). */
    static void await(BooleanSupplier condition) {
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
