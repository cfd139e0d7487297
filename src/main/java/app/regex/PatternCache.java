/*
 * Compiles regex patterns once and reuses them by source string, in an access-ordered
 * LruPatternMap that evicts the eldest entry past 100. Compilation runs outside the lock, so two
 * threads may compile the same key and the later put replaces the earlier one.
 */
package app.regex;

import java.util.regex.Pattern;

public final class PatternCache {
    public final PatternCache.LruHolder<String, Pattern> cache;

    public PatternCache() {
        PatternCache.LruHolder<String, Pattern> holder = new PatternCache.LruHolder<>();
        // accessOrder true makes each get move an entry to the end, so eviction drops the least
        // recently used pattern.
        holder.map = new LruPatternMap(134, 0.75F, true);
        cache = holder;
    }

    public final Pattern compile(String key) {
        Pattern cached;
        synchronized (this.cache) {
            cached = (Pattern) this.cache.map.get(key);
        }

        if (cached == null) {
            Pattern computed = Pattern.compile(key);
            synchronized (this.cache) {
                this.cache.map.put(key, computed);
            }

            cached = computed;
        }

        return cached;
    }

    public static final class LruHolder<K, V> {
        public LruPatternMap map;
    }
}
