/*
 * Plays a camera video from the video_path URL in a full-screen landscape web view and closes
 * itself after DURATION seconds. The MAC, PATIENT, ALARM_ID, VISIT_GUID and EVENT_GROUP_ID extras
 * are kept so that a close-camera request can be sent with them when the session pauses during
 * finishing. The screen is kept on while the session is active.
 */
package se.dravavia.tesapp.activities;

import androidx.appcompat.app.ActionBar;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import alerts.ui.SessionActivity;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

import se.dravavia.tesapp.R;

public class LegacyVideoActivity extends SessionActivity {
    public WebView webView;

    public String patientName;
    public String alarmId;
    public String visitGuid;
    public String eventGroupId;
    public String macAddress;

    /**
     * Timer that finishes the activity when the duration runs out; it is disposed once the
     * activity is finishing.
     */
    public Disposable playbackTimer;

    @Override
    public final boolean shouldShowSessionLock() {
        return false;
    }

    @Override
    public final void onSessionPaused() {
        clearKeepScreenOn();
        // A pause that is not part of finishing only drops keep-screen-on; the camera is not
        // closed and the timer keeps running.
        if (isFinishing()) {
            // The close request is fire-and-forget, and failures are only logged.
            appComponent.createServerCommunicator().closeCamera(patientName, alarmId, visitGuid, eventGroupId, macAddress)
                    .subscribe(result -> { }, error -> Timber.w(error, "Could not close camera"));
            playbackTimer.dispose();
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
            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.hide();
            }
        }

        String videoUri = intent.getStringExtra("video_path");
        // A missing DURATION defaults to 0, so the timer fires at once and the activity finishes.
        int duration = intent.getIntExtra("DURATION", 0);

        macAddress = intent.getStringExtra("MAC");
        patientName = intent.getStringExtra("PATIENT");
        alarmId = intent.getStringExtra("ALARM_ID");
        visitGuid = intent.getStringExtra("VISIT_GUID");
        eventGroupId = intent.getStringExtra("EVENT_GROUP_ID");

        // Close the activity once the video duration has passed
        Observable<Long> timer = Observable.timer(duration, TimeUnit.SECONDS);
        // Each timer emission calls finish().
        Disposable observer = timer.subscribe(value -> finish());
        playbackTimer = observer;

        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(videoUri);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // If this setting throws, the error is logged and loading continues with the default
        // layout.
        try {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } catch (Exception e) {
            Timber.w(e, "Could not set web view layout to SINGLE_COLUMN");
        }

        webView.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    public final void lockPortrait() {
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public final String toString() {
        return "LegacyVideoActivity";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy when the web view is released.
        webView.removeAllViews();
        webView.destroy();
    }
}
