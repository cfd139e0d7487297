/*
 * Builds ComponentSpec entries that provide a VersionInfo. One takes a fixed name and version. The
 * other gets a Context and works out the version through a VersionNameProvider.
 */
package app.libversion;

import visit.DispatchCallback;

import android.content.Context;

import app.sync.ResultListener;

import di.ComponentSpec;
import di.Requirement;

public final class VersionComponents {
    public interface VersionNameProvider<T> {
        String getVersionName(Context context);
    }

    public static ComponentSpec<?> libraryVersion(String libraryName, String versionName) {
        // The value is built right away, so a null version throws here and not later, when the
        // component is resolved.
        LibraryVersion versionInfo = new LibraryVersion(libraryName, versionName);
        ComponentSpec.Builder a = ComponentSpec.builder(VersionInfo.class);
        a.type = 1;
        a.factory = new ResultListener(26, versionInfo);
        return a.build();
    }

    public static ComponentSpec<?> libraryVersionFromContext(String libraryName, VersionNameProvider<Context> versionNameProvider) {
        ComponentSpec.Builder a = ComponentSpec.builder(VersionInfo.class);
        a.type = 1;
        // Declares a Context dependency, which the factory needs so it can ask the provider for
        // the version name.
        a.add(Requirement.of(Context.class));
        a.factory = new DispatchCallback(6, libraryName, versionNameProvider);
        return a.build();
    }
}
