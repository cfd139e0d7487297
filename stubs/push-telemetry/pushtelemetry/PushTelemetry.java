// Stand-in for the push/telemetry host (push.service.example:5228) that the app's MmpConnectTask writes its telemetry messages to.
package pushtelemetry;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens on 127.0.0.1, to which the hosts file stubs/push-telemetry/hosts (-Djdk.net.hosts.file,
 * set in pom.xml) resolves push.service.example, and records each message a connection sends, as
 * the app writes it with writeUTF (read back with readUTF, left as it is).
 */
public final class PushTelemetry {
    /** The port the app connects to. */
    public static final int PORT = 5228;

    private final ServerSocket mSocket;
    private final List<String> mMessages = new CopyOnWriteArrayList<>();

    private PushTelemetry(int port) throws IOException {
        mSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "push-telemetry");
        accept.setDaemon(true);
        accept.start();
    }

    public static PushTelemetry start(int port) throws IOException {
        return new PushTelemetry(port);
    }

    private void accept() {
        while (!mSocket.isClosed()) {
            try {
                Socket client = mSocket.accept();
                Thread reader = new Thread(() -> read(client), "push-telemetry-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket client) {
        try (DataInputStream in = new DataInputStream(client.getInputStream())) {
            while (true) {
                String message = in.readUTF();
                mMessages.add(message);
                System.out.println("Push telemetry received: " + message);
            }
        } catch (IOException e) {
            // the app closed the connection
        }
    }

    /** The messages received so far, in order. */
    public List<String> messages() {
        return new ArrayList<>(mMessages);
    }

    public void stop() throws IOException {
        mSocket.close();
    }
}
