/*
 * Keeps a Bluetooth LE GATT link to a lock, authenticates it, and exchanges commands and replies
 * with it. connect opens GATT. GattCallback discovers the service, enables notifications on the
 * auth and data characteristics through queued descriptor writes, then sends auth data and answers
 * the lock's 16-byte challenge with the first half of a SHA-256 hash of key plus challenge. Every
 * write goes through CommandQueue, which the callback advances with writeNext after each
 * successful write completion. The request methods enqueue writes to the data characteristic, so
 * they need a finished connection. Replies come back as notifications, are dispatched on their
 * first byte to parse methods, and are reported through listener, using the shared counters,
 * pendingInfoCommands, aceInfo, parameterEntries and logBuffer.
 */
package app.lorvorio.ble;

import app.lorvorio.model.LockInfo2;
import app.lorvorio.model.AceStatusCode;
import app.lorvorio.model.AuthError;
import app.lorvorio.model.BatteryState;
import app.lorvorio.model.Bundle2;
import app.lorvorio.model.LockConfig;
import app.lorvorio.model.Cursor2;
import app.lorvorio.model.LockMode;
import app.lorvorio.model.Span;
import callbacks.BleCallback;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

/**
 * Manages connection to an LorvoRio. Handles GATT connection, authentication and sending/receiving
 * of data. Callbacks for received data will be notified via a BleCallback instance.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class LorvoRioConnection {

    /**
     * onServicesDiscovered matches these identifiers against the discovered service and its two
     * characteristics; cccdUuid names the descriptor written to switch notifications on.
     */
    public static final UUID serviceUuid = UUID.fromString("");
    public static final UUID authCharUuid = UUID.fromString("");
    public static final UUID dataCharUuid = UUID.fromString("");
    public static final UUID cccdUuid = UUID.fromString("");

    public final Context context;
    public final CommandQueue commandQueue;
    /**
     * The constructor leaves this unset and the callbacks call it without a null check, so it must
     * be assigned before connect is called.
     */
    public BleCallback listener;

    /**
     * When null, no authentication is sent and onConnected is reported as soon as both
     * notification descriptors are written.
     */
    public ConnectSettings settings;

    /**
     * Assigned by connect and again on each connected event; set back to null by the final
     * disconnect cleanup, which is what makes disconnect a no-op afterwards.
     */
    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic authCharacteristic;
    public BluetoothGattCharacteristic dataCharacteristic;
    /**
     * Each flag is set when the descriptor write for its characteristic succeeds; authentication
     * starts only when both are true.
     */
    public boolean authNotified;
    public boolean dataNotified;

    // Some stuff to not retry indefinetily
    public boolean connectRetryAllowed = true;
    /**
     * When true, the callback thread sleeps one second before discovering services; connect resets
     * it to false.
     */
    public boolean sleepBeforeDiscover = false;

    /**
     * One callback instance serves every connect call, so the per-connection state lives in the
     * outer fields.
     */
    public final GattCallback gattCallback = new GattCallback();

    /**
     * Created by the log start packet in parseLogPacket and filled with 12-byte chunks from later
     * log packets.
     */
    public ByteArrayOutputStream logBuffer;
    /**
     * Both parameter replies and info replies increment responseCount; only parseParameterPacket
     * compares it with expectedResponses.
     */
    public int expectedResponses;
    public int responseCount;
    /**
     * Each Span holds a parameter id in from and its value in to, taken from a six-byte
     * get-parameter reply.
     */
    public ArrayList<Span> parameterEntries;
    /**
     * Filled one field per info reply and handed to onLockInfo once pendingInfoCommands is empty.
     */
    public LockInfo2 aceInfo;
    /**
     * Info ids still to request, taken from the head one per reply.
     */
    public final ArrayList<Integer> pendingInfoCommands = new ArrayList<>();

    /**
     * Only the context and a fresh command queue are set here; listener and settings come later.
     */
    public LorvoRioConnection (Context context) {
        Timber.tag("").i("initialize: null callback");
        this.context = context;
        commandQueue = new CommandQueue();
    }

    /**
     * Connects to a LorvoRio. Will use the supplied settings to authenticate
     * with the LorvoRio when connection is established and send them in a format it understands.
     * @param device The BluetoothDevice to connect to, i.e one returned from scanning
     * @param settings The settings to use for authentication
     */
    public void connect(BluetoothDevice device, ConnectSettings settings) {
        // Stored before connectGatt so the descriptor-write callback can read it when it builds
        // the auth data.
        this.settings = settings;
        // Both flags are reset per connection attempt, so each connect call allows one status-133
        // retry again.
        connectRetryAllowed = true;
        sleepBeforeDiscover = false;
        // With autoConnect false this is a direct connection attempt; the returned handle is kept
        // so disconnect works even before the connected event.
        gatt = device.connectGatt(context, false, gattCallback);
    }

    /**
     * Disconnects from a connected LorvoRio.
     * @see #connect(BluetoothDevice, ConnectSettings)
     */
    public void disconnect() {
        Timber.d("Disconnect from LorvoRio");
        // This only requests the disconnect; clearing fields, the queue and closing the handle
        // happen in onConnectionStateChange.
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /**
     * Requests configuration parameters from the lock. Results will be delivered via
     * BleCallback#onLockConfig.
     */
    public void requestAllParameters() {
        // The ids LockConfig holds, read back as parseParameterPacket parses them
        int[] paramsToRequest = {2, 4, 6, 8, 10, 12, 14, 16, 20, 76};

        // This must equal the number of ids sent, because parseParameterPacket reports the config
        // only when responseCount reaches it.
        expectedResponses = 10;
        responseCount = 0;
        // A fresh list keeps entries from an earlier request out of this result.
        parameterEntries = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            // For id 76 the write is {1, 0, 0x4C, 0x00}; ids above 255 would also fill the high
            // byte.
            int param = paramsToRequest[i];
            // Get parameter (1, 0), then the id as a little-endian 16-bit number, as sendLockConfig
            // writes it after set parameter (1, 1)
            commandQueue.enqueueCharacteristicWrite(gatt, dataCharacteristic, new byte[] {1, 0, (byte) (param & 0xff), (byte) (param >> 8 & 0xff)});
        }
    }

    /**
     * Starts a chain of info requests: only the serial-number request {2, 2} is written here, and
     * parseInfoPacket sends the next pending id after each reply. The order is 2, 4, 6, 1, so
     * onLockInfo fires after the fourth reply, the one that arrives when the list is empty.
     */
    public void requestInfo()
    {
        // A new object is used so no field carries over from an earlier request; productId stays
        // INVALID unless a product-id reply arrives.
        aceInfo = new LockInfo2();
        aceInfo.serialNumber = null;
        aceInfo.version = null;
        aceInfo.productId = LockInfo2.ProductId.INVALID;
        // Clearing first stops ids left over from an unfinished earlier chain from being requested
        // twice.
        pendingInfoCommands.clear();

        // Firmware version, product id and model are requested after the serial number
        pendingInfoCommands.add(4);
        pendingInfoCommands.add(6);
        pendingInfoCommands.add(1);

        commandQueue.enqueueCharacteristicWrite(gatt, dataCharacteristic, new byte[] {2, (byte) 2});
    }

    /**
     * Writes a three-byte command with header 0: the mode byte, then the direction flag. The mode
     * enum's ordinal 1 maps to 1, ordinal 2 to 2 and every other ordinal to 0. For example,
     * ordinal 2 with direction true gives {0, 2, 0x80}.
     */
    public void setLockMode(LockMode mode, boolean direction) {
        int lockMode;

        switch (mode.ordinal()) {
            case 1:
                lockMode = 1;
                break;
            case 2:
                lockMode = 2;
                break;
            default:
                lockMode = 0;
                break;
        }

        byte dir = (byte) (direction ? 0x80 : 0x00);
        commandQueue.enqueueCharacteristicWrite(gatt, dataCharacteristic, new byte[]{0, (byte) lockMode, dir});
    }

    /**
     * Drives the connection sequence of connect, service discovery, notification setup and
     * authentication, and routes notifications to the parse methods.
     */
    final class GattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Updating the field here also covers the connection made by the gatt.connect()
                // retry after status 133.
                LorvoRioConnection.this.gatt = gatt;
                if (LorvoRioConnection.this.sleepBeforeDiscover)
                {
                    try {
                        // The sleep blocks the callback thread for its whole duration.
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The result arrives in onServicesDiscovered.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // On the first disconnect with status 133, the same handle is reconnected instead
                // of closed. Clearing the flag means a second 133 falls through to the cleanup
                // branch.
                if (status == 133 && LorvoRioConnection.this.connectRetryAllowed) {
                    Timber.w("Got status 133 GATT_ERROR, trying background connect");
                    gatt.connect();
                    LorvoRioConnection.this.connectRetryAllowed = false;
                }
                else {
                    // Fields are cleared before close so that later calls find no characteristics
                    // or handle.
                    authCharacteristic = null;
                    dataCharacteristic = null;
                    LorvoRioConnection.this.gatt = null;
                    // The queue's own lock is held so no pending write is taken while the queue is
                    // emptied.
                    synchronized (commandQueue.queue) {
                        commandQueue.queue.clear();
                    }
                    gatt.close();
                    // The listener gets the raw status, so a normal disconnect and an error both
                    // arrive here.
                    listener.onDisconnected(status);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                for (BluetoothGattService service : gatt.getServices()) {
                    // Only the first service with the matching identifier is used; a missing
                    // characteristic comes back as null and fails the check below.
                    if (service.getUuid().equals(serviceUuid)) {
                        authCharacteristic = service.getCharacteristic(authCharUuid);
                        dataCharacteristic = service.getCharacteristic(dataCharUuid);
                        break;
                    }
                }

                if (authCharacteristic != null && dataCharacteristic != null) {
                    // This enables delivery only on the phone side; the lock also needs the CCCD
                    // writes queued below.
                    gatt.setCharacteristicNotification(authCharacteristic, true);
                    gatt.setCharacteristicNotification(dataCharacteristic, true);
                    // Resetting both flags means authentication waits for both descriptor writes
                    // made on this connection.
                    authNotified = false;
                    dataNotified = false;

                    // Write enable-notification values for the two characteristics
                    BluetoothGattDescriptor authDescriptor =
                            authCharacteristic.getDescriptor(cccdUuid);
                    byte[] val = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                    // Both descriptor writes go through the queue, so the second is sent only
                    // after onDescriptorWrite calls writeNext for the first.
                    commandQueue.enqueueDescriptorWrite(gatt, authDescriptor, val);

                    BluetoothGattDescriptor dataDescriptor =
                            dataCharacteristic.getDescriptor(cccdUuid);
                    commandQueue.enqueueDescriptorWrite(gatt, dataDescriptor, val);
                } else {
                    // Disconnecting leads into the cleanup branch of onConnectionStateChange,
                    // which reports onDisconnected.
                    Timber.tag("").w("Characteristics not found");
                    gatt.disconnect();
                }
            } else {
                Timber.tag("").w("onServicesDiscovered FAILED, status: %s", status);
                gatt.disconnect();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The queue advances first, so the second descriptor write is sent before the
                // first one's flag is recorded.
                commandQueue.writeNext(gatt);
                if (descriptor.getCharacteristic().getUuid().equals(authCharUuid)) {
                    authNotified = true;
                } else if (descriptor.getCharacteristic().getUuid().equals(dataCharUuid)) {
                    dataNotified = true;
                }

                // Both flags are true only in the callback for the second successful descriptor
                // write.
                if (authNotified && dataNotified) {
                    // Start authentication process
                    if (settings != null) {
                        byte[] authData;

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        // With a derived key the auth data is 20 bytes: 18 zero bytes, then 0x10
                        // and 0x00.
                        if (settings.derivedKey) {
                            try {
                                baos.write(new byte[18]);
                                baos.write(0x10);
                                baos.write(0x00);
                                authData = baos.toByteArray();
                            } catch (IOException e) {
                                authData = null;
                            }
                        }
                        else
                        {
                            TimeZone tz = TimeZone.getDefault();
                            Date now = new Date();
                            // The offset is for the current instant, so daylight saving is
                            // included.
                            int offsetFromUtc = tz.getOffset(now.getTime());
                            // TimeUnit.convert truncates, so a +5:30 zone gives offsetHours 5.
                            long offsetHours = TimeUnit.HOURS.convert(offsetFromUtc, TimeUnit.MILLISECONDS);
                            long correctionMillis = 0;

                            if (settings.utcOffsetHours!= null)
                            {
                                long relativeOffset = 0;
                                try
                                {
                                    relativeOffset = Long.parseLong(settings.utcOffsetHours);
                                }
                                catch (NumberFormatException e)
                                {
                                    // Do nothing
                                }

                                // The time sent is shifted by the gap between the phone's zone and
                                // the configured hours. For a phone at +2 with "1" configured,
                                // correctionMillis is 3,600,000 and the time moves back one hour.
                                // An unparsable string leaves relativeOffset at 0, so the whole
                                // phone offset is subtracted.
                                correctionMillis = (offsetHours - relativeOffset) * 3600000L;
                            }

                            Calendar calendar = Calendar.getInstance(tz);
                            // getTimeInMillis is epoch milliseconds whatever the calendar's zone,
                            // so only correctionMillis shifts it.
                            long timeNow = calendar.getTimeInMillis() - correctionMillis;

                            // Converted to seconds unless the remainder modulo Integer.MAX_VALUE is 1
                            if (timeNow % Integer.MAX_VALUE != 1)
                            {
                                timeNow = timeNow / 1000;
                            }

                            byte[] reserved = new byte[6];

                            try {
                                // Explicit seconds win when positive; otherwise the Date is
                                // converted to seconds and cast to int, which needs the matching
                                // Date to be non-null.
                                int startSeconds = settings.startSeconds > 0 ?  settings.startSeconds : (int)(settings.startDate.getTime()/1000);
                                int endSeconds = settings.endSeconds > 0 ?  settings.endSeconds : (int)(settings.endDate.getTime()/1000);

                                // The layout is start, end and current time as 4-byte values, 6
                                // reserved zero bytes, then a 2-byte 1, which makes 20 bytes, the
                                // same length as the derived-key form.
                                baos.write(ValueEncoder.encode(startSeconds, ValueEncoder.IntType.UINT32));
                                baos.write(ValueEncoder.encode(endSeconds, ValueEncoder.IntType.UINT32));
                                baos.write(ValueEncoder.encode((int)timeNow, ValueEncoder.IntType.UINT32));
                                baos.write(reserved);
                                baos.write(ValueEncoder.encode(1, ValueEncoder.IntType.UINT16));
                                authData = baos.toByteArray();
                            } catch (IOException e) {
                                authData = null;
                            }
                        }
                        // The lock answers on the auth characteristic with a 16-byte challenge or
                        // a one-byte result, both handled in onCharacteristicChanged.
                        commandQueue.enqueueCharacteristicWrite(gatt, authCharacteristic, authData);
                    } else {
                        // Without settings the link counts as connected as soon as notifications
                        // are on.
                        listener.onConnected();
                    }
                }
            } else {
                Timber.tag("").w("onDescriptorWrite FAILED, status: %s", status);
                // Any failed descriptor write ends the connection instead of continuing without
                // notifications.
                gatt.disconnect();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            Timber.d("onCharacteristicWrite: " + toHex(characteristic.getValue()) +
                    " status " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Each successful write completion releases the next queued command; a failure
                // disconnects, and the queue is cleared in the disconnect cleanup.
                commandQueue.writeNext(gatt);
            } else {
                Timber.tag("").w("onCharacteristicWrite FAILED, status: %s", status);
                gatt.disconnect();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            byte[] data = characteristic.getValue();
            Timber.d("onCharacteristicChanged: " + toHex(data));
            if (characteristic.getUuid().equals(authCharUuid)) {
                // Compute properly encoded challenge (16 first bytes of SHA-256 hash)
                if (data.length == 16) {
                    // The response goes back through the queue on the same auth characteristic.
                    byte[] challengeResponse = getChallengeResponse(
                            settings.key, data);
                    commandQueue.enqueueCharacteristicWrite(gatt, authCharacteristic, challengeResponse);
                } else if (data.length == 1) {
                    // Result 0 reports success, 2 an invalid key and 1 an expired key; any other
                    // value is ignored and the link stays up.
                    byte result = data[0];
                    if (result == 0) {
                        listener.onConnected();
                    } else if (result == 2) {
                        listener.onAuthError(AuthError.AUTH_INVALID_KEY);
                        gatt.disconnect();
                    } else if (result == 1) {
                        listener.onAuthError(AuthError.AUTH_EXPIRED_KEY);
                        gatt.disconnect();
                    }
                }
            } else if (characteristic.getUuid().equals(dataCharUuid)) {
                if (data.length >= 1) {
                    // The first byte selects the parser; unknown headers are only logged.
                    switch (data[0]) {
                        case 0:
                            parseEventPacket(data);
                            break;

                        case 1:
                            // Header 1 goes to both parsers, which split on the second byte: the
                            // time parser uses 2 and 3, the parameter parser 0 and 1.
                            parseTimePacket(data);
                            parseParameterPacket(data);
                            break;

                        case 2:
                            // A six-byte reply with second byte 0 is the status form (battery,
                            // temperature, voltage); every other header-2 reply is a text or id
                            // reply.
                            if (data.length == 6 && data[1] == 0) {
                                parseInfoStatusPacket(data);
                            } else {
                                parseInfoPacket(data);
                            }
                            break;

                        case 3:
                            parseLogPacket(data);
                            break;

                        case 5:
                            parseStatusChangePacket(data);
                            break;

                        default:
                            Timber.tag("").w("Unknown header for data packet: %s", data[0]);
                            break;
                    }
                } else {
                    // Only an empty notification reaches this branch.
                    Timber.tag("").w("Invalid data length (1) from lock with data: %s", toHex(data));
                }
            } else {
                // A notification from any other characteristic ends the connection.
                gatt.disconnect();
            }
        }

        /**
         * Computes challenge response (same as bytes 1-16 from SHA-256 hash) from given challenge
         * bytes and encryption key.
         *
         * @param authCode Key from the connection settings
         * @param data Challenge received from the lock
         * @return The 16 byte challenge response
         */
        private byte[] getChallengeResponse(byte[] authCode, byte[] data) {
            // The key comes first and the challenge follows, so a 16-byte key and a 16-byte
            // challenge give a 32-byte input.
            byte[] challengeCode = new byte[authCode.length + data.length];
            byte[] response = new byte[16];
            byte[] hash;
            MessageDigest digest;

            System.arraycopy(authCode, 0, challengeCode, 0, authCode.length);
            System.arraycopy(data, 0, challengeCode, authCode.length, data.length);
            try {
                digest = MessageDigest.getInstance("SHA-256");
                digest.reset();
                hash = digest.digest(challengeCode);
            } catch (NoSuchAlgorithmException e) {
                Timber.tag("").e(e, "getChallengeResponse: No SHA-256 algorithm available");
                // The fallback keeps 32 bytes available so the copy below still finds 16.
                hash = new byte[32];
            }

            // Only the first 16 of the 32 hash bytes are returned.
            System.arraycopy(hash, 0, response, 0, 16);

            return response;
        }

        /**
         * Parses and interprets a received parameter data packet.
         *
         * @param data Raw byte data in packet, as received from lock
         */
        private void parseParameterPacket(byte[] data) {
            if (data.length >= 2) {
                // The second byte separates get-parameter replies (0) from set-parameter results
                // (1).
                switch (data[1]) {
                    case 0:
                        // Every get reply is counted, but only a six-byte one adds an entry, so
                        // malformed replies still let the count reach expectedResponses.
                        responseCount++;
                        if (data.length == 6) {
                            // Id and value are little-endian: bytes 0x4C 0x00 give id 76.
                            int from = (data[2] & 0xFF) | (data[3] & 0xFF) << 8;
                            int to = (data[4] & 0xFF) | (data[5] & 0xFF) << 8;
                            parameterEntries.add(new Span(from, to));
                        }
                        if (responseCount == expectedResponses) {
                            // With fewer than two entries nothing is sent to the listener; the
                            // config is built only from two or more.
                            if (parameterEntries.isEmpty()) {
                                Timber.i("onGetParameterResponse called.");
                            } else if (parameterEntries.size() == 1) {
                                int singleValue = parameterEntries.get(0).to;
                                Timber.i("onGetParameterResponse called.");
                            } else {
                                LockConfig cfg = new LockConfig();

                                // Defaults for parameters the lock did not report
                                cfg.buttonAction = LockConfig.ButtonAction.DISABLED;
                                cfg.lockType = LockConfig.LockType.NORMAL;
                                cfg.audioVolume = LockConfig.AudioVolume.OFF;

                                // Starting at 0xF8 means a missing parameter 76 ends as NORMAL
                                // below.
                                byte boostParam = (byte)0xF8;
                                int modelBits = 0;
                                int modelBits2 = 0;

                                // Parse request obtained parameters and populate values into
                                // LockConfig object
                                for (Span entry : parameterEntries) {
                                    int value = entry.to;
                                    int parameter = entry.from;
                                    // Out-of-range values become 0 so the enum lookups below
                                    // cannot index past the end.
                                    if (parameter == 2 &&
                                            (value < 0 || value >= LockConfig.AudioVolume.values().length)) {
                                        value = 0;
                                    }
                                    if (parameter == 8 &&
                                            (value < 0 || value >= LockConfig.LockType.values().length)) {
                                        value = 0;
                                    }
                                    if (parameter == 16 &&
                                            (value < 0 || value >= LockConfig.ButtonAction.values().length)) {
                                        value = 0;
                                    }
                                    switch (parameter)
                                    {
                                        case 2:
                                            cfg.audioVolume = LockConfig.AudioVolume.values()[value];
                                            break;
                                        case 4:
                                            cfg.startPosition = value;
                                            break;
                                        case 6:
                                            cfg.endPosition = value;
                                            break;
                                        case 8:
                                            cfg.lockType = LockConfig.LockType.values()[value];
                                            break;
                                        case 10:
                                            modelBits = value;
                                            break;
                                        case 12:
                                            cfg.delay = value;
                                            break;
                                        case 14:
                                            cfg.passageMode = value != 0;
                                            break;
                                        case 16:
                                            cfg.buttonAction = LockConfig.ButtonAction.values()[value];
                                            break;
                                        case 20:
                                            modelBits2 = value;
                                            break;
                                        case 76:
                                            boostParam = (byte)value;
                                            break;
                                    }
                                }

                                // Parameter 10 is a bit field: bit 0 selects counterclockwise and
                                // bit 1 inverted, so value 3 sets both. Parameter 20 gives silent
                                // from 0x8000 and hidden from 0x4000.
                                if ((modelBits & 0x01) == 0x01) {
                                    cfg.mountType = LockConfig.Rotation.COUNTERCLOCKWISE;
                                }
                                else
                                {
                                    cfg.mountType = LockConfig.Rotation.CLOCKWISE;
                                }
                                cfg.inverted = (modelBits & 0x02) == 0x02;
                                cfg.silent = (modelBits2 & 0x8000) == 0x8000;
                                cfg.hidden = (modelBits2 & 0x4000) == 0x4000;

                                // Boost mode from parameter 76
                                if (boostParam == (byte)0xF0)
                                {
                                    cfg.boostMode = LockConfig.BoostMode.REDUCED;
                                }
                                else if (boostParam == 0)
                                {
                                    cfg.boostMode = LockConfig.BoostMode.BOOSTED;
                                }
                                else
                                {
                                    cfg.boostMode = LockConfig.BoostMode.NORMAL;
                                }

                                listener.onLockConfig(cfg);
                            }
                        }
                        break;
                    case 1:
                        // Set results share responseCount and expectedResponses with get replies,
                        // so onConfigSet fires when the count reaches whatever expectedResponses
                        // was last set to, and only when that is two or more.
                        responseCount++;
                        if (responseCount == expectedResponses) {
                            if (responseCount == 0) {
                                Timber.i("onSetParameterResult called.");
                            } else if (responseCount == 1) {
                                Timber.i("onSetParameterResult called.");
                            } else {
                                listener.onConfigSet();
                            }
                        }
                        break;
                }
            }
        }

        /**
         * Parses and interprets a received event data packet.
         *
         * @param data Raw byte data in packet, as received from lock
         */
        private void parseEventPacket(byte[] data) {
            // An event is exactly ten bytes with type 3: status index, battery index, a start
            // byte, an offset byte, then end and count as little-endian 16-bit values.
            if (data.length == 10 && data[1] == 3) {
                int statusIndex = data[2] & 0xFF;
                int batteryIndex = data[3] & 0xFF;
                // Both indexes are checked before the enum lookups, so a bad packet is logged and
                // dropped.
                if (statusIndex >= AceStatusCode.values().length
                        || batteryIndex >= BatteryState.values().length) {
                    Timber.tag("").w("Invalid event packet from lock with data: %s", toHex(data));
                    return;
                }
                Bundle2 newBundle = new Bundle2();
                newBundle.status = AceStatusCode.values()[statusIndex];
                newBundle.batteryState = BatteryState.values()[batteryIndex];
                // This byte is signed, so 0x80 and above give negative values.
                newBundle.start = data[4];
                byte offsetEvent = data[5];
                // Bytes 0x10 0x27 give 10000.
                newBundle.end = (data[6] & 0xFF) | (data[7] & 0xFF) << 8;
                newBundle.count = (data[8] & 0xFF) | (data[9] & 0xFF) << 8;
                listener.onOperationResult(newBundle);
            }
        }


        private void parseInfoPacket(byte[] data) {

            // The second byte names the reply: 1 model, 2 serial number, 4 firmware version, 6
            // product id. Text replies are decoded from byte 2 onward with the platform default
            // charset.
            if (data.length >= 2) {

                responseCount++;

                if (data[1] == 1) {
                    aceInfo.model = new String(data, 2, data.length - 2);
                    Timber.d("INFO_MODEL model: " + aceInfo.model);
                }
                else if (data[1] == 2)
                {
                    aceInfo.serialNumber = new String(data, 2, data.length - 2);
                    Timber.d("INFO_SERIAL serialNumber: " + aceInfo.serialNumber);
                }
                else if (data[1] == 4)
                {
                    aceInfo.version = new String (data, 2, data.length - 2).replace("", "");
                    Timber.d("INFO_FW_VERSION fwVersion: " + aceInfo.version);
                }
                else if (data[1] == 6)
                {
                    if (data.length >= 3) {

                        // The id is read unsigned; 0xFF and 0x05 both map to ACE, and an unlisted
                        // value gives UNKNOWN.
                        switch ((int)data[2] & 0xFF) {

                            case 0xFF:
                            case 0x05:
                                aceInfo.productId = LockInfo2.ProductId.ACE;
                                break;

                            case 0x06:
                                aceInfo.productId = LockInfo2.ProductId.ACE_S;
                                break;

                            case 0x0a:
                                aceInfo.productId = LockInfo2.ProductId.ACE_SPLIT;
                                break;

                            case 0x07:
                                aceInfo.productId = LockInfo2.ProductId.ACE_GATE_S;
                                break;

                            case 0x08:
                                aceInfo.productId = LockInfo2.ProductId.ACE_MED;
                                break;

                            case 0x09:
                                aceInfo.productId = LockInfo2.ProductId.ACE_GATE;
                                break;

                            case 0x0b:
                                aceInfo.productId = LockInfo2.ProductId.GATE_MINI;
                                break;

                            case 0x0c:
                                aceInfo.productId = LockInfo2.ProductId.KEYSAFE;
                                break;

                            case 0x0d:
                                aceInfo.productId = LockInfo2.ProductId.MED_2;
                                break;

                            case 0x0e:
                                aceInfo.productId = LockInfo2.ProductId.UZ;
                                break;

                            default:
                                aceInfo.productId = LockInfo2.ProductId.UNKNOWN;
                                break;
                        }

                        Timber.d("INFO_PRODUCT_ID productId: " + aceInfo.productId);
                    }
                }
                else
                {
                    Timber.tag("").w("Unknown info response");
                }

                // Every reply of two or more bytes moves the chain on, unknown subtypes included,
                // so the fourth reply triggers onLockInfo whatever it contains.
                if (pendingInfoCommands.isEmpty()) {
                    listener.onLockInfo(aceInfo);
                }
                else
                {
                    commandQueue.enqueueCharacteristicWrite(gatt, dataCharacteristic,
                            new byte[]{2, (byte)(int)pendingInfoCommands.remove(0)});
                }
            }
        }


        private void parseInfoStatusPacket(byte[] data) {

            // The layout is header 2, subtype 0, battery index, signed temperature, then voltage
            // in millivolts as a little-endian 16-bit value; bytes 0x74 0x0E give 3700 mV.
            int batteryIndex = data[2] & 0xFF;
            if (batteryIndex >= BatteryState.values().length) {
                Timber.tag("").w("Invalid info status packet from lock with data: %s", toHex(data));
                return;
            }

            Cursor2 info = new Cursor2();
            info.status = BatteryState.values()[batteryIndex];
            info.temperature = data[3];

            byte[] battLow = new byte[1];
            byte[] battHigh = new byte[1];

            battLow[0] = data[4];
            battHigh[0] = data[5];

            int batteryVoltage_mV = battLow[0] & 0xFF;
            batteryVoltage_mV += (battHigh[0] & 0xFF) << 8;

            info.level = batteryVoltage_mV;

            Timber.d("INFO_STATUS batteryState: " + info.status + " temperature " + info.temperature + " batteryVoltage_mV " + info.level);
            listener.onBattery(info);
        }

        /**
         * Subtype 0 reports clearing the blacklist and 1 reports adding to it. Success needs
         * exactly three bytes with the third byte 0; any other length or value reports false.
         * Other subtypes are ignored.
         */
        private void parseStatusChangePacket(byte[] data) {

            if (data.length >= 2) {

                if (data[1] == 0) {
                    if (data.length == 3 && data[2] == 0x00) {
                        listener.onClearBlacklist(true);
                    } else {
                        listener.onClearBlacklist(false);
                    }
                } else if (data[1] == 1) {
                    if (data.length == 3 && data[2] == 0x00) {
                        listener.onAddBlacklist(true);
                    } else {
                        listener.onAddBlacklist(false);
                    }
                }
            }
        }

        /**
         * Subtype 2 carries the lock time as little-endian seconds in bytes 2 to 5; subtype 3 is a
         * set-time result. Both are only logged.
         */
        private void parseTimePacket(byte[] data) {

            if (data.length == 6 && data[1] == 2) {
                long dtSeconds = (long)((data[5] & 0xFF) << 24) + ((data[4] & 0xFF) << 16) + ((data[3] & 0xFF) << 8) + (data[2] & 0xFF);
                new Date(dtSeconds * 1000L);
                Timber.i("onGetTimeResponse called.");
            }
            else if (data.length >= 2 && data[1] == 3) {

                if (data.length == 6) {
                    Timber.i("onSetTimeResult called.");
                }
                else {
                    Timber.i("onSetTimeResult called.");
                }
            }
        }

        /**
         * A three-byte packet with subtype 0 starts a log and resets the buffer. Fourteen-byte
         * packets with subtype 1 or 2 each add 12 payload bytes, and a shorter packet of subtype 1
         * ends a system log while subtype 2 ends a lock log. Chunks rely on a start packet having
         * created logBuffer.
         */
        private void parseLogPacket(byte[] data) {
            if (data.length == 3 && data[1] == 0) {
                logBuffer = new ByteArrayOutputStream();
                if (data[2] == 1) {
                    commandQueue.enqueueCharacteristicWrite(gatt, dataCharacteristic, new byte[] {});
                } else if (data[2] == 2) {
                    commandQueue.enqueueCharacteristicWrite(gatt, dataCharacteristic, new byte[] {});
                }
            } else if (data.length >= 2) {
                if (data[1] == 1 || data[1] == 2) {
                    if (data.length == 14) {
                        logBuffer.write(data, 2, data.length - 2);
                        logBuffer.size();
                        Timber.i("onLogProgress called.");
                    } else if (data[1] == 1) {
                        // Log finished
                        logBuffer.toByteArray();
                        Timber.i("onSystemLogResponse called.");
                    } else {
                        // Log finished
                        logBuffer.toByteArray();
                        Timber.i("onLockLogResponse called.");
                    }
                }
            }
        }
    }

    /**
     * Produces two lowercase hex digits per byte with no separators, so {0x0A, 0xFF} becomes
     * "0aff"; an empty array gives an empty string.
     */
    private static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int i = 0; i < bytes.length; i++) {
            v = bytes[i] & 0xFF;
            hexChars[i * 2] = Character.forDigit(v >> 4 & 0xF, 16);
            hexChars[i * 2 + 1] = Character.forDigit(v & 0xF, 16);
        }

        return new String(hexChars);
    }
}
