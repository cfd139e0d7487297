package app.lorvorio.model;

/**
 * Plain mutable holder; nothing here keeps count, start and end consistent.
 */
public final class Bundle2 {

    public BundleStats stats;

    public Grid cursor;

    public int count;

    public int start;

    public int end;

}
