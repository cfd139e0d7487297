package app.session

// Shared implementation of several callbacks; kind selects how payload is interpreted.
class MultiTypeHolder(val kind: Int) {
    /**
     * Its type depends on the constructor used, and each method casts it to the type it expects,
     * so calling a method meant for another kind throws ClassCastException.
     */
    var payload: Any? = null
    constructor(kind: Int, payload: Any?) : this(kind) {
        this.payload = payload
    }
}
