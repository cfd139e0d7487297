/*
 * Fragment that shows a lock's stored record and live settings and passes user actions to its
 * ProfileView presenter. onViewCreated gives the address, description and person id from its
 * arguments to showProfile. The presenter then calls back through the LockRecordView methods here
 * to fill fields, switch button labels and show progress or messages. showRecordFilter fills the
 * controls from a ConfigResponse, hides those the lock does not support, and only then attaches
 * change listeners. saveInstallationType sends the chosen installation type and asks the presenter
 * to save.
 */
package app.lock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.view.ProfileView;
import app.colleagues.ProgressCancelListener;
import app.di.AppComponent;
import app.di.AppServices;
import dialog.BaseDialog;
import app.flow.CallbackTask;
import app.lockcontrol.ConfigResponse;
import app.ui2.SearchTextWatcher;
import app.workflow.NoOpClickListener;
import alarmsound.MultiToggleListener;
import alarms.LockRecordView;
import lock.bluetooth.LockCallback;
import ui.BaseStatefulFragment;

import java.util.Locale;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.record.LockRecord;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.views.TitleBar;

/**
 * Acts both as the view the presenter drives and as the caller of that presenter, through
 * viewPresenter.
 */
public class LockSettingsFragment extends BaseStatefulFragment<ProfileView, LockRecordView> implements LockRecordView {

    public TitleBar titleBar;

    public TextView deviceNameView;
    public TextView descriptionView;
    public TextView batteryView;
    public TextView serialView;
    public TextView firmwareView;

    public TextView valueLabel;
    public TextView switchLabel;
    public TextView lockTypeLabel;

    public TextView groupLabelOne;
    public TextView groupLabelTwo;

    public RadioGroup lockTypeGroup;
    public RadioGroup accessGroup;
    public RadioGroup modeGroup;
    public RadioGroup installationGroup;

    public TextView radioLabel;
    public TextView typeLabel;

    public EditText timeoutInput;
    public EditText deviceIdInput;
    public EditText secondaryInput;

    public Switch latchSwitch;
    public Switch lockSwitch;
    public Switch secureSwitch;
    public Switch keySwitch;

    public EditText pinCodeInput;
    public CheckBox confirmCheckBox;

    public RelativeLayout headerLayout;
    public RelativeLayout containerLayout;
    public RelativeLayout wrapperLayout;

    public Button actionButton;

    /**
     * Settings last passed to showRecordFilter.
     */
    public ConfigResponse lockSettings;

