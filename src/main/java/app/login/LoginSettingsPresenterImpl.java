/*
 * Drives the connection settings screen. It fills the view from stored settings, validates what
 * the user typed and checks the primary and secondary servers. It then saves the settings and asks
 * the primary server for its external auth setting. Network results arrive through small callback
 * objects that hold this presenter and use its view, settings and authManager fields. Each request
 * is held as a ConsumerSingleObserver so close can dispose it, and attachView must run before any
 * other call because every path goes through view.
 */
package app.login;

import visit.LockInfoTask;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import alarms.BaseView;

import app.navigation.AlarmInteractor;
import app.sync.DeviceInfo;

import java.util.concurrent.TimeUnit;

import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.tes.UrlUtil;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import timber.log.Timber;

public final class LoginSettingsPresenterImpl implements ConnectionSettingsPresenter {

    /**
     * Set by attachView and cleared by showError. Every callback reaches the view through this
     * field.
     */
    public ConnectionSettingsView view;

    public final ApplicationSettings settings;
    public final AlarmInteractor authManager;
    public final ServerHandler serverHandler;
    public final DeviceInfo phoneInfo;
    public ConsumerSingleObserver connectSubscription;
    public ConsumerSingleObserver secondarySubscription;
    public ConsumerSingleObserver authSubscription;

    public LoginSettingsPresenterImpl(ApplicationSettings settings, AlarmInteractor authManager, ServerHandler serverHandler, DeviceInfo phoneInfo) {
        this.settings = settings;
        this.authManager = authManager;
        this.serverHandler = serverHandler;
        this.phoneInfo = phoneInfo;
    }

    @Override
    public final void attachView(BaseView baseView) {
        this.view = (ConnectionSettingsView) baseView;
        // A default is taken from the device only when neither a phone number nor a name is
        // stored, so values already saved are not overwritten here.
        if (TextUtils.isEmpty(settings.getPhoneNumber()) && TextUtils.isEmpty(settings.getPhoneName())) {
            String phoneNumber = "";
            try {
                TelephonyManager telephonyManager = phoneInfo.getTelephonyManager();
                if (telephonyManager != null) {
                    // Reading the number can throw SecurityException without the phone permission.
                    // It is then logged and the number stays empty.
                    phoneNumber = telephonyManager.getLine1Number();
                }
            } catch (SecurityException e) {
                Timber.w(e, "Could not retrieve phone number");
            }
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            // Format the device's own number and keep only its digits
            String normalizedNumber;
            formatting:
            {
                // A null number from getLine1Number gives an empty result.
                if (phoneNumber != null) {
                    Phonenumber.PhoneNumber parsedNumber;
                    try {
                        // No default region is given, so only a number in international form
                        // parses.
                        parsedNumber = phoneNumberUtil.parse(phoneNumber, null);
                    } catch (NumberParseException e) {
                        // Unparseable input, including the empty string when there is no
                        // TelephonyManager, keeps only its digits. The pattern matches any single
                        // non-digit, so "+12 345-678" becomes "12345678".
                        normalizedNumber = phoneNumber.replaceAll("[[^0-9]+/g]", "");
                        break formatting;
                    }
                    // A parsed number is written in national form, which drops the country code,
                    // and is then reduced to digits the same way.
                    normalizedNumber = phoneNumberUtil.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                            .replaceAll("[[^0-9]+/g]", "");
                } else {
                    normalizedNumber = "";
                }
            }
            Context context = phoneInfo.getContext();
            // The device name comes from the global device_name setting, or is empty when no
            // Context is available.
            settings.setPhoneNumberAndName(normalizedNumber,
                    context != null ? Settings.Global.getString(context.getContentResolver(), "device_name") : "");
        }
        view.fillSettings(settings);
    }

    @Override
    public final void showContent() {
    }

    @Override
    public final void checkConfiguration() {
        view.finishIfNotConfigured(settings.isConfigured());
    }

    @Override
    public final void updateConfiguredState() {
        view.checkConfiguration(settings.isConfigured());
    }

    @Override
    public final void showError() {
        // Drops the view reference without disposing any request; only close disposes them.
        view = null;
    }

