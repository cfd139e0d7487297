/*
 * Callback interface with one method, onEvent, that takes no arguments.
 */
package app.measurement;

public interface MeasurementListener {
    void  onEvent();
}
