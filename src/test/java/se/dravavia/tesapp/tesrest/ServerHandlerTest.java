package se.dravavia.tesapp.tesrest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetPersonInfoAction;
import se.dravavia.tesapp.tesrest.error.ApiError;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginSentData;
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto;
import se.dravavia.tesapp.tesrest.persistence.ActionPersister;
import se.dravavia.tesapp.tesrest.tes.UrlUtil;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import se.dravavia.tesapp.tesrest.tes.connection.Dm80UuidPersister;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionConfiguration;
import tesserver.TesServer;

/**
 * Login and a data action through ServerHandler against the TES server stand-in, over HTTPS on
 * 127.0.0.1, and the login errors the app handles.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerHandlerTest {
    private TesServer mServer;
    private ServerHandler mHandler;

    @Before
    public void setUp() throws Exception {
        mServer = TesServer.start(Paths.get(TesServer.DEFAULT_DATA), 0, 0);
        // The stand-in's certificate is trusted through the JVM's trust store setting.
        System.setProperty("javax.net.ssl.trustStore", mServer.trustStore().toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", TesServer.STORE_PASSWORD);
        Context context = RuntimeEnvironment.getApplication();
        Dm80UuidPersister.init(context.getFilesDir().getPath());
        mHandler = new ServerHandler(context, "TESApp");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        mHandler.finalCleanUp();
        mServer.stop();
    }

    /** The address as the app builds it from its settings (address and port). */
    private List<ConnectionConfiguration> settings(int port) {
        String address = UrlUtil.createCompleteAddress("127.0.0.1", String.valueOf(port));
        return Collections.singletonList(
                new ConnectionConfiguration(address, "TESApp", Connection.Transport.DEFAULT, false));
    }

    private static LoginSentData credentials(String username, String password) {
        LoginSentData data = new LoginSentData();
        data.username = username;
        data.password = password;
        data.phoneNumber = "0700000001";
        return data;
    }

    @Test
    public void loginThenFetchPersonsOfTheDepartment() throws Exception {
        LoginReceivedData login = mHandler.login(settings(mServer.httpsPort()), credentials("anna", "anna123"), false)
                .blockingGet();
        assertEquals("OK", login.status);
        assertEquals("staff-anna", login.personnelID);

        // The executor runs the queued actions on every logged-in connection.
        MemoryPersister persister = new MemoryPersister();
        mHandler.executor(personnelId -> persister, connected -> { }).subscribe();
        assertTrue(persister.queueStarted.await(10, TimeUnit.SECONDS));

        List<PersonDto> persons = mHandler.addAction(new GetPersonInfoAction(), "dep-north").blockingFirst();
        List<String> ids = new ArrayList<>();
        for (PersonDto person : persons) {
            ids.add(person.id);
        }
        Collections.sort(ids);
        // only the persons of the department asked for
        assertEquals(List.of("pers-1", "pers-2"), ids);
    }

    @Test
    public void wrongPasswordIsRefusedWithoutRetry() {
        TestObserver<LoginReceivedData> result =
                mHandler.login(settings(mServer.httpsPort()), credentials("anna", "wrong"), false).test();

        assertTrue(result.awaitTerminalEvent(20, TimeUnit.SECONDS));
        result.assertError(ApiError.class);
        ApiError error = (ApiError) result.errors().get(0);
        assertEquals("BadCredentials", error.name);
        assertEquals(401, error.statusCode);
    }

    @Test
    public void unreachableServerEndsWithTheLastRefusal() throws Exception {
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);

        TestObserver<LoginReceivedData> result =
                mHandler.login(settings(deadPort), credentials("anna", "anna123"), false).test();

        // Refused connections are retried; the refusal after the last retry ends the login before
        // its 60 s limit.
        for (int second = 0; second < 59 && !result.isTerminated(); second++) {
            Thread.sleep(20);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }

        assertTrue(result.awaitTerminalEvent(5, TimeUnit.SECONDS));
        result.assertError(ConnectException.class);
    }

    @Test
    public void theDm80ApiVersionIsAnsweredAtOnce() {
        TestObserver<Integer> version = mHandler.getDm80ApiVersion(
                UrlUtil.createCompleteAddress("127.0.0.1", String.valueOf(mServer.httpsPort())), Connection.Transport.DEFAULT, false).test();

        assertTrue(version.awaitTerminalEvent(5, TimeUnit.SECONDS));
        version.assertResult(3);
    }

    @Test
    public void aFailedLoginOfTheSecondServerAfterTheLoginLeavesTheRegistrationsGoing() throws Exception {
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        List<ConnectionConfiguration> servers = new ArrayList<>(settings(mServer.httpsPort()));
        servers.addAll(settings(deadPort));
        mHandler.login(servers, credentials("anna", "anna123"), false).blockingGet();
        MemoryPersister persister = new MemoryPersister();
        mHandler.executor(personnelId -> persister, connected -> { }).subscribe();
        assertTrue(persister.queueStarted.await(10, TimeUnit.SECONDS));

        // the second server refuses until its login gives up
        for (int second = 0; second < 30; second++) {
            Thread.sleep(20);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        mHandler.setFcmToken("token-1");
        mHandler.setSelectedDepartment("dep-north", "North");
        for (int tick = 0; tick < 100 && mServer.api().records("registertoken").isEmpty(); tick++) {
            Thread.sleep(50);
        }
        assertEquals(1, mServer.api().records("registertoken").size());
    }

    @Test
    public void anInvalidServerAddressIsAnErrorOfTheLoginAndOfTheApiVersionRequest() {
        // the address passes as an address, but its port is out of range
        List<ConnectionConfiguration> invalid = settings(99999);

        TestObserver<LoginReceivedData> login = mHandler.login(invalid, credentials("anna", "anna123"), false).test();
        assertTrue(login.awaitTerminalEvent(5, TimeUnit.SECONDS));
        login.assertError(Connection.BaseUrlInvalidException.class);
        mHandler.getDm80ApiVersion(UrlUtil.createCompleteAddress("127.0.0.1", "99999"), Connection.Transport.DEFAULT, false)
                .test().assertError(Connection.BaseUrlInvalidException.class);
    }

    @Test
    public void aSecondLoginLeavesOnlyItsOwnConnectionLoggingIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager network = shadowOf(manager);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        MemoryPersister persister = new MemoryPersister();
        mHandler.executor(personnelId -> persister, online -> { }).subscribe();
        assertTrue(persister.queueStarted.await(10, TimeUnit.SECONDS));

        // without a network the first login waits; the user logs in again
        mHandler.login(settings(mServer.httpsPort()), credentials("anna", "anna123"), false);
        TestObserver<LoginReceivedData> second = mHandler.login(settings(mServer.httpsPort()), credentials("anna", "anna123"), false).test();
        mHandler.setFcmToken("token-1");
        mHandler.setSelectedDepartment("dep-north", "North");
        network.setActiveNetworkInfo(connected);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();

        assertTrue(second.awaitTerminalEvent(10, TimeUnit.SECONDS));
        second.assertValueCount(1);
        // each login result registers the token again
        Thread.sleep(2000);
        assertEquals(1, mServer.api().records("registertoken").size());
    }

    /** Keeps queued actions in memory; tells when the action queue has started reading it. */
    private static class MemoryPersister implements ActionPersister {
        final CountDownLatch queueStarted = new CountDownLatch(1);
        private final List<PersistableAction> mActions = new ArrayList<>();

        @Override
        public void addAction(PersistableAction persistableAction) {
            mActions.add(persistableAction);
        }

        @Override
        public Iterable<PersistableAction> restoreFailedActions() {
            return new ArrayList<>();
        }

        @Override
        public void removeAction(String actionId) {
            mActions.removeIf(action -> action.getId().equals(actionId));
        }

        @Override
        public List<PersistableAction> getPersistedActions() {
            queueStarted.countDown();
            return new ArrayList<>(mActions);
        }

        @Override
        public void failedAction(String id) {
        }

        @Override
        public void setActionDeleteAtLogout(String id) {
        }

        @Override
        public void removeFailedActionsMarkedForDeletion() {
        }
    }
}
