package se.dravavia.tesapp.tesrest.persistence;

/**
 * Gives the ActionPersister for a user, so each user's queued actions are kept apart.
 */
public interface PersisterFactory {
    ActionPersister getPersister(String personnelId);
}
