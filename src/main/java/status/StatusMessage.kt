package status

/** A status notice; [title] and [text] may be null when the category says enough. */
class StatusMessage(
    val priority: Priority,
    val category: Category,
    val title: String?,
    val text: String?
)
