package alarmsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.ChatJobTest;
import listitem.IconListItem;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.AlarmSoundSettingActivity;
import se.dravavia.tesapp.activities.ChangePasswordActivity;
import se.dravavia.tesapp.activities.MainActivity;
import tesapphost.StartApp;
import tesserver.TesServer;

/**
 * From the drawer's settings: the alarm sound settings show what the server holds for
 * the user, quiet hours that start when they end are refused, and the password change opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsJobTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ChatJobTest.startDevice();
        Robolectric.setupContentProvider(Sounds.class, "media");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theServersAlarmSoundIsShownAndQuietHoursMustEndAfterTheyStart() throws Exception {
        // on another phone anna turned vibration off and set quiet hours for her priority 1 alarms
        String token = ChatJobTest.rest(mServer, "login", null, "{\"username\":\"anna\",\"password\":\"anna123\"}")
                .getAsJsonObject().get("authorization").getAsString();
        ChatJobTest.rest(mServer, "alarmsound/v2/staff-anna/priority1", token, "{\"sound\":true,\"soundFile\":\"Quantum_bell.ogg\","
                + "\"volumeInPercentage\":50,\"vibration\":false,\"quietHours\":true,\"quietFrom\":\"21:00\",\"quietTo\":\"07:00\"}");
        MainActivity main = ChatJobTest.logInAsAnna();
        UserSettingsFragment settings = openSettings(main);
        pick(settings, R.string.alarm_sound);
        StartApp.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        AlarmSoundSettingActivity screen = Robolectric.buildActivity(AlarmSoundSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AlarmSoundSettingView dialog = screen.ringtonePicker;
        assertTrue(dialog.soundSwitch.isChecked());
        assertFalse(dialog.vibrationSwitch.isChecked());
        assertTrue(dialog.silentHoursSwitch.isChecked());
        assertEquals("21:00", dialog.startTimeView.getText().toString());
        assertEquals("07:00", dialog.endTimeView.getText().toString());

        dialog.endTimeView.setText("21:00");
        StartApp.press("Save");
        assertEquals(screen.getString(R.string.message_settings_alarm_enter_start_end_time_same), dialog.listener.messageText.getText().toString());
        assertFalse(screen.isFinishing());
        dialog.endTimeView.setText("06:30");
        StartApp.press("Save");
        assertTrue(screen.isFinishing());
        ChatJobTest.waitFor(() -> "06:30".equals(quietTo(token)));
        assertEquals("06:30", quietTo(token));
    }

    @Test
    public void alarmSoundsWithoutAVolumeOnTheServerStillShowTheServersSettings() throws Exception {
        // the server holds no volume for anna's alarm sounds, and vibration turned off
        mServer.stop();
        mServer = ChatJobTest.startDevice(data -> {
            JsonObject sound = data.getAsJsonObject("alarmSound");
            sound.remove("volume");
            sound.remove("volumeInPercentage");
            sound.addProperty("vibration", false);
        });
        MainActivity main = ChatJobTest.logInAsAnna();
        pick(openSettings(main), R.string.alarm_sound);
        StartApp.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 3, 0);
        AlarmSoundSettingActivity screen = Robolectric.buildActivity(AlarmSoundSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(screen.ringtonePicker.soundSwitch.isChecked());
        assertFalse(screen.ringtonePicker.vibrationSwitch.isChecked());
    }

    @Test
    public void thePasswordChangeOpensFromTheSettings() throws Exception {
        MainActivity main = ChatJobTest.logInAsAnna();
        pick(openSettings(main), R.string.password_edit_item);
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static UserSettingsFragment openSettings(MainActivity main) throws InterruptedException {
        ChatJobTest.openFromDrawer(main, R.string.user_settings_title);
        ChatJobTest.idle(2);
        return (UserSettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.activityContent);
    }

    /** Taps the settings row with the label. */
    private static void pick(UserSettingsFragment settings, int label) {
        for (int i = 0; i < settings.soundAdapter2.getCount(); i++) {
            if (((IconListItem) settings.soundAdapter2.getItem(i)).label == label) {
                settings.soundIconList.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no settings row " + settings.getString(label));
    }

    private String quietTo(String token) {
        JsonObject settings = ChatJobTest.rest(mServer, "alarmsound/staff-anna", token, null).getAsJsonObject();
        return settings.getAsJsonObject("alarmSounds").getAsJsonObject("priority1").get("quietTo").getAsString();
    }

    /** The phone's media store: one alarm sound, the one the server names. */
    public static final class Sounds extends ContentProvider {
        private static final Map<String, Object> SOUND = Map.of("_id", 1L, "title", "Quantum_bell", "_size", 1000L,
                "_data", "/system/media/audio/alarms/Quantum_bell.ogg");

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(Arrays.stream(columns).map(SOUND::get).toArray());
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
