/*
 * Gathers small callbacks for logout, schedule loading and a dialog button. run logs that logout
 * finished, accept handles errors according to kind, and apply reports whether a Realm query found
 * anything.
 */
package app.bundle;

import android.view.View;

import okhttp3.ResponseBody;

import timber.log.Timber;
import io.realm.RealmResults;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

// Implements several unrelated callback interfaces; the behaviour is selected by kind.
public final class TaskDispatcher2
        implements
        Consumer,
        Function,
        Action,
        View.OnClickListener {

    public final int kind;
    public TaskDispatcher2(int kind) { this.kind = kind; }

    @Override
    public void run() {
        Timber.d("logout completed");
    }

    /** Kind 7 is a dialog's cancel button: the dialog closes itself and nothing else happens. */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void accept(Object error) {
        switch (kind) {
            case 1: {
                ResponseBody ignored = (ResponseBody) error;
                break;
            }
            // Kind 18 logs the error under the ping-listener tag, while kind 7 drops it silently.
            case 18:
                Timber.e((Throwable) error, "LoginManager.<init>#setSchedulePingListener");
                break;
            case 7: {
                break;
            }
            // Any other kind treats the value as a schedule-fetch failure.
            default:
                Timber.e((Throwable) error, "Failed to get schedule");
                break;
        }
    }

    @Override
    public Object apply(Object value) {
        // Both branches give the same answer, so every kind returns true when the results hold at
        // least one row and false when they are empty.
        switch (kind) {
            case 19:
                return ((RealmResults) value).size() > 0;
            default:
                return ((RealmResults) value).size() > 0;
        }
    }
}
