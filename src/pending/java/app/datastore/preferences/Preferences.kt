package app.datastore.preferences

/**
 * Typed access to preferences.
 */
abstract class Preferences {

    /** Contains one entry for each preference in this [Preferences]. */
    abstract fun asMap(): Map<Key<*>, Any?>

    /**
     * Returns the stored value for the given preferences [key].
     *
     * @param key the key for the stored value
     */
    abstract operator fun <T : Any> get(key: Key<T>): T?

    /**
     * Key string used to access [Preferences] values. Keys with the same name are equal.
     *
     * @param name Name for the preference.
     */
    class Key<T : Any>(val name: String) {
        // Equality uses the name only, so Key<Int>("a") equals Key<String>("a") and both reach the
        // same map entry.
        override fun equals(other: Any?): Boolean = (other is Key<*> && name == other.name)
        // Hashes from the name alone, matching equals.
        override fun hashCode(): Int = name.hashCode()
        override fun toString(): String = name
    }

    class TypedKey<T>
}
