package lockcommand;

import app.sync.DtoMapper;
import channel.LockConnection;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import lock.bluetooth.ErrorCode;
import se.dravavia.tesapp.tesrest.model.generaldata.TBDNDto;
import timber.log.Timber;

/**
 * Takes the temporary key that LoginCommand asked the server for, when the lock's clock was
 * outside the key's window: the command's listener starts a new attempt with it. On failure the
 * listener is told that the keys are invalid and the connection is closed.
 */
public final class TemporaryKeyObserver implements SingleObserver<TBDNDto> {
    public final LoginCommand command;
    public final LockConnection connection;

    public TemporaryKeyObserver(LoginCommand command, LockConnection connection) {
        this.command = command;
        this.connection = connection;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(TBDNDto tbdn) {
        Timber.i("Got temporary TBDN from DM80.");
        command.tracker.onMessage(DtoMapper.toTbdn(tbdn));
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "Failed to fetch temporary TBDN from DM80.");
        connection.close();
        command.tracker.onState(ErrorCode.INVALID_KEYS);
    }
}
