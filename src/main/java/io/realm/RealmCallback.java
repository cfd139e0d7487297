/*
 * Declares a single-method callback that receives one result of type T.
 */
package io.realm;

public interface RealmCallback<T> {
     void onResult(T t);
}
