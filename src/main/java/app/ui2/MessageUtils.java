/*
 * Vibration helpers plus named patterns in Vibrator's format, where values alternate between off
 * and on durations in milliseconds, starting with an initial delay.
 */
package app.ui2;

import android.content.Context;
import android.os.Vibrator;

public final class MessageUtils {
    /**
     * For example, TAP waits 0 ms, vibrates for 50, pauses for 100 and vibrates for 50; CLICK
     * holds the same values.
     */
    public static final long[] TAP = new long[]{0L, 50L, 100L, 50L};
    public static final long[] CLICK = new long[]{0L, 50L, 100L, 50L};
    public static final long[] LONG_DOUBLE = new long[]{0L, 300L, 100L, 300L};
    public static final long[] MEDIUM = new long[]{0L, 150L, 150L, 150L};
    public static final long[] TRIPLE = new long[]{0L, 300L, 50L, 300L, 50L, 300L, 50L, 300L};
    public static final long[] QUICK = new long[]{0L, 100L, 0L, 100L};
    public static final long[] ERROR = new long[]{0L, 100L, 300L, 200L, 200L, 300L, 100L};
    public static final long[] ALARM = new long[]{0L, 200L, 200L, 200L, 200L, 200L, 500L, 500L, 200L, 500L, 200L, 500L, 500L, 200L, 200L, 200L, 200L, 200L, 1000L};

    public static final void vibrate2(Context context, long duration) {
        ((Vibrator) context.getSystemService("vibrator")).vibrate(duration);
    }

    /**
     * Plays the pattern once, since -1 as the repeat index means no repetition; vibrate2 instead
     * runs a single pulse of duration milliseconds.
     */
    public static final void vibratePattern(Context context, long[] pattern) {
        ((Vibrator) context.getSystemService("vibrator")).vibrate(pattern, -1);
    }

    public MessageUtils() {
    }
}
