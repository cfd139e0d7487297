package status

/** How urgent a [StatusMessage] is. */
enum class Priority {
    High
}
