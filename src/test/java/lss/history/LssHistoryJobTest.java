package lss.history;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import alerts.ui.MainActivity2;
import app.chat.ChatJobTest;
import app.drawer.DrawerItem;
import app.shift.WorkShiftFragment;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.LssActivity;
import tesserver.TesServer;

/** The LSS screen's drawer opens the history, which lists the assistance shift Anna just did. */
@RunWith(RobolectricTestRunner.class)
public class LssHistoryJobTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ChatJobTest.startDevice();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aDoneShiftIsInTheHistory() throws Exception {
        ChatJobTest.logInAsAnna();
        LssActivity lss = Robolectric.buildActivity(LssActivity.class).setup().get();
        ChatJobTest.waitFor(() -> lss.findViewById(R.id.lvPersons) != null
                && ((RecyclerView) lss.findViewById(R.id.lvPersons)).findViewHolderForAdapterPosition(0) != null);
        ((RecyclerView) lss.findViewById(R.id.lvPersons)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatJobTest.idle(4);
        WorkShiftFragment shift = (WorkShiftFragment) lss.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        shift.startLabel.performClick();
        ChatJobTest.waitFor(() -> !mServer.api().records("assistance").isEmpty());
        shift.startButton.performClick();
        ChatJobTest.idle(2);
        shift.stopButton.performClick();
        ChatJobTest.waitFor(() -> mServer.api().records("assistance").get(0).has("_done"));

        openFromDrawer(lss, R.string.lss_history_title);
        ChatJobTest.idle(2);
        LoginNavigator history = (LoginNavigator) lss.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        assertEquals(1, history.adapter.getCount());
    }

    /** Picks the entry with the given title in the screen's drawer. */
    static void openFromDrawer(MainActivity2 screen, int title) {
        ListView drawer = screen.drawerController.listView;
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            Object item = drawer.getAdapter().getItem(i);
            if (item instanceof DrawerItem && ((DrawerItem) item).titleRes == title) {
                drawer.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + screen.getString(title));
    }
}
