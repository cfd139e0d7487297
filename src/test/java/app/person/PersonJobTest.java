package app.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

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

import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.PersonInfoFragment;
import app.callbacks.PersonPresenter;
import app.visits.PatientFragment;
import app.ui3.TabbedPlanningFragment;
import io.realm.RealmResults;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.activities.LoginActivity;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.activities.WelcomeLauncherActivity;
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
        WelcomeLauncherActivity launcher = Robolectric.buildActivity(WelcomeLauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        Intent main = StartApp.logIn(login, "anna", "anna123");
        mMain = Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aPersonOfTheListShowsDetailsRelativesAndNotes() throws Exception {
        PersonInfoFragment info = openFirstPerson();
        assertEquals("Erik Eriksson", info.getHeaderView().getText().toString());
        assertEquals("Storgatan 1", info.getNameView().getText().toString());
        assertEquals("11122 Stockholm", info.getIdView().getText().toString());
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
        // the person screen's presenter opens the person's schedule through the app's navigator
        ((PersonPresenter) openFirstPerson().viewPresenter).hideOverviewDetails();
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

    private PersonInfoFragment openFirstPerson() throws InterruptedException {
        // the persons come from the server on the app's own threads; the rows are laid out later
        PersonListFragment persons = (PersonListFragment) tabs().getChildFragmentManager().getFragments().stream()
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
        return (PersonInfoFragment) mMain.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonInfoFragment).findFirst().get();
    }

    private TabbedPlanningFragment tabs() {
        return (TabbedPlanningFragment) mMain.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabbedPlanningFragment).findFirst().get();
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
