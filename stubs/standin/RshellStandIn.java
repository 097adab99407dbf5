// Part of the reader stand-in (a device is not rebuilt): the reader's command shell.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in reader's command shell on TCP (port 23 by default).
 *
 * <p>A session asks for "login: " and "Password: "; a refused login says "Login incorrect" and asks
 * again. After login each line is a command; its reply is the command line echoed, then one
 * {@code Key='value'} line per value, always with {@code Status='code,text'} (code 0 for success),
 * and the prompt. Lines are joined with CR LF and the prompt "\r\n > " ends the last one, so a reply
 * reads {@code "cmd\r\nStatus='0,Success'\r\nKey='value'\r\n > "}. Commands: "show system summary",
 * "show system platform", and "exit" or "quit", which end the session.
 */
class RshellStandIn {

	static final String PROMPT = "\r\n > ";

	private final ReaderStandIn reader;
	private final List<Socket> clients = new ArrayList<Socket>();
	private ServerSocket server;
	private long startedAt;

	RshellStandIn(ReaderStandIn reader) {
		this.reader = reader;
	}

	void start() {
		startedAt = System.currentTimeMillis();
		try {
			ServerSocket s = new ServerSocket();
			s.setReuseAddress(true);
			s.bind(new InetSocketAddress(reader.rshellPort));
			server = s;
		} catch (IOException e) {
			System.err.println("reader stand-in: command shell not started, port " + reader.rshellPort + ": " + e);
			return;
		}
		daemon(new Runnable() {
			public void run() {
				accept();
			}
		}, "rshell stand-in accept");
	}

	void stop() {
		try {
			if (server != null) {
				server.close();
			}
		} catch (IOException e) {
			// closing anyway
		}
		synchronized (clients) {
			for (Socket c : clients) {
				closeQuietly(c);
			}
			clients.clear();
		}
	}

	private static void daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	private void accept() {
		ServerSocket s = server;
		while (!s.isClosed()) {
			final Socket client;
			try {
				client = s.accept();
			} catch (IOException e) {
				return; // closed by stop()
			}
			synchronized (clients) {
				if (s.isClosed()) {
					closeQuietly(client);
					return;
				}
				clients.add(client);
			}
			daemon(new Runnable() {
				public void run() {
					try {
						session(client);
					} catch (IOException e) {
						// the client went away
					} finally {
						closeQuietly(client);
						synchronized (clients) {
							clients.remove(client);
						}
					}
				}
			}, "rshell stand-in session");
		}
	}

	private void session(Socket client) throws IOException {
		InputStream in = client.getInputStream();
		OutputStream out = client.getOutputStream();
		while (true) {
			write(out, "login: ");
			String user = readLine(in);
			write(out, "Password: ");
			String password = user == null ? null : readLine(in);
			if (password == null) {
				return;
			}
			if (user.equals(reader.rshellUser) && password.equals(reader.rshellPassword)) {
				break;
			}
			write(out, "\r\nLogin incorrect\r\n");
		}
		write(out, "\r\nWelcome to the " + reader.modelName() + " command shell" + PROMPT);
		String line;
		while ((line = readLine(in)) != null) {
			String cmd = line.trim().replaceAll("\\s+", " ");
			if (cmd.isEmpty()) {
				write(out, PROMPT);
			} else if (cmd.equals("exit") || cmd.equals("quit")) {
				write(out, cmd + "\r\n");
				return;
			} else {
				write(out, reply(cmd, answer(cmd)));
			}
		}
	}

	/** The values a command answers with, Status first; the status alone for an unknown command. */
	Map<String, String> answer(String cmd) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		if (cmd.equals("show system summary")) {
			values.put("Status", "0,Success");
			values.put("SysDesc", reader.modelName());
			values.put("ModelNumber", String.valueOf(reader.modelNumber));
			values.put("SerialNumber", reader.serialNumber);
			values.put("FirmwareVersion", reader.firmwareVersion);
		} else if (cmd.equals("show system platform")) {
			boolean inventory;
			boolean beacon;
			synchronized (reader) {
				inventory = reader.activeRoSpec() != null;
				beacon = reader.beaconOn;
			}
			values.put("Status", "0,Success");
			values.put("UptimeSeconds", String.valueOf((System.currentTimeMillis() - startedAt) / 1000));
			values.put("InventoryState", inventory ? "running" : "stopped");
			values.put("BeaconState", beacon ? "on" : "off");
		} else {
			values.put("Status", "2,Unknown command");
		}
		return values;
	}

	/** The echoed command, the Key='value' lines and the prompt, as one piece of text. */
	static String reply(String cmd, Map<String, String> values) {
		StringBuilder s = new StringBuilder(cmd);
		for (Map.Entry<String, String> e : values.entrySet()) {
			s.append("\r\n").append(e.getKey()).append("='").append(e.getValue()).append('\'');
		}
		return s.append(PROMPT).toString();
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	/** One line without its "\n" or "\r\n"; null when the client has closed. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1) {
			if (b == '\n') {
				break;
			}
			if (b != '\r' && b != 0) {
				line.write(b);
			}
		}
		if (b == -1 && line.size() == 0) {
			return null;
		}
		return new String(line.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void closeQuietly(Socket s) {
		try {
			s.close();
		} catch (IOException e) {
			// nothing more to do
		}
	}
}
