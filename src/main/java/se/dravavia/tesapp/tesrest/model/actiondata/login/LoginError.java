package se.dravavia.tesapp.tesrest.model.actiondata.login;

/**
 * The "details" of a rejected login. The app only tells whether the server sent any: a login
 * error with details means the app version is not accepted.
 */
public class LoginError {
}
