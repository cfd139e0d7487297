package se.dravavia.tesapp.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import alerts.ui.SessionActivity;

import operations.o_2;

import java.util.concurrent.TimeUnit;

import k7.k_2;

import timber.log.Timber;

import se.dravavia.tesapp.R;

/**
 * Plays a video URL in a WebView and closes after DURATION seconds. The viewing is reported only
 * when the activity is finishing.
 */
public class LegacyVideoActivity extends SessionActivity {
    public WebView webView;

    public String patientName;
    public String alarmId;
    public String visitGuid;
    public String eventGroupId;
    public String macAddress;

    public k_2 playbackTimer;

    @Override
    public final boolean shouldShowSessionLock() {
        return false;
    }

    /**
     * Only a pause during finishing sends the report and passes playbackTimer on. An ordinary
     * pause just lets the screen sleep.
     */
    @Override
    public final void onSessionPaused() {
        clearKeepScreenOn();
        if (isFinishing()) {
            injector.videoReporter().reportVideoWatched(patientName, alarmId, visitGuid, eventGroupId, macAddress).o();
            h7.b_2.f(playbackTimer);
        }
    }

    @Override
    public final void onSessionResumed() {
        keepScreenOn();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Intent intent = getIntent();

        if (intent == null) {
            Timber.e("Started LegacyVideoActivity without intent. Exiting activity.");
            finish();
            return;
        }

        Window window = getWindow();
        if (window != null) {
            window.setDecorFitsSystemWindows(false);
            h.a_2 actionBar = m();

            if (actionBar != null) {
                actionBar.f();
            }
        }

        String videoUri = intent.getStringExtra("video_path");
        // A missing DURATION extra gives 0 seconds.
        int duration = intent.getIntExtra("DURATION", 0);

        // These extras are read back only for the report in onSessionPaused.
        macAddress = intent.getStringExtra("MAC");
        patientName = intent.getStringExtra("PATIENT");
        alarmId = intent.getStringExtra("ALARM_ID");
        visitGuid = intent.getStringExtra("VISIT_GUID");
        eventGroupId = intent.getStringExtra("EVENT_GROUP_ID");

        // Close the activity once the video duration has passed
        o_2 timer = o_2.u(duration, TimeUnit.SECONDS);
        i7.a_2.l_2 onError = i7.a_2.e;
        k_2 observer = new k_2<>(value -> finish(), onError);
        timer.b(observer);
        playbackTimer = observer;

        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(videoUri);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // If setting the layout algorithm fails, the failure is logged and playback setup
        // continues.
        try {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } catch (Exception e) {
            Timber.w(e, "Could not set web view layout to SINGLE_COLUMN");
        }

        webView.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    public final void lockPortrait() {
        // This override forces landscape for the video, despite the method's name.
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public final String toString() {
        return "LegacyVideoActivity";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and both run after super.onDestroy.
        webView.removeAllViews();
        webView.destroy();
    }
}
