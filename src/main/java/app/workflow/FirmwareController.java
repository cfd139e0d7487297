/*
 * Loads LSS data and firmware through the remote syncer as Completables, and requests recommended
 * ACE and Bluetooth firmware from the server. The two loading methods share
 * pendingFirmwareRequest: fetchFirmware returns it when set, and loadDepartmentFirmware overwrites
 * it, so after a department load fetchFirmware hands back that department's request. Both loads
 * finish with FirmwareLoadedAction on the main thread.
 */
package app.workflow;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import app.callbacks.DispatchingCallback;
import app.callbacks.DispatchingCallback2;
import app.sync.ServicesConsumer;
import app.sync.RemoteDataSyncer;
import app.tasks.FirmwareLoadedAction;


import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetFirmwareAction;

public final class FirmwareController {

    public final RemoteDataSyncer actions;
    public final DataManager dataManager;
    public Completable pendingFirmwareRequest;

    public FirmwareController(
            RemoteDataSyncer actions,
            DataManager dataManager
    ) {
        this.actions = actions;
        this.dataManager = dataManager;
    }

    /**
     * Loads the data and, if given, the firmware; a request still pending is reused.
     */
    public final Completable fetchFirmware(final String serial, final ArrayList firmware) {
        if (pendingFirmwareRequest != null) {
            return pendingFirmwareRequest;
        }

        final ArrayList loads = new ArrayList<>();
        // The LSS load for the serial is always included; the firmware load is added only when the
        // list is non-empty, e.g. an empty list gives a one-item merge.
        loads.add(actions.loadLssData(serial));
        if (!firmware.isEmpty()) {
            loads.add(actions.loadFirmwareData(firmware));
        }

        // merge completes only after every load completes and fails on the first error; the io
        // subscribeOn, nearest the source, decides where the loads start, and results are observed
        // on the main thread.
        final Completable loadedData = Completable.merge(loads)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new FirmwareLoadedAction(6, this, serial));

        // The error callback is added after observeOn, so it also runs on the main thread.
        pendingFirmwareRequest = loadedData.doOnError(new DispatchingCallback2(12, this));

        return pendingFirmwareRequest;
    }

    /**
     * Loads the data of a department; replaces any pending request.
     */
    public final Completable loadDepartmentFirmware(final DepartmentIdentifier station) {
        final Completable loadedData = actions.loadLssData(station.getIdentifier())
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new FirmwareLoadedAction(8, this, station.getIdentifier()));

        // Replaces any stored request, including one that fetchFirmware would otherwise reuse.
        pendingFirmwareRequest = loadedData.doOnError(new DispatchingCallback(15, this));

        return pendingFirmwareRequest;
    }

    /**
     * Requests the recommended ACE and Bluetooth firmware versions
     * that are not already present
     */
    public final void requestRecommendedFirmware() {
        final LinkedList<String> firmwareList = new LinkedList<>();

        final String aceVersion = dataManager.getRecommendedAceFirmwareVersion();
        // A version is requested only when one is recommended and not already held, so zero, one
        // or two requests are sent.
        if (!TextUtils.isEmpty(aceVersion)
                && !dataManager.hasRecommendedFirmwareForAce(aceVersion)) {
            firmwareList.add(aceVersion);
        }

        final String btVersion = dataManager.getRecommendedBTFirmwareVersion();
        if (!TextUtils.isEmpty(btVersion)
                && !dataManager.hasRecommendedFirmwareForBt(btVersion)) {
            firmwareList.add(btVersion);
        }

        for (final String version : firmwareList) {
            final GetFirmwareAction action = new GetFirmwareAction();
            action.setFirmwareVersion(version);
            final String departmentGuid = actions.preferences.getStringOrEmpty("DEPARTMENT_GUID");
            // Each version becomes its own GetFirmwareAction for the current department; responses
            // go to ServicesConsumer with mode 0 and errors to RxJava's default error consumer.
            final Observable response = actions.serverHandler.addAction(action, departmentGuid);
            response.subscribe(new ServicesConsumer(actions.store, 0), Functions.ERROR_CONSUMER);
        }
    }

}
