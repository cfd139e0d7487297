/*
 * Message type holding six private fields with preset starting values. Its single default instance
 * is built in the static block and passed, with the class, to P0_2.o. The s method returns an
 * object for each opCode from that instance.
 */
package proto.lock;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.A1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.P0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

public final class ConfigMessage extends P0_2
    implements s1_2 {
  private static final ConfigMessage DEFAULT_INSTANCE;
  static {
    ConfigMessage defaultInstance = new ConfigMessage();
    DEFAULT_INSTANCE = defaultInstance;
    P0_2.o(ConfigMessage.class, defaultInstance);
  }

  @Override
  public final Object s(int opCode, P0_2 defaultInstance) {
    // The switch is on opCode - 1. opCode 1 gives byte 1, 4 a fresh instance, 5 a b_2 over the
    // default, and 6 the default; other values give null.
    switch (opCode - 1) {
      case 0:
        return (byte) 1;
      case 2:
        // For opCode 3, an A1_2 is built from the default instance and this six-entry array; the
        // class also declares six fields.
        Object[] objects =
            new Object[] {
              "",
              "",
              "",
              "",
              "",
              ""
            };
        ConfigMessage defaultInstance2 = DEFAULT_INSTANCE;
        return new A1_2(defaultInstance2, "", objects);
      case 3:
        return new ConfigMessage();
      case 4:
        return new com.google.android.gms.internal.mlkit_vision_barcode_bundled.b_2(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  /**
   * Every new instance starts with mode v0_2.l, level 1, ratio 0.75 and enabled true. flags starts
   * at 0 and nestedMessage at null until assigned.
   */
  private v0_2 mode = v0_2.l;

  private int level = 1;

  private float ratio = 0.75f;

  private boolean enabled = true;

  private int flags;

  private c2_2 nestedMessage;

}
