/*
 * Passes its source to U_2 and reports q_2.class from c().
 */
package io.realm;

public final class p_2 extends U_2 {
    public p_2(T_2 source) {
        super(source);
    }

    @Override
    public final Class<?> c() {
        return q_2.class;
    }
}
