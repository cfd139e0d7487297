/*
 * Message type with two list fields. Its single default instance is created in the static block
 * and passed, with the class, to P0_2.o. The s method returns opCode-specific objects built around
 * that instance.
 */
package proto.lock;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.A1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.P0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.V0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z1_2;

public final class RepeatedItemsMessage extends P0_2
    implements s1_2 {
  private static final RepeatedItemsMessage DEFAULT_INSTANCE;
  static {
    RepeatedItemsMessage defaultInstance = new RepeatedItemsMessage();
    DEFAULT_INSTANCE = defaultInstance;
    P0_2.o(RepeatedItemsMessage.class, defaultInstance);
  }

  @Override
  public final Object s(int opCode, P0_2 defaultInstance) {
    // Offset by one: opCode 1 gives byte 1, 3 an A1_2, 4 a new instance, 5 a b2_2 over the
    // default, and 6 the default. Others give null.
    switch (opCode - 1) {
      case 0:
        return (byte) 1;
      case 2:
        // The four-entry array names ItemMessage.class in its second and fourth positions.
        Object[] objects =
            new Object[] {
              "",
              ItemMessage.class,
              "",
              ItemMessage.class
            };
        RepeatedItemsMessage defaultInstance2 = DEFAULT_INSTANCE;
        return new A1_2(defaultInstance2, "", objects);
      case 3:
        return new RepeatedItemsMessage();
      case 4:
        return new b2_2(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  /**
   * Initialisers run in declaration order, so items already holds z1_2.n when itemsView copies it.
   * Both fields refer to the same object until either is reassigned.
   */
  private V0_2 items = z1_2.n;

  private V0_2 itemsView = items;

}
