package app.peripherals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.ChatJobTest;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.MainActivity;
import tesserver.TesServer;

/**
 * The alarm devices of the persons: after anna's login the peripheral screen, opened from the
 * drawer, lists the persons with deactivable devices from the TES server stand-in, and a switch
 * deactivates one at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PeripheralJobTest {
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
    public void aPersonsDeviceIsDeactivatedAtTheServer() throws Exception {
        MainActivity main = ChatJobTest.logInAsAnna();
        ChatJobTest.openFromDrawer(main, R.string.peripherals_title);
        ChatJobTest.idle(1);
        PersonListFragment screen = (PersonListFragment) main.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        ChatJobTest.waitFor(() -> screen.adapter != null && screen.adapter.getItemCount() > 0 && screen.recyclerView.findViewHolderForAdapterPosition(0) != null);
        PersonAdapter.PersonViewHolder row = (PersonAdapter.PersonViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals("Erik Eriksson", row.nameText.getText().toString());
        ChatJobTest.waitFor(() -> row.peripheralList.findViewHolderForAdapterPosition(0) != null);
        PeripheralAdapter.PeripheralViewHolder device = (PeripheralAdapter.PeripheralViewHolder) row.peripheralList.findViewHolderForAdapterPosition(0);
        assertEquals("Door sensor", device.typeText.getText().toString());
        assertTrue(device.activeSwitch.isChecked());

        device.activeSwitch.setChecked(false);
        String token = ChatJobTest.rest(mServer, "login", null, "{\"username\":\"bertil\",\"password\":\"bertil123\"}")
                .getAsJsonObject().get("authorization").getAsString();
        ChatJobTest.waitFor(() -> deactivated(token));
        assertTrue(deactivated(token));
    }

    /** Whether the server has Erik's door sensor deactivated, as another phone of the department reads it. */
    private boolean deactivated(String token) {
        return ChatJobTest.rest(mServer, "peripherals/deactivable", token, null).getAsJsonArray()
                .get(0).getAsJsonObject().get("deactivated").getAsBoolean();
    }
}
