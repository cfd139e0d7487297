/*
 * Gson type token that carries the generic List<ExternalAppConfiguration> type for JSON parsing.
 */
package app.wiring;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;

public final class ExternalAppConfigurationListType extends TypeToken<List<ExternalAppConfiguration>> {
    public ExternalAppConfigurationListType() {
    }
}
