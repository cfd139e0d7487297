package app.regex;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruPatternMap extends LinkedHashMap<Object, Object> {
    // Evicts the eldest entry once more than 100 are stored
    @Override
    public final boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return this.size() > 100;
    }

    /**
     * Pass accessOrder true so eviction drops the least recently used pattern rather than the
     * oldest insert.
     */
    public LruPatternMap(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
