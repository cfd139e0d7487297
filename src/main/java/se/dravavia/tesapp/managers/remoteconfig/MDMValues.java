package se.dravavia.tesapp.managers.remoteconfig;

import java.util.Arrays;

/**
 * Used to check the MDM policy server: the servers covered by a policy and the
 * identifier the device restrictions are expected to hold for them.
 */
class MDMValues {
    /**
     * Iterated only for entries with a non-empty identifier, where a null array would throw.
     * Entries must already be in normalized host form to match.
     */
    public String[] servers;
    public String identifier;

    public MDMValues(String[] servers, String identifier) {
        this.servers = servers;
        this.identifier = identifier;
    }

    @Override
    public String toString() {
        return "MDMValues{" +
                "servers=" + Arrays.toString(servers) +
                ", identifier='" + identifier + '\'' +
                '}';
    }
}
