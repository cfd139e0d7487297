/*
 * Declares no methods of its own; it only marks a view as a BaseView.
 */
package alarms;

public interface EmptyView extends BaseView {}
