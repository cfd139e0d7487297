/*
 * Pairs a flag's boolean with the flag and its FlagSource, and toString gives, e.g.,
 * "new_alarm_list = true (source: Remote fetched)".
 */
package se.dravavia.tesapp.managers.remoteconfig;

public class FlagValue {
    public final boolean value;
    public final RemoteConfig.Flag flag;
    public final FlagSource source;

    public FlagValue(boolean value, RemoteConfig.Flag flag, FlagSource source) {
        this.value = value;
        this.flag = flag;
        this.source = source;
    }

    public boolean get() {
        return value;
    }

    @Override
    public String toString() {
        return flag.getName() + " = " + value + " (source: " + source.toString() + ")";
    }
}