    /**
     * Mode reported through showRecordSummary; onViewReady shows its notice only in REGISTER mode.
     */
    public FirmwareVersionFormatter registrationMode;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_lock_details;
    }

    /**
     * Finds every control in the fragment_lock_details layout and wires the header, description,
     * action and title buttons. The right button calls saveProfile, which sends an unlock
     * operation. The left button calls showProfileEdit, which sends a lock operation.
     */
    @Override
    public final void bindViews(View rootView) {
        titleBar = rootView.findViewById(R.id.titleBar);

        deviceNameView = rootView.findViewById(R.id.deviceNameView);
        descriptionView = rootView.findViewById(R.id.descriptionView);
        batteryView = rootView.findViewById(R.id.batteryView);
        serialView = rootView.findViewById(R.id.serialView);
        firmwareView = rootView.findViewById(R.id.firmwareView);

        valueLabel = rootView.findViewById(R.id.valueLabel);
        switchLabel = rootView.findViewById(R.id.switchLabel);
        lockTypeLabel = rootView.findViewById(R.id.typeTitleView);

        groupLabelOne = rootView.findViewById(R.id.titleTypeGroupView);
        groupLabelTwo = rootView.findViewById(R.id.titleAccessGroupView);

        radioLabel = rootView.findViewById(R.id.modeTitleView);
        typeLabel = rootView.findViewById(R.id.installationTitleView);

        lockTypeGroup = rootView.findViewById(R.id.typeGroup);
        accessGroup = rootView.findViewById(R.id.accessGroup);
        modeGroup = rootView.findViewById(R.id.modeGroup);
        installationGroup = rootView.findViewById(R.id.installationTypeRadioGroup);

        timeoutInput = rootView.findViewById(R.id.valueInput);
        latchSwitch = rootView.findViewById(R.id.switchLatchView);
        deviceIdInput = rootView.findViewById(R.id.deviceIdInput);
        secondaryInput = rootView.findViewById(R.id.secondaryIdInput);
        lockSwitch = rootView.findViewById(R.id.switchLockButtonView);
        secureSwitch = rootView.findViewById(R.id.switchSecureView);
        keySwitch = rootView.findViewById(R.id.switchKeyView);
        pinCodeInput = rootView.findViewById(R.id.pinInput);
        confirmCheckBox = rootView.findViewById(R.id.checkBox);

        containerLayout = rootView.findViewById(R.id.container);
        actionButton = rootView.findViewById(R.id.button);

        LinearLayout pinCodeContainer = rootView.findViewById(R.id.pinCodeContainer);
        wrapperLayout = rootView.findViewById(R.id.wrapper);
        headerLayout = rootView.findViewById(R.id.header);
        RelativeLayout headerWrapper = rootView.findViewById(R.id.headerWrapper);
        LinearLayout switchContainer = rootView.findViewById(R.id.switchContainer);

        headerLayout.setOnClickListener(new SettingsClickListener(this, 0));

        rootView.findViewById(R.id.rightButton).setOnClickListener(v -> viewPresenter.saveProfile());

        rootView.findViewById(R.id.leftButton).setOnClickListener(v -> viewPresenter.showProfileEdit());

        actionButton.setOnClickListener(new ActionClickListener(this, 0));

        descriptionView.setOnClickListener(new SettingsClickListener(this, 1));

        // The flag is set on the host activity's window, so it is cleared again when this
        // fragment's views are destroyed.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing key comes back from the bundle as null. A null address makes showProfile start
        // a registration.
        viewPresenter.showProfile(getArguments().getString("bt_addr"),
                getArguments().getString("bt_descr"),
                getArguments().getString("bt_personid"));
    }

    @Override
    public void onDestroyView() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroyView();
    }

    @Override
    public final void showRecordsLoading() {
        callbacks.showErrorCode(2131951963);
    }

    /**
     * Resets only the access group, to the restrict choice.
     */
    @Override
    public final void clearRecords() {
        accessGroup.check(R.id.accessRestrictView);
    }

    @Override
    public final void showRecordsEmpty() {
        callbacks.showErrorCode(R.string.lock_save_success);
    }

    @Override
    public final void showRecordsList() {
        callbacks.showErrorCode(2131951862);
    }

    @Override
    public final void showRecordMessage(String message) {
        titleBar.setTitle(message);
    }

    /**
     * Ends the progress and shows the save-config message. The presenter reaches this through
     * onOperationDone when a signal change arrives.
     */
    @Override
    public final void hideRecordMessage() {
        callbacks.hideProgress();
        showMessageId(R.string.lock_save_config);
    }

    @Override
    public final void hideRecordsLoading() {
        callbacks.showErrorCode(2131952495);
    }

    @Override
    public final void showRecordsTitle() {
        callbacks.hideProgress();
        showWarning(2131952058);
    }

    /**
     * Enums are matched by ordinal, so the case numbers follow declaration order. For example, a
     * mount type with ordinal 1 checks the gate button. An ordinal with no case leaves that
     * group's previous choice.
     */
    @Override
    public final void showRecordFilter(ConfigResponse lockSettings) {
        this.lockSettings = lockSettings;

        switch (lockSettings.getMountType().ordinal()) {
            case 0:
                lockTypeGroup.check(R.id.typeDoorView);
                break;

            case 1:
                lockTypeGroup.check(R.id.typeGateView);
                break;
        }

        switch (lockSettings.getButtonAction().ordinal()) {
            case 0:
                modeGroup.check(R.id.modeNoneView);
                break;

            case 1:
                modeGroup.check(R.id.modeContinuousView);
                break;

            case 2:
                modeGroup.check(R.id.modeContinuousRetractView);
                break;

            case 3:
                modeGroup.check(R.id.modeSingleView);
                break;
        }

        switch (lockSettings.getLockType().ordinal()) {
            case 0:
                accessGroup.check(R.id.accessRestrictView);
                break;

            case 1:
                accessGroup.check(R.id.accessIgnoreView);
                break;

            case 2:
                accessGroup.check(R.id.accessToggleView);
                break;

            case 3:
                accessGroup.check(R.id.accessNoneView);
                break;

            case 4:
                accessGroup.check(R.id.accessHalfView);
                break;
        }

        timeoutInput.setText(String.valueOf(lockSettings.getDelay()));

        // Ordinals 1 and 2 both turn the switch on, so the switch shows those two values the same
        // way.
        switch (lockSettings.getAudioVolume().ordinal()) {
            case 0:
                latchSwitch.setChecked(false);
                break;

            case 1:
                latchSwitch.setChecked(true);
                break;

            case 2:
                latchSwitch.setChecked(true);
                break;
        }

        // With -1, both position fields keep their earlier text.
        if (lockSettings.getStartPosition() != -1) {
            deviceIdInput.setText(String.valueOf(lockSettings.getStartPosition()));
            secondaryInput.setText(String.valueOf(lockSettings.getEndPosition()));
        }

        // The lock and key switches show the inverse of the hidden and silent flags.
        lockSwitch.setChecked(!lockSettings.isHidden());
        secureSwitch.setChecked(lockSettings.isInverted());
        keySwitch.setChecked(!lockSettings.isSilent());

        // Hidden here for any non-latch type. The model switch below may show it again and index 8
        // hides it last, so the later rule wins. For example, index 10 with a non-latch type ends
        // up visible.
        if (lockSettings.getLockType() != ConfigResponse.LockType.LATCH
                && lockSettings.getLockType() != ConfigResponse.LockType.LATCH_PLUS) {
            setValueVisibility(View.GONE);
        }

        // Hide the controls that the lock model does not support
        switch (lockSettings.getIndex()) {
            case 2:
            case 9:
            case 7:
            case 11:
                hideGroupOne();
                setValueVisibility(View.VISIBLE);
                hideGroupTwo();

                installationGroup.setVisibility(View.GONE);
                typeLabel.setVisibility(View.GONE);

                // Within this group, 9 and 11 also lose the lock-type views, the latch switch and
                // two mode buttons; 11 alone also loses the lock switch.
                if (lockSettings.getIndex() == 9 || lockSettings.getIndex() == 11) {
                    hideLockTypeViews();
                    latchSwitch.setVisibility(View.GONE);

                    if (lockSettings.getIndex() == 11) {
                        lockSwitch.setVisibility(View.GONE);
                    }

                    modeGroup.findViewById(R.id.modeContinuousView).setVisibility(View.GONE);
                    modeGroup.findViewById(R.id.modeSingleView).setVisibility(View.GONE);
                }
                break;

            case 10:
                hideGroupOne();
                hideGroupTwo();
                setValueVisibility(View.VISIBLE);
                break;

            case 12:
            case 13:
                hideGroupOne();
                hideGroupTwo();
                setValueVisibility(View.VISIBLE);

                latchSwitch.setVisibility(View.GONE);
                lockSwitch.setVisibility(View.GONE);
                hideLockTypeViews();
                keySwitch.setVisibility(View.GONE);
                break;

            case 14:
                hideGroupOne();
                hideGroupTwo();
                setValueVisibility(View.VISIBLE);

                latchSwitch.setVisibility(View.GONE);
                hideLockTypeViews();
                keySwitch.setVisibility(View.GONE);
                modeGroup.setVisibility(View.GONE);
                radioLabel.setVisibility(View.GONE);
                pinCodeInput.setVisibility(View.GONE);
                confirmCheckBox.setVisibility(View.GONE);
                switchLabel.setVisibility(View.GONE);
                break;
        }

        // Runs after the model switch, whatever the index. Of the five access choices, only
        // restrict and toggle stay visible.
        if (lockSettings.getProtocol() == LockCallback.LockType.BT) {
            lockSwitch.setVisibility(View.GONE);
            secureSwitch.setVisibility(View.GONE);
            keySwitch.setVisibility(View.GONE);
            pinCodeInput.setVisibility(View.GONE);
            confirmCheckBox.setVisibility(View.GONE);
            switchLabel.setVisibility(View.GONE);

            accessGroup.findViewById(R.id.accessNoneView).setVisibility(View.GONE);
            accessGroup.findViewById(R.id.accessIgnoreView).setVisibility(View.GONE);
            accessGroup.findViewById(R.id.accessHalfView).setVisibility(View.GONE);

            hideLockTypeViews();

            modeGroup.setVisibility(View.GONE);
            radioLabel.setVisibility(View.GONE);
        }

        // Checked last, so index 8 hides both groups and the value field even when an earlier rule
        // showed them.
        if (lockSettings.getIndex() == 8) {
            hideGroupOne();
            setValueVisibility(View.GONE);
            hideGroupTwo();
        }

        // Listeners are attached only after the controls are filled, so on the first call the
        // check, setChecked and setText calls above do not fire them.
        lockTypeGroup.setOnCheckedChangeListener(new RotationChangeListener(this));
        modeGroup.setOnCheckedChangeListener(new LockModeChangeListener(this));
        accessGroup.setOnCheckedChangeListener(new LatchModeChangeListener(this));
        timeoutInput.addTextChangedListener(new SearchTextWatcher(1, this));
        latchSwitch.setOnCheckedChangeListener(new SwitchCheckListener(0, this));
        deviceIdInput.addTextChangedListener(new ValueTextWatcher(this, 0));
        secondaryInput.addTextChangedListener(new NumberTextWatcher(0, this));
        lockSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this));
        secureSwitch.setOnCheckedChangeListener(new MultiToggleListener(2, this));
        keySwitch.setOnCheckedChangeListener(new FlagCheckListener(this));
        confirmCheckBox.setOnCheckedChangeListener(new SwitchCheckListener(1, this));
        pinCodeInput.addTextChangedListener(new app.alarm.SearchTextWatcher(2, this));
    }

    /**
     * Reads the record through a LockRealmTask for the identifier and shows it. A null result
     * leaves the fields as they were.
     */
    @Override
    public final void loadRecords(DataManager dataManager, LockIdentifier identifier) {
        showRecord((LockRecord) dataManager.readValueFromRealm(new LockRealmTask(dataManager, identifier, 0)));
    }

    @Override
    public final void selectRecord(int titleId) {
        actionButton.setText(titleId);
    }

    /**
     * Null records are ignored. The battery level is divided by 1000 and clamped at zero, so 3600
     * shows as "3.6 V" and a negative level as "0.0 V".
     */
    @Override
    public final void showRecord(LockRecord lockRecord) {
        if (lockRecord != null) {
            deviceNameView.setText(lockRecord.getDeviceName());
            descriptionView.setText(lockRecord.description());
            batteryView.setText(String.format(Locale.getDefault(), "%.1f V", Math.max(0.0, (double) lockRecord.battLevel() / 1000)));
            serialView.setText(lockRecord.serialNumber());

            String vaildFirmwareVersion = lockRecord.installedFirmwareVersion();

            if (!TextUtils.isEmpty(vaildFirmwareVersion)) {

                // A version containing NEC is cut down to its third underscore-separated part with
                // NEC removed, so "X_Y_NEC21" shows as "21". An empty or null version shows "N/A".
                if (vaildFirmwareVersion.contains("NEC")) {
                    vaildFirmwareVersion = TextUtils.split(vaildFirmwareVersion, "_")[2].replace("NEC", "");
                }
            } else {
                vaildFirmwareVersion = "N/A";
            }

            firmwareView.setText(vaildFirmwareVersion);

            // 0 checks existing and 1 checks new, matching the values saveInstallationType sends.
            // Other values leave the group as it was.
            switch (lockRecord.installationType()) {
                case 0:
                    installationGroup.check(R.id.existingLockView);
                    break;

                case 1:
                    installationGroup.check(R.id.newLockView);
                    break;
            }
        }
    }

    /**
     * Ends the progress before running the task.
     */
    @Override
    public final void onRecordsError() {
        callbacks.hideProgress();
        new CallbackTask(1, this).run();
    }

    /**
     * Shows an error dialog with the note put into the lock_info text.
     */
    @Override
    public final void showRecordNote(String note) {
        BaseDialog dialog = new BaseDialog(getActivity());
        dialog.setTitle(R.string.error_occurred);
        dialog.setMessage(getString(R.string.lock_info, note));
        dialog.setPositiveButton(R.string.ok, new NoOpClickListener());
        dialog.show();
    }

    @Override
    public final void hideRecordNote() {
        showErrorText(2131952064);
    }

    /**
     * Ignores both arguments and shows the same saved message every time.
     */
    @Override
    public final void showRecordRange(int highlight, int lastIndex) {
        callbacks.showMessage(R.string.lock_save_success, R.string.saved);
    }

    @Override
    public final void showRecordSummary(FirmwareVersionFormatter summary) {
        registrationMode = summary;
    }

    /**
     * getActivity is null once the fragment is detached, so the menu is invalidated only while it
     * is still added.
     */
    @Override
    public final void onRecordsLoaded() {
        callbacks.hideProgress();

        if (isAdded() && getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public final void refreshRecords() {
        showMessageId(2131952068);
    }

    @Override
    public final void hideRecordBanner() {
        callbacks.hideProgress();
    }

    @Override
    public final void showRecordBanner() {
        callbacks.showErrorCode(R.string.lock_communicating);
    }

    /**
     * Shows a dialog with the screen_update text, and its cancel goes to ProgressCancelListener.
     * The presenter calls this from attachView.
     */
    @Override
    public final void hideRecords() {
        callbacks.showDialog(R.string.screen_update, true, new ProgressCancelListener(1, this));
    }

    @Override
    public final void clearRecordFilter() {
        callbacks.showErrorCode(2131952505);
    }

    /**
     * Depends on showRecordSummary having set registrationMode before this runs.
     */
    @Override
    public final void onViewReady() {
        if (registrationMode == FirmwareVersionFormatter.REGISTER) {
            notifier.show(2131952061);
        }
    }

    /**
     * Takes its collaborators from the parent component's providers. The presenter comes from
     * locationProvider and must be a ProfileView, or the cast throws.
     */
    @Override
    public final void setAdapter2(AppServices appServices) {
        AppComponent component = appServices.parent;
        tesManager = component.connectivityProvider.get();
        notifier = component.scannerProvider.get();
        analyticsHelper = component.userProvider.get();
        tracker = component.notifier.get();
        viewPresenter = (ProfileView) appServices.locationProvider.get();
    }

    @Override
    public final String getScreenName() {
        return "Lock Settings";
    }

    public final void hideGroupOne() {
        lockTypeGroup.setVisibility(View.GONE);
        groupLabelOne.setVisibility(View.GONE);
    }

    public final void hideGroupTwo() {
        accessGroup.setVisibility(View.GONE);
        groupLabelTwo.setVisibility(View.GONE);
    }

    public final void hideLockTypeViews() {
        lockTypeLabel.setVisibility(View.GONE);
        containerLayout.setVisibility(View.GONE);
    }

    /**
     * Takes a View visibility constant and applies it to the delay field and its label together.
     */
    public final void setValueVisibility(int visible) {
        timeoutInput.setVisibility(visible);
        valueLabel.setVisibility(visible);
    }

    /**
     * Always ends by asking the presenter to save. A hidden group sends 0. A visible group sends 1
     * for new and 0 for existing, and sends nothing when no button is checked, because
     * getCheckedRadioButtonId then returns -1.
     */
    public final void saveInstallationType() {
        if (installationGroup.getVisibility() == View.VISIBLE) {
            switch (installationGroup.getCheckedRadioButtonId()) {
                case R.id.newLockView:
                    viewPresenter.setProfileAge(1);
                    break;

                case R.id.existingLockView:
                    viewPresenter.setProfileAge(0);
                    break;
            }
        } else {
            viewPresenter.setProfileAge(0);
        }

        viewPresenter.hideProfile();
    }
}
