/*
 * Holds an immutable snapshot of one message: the read flag, subject, sender and sent date, plus
 * an identifier built from the whole Message model. fieldValues lists the five fields in one
 * order, and equals, hashCode and toString all index into it, so the name list in toString must
 * follow the same order.
 */
package se.dravavia.tesapp.data.record;


import java.util.Arrays;
import java.util.Date;

import se.dravavia.tesapp.data.identifier.MessageIdentifier;
import se.dravavia.tesapp.data.models.Message;

/**
 * Record class for the messages
 */
public final class MessageRecord {

    private final MessageIdentifier identifier;
    private final boolean isRead;
    private final String subject;
    private final String from;
    private final Date sentDate;

    public MessageRecord(MessageIdentifier identifier, boolean isRead, String subject,
                         String from, Date sentDate) {
        this.identifier = identifier;
        this.isRead = isRead;
        this.subject = subject;
        this.from = from;
        this.sentDate = sentDate;
    }

    public static MessageRecord from(Message message) {
        return new MessageRecord(
                new MessageIdentifier(message),
                message.isRead(),
                message.getSubject(),
                message.getFrom(),
                message.getSentDate()
        );
    }

    /**
     * Returns a fresh array on each call with isRead boxed, so changing it does not affect the
     * record.
     */
    public final Object[] fieldValues() {
        return new Object[] {
                identifier,
                isRead,
                subject,
                from,
                sentDate
        };
    }

    public MessageIdentifier identifier() {
        return identifier;
    }

    public boolean isRead() {
        return isRead;
    }

    public String subject() {
        return subject;
    }

    public String from() {
        return from;
    }

    public Date sentDate() {
        return sentDate;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Arrays.equals compares elements with equals and accepts nulls, so sentDate values match
        // by time value, and a different read flag makes otherwise identical messages unequal.
        return Arrays.equals(fieldValues(), ((MessageRecord) o).fieldValues());
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: equal field arrays and the same final class always give the same
        // result.
        return 31 * Arrays.hashCode(fieldValues()) + getClass().hashCode();
    }

    @Override
    public final String toString() {
        Object[] values = fieldValues();
        String[] names = "identifier;isRead;subject;from;sentDate".split(";");
        StringBuilder builder = new StringBuilder("MessageRecord[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                // Separators go only between pairs, giving MessageRecord[identifier=...,
                // isRead=false, subject=..., from=..., sentDate=...].
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
