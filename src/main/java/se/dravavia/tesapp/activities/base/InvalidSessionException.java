package se.dravavia.tesapp.activities.base;

/**
 * Logged when a screen resumes without a stored session or without usable data, just before the
 * user is logged out.
 */
public class InvalidSessionException extends RuntimeException {
}
