package app.datastore.preferences

/** Applies [transform] to these preferences and marks the result as frozen. */
suspend fun Preferences.updateDataContinuation(transform: suspend (t: Preferences) -> Preferences): Preferences {
    // transform must return MutablePreferences, or the cast below throws ClassCastException.
    val result = transform(this)

    (result as MutablePreferences).frozen.set(true)
    return result
}
