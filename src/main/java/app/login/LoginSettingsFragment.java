/*
 * Shows and edits the connection settings: phone number and name, primary and secondary server
 * address, port and transport. User actions go to a ConnectionSettingsPresenter, which validates
 * input, checks the servers and calls back into the error, fillSettings and enable methods here.
 * bindViews must run before any of those callbacks, because they dereference the view fields it
 * assigns. Settings can also be filled from a scanned code, whose properties text is mapped onto
 * the inputs through fieldBindings.
 */
package app.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import alarmsound.ActionClickListener;
import alarmsound.SpinnerItemClickListener;
import alerts.ui.BaseActivity;
import app.alarm4.ItemClickHandler;
import app.bundle.MessageDispatcher;
import app.bundle.MessageFormatter;
import app.callbacks.LockClickListener;
import app.di.AppComponent;
import app.di.AppServices;
import app.permission.PermissionHelper;
import app.ui2.DeferredAction;
import app.ui2.SearchTextWatcher;
import ui.BaseViewFragment;
import visit.ClickDispatcher2;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.barcodereader.BarcodeActivity;
import se.dravavia.tesapp.activities.delegates.AlreadyRequestingPermissionException;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.common.api.CommonStatusCodes;
import timber.log.Timber;

/**
 * Serves as the view for its presenter. viewPresenter and the other dependencies that setAdapter2
 * fills are inherited, not declared here.
 */
