/*
 * Yields integers from start toward end by step, with end last; a span running against the step
 * yields nothing.
 */
package progression

class ProgressionIterator(start: Int, val end: Int, val step: Int) : Iterator<Int> {

    var hasNextValue: Boolean = if (step > 0) start <= end else start >= end
    /**
     * When empty, next starts at end, so the first next() call reaches the throwing branch.
     */
    var next = if (hasNextValue) start else end

    override fun hasNext(): Boolean = hasNextValue

    override fun next(): Int {
        val value = next
        if (value == end) {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            hasNextValue = false
        } else {
            next += step
        }
        return value
    }
}
