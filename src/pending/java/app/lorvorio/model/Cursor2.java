package app.lorvorio.model;

/**
 * Mutable holder; offset and limit are not range-checked here.
 */
public final class Cursor2 {

    public int offset;

    public int limit;

    public Grid grid;

}
