package app.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.callbacks.PersonInfoFragment;
import app.chat.ChatJobTest;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.MJpegVideoActivity;
import se.dravavia.tesapp.activities.MainActivity;
import tesapphost.StartApp;
import tesserver.TesServer;

/**
 * anna, who may watch cameras, opens the live video of Erik's camera from his screen; the
 * stand-in streams it and hears when she leaves the video.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraJobTest {
    private TesServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ChatJobTest.startDevice();
    }

    @After
    public void tearDown() {
        mServer.stop();
        // the tracking session is the process's: a new test's app starts without this one's screens
        app.tracking.SessionManager.getInstance().getListeners().clear();
    }

    @Test
    public void theCameraOfAPersonPlaysItsLiveStream() throws Exception {
        MainActivity main = ChatJobTest.logInAsAnna();
        PersonInfoFragment info = PersonJobTest.openFirstPerson(main);
        View camera = info.getHeaderLayout().findViewById(R.id.person_camera_button);
        assertEquals(View.VISIBLE, camera.getVisibility());
        camera.performClick();
        ChatJobTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView cameras = StartApp.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("Bedroom", cameras.getAdapter().getItem(0));
        cameras.performItemClick(null, 0, 0);
        Intent[] started = new Intent[1];
        ChatJobTest.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(MJpegVideoActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("AA:BB:CC:00:00:01", started[0].getStringExtra("mac"));
        assertTrue(activeAtServer());

        // the player shows the frames the stand-in's camera sends
        ActivityController<MJpegVideoActivity> video = Robolectric.buildActivity(MJpegVideoActivity.class, started[0]).setup();
        ChatJobTest.waitFor(() -> video.get().getMjpegView().getDrawable() != null);
        assertNotNull(video.get().getMjpegView().getDrawable());
        video.pause().stop();
        ChatJobTest.waitFor(() -> !activeAtServer());
        assertFalse(activeAtServer());
    }

    private boolean activeAtServer() {
        String token = ChatJobTest.rest(mServer, "login", null, "{\"username\":\"bertil\",\"password\":\"bertil123\"}")
                .getAsJsonObject().get("authorization").getAsString();
        JsonObject camera = ChatJobTest.rest(mServer, "nightrest/camera?personId=pers-1", token, null).getAsJsonObject()
                .getAsJsonArray("personCameras").get(0).getAsJsonObject();
        ShadowLooper.idleMainLooper();
        return camera.get("active").getAsBoolean();
    }
}
