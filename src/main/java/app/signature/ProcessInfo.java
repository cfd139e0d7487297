/*
 * Returns the process name, read once from Application.getProcessName and then kept in a static
 * field.
 */
package app.signature;

import android.app.Application;

public final class ProcessInfo {

    public static String getProcessName() {
        if (processName == null) {
            processName = Application.getProcessName();
        }
        return processName;
    }

    public static String processName;
}
