package app.lock;

/*
 * Parts of LockRealmTask that nothing in the program creates: the installation-type and
 * device-type reads (kinds 2 and other) and the lock removal. Only kind 0, the lock record read by
 * LockSettingsFragment, is made. Kept aside here and not compiled.
 */
public final class LockRealmTaskCopies {
        switch (kind) {
            case 2:
                response = DataManager.getInstallationType2(manager, identifier, realm);
                break;
            default:
                response = DataManager.getLockDeviceType2(manager, identifier, realm);
        }

    @Override
    public void withRealm(Realm realm) {
        DataManager.removeLock2(manager, identifier, realm);
    }
}
