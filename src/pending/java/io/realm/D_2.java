/*
 * Generic interface with one method that receives an object and an info value.
 */
package io.realm;

public interface D_2<T> {
    void a(Object object, io.realm.internal.p_2 info);
}
