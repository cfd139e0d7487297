package app.ui2;

/**
 * Holds the callback run once an action has been handled.
 */
public final class ActionNotifier {

    private ActionNotifier() {
    }

    public interface Listener {

        void onAction();
    }
}
