package status

/** What a [StatusMessage] is about; a category holds one message at a time. */
enum class Category {
    Connection
}
