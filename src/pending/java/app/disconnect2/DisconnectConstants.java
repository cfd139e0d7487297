package app.disconnect2;

import F5.h_2;

import M6.b_2;

/**
 * Constant describing a normal disconnection.
 */
public final class DisconnectConstants {
    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final c6.a_2 NORMAL_CLOSE = new c6.a_2(b_2.NORMAL_DISCONNECTION, -1L, null, null, h_2.c);
}
