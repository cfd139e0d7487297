/*
 * A closed Int progression whose equality and hash depend only on first and last, with every empty
 * range equal to every other.
 */
package progression

class IntRange(start: Int, end: Int, step: Int): IntProgression(start, end, step) {
    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            if (!isEmpty() || !other.isEmpty()) {
                if (first != other.first) return false
                if (last != other.last) return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // All empty ranges hash to -1, in line with equals treating them as equal.
        return if (isEmpty()) -1 else 31 * first + last
    }

    override fun isEmpty(): Boolean { return first > last }

    override fun toString(): String { return "$first..$last" }

    companion object {
        /** An empty range of values of type Int. */
        @JvmField
        val EMPTY = IntRange(1, 0, 1)
    }
}
