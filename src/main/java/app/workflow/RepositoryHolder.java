/*
 * Holds one RemoteDataSyncer, set at construction, and has no behavior of its own.
 */
package app.workflow;

import app.sync.RemoteDataSyncer;

public final class RepositoryHolder {
    public final RemoteDataSyncer repository;

    public RepositoryHolder(RemoteDataSyncer repository) {
        this.repository = repository;
    }
}
