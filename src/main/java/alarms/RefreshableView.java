/*
 * Refresh lifecycle contract that is not a BaseView; PersonPickerView and PersonSearchView mix it
 * in alongside BaseView.
 */
package alarms;

public interface RefreshableView {
    void onRefreshStart();
    void onRefreshDone();
    void onRefreshError();
    void onRefreshCancel();

    void showRefreshIndicator();
    void hideRefreshIndicator();
    void onRefreshRetry();
    void clearRefreshState();
}
