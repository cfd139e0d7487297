/*
 * Callback contract receiving TBDN packets, ErrorCode state updates and disconnect notices.
 */
package app.lockcontrol;

import lock.bluetooth.ErrorCode;
import se.dravavia.tesapp.data.models.TBDN;

public interface ProtocolListener {

    void onMessage(TBDN packet);

    void onState(ErrorCode state);

    void onDisconnect();
}
