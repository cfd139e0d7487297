package app.sync

class SingletonState {


    var enabled:Boolean=false
    var active:Boolean=false

    companion object {
        @Volatile
        var instance: SingletonState? = null
        val holder = InstanceProvider()
    }

    /**
     * Double-checked locking: the outer check skips the lock once an instance exists.
     */
    class InstanceProvider {
         fun getInstance(): SingletonState {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        // Fully initialise before publishing to other threads
                        val state = SingletonState();
                        state.enabled=true;
                        state.active=true;
                        // Publishing through the volatile field makes both flags visible to other
                        // threads.
                        instance = state;
                    }
                }
            }
            // The instance is set above before this point, so the assertion holds.
            return instance!!
        }
    }
}
