package app.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import app.chat.ChatJobTest;
import btlock.BtLock;
import btlock.ShadowLockDevice;
import com.google.gson.JsonObject;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.activities.LockActivity;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.activities.VisitActivity;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import app.ui3.TabbedPlanningFragment;
import garlelor.GarleLorFragment;
import locks.KeyChainDialog;
import tesapphost.ShadowLocationServices;
import tesapphost.StartApp;
import tesserver.TesServer;

/**
 * david (department dep-west: Planning and Lock, no ActionReg) opens the lock screen of
 * Ingrid (pers-4), whose classic Bluetooth lock 66:55:44:33:22:11 holds the key the server hands
 * out as its TBDN.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLockDevice.class, ShadowLocationServices.class})
public class LockJobTest {
    private static final String KEY = "Dx4tPEtaaXiHlqW0w9Lh8A==";

    private TesServer mServer;
    private ActivityController<LockActivity> mLockScreen;
    private LockActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mServer = TesServer.start(Paths.get(TesServer.DEFAULT_DATA), 0, 0);
        StartApp.prepareDevice(mServer, "0700000004", "Test phone");
    }

    @After
    public void tearDown() {
        // Leaving the screen stops its scan, which would otherwise run on into the next test
        if (mLockScreen != null) {
            mLockScreen.pause().stop().destroy();
        }
        mServer.stop();
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Logs in from the program's start and waits for the person's data. */
    private MainActivity logIn(String user, String personId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ChatJobTest.logIn(user)).setup().get();
        DataManager dataManager = TESApp.appComponent.dataManagerProvider.get();
        for (int i = 0; i < 100 && dataManager.readValueFromRealm(realm -> dataManager.getPerson(realm, personId)) == null; i++) {
            idle(1);
        }
        return main;
    }

    /** Logs in and opens the lock screen of a person as the navigator does. */
    private DataManager openLockScreen(String user, String personId) throws Exception {
        MainActivity main = logIn(user, personId);
        DataManager dataManager = TESApp.appComponent.dataManagerProvider.get();
        // as the person screen's lock area does
        main.transactionTags.openLockActivity(dataManager.getPersonRecords(personId).personIdentifier());
        mLockScreen = Robolectric.buildActivity(LockActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        mActivity = mLockScreen.get();
        return dataManager;
    }

    /** David opens Ingrid's lock list and waits until her lock's row can be used. */
    private View openLockRow(BtLock lock) throws Exception {
        openLockScreen("david", "pers-4");
        ListView list = mActivity.findViewById(R.id.activity_second_listView);
        View row = null;
        // The scan alternates LE and classic discovery every 4 seconds; the lock answers the latter.
        for (int i = 0; i < 120 && (row == null || !row.findViewById(R.id.button_open_lock).isClickable()); i++) {
            lock.answerInquiry(mActivity);
            idle(1);
            row = list.getAdapter().getView(0, null, list);
        }
        return row;
    }

    /** Lets the lock answer the scan until it has received the given command. */
    private void untilLockGets(BtLock lock, int command) throws InterruptedException {
        for (int i = 0; i < 250 && !lock.commands.contains(command); i++) {
            lock.answerInquiry(mActivity);
            idle(1);
        }
        idle(5);
    }

    private static void pressButton(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equalsIgnoreCase(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                pressButton(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private String banner() {
        return mActivity.navigator.messageText.getText().toString();
    }

    /** Taps a button of the lock's row and waits until the app has told the outcome. */
    private void tap(View row, int button) throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        row.findViewById(button).performClick();
        for (int i = 0; i < 150 && ShadowToast.shownToastCount() == shown; i++) {
            idle(1);
        }
        idle(5);
    }

    @Test
    public void unlockThenLockFromTheLockList() throws Exception {
        BtLock lock = new BtLock("66:55:44:33:22:11", KEY).inReach();
        View row = openLockRow(lock);

        tap(row, R.id.button_open_lock);
        // Logged in with the answer to its challenge, then told to unlock (40), then polled (12)
        assertEquals(Arrays.asList(10, 40, 11, 12), lock.commands);
        assertEquals(false, lock.locked);
        assertEquals(mActivity.getString(R.string.unlock_task_unlocked), banner());

        lock.commands.clear();
        tap(row, R.id.button_lock_lock);
        assertEquals(Arrays.asList(10, 41, 11, 12), lock.commands);
        assertEquals(true, lock.locked);
        assertEquals(mActivity.getString(R.string.lock_task_locked), banner());
        // Each outcome is reported to the server as a lock event
        assertEquals(2, mServer.api().records("locks/report").size());
        lock.outOfReach();
    }

    @Test
    public void aLockEventIsReportedWithWhatHappenedAndTheBattery() throws Exception {
        BtLock lock = new BtLock("66:55:44:33:22:11", KEY).inReach();
        tap(openLockRow(lock), R.id.button_lock_lock);
        // Locking is event 1, success status 0; the lock's battery word has no low or bad flag
        JsonObject report = mServer.api().records("locks/report").get(0);
        assertEquals(1, report.get("event").getAsInt());
        assertEquals(0, report.get("status").getAsInt());
        assertEquals(0, report.get("battery").getAsInt());
        lock.outOfReach();
    }

    @Test
    public void aWrongKeyOrALockOutOfReachLeavesTheDoorLockedAndTellsSo() throws Exception {
        // The lock holds another key than the server's TBDN: it refuses the login answer
        BtLock lock = new BtLock("66:55:44:33:22:11", "AAECAwQFBgcICQoLDA0ODw==").inReach();
        View row = openLockRow(lock);

        tap(row, R.id.button_open_lock);
        assertEquals(Arrays.asList(10, 40, 11), lock.commands);
        assertTrue(lock.locked);
        assertEquals(mActivity.getString(R.string.unlock_task_unlock_failed), banner());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Seen by the scan a moment ago, but no longer in reach: the connection fails
        lock.commands.clear();
        lock.outOfReach();
        ShadowDialog.getLatestDialog().dismiss();
        tap(row, R.id.button_open_lock);
        assertTrue(lock.commands.isEmpty());
        assertEquals(mActivity.getString(R.string.unlock_task_unlock_failed), banner());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLockClockOutsideTheKeyWindowGetsATemporaryKeyFromTheServer() throws Exception {
        BtLock lock = new BtLock("66:55:44:33:22:11", KEY).inReach();
        lock.clockSkewMillis = -2 * 24 * 3600 * 1000L;
        View row = openLockRow(lock);

        tap(row, R.id.button_open_lock);
        // The first login is dropped for GET locks/{addr}/tbdn?lockTime=..., the second one unlocks
        assertEquals(Arrays.asList(10, 40, 10, 40, 11, 12), lock.commands);
        assertEquals(false, lock.locked);
        assertEquals(mActivity.getString(R.string.unlock_task_unlocked), banner());
        lock.outOfReach();
    }

    /**
     * anna starts Erik's visit of that name from her planning list; his lock is offered and, once
     * the device's location settings are checked, his key chain lists it.
     */
    private ListView startVisit(MainActivity main, String name, BtLock lock) throws Exception {
        RecyclerView visits = ((TabbedPlanningFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabbedPlanningFragment).findFirst().get()).listFragment.recyclerView;
        for (int i = 0; ; i++) {
            int position = i;
            visits.scrollToPosition(position);
            ChatJobTest.waitFor(() -> visits.findViewHolderForAdapterPosition(position) != null);
            View row = visits.findViewHolderForAdapterPosition(position).itemView;
            if (ChatJobTest.find(row, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(name)) != null) {
                row.performClick();
                break;
            }
        }
        idle(1);
        VisitActivity visit = Robolectric.buildActivity(VisitActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(2);
        visit.findViewById(2131362718).performClick();
        StartApp.press(visit.getString(R.string.yes));
        idle(5);
        KeyChainDialog keyChain = (KeyChainDialog) visit.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KeyChainDialog).findFirst().get();
        assertTrue(keyChain.getDialog().isShowing());
        ListView locks = keyChain.getDialog().findViewById(android.R.id.list);
        for (int i = 0; i < 120 && locks.getCount() == 0; i++) {
            lock.answerInquiry(visit);
            idle(1);
        }
        return locks;
    }

    /** Waits until the visit has started at the server, which the app tells once the lock has answered. */
    private void untilStarted(String visitId) throws InterruptedException {
        ChatJobTest.waitFor(() -> "Started".equals(mServer.api().visit(visitId).get("status").getAsString()));
        assertEquals("Started", mServer.api().visit(visitId).get("status").getAsString());
    }

    /** Once the key chain has closed, no "Loading.." progress dialog stays over the visit screen. */
    public static void assertNoLoadingShown() {
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void connectingToTheLockAtAVisitsStartOpensThePersonsKeyChain() throws Exception {
        // Erik's front door has a classic Bluetooth lock here, and the group walk is his alone
        mServer.stop();
        mServer = ChatJobTest.startDevice(data -> {
            data.getAsJsonArray("visits").get(2).getAsJsonObject().getAsJsonArray("_persons").remove(1);
            JsonObject front = data.getAsJsonArray("locks").get(1).getAsJsonObject();
            front.addProperty("deviceAddress", "001122334455");
            front.addProperty("deviceType", 1);
            front.addProperty("_tbdnk", KEY);
        });
        BtLock lock = new BtLock("00:11:22:33:44:55", KEY).inReach();
        MainActivity main = logIn("anna", "pers-1");

        // A tap on the lock's row in the key chain unlocks the door (40) and starts the visit
        startVisit(main, "Morning visit", lock).performItemClick(null, 0, 0);
        untilStarted("visit-1");
        assertEquals(Arrays.asList(10, 40, 11, 12), lock.commands);
        assertFalse(lock.locked);
        assertNoLoadingShown();

        // So does the key chain's own unlock button, at the start of the group walk
        lock.locked = true;
        ListView keyChain = startVisit(main, "Group walk", lock);
        keyChain.getAdapter().getView(0, null, keyChain).findViewById(R.id.unlock_icon).performClick();
        untilStarted("visit-3");
        assertFalse(lock.locked);
        assertNoLoadingShown();
        lock.outOfReach();
    }

    @Test
    public void anOfferedFirmwareUpgradeRunsOnTheLockAndIsReported() throws Exception {
        // Ingrid's lock runs 2.0.1, the department recommends 2.0.2 for Bluetooth locks
        BtLock lock = new BtLock("66:55:44:33:22:11", KEY).inReach();
        MainActivity main = logIn("david", "pers-4");
        DataManager dataManager = TESApp.appComponent.dataManagerProvider.get();
        String recommended = "H1793_S1793_NEC2.0.2_BC1.0.0";
        for (int i = 0; i < 100 && dataManager.getFirmwareVersion(recommended) == null; i++) {
            idle(1);
        }
        LockIdentifier id = dataManager.getLock("665544332211");
        // as a visit opened from the lock does
        main.transactionTags.showLockInfo(dataManager, id);
        StartApp.press(main.getString(R.string.okay));
        for (int i = 0; i < 150 && mServer.api().records("locks/upgrade").isEmpty(); i++) {
            idle(1);
        }
        idle(5);
        // The image went to the lock (70), the server was told, the app keeps the new version
        assertTrue(lock.commands.contains(70));
        assertEquals(1, mServer.api().records("locks/upgrade").size());
        assertEquals(recommended, dataManager.readValueFromRealm(realm -> dataManager.getLockRecord(realm, "665544332211").installedFirmwareVersion()));
        assertEquals(null, dataManager.upgradeLockAddress(id));
        assertEquals(main.getString(R.string.device_upgrade_done), main.navigator.messageText.getText().toString());
        lock.outOfReach();
    }

    @Test
    public void anInstallerOpensThePersonsLockSettingsFromTheLockList() throws Exception {
        // david also installs locks: Ingrid's list offers her lock installer, which lists her lock alone
        openLockScreen("david", "pers-4");
        mActivity.findViewById(R.id.layoutOpenAll).performClick();
        idle(5);
        GarleLorFragment installer = (GarleLorFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        assertEquals(1, installer.adapter.getCount());
        assertEquals("Entrance", installer.adapter.getItem(0).description());
    }

    /** The add button, the description "Back door", save: the lock found by the scan has its settings read. */
    private void addBackDoor(BtLock lock) throws InterruptedException {
        mActivity.findViewById(R.id.addButton).performClick();
        idle(2);
        Dialog describe = ShadowDialog.getLatestDialog();
        ((EditText) describe.findViewById(R.id.description)).setText("Back door");
        pressButton(describe.getWindow().getDecorView(), mActivity.getString(R.string.save));
        // settings, motor settings, firmware
        untilLockGets(lock, 60);
    }

    @Test
    public void installANewLockForAPerson() throws Exception {
        // anna installs locks (LockInstall); Greta (pers-2) has no lock yet
        BtLock lock = new BtLock("66:55:44:33:22:99", KEY).inReach();
        DataManager dataManager = openLockScreen("anna", "pers-2");
        addBackDoor(lock);
        assertEquals(Arrays.asList(50, 54, 60), lock.commands);

        // a Bluetooth lock's settings keep their register, save and cancel buttons
        assertTrue(mActivity.findViewById(R.id.button).isShown());
        mActivity.findViewById(R.id.button).performClick();
        idle(2);
        pressButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mActivity.getString(R.string.action_confirm));
        // Its settings are written back, and it is registered for Greta under its own address
        untilLockGets(lock, 55);
        assertEquals(Arrays.asList(50, 54, 60, 50, 51, 55), lock.commands);
        assertEquals("665544332299", dataManager.getPersonLocks("pers-2").get(0).getDeviceAddress());
        // Back in Greta's installer, only her lock is listed, not the department's other stored locks
        mActivity.getOnBackPressedDispatcher().onBackPressed();
        idle(5);
        assertEquals(1, mActivity.lockInstallFragment.adapter.getCount());
        // Its row's buttons say what they do: open its registration, and unregister it
        View row = mActivity.lockInstallFragment.adapter.getView(0, null, mActivity.lockInstallFragment.listView);
        assertEquals(mActivity.getString(R.string.register_lock), ((Button) row.findViewById(R.id.leftButton)).getText().toString());
        assertEquals(mActivity.getString(R.string.remove), ((Button) row.findViewById(R.id.rightButton)).getText().toString());
        lock.outOfReach();
    }

    @Test
    public void backingOutOfANewLocksSettingsCancelsItsRegistration() throws Exception {
        BtLock lock = new BtLock("66:55:44:33:22:99", KEY).inReach();
        openLockScreen("anna", "pers-2");
        addBackDoor(lock);
        // Back from the new lock's settings before it is registered: the app tells it was cancelled
        assertTrue(mActivity.getSupportFragmentManager().findFragmentById(R.id.activityContent) instanceof LockSettingsFragment);
        mActivity.getOnBackPressedDispatcher().onBackPressed();
        idle(5);
        assertEquals(mActivity.getString(R.string.lock_registration_cancelled), banner());
        lock.outOfReach();
    }
}
