package app.visits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.chat.ChatJobTest;
import tesserver.TesServer;

/**
 * With planned-visit reminders on, the app reminds anna of her visit that starts within the
 * reminder's time, on the work schedule her login sets.
 */
@RunWith(RobolectricTestRunner.class)
// WorkManager times the reminder's work on the device's clock
@Config(instrumentedPackages = "androidx.work")
public class ReminderJobTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        // the stand-in's data with reminders on and the morning visit ten minutes from now
        mServer = ChatJobTest.startDevice(data -> {
            data.getAsJsonObject("login").getAsJsonObject("dm80").getAsJsonArray("features").add("PlannedVisitReminder");
            data.getAsJsonArray("visits").get(0).getAsJsonObject().addProperty("start",
                    new SimpleDateFormat("HH:mm", Locale.US).format(new Date(System.currentTimeMillis() + 10 * 60_000)));
        });
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void anUpcomingVisitIsReminded() throws Exception {
        ChatJobTest.logInAsAnna();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // the check runs every five minutes of the device's clock
        for (int minute = 0; minute < 12 && shadowOf(manager).getNotification(92) == null; minute++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
            ChatJobTest.idle(1);
        }
        Notification reminder = shadowOf(manager).getNotification(92);
        assertTrue(reminder.extras.getString(Notification.EXTRA_TITLE).startsWith("Planned visit "));
        assertEquals("TES - Tap for details", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
