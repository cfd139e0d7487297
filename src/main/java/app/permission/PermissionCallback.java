package app.permission;

/**
 * What runs once every permission of a request is granted.
 */
public interface PermissionCallback {
    void run();
}
