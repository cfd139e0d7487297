package alarms

/**
 * Adds no members of its own; everything comes from BaseView.
 */
interface AlarmPresenterListener: BaseView
