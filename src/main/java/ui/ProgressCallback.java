/*
 * Callback run when a progress step ends, implemented by BasePersonFragment.
 */
package ui;

public interface ProgressCallback {
    void onProgressDone();
}
