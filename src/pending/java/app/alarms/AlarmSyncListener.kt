package alarms

/**
 * Adds no members of its own; everything comes from BasePresenter.
 */
interface AlarmSyncListener: BasePresenter
