/*
 * Hands out one lazily built shared state object: the static getInstance delegates to the nested
 * provider, which creates it under a double-checked lock and sets both flags before publishing it.
 */
package app.sync

class SingletonState {


    var isInitialized:Boolean=false
    var isActive:Boolean=false

    companion object {
        @Volatile
        private var instance: SingletonState? = null
        val holder = InstanceProvider()

        @JvmStatic
        fun getInstance(): SingletonState = holder.getInstance()
    }

    class InstanceProvider {
         fun getInstance(): SingletonState {
            if (instance == null) {
                synchronized(this) {
                    // The second check stops a thread that waited on the lock from creating
                    // another instance.
                    if (instance == null) {
                        // Fully initialise before publishing to other threads
                        val state = SingletonState();
                        state.isInitialized=true;
                        state.isActive=true;
                        instance = state;
                    }
                }
            }
            return instance!!
        }
    }
}
