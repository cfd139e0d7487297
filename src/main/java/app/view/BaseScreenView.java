/*
 * Marker view interface that only binds BaseView to alarms.PresenceView.
 */
package app.view;

import alarms.PresenceView;

public interface BaseScreenView extends BaseView<PresenceView> {

}
