/*
 * Receives legacy BLE scan results, finds the manufacturer-specific advertising record and decides
 * from it whether to report the device, with its mode, battery level and address. Accepted devices
 * go to the owning LockScanner. If a lookup for one id is pending, only the device with that
 * address answers it, and the scan stops. Otherwise, unless a connection is in progress, each
 * accepted device is posted to the main handler as a LockScanTask.
 */
package app.lorvorio.ble;

import app.lorvorio.model.DeviceMode;

import lock.bluetooth.LockCallback;
import lock.bluetooth.LockScanTask;
import lock.bluetooth.LockScanner;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

@TargetApi(18)
public final class LeScanner {

    public final LockScanner.ScanCallback2 owner;
    public final BluetoothAdapter adapter;

    public final ScanCallback callback = new ScanCallback();

    public LeScanner(final LockScanner.ScanCallback2 owner, final BluetoothAdapter bluetoothAdapter) {

        this.owner = owner;

        adapter = bluetoothAdapter;
    }

    public final void stopScan() throws SecurityException {

        try {

            adapter.stopLeScan(callback);
        }
        catch (final NullPointerException e) {
        }
    }

    private final class ScanCallback implements BluetoothAdapter.LeScanCallback {

        @Override
        public final void onLeScan(final BluetoothDevice device, final int rssi, final byte recs[]) {

            // Looks for the manufacturer specific data record (AD type 0xFF)

            int index = 0, length = 0, type = 0;
            // found marks that a 0xFF record was located; passedDevice marks that its contents fit
            // an accepted layout.
            boolean found = false;
            boolean passedDevice = false;

            DeviceMode deviceMode = DeviceMode.UNKNOWN;

            // Phase I

            while (index < recs.length) {

                // Each AD structure is a length byte followed by that many bytes, the first being
                // the type; a zero length ends the data.
                length = recs[index++] & 0xff;

                if (length == 0 || index >= recs.length) {

                    break;
                }

                type = recs[index] & 0xff;

                // On a match, index stays on the type byte, so the company id sits at index + 1
                // and index + 2.
                if (type == 0xff) {

                    found = true;

                    break;
                }

                // Skips the type and data to reach the next length byte.
                index += length;
            }

            // Phase II

            if (found && index + length <= recs.length && index + 2 < recs.length) {

                // Little-endian: bytes 0x34 then 0x12 give 0x1234.
                final int companyId = ((recs[index + 2] & 0xff) << 8) +
                                      ( (recs[index + 1] & 0xff) << 0);

                String address = null;
                int batLev = 0;
                boolean generatedAddress = false;

                // For this company id the payload is read at absolute positions in recs, not
                // relative to index.
                if (companyId == 1105) {

                    // do/while(false) gives a block that break can leave once a layout is handled
                    // or found too short.
                    do {

                        if (length <= 7) {

                            break;
                        }

                        // The high nibble is the frame version; the low nibble counts extra bytes
                        // that shift the later fields.
                        final byte head = recs[7];

                        final int frameVersion = head >> 4;
                        final int extraLength = head & 0xf;

                        if (frameVersion == (1)) {

                            // Frame version 1 reads up to extraLength + 12. With extraLength 2,
                            // the flags are recs[11] and the address bytes recs[12] to recs[14],
                            // so recs must be longer than 14.
                            if (extraLength + 12 >= recs.length) {

                                break;
                            }

                            passedDevice = true;

                            generatedAddress = true;

                            final byte flags = recs[extraLength + 9];
                            // Battery level is the low nibble of flags and the mode its top two
                            // bits; value 3 leaves the mode UNKNOWN, so the device is not
                            // reported.
                            batLev = flags & 0xf;

                            final int modeFlag = (flags & 0xff) >> 6;

                            switch (modeFlag) {

                                case 0:{

                                    deviceMode = DeviceMode.NORMAL;

                                    break;
                                }

                                case 1:{

                                    deviceMode = DeviceMode.ADMIN;

                                    break;
                                }
                                case 2: {

                                    deviceMode = DeviceMode.UPGRADE;

                                    break;
                                }
                            }

                            // The address is built from a fixed prefix and the last three bytes of the record
                            address = "18:E2:88" + ":" +
                                    String.format("%02X", recs[extraLength + 10]) + ":" +
                                    String.format("%02X", recs[extraLength + 11]) + ":" +
                                    String.format("%02X", recs[extraLength + 12]);

                            break;
                        }

                        // Frame version 0 is accepted only with four extra bytes; flags then sit
                        // at recs[8] and the system-reported address is used. Any other header
                        // leaves passedDevice false.
                        if ((frameVersion == (0)) && (extraLength == (4))) {

                            passedDevice = true;

                            final byte flags = recs[8];
                            batLev = flags & 0xf;

                            final int modeFlag = (flags & 0xff) >> 6;

                            switch (modeFlag) {

                                case 0: {

                                    deviceMode = DeviceMode.NORMAL;

                                    break;
                                }

                                case 1: {

                                    deviceMode = DeviceMode.ADMIN;

                                    break;
                                }
                                case 2: {

                                    deviceMode = DeviceMode.UPGRADE;

                                    break;
                                }
                            }

                            address = device.getAddress();

                            break;
                        }

                    } while (false);
                }
                else {

                    // Other company ids map straight to a mode; ids not listed leave it UNKNOWN.
                    switch (companyId) {

                        case 9481: {

                            deviceMode = DeviceMode.NORMAL;

                            break;
                        }

                        case 4617: {

                            deviceMode = DeviceMode.ADMIN;

                            break;
                        }

                        case /*0x0709*/1801: {

                            deviceMode = DeviceMode.UPGRADE;

                            break;
                        }
                    }

                    // Acceptance here needs the three bytes after the company id to be 0x18, 0xE2,
                    // 0x88; battery level stays 0 and generatedAddress false.
                    passedDevice = index + 5 < recs.length && recs[index + 3] == 0x18 && recs[index + 4] == (byte) 0xe2 && recs[index + 5] == (byte) 0x88;

                    address = device.getAddress();
                }

                if (deviceMode != DeviceMode.UNKNOWN && passedDevice) {

                    LockScanner.ScanCallback2 owner = LeScanner.this.owner;
                    final String pendingAddress = address.toUpperCase();
                    LockScanner lockScanner = owner.lockScanner;
                    LockScanner.DeviceFoundListener pendingTask = lockScanner.pendingTask;

                    if (pendingTask != null) {

                        // pendingId is compared with the upper-case address stripped of colons.
                        final String addressWoSemicol2 = pendingAddress.replace(":", "");

                        if (addressWoSemicol2.equals(lockScanner.pendingId)) {

                            final LockCallback lockCallback = new LockCallback(device, LockCallback.LockType.ACE, addressWoSemicol2, batLev, generatedAddress);

                            device.getAddress().replace(":", "");

                            pendingTask.onDeviceFound(true, lockCallback);

                            // Once the pending lookup is answered, the scan stops and the task is
                            // cleared, so later results take the other branch.
                            lockScanner.leScanner.stopScan();

                            lockScanner.pendingTask = null;
                        }
                    }
                    else if ( ! lockScanner.connecting ) {

                        // With no pending lookup, each accepted result is posted unless a
                        // connection is in progress; ADMIN mode is passed as a flag.
                        lockScanner.mainHandler.post(new LockScanTask(lockScanner, LockCallback.LockType.ACE, deviceMode == DeviceMode.ADMIN, pendingAddress, device, rssi, batLev, generatedAddress));
                    }
                }
            }
        }
    }
}
