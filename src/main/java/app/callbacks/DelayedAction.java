/*
 * Deferred work handed on as a PermissionCallback, where the action code picks the branch and
 * target must have the type that branch casts to. Code 2 starts a visit through a VisitPresenter's
 * lock picker, code 3 sets up the back camera for a BarcodeActivity, and any other code logs in
 * with a LoginFragment's fields.
 */
package app.callbacks;

import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import locks.KeyChainDialog;

import app.login.LoginFragment;

import app.permission.PermissionCallback;

import se.dravavia.tesapp.activities.barcodereader.BarcodeActivity;

import visit.LockConnectListener;
import visit.VisitPresenter;

import app.workflow.AlarmSource;

import timber.log.Timber;

public final class DelayedAction implements PermissionCallback {
   public final int action;
   public final Object target;

   public DelayedAction(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 2:
         VisitPresenter visitPresenter = (VisitPresenter)this.target;
         visitPresenter.pendingAction = true;
         // When showLockPicker returns false, the visit starts at once with AlarmSource.None.
         if (!visitPresenter.showLockPicker(2131951765, 2131952479, new LockConnectListener(visitPresenter), KeyChainDialog.Mode.ONLY_UNLOCK)) {
            visitPresenter.startVisit(AlarmSource.None);
         }

         return;
      case 3:
         BarcodeActivity activity = (BarcodeActivity)this.target;
         // The selector is set at once and the provider arrives later through the listener, so
         // bindCameraUseCases runs with both fields set.
         ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
         activity.cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
         // The listener runs on the activity's main executor once the provider is ready, and binds
         // the use cases to it.
         future.addListener(() -> {
            try {
               activity.cameraProvider = future.get();
               activity.bindCameraUseCases();
            } catch (ExecutionException | InterruptedException e) {
               // A failed or interrupted provider lookup is only logged, which leaves
               // cameraProvider unset and binds no use cases.
               Timber.e(e);
            }
         }, ContextCompat.getMainExecutor(activity));
         return;
      // Every other action code lands on the login branch.
      default:
         LoginFragment loginFragment = (LoginFragment)this.target;
         // The username is trimmed but the password is passed as typed, so spaces around it count.
         String username = loginFragment.usernameField.getText().toString().trim();
         String password = loginFragment.passwordField.getText().toString();
         loginFragment.viewPresenter.loginWithCredentials(username, password);
      }
   }
}
