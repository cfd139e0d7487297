/*
 * Field-less message type with one shared default instance, built in the static block and passed
 * with the class to P0_2.o. The s method returns per-opCode objects built around that instance.
 */
package proto.lock;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.A1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.P0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s1_2;

public final class EmptyMessage extends P0_2
    implements s1_2 {
  private static final EmptyMessage DEFAULT_INSTANCE;
  static {
    EmptyMessage defaultInstance = new EmptyMessage();
    DEFAULT_INSTANCE = defaultInstance;
    P0_2.o(EmptyMessage.class, defaultInstance);
  }

  @Override
  public final Object s(int opCode, P0_2 defaultInstance) {
    // Offset by one: opCode 1 gives byte 1, 3 an A1_2 without an object array, 4 a new instance, 5
    // a RepeatedItemsBuilder wrapping the default, and 6 the default. Others give null.
    switch (opCode - 1) {
      case 0:
        return (byte) 1;
      case 2:
        EmptyMessage defaultInstance2 = DEFAULT_INSTANCE;
        return new A1_2(defaultInstance2, "", null);
      case 3:
        return new EmptyMessage();
      case 4:
        return new RepeatedItemsBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
