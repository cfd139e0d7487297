/*
 * Holds hardware, software and stack numbers plus a three-part version packed into one int;
 * parseVersion packs "a.b.c" text and toString unpacks it.
 */
package lock.protocol;

import java.io.Serializable;

import checks.ServerHandlerChecks;

public final class Version implements Serializable {
    public int hardware;
    public int software;
    public int stack;
    public int packedVersion;

    public Version() {
    }

    public Version(Version v) {
        this.hardware = v.hardware;
        this.software = v.software;
        this.stack = v.stack;
        this.packedVersion = v.packedVersion;
    }

    public static int parseVersion(String v) throws IllegalArgumentException {
        int result;
        try {
            String[] splits = ServerHandlerChecks.split(v, '.');
            // Each part gets 8 bits: "1.2.3" gives 1<<16 | 2<<8 | 3 = 66051; parts above 255
            // overlap the next field.
            result = Integer.parseInt(splits[0]) << 16 | Integer.parseInt(splits[1]) << 8 | Integer.parseInt(splits[2]);
        } catch (Exception ignored) {
            // Any failure, such as fewer than three parts or a non-numeric part, becomes this
            // IllegalArgumentException.
            throw new IllegalArgumentException("Bad version number: " + v);
        }

        return result;
    }

    public boolean equals(Object o) {
        try {
            Version v = (Version) o;
            // All four fields must match; a null argument gives false.
            return v != null && v.software == software && v.hardware == hardware && v.stack == stack && v.packedVersion == packedVersion;
        } catch (ClassCastException e) {
            return false;
        }
    }

    public String toString() {
        String stackString = stack == 1 ? "NEC" : stack == 2 ? "BC" : "UNKNOWN";
        // Hardware 3, software 4, stack 1 and packed 66051 give "H3_S4_NEC1.2.3".
        String versionString = new StringBuffer("H").append(hardware).append("_S").append(software).append('_').append(stackString).append(packedVersion >>> 16 & 255).append('.').append(packedVersion >>> 8 & 255).append('.').append(packedVersion & 255).toString();
        return versionString;
    }
}
