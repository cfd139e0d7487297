package core

/**
 * Process-wide state of the app's background work, shared through one instance.
 */
class AppState {

    /** Set once the server connection check has been scheduled with WorkManager. */
    @Volatile
    var connectionReminderStarted: Boolean = false

    companion object {
        private val instance = AppState()

        @JvmStatic
        fun getInstance(): AppState = instance
    }
}
