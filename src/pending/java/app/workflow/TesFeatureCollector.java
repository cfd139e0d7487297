package app.workflow;

import function.ThrowingConsumer;

import java.util.ArrayList;

import logging.Logger2;

import se.dravavia.tesapp.domain.TesFeature;

/**
 * mode selects the behaviour: 0 adds each TesFeature name to collected, 1 logs collected as info,
 * and any other value logs it as an error.
 */
public final class TesFeatureCollector implements ThrowingConsumer {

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
                collected.add(((TesFeature) value).toString());
                return;
            case 1:
                Logger2.info("Reported battery level for beacon: " + collected);
                return;
            default:
                Logger2.error("Failed to save alarm departments: " + collected);
        }
    }

}
