package se.dravavia.tesapp.activities.delegates

/**
 * Exception thrown when the app is already requesting a permission
 */
class AlreadyRequestingPermissionException(reason: String?) :
    Exception(reason)
