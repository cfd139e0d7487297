/*
 * Collects the result of each RealmAny argument's a() into a long array and passes that array, the
 * key-path mapping and the field name to tableQuery.t.
 */
package io.realm;

import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;

public final class K_2 {

  public static void a(TableQuery tableQuery, OsKeyPathMapping mapping, String fieldName, RealmAny... values) {
    long[] primitives = new long[values.length];
    try {
      for (int i = 0; i < values.length; i++)
        primitives[i] = values[i].a();
    } catch (IllegalStateException e) {
      // An IllegalStateException from any element's a() is rethrown as IllegalArgumentException
      // with the original as its cause, and t is then never called.
      throw new IllegalArgumentException("Unmanaged Realm objects are not valid query arguments", e);
    }
    tableQuery.t(mapping, fieldName, primitives);
  }

}
