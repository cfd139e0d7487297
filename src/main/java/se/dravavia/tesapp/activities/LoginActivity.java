/*
 * Entry screen for signing in and for being signed out. The logout extra ends the session quietly.
 * The throw_out extra ends it and, for users with the alarm module, plays the priority 1 alarm
 * sound and/or vibrates. A session_error_message extra is then shown in a dialog. After that the
 * activity shows settings when unconfigured, moves on when a valid session with a department
 * exists, or shows the login form.
 */
package se.dravavia.tesapp.activities;

import app.emergency.AlarmController;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;

import auth.LicenseWebViewClient;
import auth.SessionErrorListener;

import alerts.ui.BaseActivity;

import dialog.BaseDialog;

import io.realm.Realm;
import io.realm.RealmQuery;

import app.login.LoginFragment;

import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.data.models.SessionUser;

import app.wiring.SessionManager;

import app.ui2.MessageUtils;

public class LoginActivity extends BaseActivity {
    public SessionManager sessionManager2;
    public ApplicationSettings applicationSettings;
    public AlarmController alarmNotifier;

    @Override
    public final String toString() {
        return "Login Activity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager2 = appComponent.createController();
        applicationSettings = appComponent.getSettings();
        alarmNotifier = appComponent.getIdentity();

        Intent intent = getIntent();

        boolean alarmModuleEnabled = false;

        if (intent.getBooleanExtra("logout", false)) {
            sessionManager2.logout(false);
        } else if (getIntent().getBooleanExtra("throw_out", false)) {
            // The user is looked up before logout so that the mute setting of the user being
            // signed out is known; an empty id or an unknown user counts as not muted.
            String personnelId = sessionManager.getStringOrEmpty("PERSONNEL_ID");
            boolean wasMuted = false;

            if(!personnelId.isEmpty()) {
                final SessionUser lastLoggedInUser = dataManager.getSessionUser(personnelId);

                if (lastLoggedInUser != null) {
                    wasMuted = lastLoggedInUser.isAlarmVolumeMuted();
                }
            }

            final boolean localLogout = getIntent().getBooleanExtra("local_logout", false);
            sessionManager2.logout(localLogout);

            // The module check runs after logout; alarmModuleEnabled is later passed to the error
            // dialog's dismiss listener.
            alarmModuleEnabled = preferences.hasModule(Module.Alarm);
            if (alarmModuleEnabled) {
                // Alert the user with the priority 1 alarm sound and/or vibration
                AlarmController alarmController = alarmNotifier;
                Realm sessionRealm = alarmController.dataManager.getRealm();
                // Looks up the priority 1 sound in the alarm controller's Realm; with no such row
                // nothing plays or vibrates, and the Realm is closed after the check.
                RealmQuery query = sessionRealm.where(AlarmSound.class);
                query.equalTo("priority", 1);
                AlarmSound sound = (AlarmSound) query.findFirst();
                if (sound != null) {
                    int volume = sound.getVolume();
                    // Sound plays only when the user is not muted, sound is enabled, the sound is
                    // playable and the volume is above zero.
                    if (!wasMuted && sound.isSound() && AlarmController.isPlayable(sound) && volume > 0) {
                        alarmController.play(10000, volume, 2, sound.getUri(), null, false);
                    }
                    // Vibration is the fallback when sound is off because of muting, the sound
                    // flag or zero volume, and it is also added when the sound has vibration set.
                    // Example: a muted user whose sound vibrates gets vibration only; an unmuted
                    // user with volume 5 and both flags on gets both.
                    if (wasMuted || !sound.isSound() || volume == 0 || sound.isVibration()) {
                        // Repeat index 0 makes the pattern loop until the delayed cancel runs
                        // 10000 ms later.
                        long[] pattern = MessageUtils.ALARM;
                        ((Vibrator) alarmController.context.getSystemService("vibrator")).vibrate(pattern, 0);
                        alarmController.handler.postDelayed(
                                () -> ((Vibrator) alarmController.context.getSystemService("vibrator")).cancel(),
                                10000);
                    }
                }
                sessionRealm.close();
            }
        }

        final String errorMsg = getIntent().getStringExtra("session_error_message");

        // The error dialog is shown on every path, also when neither logout extra is set.
        if (errorMsg != null) {
            BaseDialog dialog = new BaseDialog(this);
            dialog.setMessage(errorMsg);
            dialog.setPositiveButton(R.string.ok, null);
            dialog.dismissListener = new SessionErrorListener(this, alarmModuleEnabled);
            dialog.show();
        }

        getSupportActionBar().hide();

        if (applicationSettings.isConfigured()) {
            // A valid session with a non-empty department skips the login form; a valid session
            // without one still shows the form.
            if (sessionManager2.isSessionValid() &&
                    !TextUtils.isEmpty(sessionManager.getStringOrEmpty("DEPARTMENT_GUID"))) {
                appComponent.createSync().navigateTo(this);
            } else {
                replaceFragment(new LoginFragment());
            }
        } else {
            transactionTags.showSettings();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Logs out a session that is valid but has no department, the same case onCreate does not
        // treat as signed in.
        if (sessionManager2.isSessionValid() &&
                TextUtils.isEmpty(sessionManager.getStringOrEmpty("DEPARTMENT_GUID"))) {
            sessionManager2.logout(false);
        }

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The base menu handling gets the first chance; if it consumes the item, nothing here
        // runs.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        if (item.getItemId() == R.id.change_settings) {
            transactionTags.showSettings();
        } else if (item.getItemId() == R.id.configuration) {
            startActivity(new Intent(this, ConfigOverrideActivity.class));
        } else if (item.getItemId() == R.id.licenses) {
            // The licenses page is loaded from a bundled asset into a web view inside a dialog.
            WebView view = new WebView(this);
            view.setWebViewClient(new LicenseWebViewClient());
            view.loadUrl("file:///android_asset/open_source_licenses.html");

            BaseDialog dialog = new BaseDialog(this);
            dialog.setTitle(R.string.licenses_title);
            dialog.container.addView(view);
            dialog.setPositiveButton(R.string.ok, null);
            dialog.show();
        } else if (item.getItemId() == R.id.privacyPolicy) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/TESPrivacyPolicy"));
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
