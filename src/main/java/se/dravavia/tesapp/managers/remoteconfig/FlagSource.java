/*
 * Labels where a flag value came from, and toString prints the readable label, e.g. REMOTE prints
 * as "Remote fetched".
 */
package se.dravavia.tesapp.managers.remoteconfig;

public enum FlagSource {
    REMOTE("Remote fetched"),
    DEFAULT("Client default"),
    XML("Local XML value"),
    LOCAL_OVERRIDE("Local override"),
    CUSTOMER("Customer override"),
    UNKNOWN("Unknown source");

    private final String readable;

    FlagSource(String readable) {
        this.readable = readable;
    }

    @Override
    public String toString() {
        return readable;
    }
}
