package btlock;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import crypto.AesContext;

/**
 * Stands in for a classic Bluetooth (RFCOMM serial port) door lock, the "BT" kind of lock that
 * the app drives through app.ixletia.IxleTiaCommunicator. It speaks only what the app's own code
 * writes and parses (lock.protocol.Framed*Stream, lockcommand.*): frames of 192 .. 193 with 125
 * escapes and a sum checksum; commands as id, payload length, payload, trailer; replies as
 * command id, status (1 = OK), battery word, the lock's clock and optional extra bytes. Login (10)
 * is answered with a challenge, the answer (11) is checked against the lock's key the way
 * LoginCommand derives it, and the lock (41) or unlock (40) command sent with the login runs once
 * the answer is right; a wrong answer gets status 71, which the app reads as invalid keys. Status
 * polls (12) report the operation done. Settings are read (50, 54, 60) and written (51, 55) as
 * the app's Read/Write*SettingsCommand and ReadStatusBytesCommand lay them out.
 * The app reaches it through Robolectric's Bluetooth shadows: ShadowLockDevice hands it the socket
 * the app opens to its address, and answerInquiry reports it to a running device discovery.
 */
public final class BtLock {
    static final Map<String, BtLock> IN_REACH = new ConcurrentHashMap<>();

    public final String address;
    public final byte[] key;
    /** How far the lock's clock is from the phone's. */
    public volatile long clockSkewMillis;
    public volatile boolean locked = true;
    /**
     * What the settings reads (50, 54) return and the writes (51, 55) change: mounting, motor and
     * sound flags, battery thresholds, timing, lock type, serial number and battery-low level;
     * the 13 motor values. Firmware 2.0.1 in the nine status bytes (60).
     */
    public final byte[] settings = ByteBuffer.allocate(24).put(new byte[]{1, 0}).putShort((short) 1400)
            .putShort((short) 1200).putShort((short) 60).putShort((short) 5).put(new byte[]{1, 1})
            .put("BT-0001   ".getBytes()).putShort((short) 1100).array();
    public volatile byte[] extendedSettings = new byte[26];
    public final byte[] firmware = {2, 0, 1, 1, 0, 0, 1, 0, 1};
    /** Command ids received, in order. */
    public final List<Integer> commands = Collections.synchronizedList(new ArrayList<>());

    public BtLock(String address, String base64Key) {
        this.address = address.toUpperCase();
        this.key = Arrays.copyOf(Base64.decode(base64Key, Base64.DEFAULT), 16);
    }

    /** The lock is switched on and near the phone: it answers discovery and connections. */
    public BtLock inReach() {
        IN_REACH.put(address, this);
        return this;
    }

    public void outOfReach() {
        IN_REACH.remove(address);
    }

    static BtLock at(String address) {
        return IN_REACH.get(address.toUpperCase());
    }

