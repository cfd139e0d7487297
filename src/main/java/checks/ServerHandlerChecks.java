package checks;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import alerts.ui.BaseActivity;
import app.workflow.PermissionChecker;
import app.tasks.DateUtil;
import hashing.KeyHashUtil;
import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.activities.LssActivity;
import se.dravavia.tesapp.activities.MainActivity;

/**
 * Small static checks and helpers shared by the app: null checks on provided objects, string
 * tests, the server hash and the choice of the start screen after login.
 */
public final class ServerHandlerChecks {

    private ServerHandlerChecks() {
    }

    /**
     * A provider must not hand out null, e.g. a server handler before the REST component has one.
     */
    public static <T> T check(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Splits on the separator, leaving out empty parts. */
    public static String[] split(String text, char separator) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == separator) {
                if (i > start) {
                    parts.add(text.substring(start, i));
                }
                start = i + 1;
            }
        }
        return parts.toArray(new String[0]);
    }

    /**
     * A search word in composed (NFC) form, so a letter typed with a combining mark matches the
     * same letter typed as one character.
     */
    public static String normalize(String text) {
        return java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFC);
    }

    /** The server address as remote config knows it: its MD5 hex digest. */
    public static String hash(String server) {
        return KeyHashUtil.md5Hex(server);
    }

    /**
     * The host part of a server address as MDM policies list it: trimmed, lower case, without
     * scheme, user, port, path or trailing dot.
     */
    public static String normalizeHost(String server) {
        String host = server == null ? "" : server.trim().toLowerCase(java.util.Locale.ROOT);
        int scheme = host.indexOf("://");
        if (scheme >= 0) {
            host = host.substring(scheme + 3);
        }
        int end = host.indexOf('/');
        if (end >= 0) {
            host = host.substring(0, end);
        }
        host = host.substring(host.indexOf('@') + 1);
        // A bracketed IPv6 address keeps its colons.
        int port = host.startsWith("[") ? host.indexOf(':', host.indexOf(']')) : host.indexOf(':');
        if (port >= 0) {
            host = host.substring(0, port);
        }
        while (host.endsWith(".")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    /**
     * Whether the DM80 server reports a version at or above the lowest one the login accepts
     * (16.0). An unknown (empty) version is not supported.
     */
    public static boolean isVersionSupported(String dm80Version) {
        return !isEmpty(dm80Version) && DateUtil.compareVersions("16.0", dm80Version) != -1;
    }

    /** Black or white text, whichever reads on the given background colour. */
    public static int resolveColor(int background) {
        double luminance = (0.299 * Color.red(background) + 0.587 * Color.green(background)
                + 0.114 * Color.blue(background)) / 255;
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }

    /**
     * The screen a logged-in user starts on, by the current department's modules: planning (or
     * action registration) opens MainActivity, alarms AlarmActivity and LSS LssActivity. Null when
     * the user has none of them.
     */
    public static Class<? extends BaseActivity> getStartActivity(PermissionChecker permissions) {
        if (permissions.hasModule(Module.Planning) || permissions.hasModule(Module.ActionReg)) {
            return MainActivity.class;
        } else if (permissions.hasModule(Module.Alarm)) {
            return AlarmActivity.class;
        } else if (permissions.hasModule(Module.LSS)) {
            return LssActivity.class;
        }
        return null;
    }
}
