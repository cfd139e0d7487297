package app.visits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.chat.ChatJobTest;
import app.ui3.TabbedPlanningFragment;
import app.view.SearchView;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.activities.MainActivity;
import tesapphost.StartApp;
import tesserver.TesServer;
import timeline.TimelineEvent;

/**
 * With visit approval on, anna ticks her done visit on the planning timeline, signs with her
 * password, and the server and the app hold it approved.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        // the stand-in's data with the VisitApproval feature on
        mServer = ChatJobTest.startDevice(data -> data.getAsJsonObject("login").getAsJsonArray("features").add("VisitApproval"));
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aDoneVisitIsTickedAndSigned() throws Exception {
        DradaTixFragmentInjector timeline = tickDoneVisitAndSign();
        StartApp.press("Accept");

        ChatJobTest.waitFor(() -> mServer.api().visit("visit-1").has("_approved"));
        assertTrue(mServer.api().visit("visit-1").has("_approved"));
        // the app marks it approved: nothing is left to approve
        ChatJobTest.waitFor(() -> !TESApp.appComponent.dataManagerProvider.get().hasVisitsToApprove());
        // and the approve button leaves the screen without another tap
        ChatJobTest.waitFor(() -> timeline.mainFab.getVisibility() == View.GONE);
        assertEquals(View.GONE, timeline.mainFab.getVisibility());
        assertEquals(VisitApprover.State.NO_APPROVE, ((SearchView<?>) timeline.viewPresenter).getFilter());
    }

    @Test
    public void aSendThatFailsKeepsTheTickedVisitForAnotherTry() throws Exception {
        DradaTixFragmentInjector timeline = tickDoneVisitAndSign();
        // the server is gone when anna accepts: the password dialog stays, her visit stays ticked
        mServer.stop();
        StartApp.press("Accept");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(row(timeline).checkBox.isChecked());
    }

    /**
     * anna did her morning visit with her other phone; on this phone she ticks it on the timeline
     * and enters her password in the dialog the sign button opens.
     */
    private DradaTixFragmentInjector tickDoneVisitAndSign() throws Exception {
        String token = ChatJobTest.rest(mServer, "login", null, "{\"username\":\"anna\",\"password\":\"anna123\"}")
                .getAsJsonObject().get("authorization").getAsString();
        ChatJobTest.rest(mServer, "visits/visit-1/start", token, "{}");
        ChatJobTest.rest(mServer, "visits/visit-1/done", token, "{}");

        MainActivity main = ChatJobTest.logInAsAnna();
        DradaTixFragmentInjector timeline = ((TabbedPlanningFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabbedPlanningFragment).findFirst().get()).listFragment;
        ChatJobTest.waitFor(() -> row(timeline) != null);
        timeline.mainFab.performClick();
        ShadowLooper.idleMainLooper();
        // the done visit offers its tick box
        VisitAdapter.VisitViewHolder done = row(timeline);
        assertTrue(done.checkBox.isShown());
        done.checkBox.performClick();
        timeline.secondaryFab.performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText("anna123");
        return timeline;
    }

    /** The timeline's row of the done visit-1, scrolled to as the user would, once laid out. */
    private static VisitAdapter.VisitViewHolder row(DradaTixFragmentInjector timeline) {
        for (int position = 0; position < timeline.adapter.visits.size(); position++) {
            TimelineEvent event = timeline.adapter.visits.get(position);
            if ("visit-1".equals(event.id) && event.completed) {
                timeline.recyclerView.scrollToPosition(position);
                ShadowLooper.idleMainLooper();
                return (VisitAdapter.VisitViewHolder) timeline.recyclerView.findViewHolderForAdapterPosition(position);
            }
        }
        return null;
    }
}
