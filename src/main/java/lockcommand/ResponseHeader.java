/*
 * Parses the common reply header: a 16-bit command id and status code, a 16-bit status word with
 * battery flags and level, and the lock's clock as six bytes. A 32-bit extra length follows when
 * more bytes are buffered. A reply with command id 2 is skipped along with its body, and the next
 * header is read in its place. checkStatus turns a status other than 1 into a LockException unless
 * skipLockCheck is set.
 */
package lockcommand;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import se.dravavia.tesapp.managers.bt.commonlock.LockException;
import timber.log.Timber;

public class ResponseHeader {
  public    int cmdId;
    public  int statusCode;
    public int batteryLevel;
    public  int badBatt = -1 ;
    public   int lowBatt = -1;

    public  Date lockDate;
    public  int extraLength;

    public  boolean skipLockCheck = false;

    public ResponseHeader(DataInputStream input) throws IOException {
        readHeader(input);
    }

    public final void readHeader(DataInputStream input) throws IOException {
        cmdId = input.readShort();
        Timber.e("cmdId= %s",cmdId);
        statusCode = input.readShort();

        Timber.e("statusCode= %s",statusCode);
        int statusword = input.readShort() ;

        Timber.e("level= %s",statusword);

        // Bit 15 is lowBatt, bit 14 badBatt, the low 14 bits the level: a word of 0x4064 gives
        // badBatt 1, lowBatt 0 and level 100. The unsigned shift reads bit 15 correctly even
        // though readShort sign-extends.
        badBatt = (statusword>>>14)& 1;
        lowBatt = (statusword>>>15)& 1;
        batteryLevel = statusword & 16383;
        Timber.e("batteryLevel= %s",batteryLevel);
        Timber.e("badBatt= %s",badBatt);
        Timber.e("lowBatt= %s",lowBatt);


        int year = input.read() + 2000;
        int month = input.read()   ;
        int day = input.read();
        int hour = input.read();
        int minute = input.read();
        int second = input.read();


        // Starts from the current Calendar in the default time zone, so the present milliseconds
        // stay in lockDate; the month byte is 1-based.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);

// Create a date representation of specified values
        Date date = cal.getTime();

        lockDate = date;

        // The extra length is read only when more bytes are buffered. Otherwise the reply has
        // none, also when it follows a skipped message.
        extraLength = input.available() > 0 ? input.readInt() : 0;

        if (cmdId == 2) {
            Timber.e("Skipping bad message.");
            if (extraLength < 0 || extraLength > input.available()) {
                throw new IOException("Invalid extra length: " + extraLength);
            }
            input.skipBytes(extraLength);
            readHeader(input);
        }
    }

    /**
     * With skipLockCheck set, a failing status is rewritten to 1 instead of thrown, so later
     * checks on this header pass.
     */
    public final void checkStatus() throws LockException {
        if (skipLockCheck) {
            if (statusCode != 1) {
                statusCode = 1;
                return;
            }
        } else if (statusCode != 1) {
            throw new LockException(statusCode);
        }
    }
}
