package app.lorvorio.model;

/**
 * Why an ACE lock refused the key: its answer 1 is an expired key, 2 an invalid one.
 */
public enum AuthError {
    AUTH_EXPIRED_KEY,
    AUTH_INVALID_KEY
}
