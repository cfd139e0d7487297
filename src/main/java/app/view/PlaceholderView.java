/*
 * Adds nothing to BaseView; it only fixes the type to alarms.ListLoadView.
 */
package app.view;

import alarms.ListLoadView;

public interface PlaceholderView extends BaseView<ListLoadView> {

}
