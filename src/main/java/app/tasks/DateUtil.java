package app.tasks;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers shared by the adapters, presenters and lock commands: the app's fixed
 * formats ("HH:mm", "yyyy-MM-dd", "yyyy-MM-dd HH:mm"), date arithmetic and version comparison.
 */
public final class DateUtil {
    private static final long MINUTE = 60_000L;

    private DateUtil() {
    }

    public static Date now() {
        return new Date();
    }

    public static SimpleDateFormat dateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    // File names and logs: always the same digits, whatever the locale
    public static SimpleDateFormat timestampFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    public static String formatTime(Date date) {
        return dateFormat("HH:mm").format(date);
    }

    public static String formatDate(Date date) {
        return dateFormat("yyyy-MM-dd").format(date);
    }

    // The device's own date format, as set in the system settings
    public static String formatDate(Date date, Context context) {
        return android.text.format.DateFormat.getDateFormat(context).format(date);
    }

    public static String formatDate(Date date, String pattern, boolean utc) {
        SimpleDateFormat format = dateFormat(pattern);
        if (utc) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(date);
    }

    public static String format(Date date, String pattern, boolean utc) {
        return formatDate(date, pattern, utc);
    }

    public static String formatDateTime(Date date) {
        return dateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String format(Date date) {
        return formatDateTime(date);
    }

    public static String toDisplayString(Date date) {
        return date == null ? "" : formatDateTime(date);
    }

    /**
     * The time of day, or the fallback text when the date lies more than a day back (unless
     * showOld is set).
     */
    public static String formatTimeWithFallback(Date date, String fallback, boolean showOld) {
        if (!showOld && now().getTime() - date.getTime() > 24 * 60 * MINUTE) {
            return fallback;
        }
        return formatTime(date);
    }

    /** "HH:mm" as today's date at that time. */
    public static Calendar parseTime(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(dateFormat("HH:mm").parse(time));
            calendar.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a time: " + time, e);
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Calendar toCalendar(String time) {
        return parseTime(time);
    }

    /** Drops seconds and milliseconds, so times set a moment apart compare equal. */
    public static Date normalizeDate(Date date) {
        if (date == null) {
            return null;
        }
        return new Date(date.getTime() / MINUTE * MINUTE);
    }

    public static boolean isSameDay(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, now());
    }

    /** Inclusive at both ends; a null end is open. */
    public static boolean isBetween(Date date, Date from, Date to) {
        return (from == null || !date.before(from)) && (to == null || !date.after(to));
    }

    public static Date addDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_YEAR, days);
    }

    public static Date addHours(Date date, int hours) {
        return add(date, Calendar.HOUR_OF_DAY, hours);
    }

    public static Date addMinutes(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }

    public static Date addDuration(Date date, int minutes) {
        return addMinutes(date, minutes);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static int minutesBetween(Date from, Date to) {
        return (int) ((to.getTime() - from.getTime()) / MINUTE);
    }

    /**
     * Compares dotted versions part by part: 1 when second is newer than first, -1 when it is
     * older, 0 when equal. Missing parts count as 0; non-digits are ignored.
     */
    public static int compareVersions(String first, String second) {
        String[] a = first == null ? new String[0] : first.split("\\.");
        String[] b = second == null ? new String[0] : second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? versionPart(a[i]) : 0;
            long y = i < b.length ? versionPart(b[i]) : 0;
            if (x != y) {
                return y > x ? 1 : -1;
            }
        }
        return 0;
    }

    private static long versionPart(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
