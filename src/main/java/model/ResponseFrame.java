package model;

/**
 * The parts of a firmware image as the lock upgrade builds it: the decoded signature (first), the
 * firmware version (second) and the decoded image (third).
 */
public final class ResponseFrame {
    public Object first;
    public Object second;
    public Object third;
}
