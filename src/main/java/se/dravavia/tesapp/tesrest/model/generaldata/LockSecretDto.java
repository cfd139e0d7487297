package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * The secret of a lock.
 */
public class LockSecretDto {
}
