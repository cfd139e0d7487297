/*
 * Extends the person presenter with camera access for the loaded person. loadPerson also records
 * whether the user holds the CameraAlarmViewer role. showCameraInfo uses that flag, the camera
 * schedule and isLegacyStream to decide whether to request stream info, and showCameraName
 * requests the person's camera list. Server results are observed on the main thread and passed to
 * the view, and stream errors go to handleStreamError. Both request methods read personId, so
 * loadPerson must run first.
 */
package ui;

import alarms.CameraView;

import app.navigation.AlarmInteractor;
import app.sync.RemoteDataSyncer;
import app.workflow.PermissionChecker;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Single;

import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetCameraInfoListAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetStreamInfoAction;
import se.dravavia.tesapp.tesrest.error.HttpError;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.CameraInfo;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.StreamInfo;

public abstract class CameraStreamPresenter<T extends CameraView> extends BasePersonPresenter<T> implements app.view.CameraView<T> {
    public final RemoteDataSyncer actionHandler;
    public final PermissionChecker roleChecker;

    public boolean alarmViewer;

    public Disposable infoSubscription;
    public Disposable streamSubscription;

    public CameraStreamPresenter(final AlarmInteractor repository, final DataManager dataManager, final RemoteDataSyncer actionHandler, final PermissionChecker roleChecker) {
        super(repository, dataManager);
        this.actionHandler = actionHandler;
        this.roleChecker = roleChecker;
    }

    @Override
    public final void loadPerson(final PersonIdentifier identifier) {
        super.loadPerson(identifier);

        // The role is read after the base load and used later by showCameraInfo.
        alarmViewer = roleChecker.hasRole(RoleType.CameraAlarmViewer);
    }

    @Override
    public final void showCameraInfo(final CameraInfo info, final String model, final boolean force) {
        // With force set, the view's onCameraError is called before anything else.
        if (force) {
            view.onCameraError();
        }

        // Live access needs both the role and a subclass that allows legacy streams.
        final boolean live = alarmViewer && isLegacyStream();
        final long now = System.currentTimeMillis();
        // Since && binds tighter than ||, this reads as live, or continuous, or now strictly
        // between nextFrom and nextTo. For example, with nextFrom 1000 and nextTo 2000, now 1500
        // gives true and now 2000 gives false.
        final boolean canShow = live || info.isContinuous() || now > info.getNextFrom().getTime() && now < info.getNextTo().getTime();

        if (canShow) {
            final String identifier = personId.getIdentifier();
            final String mac = info.getMac();

            Timber.i("Accessing video for " + identifier + " using legacy: true");

            final GetStreamInfoAction action = new GetStreamInfoAction();
            action.setData(identifier, model, mac);
            action.setLegacy(true);
            // Only a live request is forced; a scheduled or continuous one is not.
            action.setForce(live);

            final String departmentGuid = actionHandler.preferences.getStringOrEmpty("DEPARTMENT_GUID");
            // firstOrError keeps the first emission; an empty response becomes a
            // NoSuchElementException that reaches handleStreamError.
            final Single<StreamInfo> observed = actionHandler.serverHandler.addAction(action, departmentGuid, false)
                    .observeOn(AndroidSchedulers.mainThread()).firstOrError();

            // onStreamInfoLoaded runs before showStream receives the response.
            infoSubscription = observed.doOnSuccess(response -> view.onStreamInfoLoaded())
                    .subscribe(response -> view.showStream(info, model, response), this::handleStreamError);
        } else {
            // Outside the allowed window, the view gets startCamera followed at once by
            // stopCamera.
            view.startCamera();
            view.stopCamera();
        }
    }

    @Override
    public final void showCameraName(final String s) {
        view.onCameraError();
        final String alarmId = personId.getIdentifier();

        final GetCameraInfoListAction action = new GetCameraInfoListAction();
        action.setData(alarmId);
        final String departmentGuid = actionHandler.preferences.getStringOrEmpty("DEPARTMENT_GUID");

        // The camera list is passed on together with the caller's string, and any error only hides
        // the preview.
        streamSubscription = actionHandler.serverHandler.addAction(action, departmentGuid, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cameras -> view.showCameraList(cameras, s), throwable -> {
                    view.hideCameraPreview();
                });
    }

    public final void handleStreamError(final Throwable throwable) {
        final int code = HttpError.INSTANCE.getHttpErrorCode(throwable);

        Timber.e(throwable, "Error requesting video stream");
        throwable.printStackTrace();

        // Codes 400, 401 and 403 call startCamera; any other code, for example 500, hides the
        // preview.
        switch (code) {
            case 400:
            case 401:
            case 403:
                view.startCamera();
                break;
            default:
                view.hideCameraPreview();
        }
    }

    /**
     * @return true if camera alarm viewers may force the stream outside of the camera's schedule
     */
    public abstract boolean isLegacyStream();
}
