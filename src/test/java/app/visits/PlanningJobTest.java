package app.visits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.chat.ChatJobTest;
import app.ui3.TabbedPlanningFragment;
import app.workflow.AlarmSource;
import io.realm.RealmResults;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.activities.VisitActivity;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.record.VisitRecord;
import timeline.TimelineEvent;
import tesapphost.StartApp;
import tesserver.TesServer;
import timeline.TimelineEvent;
import ui.persons.PersonListFragment;
import visit.VisitPresenter;

/**
 * The planning screen and the visit screen as the program reaches them: anna logs in on the login
 * screen, the app's main screen shows her planning from the TES server stand-in, and a tap on a
 * visit of the timeline opens the visit screen the app's navigator starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanningJobTest {
    private static final VisitIdentifier VISIT_1 = new VisitIdentifier("visit-1");
    private static final VisitIdentifier VISIT_2 = new VisitIdentifier("visit-2");
    private TesServer mServer;
    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        mServer = TesServer.start(Paths.get(TesServer.DEFAULT_DATA), 0, 0);
        StartApp.prepareDevice(mServer, "0700000001", "Test phone");
    }

    private void logIn() throws Exception {
        Intent main = ChatJobTest.logIn("anna");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        mMain = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // the planning data comes from the server on the app's own threads
        for (int tick = 0; tick < 300 && timeline().adapter.visits.isEmpty(); tick++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void planningShowsTheUsersPersonsAndPlannedVisits() throws Exception {
        logIn();
        // anna's visits and activity of today in her department, in time order; bertil's visit and
        // the other department's are not hers
        List<String> titles = new ArrayList<>();
        for (TimelineEvent event : timeline().adapter.visits) {
            titles.add(event.title + " " + (event.personName == null ? "-" : event.personName));
        }
        assertEquals(Arrays.asList("Morning visit Erik Eriksson", "Shopping Greta Gustafsson", "Lunch -", "Group walk Erik Eriksson"), titles);

        List<String> persons = new ArrayList<>();
        for (Person person : (RealmResults<Person>) personList().adapter.persons) {
            persons.add(person.getName());
        }
        assertEquals(Arrays.asList("Erik Eriksson", "Greta Gustafsson"), persons);
    }

    @Test
    public void aVisitStartedOnAnotherPhoneIsListedOnce() throws Exception {
        logIn();
        // anna starts her morning visit on another phone, then pulls this phone's planning down
        String token = ChatJobTest.rest(mServer, "login", null, "{\"username\":\"anna\",\"password\":\"anna123\"}")
                .getAsJsonObject().get("authorization").getAsString();
        ChatJobTest.rest(mServer, "visits/visit-1/start", token, "{}");
        SwipeRefreshLayout refresh = timeline().refreshLayout;
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        ChatJobTest.waitFor(() -> dataManager().isVisitStarted(VISIT_1));
        ChatJobTest.idle(4);
        assertEquals(1, timeline().adapter.visits.stream().filter(event -> "Morning visit".equals(event.title)).count());
    }

    @Test
    public void aVisitIsStartedAndEndedAtTheServer() throws Exception {
        logIn();
        VisitActivity visit = openFirstVisit();

        visit.findViewById(2131362718).performClick();
        // the person has a lock: the app offers it, the visit starts without it
        StartApp.press("Cancel");
        waitForServer("Started");
        assertTrue(dataManager().isVisitStarted(VISIT_1));
        assertEquals("End", ((Button) visit.findViewById(2131362718)).getText().toString());

        visit.findViewById(2131362718).performClick();
        // it started seconds ago: the app asks before it ends it, then offers the lock again
        StartApp.press("Yes");
        StartApp.press("Cancel");
        JsonObject ended = waitForServer("Done");
        assertTrue(ended.has("_actualStart") && ended.has("_actualStop"));
        VisitRecord record = dataManager().getVisitRecord(VISIT_1);
        assertTrue(record.visitStarted() && record.visitStopped());
        assertTrue(dataManager().isVisitDone(VISIT_1));
    }

    @Test
    public void undoingAStartedVisitPlansItAgainAtTheServer() throws Exception {
        logIn();
        VisitActivity visit = openFirstVisit();
        visit.findViewById(2131362718).performClick();
        StartApp.press("Cancel");
        waitForServer("Started");

        // the menu offers the undo of a visit that is not ended
        visit.findViewById(2131362832).performClick();
        StartApp.press("Yes");
        JsonObject planned = waitForServer("Planned");
        assertFalse(planned.has("_actualStart"));
        assertFalse(dataManager().isVisitStarted(VISIT_1));
        assertTrue(dataManager().getVisitRecord(VISIT_1).planned());
    }

    @Test
    public void aVisitEndsOnlyWhenStartedAndStartsOnce() throws Exception {
        logIn();
        VisitActivity visit = openFirstVisit();
        VisitPresenter presenter = (VisitPresenter) visit.visitFragment.viewPresenter;

        // the end of a visit never started has no start to check: nothing is saved or sent
        presenter.showLogin();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dataManager().isVisitStopped(VISIT_1));
        waitForServer("Planned");

        visit.findViewById(2131362718).performClick();
        StartApp.press("Cancel");
        waitForServer("Started");
        try {
            presenter.startVisit(AlarmSource.None);
            throw new AssertionError("a started visit was started again");
        } catch (IllegalStateException expected) {
            assertEquals("visit start must be null", expected.getMessage());
        }
    }

    @Test
    public void aPlannedVisitIsCancelledWithAReason() throws Exception {
        logIn();
        VisitActivity visit = openVisit(1, VISIT_2);
        // the shopping visit is shared with a co-worker who has no phone: a tap on the co-worker
        // card asks, and No offers the cancel reasons the planning fetched
        scrollToEnd(visit);
        visit.findViewById(R.id.extra_click_area).performClick();
        ShadowLooper.idleMainLooper();
        StartApp.press("No");
        ListView reasons = StartApp.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(2, reasons.getCount());
        reasons.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        JsonObject cancelled = waitForServer("visit-2", "Cancelled");
        assertEquals("exc-hospital", cancelled.get("exceptionId").getAsString());
        assertTrue(dataManager().isVisitDone(VISIT_2));
        // the visit screen tells that the visit is reported not done
        assertEquals("The visit is reported as not done", visit.visitFragment.notifier.messageText.getText().toString());
    }

    @Test
    public void aNoteIsAddedOnTheVisitScreen() throws Exception {
        logIn();
        VisitActivity visit = openFirstVisit();
        // a tap on the title bar shows the same visit again
        visit.findViewById(R.id.visit_title_bar).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(VISIT_1, ((VisitPresenter) visit.visitFragment.viewPresenter).visitIdentifier);

        scrollToEnd(visit);
        findText(visit.getWindow().getDecorView(), "Add note").performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.activity_visit_note_dialog_input)).setText("Key in the blue box");
        StartApp.press("Save");
        // the note reaches the server and comes back into the app's notes of the person
        ChatJobTest.waitFor(() -> dataManager().getNotes("pers-1").stream().anyMatch(note -> "Key in the blue box".equals(note.getText())));
        assertTrue(dataManager().getNotes("pers-1").stream().anyMatch(note -> "Key in the blue box".equals(note.getText())));
    }

    @Test
    public void anUnplannedDoneActionOfAnOngoingVisitShowsNoStatusIcon() throws Exception {
        // anna starts her morning visit on another phone and registers a meal there
        String token = ChatJobTest.rest(mServer, "login", null, "{\"username\":\"anna\",\"password\":\"anna123\"}")
                .getAsJsonObject().get("authorization").getAsString();
        ChatJobTest.rest(mServer, "visits/visit-1/start", token, "{}");
        ChatJobTest.rest(mServer, "visits/visit-1/edit", token, "{\"actions\":[{\"serviceTypeID\":\"srv-meal\",\"count\":1}]}");
        logIn();
        // a started visit sorts by the time it started, so its row is found by its id
        List<TimelineEvent> rows = tabs(mMain).listFragment.adapter.visits;
        ChatJobTest.waitFor(() -> rows.stream().anyMatch(event -> "visit-1".equals(event.id)));
        int position = 0;
        while (!"visit-1".equals(rows.get(position).id)) {
            position++;
        }
        VisitActivity visit = openVisit(position, VISIT_1);
        // the meal is done but was not planned, and the visit goes on: its row shows no status icon
        scrollToEnd(visit);
        View meal = visit.visitFragment.recyclerView.findContainingItemView(findText(visit.getWindow().getDecorView(), "Meal"));
        assertEquals(View.GONE, meal.findViewById(R.id.activity_visit_action_check).getVisibility());
    }

    /** The user scrolls the visit screen's list down to the visit's info. */
    static void scrollToEnd(VisitActivity visit) {
        RecyclerView list = visit.visitFragment.recyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
    }

    /** The shown text view with this text in the screen's views. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private VisitActivity openFirstVisit() throws InterruptedException {
        return openVisit(0, VISIT_1);
    }

    private VisitActivity openVisit(int position, VisitIdentifier id) throws InterruptedException {
        VisitActivity visit = openVisit(mMain, position);
        assertEquals(id, visit.getIntent().getParcelableExtra("visit_id"));
        return visit;
    }

    /** Opens the visit at that position of the main screen's planning timeline. */
    static VisitActivity openVisit(MainActivity main, int position) throws InterruptedException {
        RecyclerView timeline = tabs(main).listFragment.recyclerView;
        // the timeline's rows are laid out on a later frame
        for (int tick = 0; tick < 300 && timeline.findViewHolderForAdapterPosition(position) == null; tick++) {
            timeline.scrollToPosition(position);
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        timeline.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(main).getNextStartedActivity();
        VisitActivity visit = Robolectric.buildActivity(VisitActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return visit;
    }

    private JsonObject waitForServer(String status) throws InterruptedException {
        return waitForServer("visit-1", status);
    }

    /** The visit as the server keeps it, once it has that status (the app sends on its own threads). */
    private JsonObject waitForServer(String id, String status) throws InterruptedException {
        JsonObject visit = null;
        for (int tick = 0; tick < 300; tick++) {
            visit = mServer.api().visit(id);
            if (status.equals(visit.get("status").getAsString())) {
                return visit;
            }
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("the server has " + id + " " + visit);
    }

    private DradaTixFragmentInjector timeline() {
        return tabs().listFragment;
    }

    private PersonListFragment personList() {
        return (PersonListFragment) tabs().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonListFragment).findFirst().get();
    }

    private TabbedPlanningFragment tabs() {
        return tabs(mMain);
    }

    private static TabbedPlanningFragment tabs(MainActivity main) {
        return (TabbedPlanningFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabbedPlanningFragment).findFirst().get();
    }

    private static DataManager dataManager() {
        return TESApp.appComponent.dataManagerProvider.get();
    }
}
