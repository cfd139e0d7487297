/*
 * Single-method view that receives the Presence list to display.
 */
package alarms;

import java.util.List;

import se.dravavia.tesapp.data.models.Presence;

public interface PresenceView extends BaseView {
    void showPresences(List<Presence> presences);
}
