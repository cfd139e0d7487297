/*
 * Passes a realm and column indices straight to b0_2's constructor.
 */
package io.realm;

public final class v_2 extends b0_2 {

    public v_2(BaseRealm realm, io.realm.internal.b_2 columnIndices) {
        super(realm, columnIndices);
    }
}
