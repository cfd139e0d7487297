package app.status

/** A kind of status that is back to normal, as AlarmConnectionWatcher reports it. */
enum class StatusType {
    Connection
}
