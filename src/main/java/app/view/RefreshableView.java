/*
 * Adds paired show and hide refreshing-indicator calls to BaseView for alarms.StatusView types.
 */
package app.view;

import alarms.StatusView;

public interface RefreshableView<T extends StatusView> extends BaseView<T> {

    void showRefreshing();

    void hideRefreshing();
}
