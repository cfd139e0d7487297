package app.insets

/** The activity module: holds the activity as [target] for the activity component's providers. */
class WindowInsetsAdapter(@JvmField var target: Any? = null)
