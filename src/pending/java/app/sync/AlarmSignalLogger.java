package app.sync;

import okhttp3.ResponseBody;

import logging.Logger2;

public final class AlarmSignalLogger implements g7.c_2 {
    public final boolean alarmOn;

    public AlarmSignalLogger(boolean alarmOn) {
        this.alarmOn = alarmOn;
    }

    /**
     * The body is only cast, never read; a non-ResponseBody argument throws ClassCastException.
     * Only the alarmOn flag is logged.
     */
    @Override
    public final void accept(final Object responseBody) {
        ResponseBody body = (ResponseBody) responseBody;
        Logger2.debug("Saved alarm signal: " + alarmOn);
    }
}
