/*
 * Logs in to the lock and answers its challenge. The login frame carries the session's validity
 * window and the current clock; the reply header brings the lock's clock and a challenge. When the
 * current time is inside the window but the lock's clock is not, a GetTemporaryKeyAction is queued
 * with the server and handled asynchronously. Otherwise the session key and challenge are run
 * through an AesContext and the result goes back as a ChallengeResponse. An optional long-running
 * command is written right after the login frame, and its reply, with status polling, is read in
 * place of the challenge reply.
 */
package lockcommand;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import app.lockcontrol.ProtocolListener;
import app.sync.RemoteDataSyncer;
import app.tasks.DateUtil;
import channel.LockConnection;
import crypto.AesContext;
import timber.log.Timber;
import io.reactivex.Observable;
import se.dravavia.tesapp.managers.bt.commonlock.LockException;
import se.dravavia.tesapp.managers.bt.commonlock.TimedOutException;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetTemporaryKeyAction;
import se.dravavia.tesapp.tesrest.model.actiondata.gettemporarykey.TemporaryKeySentData;
import session.LockSession;

public final  class LoginCommand extends Command {
    public  final boolean temporaryKey;
    public  final  LongRunningCommand nextCommand;
    public  final LockSession session;
    public final ProtocolListener tracker;

    public final RemoteDataSyncer services;


   public LoginCommand(LockSession session  , boolean temporaryKey, LongRunningCommand nextCommand, RemoteDataSyncer remoteDataSyncer, ProtocolListener tracker) {
        this.session = session;
       this.temporaryKey = temporaryKey;
       this.nextCommand = nextCommand;
        this.tracker = tracker;
        this.services = remoteDataSyncer;
    }


