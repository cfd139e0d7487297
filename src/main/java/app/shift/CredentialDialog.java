/*
 * Builds the login dialog: one text field in a custom layout, a title, a cancel button and an
 * accept button. The application settings' federated-auth flag decides whether the field masks its
 * text as a password and which hint it shows. Pressing accept hands the field's current text to
 * the listener, so an empty field gives an empty string; cancel passes no handler of its own.
 */
package app.shift;

import alerts.ui.BaseActivity;

import dialog.BaseDialog;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.ApplicationSettings;

/**
 * Dialog for entering login credentials.
 */
public final class CredentialDialog extends BaseDialog {
	public final View dialogView;
	public final EditText inputField;
	public final Listener listener;

	public CredentialDialog(BaseActivity activity, Listener listener) {
		super(activity);

		this.listener = listener;

		dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_credentials, container, false);
		inputField = (EditText) dialogView.findViewById(R.id.edit_text);
		ApplicationSettings settings = TESApp.appComponent.getSettings();
		// With federated auth the field takes plain visible text; otherwise the password variation
		// masks what is typed.
		inputField.setInputType(settings.isFederatedAuth() ? InputType.TYPE_CLASS_TEXT
				: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		inputField.setHint(settings.isFederatedAuth() ? R.string.rfid_input_hint_rfid : R.string.rfid_input_hint_password);
		setContent(dialogView);

		setTitle(R.string.title_dialog_login);
		setNegativeButton(R.string.cancel, null);
		positiveButton = addButton(buttonBar, R.string.accept, view ->
				this.listener.onTextEntered(inputField.getText().toString()), false);

	}

	public interface Listener {
		void onTextEntered(String text);
	}
}
