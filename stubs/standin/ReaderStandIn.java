// Stand-in for a networked UHF RFID reader (a device, which is not rebuilt): a small LLRP server
// that plays one reader for the tests and the example, computing its answers from its state and
// its tag population.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.mina.common.IdleStatus;
import org.apache.mina.common.IoHandlerAdapter;
import org.apache.mina.common.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.SocketAcceptor;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.messages.DORDAVO_SAVE_SETTINGS;
import org.llrp.ltk.generated.custom.parameters.DordavoAdvancedGPOConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoBeaconConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoDetailedVersion;
import org.llrp.ltk.generated.custom.parameters.DordavoEnableGPSCoordinates;
import org.llrp.ltk.generated.custom.parameters.DordavoEnablePeakRSSI;
import org.llrp.ltk.generated.custom.parameters.DordavoEnableRFDopplerFrequency;
import org.llrp.ltk.generated.custom.parameters.DordavoEnableRFPhaseAngle;
import org.llrp.ltk.generated.custom.parameters.DordavoEnableSerializedTID;
import org.llrp.ltk.generated.custom.parameters.DordavoFixedFrequencyList;
import org.llrp.ltk.generated.custom.enumerations.DordavoRegulatoryRegion;
import org.llrp.ltk.generated.custom.parameters.DordavoGPIDebounceConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoHubConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoReaderTemperature;
import org.llrp.ltk.generated.custom.parameters.DordavoSubRegulatoryRegion;
import org.llrp.ltk.generated.custom.parameters.DordavoTiltConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoGPSCoordinates;
import org.llrp.ltk.generated.custom.parameters.DordavoPeakRSSI;
import org.llrp.ltk.generated.custom.parameters.DordavoRFDopplerFrequency;
import org.llrp.ltk.generated.custom.parameters.DordavoRFPhaseAngle;
import org.llrp.ltk.generated.custom.parameters.DordavoSerializedTID;
import org.llrp.ltk.generated.custom.parameters.DordavoTagReportContentSelector;
import org.llrp.ltk.generated.enumerations.AirProtocols;
import org.llrp.ltk.generated.enumerations.AntennaEventType;
import org.llrp.ltk.generated.enumerations.CommunicationsStandard;
import org.llrp.ltk.generated.enumerations.ConnectionAttemptStatusType;
import org.llrp.ltk.generated.enumerations.GPIPortState;
import org.llrp.ltk.generated.enumerations.KeepaliveTriggerType;
import org.llrp.ltk.generated.enumerations.ROReportTriggerType;
import org.llrp.ltk.generated.enumerations.ROSpecEventType;
import org.llrp.ltk.generated.enumerations.ROSpecStartTriggerType;
import org.llrp.ltk.generated.enumerations.ROSpecState;
import org.llrp.ltk.generated.enumerations.ROSpecStopTriggerType;
import org.llrp.ltk.generated.enumerations.StatusCode;
import org.llrp.ltk.generated.interfaces.AccessCommandOpSpecResult;
import org.llrp.ltk.generated.messages.ADD_ACCESSSPEC;
import org.llrp.ltk.generated.messages.ADD_ROSPEC;
import org.llrp.ltk.generated.messages.DELETE_ACCESSSPEC;
import org.llrp.ltk.generated.messages.DELETE_ROSPEC;
import org.llrp.ltk.generated.messages.DISABLE_ROSPEC;
import org.llrp.ltk.generated.messages.ENABLE_ACCESSSPEC;
import org.llrp.ltk.generated.messages.ENABLE_EVENTS_AND_REPORTS;
import org.llrp.ltk.generated.messages.ENABLE_ROSPEC;
import org.llrp.ltk.generated.messages.ERROR_MESSAGE;
import org.llrp.ltk.generated.messages.GET_READER_CAPABILITIES;
import org.llrp.ltk.generated.messages.GET_READER_CAPABILITIES_RESPONSE;
import org.llrp.ltk.generated.messages.GET_READER_CONFIG;
import org.llrp.ltk.generated.messages.GET_READER_CONFIG_RESPONSE;
import org.llrp.ltk.generated.messages.GET_REPORT;
import org.llrp.ltk.generated.messages.GET_ROSPECS;
import org.llrp.ltk.generated.messages.GET_ROSPECS_RESPONSE;
import org.llrp.ltk.generated.messages.KEEPALIVE;
import org.llrp.ltk.generated.messages.KEEPALIVE_ACK;
import org.llrp.ltk.generated.messages.READER_EVENT_NOTIFICATION;
import org.llrp.ltk.generated.messages.RO_ACCESS_REPORT;
import org.llrp.ltk.generated.messages.SET_READER_CONFIG;
import org.llrp.ltk.generated.messages.START_ROSPEC;
import org.llrp.ltk.generated.messages.STOP_ROSPEC;
import org.llrp.ltk.generated.parameters.AISpec;
import org.llrp.ltk.generated.parameters.AccessSpec;
import org.llrp.ltk.generated.parameters.AccessSpecID;
import org.llrp.ltk.generated.parameters.AntennaConfiguration;
import org.llrp.ltk.generated.parameters.AntennaEvent;
import org.llrp.ltk.generated.parameters.AntennaID;
import org.llrp.ltk.generated.parameters.AntennaProperties;
import org.llrp.ltk.generated.parameters.C1G2EPCMemorySelector;
import org.llrp.ltk.generated.enumerations.C1G2DRValue;
import org.llrp.ltk.generated.enumerations.C1G2ForwardLinkModulation;
import org.llrp.ltk.generated.enumerations.C1G2MValue;
import org.llrp.ltk.generated.enumerations.C1G2SpectralMaskIndicator;
import org.llrp.ltk.generated.parameters.C1G2Filter;
import org.llrp.ltk.generated.parameters.C1G2LLRPCapabilities;
import org.llrp.ltk.generated.parameters.C1G2UHFRFModeTable;
import org.llrp.ltk.generated.parameters.C1G2UHFRFModeTableEntry;
import org.llrp.ltk.generated.parameters.C1G2InventoryCommand;
import org.llrp.ltk.generated.parameters.C1G2TagInventoryMask;
import org.llrp.ltk.generated.parameters.C1G2_CRC;
import org.llrp.ltk.generated.parameters.C1G2_PC;
import org.llrp.ltk.generated.parameters.ChannelIndex;
import org.llrp.ltk.generated.parameters.ConnectionAttemptEvent;
import org.llrp.ltk.generated.parameters.ConnectionCloseEvent;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.generated.parameters.EPCData;
import org.llrp.ltk.generated.parameters.EPC_96;
import org.llrp.ltk.generated.parameters.EventNotificationState;
import org.llrp.ltk.generated.parameters.EventsAndReports;
import org.llrp.ltk.generated.parameters.FirstSeenTimestampUTC;
import org.llrp.ltk.generated.parameters.FixedFrequencyTable;
import org.llrp.ltk.generated.parameters.FrequencyHopTable;
import org.llrp.ltk.generated.parameters.FrequencyInformation;
import org.llrp.ltk.generated.parameters.GPIEvent;
import org.llrp.ltk.generated.parameters.GPIOCapabilities;
import org.llrp.ltk.generated.parameters.GPIPortCurrentState;
import org.llrp.ltk.generated.parameters.GPITriggerValue;
import org.llrp.ltk.generated.parameters.GPOWriteData;
import org.llrp.ltk.generated.parameters.GeneralDeviceCapabilities;
import org.llrp.ltk.generated.parameters.InventoryParameterSpec;
import org.llrp.ltk.generated.parameters.KeepaliveSpec;
import org.llrp.ltk.generated.parameters.LLRPCapabilities;
import org.llrp.ltk.generated.parameters.LLRPStatus;
import org.llrp.ltk.generated.parameters.LastSeenTimestampUTC;
import org.llrp.ltk.generated.parameters.PerAntennaAirProtocol;
import org.llrp.ltk.generated.parameters.PeriodicTriggerValue;
import org.llrp.ltk.generated.parameters.ROReportSpec;
import org.llrp.ltk.generated.parameters.ROSpec;
import org.llrp.ltk.generated.parameters.ROSpecEvent;
import org.llrp.ltk.generated.parameters.ReaderEventNotificationData;
import org.llrp.ltk.generated.parameters.ReaderEventNotificationSpec;
import org.llrp.ltk.generated.parameters.ReceiveSensitivityTableEntry;
import org.llrp.ltk.generated.parameters.RegulatoryCapabilities;
import org.llrp.ltk.generated.parameters.ReportBufferLevelWarningEvent;
import org.llrp.ltk.generated.parameters.ReportBufferOverflowErrorEvent;
import org.llrp.ltk.generated.parameters.TagReportContentSelector;
import org.llrp.ltk.generated.parameters.TagReportData;
import org.llrp.ltk.generated.parameters.TagSeenCount;
import org.llrp.ltk.generated.parameters.TransmitPowerLevelTableEntry;
import org.llrp.ltk.generated.parameters.UHFBandCapabilities;
import org.llrp.ltk.generated.parameters.UTCTimestamp;
import org.llrp.ltk.net.LLRPProtocolCodecFactory;
import org.llrp.ltk.types.Bit;
import org.llrp.ltk.types.BitArray;
import org.llrp.ltk.types.BitArray_HEX;
import org.llrp.ltk.types.Integer96_HEX;
import org.llrp.ltk.types.LLRPMessage;
import org.llrp.ltk.types.SignedInteger;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UTF8String;
import org.llrp.ltk.types.UTF8String_UTF_8;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedIntegerArray;
import org.llrp.ltk.types.UnsignedLong_DATETIME;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;

