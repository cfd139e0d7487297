/*
 * Builds one version string out of "name/version" pairs separated by spaces. The fixed set given
 * at construction is joined once and kept. The registry's set is read on each call and added after
 * it, so libraries registered later also appear.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class VersionInfoProvider implements VersionComponent {
    public final VersionRegistry registry;
    public final String versions;

    public VersionInfoProvider(Set<VersionInfo> versions, VersionRegistry registry) {
        this.versions = joinVersions(versions);
        this.registry = registry;
    }

    /**
     * The order follows the set's iterator, and there is no space after the last pair. For
     * example, a/1 and b/2 give "a/1 b/2", and an empty set gives "".
     */
    public static String joinVersions(Set<VersionInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<VersionInfo> iterator = set.iterator();
        while (iterator.hasNext()) {
            VersionInfo versionInfo = iterator.next();
            sb.append(versionInfo.getLibraryName());
            sb.append('/');
            sb.append(versionInfo.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String toVersionString() {
        Set unmodifiableSet;
        VersionRegistry versionRegistry = this.registry;
        synchronized (versionRegistry.registered) {
            unmodifiableSet = Collections.unmodifiableSet(versionRegistry.registered);
        }
        // With an empty registry the kept string comes back alone, with no trailing space. For
        // example, kept "a/1" with registry {c/3} gives "a/1 c/3".
        if (unmodifiableSet.isEmpty()) {
            return this.versions;
        }
        StringBuilder sb = new StringBuilder().append(this.versions).append(' ');
        synchronized (versionRegistry.registered) {
            unmodifiableSet = Collections.unmodifiableSet(versionRegistry.registered);
        }
        return sb.append(joinVersions(unmodifiableSet)).toString();
    }
}
