/*
 * Rewrites a server address into host:port/path form and checks whether a string is a bare
 * address. One regex splits an address into a host, either dotted IPv4 or a dotted name, and an
 * optional path, dropping any port given in the address.
 */
package se.dravavia.tesapp.tesrest.tes;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class UrlUtil {

    private static Pattern sUrlPattern = Pattern.compile("^((?:\\d+(?:\\.\\d+){3})|(?:[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*))(?:\\:\\d+)?(\\/[^:]*)*$");

    /**
     * Create a complete URL with port included.
     *
     * @param serverAddress Server address with path e.g. "example.com" or "192.168.1.23/api".
     * @param serverPort    Server port
     * @return Complete URL with port number e.g. "example.com:8080/" or "192.168.1.23:8080/api/".
     */
    public static String createCompleteAddress(String serverAddress, String serverPort) {
        Matcher matcher = sUrlPattern.matcher(serverAddress);
        // The match result is not checked: on no match group throws IllegalStateException, and the
        // catch below then returns the input unchanged.
        matcher.matches();

        String result;
        try {
            StringBuilder sb = new StringBuilder(matcher.group(1));
            sb.append(":")
                    .append(serverPort)
                    .append((matcher.group(2) != null ? matcher.group(2) : ""));

            // Adds a trailing slash only when one is missing: "example.com" with port 8080 gives
            // example.com:8080/.
            if (sb.charAt(sb.length() - 1) != '/') {
                sb.append("/");
            }

            result = sb.toString();

        } catch (IllegalStateException e) {
            Timber.e(e);
            result = serverAddress;
        }

        return result;
    }

    public static boolean isUrl(String url) {
        return sUrlPattern.matcher(url).matches();
    }

    /**
     * Unlike isUrl, this expects a full URL with a scheme; on malformed input it logs and returns
     * null.
     */
    public static String getHostName(String urlString) {
        String hostName = null;
        try {
            URL url = new URL(urlString);
            hostName = url.getHost();
        } catch (MalformedURLException e) {
            Timber.e(e);
        }

        return hostName;
    }
}