    @Override
    public final void checkConnectionSettings(final String phoneNumber, final String address, final String port, final Connection.Transport transport,
                                        final String secondaryAddress, final String secondaryPort, final Connection.Transport secondaryTransport) {
        // Nothing is sent unless validateInput passes, and by then it has shown any problem on the
        // view.
        if (this.validateInput(phoneNumber, address, port, secondaryAddress, secondaryPort)) {
            String fullAddress = UrlUtil.createCompleteAddress(address, port);
            // A previous primary check is disposed first, so its callbacks can no longer update
            // the view for the old input.
            if (this.connectSubscription != null) {
                DisposableHelper.dispose(this.connectSubscription);
                this.connectSubscription = null;
            }

            final Single connectObservable;
            final Single secondaryConnectObservable;

            view.setSaveEnabled(false);
            final ServerHandler handler = serverHandler;
            connectObservable = handler.checkConnection(fullAddress, transport, false);

            // The secondary server is checked only when a secondary address was typed; otherwise
            // null is passed to the finishing task.
            if (!TextUtils.isEmpty(secondaryAddress)) {
                String fullSecondaryAddress = UrlUtil.createCompleteAddress(secondaryAddress, secondaryPort);
                if (this.secondarySubscription != null) {
                    DisposableHelper.dispose(this.secondarySubscription);
                    this.secondarySubscription = null;
                }
                secondaryConnectObservable = handler.checkConnection(fullSecondaryAddress, secondaryTransport, false);
            } else {
                secondaryConnectObservable = null;
            }
            if (this.connectSubscription == null) {
                // The primary check times out after 15 seconds, and results arrive on the Android
                // main thread because the callbacks update views. On success the primary address
                // error is cleared. On any error, timeout included, the address is marked insecure
                // for a TLS handshake failure and invalid otherwise. LockInfoTask runs in
                // doFinally with the transport and the secondary Single.
                Single connectionObservable =
                        connectObservable.timeout(15L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread()).doFinally(new LockInfoTask(this, transport, secondaryConnectObservable, 8));
                ConsumerSingleObserver subscription = new ConsumerSingleObserver<>(new ConnectionCheckCallback(this, 1), new ExternalAuthCallback(this, 1));
                connectionObservable.subscribe(subscription);
                this.connectSubscription = subscription;
            } else {
                DisposableHelper.dispose(this.connectSubscription);
                this.connectSubscription = null;
            }
        }
    }

    public final boolean validateInput(String phoneNumber, String address, String port, String secondaryAddress, String secondaryPort) {
        // Errors are cleared once, and each check returns at the first failure, so at most one
        // error is shown. phoneNumber must not be null.
        view.clearAllErrors();
        // The phone number needs an optional leading plus followed by digits only: "+4670" passes,
        // while "070 12" fails on the space.
        boolean validPhone = !phoneNumber.trim().isEmpty() && phoneNumber.matches("\\+?\\d+");
        if (!validPhone) {
            view.setPhoneNumberValid(false);
            return false;
        }
        view.setPhoneNumberValid(true);
        if (!UrlUtil.isUrl(address)) {
            view.showPrimaryAddressInvalid();
            return false;
        }
        // The port must be present and parse as an integer.
        if (TextUtils.isEmpty(port) || !isInteger(port)) {
            view.showPortError();
            return false;
        }

        // A secondary address needs a URL form and a port. A secondary port without an address is
        // still checked below for being an integer.
        if (!TextUtils.isEmpty(secondaryAddress)) {
            if (!UrlUtil.isUrl(secondaryAddress)) {
                view.showSecondaryAddressInvalid();
                return false;
            } else if (TextUtils.isEmpty(secondaryPort)) {
                view.showSecondaryPortError();
                return false;
            }
        }
        if (!TextUtils.isEmpty(secondaryPort) && !isInteger(secondaryPort)) {
            view.showSecondaryPortError();
            return false;
        }
        return true;
    }

    /**
     * Accepts anything Integer.parseInt accepts, such as "10000" or "-1". Values past the int
     * range, like "3000000000", fail.
     */
    private static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public final void saveConnectionSettings(String phoneNumber, String phoneName, String address, String port, Connection.Transport transport,
                                       String secondaryAddress, String secondaryPort, Connection.Transport secondaryTransport) {
        boolean valid = validateInput(phoneNumber, address, port, secondaryAddress, secondaryPort);
        if (valid) {
            // An empty secondary port is stored as 10000, the same default the scanned-code
            // bindings use.
            int secondaryPortValue = TextUtils.isEmpty(secondaryPort) ? 10000 : Integer.parseInt(secondaryPort);
            // Settings are stored before the server is asked, so they stay saved whether or not
            // the external auth request succeeds.
            settings.setConnectionSettings(phoneName, phoneNumber, address, Integer.parseInt(port), transport, secondaryAddress, secondaryPortValue, secondaryTransport);
            // portNumber holds the complete primary address built from address and port.
            String portNumber = UrlUtil.createCompleteAddress(address, port);
            Single auth_loginRequest = serverHandler.getExternalAuthSetting(portNumber, transport, false);
            // The request times out after 10 seconds. Login is disabled when the request is
            // subscribed and turned back on in doFinally by ConnectionCheckCallback.run, whatever
            // the outcome.
            Single tml_loginRequest = auth_loginRequest.timeout(10L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new LoginStateCallback(this, 0));

            Single setUr_loginRequest = tml_loginRequest.doFinally(new ConnectionCheckCallback(this, 0));
            // Success stores the external auth config and failure resets it, and both outcomes end
            // in navigateToLogin.
            ConsumerSingleObserver subscription = new ConsumerSingleObserver<>(new ExternalAuthCallback(this, 0), new ExternalAuthResetCallback(this));
            setUr_loginRequest.subscribe(subscription);
            this.authSubscription = subscription;
        }
    }

    @Override
    public final void close() {
        // Disposes each request that was started; the fields keep their references.
        if (this.connectSubscription != null) {
            DisposableHelper.dispose(this.connectSubscription);
        }
        if (this.secondarySubscription != null) {
            DisposableHelper.dispose(this.secondarySubscription);
        }
        if (this.authSubscription != null) {
            DisposableHelper.dispose(this.authSubscription);
        }
    }
}
