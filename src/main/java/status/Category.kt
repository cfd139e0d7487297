package status

/** What a [StatusMessage] is about. */
enum class Category {
    Connection
}
