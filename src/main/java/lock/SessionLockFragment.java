package lock;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import se.dravavia.tesapp.R;

/**
 * The PIN lock shown over a session screen after inactivity: the user name, a password field,
 * unlock and log off. It cannot be dismissed by back or an outside touch; the activity, as its
 * {@link Listener}, checks the password and dismisses it.
 */
public final class SessionLockFragment extends DialogFragment {

    public interface Listener {
        void onPasswordEntered(String password);

        void onLogoutRequested();
    }

    public EditText passwordField;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, 0);
        TextView username = new TextView(requireContext());
        username.setText(requireArguments().getString("username", ""));
        passwordField = new EditText(requireContext());
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        content.addView(username);
        content.addView(passwordField);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(content)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.log_off, (d, which) -> dismissLock(true, false))
                .create();
        // The positive button is wired after showing so a wrong password keeps the lock open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String password = passwordField.getText().toString();
            passwordField.setText("");
            ((Listener) requireActivity()).onPasswordEntered(password);
        }));
        return dialog;
    }

    /**
     * Removes the lock; with logout set the activity is asked to log out first. stateLoss allows
     * dismissing after the activity saved its state.
     */
    public void dismissLock(boolean logout, boolean stateLoss) {
        if (logout) {
            ((Listener) requireActivity()).onLogoutRequested();
        }
        if (stateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
