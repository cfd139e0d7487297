package app.actions;

import app.obrevia.ObreViaFragment;

/**
 * The planning screen's second tab for a user who may not perform visits: the list of ongoing
 * actions (alarms, without arguments), shown inside the tab instead of on its own screen.
 */
public class ActionFragment extends ObreViaFragment {

    /** Set when the list is a tab of the planning screen rather than a screen of its own. */
    public boolean tabbed;
}
