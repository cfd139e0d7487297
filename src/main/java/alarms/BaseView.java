/*
 * Empty marker interface that most view contracts here extend, directly or through another view;
 * RefreshableView does not extend it.
 */
package alarms;

public interface BaseView {}
