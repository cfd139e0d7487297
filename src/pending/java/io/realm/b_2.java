/*
 * Implements OsSharedRealm.InitializationCallback, declaring no members of its own.
 */
package io.realm;

import io.realm.internal.OsSharedRealm;

public final class b_2 implements OsSharedRealm.InitializationCallback {
}
