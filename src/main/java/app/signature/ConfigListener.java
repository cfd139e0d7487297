/*
 * Callback that receives a default value string and a Remote Config container.
 */
package app.signature;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

public interface ConfigListener<T, U> {

    void onConfigFetched(String defaultValue, ConfigContainer remaining);
}
