/*
 * Combines W6.b_2<R, T> and j7.a_2<R> into one type and adds no members.
 */
package future;

public interface FutureConverter<R, T> extends W6.b_2<R, T>, j7.a_2<R> {
}
