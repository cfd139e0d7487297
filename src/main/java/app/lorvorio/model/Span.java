/*
 * Immutable pair of int bounds, from and to, set once at construction.
 */
package app.lorvorio.model;

public final class Span {

    public final int from;

    public final int to;

    public Span(int from, int to) {

        this.from = from;

        this.to = to;

    }

}
