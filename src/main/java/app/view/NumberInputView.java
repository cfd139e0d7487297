package app.view;

import alarms.AlarmSoundView;

/**
 * View interface for Input Number dialog.
 */
public interface NumberInputView extends BaseView<AlarmSoundView> {

    /**
     * Set the maximum value allowed in the InputNumber dialog.
     * @param maxValue (int) of the maximum value
     */
    void setMaxValue(int maxValue);

    /**
     * Indicate whether the input is allowed to be other than numerical values.
     * @param numericOnly (boolean) flag indicating whether only numerical are allowed
     */
    void setNumericOnly(boolean numericOnly);

    /**
     * Set the minimum value allowed in the InputNumber dialog.
     * @param minValue (int) of the minimum value
     */
    void setMinValue(int minValue);
}
