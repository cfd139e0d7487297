package se.dravavia.tesapp.tesrest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies a server sets, per host and in memory, and sends the unexpired ones that match
 * a request back with it.
 */
public class AwesomeCookieJar implements CookieJar {
    private final Map<String, List<Cookie>> mCookies = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = mCookies.get(url.host());
        List<Cookie> kept = new ArrayList<>();
        if (stored != null) {
            // A new cookie replaces a stored one with the same name, domain and path.
            for (Cookie old : stored) {
                boolean replaced = false;
                for (Cookie cookie : cookies) {
                    if (cookie.name().equals(old.name()) && cookie.domain().equals(old.domain())
                            && cookie.path().equals(old.path())) {
                        replaced = true;
                    }
                }
                if (!replaced) {
                    kept.add(old);
                }
            }
        }
        kept.addAll(cookies);
        mCookies.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> stored = mCookies.get(url.host());
        if (stored != null) {
            long now = System.currentTimeMillis();
            for (Cookie cookie : stored) {
                if (cookie.expiresAt() > now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
