package app.ui2;

/**
 * Told when a boolean state (e.g. refreshing) changes.
 */
public interface FlagListener {

    void onFlagChanged(boolean flag);
}
