/*
 * A static lock object and a raw HashMap, both shared process-wide.
 */
package app.camera;

import java.util.HashMap;

public final class ThreadSafeCache {

    public static final Object lock = new Object();

    public static final HashMap cache = new HashMap<>();
}
