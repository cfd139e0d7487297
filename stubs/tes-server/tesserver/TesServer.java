// Stand-in for the TES server: serves the REST API of the app's TesService over HTTPS and starts the alarm broker beside it.
package tesserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts the HTTPS API and the MQTT broker on 127.0.0.1. Settings come from system properties
 * (tes.server.port, tes.mqtt.port, tes.server.data, tes.server.certDir) or from name=value
 * arguments to main (port=, mqttPort=, data=, certDir=).
 */
public final class TesServer {
    public static final int DEFAULT_PORT = 10000;
    public static final int DEFAULT_MQTT_PORT = 1883;
    public static final String DEFAULT_DATA = "stubs/tes-server/tes-server-data.json";
    public static final String DEFAULT_CERT_DIR = "target/tes-server";
    /** Password of both the key store and the trust store. */
    public static final String STORE_PASSWORD = "changeit";

    private static volatile TesServer sCurrent;

    private final HttpsServer mHttps;
    private HttpServer mCameras;
    private final ExecutorService mExecutor;
    private final AlarmBroker mBroker;
    private final TesApi mApi;
    private final Path mTrustStore;

    private TesServer(Path dataFile, int httpsPort, int mqttPort, Path certDir) throws Exception {
        Path keyStore = certDir.resolve("tes-server-keystore.p12");
        mTrustStore = certDir.resolve("tes-server-truststore.jks");
        ensureCertificate(certDir, keyStore, mTrustStore);
        mBroker = new AlarmBroker(mqttPort);
        try {
            JsonElement data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8));
            mApi = new TesApi(data.getAsJsonObject(), mBroker);
            mHttps = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpsPort), 0);
            mHttps.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
            mHttps.createContext("/", this::handle);
            mExecutor = Executors.newCachedThreadPool();
            mHttps.setExecutor(mExecutor);
            mHttps.start();
            // Cameras stream plain HTTP, as network cameras do, from a server of their own.
            mCameras = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            mCameras.createContext("/camera/", this::stream);
            mCameras.setExecutor(mExecutor);
            mCameras.start();
            mApi.cameraBase("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + mCameras.getAddress().getPort());
        } catch (Exception e) {
            mBroker.stop();
            throw e;
        }
    }

    /** Starts with the certificate directory from tes.server.certDir (default target/tes-server). */
    public static TesServer start(Path dataFile, int httpsPort, int mqttPort) throws Exception {
        return start(dataFile, httpsPort, mqttPort, Paths.get(System.getProperty("tes.server.certDir", DEFAULT_CERT_DIR)));
    }

    /** A port of 0 picks a free one; httpsPort() and mqttPort() tell which. */
    public static TesServer start(Path dataFile, int httpsPort, int mqttPort, Path certDir) throws Exception {
        TesServer server = new TesServer(dataFile, httpsPort, mqttPort, certDir);
        sCurrent = server;
        return server;
    }

    public void stop() {
        mHttps.stop(0);
        mCameras.stop(0);
        mExecutor.shutdownNow();
        mBroker.stop();
        if (sCurrent == this) {
            sCurrent = null;
        }
    }

    /** The JKS trust store holding the server certificate, for -Djavax.net.ssl.trustStore. */
    public Path trustStore() {
        return mTrustStore;
    }

    public int httpsPort() {
        return mHttps.getAddress().getPort();
    }

    public int mqttPort() {
        return mBroker.port();
    }

    public TesApi api() {
        return mApi;
    }

    /**
     * Raises an alarm on the running stand-in as the alarm system would, and publishes it to the
     * phones that watch its department; fields are further name/value pairs of the alarm (e.g.
     * "requiresReason", true). Returns the new alarm id.
     */
    public static String publishAlarm(String departmentGuid, String personId, String alarmCode, int priority, String alarmText, Object... fields) {
        TesServer server = sCurrent;
        if (server == null) {
            throw new IllegalStateException("The TES server stand-in is not running");
        }
        return server.mApi.raiseAlarm(departmentGuid, personId, alarmCode, priority, alarmText, fields);
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> settings = new HashMap<>();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq > 0) {
                settings.put(arg.substring(0, eq), arg.substring(eq + 1));
            }
        }
        int port = Integer.parseInt(settings.getOrDefault("port", System.getProperty("tes.server.port", String.valueOf(DEFAULT_PORT))));
        int mqttPort = Integer.parseInt(settings.getOrDefault("mqttPort", System.getProperty("tes.mqtt.port", String.valueOf(DEFAULT_MQTT_PORT))));
        Path data = Paths.get(settings.getOrDefault("data", System.getProperty("tes.server.data", DEFAULT_DATA)));
        Path certDir = Paths.get(settings.getOrDefault("certDir", System.getProperty("tes.server.certDir", DEFAULT_CERT_DIR)));
        TesServer server = start(data, port, mqttPort, certDir);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("TES server stand-in: https://127.0.0.1:" + server.httpsPort() + "/");
        System.out.println("MQTT broker: tcp://127.0.0.1:" + server.mqttPort());
        System.out.println("Trust store: " + server.trustStore().toAbsolutePath() + " (password " + STORE_PASSWORD + ")");
    }

    // The key pair is made once per directory, so a trust store a JVM already uses stays valid.
    private static void ensureCertificate(Path dir, Path keyStore, Path trustStore) throws Exception {
        if (Files.exists(keyStore) && Files.exists(trustStore)) {
            return;
        }
        Files.createDirectories(dir);
        Files.deleteIfExists(keyStore);
        Files.deleteIfExists(trustStore);
        Path cert = dir.resolve("tes-server.crt");
        keytool("-genkeypair", "-alias", "tes-server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=127.0.0.1, O=TES server stand-in", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", keyStore.toString(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "tes-server", "-keystore", keyStore.toString(),
                "-storepass", STORE_PASSWORD, "-file", cert.toString());
        keytool("-importcert", "-noprompt", "-alias", "tes-server", "-file", cert.toString(),
                "-storetype", "JKS", "-keystore", trustStore.toString(), "-storepass", STORE_PASSWORD);
    }

    private static void keytool(String... args) throws Exception {
        String javaHome = System.getenv("JAVA_HOME") != null ? System.getenv("JAVA_HOME") : System.getProperty("java.home");
        List<String> command = new ArrayList<>();
        command.add(Paths.get(javaHome, "bin", "keytool").toString());
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    private static SSLContext sslContext(Path keyStore) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            store.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        initJsse(context);
        return context;
    }

    // The JDK's TLS classes take their EC parameters and key pairs from the first security
    // provider. Under Robolectric that is Conscrypt, which fails on some of them (binary curves,
    // X25519), so the classes are set up once with the JDK's own providers in front, and only the
    // NIST curves are offered.
    private static synchronized void initJsse(SSLContext context) {
        if (System.getProperty("jdk.tls.namedGroups") == null) {
            System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1,secp521r1");
        }
        List<Provider> front = new ArrayList<>();
        for (Provider provider : Security.getProviders()) {
            if (provider.getName().equals("SUN")) {
                break;
            }
            front.add(provider);
        }
        front.forEach(provider -> Security.removeProvider(provider.getName()));
        try {
            context.createSSLEngine();
        } finally {
            for (int i = 0; i < front.size(); i++) {
                Security.insertProviderAt(front.get(i), i + 1);
            }
        }
    }

    /**
     * A camera's live MJPEG stream (multipart/x-mixed-replace of JPEG frames), made here: each
     * frame shows the camera's path and the time. It runs until the viewer hangs up, at most the
     * five minutes a stream's timeout gives.
     */
    private void stream(HttpExchange exchange) throws IOException {
        String camera = exchange.getRequestURI().getPath().substring("/camera/".length());
        exchange.getResponseHeaders().set("Content-Type", "multipart/x-mixed-replace; boundary=frame");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (long end = System.currentTimeMillis() + 300_000; System.currentTimeMillis() < end; ) {
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = image.createGraphics();
                g.setColor(new java.awt.Color(0x20, 0x30, 0x40));
                g.fillRect(0, 0, 320, 240);
                g.setColor(java.awt.Color.WHITE);
                g.drawString(camera, 16, 32);
                g.drawString(java.time.LocalTime.now().withNano(0).toString(), 16, 56);
                g.dispose();
                java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "jpg", jpeg);
                out.write(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.size() + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                jpeg.writeTo(out);
                out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException e) {
            // the viewer closed the stream
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        TesApi.Reply reply;
        try {
            List<String> segments = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8));
                }
            }
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = mApi.dispatch(exchange.getRequestMethod(), segments, query, exchange.getRequestHeaders(), body);
        } catch (Exception e) {
            reply = new TesApi.Reply(500, "{\"statusCode\":500,\"name\":\"ServerError\",\"message\":\"" + e + "\"}");
        }
        byte[] bytes = reply.body().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status(), bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