    /**
     * Writes six single bytes: year minus 2000, month 1 to 12, day, hour, minute, second, in the
     * default time zone. Calendar months start at 0, so March (2) goes out as 3.
     * OutputStream.write keeps only the low 8 bits, so the year offset fits for years 2000 to
     * 2255.
     */
    public static void  writeDate  (Date date, ByteArrayOutputStream  out)throws  IOException
    {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR) - 2000;
            int month = cal.get(Calendar.MONTH) ;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);

            out.write(year);
            out.write(month + 1);
            out.write(day);
            out.write(hour);
            out.write(minute);
            out.write(second);
    }
    /**
     * 1 exactly when a next command's frame follows this one in writeFrame, 0 otherwise.
     */
    public final int getTrailerByte() {
        return this.nextCommand == null ? 0 : 1;
    }



    final  public int getCommandId() {
       return 0xa;
    }


    /**
     * 19 bytes: session validFrom, validTo and the current time, six bytes each, then the device
     * id 1.
     */
    final public byte[] getPayload() throws IOException {
        byte  deviceId = 1;

        ByteArrayOutputStream out = new ByteArrayOutputStream();



        writeDate((Date) session.validFrom, out);
        writeDate((Date) session.validTo, out);
        writeDate(DateUtil.now(),out );

        out.write(deviceId);
        return out.toByteArray();

    }


    /**
     * Maps failures to lock error codes: a timeout becomes 0x87, a LockException passes through
     * unchanged, and any other IOException, such as a bad challenge length, becomes 0x78.
     */
    public final  void readResponse(LockSession connectSession,LockConnection connection) throws IOException {
        DataInputStream input = connection.input;

        try {
            LoginHeader header = new LoginHeader(input);

            Date lockDate = header.lockDate ;

            Date now = DateUtil.now();
            // valid and validLockDate apply DateUtil.isBetween to the current time and to the
            // lock's clock from the reply header, each against the session's validFrom and
            // validTo.
            boolean valid = DateUtil.isBetween(now, (Date) connectSession.validFrom, (Date) connectSession.validTo);
            boolean validLockDate = DateUtil.isBetween(header.lockDate, (Date) connectSession.validFrom, (Date) connectSession.validTo);
            if (valid) {
                if (!validLockDate) {
                    // No challenge is sent on this path: the tracker is told onDisconnect, and the
                    // lock's time goes into the server request instead.
                    tracker.onDisconnect();
                    Timber.e("Lock doesn't have valid date. Fetching temporary TBDN from DM80.");
                    fetchTemporaryKey(lockDate, connection);
                }
                else {
                    Timber.e("Sending challenge to lock.");
                    sendChallenge(connectSession,connection,header);
              }
            } else {
                // current time is outside the session
                if (!this.temporaryKey)
                    throw  new  LockException( 0x47) ;

                // Reached only with the temporary-key flag set, since otherwise 0x47 was thrown
                // above; the lock's date is not checked here.
                Timber.e("Using temporary tbdn to send login challenge.");
                sendChallenge(  connectSession, connection, header);
            }
        } catch (TimedOutException e) {
            Timber.d(e, "");
            throw  new LockException ( 0x87) ;
        } catch (LockException e) {

            Timber.d(e, "");
            throw e;
        } catch (IOException e) {
            Timber.d( e, "Status code: %s",0x78);
            throw  new  LockException( 0x78 );
        }
    }

    /**
     * Writes the login frame and, directly after it, the next command's frame, so both go out in
     * one call; the login trailer byte is then 1.
     */
    @Override
    public void writeFrame(DataOutputStream out) throws IOException {
        super.writeFrame(out);
        if (this.nextCommand != null)
            this.nextCommand.writeFrame(out);
    }



    /**
     * Strips the colons from the session address and puts it, with the lock's time, into the
     * request sent under the stored DEPARTMENT_GUID. It returns without waiting for the server's
     * answer.
     */
    public final void fetchTemporaryKey(Date lockTime , LockConnection connectionHelper) throws  IOException
    {
        String bleMac = ((String) session.address).replace( ":","");


        RemoteDataSyncer requests = this.services;

        GetTemporaryKeyAction action = new GetTemporaryKeyAction();
        TemporaryKeySentData data  = new TemporaryKeySentData();
        data.deviceAddress = bleMac;
        data. lockTime = lockTime;
        action.setTemporaryKeySentData(data);


        String departmentGUID = requests.preferences.getStringOrEmpty("DEPARTMENT_GUID");
        Observable observable = requests.serverHandler.addAction(action, departmentGUID, false);
        // The result is passed to a TemporaryKeyObserver that holds this command and the
        // connection.
        observable.singleOrError()
                .subscribe(new  TemporaryKeyObserver(this  ,connectionHelper));
    }



    /**
     * Re-checks the login header's status first, so a failing login status throws a LockException
     * before anything is sent.
     */
    public final void sendChallenge(LockSession connectSession, LockConnection connection, LoginHeader header) throws IOException{
        header.checkStatus();
        byte[] tbdn = (byte[]) connectSession.key;

        AesContext ctx = new AesContext() ;
        ctx.nonce = new byte[48];
        byte[] workingBuffer = new byte[16];
        ctx.workingBuffer = workingBuffer;
        ctx.iv = new byte[16];
        ctx.Initialize();
        byte[] encryptedNonce = new byte[16];

        // The context is fed the session key bytes first, then the lock's challenge.
        ctx.InputData(tbdn.length, tbdn);
        ctx.InputData(header.challenge.length, header.challenge);

        /* pad the final block before updating the state */
        int inc = ctx.bufferedLength;
        // Pads the partial last block with bytes equal to the number missing: with 10 bytes
        // buffered, positions 10 to 15 get the value 6; with 16 buffered, the loop writes nothing.
        byte padding = (byte) (16 - inc);
        for (; inc < 16; inc++) {
            workingBuffer[inc] = padding;
        }

        ctx.Update(workingBuffer);

        ctx.Finalize(workingBuffer);
        ctx.Finalize(ctx.iv);

        // The first 16 bytes of the context's 48-byte nonce form the challenge answer.
        System.arraycopy(ctx.nonce,0,encryptedNonce,0,16);


// Clear context for re-use

        ctx.Initialize();




        ChallengeResponse challenge = new ChallengeResponse();
        challenge.payload = encryptedNonce;

        connection.send( challenge);


        // Only one reply is read after the answer: the challenge's own status reply when there is
        // no next command, otherwise the next command's reply, whose readResponse also polls until
        // the operation finishes.
        if (nextCommand == null)
            challenge.readResponse(connectSession  ,connection);
        else
            nextCommand.readResponse(connectSession  ,connection );

       Timber.e("BT LoginCommand succeeded.");
    }

    /**
     * Login reply header whose extra length is the challenge size, rejected when negative or
     * larger than the bytes already buffered.
     */
    public final class LoginHeader extends ResponseHeader
    {
        public final byte[] challenge;
        public LoginHeader(DataInputStream dataInputStream) throws IOException {
            super(dataInputStream);

            if (extraLength < 0 || extraLength > dataInputStream.available()) {
                throw new IOException("Invalid challenge length: " + extraLength);
            }
            challenge = new byte[extraLength] ;
            dataInputStream.read(challenge);
        }
    }

    /**
     * Challenge answer frame with command id 0xb; payload must be set before sending, or a zero
     * length goes out.
     */
    public final class ChallengeResponse extends Command
    {
        public  byte [] payload;

        @Override
        public final  int getCommandId() {
            return 0xb;
        }

        public final  byte[]  getPayload() {
            return payload;
        }
    }
}
