/*
 * Bundles small Rx callbacks that mostly ignore kind. The no-argument run and the one-argument
 * accept log how an alarm send went. The two-argument accept appends to a list, and test reads the
 * approved flag. Only apply switches on kind. Each instance is built with a fixed kind and holds
 * no other state.
 */
package app.bundle;

import se.dravavia.tesapp.data.models.Message;
import se.dravavia.tesapp.tesrest.model.actiondata.approve.ApproveVisitVisitsReceivedData;
import se.dravavia.tesapp.tesrest.model.generaldata.MessageDto;
import timber.log.Timber;
import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

// Implements several unrelated callback interfaces; the behaviour is selected by kind.
public final class MessageDispatcher
        implements
        Predicate,
        Function,
        Action,
        Consumer,
        BiConsumer {

    public final int kind;
    public MessageDispatcher(int kind) { this.kind = kind; }

    /**
     * Joins the three parts in order, so concat("a", "b", "c") gives "abc". A null first argument
     * makes the StringBuilder constructor throw, while a null second or third one is appended as
     * "null".
     */
    public static String concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    @Override
    public void run() {
        Timber.i("Assistance alarm was received by the server");
    }

    @Override
    public void accept(Object t) {
        // The argument must be a Throwable, or the cast throws ClassCastException.
        Timber.e((Throwable) t, "Failed send back alarm: ");
    }

    /** Kind 17 collects the mapped notes into the ArrayList that the collect call supplies. */
    @Override
    public void accept(Object list, Object item) {
        ((java.util.ArrayList) list).add(item);
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            // Kind 16 copies a transferred message field by field into a new data-model Message,
            // with guid becoming the id and date the sent date.
            case 16: {
                MessageDto message = (MessageDto) value;
                Message dataMessage = new Message();
                dataMessage.setId(message.guid);
                dataMessage.setRead(message.read);
                dataMessage.setSentDate(message.date);
                dataMessage.setFrom(message.from);
                dataMessage.setSubject(message.subject);
                dataMessage.setBody(message.body);
                dataMessage.setAttachmentId(message.attachmentId);
                dataMessage.setAttachmentType(message.attachmentType);
                return dataMessage;
            }
            default:
                // Any other kind passes the value through unchanged, failing only if it is not a
                // Flowable.
                return (Flowable) value;
        }
    }

    @Override
    public boolean test(Object value) {
        // Only approved results pass the filter.
        return ((ApproveVisitVisitsReceivedData) value).approved;
    }
}
