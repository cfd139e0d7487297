/*
 * Opens a client socket, wraps its streams in a reader and a writer, reads the first reply and,
 * after a 1xx code, one more. It then tells registered listeners when the connection drops.
 * connect2 and notifyDisconnected cast this object to v8.b_2 and v8.a_2, so they work only on
 * instances that are also those types. socketFactory must be set before connect2, since it creates
 * the socket.
 */
package app.socket;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.EventListener;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

public abstract class SocketClient {

	/** The default socket factory. */
	public static final SocketFactory defaultSocketFactory = SocketFactory.getDefault();

	/** The default server socket factory. */
	public static final ServerSocketFactory defaultServerSocketFactory = ServerSocketFactory.getDefault();

	public InputStream input;
	public Socket socket;
	public OutputStream output;
	public SocketFactory socketFactory;
	public ServerSocketFactory serverSocketFactory;

	public final void connect2(int port, String hostname) throws SocketException, IOException {
		// open a connection to the hostname
		InetAddress host = InetAddress.getByName(hostname);
		socket = socketFactory.createSocket();
		// A timeout of 0 makes connect wait with no limit.
		socket.connect(new InetSocketAddress(host, port), 0);

		// The socket is already connected when this cast runs, so a ClassCastException here leaves
		// an open socket behind.
		v8.b_2 client = (v8.b_2) this;

		// A read timeout of 0 makes reads on the socket block with no limit.
		client.socket.setSoTimeout(0);

		client.input = client.socket.getInputStream();
		client.output = client.socket.getOutputStream();
		client.n = new x8.a_2(new InputStreamReader(client.input, client.k));
		client.o = new BufferedWriter(new OutputStreamWriter(client.output, client.k));

		// read the first reply
		client.c(true);
		// a 1xx reply is followed by another one
		int code = client.h;
		// Example: a code of 150 triggers one more read, while 220 does not. Only one extra reply
		// is read, however many 1xx replies follow.
		if (code >= 100 && code < 200) {
			client.c(true);
		}

		client.f();
	}

	public final void notifyDisconnected() {
		SessionHolder sh = ((v8.a_2) this).l;
		y8.a_2 dispatch = sh.events;
		// With no listeners nothing happens. Otherwise each listener is cast to
		// ConnectionListener, so a listener of any other type throws ClassCastException.
		if (dispatch.f.size() > 0) {
			new ClientEvent(sh.connection);
			for (EventListener listener : dispatch.f) {
				((ConnectionListener) listener).onDisconnected();
			}
		}
	}
}
