/*
 * Shows a change-password form with old, new and confirm fields and a save button, and hands all
 * validation and saving to a ChangePasswordClickListener built from those fields, two error texts
 * and this activity. Back presses go through a MultiCallback with REQUEST_NONE instead of the
 * default handling, and close() picks the exit path depending on network state.
 */
package se.dravavia.tesapp.activities

import alerts.ui.BaseActivity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.addCallback
import app.ui.ChangePasswordClickListener
import app.ui.MultiCallback
import io.reactivex.disposables.Disposable
import se.dravavia.tesapp.R
import se.dravavia.tesapp.TESApp

class ChangePasswordActivity : BaseActivity() {

    /**
     * Online, a sync object from the app component takes over navigation away from this activity;
     * offline, the activity just finishes without syncing.
     */
    fun close() {
        // The cast result is unused, so it only throws ClassCastException when the application
        // object is not a TESApp.
        application as TESApp
        val mApplicationComponent =
            TESApp.appComponent
        if (mApplicationComponent.patientProvider.get().isNetworkConnected) {
            val alertSync =
                mApplicationComponent.createSync()
            alertSync.navigateTo(this)
        } else {
            finish()
        }
    }

    override fun toString(): String {
        return "Change Password Activity"
    }

    var disposable: Disposable? = null
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Registered with this activity as lifecycle owner and enabled from the start, so the
            // MultiCallback replaces the default back behaviour while the activity is started.
            onBackPressedDispatcher.addCallback(this, true) { MultiCallback(REQUEST_NONE, this@ChangePasswordActivity)(this) }
            setContentView(R.layout.activity_change_password)
            val edtOldPassword: EditText = findViewById(R.id.edt_old_password)
            val edtNewPassword: EditText = findViewById(R.id.edt_new_password)
            val edtConfirmNewPassword: EditText = findViewById(R.id.edt_confirm_new_password)
            // Both error texts are resolved once here and passed to the listener.
            val strError: CharSequence = getText(R.string.error)
            val strNoMatch: CharSequence = getText(R.string.no_match_password)
            val btnSave: View = findViewById(R.id.btn_save)
            btnSave.setOnClickListener(
                ChangePasswordClickListener(
                    edtOldPassword,
                    edtNewPassword,
                    edtConfirmNewPassword,
                    strError,
                    strNoMatch,
                    this
                )
            )
        }

        override fun onPause() {
            super.onPause()
            // Disposes whatever subscription is held in disposable when the screen leaves the
            // foreground; null is skipped.
            disposable?.dispose()
        }
    companion object {
        private const val REQUEST_NONE = 0
    }

}
