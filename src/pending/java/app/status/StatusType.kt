package app.status

/** A kind of status that is back to normal; it clears the [status.Category] of the same name. */
enum class StatusType {
    Connection
}
