package app.callbacks;


/*
 * Branches of DelayedAction that nothing in the program creates (PersonInfoFragment's overview, which
 * only the uncreated NavigationClickListener asked for, VisitFragment, MapPresenter's
 * Google Maps delegate update) and the CameraX provider start-up that BarcodeActivity's branch had
 * inlined (ProcessCameraProvider.getInstance). They are kept aside here and not compiled.
 */
import adapter.FutureAdapter;

import android.os.RemoteException;

import async.FutureResult;

import base.ListenerTask;
import base.MapHandle;

import camera.LensFilter;

import camerax.CameraRuntime;
import camerax.LensSelector;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import compat.ContextHelper;

import executor.DirectExecutor;

import futures.FutureChain;
import futures.FutureUtils;

import java.util.LinkedHashSet;

import app.alarm3.MapPresenter;

import mapping.ProviderMapper;

import maps.MapDelegate;

import provider.CameraProvider;

import support.ExecutorSupport;

import tasks.FunctionAdapter;

import visit.DispatchCallback;
/**
 * One permission callback serves several screens. action picks the branch, and target must have
 * the type that branch casts to, or the cast throws.
 */
final class DelayedAction implements PermissionCallback {
   public final int action;
   public final Object target;

   public DelayedAction(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         ((PersonInfoFragment)this.target).overview.showOverviewEmpty();
         return;
      case 1:
         ((VisitFragment)this.target).view.onPermissionGranted();
         return;
      case 3:
         BarcodeActivity activity = (BarcodeActivity)this.target;
         int defaultValue = BarcodeActivity.DEFAULT_VALUE;
         activity.getClass();
         CameraProvider provider = CameraProvider.instance;
         FutureResult future;
         // The provider future is created once and shared.
         synchronized(provider.lock) {
            future = provider.initFuture;
            // The check and the assignment happen under the lock, so concurrent callers never
            // create two runtimes.
            if (future == null) {
               CameraRuntime runtime = new CameraRuntime(activity);
               future = FutureAdapter.getFuture(new DispatchCallback(5, provider, runtime));
               provider.initFuture = future;
            }
         }

         ProviderMapper mapper = new ProviderMapper(1, activity);
         DispatchingCallback mapperCallback = new DispatchingCallback(11, mapper);
         DirectExecutor executor = ExecutorSupport.directExecutor();
         FutureChain chain = FutureUtils.transform(future, new FunctionAdapter(1, mapperCallback), executor);
         LinkedHashSet filters = new LinkedHashSet();
         LensFilter lensFilter = new LensFilter(1);
         filters.add(lensFilter);
         // The selector is built from a single lens filter.
         activity.cameraSelector = new LensSelector(filters);
         // The listener runs on the activity's main executor once the chain completes.
         chain.addListener(new ListenerTask(2, activity, chain), ContextHelper.ExecutorAccess.mainExecutor(activity));
         return;
      case 4:
         MapHandle mapHandle = ((MapPresenter)this.target).googleMap;
         mapHandle.getClass();

         try {
            MapDelegate delegate = (MapDelegate)mapHandle.delegate;
            delegate.update();
         } catch (RemoteException e) {
            // RemoteException is checked, so it is wrapped in an unchecked exception and run()
            // needs no throws clause.
            throw new RuntimeRemoteException(e);
         }

         return;
      // Every action code above 4 lands on the login branch.
      }
   }
}
