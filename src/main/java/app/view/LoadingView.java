/*
 * Adds nothing to BaseView; it only fixes the type to alarms.EmptyView.
 */
package app.view;

import alarms.EmptyView;

public interface LoadingView extends BaseView<EmptyView> {
}
