package app.util2

object ThreadLocalHolder {
    const val DEFAULT_INDEX = 0

    /**
     * Runs once, when the object is first accessed.
     */
    init {
        // Created on class initialization and not kept
        val localBuffers: Array<ThreadLocal<Any>> = Array(4) { ThreadLocal() }
    }
}
