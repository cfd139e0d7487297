package app.shift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.chat.ChatJobTest;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.LssActivity;
import tesapphost.StartApp;
import tesserver.TesServer;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/** Anna picks a person on the LSS screen, starts the assistance shift, checks out, edits the shift's time and marks it done. */
@RunWith(RobolectricTestRunner.class)
public class LssShiftJobTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ChatJobTest.startDevice();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** Anna logs in and opens the first person's shift on the LSS screen. */
    private static LssActivity openFirstPersonsShift() throws Exception {
        ChatJobTest.logInAsAnna();
        LssActivity lss = Robolectric.buildActivity(LssActivity.class).setup().get();
        ChatJobTest.waitFor(() -> lss.findViewById(R.id.lvPersons) != null
                && ((RecyclerView) lss.findViewById(R.id.lvPersons)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView persons = lss.findViewById(R.id.lvPersons);
        persons.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatJobTest.idle(4);
        return lss;
    }

    @Test
    public void startAssistance() throws Exception {
        LssActivity lss = openFirstPersonsShift();
        WorkShiftFragment shift = (WorkShiftFragment) lss.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        shift.startLabel.performClick();
        ChatJobTest.waitFor(() -> !mServer.api().records("assistance").isEmpty());
        JsonObject started = mServer.api().records("assistance").get(0);
        assertEquals("pers-1", started.get("personId").getAsString());
        assertTrue(shift.startButton.isClickable());
        assertFalse(shift.startLabel.isClickable());

        // checking out stops the shift; it stays open for the shifts' details until it is done
        shift.startButton.performClick();
        ChatJobTest.idle(2);
        assertEquals(View.VISIBLE, shift.stopButton.getVisibility());

        // the shift's time is edited to standby and saved
        shift.listView.performItemClick(null, 1, 0);
        Dialog editor = ShadowDialog.getLatestDialog();
        editor.findViewById(R.id.text_title).performClick();
        ListView types = StartApp.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        types.performItemClick(types.getChildAt(1), 1, 1);
        ChatJobTest.find(editor.getWindow().getDecorView(), view -> view instanceof Button
                && lss.getString(R.string.action_save).contentEquals(((Button) view).getText())).performClick();
        ChatJobTest.idle(1);
        assertFalse(editor.isShowing());

        shift.stopButton.performClick();
        ChatJobTest.waitFor(() -> started.has("_done"));
        JsonObject done = started.getAsJsonObject("_done");
        assertEquals("pers-1", done.get("personId").getAsString());
        assertEquals("wt-standby", done.getAsJsonArray("workTimes").get(0).getAsJsonObject().get("Type").getAsString());
    }

    @Test
    public void aShiftNotYetStartedShowsThePersonInactive() throws Exception {
        LssActivity lss = openFirstPersonsShift();
        WorkShiftFragment shift = (WorkShiftFragment) lss.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        assertEquals("Erik Eriksson (inactive)", shift.titleBar.titleView.getText().toString());
    }

    @Test
    public void thePersonsTagStartsTheAssistance() throws Exception {
        // a person whose id is the tag's: the tag read on the person's shift starts it
        mServer.stop();
        Path data = Files.createTempFile("tes-data", ".json");
        Files.writeString(data, Files.readString(Paths.get(TesServer.DEFAULT_DATA)).replace("\"pers-1\"", "\"04123456000225\""));
        mServer = TesServer.start(data, 0, 0);
        StartApp.prepareDevice(mServer, "0700000001", "Test phone");
        LssActivity lss = openFirstPersonsShift();
        lss.handleTagIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, (Tag) ReflectionHelpers.callStaticMethod(Tag.class,
                "createMockTag", from(byte[].class, new byte[]{4, 0x12, 0x34, 0x56}), from(int[].class, new int[0]), from(Bundle[].class, new Bundle[0]), from(long.class, 0L))));
        ChatJobTest.waitFor(() -> !mServer.api().records("assistance").isEmpty());
        assertEquals("04123456000225", mServer.api().records("assistance").get(0).get("personId").getAsString());
    }
}
