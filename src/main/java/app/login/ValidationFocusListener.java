package app.login;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Delegates every focus change to the validation controller for one input layout.
 */
public final class ValidationFocusListener implements View.OnFocusChangeListener {
    public final TextInputLayout layout;
    public final LoginSettingsFragment validator;

    public ValidationFocusListener(LoginSettingsFragment validationController, TextInputLayout textInputLayout) {
        this.validator = validationController;
        this.layout = textInputLayout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TextInputLayout textInputLayout = this.layout;
        // Runs on both gaining and losing focus. The focus flag is passed on, so
        // LoginSettingsFragment.clearLayoutError decides what to do in each case.
        LoginSettingsFragment.clearLayoutError(textInputLayout, hasFocus);
    }
}
