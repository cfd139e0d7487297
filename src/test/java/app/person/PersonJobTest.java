package app.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.PersonInfoFragment;
import app.chat.ChatJobTest;
import app.ui2.Preconditions2;
import locks.KeyChainDialog;
import app.visits.PatientFragment;
import app.ui3.TabbedPlanningFragment;
import io.realm.RealmResults;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.activities.LockActivity;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Note;
import tesapphost.StartApp;
import tesserver.TesServer;
import timeline.TimelineEvent;
import ui.persons.PersonListFragment;

/**
 * A person's details as the program reaches them: anna logs in, the planning screen's persons tab
 * lists her department's persons, and a tap on one opens the person's screen with the details,
 * relatives and notes the TES server stand-in keeps; from there, the person's schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonJobTest {
    private TesServer mServer;
    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        mServer = TesServer.start(Paths.get(TesServer.DEFAULT_DATA), 0, 0);
        StartApp.prepareDevice(mServer, "0700000001", "Test phone");
        mMain = Robolectric.buildActivity(MainActivity.class, ChatJobTest.logIn("anna")).setup().get();
    }

    @After
    public void tearDown() {
        mServer.stop();
        // the tracking session is the process's: a new test's app starts without this one's screens
        app.tracking.SessionManager.getInstance().getListeners().clear();
    }

    @Test
    public void aPersonOfTheListShowsDetailsRelativesAndNotes() throws Exception {
        PersonInfoFragment info = openFirstPerson();
        assertEquals("Erik Eriksson", info.getHeaderView().getText().toString());
        assertEquals("Storgatan 1", info.getNameView().getText().toString());
        assertEquals("11122 Stockholm", info.getIdView().getText().toString());
        assertEquals("Alarm code: A-101", info.getPhoneView().getText().toString());
        assertEquals(1, info.getAdapter().getCount());
        assertEquals("Eva Eriksson (Daughter)", info.getAdapter().getItem(0).toString());

        // a note written on the person's screen goes to the server and comes back to the list
        info.getAddNoteButton().performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.activity_visit_note_dialog_input)).setText("Prefers tea");
        StartApp.press("Save");
        RealmResults<Note> notes = TESApp.appComponent.dataManagerProvider.get().getNotes("pers-1");
        for (int tick = 0; tick < 300 && notes.isEmpty(); tick++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Prefers tea", notes.get(0).getText());
        info.getNotesView().performClick();
        ShadowLooper.idleMainLooper();
        ExpandableListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ExpandableListView.class);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Prefers tea", ((Note) list.getExpandableListAdapter().getGroup(0)).getText());
    }

    @Test
    public void thePersonsScheduleListsTheVisitsPlannedForThem() throws Exception {
        // the person screen's schedule control opens the person's schedule through the app's navigator
        openFirstPerson().getHeaderLayout().findViewById(R.id.person_config_reset).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PatientFragment schedule = (PatientFragment) mMain.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        for (int tick = 0; tick < 300 && schedule.adapter.visits.isEmpty(); tick++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        List<String> titles = new ArrayList<>();
        for (TimelineEvent event : schedule.adapter.visits) {
            titles.add(event.title);
        }
        assertEquals("Erik Eriksson", schedule.titleBar.titleView.getText().toString());
        assertEquals(Arrays.asList("Morning visit", "Group walk"), titles);
    }

    @Test
    public void theCallButtonOffersThePersonsNumbersAndDialsTheOnePicked() throws Exception {
        openFirstPerson().getCallButton().performClick();
        ShadowLooper.idleMainLooper();
        ListView numbers = StartApp.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("+4681111111", numbers.getAdapter().getItem(0));
        numbers.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        Intent call = shadowOf(mMain).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+4681111111", call.getDataString());
    }

    @Test
    public void theOverviewControlsOpenTheKeysTheLocksAndTheTrackersPosition() throws Exception {
        PersonInfoFragment info = openFirstPerson();
        info.getHeaderLayout().findViewById(R.id.person_config_close).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(mMain.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof KeyChainDialog));
        // closed again, which stops its lock scan
        StartApp.press("Cancel");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(mMain.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof KeyChainDialog));

        // the lock area, shown for a user who installs locks, opens the person's lock screen
        assertEquals(View.VISIBLE, info.getRetryView().getVisibility());
        info.getRetryView().performClick();
        Intent locks = shadowOf(mMain).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), locks.getComponent().getClassName());
        assertEquals("pers-1", ((PersonIdentifier) locks.getParcelableExtra("person_id")).getIdentifier());

        // the alarm's tracker position comes from the server and opens on the map
        info.getHeaderLayout().findViewById(R.id.person_config_save).performClick();
        Intent map = null;
        for (int tick = 0; tick < 300 && (map = shadowOf(mMain).getNextStartedActivity()) == null; tick++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("geo:59.3293,18.0686?q=59.3293,18.0686&z=17", map.getDataString());
    }

    @Test
    public void aTagReadOnThePersonsScreenIsRegisteredToThePerson() throws Exception {
        PersonInfoFragment info = openFirstPerson();
        assertEquals("Register RFID tag", ((TextView) info.getContentView()).getText().toString());
        info.getContentView().performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        byte[] id = {4, 0x55, 0x66, 0x77};
        mMain.handleTagIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, (Tag) ReflectionHelpers.callStaticMethod(Tag.class,
                "createMockTag", from(byte[].class, id), from(int[].class, new int[0]), from(Bundle[].class, new Bundle[0]), from(long.class, 0L))));
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        StartApp.press("Authenticate");
        String token = ChatJobTest.rest(mServer, "login", null, "{\"username\":\"bertil\",\"password\":\"bertil123\"}")
                .getAsJsonObject().get("authorization").getAsString();
        String tag = Preconditions2.toHexString(id);
        for (int tick = 0; tick < 300 && dialog.isShowing(); tick++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(dialog.isShowing());
        for (com.google.gson.JsonElement person : ChatJobTest.rest(mServer, "persons", token, null).getAsJsonArray()) {
            if ("pers-1".equals(((JsonObject) person).get("id").getAsString())) {
                assertEquals(tag, ((JsonObject) person).get("rfid").getAsString());
                return;
            }
        }
        throw new AssertionError("no pers-1");
    }

    private PersonInfoFragment openFirstPerson() throws InterruptedException {
        return openFirstPerson(mMain);
    }

    /** Taps the first person of the planning screen's persons tab and returns the person's screen. */
    static PersonInfoFragment openFirstPerson(MainActivity main) throws InterruptedException {
        // the persons come from the server on the app's own threads; the rows are laid out later
        TabbedPlanningFragment tabs = (TabbedPlanningFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabbedPlanningFragment).findFirst().get();
        PersonListFragment persons = (PersonListFragment) tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonListFragment).findFirst().get();
        RecyclerView list = persons.recyclerView;
        for (int tick = 0; tick < 300 && (persons.adapter.getItemCount() == 0
                || list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) == null); tick++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        int first = list.getAdapter().getItemCount() - persons.adapter.getItemCount();
        list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.item_row).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (PersonInfoFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonInfoFragment).findFirst().get();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
