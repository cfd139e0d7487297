/*
 * Records, on the thread that creates it, whether that thread has a Looper and whether it is an
 * IntentService worker; a() later throws IllegalStateException if either rules out automatic Realm
 * updates.
 */
package looper;

import android.os.Looper;

public final class LooperGuard implements io.realm.internal.a_2 {
    /**
     * Field initialisers and the constructor both run on the creating thread, so the checks
     * describe that thread, not the one that later calls a().
     */
    public final Looper looper = Looper.myLooper();
    public final boolean isIntentServiceThread;

    public LooperGuard() {
        String threadName = Thread.currentThread().getName();
        // Example: a thread named IntentService[Sync] sets the flag.
        this.isIntentServiceThread = (threadName != null) && (threadName.startsWith("IntentService["));
    }

    public final void a(String message) {
        // The looper check comes first, so an IntentService thread with no looper reports the
        // looper message. A null message gives an exception without the explanatory text.
        if (this.looper == null) {
            throw new IllegalStateException(message != null
                    ? message.concat(" Realm cannot be automatically updated on a thread without a looper.") : "");
        }
        if (this.isIntentServiceThread) {
            throw new IllegalStateException(message != null
                    ? message.concat(" Realm cannot be automatically updated on an IntentService thread.") : "");
        }
    }
}
