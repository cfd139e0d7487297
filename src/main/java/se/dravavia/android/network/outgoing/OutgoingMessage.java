package se.dravavia.android.network.outgoing;

import java.io.StringWriter;

import se.dravavia.android.network.outgoing.payload.Message;
import se.dravavia.android.network.outgoing.payload.Payload;
import se.dravavia.android.network.outgoing.payload.Post;

/**
 * Wrapper for an outgoing msg
 * 
 * Provides convenience methods for wrapping its Payload in a Message and
 * getting an XML representation of it
 * 
 */
public class OutgoingMessage {

    private static final String XML_HEADER = "<?xml version=\"1.0\"?>";

    // Default values
    private static final int DEFAULT_TIMEOUT = 10000;
    /**
     * Defaults used when the payload reports -1 for timeout or retry count.
     */
    private static final int MAX_RETRY = 3;

    // The payload of this msg
    private Payload mPayload;

    // Optional string
    private String mPersonnelId;

    /**
     * Cached wrapper instance for the payload
     */
    private Message mMessage;

    // Settings relevant to sending
    private int mTimeout = -1;
    /**
     * -1 means unset. The constructor always overwrites both fields, and any value other than -1,
     * including 0, is kept as given.
     */
    private int mMaxRetryCount = -1;

    // Message managers (transient data)
    protected long mCreatedTimestamp;
    private int mMessageResendCount;
    private long mMessageSent;

    /**
     * Wrap a Post type of payload
     * 
     * @param post
     *            The payload meant to be sent
     */
    public OutgoingMessage(Post post) {
        // A null post throws NullPointerException here, so the payload is never null once
        // constructed.
        this(post, post.getTimeout(), post.maxRetry());
    }

    /**
     * Wrap a payload, using the default timeout and retry count where -1 is given
     * 
     * @param post
     *            The payload meant to be sent
     */
    private OutgoingMessage(Payload post, int timeout, int maxRetry) {
        mPayload = post;
        mCreatedTimestamp = System.currentTimeMillis();
        // For example, a timeout of -1 becomes 10000, while 5000 stays 5000.
        mTimeout = timeout != -1 ? timeout : DEFAULT_TIMEOUT;
        mMaxRetryCount = maxRetry != -1 ? maxRetry : MAX_RETRY;
    }

    /**
     * The Message is built once and cached. A personnel id set after the first getMsg call is not
     * applied to it.
     */
    private void createMessageIfNotCreated() {
        if (mMessage == null) {
            mMessage = createMessage();
            mMessage.setPersonnelId(mPersonnelId);
        }
    }

    private static String getXML(Object msgClass) {
        StringWriter writer = new StringWriter();
        return writer.toString();
    }

    /**
     * Wrap the payload in a Message and return it
     */
    public Message createMessage() {
        // This builds a new Message on every call. getMsg uses the cached one instead.
        return new Message(getPayload());
    }

    @Override
    public boolean equals(Object incoming) {
        if (!(incoming instanceof OutgoingMessage)) {
            return false;
        }

        OutgoingMessage msg = (OutgoingMessage) incoming;
        // Two messages are equal when they are the same instance or their payloads are equal.
        return this == msg
                || ((getPayload() != null && getPayload().equals(
                msg.getPayload())));
    }

    /**
     * @return an XML representation of this msg
     */
    public String getMsg() {
        createMessageIfNotCreated();
        String xml = getXML(mMessage);
        // String.replace substitutes every occurrence of the placeholder with the payload's tag.
        String asd = xml.replace("$WrapperTag", getTag());

        return asd;
    }

    public Payload getPayload() {
        return mPayload;
    }

    public String getTag() {
        return mPayload.getTag();
    }

    public void setPersonnelId(String personnelId) {
        mPersonnelId = personnelId;
    }

    @Override
    public String toString() {
        return getPayload().toString();
    }
}
