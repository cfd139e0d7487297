/*
 * Work period with value equality: two instances are equal when Start, Stop and Type all match,
 * and hashCode combines the same three fields.
 */
package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.Arrays;
import java.util.Date;

public class WorkTimeDto {
    public Date Start;
    public Date Stop;
    public String Type;

    /**
     * Null-safe: two nulls compare equal, but null and non-null do not.
     */
    private static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    private static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    @Override
    public int hashCode() {
        return hash(Start, Stop, Type);
    }

    @Override
    public String toString() {
        return "WorkTimeDto{" +
                "Start=" + Start +
                ", Stop=" + Stop +
                ", Type='" + Type + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // WorkTimeDto.
        if (o == null || getClass() != o.getClass()) return false;
        WorkTimeDto that = (WorkTimeDto) o;
        return equals(Start, that.Start)
                && equals(Stop, that.Stop)
                && equals(Type, that.Type);
    }
}
