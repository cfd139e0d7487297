/*
 * Immutable value holding a library name and a version string. It compares equal to any
 * VersionInfo with the same two strings.
 */
package app.libversion;

import se.dravavia.tesapp.tesrest.MultiFunction;

public final class LibraryVersion extends VersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version is rejected here, so equals, hashCode and toString can use the field
        // without checking it.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any VersionInfo by reading its getters, so a different implementation with the
        // same strings counts as equal.
        if (!(obj instanceof  VersionInfo)) {
            return false;
        }
        VersionInfo versionInfo = (VersionInfo) obj;
        return this.libraryName.equals(versionInfo.getLibraryName()) && this.version.equals(versionInfo.getVersion());
    }

    @Override
    public final int hashCode() {
        // Mixes the two hashes using the constant 1000003, so swapping name and version usually
        // changes the result.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return MultiFunction.appendAndBuild(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
