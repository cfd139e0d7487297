package app.datastore.preferences

/** Copies these preferences into a [MutablePreferences], applies [transform] to it and returns it. */
suspend inline fun Preferences.editContinuation(noinline transform: suspend (t: MutablePreferences) -> Unit): Preferences =
            MutablePreferences(asMap().toMutableMap(), false).apply { transform(this) }