/**
 * One reader on a TCP port: start it with {@link #start()}, drive its device-side inputs with
 * {@link #command(String)} (or lines on standard input when run as a program), stop it with
 * {@link #stop()}.
 */
public class ReaderStandIn {

	/** Milliseconds between two inventory rounds. */
	static final int ROUND_MS = 200;

	// options
	int port = 5084;
	int modelNumber = 2001002;
	long manufacturer = DordavoCodec.VENDOR;
	boolean hopping = true;
	String tagFile = "stubs/tags.txt";
	int antennaCount = 4;
	int gpiCount = 4;
	int gpoCount = 4;
	String serialNumber = "370-20-0001";
	String firmwareVersion = "5.14.0.240";
	/** The command shell's port and login. */
	int rshellPort = 23;
	String rshellUser = "root";
	String rshellPassword = "dordavo";
	private RshellStandIn rshell;

	final List<StandInTag> tags = new ArrayList<StandInTag>();
	private SocketAcceptor acceptor;
	private ScheduledExecutorService clock;
	private IoSession client;
	private int messageId = 1;

	// device state
	final boolean[] antennaConnected;
	final boolean[] gpiLevel;
	final boolean[] gpoLevel;
	boolean beaconOn;
	long beaconOffAt;
	short temperature = 38;
	/** The tilt sensor's axes, in degrees. */
	int tiltX = 0;
	int tiltY = 2;
	/** Each antenna hub's fault state: 0 no fault, 8 disconnected. */
	int[] hubFaults = { 0, 0 };
	int regulatoryRegion = 0;
	boolean keepalivesStopped;
	int keepalivesSent;
	int keepaliveAcks;
	private long nextKeepaliveAt;

	/** The configuration that SET_READER_CONFIG changes, and the one a factory reset returns to. */
	Config config = new Config();
	Config factory = new Config();

	final Map<Long, ROSpec> roSpecs = new LinkedHashMap<Long, ROSpec>();
	final Map<Long, AccessSpec> accessSpecs = new LinkedHashMap<Long, AccessSpec>();
	/** The active ROSpec's run: when it started, and the reads not yet reported. */
	private long runStartedAt;
	private long nextPeriodicStartAt;
	private long round;
	final Map<String, TagReportData> unreported = new LinkedHashMap<String, TagReportData>();
	/** Messages held while the client is away with hold-events-and-reports on. */
	private final List<LLRPMessage> held = new ArrayList<LLRPMessage>();
	private boolean holding;

	/** What a SET_READER_CONFIG leaves on the reader. */
	static class Config implements Cloneable {
		KeepaliveSpec keepaliveSpec;
		boolean holdEventsAndReports;
		ROReportSpec roReportSpec;
		ReaderEventNotificationSpec eventSpec;
		boolean[] gpiEnabled = new boolean[64];
		/** Dordavo parameters kept by class and port, returned by GET_READER_CONFIG. */
		Map<String, Custom> customs = new LinkedHashMap<String, Custom>();

		Config() {
			keepaliveSpec = new KeepaliveSpec();
			keepaliveSpec.setKeepaliveTriggerType(new KeepaliveTriggerType(KeepaliveTriggerType.Null));
			keepaliveSpec.setPeriodicTriggerValue(new UnsignedInteger(0));
			java.util.Arrays.fill(gpiEnabled, true);
		}

