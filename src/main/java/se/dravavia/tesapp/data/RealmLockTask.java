package se.dravavia.tesapp.data;

import io.realm.Realm;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import se.dravavia.tesapp.data.identifier.LockIdentifier;

/**
 * A realm task for a lock update, also used as an event that passes an index and two values to a listener.
 */
public final class RealmLockTask implements DataManager.DoWithRealm, ListenerSet.Event {
    /**
     * target and argument depend on the constructor: DataManager and LockIdentifier for realm
     * tasks, two PositionInfo values for the event. Calling the other interface's method throws
     * ClassCastException.
     */
    public final Object target;
    public final Object argument;
    public final int position;
    public final int switchIndex;

    /**
     * Construct a realm task; switch index 0 updates the lock device type, any other the installation type.
     */
    public RealmLockTask(final DataManager manager, final LockIdentifier identifier, final int position, final int switchIndex) {
        this.switchIndex = switchIndex;
        target = manager;
        argument = identifier;
        this.position = position;
    }

    /**
     * Construct an event that passes the index and both values to a listener.
     */
    public RealmLockTask(final int index, final Player.PositionInfo application, final Player.PositionInfo installation) {
        // 2 marks the event form; withRealm would treat it like any non-zero index.
        switchIndex = 2;
        position = index;
        target = application;
        argument = installation;
    }

    @Override
    public void invoke(Object instance) {
        final Player.Listener collector = (Player.Listener) instance;
        collector.getClass();
        final Player.PositionInfo application = (Player.PositionInfo) target;
        final Player.PositionInfo installation = (Player.PositionInfo) argument;
        collector.onPositionDiscontinuity(application, installation, position);
    }

    @Override
    public void withRealm(final Realm realm) {
        // 0 calls setLockDeviceType3; every other value, including the event's 2, calls
        // setLockInstallationTypeAsync.
        switch (switchIndex) {
            case 0: DataManager.setLockDeviceTypeLambda((DataManager) target, (LockIdentifier) argument, position, realm); break;
            default: ((DataManager) target).setInstallationType((LockIdentifier) argument, position, realm);
        }
    }
}
