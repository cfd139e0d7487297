/*
 * Thin L0_2 subclass that only passes its message to the superclass constructor. EmptyMessage
 * creates one around its default instance.
 */
package proto.lock;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.P0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s1_2;

public final class RepeatedItemsBuilder extends L0_2
    implements s1_2 {

  public RepeatedItemsBuilder(P0_2 message) {
    super(message);
  }

}
