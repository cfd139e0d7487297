/*
 * Stand-in for com.alexvas.utils.NetUtils (rtsp-client-android, served only by JitPack), with the
 * one member VideoActivity calls.
 */
package com.alexvas.utils;

import java.io.IOException;
import java.net.Socket;

public final class NetUtils {
    private NetUtils() {
    }

    /** Closes the socket, ignoring a failure: the stream is over either way. */
    public static void closeSocket(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
