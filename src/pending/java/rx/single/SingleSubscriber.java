/*
 * Extends k_2 and b_2 with onSuccess, which takes one S value.
 */
package rx.single;

import A8.b_2;

import operations.k_2;

public interface SingleSubscriber<F, S> extends k_2<F>, b_2<Object> {

    void onSuccess(S successValue);
}
