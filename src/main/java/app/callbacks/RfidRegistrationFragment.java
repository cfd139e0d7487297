/*
 * Runs RFID registration for one person inside a dialog instead of a normal layout. `initView`
 * sets up the dialog and then calls `onViewCreated` itself. That call attaches the fragment as an
 * attachment listener and asks the presenter to select the person passed in the "person_id"
 * argument. The presenter then drives the dialog through the LoginView methods, which change its
 * text, visibility and buttons. `onDestroyView` removes the listener added in `onViewCreated`.
 */
package app.callbacks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.view.PersonActionView;

import alarms.LoginView;

import app.di.AppServices;
import app.di.AppComponent;
import ui.BaseStatefulFragment;
import ui.AttachmentListener;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

public class RfidRegistrationFragment extends BaseStatefulFragment<PersonActionView, LoginView>
        implements LoginView, AttachmentListener {

    @Override
    public final int getLayoutId() {
        // No layout is used and bindViews is empty; all content is set through dialogHelper.
        return 0;
    }

    @Override
    public final String getScreenName() {
        return "RFID Registration";
    }

    @Override
    public final void bindViews(View view) {

    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        dialogHelper.setTitle(R.string.login_login);
        dialogHelper.setMessage(R.string.login_clear_selection);
        // The button bar starts hidden.
        dialogHelper.buttonBar.setVisibility(View.GONE);
        dialogHelper.show();

        // No view exists at this point, so null is passed; onViewCreated attaches the presenter and selects
        // the person.
        onViewCreated(null, savedInstanceState);
    }

    @Override
    public final void setAdapter2(AppServices services) {
        // Dependencies come from the parent component, except the presenter, which comes from the
        // services object and is cast to PersonActionView.
        AppComponent c = services.parent;
        tesManager = c.connectivityProvider.get();
        notifier = c.scannerProvider.get();
        analyticsHelper = c.userProvider.get();
        tracker = c.notifier.get();
        viewPresenter = (PersonActionView) services.weekProvider.get();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Undoes the addListener in onViewCreated, so attachment results stop reaching this
        // fragment.
        callbacks.removeListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        callbacks.addListener(this);

        PersonIdentifier personId;
        // The "person_id" argument must be present; without arguments getArguments() returns null
        // and this line throws.
        personId = (PersonIdentifier) getArguments().getParcelable("person_id");

        viewPresenter.selectPerson(personId);
    }

    @Override
    public final void showLoginForm() {
        dialogHelper.titleView.setVisibility(View.GONE);
        dialogHelper.messageView.setVisibility(View.GONE);
    }

    @Override
    public final void showLoginProgress() {
        // The authenticate button is bound to PositiveButtonListener(0, this).
        dialogHelper.setPositiveButton(R.string.dialog_authenticate, new PositiveButtonListener(0, this));
    }

    @Override
    public final void showLoginError(String error) {
        // The error goes into the personnel-login template, followed by a blank line and the
        // contact-department text.
        String message = new StringBuilder()
                .append(String.format(getString(R.string.error_login_personnel), error))
                .append("\n\n")
                .append(getString(R.string.login_contact_department))
                .toString();
        dialogHelper.setMessage(message);
    }

    @Override
    public final void clearPassword() {
        dialogHelper.setNegativeButton(R.string.dialog_clearing_cache,
                new NegativeButtonListener(0, this));
    }

    @Override
    public final void navigateToStart() {
        showMessageId(R.string.rfid_registration_successful);
        // The success message is shown before the dialog closes.
        dismiss();
    }

    @Override
    public final void saveCredentials(String id, String code, String name, String department) {
        StringBuilder sb = new StringBuilder();
        // The department line comes first, and only when a department is given.
        if (!TextUtils.isEmpty(department)) {
            sb.append(getString(R.string.device_already_registered, department));
            sb.append("\n\n");
        }
        sb.append(getString(R.string.error_login_personnel, id));
        sb.append("\n\n");
        // The credentials block appears only with a non-empty code, e.g. department "", code "A1"
        // and name "" give the id line, the header, "A1" and a name line showing login_unknown.
        if(!TextUtils.isEmpty(code)) {
            sb.append(getString(R.string.rfid_registration_credentials_for));
            sb.append("\n");
            sb.append(getString(R.string.rfid_registration_code, TextUtils.isEmpty(code) ? getString(R.string.login_unknown) : code));
            sb.append("\n\n");
            sb.append(getString(R.string.rfid_registration_name, TextUtils.isEmpty(name) ? getString(R.string.login_unknown) : name));
        }
        dialogHelper.setMessage(sb.toString());
    }

    @Override
    public final void onAttachmentLoaded(String attachment) {
        showMessageId(R.string.rfid_registration_attachment_loaded);
    }

    @Override
    public final void onAttachmentError(String error) {
        // The error text goes to the presenter's showNote.
        viewPresenter.showNote(error);
    }
}