public class LoginSettingsFragment extends BaseViewFragment<ConnectionSettingsPresenter, ConnectionSettingsView>
        implements ConnectionSettingsView {

    /**
     * Request code checked in onActivityResult to recognise a result from the barcode scan.
     */
    private static final int SCAN_BARCODE = 9001;

    public EditText phoneNameField;
    public EditText phoneNumberField;
    public TextInputLayout phoneNumberLayout;
    public EditText addressField;
    public EditText secondaryAddressField;
    public EditText portField;
    public EditText secondaryPortField;
    public Button loginButton;
    public View loginProgress;
    public Button saveButton;
    public View saveProgress;

    public AutoCompleteTextView bearerSpinner;
    public AutoCompleteTextView secondaryBearerSpinner;
    public ArrayAdapter<CharSequence> transportAdapter;

    /**
     * Positions of the current primary and secondary transports in transportAdapter, taken from
     * the enum ordinal in fillSettings.
     */
    public int primaryTransportIndex;
    public int secondaryTransportIndex;

    /**
     * Assigned in bindViews and read only by onActivityResult.
     */
    public FieldBinding[] fieldBindings;
    public TextInputLayout addressLayout;
    public TextInputLayout secondaryAddressLayout;
    public TextInputLayout portLayout;
    public TextInputLayout secondaryPortLayout;

    /**
     * Clears the error and restores the clear icon, but only when the layout exists and invalidate
     * is false. With invalidate true nothing changes, and clearAllErrors always passes false.
     */
    public static void clearLayoutError(@Nullable TextInputLayout layout, boolean invalidate) {
        if (layout != null && !invalidate) {
            layout.setError(null);
            layout.setEndIconDrawable(R.drawable.abc_ic_clear_material);
        }
    }

    @Override
    public final void setPhoneNumberValid(final boolean isValid) {
        if (!isValid) {
            this.showLayoutError(this.phoneNumberLayout, R.string.advanced_settings_phone_number_invalid);
        }
    }

    @Override
    public final void checkConfiguration(final boolean isConfigured) {
        if (isConfigured) {
            requireActivity().getSupportFragmentManager().popBackStack();
            ActionBar actionBar = ((BaseActivity) requireActivity()).getSupportActionBar();
            if (actionBar != null) actionBar.hide();
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public final void onViewReady() {
        viewPresenter.checkConfiguration();
    }

    /**
     * Links one input to the key its value has in a scanned settings code, together with a default
     * value.
     */
    public static final class FieldBinding {

        public final EditText field;
        public final String key;
        public final String defaultValue;

        public FieldBinding(final EditText field, final String key, final String defaultValue) {
            this.field = field;
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_connection_settings2;
    }

    @Override
    public final void setAdapter2(final AppServices s) {
        AppComponent a = s.parent;
        this.tesManager = a.connectivityProvider.get();
        this.notifier = a.scannerProvider.get();
        this.analyticsHelper = a.userProvider.get();
        this.tracker = a.notifier.get();
        this.viewPresenter = (ConnectionSettingsPresenter) s.geoProvider.get();
    }

    @Override
    public final void bindViews(final View view) {
        // Collects the five validated layouts. The phone name layout is not added, so it gets no
        // focus listener or text watcher.
        List<TextInputLayout> layouts = new ArrayList<>();
        phoneNumberLayout = (TextInputLayout) view.findViewById(R.id.advanced_phone_number_id);
        layouts.add(phoneNumberLayout);
        // getEditText results are used without a null check here, so each of these layouts must
        // wrap an EditText.
        phoneNumberField = phoneNumberLayout.getEditText();
        final TextInputLayout phoneNameLayout = (TextInputLayout) view.findViewById(R.id.advanced_phone_name_id);
        addressLayout = view.findViewById(R.id.connection_address_id);
        addressField = addressLayout.getEditText();
        layouts.add(addressLayout);
        secondaryAddressLayout = view.findViewById(R.id.connection_secondary_address_id);
        secondaryAddressField = secondaryAddressLayout.getEditText();
        layouts.add(secondaryAddressLayout);
        phoneNameField = phoneNameLayout.getEditText();
        portLayout = (TextInputLayout) view.findViewById(R.id.connection_port_id);
        portField = portLayout.getEditText();
        layouts.add(portLayout);

        secondaryPortLayout = view.findViewById(R.id.connection_secondary_port_id);
        secondaryPortField = secondaryPortLayout.getEditText();
        layouts.add(secondaryPortLayout);
        bearerSpinner = view.findViewById(R.id.advanced_bearer_dropdown);
        secondaryBearerSpinner = view.findViewById(R.id.advanced_secondary_bearer_dropdown);

        // Both dropdowns share one adapter built from the bearers array. Its order must match the
        // Connection.Transport constants, because fillSettings looks entries up by ordinal.
        transportAdapter = ArrayAdapter.createFromResource(requireActivity(),
                R.array.advanced_settings_bearers, android.R.layout.simple_spinner_dropdown_item);
        transportAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bearerSpinner.setAdapter(transportAdapter);
        secondaryBearerSpinner.setAdapter(transportAdapter);
        bearerSpinner.setOnItemClickListener(new SpinnerItemClickListener(this, 1));
        secondaryBearerSpinner.setOnItemClickListener(new ItemClickHandler(this, 1));
        loginProgress = view.findViewById(R.id.login_progress_bar);
        saveButton = (Button) view.findViewById(R.id.save_button);
        saveProgress = view.findViewById(R.id.save_progress_bar);
        saveButton.setOnClickListener(new LockClickListener(14, this, view));
        View codePicker = view.findViewById(R.id.login_dialcode_picker);
        TextView phoneCode = (TextView) view.findViewById(R.id.login_dial_code_id);
        phoneCode.setText(String.format(getString(R.string.login_dialcode), "+"));
        phoneCode.setOnClickListener(new alarm.ui.ActionClickListener(this, phoneCode, codePicker, 1));
        Button settingsButton = (Button) view.findViewById(R.id.login_advanced_settings_id);
        settingsButton.setOnClickListener(new ActionClickListener(11, this));
        loginButton = (Button) view.findViewById(R.id.connect_button_id);
        loginButton.setOnClickListener(new ClickDispatcher2(16, this));
        TextView versionView = (TextView) view.findViewById(R.id.build_version_text_view);
        versionView.setText("5.12.0");
        // Needed for onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected to be
        // called.
        setHasOptionsMenu(true);

        // Layouts without an EditText are skipped. Every other one gets an active end icon, a
        // validation focus listener and a text watcher aimed at the layout itself.
        for (TextInputLayout layout : layouts) {
            EditText field = layout.getEditText();
            if (field != null) {
                layout.setEndIconActivated(true);
                field.setOnFocusChangeListener(new ValidationFocusListener(this, layout));
                SearchTextWatcher watcher = new SearchTextWatcher();
                watcher.target = layout;
                field.addTextChangedListener(watcher);
            }
        }

        // Keys under which a scanned settings code carries each field's value
        this.fieldBindings = new FieldBinding[]{
                new FieldBinding(addressField, "address", ""),
                new FieldBinding(portField, "port", "10000"),
                new FieldBinding(secondaryAddressField, "secondaryAddress", ""),
                new FieldBinding(secondaryPortField, "secondaryPort", "10000"),
                new FieldBinding(phoneNumberField, "phoneNbr", ""),
                new FieldBinding(phoneNameField, "phoneName", ""),
                new FieldBinding(bearerSpinner, "serverBearer", Connection.Transport.DEFAULT.name()),
                new FieldBinding(secondaryBearerSpinner, "secondaryServerBearer", Connection.Transport.DEFAULT.name())};
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.connection_settings_menu, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final FragmentActivity activity = this.requireActivity();
        if (activity == null) {
            Timber.e("LoginSettingsFragment does not seem to be attached to an activity");
            return false;
        }
        if (item.getItemId() != R.id.action_scan_qr) {
            return false;
        }

        try {
            PermissionHelper.requestPermission(activity, R.string.PERMISSION_CAMERA_USAGE, "android.permission.CAMERA", new DeferredAction(1, this));
        } catch (final AlreadyRequestingPermissionException e) {
            PermissionHelper.buildSettingsDialog(activity, null).show();
        }
        return false;
    }

    @Override
    public final void onPrepareOptionsMenu(final Menu menu) {
        // Hides the action_third item each time the menu is prepared.
        menu.findItem(R.id.action_third).setVisible(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d(MessageFormatter.concat("Got Request code :", requestCode, resultCode, " with result code: "));
        final String barcodeData = data == null ? null : data.getStringExtra("barcode");

        if (barcodeData == null) Timber.e("Barcode data missing!");
        else Timber.d(MessageDispatcher.concat("Got barcode data: [", barcodeData, "]"));

        if (requestCode == SCAN_BARCODE) {
            // On success the scanned text is parsed as Java properties, and only keys present in
            // it overwrite their bound fields; absent keys leave their fields unchanged. For
            // example, text with port=8443 and phoneName=Ward on separate lines changes just the
            // port and phone name fields.
            if (resultCode == BarcodeActivity.DEFAULT_VALUE) {
                final String barcode = barcodeData;
                Timber.d("got data");
                // An empty or missing barcode leaves every field unchanged.
                if (!TextUtils.isEmpty(barcode)) {
                    // The scanned code holds the settings as properties text
                    final Properties properties = new Properties();
                    try (StringReader sr = new StringReader(barcode)) {
                        properties.load(sr);
                        for (FieldBinding binding : this.fieldBindings) {
                            if (properties.containsKey(binding.key)) {
                                binding.field.setText(properties.getProperty(binding.key, binding.defaultValue));
                            }
                        }
                    } catch (final IOException e) {
                        // A read failure is only logged, and the loop never runs, so no field
                        // changes.
                        Timber.e("failed to read data");
                    }
                }
            } else {
                // Any other result code is logged with its status name and reported to the user
                // through barcode_scan_error.
                String c = "Error: " + CommonStatusCodes.getStatusCodeString(resultCode);
                Timber.d(c);
                showMessageId(R.string.barcode_scan_error);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void showPrimaryAddressInvalid() {
        this.showLayoutError(this.addressLayout, R.string.login_address_error);
    }

    @Override
    public final void showPrimaryAddressInsecure() {
        this.showLayoutError(this.addressLayout, R.string.error_https_is_required_error);
    }

    @Override
    public final void clearPrimaryAddressError() {
        // Unlike clearLayoutError, a successful check sets the connection-ok icon instead of the
        // clear icon.
        TextInputLayout layout = this.addressLayout;
        if (layout != null) {
            layout.setError(null);
            layout.setEndIconDrawable(R.drawable.ic_connection_ok);
        }
    }

    @Override
    public final void showSecondaryAddressInvalid() {
        this.showLayoutError(this.secondaryAddressLayout, R.string.login_address_error);
    }

    @Override
    public final void showSecondaryAddressInsecure() {
        this.showLayoutError(this.secondaryAddressLayout, R.string.error_https_is_required_error);
    }

    @Override
    public final void clearSecondaryAddressError() {
        TextInputLayout layout = this.secondaryAddressLayout;
        if (layout != null) {
            layout.setError(null);
            layout.setEndIconDrawable(R.drawable.ic_connection_ok);
        }
    }

    @Override
    public final void showPortError() {
        this.showLayoutError(this.portLayout, R.string.login_port_error);
    }

    @Override
    public final void showSecondaryPortError() {
        this.showLayoutError(this.secondaryPortLayout, R.string.login_port_error);
    }

    /**
     * Sets the message as both the visible error and its accessibility description, then moves
     * focus to the layout. layout must not be null, so this can only run after bindViews has
     * assigned the layout fields.
     */
    public final void showLayoutError(@NonNull TextInputLayout layout, @StringRes int errorRes) {
        String error = getString(errorRes);
        layout.setError(error);
        layout.setErrorContentDescription(error);
        layout.requestFocus();
    }

    @Override
    public final void clearAllErrors() {
        clearLayoutError(this.phoneNumberLayout, false);
        clearLayoutError(this.addressLayout, false);
        clearLayoutError(this.secondaryAddressLayout, false);
        clearLayoutError(this.portLayout, false);
        clearLayoutError(this.secondaryPortLayout, false);
    }

    @Override
    public final void fillSettings(final ApplicationSettings settings) {
        this.phoneNumberField.setText(settings.getPhoneNumber());
        this.phoneNumberLayout.setEndIconActivated(true);
        this.phoneNameField.setText(settings.getPhoneName());
        this.addressField.setText(settings.getPrimaryAddress());
        this.portField.setText(String.valueOf(settings.getPrimaryPort()));
        this.primaryTransportIndex = settings.getPrimaryTransport().ordinal();
        if (this.transportAdapter != null) {
            this.bearerSpinner.setText(this.transportAdapter.getItem(this.primaryTransportIndex), false);
        }
        this.secondaryAddressField.setText(settings.getSecondaryAddress());
        this.secondaryPortField.setText(String.valueOf(settings.getSecondaryPort()));
        this.secondaryTransportIndex = settings.getSecondaryTransport().ordinal();
        if (this.transportAdapter != null) {
            this.secondaryBearerSpinner.setText(this.transportAdapter.getItem(this.secondaryTransportIndex), false);
        }
    }

    @Override
    public final void setLoginEnabled(final boolean isEnabled) {
        // Login is disabled while a request runs, and the progress bar is visible in exactly that
        // state.
        this.loginButton.setEnabled(isEnabled);
        this.loginProgress.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void setSaveEnabled(final boolean isEnabled) {
        // Same pairing for saving: the progress bar shows only while save is disabled.
        this.saveButton.setEnabled(isEnabled);
        this.saveProgress.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void finishIfNotConfigured(final boolean isConfigured) {
        if (!isConfigured) {
            requireActivity().finish();
        }
    }

    @Override
    public final String getScreenName() {
        return "Login Settings";
    }

}
