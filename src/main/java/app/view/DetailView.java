package app.view;

import alarms.LockHistoryView;

/**
 * View interface for details of an object.
 */
public interface DetailView extends BaseView<LockHistoryView> {
}
