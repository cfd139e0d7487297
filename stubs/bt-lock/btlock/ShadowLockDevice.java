package btlock;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Stands in for the radio link to a BtLock: Robolectric's Bluetooth device, plus the insecure
 * RFCOMM socket the app's lock connection opens. The socket is Robolectric's shadowed one; the
 * lock at the device's address serves its streams. With no lock in reach, connect fails as it
 * does on a phone.
 */
@Implements(BluetoothDevice.class)
public class ShadowLockDevice extends ShadowBluetoothDevice {
    @RealObject
    private BluetoothDevice mDevice;

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        BtLock lock = BtLock.at(mDevice.getAddress());
        if (lock == null) {
            shadowOf(socket).setConnectException(new IOException("read failed, socket might closed or timeout"));
        } else {
            lock.accept(socket);
        }
        return socket;
    }
}
