package alarm.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.ChatJobTest;
import app.dradatix.MissedAlarmBinder;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.data.models.MissedAlarmEntry;
import tesapphost.StartApp;
import tesserver.TesServer;

/**
 * Missed alarms (DradaTix) on a server that has them shown: bertil logs in while an alarm of his
 * department is still untaken, and the alarm screen lists it as missed.
 */
@RunWith(RobolectricTestRunner.class)
public class MissedAlarmsTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ChatJobTest.startDevice(data -> data.getAsJsonObject("login").getAsJsonObject("dm80").getAsJsonArray("features").add("DisplayDradaTix"));
        ChatJobTest.logIn("bertil");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void anAlarmNobodyTookIsListedAsMissedOnTheAlarmScreen() {
        Robolectric.buildActivity(AlarmActivity.class).setup();

        ListView[] missed = new ListView[1];
        AlarmListTest.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            missed[0] = dialog != null && dialog.isShowing() ? StartApp.findList(dialog.getWindow().getDecorView()) : null;
            return missed[0] != null && missed[0].getAdapter() instanceof MissedAlarmBinder;
        });
        assertEquals(1, missed[0].getCount());
        MissedAlarmEntry entry = (MissedAlarmEntry) missed[0].getAdapter().getItem(0);
        assertEquals("A-101", entry.getCode());
        assertEquals("Erik Eriksson", entry.getPersonName());
    }
}