		Config copy() {
			try {
				Config c = (Config) clone();
				c.gpiEnabled = gpiEnabled.clone();
				c.customs = new LinkedHashMap<String, Custom>(customs);
				return c;
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public ReaderStandIn() {
		antennaConnected = new boolean[64];
		gpiLevel = new boolean[64];
		gpoLevel = new boolean[64];
		java.util.Arrays.fill(antennaConnected, true);
	}

	/**
	 * Options: --port N, --model N, --manufacturer N, --fixed-frequency (a non-hopping region),
	 * --tags FILE.
	 */
	public ReaderStandIn(String... args) {
		this();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--port")) {
				port = Integer.parseInt(args[++i]);
			} else if (args[i].equals("--model")) {
				modelNumber = Integer.parseInt(args[++i]);
			} else if (args[i].equals("--manufacturer")) {
				manufacturer = Long.parseLong(args[++i]);
			} else if (args[i].equals("--fixed-frequency")) {
				hopping = false;
			} else if (args[i].equals("--tags")) {
				tagFile = args[++i];
			} else {
				throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		ReaderStandIn reader = new ReaderStandIn(args);
		reader.start();
		System.out.println("reader stand-in: model " + reader.modelNumber + ", LLRP on port " + reader.port + ", "
				+ reader.tags.size() + " tags");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			if (!line.trim().isEmpty()) {
				System.out.println(reader.command(line.trim()));
			}
		}
		// with no standard input left, the stand-in runs until it is killed
		Thread.currentThread().join();
	}

	public void start() throws IOException {
		tags.addAll(StandInTag.load(tagFile));
		acceptor = new SocketAcceptor();
		acceptor.getFilterChain().addLast("codec",
				new ProtocolCodecFilter(new LLRPProtocolCodecFactory(LLRPProtocolCodecFactory.BINARY_ENCODING)));
		acceptor.bind(new InetSocketAddress(port), new Handler());
		rshell = new RshellStandIn(this);
		rshell.start();
		clock = Executors.newSingleThreadScheduledExecutor();
		clock.scheduleAtFixedRate(new Runnable() {
			public void run() {
				try {
					tick();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}, ROUND_MS, ROUND_MS, TimeUnit.MILLISECONDS);
	}

	public void stop() {
		clock.shutdownNow();
		acceptor.unbindAll();
		rshell.stop();
		synchronized (this) {
			if (client != null) {
				client.close();
			}
		}
	}

	public int getPort() {
		return port;
	}

	public int getModelNumber() {
		return modelNumber;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	/** The tag population, as the stand-in holds it now. */
	public List<StandInTag> getTags() {
		return tags;
	}

	/** Whether a client is connected now. */
	public synchronized boolean hasClient() {
		return client != null;
	}

	/**
	 * A device-side input, as a line: "gpi PORT 0|1", "antenna PORT connect|disconnect",
	 * "buffer-warning PERCENT", "buffer-overflow", "keepalives stop|resume", "hub ID FAULT",
	 * "temperature CELSIUS", "tilt X Y", "move EPC X Y [ANTENNA]", "close", "status".
	 * Returns what the stand-in says back.
	 */
	public synchronized String command(String line) {
		String[] w = line.split("\\s+");
		if (w[0].equals("gpi")) {
			setGpi(Integer.parseInt(w[1]), w[2].equals("1"));
		} else if (w[0].equals("antenna")) {
			int antenna = Integer.parseInt(w[1]);
			antennaConnected[antenna] = w[2].equals("connect");
			AntennaEvent e = new AntennaEvent();
			e.setAntennaID(new UnsignedShort(antenna));
			e.setEventType(new AntennaEventType(antennaConnected[antenna] ? AntennaEventType.Antenna_Connected
					: AntennaEventType.Antenna_Disconnected));
			ReaderEventNotificationData data = eventData();
			data.setAntennaEvent(e);
			sendEvent(data, 8);
		} else if (w[0].equals("buffer-warning")) {
			ReportBufferLevelWarningEvent e = new ReportBufferLevelWarningEvent();
			e.setReportBufferPercentageFull(new UnsignedByte(Integer.parseInt(w[1])));
			ReaderEventNotificationData data = eventData();
			data.setReportBufferLevelWarningEvent(e);
			sendEvent(data, 3);
		} else if (w[0].equals("buffer-overflow")) {
			ReaderEventNotificationData data = eventData();
			data.setReportBufferOverflowErrorEvent(new ReportBufferOverflowErrorEvent());
			sendEvent(data, 3);
		} else if (w[0].equals("keepalives")) {
			keepalivesStopped = w[1].equals("stop");
		} else if (w[0].equals("hub")) {
			hubFaults[Integer.parseInt(w[1]) - 1] = Integer.parseInt(w[2]);
		} else if (w[0].equals("temperature")) {
			temperature = Short.parseShort(w[1]);
		} else if (w[0].equals("tilt")) {
			tiltX = Integer.parseInt(w[1]);
			tiltY = Integer.parseInt(w[2]);
		} else if (w[0].equals("move")) {
			for (StandInTag tag : tags) {
				if (tag.epc.equalsIgnoreCase(w[1])) {
					tag.x = Integer.parseInt(w[2]);
					tag.y = Integer.parseInt(w[3]);
					if (w.length > 4) {
						tag.antenna = Integer.parseInt(w[4]);
					}
				}
			}
		} else if (w[0].equals("close")) {
			closeClient();
		} else if (!w[0].equals("status")) {
			return "unknown input: " + line;
		}
		return status();
	}

	/** The stand-in's state in one line. */
	public synchronized String status() {
		ROSpec active = activeRoSpec();
		StringBuilder s = new StringBuilder("client " + (client != null ? "connected" : "none") + ", inventory "
				+ (active != null ? "running" : "stopped") + ", beacon " + (beaconOn ? "on" : "off") + ", keepalives "
				+ keepalivesSent + " sent " + keepaliveAcks + " acknowledged, gpo");
		for (int i = 1; i <= gpoCount; i++) {
			s.append(gpoLevel[i] ? " 1" : " 0");
		}
		return s.toString();
	}

	// ------------------------------------------------------------------ connection

	private class Handler extends IoHandlerAdapter {

		@Override
		public void sessionOpened(IoSession session) {
			synchronized (ReaderStandIn.this) {
				ReaderEventNotificationData data = eventData();
				ConnectionAttemptEvent attempt = new ConnectionAttemptEvent();
				data.setConnectionAttemptEvent(attempt);
				if (client != null) {
					attempt.setStatus(new ConnectionAttemptStatusType(
							ConnectionAttemptStatusType.Failed_A_Client_Initiated_Connection_Already_Exists));
					session.write(notification(data));
					session.close();
					ReaderEventNotificationData other = eventData();
					ConnectionAttemptEvent another = new ConnectionAttemptEvent();
					another.setStatus(new ConnectionAttemptStatusType(ConnectionAttemptStatusType.Another_Connection_Attempted));
					other.setConnectionAttemptEvent(another);
					client.write(notification(other));
					return;
				}
				attempt.setStatus(new ConnectionAttemptStatusType(ConnectionAttemptStatusType.Success));
				session.write(notification(data));
				client = session;
				nextKeepaliveAt = System.currentTimeMillis() + config.keepaliveSpec.getPeriodicTriggerValue().toLong();
			}
		}

		@Override
		public void sessionClosed(IoSession session) {
			synchronized (ReaderStandIn.this) {
				if (session == client) {
					client = null;
					holding = config.holdEventsAndReports;
				}
			}
		}

		@Override
		public void messageReceived(IoSession session, Object message) {
			synchronized (ReaderStandIn.this) {
				if (session == client) {
					LLRPMessage reply = answer((LLRPMessage) message);
					if (reply != null) {
						session.write(reply);
					}
				}
			}
		}

		@Override
		public void exceptionCaught(IoSession session, Throwable cause) {
			cause.printStackTrace();
			session.close();
		}

		@Override
		public void sessionIdle(IoSession session, IdleStatus status) {
		}
	}

	/** Announces the close to the client, then closes its connection. */
	void closeClient() {
		if (client != null) {
			ReaderEventNotificationData data = eventData();
			data.setConnectionCloseEvent(new ConnectionCloseEvent());
			client.write(notification(data)).join();
			client.close();
		}
	}

	/** Sends a report or an event to the client, holds it, or drops it with no client. */
	void send(LLRPMessage message) {
		message.setMessageID(new UnsignedInteger(messageId++));
		if (holding) {
			held.add(message);
		} else if (client != null) {
			client.write(message);
		}
	}

	READER_EVENT_NOTIFICATION notification(ReaderEventNotificationData data) {
		READER_EVENT_NOTIFICATION n = new READER_EVENT_NOTIFICATION();
		n.setMessageID(new UnsignedInteger(messageId++));
		n.setReaderEventNotificationData(data);
		return n;
	}

	ReaderEventNotificationData eventData() {
		ReaderEventNotificationData data = new ReaderEventNotificationData();
		UTCTimestamp now = new UTCTimestamp();
		now.setMicroseconds(new UnsignedLong_DATETIME(System.currentTimeMillis() * 1000));
		data.setTimestamp(now);
		return data;
	}

	/** Sends an event of an LLRP notification event type, if the client enabled that type. */
	void sendEvent(ReaderEventNotificationData data, int eventType) {
		if (config.eventSpec == null) {
			return;
		}
		for (EventNotificationState state : config.eventSpec.getEventNotificationStateList()) {
			if (state.getEventType().intValue() == eventType && state.getNotificationState().toBoolean()) {
				send(notification(data));
			}
		}
	}

	// ------------------------------------------------------------------ messages

	/** Builds the response a request names, with its message ID and a status. */
	static LLRPMessage response(LLRPMessage request, int statusCode, String error) {
		try {
			String name = request.getResponseType();
			String pkg = request.getClass().getPackage().getName();
			LLRPMessage rsp = (LLRPMessage) Class.forName(pkg + "." + name).newInstance();
			rsp.setMessageID(request.getMessageID());
			LLRPStatus status = new LLRPStatus();
			status.setStatusCode(new StatusCode(statusCode));
			status.setErrorDescription(new UTF8String_UTF_8(error));
			Method set = rsp.getClass().getMethod("setLLRPStatus", LLRPStatus.class);
			set.invoke(rsp, status);
			return rsp;
		} catch (Exception e) {
			throw new IllegalStateException("no response for " + request.getName(), e);
		}
	}

	static LLRPMessage ok(LLRPMessage request) {
		return response(request, StatusCode.M_Success, "");
	}

	LLRPMessage answer(LLRPMessage m) {
		if (m instanceof KEEPALIVE_ACK) {
			keepaliveAcks++;
			return null;
		} else if (m instanceof GET_READER_CAPABILITIES) {
			return capabilities((GET_READER_CAPABILITIES) m);
		} else if (m instanceof SET_READER_CONFIG) {
			return setConfig((SET_READER_CONFIG) m);
		} else if (m instanceof GET_READER_CONFIG) {
			return getConfig((GET_READER_CONFIG) m);
		} else if (m instanceof ADD_ROSPEC) {
			ROSpec spec = ((ADD_ROSPEC) m).getROSpec();
			if (roSpecs.containsKey(spec.getROSpecID().toLong())) {
				return response(m, StatusCode.A_Invalid, "ROSpec ID in use");
			}
			spec.setCurrentState(new ROSpecState(ROSpecState.Disabled));
			roSpecs.put(spec.getROSpecID().toLong(), spec);
			return ok(m);
		} else if (m instanceof ENABLE_ROSPEC) {
			// An ID of 0 is looked up as an ordinary key, so it finds nothing and gets A_Invalid
			// unless a ROSpec was added under 0. LLRP instead applies ENABLE_ROSPEC with ID 0 to
			// every ROSpec.
			ROSpec spec = roSpecs.get(((ENABLE_ROSPEC) m).getROSpecID().toLong());
			if (spec == null) {
				return response(m, StatusCode.A_Invalid, "no such ROSpec");
			}
			if (state(spec) == ROSpecState.Disabled) {
				spec.setCurrentState(new ROSpecState(ROSpecState.Inactive));
				int trigger = spec.getROBoundarySpec().getROSpecStartTrigger().getROSpecStartTriggerType().intValue();
				if (trigger == ROSpecStartTriggerType.Immediate) {
					startRoSpec(spec);
				} else if (trigger == ROSpecStartTriggerType.Periodic) {
					PeriodicTriggerValue p = spec.getROBoundarySpec().getROSpecStartTrigger().getPeriodicTriggerValue();
					nextPeriodicStartAt = p.getUTCTimestamp() != null
							? p.getUTCTimestamp().getMicroseconds().toBigInteger().longValue() / 1000
							: System.currentTimeMillis() + p.getOffset().toLong();
				}
			}
			return ok(m);
		} else if (m instanceof START_ROSPEC) {
			ROSpec spec = roSpecs.get(((START_ROSPEC) m).getROSpecID().toLong());
			if (spec == null || state(spec) == ROSpecState.Disabled) {
				return response(m, StatusCode.A_Invalid, "ROSpec missing or disabled");
			}
			if (state(spec) == ROSpecState.Inactive) {
				startRoSpec(spec);
			}
			return ok(m);
		} else if (m instanceof STOP_ROSPEC) {
			ROSpec spec = roSpecs.get(((STOP_ROSPEC) m).getROSpecID().toLong());
			if (spec == null) {
				return response(m, StatusCode.A_Invalid, "no such ROSpec");
			}
			stopRoSpec(spec, ROSpecState.Inactive);
			return ok(m);
		} else if (m instanceof DISABLE_ROSPEC) {
			for (ROSpec spec : specs(((DISABLE_ROSPEC) m).getROSpecID().toLong())) {
				stopRoSpec(spec, ROSpecState.Disabled);
			}
			return ok(m);
		} else if (m instanceof DELETE_ROSPEC) {
			for (ROSpec spec : specs(((DELETE_ROSPEC) m).getROSpecID().toLong())) {
				stopRoSpec(spec, ROSpecState.Disabled);
				roSpecs.remove(spec.getROSpecID().toLong());
			}
			return ok(m);
		} else if (m instanceof GET_ROSPECS) {
			GET_ROSPECS_RESPONSE rsp = (GET_ROSPECS_RESPONSE) ok(m);
			rsp.setROSpecList(new ArrayList<ROSpec>(roSpecs.values()));
			return rsp;
		} else if (m instanceof ADD_ACCESSSPEC) {
			AccessSpec spec = ((ADD_ACCESSSPEC) m).getAccessSpec();
			// An ID already in use silently replaces the earlier AccessSpec, and the spec keeps
			// the CurrentState it came with, so one sent Active runs without ENABLE_ACCESSSPEC. In
			// LLRP an added AccessSpec starts Disabled and a reused ID is an error.
			accessSpecs.put(spec.getAccessSpecID().toLong(), spec);
			return ok(m);
		} else if (m instanceof ENABLE_ACCESSSPEC) {
			// As with ENABLE_ROSPEC, ID 0 is an ordinary key here, not LLRP's "all AccessSpecs",
			// so it usually gets A_Invalid.
			AccessSpec spec = accessSpecs.get(((ENABLE_ACCESSSPEC) m).getAccessSpecID().toLong());
			if (spec == null) {
				return response(m, StatusCode.A_Invalid, "no such AccessSpec");
			}
			spec.setCurrentState(new org.llrp.ltk.generated.enumerations.AccessSpecState(
					org.llrp.ltk.generated.enumerations.AccessSpecState.Active));
			return ok(m);
		} else if (m instanceof DELETE_ACCESSSPEC) {
			long id = ((DELETE_ACCESSSPEC) m).getAccessSpecID().toLong();
			if (id == 0) {
				accessSpecs.clear();
			} else if (accessSpecs.remove(id) == null) {
				return response(m, StatusCode.A_Invalid, "no such AccessSpec");
			}
			return ok(m);
		} else if (m instanceof GET_REPORT) {
			flushReport();
			return null;
		} else if (m instanceof ENABLE_EVENTS_AND_REPORTS) {
			holding = false;
			for (LLRPMessage h : held) {
				client.write(h);
			}
			held.clear();
			return null;
		} else if (m.getResponseType() != null && m.getResponseType().startsWith("DORDAVO") && manufacturer == DordavoCodec.VENDOR) {
			// only a Dordavo reader takes the extension's messages; another maker's answers an error
			if (m instanceof DORDAVO_SAVE_SETTINGS) {
				factory = config.copy();
			}
			return ok(m);
		}
		// Any message the branches above do not name ends here as M_UnsupportedMessage. That
		// includes LLRP's DISABLE_ACCESSSPEC, GET_ACCESSSPECS and CLOSE_CONNECTION, which an LLRP
		// reader handles.
		ERROR_MESSAGE error = new ERROR_MESSAGE();
		error.setMessageID(m.getMessageID());
		LLRPStatus status = new LLRPStatus();
		status.setStatusCode(new StatusCode(StatusCode.M_UnsupportedMessage));
		status.setErrorDescription(new UTF8String_UTF_8("unsupported " + m.getName()));
		error.setLLRPStatus(status);
		return error;
	}

	private List<ROSpec> specs(long id) {
		List<ROSpec> list = new ArrayList<ROSpec>();
		for (ROSpec spec : roSpecs.values()) {
			if (id == 0 || spec.getROSpecID().toLong() == id) {
				list.add(spec);
			}
		}
		return list;
	}

	static int state(ROSpec spec) {
		return spec.getCurrentState().intValue();
	}

	/** The power table: index 1..81, 10.00 to 30.00 dBm in quarter steps. */
	static int txPower(int index) {
		return 1000 + (index - 1) * 25;
	}

	static final int TX_POWERS = 81;
	/** The sensitivity table: index 1 (-80 dBm, the maximum) then 2..42 for -70..-30 dBm. */
	static final int RX_SENSITIVITIES = 42;

	/** Transmit frequencies in kHz: a hop table of 50 channels, or four fixed channels. */
	long[] frequencies() {
		if (!hopping) {
			return new long[] { 865700, 866300, 866900, 867500 };
		}
		long[] f = new long[50];
		for (int i = 0; i < f.length; i++) {
			f[i] = 902750 + 500 * i;
		}
		return f;
	}

	/**
	 * The request's RequestedData is ignored, so every capability part is always returned. LLRP
	 * lets the client ask for a single part.
	 */
	private LLRPMessage capabilities(GET_READER_CAPABILITIES m) {
		GET_READER_CAPABILITIES_RESPONSE rsp = (GET_READER_CAPABILITIES_RESPONSE) ok(m);
		GeneralDeviceCapabilities dev = new GeneralDeviceCapabilities();
		dev.setMaxNumberOfAntennaSupported(new UnsignedShort(antennaCount));
		dev.setCanSetAntennaProperties(new Bit(false));
		dev.setHasUTCClockCapability(new Bit(true));
		dev.setDeviceManufacturerName(new UnsignedInteger(manufacturer));
		dev.setModelName(new UnsignedInteger(modelNumber));
		dev.setReaderFirmwareVersion(new UTF8String_UTF_8(firmwareVersion));
		for (int i = 1; i <= RX_SENSITIVITIES; i++) {
			ReceiveSensitivityTableEntry e = new ReceiveSensitivityTableEntry();
			e.setIndex(new UnsignedShort(i));
			e.setReceiveSensitivityValue(new SignedShort(i == 1 ? 0 : i + 8));
			dev.addToReceiveSensitivityTableEntryList(e);
		}
		for (int i = 1; i <= antennaCount; i++) {
			PerAntennaAirProtocol p = new PerAntennaAirProtocol();
			p.setAntennaID(new UnsignedShort(i));
			org.llrp.ltk.generated.enumerations.AirProtocolsArray protocols = new org.llrp.ltk.generated.enumerations.AirProtocolsArray();
			protocols.add(new AirProtocols(AirProtocols.EPCGlobalClass1Gen2));
			p.setProtocolID(protocols);
			dev.addToPerAntennaAirProtocolList(p);
		}
		GPIOCapabilities gpio = new GPIOCapabilities();
		gpio.setNumGPIs(new UnsignedShort(gpiCount));
		gpio.setNumGPOs(new UnsignedShort(gpoCount));
		dev.setGPIOCapabilities(gpio);
		rsp.setGeneralDeviceCapabilities(dev);

		LLRPCapabilities llrp = new LLRPCapabilities();
		llrp.setCanDoRFSurvey(new Bit(false));
		llrp.setCanReportBufferFillWarning(new Bit(true));
		llrp.setSupportsClientRequestOpSpec(new Bit(false));
		llrp.setCanDoTagInventoryStateAwareSingulation(new Bit(false));
		llrp.setSupportsEventAndReportHolding(new Bit(true));
		llrp.setMaxNumPriorityLevelsSupported(new UnsignedByte(1));
		llrp.setClientRequestOpSpecTimeout(new UnsignedShort(0));
		llrp.setMaxNumROSpecs(new UnsignedInteger(1));
		llrp.setMaxNumSpecsPerROSpec(new UnsignedInteger(32));
		llrp.setMaxNumInventoryParameterSpecsPerAISpec(new UnsignedInteger(1));
		llrp.setMaxNumAccessSpecs(new UnsignedInteger(1508));
		llrp.setMaxNumOpSpecsPerAccessSpec(new UnsignedInteger(8));
		rsp.setLLRPCapabilities(llrp);

		RegulatoryCapabilities reg = new RegulatoryCapabilities();
		reg.setCountryCode(new UnsignedShort(hopping ? 840 : 276));
		reg.setCommunicationsStandard(new CommunicationsStandard(hopping ? CommunicationsStandard.US_FCC_Part_15
				: CommunicationsStandard.ETSI_302_208));
		UHFBandCapabilities uhf = new UHFBandCapabilities();
		for (int i = 1; i <= TX_POWERS; i++) {
			TransmitPowerLevelTableEntry e = new TransmitPowerLevelTableEntry();
			e.setIndex(new UnsignedShort(i));
			e.setTransmitPowerValue(new SignedShort(txPower(i)));
			uhf.addToTransmitPowerLevelTableEntryList(e);
		}
		FrequencyInformation freq = new FrequencyInformation();
		freq.setHopping(new Bit(hopping));
		UnsignedIntegerArray list = new UnsignedIntegerArray();
		for (long f : frequencies()) {
			list.add(new UnsignedInteger(f));
		}
		if (hopping) {
			FrequencyHopTable table = new FrequencyHopTable();
			table.setHopTableID(new UnsignedByte(1));
			table.setFrequency(list);
			freq.addToFrequencyHopTableList(table);
		} else {
			FixedFrequencyTable table = new FixedFrequencyTable();
			table.setFrequency(list);
			freq.setFixedFrequencyTable(table);
		}
		uhf.setFrequencyInformation(freq);
		C1G2UHFRFModeTable modes = new C1G2UHFRFModeTable();
		for (int mode : new int[] { 0, 1, 2, 3, 4, 5, 1000, 1002 }) {
			C1G2UHFRFModeTableEntry e = new C1G2UHFRFModeTableEntry();
			e.setModeIdentifier(new UnsignedInteger(mode));
			e.setDRValue(new C1G2DRValue(C1G2DRValue.DRV_64_3));
			e.setEPCHAGTCConformance(new Bit(false));
			e.setMValue(new C1G2MValue(mode < 1000 ? Math.min(mode, 3) : 2));
			e.setForwardLinkModulation(new C1G2ForwardLinkModulation(C1G2ForwardLinkModulation.PR_ASK));
			e.setSpectralMaskIndicator(new C1G2SpectralMaskIndicator(C1G2SpectralMaskIndicator.DI));
			e.setBDRValue(new UnsignedInteger(mode == 0 ? 640000 : 320000));
			e.setPIEValue(new UnsignedInteger(2000));
			e.setMinTariValue(new UnsignedInteger(6250));
			e.setMaxTariValue(new UnsignedInteger(25000));
			e.setStepTariValue(new UnsignedInteger(0));
			modes.addToC1G2UHFRFModeTableEntryList(e);
		}
		uhf.addToAirProtocolUHFRFModeTableList(modes);
		reg.setUHFBandCapabilities(uhf);
		rsp.setRegulatoryCapabilities(reg);
		C1G2LLRPCapabilities c1g2 = new C1G2LLRPCapabilities();
		c1g2.setCanSupportBlockErase(new Bit(false));
		c1g2.setCanSupportBlockWrite(new Bit(true));
		c1g2.setMaxNumSelectFiltersPerQuery(new UnsignedShort(2));
		rsp.setAirProtocolLLRPCapabilities(c1g2);

		DordavoDetailedVersion version = new DordavoDetailedVersion();
		version.setModelName(new UTF8String(modelName()));
		version.setSerialNumber(new UTF8String(serialNumber));
		rsp.addToCustomList(version);
		return rsp;
	}

	/** The model name the stand-in gives for its model number. */
	String modelName() {
		return (XArrayStandIn.isXArray(modelNumber) ? "xArray stand-in " : "Reader stand-in ") + modelNumber;
	}

	/**
	 * The AntennaProperties and AntennaConfiguration parameters of the message are never read, so
	 * antenna settings sent here have no effect. An LLRP reader applies them.
	 */
	private LLRPMessage setConfig(SET_READER_CONFIG m) {
		if (m.getResetToFactoryDefault().toBoolean()) {
			config = factory.copy();
		}
		if (m.getKeepaliveSpec() != null) {
			config.keepaliveSpec = m.getKeepaliveSpec();
			nextKeepaliveAt = System.currentTimeMillis() + config.keepaliveSpec.getPeriodicTriggerValue().toLong();
		}
		if (m.getEventsAndReports() != null) {
			config.holdEventsAndReports = m.getEventsAndReports().getHoldEventsAndReportsUponReconnect().toBoolean();
		}
		if (m.getROReportSpec() != null) {
			config.roReportSpec = m.getROReportSpec();
		}
		if (m.getReaderEventNotificationSpec() != null) {
			config.eventSpec = m.getReaderEventNotificationSpec();
		}
		if (m.getGPIPortCurrentStateList() != null) {
			for (GPIPortCurrentState gpi : m.getGPIPortCurrentStateList()) {
				config.gpiEnabled[gpi.getGPIPortNum().intValue()] = gpi.getConfig().toBoolean();
			}
		}
		if (m.getGPOWriteDataList() != null) {
			for (GPOWriteData gpo : m.getGPOWriteDataList()) {
				int port = gpo.getGPOPortNumber().intValue();
				if (port < 1 || port > gpoCount) {
					return response(m, StatusCode.M_FieldError, "no GPO port " + port);
				}
				gpoLevel[port] = gpo.getGPOData().toBoolean();
			}
		}
		for (Custom c : m.getCustomList()) {
			if (c instanceof DordavoBeaconConfiguration) {
				DordavoBeaconConfiguration beacon = (DordavoBeaconConfiguration) c;
				beaconOn = beacon.getBeaconState().toBoolean();
				beaconOffAt = System.currentTimeMillis()
						+ beacon.getBeaconDurationSeconds().toBigInteger().longValue() * 1000;
			} else {
				String key = c.getClass().getSimpleName();
				if (c instanceof DordavoAdvancedGPOConfiguration) {
					key += ((DordavoAdvancedGPOConfiguration) c).getGPOPortNum();
				} else if (c instanceof DordavoGPIDebounceConfiguration) {
					key += ((DordavoGPIDebounceConfiguration) c).getGPIPortNum();
				}
				config.customs.put(key, c);
			}
		}
		return ok(m);
	}

	/**
	 * RequestedData and the AntennaID, GPI and GPO port filters of the request are ignored, so the
	 * whole configuration is always returned. LLRP returns only the requested parts, and for a
	 * nonzero AntennaID only that antenna.
	 */
	private LLRPMessage getConfig(GET_READER_CONFIG m) {
		GET_READER_CONFIG_RESPONSE rsp = (GET_READER_CONFIG_RESPONSE) ok(m);
		for (int i = 1; i <= antennaCount; i++) {
			AntennaProperties p = new AntennaProperties();
			p.setAntennaID(new UnsignedShort(i));
			p.setAntennaConnected(new Bit(antennaConnected[i]));
			// The gain is fixed at 0 for every antenna rather than taken from any antenna setting.
			p.setAntennaGain(new SignedShort(0));
			rsp.addToAntennaPropertiesList(p);
		}
		for (int i = 1; i <= gpiCount; i++) {
			GPIPortCurrentState gpi = new GPIPortCurrentState();
			gpi.setGPIPortNum(new UnsignedShort(i));
			gpi.setConfig(new Bit(config.gpiEnabled[i]));
			gpi.setState(new GPIPortState(!config.gpiEnabled[i] ? GPIPortState.Unknown
					: gpiLevel[i] ? GPIPortState.High : GPIPortState.Low));
			rsp.addToGPIPortCurrentStateList(gpi);
		}
		for (int i = 1; i <= gpoCount; i++) {
			GPOWriteData gpo = new GPOWriteData();
			gpo.setGPOPortNumber(new UnsignedShort(i));
			gpo.setGPOData(new Bit(gpoLevel[i]));
			rsp.addToGPOWriteDataList(gpo);
		}
		rsp.setKeepaliveSpec(config.keepaliveSpec);
		EventsAndReports events = new EventsAndReports();
		events.setHoldEventsAndReportsUponReconnect(new Bit(config.holdEventsAndReports));
		rsp.setEventsAndReports(events);
		if (config.roReportSpec != null) {
			rsp.setROReportSpec(config.roReportSpec);
		}
		if (config.eventSpec != null) {
			rsp.setReaderEventNotificationSpec(config.eventSpec);
		}
		for (Custom c : config.customs.values()) {
			rsp.addToCustomList(c);
		}
		DordavoReaderTemperature temperature = new DordavoReaderTemperature();
		temperature.setTemperature(new SignedShort(this.temperature));
		rsp.addToCustomList(temperature);
		DordavoTiltConfiguration tilt = new DordavoTiltConfiguration();
		tilt.setXAxis(new SignedInteger(tiltX));
		tilt.setYAxis(new SignedInteger(tiltY));
		rsp.addToCustomList(tilt);
		for (int hub = 1; hub <= hubFaults.length; hub++) {
			DordavoHubConfiguration h = new DordavoHubConfiguration();
			h.setHubID(new UnsignedShort(hub));
			h.setFault(new UnsignedShort(hubFaults[hub - 1]));
			rsp.addToCustomList(h);
		}
		DordavoSubRegulatoryRegion region = new DordavoSubRegulatoryRegion();
		region.setRegulatoryRegion(new DordavoRegulatoryRegion(regulatoryRegion));
		rsp.addToCustomList(region);
		return rsp;
	}

	// ------------------------------------------------------------------ inventory

	ROSpec activeRoSpec() {
		for (ROSpec spec : roSpecs.values()) {
			if (state(spec) == ROSpecState.Active) {
				return spec;
			}
		}
		return null;
	}

	void startRoSpec(ROSpec spec) {
		spec.setCurrentState(new ROSpecState(ROSpecState.Active));
		runStartedAt = System.currentTimeMillis();
		ReaderEventNotificationData data = eventData();
		data.setROSpecEvent(roSpecEvent(spec, ROSpecEventType.Start_Of_ROSpec));
		sendEvent(data, 2);
	}

	/** Ends the ROSpec's run, if it runs, and leaves it in the given state. */
	void stopRoSpec(ROSpec spec, int newState) {
		boolean wasActive = state(spec) == ROSpecState.Active;
		spec.setCurrentState(new ROSpecState(newState));
		if (wasActive) {
			ROReportSpec report = reportSpec(spec);
			if (report.getROReportTrigger().intValue() != ROReportTriggerType.None) {
				flushReport();
			}
			ReaderEventNotificationData data = eventData();
			data.setROSpecEvent(roSpecEvent(spec, ROSpecEventType.End_Of_ROSpec));
			sendEvent(data, 2);
		}
	}

	private ROSpecEvent roSpecEvent(ROSpec spec, int type) {
		ROSpecEvent e = new ROSpecEvent();
		e.setEventType(new ROSpecEventType(type));
		e.setROSpecID(spec.getROSpecID());
		e.setPreemptingROSpecID(new UnsignedInteger(0));
		return e;
	}

	ROReportSpec reportSpec(ROSpec spec) {
		return spec.getROReportSpec() != null ? spec.getROReportSpec() : config.roReportSpec;
	}

	/** A GPI level change: the event, and the ROSpec triggers that wait for it. */
	synchronized void setGpi(int port, boolean level) {
		if (gpiLevel[port] == level) {
			return;
		}
		gpiLevel[port] = level;
		if (config.gpiEnabled[port]) {
			GPIEvent e = new GPIEvent();
			e.setGPIPortNumber(new UnsignedShort(port));
			e.setGPIEvent(new Bit(level));
			ReaderEventNotificationData data = eventData();
			data.setGPIEvent(e);
			sendEvent(data, 1);
		}
		for (ROSpec spec : new ArrayList<ROSpec>(roSpecs.values())) {
			GPITriggerValue start = spec.getROBoundarySpec().getROSpecStartTrigger().getGPITriggerValue();
			GPITriggerValue stop = spec.getROBoundarySpec().getROSpecStopTrigger().getGPITriggerValue();
			if (state(spec) == ROSpecState.Inactive && start != null && triggers(start, port, level)
					&& spec.getROBoundarySpec().getROSpecStartTrigger().getROSpecStartTriggerType()
							.intValue() == ROSpecStartTriggerType.GPI) {
				startRoSpec(spec);
			} else if (state(spec) == ROSpecState.Active && stop != null && triggers(stop, port, level)
					&& spec.getROBoundarySpec().getROSpecStopTrigger().getROSpecStopTriggerType()
							.intValue() == ROSpecStopTriggerType.GPI_With_Timeout) {
				stopRoSpec(spec, ROSpecState.Inactive);
			}
		}
	}

	private static boolean triggers(GPITriggerValue trigger, int port, boolean level) {
		return trigger.getGPIPortNum().intValue() == port && trigger.getGPIEvent().toBoolean() == level;
	}

	/** One clock tick: timers, triggers, keepalives and an inventory round of the active ROSpec. */
	synchronized void tick() {
		long now = System.currentTimeMillis();
		if (beaconOn && now >= beaconOffAt) {
			beaconOn = false;
		}
		if (client != null && !keepalivesStopped
				&& config.keepaliveSpec.getKeepaliveTriggerType().intValue() == KeepaliveTriggerType.Periodic
				&& now >= nextKeepaliveAt) {
			nextKeepaliveAt = now + config.keepaliveSpec.getPeriodicTriggerValue().toLong();
			KEEPALIVE keepalive = new KEEPALIVE();
			keepalive.setMessageID(new UnsignedInteger(messageId++));
			client.write(keepalive);
			keepalivesSent++;
		}
		for (ROSpec spec : new ArrayList<ROSpec>(roSpecs.values())) {
			int startType = spec.getROBoundarySpec().getROSpecStartTrigger().getROSpecStartTriggerType().intValue();
			if (state(spec) == ROSpecState.Inactive && startType == ROSpecStartTriggerType.Periodic
					&& now >= nextPeriodicStartAt) {
				nextPeriodicStartAt += Math.max(ROUND_MS, spec.getROBoundarySpec().getROSpecStartTrigger()
						.getPeriodicTriggerValue().getPeriod().toLong());
				startRoSpec(spec);
			}
			if (state(spec) != ROSpecState.Active) {
				continue;
			}
			int stopType = spec.getROBoundarySpec().getROSpecStopTrigger().getROSpecStopTriggerType().intValue();
			GPITriggerValue gpiStop = spec.getROBoundarySpec().getROSpecStopTrigger().getGPITriggerValue();
			long duration = stopType == ROSpecStopTriggerType.Duration
					? spec.getROBoundarySpec().getROSpecStopTrigger().getDurationTriggerValue().toLong()
					: stopType == ROSpecStopTriggerType.GPI_With_Timeout && gpiStop != null
							? gpiStop.getTimeout().toLong() : 0;
			if (duration > 0 && now - runStartedAt >= duration) {
				stopRoSpec(spec, ROSpecState.Inactive);
				continue;
			}
			inventoryRound(spec);
		}
	}

	/** Reads the tags in the field once, on the ROSpec's antennas, through its filters. */
	private void inventoryRound(ROSpec spec) {
		round++;
		if (XArrayStandIn.handles(this, spec)) {
			XArrayStandIn.round(this, spec);
			return;
		}
		// Only the ROSpec's first spec is run, and only if it is an AISpec. The AISpec's own stop
		// trigger is never consulted, and only the first InventoryParameterSpec and its first
		// AntennaConfiguration are used. In LLRP, the specs of a ROSpec run in turn and each
		// AISpec ends on its AISpecStopTrigger.
		if (!(spec.getSpecParameterList().get(0) instanceof AISpec)) {
			return;
		}
		AISpec ai = (AISpec) spec.getSpecParameterList().get(0);
		List<Integer> antennas = new ArrayList<Integer>();
		for (int i = 0; i < ai.getAntennaIDs().size(); i++) {
			antennas.add(ai.getAntennaIDs().get(i).intValue());
		}
		C1G2InventoryCommand command = null;
		if (!ai.getInventoryParameterSpecList().isEmpty()) {
			InventoryParameterSpec ips = ai.getInventoryParameterSpecList().get(0);
			if (!ips.getAntennaConfigurationList().isEmpty()) {
				AntennaConfiguration ac = ips.getAntennaConfigurationList().get(0);
				command = (C1G2InventoryCommand) ac.getAirProtocolInventoryCommandSettingsList().get(0);
			}
		}
		for (StandInTag tag : tags) {
			int antenna = XArrayStandIn.antennaOf(this, tag, antennas);
			if (tag.killed || antenna == 0 || antenna <= antennaCount && !antennaConnected[antenna]
					|| !selected(tag, command)) {
				continue;
			}
			read(spec, tag, antenna, command);
		}
	}

	/**
	 * Whether the C1G2 filters select the tag: with none every tag is read; otherwise no tag is
	 * selected before the first, and each applies one of LLRP's six state-unaware actions.
	 */
	static boolean selected(StandInTag tag, C1G2InventoryCommand command) {
		if (command == null || command.getC1G2FilterList() == null || command.getC1G2FilterList().isEmpty()) {
			return true;
		}
		boolean selected = false;
		for (C1G2Filter filter : command.getC1G2FilterList()) {
			C1G2TagInventoryMask mask = filter.getC1G2TagInventoryMask();
			boolean match = tag.matches(mask.getMB().intValue(), mask.getPointer().intValue(),
					bits(mask.getTagMask()), null);
			int action = filter.getC1G2TagInventoryStateUnawareFilterAction().getAction().intValue();
			// action: 0 select/unselect, 1 select/-, 2 -/unselect, 3 unselect/-, 4 unselect/select, 5 -/select
			if (match) {
				selected = action == 0 || action == 1 ? true : action == 3 || action == 4 ? false : selected;
			} else {
				selected = action == 4 || action == 5 ? true : action == 0 || action == 2 ? false : selected;
			}
		}
		return selected;
	}

	static boolean[] bits(BitArray array) {
		boolean[] bits = new boolean[array.size()];
		for (int i = 0; i < bits.length; i++) {
			bits[i] = array.get(i).toBoolean();
		}
		return bits;
	}

	/** One read of a tag: its report data as the report spec asks, access specs run on it. */
	void read(ROSpec spec, StandInTag tag, int antenna, C1G2InventoryCommand command) {
		ROReportSpec reportSpec = reportSpec(spec);
		TagReportData trd = tagReportData(reportSpec, tag, antenna, command);
		List<AccessCommandOpSpecResult> results = new ArrayList<AccessCommandOpSpecResult>();
		long accessSpecId = AccessSpecRunner.run(this, tag, antenna, results);
		if (reportSpec.getTagReportContentSelector().getEnableAccessSpecID().toBoolean()) {
			AccessSpecID id = new AccessSpecID();
			id.setAccessSpecID(new UnsignedInteger(accessSpecId));
			trd.setAccessSpecID(id);
		}
		for (AccessCommandOpSpecResult result : results) {
			trd.addToAccessCommandOpSpecResultList(result);
		}
		int n = reportSpec.getN().intValue();
		int trigger = reportSpec.getROReportTrigger().intValue();
		// N is counted only for Upon_N_Tags_Or_End_Of_ROSpec. Under Upon_N_Tags_Or_End_Of_AISpec,
		// reads wait for the ROSpec's end or a GET_REPORT, whereas LLRP also reports after N tags
		// and at each AISpec's end.
		if (!results.isEmpty() || trigger == ROReportTriggerType.Upon_N_Tags_Or_End_Of_ROSpec && n == 1) {
			report(trd);
			return;
		}
		String key = tag.epc + "/" + antenna;
		TagReportData seen = unreported.get(key);
		if (seen == null) {
			unreported.put(key, trd);
		} else {
			if (seen.getLastSeenTimestampUTC() != null) {
				seen.setLastSeenTimestampUTC(trd.getLastSeenTimestampUTC());
			}
			if (seen.getTagSeenCount() != null) {
				seen.getTagSeenCount().setTagCount(new UnsignedShort(seen.getTagSeenCount().getTagCount().intValue() + 1));
			}
		}
		if (trigger == ROReportTriggerType.Upon_N_Tags_Or_End_Of_ROSpec && n > 1 && unreported.size() >= n) {
			flushReport();
		}
	}

	TagReportData tagReportData(ROReportSpec reportSpec, StandInTag tag, int antenna, C1G2InventoryCommand command) {
		TagReportContentSelector select = reportSpec.getTagReportContentSelector();
		TagReportData trd = new TagReportData();
		if (tag.epc.length() == 24) {
			EPC_96 epc = new EPC_96();
			epc.setEPC(new Integer96_HEX(tag.epc));
			trd.setEPCParameter(epc);
		} else {
			EPCData epc = new EPCData();
			epc.setEPC(new BitArray_HEX(tag.epc));
			trd.setEPCParameter(epc);
		}
		if (select.getEnableAntennaID().toBoolean()) {
			AntennaID id = new AntennaID();
			id.setAntennaID(new UnsignedShort(antenna));
			trd.setAntennaID(id);
		}
		if (select.getEnableChannelIndex().toBoolean()) {
			ChannelIndex channel = new ChannelIndex();
			channel.setChannelIndex(new UnsignedShort(channelIndex(command)));
			trd.setChannelIndex(channel);
		}
		UnsignedLong_DATETIME now = new UnsignedLong_DATETIME(System.currentTimeMillis() * 1000);
		if (select.getEnableFirstSeenTimestamp().toBoolean()) {
			FirstSeenTimestampUTC first = new FirstSeenTimestampUTC();
			first.setMicroseconds(now);
			trd.setFirstSeenTimestampUTC(first);
		}
		if (select.getEnableLastSeenTimestamp().toBoolean()) {
			LastSeenTimestampUTC last = new LastSeenTimestampUTC();
			last.setMicroseconds(now);
			trd.setLastSeenTimestampUTC(last);
		}
		if (select.getEnableTagSeenCount().toBoolean()) {
			TagSeenCount count = new TagSeenCount();
			count.setTagCount(new UnsignedShort(1));
			trd.setTagSeenCount(count);
		}
		if (!select.getAirProtocolEPCMemorySelectorList().isEmpty()) {
			C1G2EPCMemorySelector memory = (C1G2EPCMemorySelector) select.getAirProtocolEPCMemorySelectorList().get(0);
			if (memory.getEnableCRC().toBoolean()) {
				C1G2_CRC crc = new C1G2_CRC();
				crc.setCRC(new UnsignedShort(tag.crc()));
				trd.addToAirProtocolTagDataList(crc);
			}
			if (memory.getEnablePCBits().toBoolean()) {
				C1G2_PC pc = new C1G2_PC();
				pc.setPC_Bits(new UnsignedShort(tag.pc()));
				trd.addToAirProtocolTagDataList(pc);
			}
		}
		for (Custom c : reportSpec.getCustomList()) {
			if (c instanceof DordavoTagReportContentSelector) {
				addExtensions((DordavoTagReportContentSelector) c, trd, tag, antenna);
			}
		}
		return trd;
	}

	/** The report data the extension selector asks for, computed from the tag and the antenna. */
	private void addExtensions(DordavoTagReportContentSelector select, TagReportData trd, StandInTag tag, int antenna) {
		int hash = (tag.epc.hashCode() & 0x7FFFFFFF) + antenna * 7919;
		DordavoEnableSerializedTID tid = select.getDordavoEnableSerializedTID();
		if (tid != null && tid.getSerializedTIDMode().intValue() != 0) {
			DordavoSerializedTID p = new DordavoSerializedTID();
			p.setTID(new org.llrp.ltk.types.UnsignedShortArray_HEX(words(tag.tid)));
			trd.addToCustomList(p);
		}
		DordavoEnablePeakRSSI rssi = select.getDordavoEnablePeakRSSI();
		if (rssi != null && rssi.getPeakRSSIMode().intValue() != 0) {
			DordavoPeakRSSI p = new DordavoPeakRSSI();
			// -45 to -65 dBm in hundredths, from the EPC and the antenna
			p.setRSSI(new SignedShort(-4500 - (hash % 2000)));
			trd.addToCustomList(p);
		}
		DordavoEnableRFPhaseAngle phase = select.getDordavoEnableRFPhaseAngle();
		if (phase != null && phase.getRFPhaseAngleMode().intValue() != 0) {
			DordavoRFPhaseAngle p = new DordavoRFPhaseAngle();
			p.setPhaseAngle(new UnsignedShort((int) ((hash + round * 64) % 4096)));
			trd.addToCustomList(p);
		}
		DordavoEnableRFDopplerFrequency doppler = select.getDordavoEnableRFDopplerFrequency();
		if (doppler != null && doppler.getRFDopplerFrequencyMode().intValue() != 0) {
			DordavoRFDopplerFrequency p = new DordavoRFDopplerFrequency();
			p.setDopplerFrequency(new SignedShort(hash % 64 - 32));
			trd.addToCustomList(p);
		}
		DordavoEnableGPSCoordinates gps = select.getDordavoEnableGPSCoordinates();
		if (gps != null && gps.getGPSCoordinatesMode().intValue() != 0) {
			DordavoGPSCoordinates p = new DordavoGPSCoordinates();
			p.setLatitude(new SignedInteger(latitude));
			p.setLongitude(new SignedInteger(longitude));
			trd.addToCustomList(p);
		}
		if (select.getDordavoEnableOptimizedRead() != null
				&& select.getDordavoEnableOptimizedRead().getOptimizedReadMode().intValue() != 0) {
			for (org.llrp.ltk.generated.parameters.C1G2Read read : select.getDordavoEnableOptimizedRead().getC1G2ReadList()) {
				trd.addToAccessCommandOpSpecResultList(AccessSpecRunner.read(tag, read));
			}
		}
	}

	/** The reader's own position, in millionths of a degree. */
	int latitude = 47606200;
	int longitude = -122332100;

	static String words(String hex) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < hex.length(); i += 4) {
			s.append(i > 0 ? " " : "").append(hex, i, Math.min(i + 4, hex.length()));
		}
		return s.toString();
	}

	/** The channel of this round: the hop table in turn, or the fixed channels the client chose. */
	private int channelIndex(C1G2InventoryCommand command) {
		if (command != null) {
			for (Custom c : command.getCustomList()) {
				if (c instanceof DordavoFixedFrequencyList) {
					UnsignedShortArray channels = ((DordavoFixedFrequencyList) c).getChannelList();
					if (channels != null && channels.size() > 0) {
						return channels.get((int) (round % channels.size())).intValue();
					}
				}
			}
		}
		return (int) (round % frequencies().length) + 1;
	}

	/** Sends one report with a single tag. */
	void report(TagReportData trd) {
		RO_ACCESS_REPORT report = new RO_ACCESS_REPORT();
		report.addToTagReportDataList(trd);
		send(report);
	}

	/** Sends what was read and not yet reported, in one report. */
	void flushReport() {
		RO_ACCESS_REPORT report = new RO_ACCESS_REPORT();
		for (Iterator<TagReportData> it = unreported.values().iterator(); it.hasNext();) {
			report.addToTagReportDataList(it.next());
			it.remove();
		}
		send(report);
	}
}
