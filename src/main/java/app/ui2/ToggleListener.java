package app.ui2;

/**
 * Told when a view is shown (true) or hidden (false).
 */
public interface ToggleListener {

    void onToggled(boolean visible);
}
