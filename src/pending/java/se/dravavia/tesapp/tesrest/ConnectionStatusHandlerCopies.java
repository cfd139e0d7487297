package se.dravavia.tesapp.tesrest;

/*
 * ConnectionStatusHandler as AndroidX concurrent-futures' CallbackToFutureAdapter.Resolver, which
 * nothing in the program creates. Kept aside here and not compiled.
 */
public final class ConnectionStatusHandler implements Consumer, X.b_2.c_2 {
    @Override // X.b_2.c_2
    public Object d(X.b_2.a_2 handle) {
        ((AtomicReference) this.payload).set(handle);
        // Assumes payload is an AtomicReference and target a String. It stores the handle and
        // returns the target plus "-status", e.g. "sync" gives "sync-status".
        return (String) this.target + "-status";
    }
