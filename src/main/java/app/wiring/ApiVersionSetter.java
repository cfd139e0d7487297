/*
 * Handles two RxJava callbacks for a SessionManager. accept stores an Integer as the
 * DM80_API_VERSION session preference, and run executes the session and then schedules
 * alarm-related work.
 */
package app.wiring;

import app.diagnostics.ReminderManager;

import se.dravavia.android.network.incoming.responses.login.Module;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.google.common.base.Strings;

public final class ApiVersionSetter implements Consumer, Action {
  public final SessionManager host;

  public ApiVersionSetter(final SessionManager host) {
    this.host = host;
  }

  @Override
  public void accept(Object value) {
      // A value that is not an Integer throws ClassCastException here, and a null value fails when
      // intValue() unboxes it.
      final Integer dm80ApiVersion = (Integer) value;
      SessionManager sessionManager = this.host;

          final Integer dm80APIVersion = dm80ApiVersion;
          sessionManager.getSessionPrefs().edit("DM80_API_VERSION", dm80APIVersion.intValue());

  }

  @Override
  public void run() {
    final SessionManager host = this.host;
    // The session is executed first, whether or not the Alarm module is present.
    host.executeSession();
    // Alarm work is scheduled only when the Alarm module is present. The connection check also
    // requires a stored DM80 version.
    if (host.moduleChecker.hasModule(Module.Alarm)) {
        ReminderManager reminderManager = host.alarmWorkScheduler;
        reminderManager.scheduleAlarmWork();
        // An empty version string counts the same as a missing one, so the connection check is
        // skipped.
        final String dm80Version = host.getSessionPrefs().getDm80Version();
        if (!Strings.isNullOrEmpty(dm80Version)) {
            reminderManager.scheduleConnectionCheck();
            return;
        }
    }
  }
}
