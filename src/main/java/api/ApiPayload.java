/*
 * Declares a payload that can be read either as a whole byte array or as an okio BufferedSource.
 */
package api;

import okio.BufferedSource;

public interface ApiPayload {
    byte[] getBytes();

    BufferedSource getSource();
}
