/*
 * Message type with no fields of its own. A single shared default instance is created in the
 * static block and passed, with the class, to P0_2.o. The s method answers each opCode with a
 * fixed kind of object built around that default instance.
 */
package proto.lock;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.A1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.P0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s1_2;

public final class BareMessage extends P0_2
    implements s1_2 {
  private static final BareMessage DEFAULT_INSTANCE;
  static {
    BareMessage defaultInstance = new BareMessage();
    DEFAULT_INSTANCE = defaultInstance;
    P0_2.o(BareMessage.class, defaultInstance);
  }

  @Override
  public final Object s(int opCode, P0_2 defaultInstance) {
    // The switch is on opCode - 1. opCode 1 returns the byte 1, 3 an A1_2 with no object array, 4
    // a new instance, 5 a d_2 over the default, and 6 the default itself. opCode 2 and any other
    // value return null.
    switch (opCode - 1) {
      case 0:
        return (byte) 1;
      case 2:
        BareMessage defaultInstance2 = DEFAULT_INSTANCE;
        return new A1_2(defaultInstance2, "", null);
      case 3:
        return new BareMessage();
      case 4:
        return new com.google.android.gms.internal.mlkit_vision_barcode_bundled.d_2(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