    /** Answers a classic device discovery, if one is running, as a device in range does. */
    public void answerInquiry(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (IN_REACH.get(address) == this && adapter.isDiscovering()) {
            Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
            found.putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(address));
            found.putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60);
            context.sendBroadcast(found);
        }
    }

    /** Serves one connection on the socket the app opened, on its own thread. */
    void accept(BluetoothSocket socket) {
        InputStream fromApp = shadowOf(socket).getOutputStreamSink();
        OutputStream toApp = shadowOf(socket).getInputStreamFeeder();
        Thread session = new Thread(() -> {
            try {
                serve(fromApp, toApp);
            } catch (IOException e) {
                // The phone closed the connection.
            }
        }, "bt-lock " + address);
        session.setDaemon(true);
        session.start();
    }

    private void serve(InputStream in, OutputStream out) throws IOException {
        byte[] challenge = null;
        int operation = -1;
        boolean loggedIn = false;
        while (true) {
            DataInputStream frame = new DataInputStream(new java.io.ByteArrayInputStream(readFrame(in)));
            while (frame.available() > 0) {
                int id = frame.readShort();
                byte[] payload = new byte[frame.readInt()];
                frame.readFully(payload);
                frame.read();
                commands.add(id);
                if (id == 10) {
                    challenge = new byte[16];
                    new SecureRandom().nextBytes(challenge);
                    loggedIn = false;
                    reply(out, id, 1, challenge);
                } else if (id == 40 || id == 41) {
                    operation = id;
                    if (loggedIn) {
                        operate(out, operation);
                        operation = -1;
                    }
                } else if (id == 11) {
                    int answered = operation < 0 ? id : operation;
                    if (challenge != null && Arrays.equals(payload, answer(challenge))) {
                        loggedIn = true;
                        if (operation >= 0) {
                            operate(out, operation);
                            operation = -1;
                        } else {
                            reply(out, answered, 1, null);
                        }
                    } else {
                        reply(out, answered, 71, null);
                    }
                } else if (id == 50) {
                    reply(out, id, 1, settings);
                } else if (id == 51) {
                    // Everything up to the lock type; the serial number stays, a battery-low level may follow
                    System.arraycopy(payload, 0, settings, 0, 12);
                    if (payload.length >= 14) {
                        System.arraycopy(payload, payload.length - 2, settings, 22, 2);
                    }
                    reply(out, id, 1, null);
                } else if (id == 54) {
                    reply(out, id, 1, extendedSettings);
                } else if (id == 55) {
                    extendedSettings = payload;
                    reply(out, id, 1, null);
                } else if (id == 60) {
                    reply(out, id, 1, firmware);
                } else if (id == 12) {
                    // Not pending, succeeded.
                    reply(out, id, 1, new byte[]{0, 1});
                } else {
                    reply(out, id, 1, null);
                }
            }
        }
    }

    private void operate(OutputStream out, int operation) throws IOException {
        locked = operation == 41;
        reply(out, operation, 1, null);
    }

    /** The login answer as LoginCommand.sendChallenge derives it from the key and challenge. */
    private byte[] answer(byte[] challenge) {
        AesContext ctx = new AesContext();
        ctx.nonce = new byte[48];
        ctx.workingBuffer = new byte[16];
        ctx.iv = new byte[16];
        ctx.Initialize();
        ctx.InputData(key.length, key);
        ctx.InputData(challenge.length, challenge);
        for (int i = ctx.bufferedLength; i < 16; i++) {
            ctx.workingBuffer[i] = (byte) (16 - ctx.bufferedLength);
        }
        ctx.Update(ctx.workingBuffer);
        ctx.Finalize(ctx.workingBuffer);
        ctx.Finalize(ctx.iv);
        return Arrays.copyOf(ctx.nonce, 16);
    }

    private void reply(OutputStream out, int id, int status, byte[] extra) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeShort(id);
        data.writeShort(status);
        // Battery word: level in the low 14 bits, no low or bad battery flag.
        data.writeShort(1200);
        Calendar clock = Calendar.getInstance();
        clock.setTimeInMillis(System.currentTimeMillis() + clockSkewMillis);
        data.write(clock.get(Calendar.YEAR) - 2000);
        data.write(clock.get(Calendar.MONTH) + 1);
        data.write(clock.get(Calendar.DAY_OF_MONTH));
        data.write(clock.get(Calendar.HOUR_OF_DAY));
        data.write(clock.get(Calendar.MINUTE));
        data.write(clock.get(Calendar.SECOND));
        if (extra != null) {
            data.writeInt(extra.length);
            data.write(extra);
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(192);
        int sum = 0;
        for (byte b : bytes.toByteArray()) {
            sum += b & 255;
            escape(frame, b & 255);
        }
        escape(frame, sum % 256);
        frame.write(193);
        out.write(frame.toByteArray());
        out.flush();
    }

    private static void escape(ByteArrayOutputStream frame, int b) {
        if (b == 125 || b == 192 || b == 193) {
            frame.write(125);
            b ^= 32;
        }
        frame.write(b);
    }

    /** Reads one frame and returns its bytes without the checksum. */
    private static byte[] readFrame(InputStream in) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        boolean escaped = false;
        for (int b = in.read(); b != 193; b = in.read()) {
            if (b < 0) {
                throw new IOException("Connection closed");
            } else if (b == 125) {
                escaped = true;
            } else if (b != 192) {
                frame.write(escaped ? b ^ 32 : b);
                escaped = false;
            }
        }
        byte[] bytes = frame.toByteArray();
        int sum = 0;
        for (int i = 0; i < bytes.length - 1; i++) {
            sum += bytes[i] & 255;
        }
        if (bytes.length == 0 || sum % 256 != (bytes[bytes.length - 1] & 255)) {
            throw new IOException("Bad frame checksum");
        }
        return Arrays.copyOf(bytes, bytes.length - 1);
    }
}
