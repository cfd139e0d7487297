package status

/** A status notice: [title] and [text] may be null, then the category's own wording is shown. */
class StatusMessage(
    val priority: Priority,
    val category: Category,
    val title: String?,
    val text: String?
)
