/*
 * RxJava consumer whose mode picks its action: 0 appends each TesFeature's name to the shared
 * list, 1 logs the list as info, and any other value logs it as an error.
 */
package app.workflow;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import timber.log.Timber;

import se.dravavia.tesapp.domain.TesFeature;

public final class TesFeatureCollector implements Consumer {

    public final int mode;
    public final ArrayList collected;

    public TesFeatureCollector(final int mode, final ArrayList collected) {
        this.mode = mode;
        this.collected = collected;
    }

    @Override
    public final void accept(final Object value) {
        switch (mode) {
            case 0:
                // Any element that is not a TesFeature throws ClassCastException here.
                collected.add(((TesFeature) value).toString());
                return;
            case 1:
                Timber.i("Reported battery level for beacon: " + collected);
                return;
            default:
                Timber.e("Failed to save alarm departments: " + collected);
        }
    }

}
