package app.ui2;

/**
 * Callback reporting whether an operation succeeded.
 */
public interface ResultCallback {

    /**
     * @param success true if the operation succeeded.
     */
    void onResult(boolean success);

}
