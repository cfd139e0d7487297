package device;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import alerts.ui.BaseActivity;
import communicator.UpgradeCommunicator;
import dialog.BaseDialog;
import firmware.UpgradeController;
import lock.bluetooth.LockCallback;
import lock.bluetooth.LockOperationRequest;
import lock.bluetooth.LockScanner;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;

/**
 * Upgrades the firmware of the lock at the "device_address" argument (NavigatorImpl.showLockInfo
 * asks first): the lock is reached over Bluetooth as the visit screen reaches it, then the upgrade
 * communicator for its kind runs while a progress bar follows it.
 */
public final class DeviceDialogFragment extends DialogFragment
        implements LockScanner.DeviceFoundListener, UpgradeController.ProgressListener {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public BaseDialog dialogHelper;
    public ProgressBar progressBar;
    public LockIdentifier lock;
    public UpgradeCommunicator communicator;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogHelper = new BaseDialog(requireActivity());
        dialogHelper.setTitle(R.string.title_warning);
        dialogHelper.setMessage(R.string.device_upgrade_info);
        LinearLayout content = new LinearLayout(requireActivity());
        progressBar = new ProgressBar(requireActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        content.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialogHelper.setContentView(content);
        dialogHelper.setNegativeButton(R.string.btn_cancel, null);
        return dialogHelper.build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Started once; a dialog brought back to the front keeps its running upgrade.
        if (lock != null) {
            return;
        }
        DataManager dataManager = TESApp.appComponent.dataManagerProvider.get();
        lock = dataManager.getLock(requireArguments().getString("device_address"));
        LockScanner scanner = ((BaseActivity) requireActivity()).getAdapter().lockScannerProvider.get();
        int type = dataManager.getLockDeviceType(lock);
        // As when a visit connects a lock: types above 4 are found by a scan for their address.
        if (type > 4) {
            scanner.scanForLock(this, lock.getDeviceAddress());
        } else {
            startUpgrade(scanner.createDevice(type, lock.getDeviceAddress()));
        }
    }

    @Override
    public void onDeviceFound(boolean success, LockCallback device) {
        mainHandler.post(() -> {
            if (!isAdded()) {
                return;
            }
            if (success) {
                startUpgrade(device);
            } else {
                dialogHelper.messageView.setText(R.string.device_upgrade_lock_not_found);
            }
        });
    }

    public void startUpgrade(LockCallback device) {
        LockOperationRequest request = TESApp.appComponent.lockOperationProvider.get();
        communicator = request.getUpgrader(device);
        UpgradeController controller = new UpgradeController();
        controller.listener = this;
        communicator.startUpgrade(lock, controller.new LockCallbackContext(), device);
    }

    @Override
    public void onTick(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onFinished(boolean success) {
        communicator = null;
        if (isAdded()) {
            ((BaseActivity) requireActivity()).navigator.showMessage(success ? R.string.device_upgrade_done : R.string.device_upgrade_failed);
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the dialog stops an upgrade that is still running.
        if (communicator != null) {
            communicator.cancel();
        }
    }
}
