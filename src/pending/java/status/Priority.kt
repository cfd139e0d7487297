package status

/** How urgent a [StatusMessage] is; the most urgent one is shown. */
enum class Priority {
    High
}
