/*
 * Creates TLS sockets whose underlying TCP connection is tied to one Android Network. Only the
 * layered createSocket overload works: it opens a fresh socket bound to the network, connects it,
 * and hands it to a TLS factory built on the platform default trust manager. The other
 * socket-creating overloads throw UnsupportedOperationException. TesServiceHandler pairs a
 * supplied factory with getTrustManager when configuring OkHttp.
 */
package se.dravavia.tesapp.tesrest.tes;

import android.annotation.TargetApi;
import android.net.Network;
import android.os.Build;
import android.os.Process;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import timber.log.Timber;

/**
 * A SSLSocketFactory that binds TCP sockets to a specified network.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TransportDependentSSLSocketFactory extends SSLSocketFactory {
    /**
     * Network that every socket from this factory is bound to; fixed at construction.
     */
    private final Network mNetwork;
    /**
     * Standard TLS factory that performs the handshake over the bound socket and answers cipher
     * suite queries.
     */
    private final SSLSocketFactory mDelegateSSLSocketFactory;

    public TransportDependentSSLSocketFactory(Network network) {
        mNetwork = network;

        SSLSocketFactory socketFactoryTemp = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // With no key managers no client certificate is offered, and a null SecureRandom
            // selects the default source.
            sslContext.init(null, new TrustManager[]{getTrustManager()}, null);
            socketFactoryTemp = sslContext.getSocketFactory();
        } catch (Exception e) {
            Timber.e("Could not create SSLSocketFactory!");

            // If the TLS factory cannot be built, the process ends rather than an exception being
            // thrown.
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
        mDelegateSSLSocketFactory = socketFactoryTemp;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Timber.d("Creating socket");
        Socket socket = new Socket();
        try {
            // Binding must come before connect for traffic to go through mNetwork, so the client's
            // connected socket s is replaced; the timeout the client set on s bounds the new
            // socket's connect and reads, and s is closed once it is no longer needed.
            TransportDependentSSLSocketFactory.this.bindSocket(socket);
            socket.setSoTimeout(s.getSoTimeout());
            socket.connect(new InetSocketAddress(host, port), s.getSoTimeout());
        } catch (IOException e) {
            // On a bind or connect failure the new socket is closed and the error rethrown, and s
            // is left open.
            socket.close();
            throw e;
        }
        s.close();

        // Let the delegate socket factory decide what sort of socket this should be
        return mDelegateSSLSocketFactory.createSocket(socket, host, port, autoClose);
    }

    /**
     * Failures are printed and rethrown unchanged, so the cleanup in createSocket still runs.
     */
    private void bindSocket(Socket socket) throws IOException {
        Timber.d("Binding socket");
        try {
            mNetwork.bindSocket(socket);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        Timber.d("Bound socket = " + socket);

        return;
    }

    /**
     * Returns the platform default X509 trust manager, built from the system key store by passing
     * a null KeyStore to the factory for the default algorithm.
     */
    public static X509TrustManager getTrustManager() {
        X509TrustManager trustManager = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509 trust manager is expected; any other result counts as a failure
            // and, like any exception here, ends the process.
            if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
                trustManager = (X509TrustManager) trustManagers[0];
            } else {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
        } catch (Exception e) {
            Timber.e("Could not get create TrustManager!");

            Process.killProcess(Process.myPid());
            System.exit(1);
        }
        return trustManager;
    }

    /**
     * Cipher suite queries go straight to the delegate, so they report what the wrapped TLS
     * factory offers.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return mDelegateSSLSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mDelegateSSLSocketFactory.getSupportedCipherSuites();
    }

    /**
     * Only the layered overload is supported: the caller must create a plain socket first and pass
     * it in, as OkHttp does.
     */
    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        throw new UnsupportedOperationException("This method is not implemented");
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        throw new UnsupportedOperationException("This method is not implemented");
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        throw new UnsupportedOperationException("This method is not implemented");
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        throw new UnsupportedOperationException("This method is not implemented");
    }
}
