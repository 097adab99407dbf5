/*
 * Client for a Dordavo RFID reader that speaks LLRP through the LTK library. connect opens the
 * link, turns on the vendor extensions and caches the reader's capabilities in a FeatureSet.
 * applySettings then resets the reader, sends one SET_READER_CONFIG and installs a single ROSpec
 * under a fixed ID; start, stop and the tag operation methods work on that ROSpec and on
 * AccessSpecs. Commands block on transact with messageTimeout and throw OctaneSdkException on a
 * timeout or a non-success status. Incoming reports, events and keepalives reach messageReceived
 * on the library's thread and are queued to one daemon thread, which turns them into Tag, report
 * and event objects for whichever listeners are set.
 */
package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeoutException;

import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.generated.custom.enumerations.DordavoAdvancedGPOMode;
import org.llrp.ltk.generated.custom.enumerations.DordavoFixedFrequencyMode;
import org.llrp.ltk.generated.custom.enumerations.DordavoGPSCoordinatesMode;
import org.llrp.ltk.generated.custom.enumerations.DordavoInventorySearchType;
import org.llrp.ltk.generated.custom.enumerations.DordavoLinkMonitorMode;
import org.llrp.ltk.generated.custom.enumerations.DordavoLowDutyCycleMode;
import org.llrp.ltk.generated.custom.enumerations.DordavoOptimizedReadMode;
import org.llrp.ltk.generated.custom.enumerations.DordavoPeakRSSIMode;
import org.llrp.ltk.generated.custom.enumerations.DordavoQTAccessRange;
import org.llrp.ltk.generated.custom.enumerations.DordavoQTDataProfile;
import org.llrp.ltk.generated.custom.enumerations.DordavoQTPersistence;
import org.llrp.ltk.generated.custom.enumerations.DordavoRFDopplerFrequencyMode;
import org.llrp.ltk.generated.custom.enumerations.DordavoRFPhaseAngleMode;
import org.llrp.ltk.generated.custom.enumerations.DordavoRegulatoryRegion;
import org.llrp.ltk.generated.custom.enumerations.DordavoRequestedDataType;
import org.llrp.ltk.generated.custom.enumerations.DordavoSerializedTIDMode;
import org.llrp.ltk.generated.custom.enumerations.DordavoTransitionZoneRange;
import org.llrp.ltk.generated.custom.messages.DORDAVO_ENABLE_EXTENSIONS;
import org.llrp.ltk.generated.custom.messages.DORDAVO_ENABLE_EXTENSIONS_RESPONSE;
import org.llrp.ltk.generated.custom.messages.DORDAVO_SAVE_SETTINGS;
import org.llrp.ltk.generated.custom.messages.DORDAVO_SAVE_SETTINGS_RESPONSE;
import org.llrp.ltk.generated.custom.parameters.DordavoAccessSpecConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoAdvancedGPOConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoBeaconConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoBlockPermalock;
import org.llrp.ltk.generated.custom.parameters.DordavoBlockPermalockOpSpecResult;
import org.llrp.ltk.generated.custom.parameters.DordavoBlockWriteWordCount;
import org.llrp.ltk.generated.custom.parameters.DordavoC1G2LocationConfig;
import org.llrp.ltk.generated.custom.parameters.DordavoC1G2TransitionConfig;
import org.llrp.ltk.generated.custom.parameters.DordavoDiagnosticReport;
import org.llrp.ltk.generated.custom.parameters.DordavoEnableGPSCoordinates;
import org.llrp.ltk.generated.custom.parameters.DordavoEnableOptimizedRead;
import org.llrp.ltk.generated.custom.parameters.DordavoEnablePeakRSSI;
import org.llrp.ltk.generated.custom.parameters.DordavoEnableRFDopplerFrequency;
import org.llrp.ltk.generated.custom.parameters.DordavoEnableRFPhaseAngle;
import org.llrp.ltk.generated.custom.parameters.DordavoEnableSerializedTID;
import org.llrp.ltk.generated.custom.parameters.DordavoExtendedTagInformation;
import org.llrp.ltk.generated.custom.parameters.DordavoFixedFrequencyList;
import org.llrp.ltk.generated.custom.parameters.DordavoGPIDebounceConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoGPSCoordinates;
import org.llrp.ltk.generated.custom.parameters.DordavoGetQTConfig;
import org.llrp.ltk.generated.custom.parameters.DordavoGetQTConfigOpSpecResult;
import org.llrp.ltk.generated.custom.parameters.DordavoHubConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoInventorySearchMode;
import org.llrp.ltk.generated.custom.parameters.DordavoLISpec;
import org.llrp.ltk.generated.custom.parameters.DordavoLinkMonitorConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoLocationConfig;
import org.llrp.ltk.generated.custom.parameters.DordavoLocationReporting;
import org.llrp.ltk.generated.custom.parameters.DordavoLowDutyCycle;
import org.llrp.ltk.generated.custom.parameters.DordavoOpSpecRetryCount;
import org.llrp.ltk.generated.custom.parameters.DordavoPeakRSSI;
import org.llrp.ltk.generated.custom.parameters.DordavoPlacementConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoPolarizationControl;
import org.llrp.ltk.generated.custom.parameters.DordavoRFDopplerFrequency;
import org.llrp.ltk.generated.custom.parameters.DordavoRFPhaseAngle;
import org.llrp.ltk.generated.custom.parameters.DordavoReaderTemperature;
import org.llrp.ltk.generated.custom.parameters.DordavoRequestedData;
import org.llrp.ltk.generated.custom.parameters.DordavoSerializedTID;
import org.llrp.ltk.generated.custom.parameters.DordavoSetQTConfig;
import org.llrp.ltk.generated.custom.parameters.DordavoSetQTConfigOpSpecResult;
import org.llrp.ltk.generated.custom.parameters.DordavoSubRegulatoryRegion;
import org.llrp.ltk.generated.custom.parameters.DordavoTISpec;
import org.llrp.ltk.generated.custom.parameters.DordavoTagReportContentSelector;
import org.llrp.ltk.generated.custom.parameters.DordavoTiltConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoTransitionConfig;
import org.llrp.ltk.generated.custom.parameters.DordavoTransitionReporting;
import org.llrp.ltk.generated.custom.parameters.DordavoTransitionZone;
import org.llrp.ltk.generated.enumerations.AISpecStopTriggerType;
import org.llrp.ltk.generated.enumerations.AccessReportTriggerType;
import org.llrp.ltk.generated.enumerations.AccessSpecState;
import org.llrp.ltk.generated.enumerations.AccessSpecStopTriggerType;
import org.llrp.ltk.generated.enumerations.AirProtocols;
import org.llrp.ltk.generated.enumerations.C1G2LockDataField;
import org.llrp.ltk.generated.enumerations.C1G2LockPrivilege;
import org.llrp.ltk.generated.enumerations.C1G2ReadResultType;
import org.llrp.ltk.generated.enumerations.C1G2StateUnawareAction;
import org.llrp.ltk.generated.enumerations.C1G2TruncateAction;
import org.llrp.ltk.generated.enumerations.ConnectionAttemptStatusType;
import org.llrp.ltk.generated.enumerations.GPIPortState;
import org.llrp.ltk.generated.enumerations.GetReaderCapabilitiesRequestedData;
import org.llrp.ltk.generated.enumerations.GetReaderConfigRequestedData;
import org.llrp.ltk.generated.enumerations.KeepaliveTriggerType;
import org.llrp.ltk.generated.enumerations.NotificationEventType;
import org.llrp.ltk.generated.enumerations.ROReportTriggerType;
import org.llrp.ltk.generated.enumerations.ROSpecEventType;
import org.llrp.ltk.generated.enumerations.ROSpecStartTriggerType;
import org.llrp.ltk.generated.enumerations.ROSpecState;
import org.llrp.ltk.generated.enumerations.ROSpecStopTriggerType;
import org.llrp.ltk.generated.enumerations.StatusCode;
import org.llrp.ltk.generated.interfaces.AccessCommandOpSpec;
import org.llrp.ltk.generated.interfaces.AccessCommandOpSpecResult;
import org.llrp.ltk.generated.interfaces.AirProtocolTagData;
import org.llrp.ltk.generated.messages.ADD_ACCESSSPEC;
import org.llrp.ltk.generated.messages.ADD_ACCESSSPEC_RESPONSE;
import org.llrp.ltk.generated.messages.ADD_ROSPEC;
import org.llrp.ltk.generated.messages.ADD_ROSPEC_RESPONSE;
import org.llrp.ltk.generated.messages.DELETE_ACCESSSPEC;
import org.llrp.ltk.generated.messages.DELETE_ACCESSSPEC_RESPONSE;
import org.llrp.ltk.generated.messages.DELETE_ROSPEC;
import org.llrp.ltk.generated.messages.DISABLE_ROSPEC;
import org.llrp.ltk.generated.messages.ENABLE_ACCESSSPEC;
import org.llrp.ltk.generated.messages.ENABLE_ACCESSSPEC_RESPONSE;
import org.llrp.ltk.generated.messages.ENABLE_EVENTS_AND_REPORTS;
import org.llrp.ltk.generated.messages.ENABLE_ROSPEC;
import org.llrp.ltk.generated.messages.ENABLE_ROSPEC_RESPONSE;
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
import org.llrp.ltk.generated.messages.SET_READER_CONFIG_RESPONSE;
import org.llrp.ltk.generated.messages.START_ROSPEC;
import org.llrp.ltk.generated.messages.START_ROSPEC_RESPONSE;
import org.llrp.ltk.generated.messages.STOP_ROSPEC;
import org.llrp.ltk.generated.messages.STOP_ROSPEC_RESPONSE;
import org.llrp.ltk.generated.parameters.AISpec;
import org.llrp.ltk.generated.parameters.AISpecStopTrigger;
import org.llrp.ltk.generated.parameters.AccessCommand;
import org.llrp.ltk.generated.parameters.AccessReportSpec;
import org.llrp.ltk.generated.parameters.AccessSpec;
import org.llrp.ltk.generated.parameters.AccessSpecStopTrigger;
import org.llrp.ltk.generated.parameters.AntennaConfiguration;
import org.llrp.ltk.generated.parameters.AntennaProperties;
import org.llrp.ltk.generated.parameters.C1G2BlockWrite;
import org.llrp.ltk.generated.parameters.C1G2BlockWriteOpSpecResult;
import org.llrp.ltk.generated.parameters.C1G2EPCMemorySelector;
import org.llrp.ltk.generated.parameters.C1G2Filter;
import org.llrp.ltk.generated.parameters.C1G2InventoryCommand;
import org.llrp.ltk.generated.parameters.C1G2Kill;
import org.llrp.ltk.generated.parameters.C1G2KillOpSpecResult;
import org.llrp.ltk.generated.parameters.C1G2Lock;
import org.llrp.ltk.generated.parameters.C1G2LockOpSpecResult;
import org.llrp.ltk.generated.parameters.C1G2LockPayload;
import org.llrp.ltk.generated.parameters.C1G2RFControl;
import org.llrp.ltk.generated.parameters.C1G2Read;
import org.llrp.ltk.generated.parameters.C1G2ReadOpSpecResult;
import org.llrp.ltk.generated.parameters.C1G2SingulationControl;
import org.llrp.ltk.generated.parameters.C1G2TagInventoryMask;
import org.llrp.ltk.generated.parameters.C1G2TagInventoryStateUnawareFilterAction;
import org.llrp.ltk.generated.parameters.C1G2TagSpec;
import org.llrp.ltk.generated.parameters.C1G2TargetTag;
import org.llrp.ltk.generated.parameters.C1G2Write;
import org.llrp.ltk.generated.parameters.C1G2WriteOpSpecResult;
import org.llrp.ltk.generated.parameters.C1G2_CRC;
import org.llrp.ltk.generated.parameters.C1G2_PC;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.generated.parameters.EPCData;
import org.llrp.ltk.generated.parameters.EPC_96;
import org.llrp.ltk.generated.parameters.EventNotificationState;
import org.llrp.ltk.generated.parameters.EventsAndReports;
import org.llrp.ltk.generated.parameters.GPIPortCurrentState;
import org.llrp.ltk.generated.parameters.GPITriggerValue;
import org.llrp.ltk.generated.parameters.GPOWriteData;
import org.llrp.ltk.generated.parameters.GeneralDeviceCapabilities;
import org.llrp.ltk.generated.parameters.InventoryParameterSpec;
import org.llrp.ltk.generated.parameters.KeepaliveSpec;
import org.llrp.ltk.generated.parameters.LLRPStatus;
import org.llrp.ltk.generated.parameters.PeriodicTriggerValue;
import org.llrp.ltk.generated.parameters.RFReceiver;
import org.llrp.ltk.generated.parameters.RFTransmitter;
import org.llrp.ltk.generated.parameters.ROBoundarySpec;
import org.llrp.ltk.generated.parameters.ROReportSpec;
import org.llrp.ltk.generated.parameters.ROSpec;
import org.llrp.ltk.generated.parameters.ROSpecEvent;
import org.llrp.ltk.generated.parameters.ROSpecStartTrigger;
import org.llrp.ltk.generated.parameters.ROSpecStopTrigger;
import org.llrp.ltk.generated.parameters.ReaderEventNotificationSpec;
import org.llrp.ltk.generated.parameters.TagReportContentSelector;
import org.llrp.ltk.generated.parameters.TagReportData;
import org.llrp.ltk.generated.parameters.UTCTimestamp;
import org.llrp.ltk.net.LLRPConnection;
import org.llrp.ltk.net.LLRPConnectionAttemptFailedException;
import org.llrp.ltk.net.LLRPConnector;
import org.llrp.ltk.net.LLRPEndpoint;
import org.llrp.ltk.net.LLRPIoHandlerAdapterImpl;
import org.llrp.ltk.types.Bit;
import org.llrp.ltk.types.BitArray;
import org.llrp.ltk.types.BitArray_HEX;
import org.llrp.ltk.types.LLRPMessage;
import org.llrp.ltk.types.LLRPParameter;
import org.llrp.ltk.types.SignedInteger;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.TwoBitField;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedLong;
import org.llrp.ltk.types.UnsignedLong_DATETIME;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

/**
 * Defines properties and methods that allow users to communicate with an
 * Dordavo reader.
 * 
 */
public class DordavoReader implements LLRPEndpoint, KeepaliveTimeoutListener {

	// The Rospec ID we reserve for the autostart rospec
	private final int RO_SPEC_ID = 14150;

	// Default timeout when waiting for the reader to responde to LLRP
	// messages
	private final int DEFAULT_TIMEOUT_MS = 5000;

	/**
	 * Used as the attempt limit in connect(String, int). With the value 1 the loop makes one
	 * connection attempt, then one more pass that sees the open connection and exits.
	 */
	private final int DEFAULT_CONNECTION_ATTEMPTS = 1;

	/**
	 * The connection to the reader. This is null if not connected
	 */
	private LLRPConnection readerConnection;

	/**
	 * Only getUniqueMessageID reads and increments it, so each outgoing command gets the next
	 * value. initVars sets it to 0, and only the constructors call initVars.
	 */
	private int messageID; // counter for LLRP message IDs
	/**
	 * Every transact call uses this value except saveSettings, which uses a fixed 10000 ms. It
	 * starts at DEFAULT_TIMEOUT_MS.
	 */
	private int messageTimeout; // timeout used when sending LLRP commands
	/**
	 * Passed to LLRPConnector.connect in connectInternal. It starts at DEFAULT_TIMEOUT_MS.
	 */
	private int connectTimeout; // timeout used when connecting to reader
	/**
	 * Compared with the pass counter in connect(String, int). That loop shows how the count plays
	 * out for a success and for a failure.
	 */
	private int maxConnectionAttempts; // Number of times to attempt to connect

	// handles direction reports while the reader is in xArray direction mode
	private DirectionService directionService;

	/**
	 * Single worker thread that takes LLRP messages off an unbounded queue and hands them to
	 * doMessageReceived one at a time. messageReceived only enqueues, so the library's network
	 * thread never runs listener code. Every listener callback runs on this thread, in the order
	 * the messages arrived.
	 */
	protected class MessageHandler extends Thread {

		/**
		 * The queue is unbounded, so add never blocks the network thread. If a listener is slow,
		 * messages pile up here.
		 */
		private final BlockingQueue<LLRPMessage> messages = new LinkedBlockingQueue<LLRPMessage>();
		/**
		 * The reader whose dispatch method runs for each message. It is set once, in the
		 * constructor.
		 */
		DordavoReader reader;

		/**
		 * Builds the thread without starting it. connectInternal starts it on the first connect.
		 */
		MessageHandler(DordavoReader reader) {

			setName("AsyncMessageHandler");
			setDaemon(true); // don't prevent application from exiting

			this.reader = reader;
		}

		/**
		 * Nothing in the loop leaves it. A thrown exception only skips the message that caused it,
		 * and the thread lives as long as the process.
		 */
		public void run() {

			for (;;) {

				try {

					// Blocks until a message arrives. An InterruptedException from take is caught
					// below like any other exception, so an interrupt does not end the loop.
					LLRPMessage m = messages.take();
					reader.doMessageReceived(m);
				} catch (Exception ex) {

					// A failure goes to the process-wide default handler when one is installed and
					// is dropped otherwise. Either way the loop goes on with the next message.
					Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();

					if (h != null) {

						h.uncaughtException(this, ex);
					}
				}
			}
		}

		/**
		 * Called from messageReceived on the library's thread. It only enqueues, so the caller
		 * returns at once.
		 */
		public void add(LLRPMessage l) {

			messages.add(l);
		}
	}

	/**
	 * Created in initVars and started by the first connectInternal. The isAlive check there keeps
	 * start from being called a second time on a running thread, which Thread does not allow.
	 */
	MessageHandler messageHandler;

	/**
	 * Each listener is optional. Every listener this class calls is checked for null first, so an
	 * unset listener just drops that kind of event. The setters write these fields from any
	 * thread, and the message handler thread reads them.
	 */
	private TagReportListener tagReportListener;
	private TagOpCompleteListener tagOpCompleteListener;
	private LocationReportListener locationReportListener;
	/**
	 * This class never calls it directly. setReaderConfig passes its current value to a new
	 * DirectionService, so it must be set before applySettings for direction reports to reach it.
	 */
	private DirectionReportListener directionReportListener;
	private TransitionReportListener transitionReportListener;
	private DiagnosticsReportListener diagnosticsReportListener;
	private GpiChangeListener gpiChangeListener;
	private AntennaChangeListener antennaChangeListener;
	private KeepaliveListener keepaliveListener;
	private ConnectionLostListener connectionLostListener;
	private ReaderStartListener readerStartListener;
	private ReaderStopListener readerStopListener;
	private BufferWarningListener bufferWarningListener;
	private BufferOverflowListener bufferOverflowListener;
	private ConnectionAttemptListener connectionAttemptListener;
	private ConnectionCloseListener connectionCloseListener;

	/**
	 * Restarted by every keepalive the reader sends. initVars registers this reader as its
	 * KeepaliveTimeoutListener, and setReaderConfig sets the interval from the keepalive settings.
	 */
	private KeepaliveTimer keepaliveTimer;

	/**
	 * Determines if the currently connected reader is an Dordavo xArray product.
	 * 
	 * @return True if the connected reader is a Dordavo xArray product; False
	 *         otherwise.
	 */
	public boolean readerIsXArray() {

		// The model number comes from the FeatureSet cached at connect. setReaderConfig, addRoSpec
		// and the choice between the location, transition and inventory specs all branch on this
		// check.
		if (readerCapabilities != null) {

			// Three fixed model numbers count as xArray. Any other model takes the plain inventory
			// path and never gets the xArray parameters.
			return readerCapabilities.getModelNumber() == 2001004 || readerCapabilities.getModelNumber() == 2001006
					|| readerCapabilities.getModelNumber() == 2001007;
		}

		return false;
	}

	/**
	 * Sets the timeout (in milliseconds) used when communicating LLRP messages
	 * to the reader. Typically used when communication might be intermittent.
	 * 
	 * @param messageTimeoutMsec
	 *            The message timeout to use in milliseconds.
	 */
	public void setMessageTimeout(int messageTimeoutMsec) {

		// No range check is made. Every later transact uses the value as given, except
		// saveSettings.
		messageTimeout = messageTimeoutMsec;
	}

	/**
	 * Gets the timeout (in milliseconds) used when communicating LLRP messages
	 * to the reader. Typically used when communication might be intermittent.
	 */
	public int getMessageTimeout() {

		return messageTimeout;
	}

	/**
	 * @return The tag read listener that is notified when
	 *         {@link DordavoReader} receives an
	 *         {@link org.llrp.ltk.generated.messages.RO_ACCESS_REPORT} message
	 *         from the connected reader.
	 */
	public TagReportListener getTagReportListener() {

		return tagReportListener;
	}

	/**
	 * Sets the tag read listener that is notified when {@link DordavoReader}
	 * receives an {@link org.llrp.ltk.generated.messages.RO_ACCESS_REPORT}
	 * message from the connected reader. Note: this listener receives all tag
	 * reads regardless of origination (inventory or tag operations). To receive
	 * tag operation complete callbacks see
	 * {@link #setTagOpCompleteListener(TagOpCompleteListener)}.
	 * 
	 * @param tagReportListener
	 *            The listener to notify when tags are received.
	 */
	public void setTagReportListener(TagReportListener tagReportListener) {

		// A plain assignment. When direction mode is configured, start overwrites this field with
		// the DirectionService, and stop clears it.
		this.tagReportListener = tagReportListener;
	}

	/**
	 * Removes the previously set tag read listener.
	 */
	public void removeTagReportListener() {

		this.tagReportListener = null;
	}

	/**
	 * @return The tag op complete listener that is notified when a
	 *         {@link TagOpReport} message is received from the connected
	 *         reader.
	 */
	public TagOpCompleteListener getTagOpCompleteListener() {

		return tagOpCompleteListener;
	}

	/**
	 * Sets the tag op complete listener that is notified when {@link TagOpReport}
	 * messages are received from the connected reader. This listener receives
	 * all tags reports associated with custom tag operation sequences as
	 * defined by {@link TagOpSequence}. Note: this listener does <u>not</u>
	 * receive tag read reports associated with inventory and is called
	 * independently of the tag report listener registered through
	 * {@link #setTagReportListener(TagReportListener)}.
	 * 
	 * @param tagOpCompleteListener
	 *            The listener to notify when tag operations are performed.
	 */
	public void setTagOpCompleteListener(TagOpCompleteListener tagOpCompleteListener) {

		this.tagOpCompleteListener = tagOpCompleteListener;
	}

	/**
	 * Removes the previously set tag op complete listener.
	 */
	public void removeTagOpCompleteListener() {

		this.tagOpCompleteListener = null;
	}

	/**
	 * @return The tag report listener that is notified an
	 *         {@link org.llrp.ltk.generated.messages.RO_ACCESS_REPORT} message
	 *         containing reported location information is received from the
	 *         connected reader.
	 */
	public LocationReportListener getLocationReportedListener() {

		return locationReportListener;
	}

	/**
	 * Sets the listener that will receive tag location information generated by
	 * the connected reader. If xArray mode is set to location, clients can
	 * receive tag location information via this listener. This interface can be
	 * used in place of or in conjunction with
	 * {@link #setTagReportListener(TagReportListener)}
	 * 
	 * @param locationReportListener
	 *            The listener to notify when location information is returned.
	 */
	public void setLocationReportListener(LocationReportListener locationReportListener) {

		this.locationReportListener = locationReportListener;
	}

	/**
	 * Removes the listener previously set through
	 * {@link DordavoReader#setLocationReportListener(LocationReportListener)}
	 */
	public void removeLocationReportListener() {

		this.locationReportListener = null;
	}

	/**
	 * Read only when setReaderConfig builds a DirectionService, so a change made after
	 * applySettings does not reach a service that already exists.
	 */
	public void setDirectionReportListener(DirectionReportListener directionReportListener) {

		this.directionReportListener = directionReportListener;
	}

	public void removeDirectionReportListener() {

		this.directionReportListener = null;
	}

	/**
	 * @return The listener that is notified when the reader sends a transition
	 *         report.
	 */
	public TransitionReportListener getTransitionReportListener() {

		return transitionReportListener;
	}

	/**
	 * Sets the listener that will receive tag transition information generated
	 * by the connected reader. If {@link DordavoReader } is configured
	 * to use xArray transition mode, clients can receive tag transition
	 * information via this listener.
	 * 
	 * @param transitionReportedListener
	 *            The listener to notify when tag transition information is
	 *            returned.
	 */
	public void setTransitionReportListener(TransitionReportListener transitionReportedListener) {

		this.transitionReportListener = transitionReportedListener;
	}

	/**
	 * Removes the listener set previously through a call to
	 * {@link DordavoReader#setTransitionReportListener(TransitionReportListener)}
	 */
	public void removeTransitionReportListener() {

		this.transitionReportListener = null;
	}

	/**
	 * @return The listener that is notified when the reader sends a diagnostics
	 *         message.
	 */
	public DiagnosticsReportListener getDiagnosticsReportedListener() {

		return diagnosticsReportListener;
	}

	/**
	 * Sets the listener that will receive health and status information
	 * generated by the connected reader.
	 * 
	 * @param diagnosticsReportListener
	 *            The listener to notify when status information is received.
	 */
	public void setDiagnosticsReportListener(DiagnosticsReportListener diagnosticsReportListener) {

		this.diagnosticsReportListener = diagnosticsReportListener;
	}

	/**
	 * Removes the listener previously set through
	 * {@link DordavoReader#setDiagnosticsReportListener(DiagnosticsReportListener)}
	 */
	public void removeDiagnosticsReportListener() {

		this.diagnosticsReportListener = null;
	}

	/**
	 * @return The listener that is notified when a GPI state changes.
	 */
	public GpiChangeListener getGpiChangeListener() {

		return gpiChangeListener;
	}

	/**
	 * Sets the listener to be notified when a GPI state change occurs.
	 * 
	 * @param gpiChangeListener
	 *            The listener to notify when GPI state changes occur.
	 */
	public void setGpiChangeListener(GpiChangeListener gpiChangeListener) {

		this.gpiChangeListener = gpiChangeListener;
	}

	/**
	 * Removes the GPI change listener previously set through
	 * {@link DordavoReader#setGpiChangeListener(GpiChangeListener)}.
	 */
	public void removeGpiChangeListener() {

		this.gpiChangeListener = null;
	}

	/**
	 * @return The listener that is notified when an antenna state changes.
	 */
	public AntennaChangeListener getAntennaChangeListener() {

		return antennaChangeListener;
	}

	/**
	 * Sets the listener to be notified when an antenna state change occurs.
	 * 
	 * @param antennaChangeListener
	 *            The listener that will be notified when an antenna state
	 *            change occurs
	 */
	public void setAntennaChangeListener(AntennaChangeListener antennaChangeListener) {

		this.antennaChangeListener = antennaChangeListener;
	}

	/**
	 * Removes the antenna change listener previously set through
	 * {@link DordavoReader#setAntennaChangeListener(AntennaChangeListener)}.
	 */
	public void removeAntennaChangeListener() {

		this.antennaChangeListener = null;
	}

	/**
	 * Called from onKeepaliveMessage on the message handler thread, after the acknowledgement has
	 * been sent.
	 */
	public void setKeepaliveListener(KeepaliveListener keepaliveListener) {

		this.keepaliveListener = keepaliveListener;
	}

	public KeepaliveListener getKeepaliveListener() {

		return this.keepaliveListener;
	}

	/**
	 * Notified from onKeepaliveTimeout. The connection itself stays open.
	 */
	public void setConnectionLostListener(ConnectionLostListener connectionLostListener) {

		this.connectionLostListener = connectionLostListener;
	}

	public ConnectionLostListener getConnectionLostListener() {

		return this.connectionLostListener;
	}

	public void setReaderStartListener(ReaderStartListener readerStartListener) {

		this.readerStartListener = readerStartListener;
	}

	public ReaderStartListener getReaderStartListener() {

		return this.readerStartListener;
	}

	public void setReaderStopListener(ReaderStopListener readerStopListener) {

		this.readerStopListener = readerStopListener;
	}

	public ReaderStopListener getReaderStopListener() {

		return this.readerStopListener;
	}

	public void setBufferWarningListener(BufferWarningListener bufferWarningListener) {

		this.bufferWarningListener = bufferWarningListener;
	}

	public BufferWarningListener getBufferWarningListener() {

		return this.bufferWarningListener;
	}

	public void setBufferOverflowListener(BufferOverflowListener bufferOverflowListener) {

		this.bufferOverflowListener = bufferOverflowListener;
	}

	public BufferOverflowListener getBufferOverflowListener() {

		return this.bufferOverflowListener;
	}

	public ConnectionAttemptListener getConnectionAttemptListener() {

		return connectionAttemptListener;
	}

	public void setConnectionAttemptListener(ConnectionAttemptListener connectionAttemptListener) {

		this.connectionAttemptListener = connectionAttemptListener;
	}

	public ConnectionCloseListener getConnectionCloseListener() {

		return connectionCloseListener;
	}

	public void setConnectionCloseListener(ConnectionCloseListener connectionCloseListener) {

		this.connectionCloseListener = connectionCloseListener;
	}

	/**
	 * Runs when the keepalive watchdog expires. It only notifies: readerConnection is not cleared,
	 * so isConnected stays true until disconnect is called.
	 */
	public void onKeepaliveTimeout() {

		if (connectionLostListener != null) {

			connectionLostListener.onConnectionLost(this);
		}
	}

	/**
	 * Runs on the message handler thread for each KEEPALIVE. connectInternal turns off the
	 * library's automatic acknowledgement, so the ack sent here is the only one the reader gets.
	 */
	private void onKeepaliveMessage(KEEPALIVE msg) {

		// kick the timer
		keepaliveTimer.stop();
		// Calling stop and then start restarts the countdown from zero, so the watchdog fires only
		// after a full interval with no keepalive.
		keepaliveTimer.start();

		KEEPALIVE_ACK ack = new KEEPALIVE_ACK();
		// The ack reuses the keepalive's message ID, which is how LLRP pairs an ack with its
		// keepalive.
		ack.setMessageID(msg.getMessageID());
		// send is used, not transact, because an ack gets no reply to wait for.
		readerConnection.send(ack);

		if (keepaliveListener != null) {

			keepaliveListener.onKeepalive(this, new KeepaliveEvent());
		}
	}

	/**
	 * @return the configured reader name if set with a call to
	 *         {@link #setName(String)}; null otherwise.
	 */
	public String getName() {

		return name;
	}

	/**
	 * Sets a user-friendly name for the reader.
	 * 
	 * @param name
	 *            String to be displayed when the reader name is required
	 */
	public void setName(String name) {

		this.name = name;
	}

	/**
	 * Only stored and returned; it is never sent to the reader.
	 */
	private String name; // user-friendly reader name
	/**
	 * connect() and toString read it. connectInternal overwrites it with the host that actually
	 * connected.
	 */
	private String address; // IP address of the reader
	/**
	 * Replaced by queryFeatureSet on each successful connect; until then it is the empty
	 * FeatureSet from the constructor. The antenna, GPI and GPO counts, the power and sensitivity
	 * tables and the frequency list used throughout this class all come from here.
	 */
	private FeatureSet readerCapabilities; // capabilities of this reader

	/**
	 * Gets the IP address of the reader that this {@link DordavoReader} will
	 * connect to upon the next call to
	 * {@link #connect() connect()}.
	 * 
	 * @return IP address or hostname of the reader.
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * Returns the stored address. This is null for a reader built with the default constructor
	 * when setAddress has not been called.
	 */
	public String toString() {
		return address;
	}

	/**
	 * Sets the IP address or hostname of the reader that this
	 * {@link DordavoReader} will connect to upon the next call to
	 * {@link #connect() connect()}.
	 * 
	 * @param address
	 *            IP address or hostname of the reader.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * This constructor sets the IP address and name. It is useful
	 * when you will have multiple readers connected to a single
	 * application.
	 * 
	 * @param address
	 *            The IP address or hostname of the reader
	 * @param name
	 *            The name you'd like to associate with the reader.
	 */
	public DordavoReader(String address, String name) {

		// Starts with an empty FeatureSet, so readerIsXArray and queryDefaultSettings have an
		// object to read before connect replaces it.
		readerCapabilities = new FeatureSet();

		this.address = address;
		this.name = name;

		// Resets the counters and timeouts and builds the timer and the handler thread, but starts
		// neither.
		initVars();
	}

	/**
	 * Shared by both constructors. The keepalive timer is built here but stays stopped until
	 * setReaderConfig enables keepalives.
	 */
	private void initVars() {

		messageID = 0;
		messageTimeout = DEFAULT_TIMEOUT_MS;
		connectTimeout = DEFAULT_TIMEOUT_MS;
		maxConnectionAttempts = DEFAULT_CONNECTION_ATTEMPTS;
		keepaliveTimer = new KeepaliveTimer();
		// Registers this reader as the timer's listener, which is the route to onKeepaliveTimeout.
		keepaliveTimer.setKeepaliveTimeoutListener(this);

		// create a message handler for this reader
		messageHandler = new MessageHandler(this);
	}

	/**
	 * Default constructor
	 */
	public DordavoReader() {

		// Leaves address and name null, so connect() throws until setAddress is called.
		readerCapabilities = new FeatureSet();
		initVars();
	}

	/**
	 * Connects to the reader specified by the Address property. If after calling
	 * {@link DordavoReader#connect()}
	 * the
	 * {@link DordavoReader#isConnected()}
	 * method returns false the reader connection was not successfull.
	 * 
	 * @throws OctaneSdkException
	 *             Thrown when the connection cannot be made.
	 */
	public void connect() throws OctaneSdkException {

		// A null, empty or blank address is rejected before any network work. Otherwise the
		// standard LLRP port 5084 is used.
		if (address != null && !address.trim().isEmpty())
			connect(address, 5084);
		else
			throw new OctaneSdkException("The Address property" + " must be set before calling Connect.");
	}

	/**
	 * Connects to the specified reader.
	 * 
	 * @param address
	 *            Address of the reader to connect to
	 * @param port
	 *            Port used to open the connection
	 * @throws OctaneSdkException
	 *             Thrown when the connection cannot be made.
	 */
	public void connect(String address, int port) throws OctaneSdkException {

		// Counts passes through the loop. With maxConnectionAttempts at 1 and a working reader,
		// pass one sets attempts to 1 and connects, pass two sets it to 2 and skips because
		// readerConnection is set, and the loop ends. If the first attempt fails, attempts is
		// already 1, which is not below the limit, so the failure is rethrown.
		int attempts = 0;
		while (attempts <= maxConnectionAttempts) {

			try {

				++attempts;
				// Skipped while a connection exists, so calling connect when already connected
				// sends nothing.
				if (readerConnection == null) {

					connectInternal(address, port);
				}
			} catch (Exception ex) {

				// Only the failure's message is kept. The original exception and its type are not
				// chained to the new one.
				if (attempts >= maxConnectionAttempts) {
					throw new OctaneSdkException(ex.getMessage());
				}
				attempts++;
			}
		}
	}

	/**
	 * Determines if the connection to the reader is open or closed.
	 * 
	 * @return {@code true} if the reader connection is open; {@code false} otherwise.
	 */
	public boolean isConnected() {

		// Shows only whether readerConnection is set. The field is cleared only by disconnect and
		// by a failed connectInternal, so a keepalive timeout or a close reported by the reader
		// leaves this true.
		if (readerConnection == null) {
			return false;
		} else {
			return true;
		}
	}

	private void connectInternal(String hostname, int port) throws OctaneSdkException {

		// The handler thread is started once per reader. Later connects find it running and keep
		// using the same queue.
		if (!messageHandler.isAlive()) {
			messageHandler.start();
		}

		String msg = "";

		try {

			// A new I/O handler is made for each connection and wired to the new connector below.
			LLRPIoHandlerAdapterImpl ioHandler = new LLRPIoHandlerAdapterImpl();
			// The library's automatic acknowledgement is off, so keepalives reach messageReceived
			// like any other message; forwarding stays off, because it would hand each keepalive
			// over a second time. onKeepaliveMessage then sends the KEEPALIVE_ACK itself and
			// restarts the watchdog.
			ioHandler.setKeepAliveAck(false);
			ioHandler.setKeepAliveForward(false);

			// The connector gets this reader as its LLRPEndpoint. Incoming messages arrive through
			// messageReceived and connection errors through errorOccured.
			readerConnection = new LLRPConnector(this, hostname, ioHandler);
			// The handler can only be given the connection once the connector exists, so this line
			// must follow the one above.
			ioHandler.setConnection(readerConnection);
			((LLRPConnector) readerConnection).setPort(port);
			((LLRPConnector) readerConnection).connect(connectTimeout);
		} catch (LLRPConnectionAttemptFailedException llrpConnectionAttemptFailedEx) {

			// Clearing the field on failure keeps isConnected false. It also lets a later connect
			// try again, since connect skips all work while the field is set.
			readerConnection = null;
			msg = "Error connecting to the reader (" + hostname + ") : " + llrpConnectionAttemptFailedEx.getMessage();
			throw new OctaneSdkException(msg);
		} catch (Exception unexpectedEx) {

			readerConnection = null;
			msg = "Unexpected Error connecting to the reader (" + hostname + ") : " + unexpectedEx.getMessage();
			throw new OctaneSdkException(msg);
		}

		// Recorded only after the socket connects, so a failed attempt leaves the previous address
		// in place.
		address = hostname;

		// Extensions are enabled before the capability query. The resulting FeatureSet drives the
		// xArray checks and the power, sensitivity and frequency tables. If either fails, as on
		// another maker's reader, the connection is closed before throwing.
		try {
			enableDordavoExtensions();
			// The capability reply is parsed into a FeatureSet and cached. Every table lookup and
			// port count in this class reads this cached object.
			readerCapabilities = queryFeatureSet();
		} catch (OctaneSdkException ex) {
			// disconnect clears readerConnection and stops the watchdog before the error goes to
			// the caller, so no half-set-up connection stays open.
			disconnect();
			throw ex;
		}

		// The Speedway R1000 is not supported by the SDK.

		if (readerCapabilities.getModelNumber() == 1000000) {

			// This model is refused after capabilities are known, and the link is closed first so
			// the reader is not left connected.
			disconnect();

			throw new OctaneSdkException("The Octane SDK does not support " + "the Speedway R1000 reader.");
		}
	}

	/**
	 * IDs increase by one for each message, starting at 0 for each new DordavoReader instance.
	 */
	private UnsignedInteger getUniqueMessageID() {

		return new UnsignedInteger(messageID++);
	}

	/**
	 * Queries the currently connected reader for its list of supported
	 * features/capabilities. The
	 * {@link DordavoReader#connect connect}
	 * command automatically calls this
	 * method to query device capabilities.
	 * 
	 * @return A {@link FeatureSet} object containing the features supported by
	 *         the connected reader.
	 * 
	 * @throws OctaneSdkException
	 *             Thrown when communicating with the reader fails.
	 */
	public FeatureSet queryFeatureSet() throws OctaneSdkException {

		// Needs an open connection. The reply is parsed into a new FeatureSet and returned,
		// without touching the cached one; connectInternal is the place that stores it.
		GET_READER_CAPABILITIES_RESPONSE rsp = getReaderCapabilities();
		return new FeatureSet(rsp);
	}

	private GET_READER_CAPABILITIES_RESPONSE getReaderCapabilities() throws OctaneSdkException {

		GET_READER_CAPABILITIES get = new GET_READER_CAPABILITIES();
		// All asks for every capability section in one reply.
		GetReaderCapabilitiesRequestedData data = new GetReaderCapabilitiesRequestedData(
				GetReaderCapabilitiesRequestedData.All);
		get.setRequestedData(data);
		get.setMessageID(getUniqueMessageID());

		try {

			// Blocks for up to messageTimeout ms waiting for the matching response.
			LLRPMessage response = readerConnection.transact(get, messageTimeout);

			// The cast assumes the reply type. An ERROR_MESSAGE or any other type fails here and
			// is wrapped by the catch at the end.
			GET_READER_CAPABILITIES_RESPONSE gresp = (GET_READER_CAPABILITIES_RESPONSE) response;

			StatusCode status = gresp.getLLRPStatus().getStatusCode();

			if (!status.equals(new StatusCode("M_Success"))) {

				// Thrown inside the try, so the catch below wraps it again and the caller sees
				// both message prefixes.
				throw new OctaneSdkException("OctaneSdk exception. [status]=[" + status.toXMLString() + "]");
			}

			GeneralDeviceCapabilities dev_cap = gresp.getGeneralDeviceCapabilities();

			// A reply without a general capabilities block skips the manufacturer check and is
			// accepted.
			if (dev_cap != null) {

				// only support dordavo readers
				if (!dev_cap.getDeviceManufacturerName().equals(new UnsignedInteger(25882))) {

					// Any manufacturer field other than the expected fixed value is refused, with
					// the value that arrived included in the message.
					throw new OctaneSdkException("OctaneSdk must use Dordavo model Reader, not "
							+ dev_cap.getDeviceManufacturerName().toString());
				}
			}

			return gresp;
		} catch (Exception ex) {

			// Every failure leaves as OctaneSdkException carrying only the original message,
			// including a timeout, a bad cast or a null reply.
			throw new OctaneSdkException("OctaneSdk exception: " + ex.getMessage());
		}
	}

	/**
	 * Sends the vendor message that turns on Dordavo extensions. connectInternal runs it before
	 * the capability query, and applySettings runs it again after the factory reset.
	 */
	private void enableDordavoExtensions() throws OctaneSdkException {

		LLRPMessage response;
		try {
			DORDAVO_ENABLE_EXTENSIONS dordavoEnableExtensions = new DORDAVO_ENABLE_EXTENSIONS();
			dordavoEnableExtensions.setMessageID(getUniqueMessageID());
			response = readerConnection.transact(dordavoEnableExtensions, messageTimeout);

			// The reply is cast before its status is read, so a reply of another type fails as a
			// ClassCastException and goes out through the generic catch.
			StatusCode status = ((DORDAVO_ENABLE_EXTENSIONS_RESPONSE) response).getLLRPStatus().getStatusCode();

			if (!status.equals(new StatusCode("M_Success")))
				throw new OctaneSdkException("OctaneSdk exception: received "
						+ "invalid Dordavo extension response from reader");
		} catch (TimeoutException timeoutEx) {

			// Timeouts get their own prefix so a caller can tell them from other failures by the
			// message.
			throw new OctaneSdkException("OctaneSdk timeout exception: " + timeoutEx.getMessage());
		} catch (Exception ex) {
			throw new OctaneSdkException("OctaneSdk exception: " + ex.getMessage());
		}
	}

	/**
	 * Starts the single ROSpec that addRoSpec installed under RO_SPEC_ID. It must already be
	 * enabled, which start does just before calling this.
	 */
	private void startRoSpec() throws OctaneSdkException {

		START_ROSPEC msg = new START_ROSPEC();
		UnsignedInteger roSpecId = new UnsignedInteger(RO_SPEC_ID);

		msg.setMessageID(getUniqueMessageID());
		msg.setROSpecID(roSpecId);

		String msgType;
		ERROR_MESSAGE msgErr = null;
		LLRPMessage rsp = null;

		try {
			rsp = readerConnection.transact(msg, messageTimeout);
		} catch (TimeoutException timeoutEx) {

			throw new OctaneSdkException("OctaneSdk timeout exception: " + timeoutEx.getMessage());
		}

		msgType = "START_ROSPEC";

		// transact can return without throwing and still give no reply; that case is caught here,
		// before the cast.
		checkForNullReply(msgType, rsp, msgErr);

		StatusCode status = ((START_ROSPEC_RESPONSE) rsp).getLLRPStatus().getStatusCode();
		// A non-success reply is reported with its full XML so the reader's status details reach
		// the caller.
		if (!status.equals(new StatusCode("M_Success"))) {

			try {

				String responseXml = rsp.toXMLString();
				throw new OctaneSdkException("OctaneSdk exception: " + responseXml);
			} catch (InvalidLLRPMessageException invalidLLRPMessageEx) {

				// Reached only when the reply cannot be rendered as XML.
				throw new OctaneSdkException("OctaneSdk exception: " + invalidLLRPMessageEx.getMessage());
			}
		}
	}

	/**
	 * Sends STOP_ROSPEC for the fixed ROSpec ID and checks the reply the same way startRoSpec
	 * does.
	 */
	private void stopRoSpec() throws OctaneSdkException {

		STOP_ROSPEC msg = new STOP_ROSPEC();
		ERROR_MESSAGE msgErr = null;

		msg.setMessageID(getUniqueMessageID());
		UnsignedInteger roSpecId = new UnsignedInteger(RO_SPEC_ID);
		msg.setROSpecID(roSpecId);

		LLRPMessage rsp;
		try {
			rsp = readerConnection.transact(msg, messageTimeout);
		} catch (TimeoutException timeoutEx) {

			throw new OctaneSdkException("OctaneSdk timeout exception: " + timeoutEx.getMessage());
		}

		String msgType = "STOP_ROSPEC";

		checkForNullReply(msgType, rsp, msgErr);

		// The cast follows the null check, so only a reply of the wrong type can fail it.
		StatusCode status = ((STOP_ROSPEC_RESPONSE) rsp).getLLRPStatus().getStatusCode();

		if (!status.equals(new StatusCode("M_Success"))) {

			try {
				String responseXml = rsp.toXMLString();
				throw new OctaneSdkException("OctaneSdk exception: " + responseXml);
			} catch (InvalidLLRPMessageException invalidLLRPMessageEx) {

				throw new OctaneSdkException("OctaneSdk exception: " + invalidLLRPMessageEx.getMessage());
			}
		}
	}

	/**
	 * Connects to the specified reader.
	 * 
	 * @param address
	 *            Address of the reader used to open the connection
	 * @throws OctaneSdkException
	 *             Thrown when the connection cannot be made.
	 */
	public void connect(String address) throws OctaneSdkException {

		// Uses the standard LLRP port. The stored address is replaced only once the connection
		// succeeds.
		connect(address, 5084);
	}

	/**
	 * Closes the connection to the connected reader.
	 */
	public void disconnect() {

		// The field is cleared after the connector closes, so isConnected() becomes false and the
		// commands that check readerConnection refuse to run. The keepalive watchdog stops too.
		if (readerConnection != null) {

			((LLRPConnector) readerConnection).disconnect();
			readerConnection = null;
		}
		keepaliveTimer.stop();
	}

	/**
	 * Stops the reader. Calling this method will stop singulation and tag
	 * processing.
	 * 
	 * @throws OctaneSdkException
	 *             Thrown when communicating with the reader fails.
	 */
	public void stop() throws OctaneSdkException {

		// Does nothing when not connected, whereas start throws in that case.
		if (readerConnection != null) {
			// In direction mode the service is stopped first, and the tag report listener that
			// start gave to it is cleared. Reports that arrive while the ROSpec is being disabled
			// no longer reach the service.
			if (directionService != null) {

				directionService.stop();
				removeTagReportListener();
			}
			// Disabling ends a running ROSpec and returns it to the disabled state, so start has
			// to enable it again before starting it.
			disableRoSpec();
		}
	}

	/**
	 * Starts the reader using the current reader configuration settings.
	 * 
	 * @throws OctaneSdkException
	 *             if the reader is not connected or communication fails.
	 */
	public void start() throws OctaneSdkException {

		// Works on the ROSpec that applySettings installed under the fixed ID.
		if (readerConnection != null) {

			// Enable comes first because a disabled ROSpec cannot be started. applySettings
			// already enabled it, but stop disables it, so a start after a stop needs this step.
			enableRoSpec();
			if (directionService != null) {

				// The direction service becomes the tag report listener before the ROSpec starts,
				// so the first reports of the run already reach it.
				setTagReportListener(directionService);
				directionService.start();
			}
			startRoSpec();
			return;
		}

		// Reached only when there is no connection; nothing is sent.
		throw new OctaneSdkException("You must connect to the reader before starting it.");
	}

	/**
	 * Applies a set of default settings, sized to the connected reader's
	 * antenna and GPIO counts. This method does not return a {@link Settings}
	 * object. Call {@link #queryDefaultSettings queryDefaultSettings()} for
	 * that functionality.
	 * 
	 * @throws OctaneSdkException
	 *             Thrown when communicating with the reader fails.
	 */
	public void applyDefaultSettings() throws OctaneSdkException {

		if (readerConnection != null) {

			// The counts come from the cached FeatureSet, so the default settings match the ports
			// of the connected model.
			long numberOfAntennas = readerCapabilities.getAntennaCount();
			int numberOfGpis = readerCapabilities.getGpiCount();
			int numberOfGpos = readerCapabilities.getGpoCount();

			Settings settings = new Settings(numberOfAntennas, numberOfGpis, numberOfGpos);

			// Takes the same full reset-and-install path as settings supplied by the caller.
			applySettings(settings);
		} else {

			String msg = "You must connect to the reader " + "before configuring it.";
			throw new OctaneSdkException(msg);
		}
	}

	/**
	 * Configures the currently connected and supported reader with the
	 * parameters specified in the {@link Settings}
	 * object passed into this method. The {@link #start() start()} method must
	 * be called in order to start the reader using the new settings.
	 * 
	 * @param settings
	 *            The settings to be applied to the reader.
	 * 
	 * @throws OctaneSdkException
	 *             Thrown when communicating with the reader fails.
	 */
	public void applySettings(Settings settings) throws OctaneSdkException {
		// Nothing is applied unless connected. Each step below blocks on its own reply, and a
		// failing step stops the rest.
		if (readerConnection != null) {

			// This order is required. The factory reset clears prior configuration. Deleting ID 0
			// removes every ROSpec and AccessSpec. Dordavo extensions are enabled again before any
			// message that carries Dordavo custom parameters. Only then are the config and the
			// single ROSpec added.
			resetToFactoryDefaults();
			deleteRoSpecs();
			deleteAccessSpecs();

			enableDordavoExtensions();
			// Must run before addRoSpec. In direction mode it rewrites the antennas, report mode
			// and reader mode inside settings, and addRoSpec then reads those changed values.
			setReaderConfig(settings);
			addRoSpec(settings);
			// The ROSpec is added disabled and enabled here, so afterwards it waits for its start
			// trigger or for start.
			enableRoSpec();
		} else {

			String msg = "You must connect to the reader " + "before configuring it.";
			throw new OctaneSdkException(msg);
		}

	}

	/**
	 * Commits current Reader configuration settings as the reader's defaults.
	 * After this method is called, resetting/rebooting the reader will return
	 * it to these saved default settings.
	 * 
	 * @throws OctaneSdkException
	 *             Thrown when communicating with the reader fails.
	 */
	public void saveSettings() throws OctaneSdkException {

		LLRPMessage response;
		
		try {

			DORDAVO_SAVE_SETTINGS dordavoSaveSettings = new DORDAVO_SAVE_SETTINGS();
			dordavoSaveSettings.setMessageID(getUniqueMessageID());
			// Bit 1 asks the reader to keep its current configuration across resets and reboots.
			dordavoSaveSettings.setSaveConfiguration(new Bit(1));
			// Uses a fixed 10000 ms, twice the default messageTimeout, instead of the configured
			// timeout.
			response = readerConnection.transact(dordavoSaveSettings, 10000);

			StatusCode status = ((DORDAVO_SAVE_SETTINGS_RESPONSE) response).getLLRPStatus().getStatusCode();

			if (!status.equals(new StatusCode("M_Success"))) {

				// Also caught by the generic catch below, so its message gains a second prefix.
				throw new OctaneSdkException("error executing save " + "settings command");
			}
		} catch (TimeoutException timeoutEx) {

			throw new OctaneSdkException("OctaneSdk timeout exception: " + timeoutEx.getMessage());
		} catch (Exception ex) {

			throw new OctaneSdkException("OctaneSdk exception: " + ex.getMessage());
		}
	}

	/**
	 * First step of applySettings. It asks the reader to go back to its factory configuration, so
	 * nothing from an earlier session carries over into the new settings.
	 */
	private void resetToFactoryDefaults() throws OctaneSdkException {

		String msgType;
		ERROR_MESSAGE msgErr = null;

		SET_READER_CONFIG msg = new SET_READER_CONFIG();

		msg.setMessageID(getUniqueMessageID());

		// reset the reader to factory defaults
		msg.setResetToFactoryDefault(new Bit(true));

		msgType = "Reset to factory defaults";

		LLRPMessage rsp;
		try {
			rsp = readerConnection.transact(msg, messageTimeout);
		} catch (TimeoutException timeoutEx) {

			throw new OctaneSdkException("OctaneSdk timeout exception: " + timeoutEx.getMessage());
		}

		// verify the reader replied
		checkForNullReply(msgType, rsp, msgErr);

		// Any non-success status stops applySettings before any spec is deleted.
		StatusCode status = ((SET_READER_CONFIG_RESPONSE) rsp).getLLRPStatus().getStatusCode();

		if (!status.equals(new StatusCode("M_Success"))) {

			throw new OctaneSdkException(msgType + " failures");
		}
	}

	/**
	 * Removes every ROSpec with one message. Only a missing reply is treated as an error here; the
	 * reply's status code is not read.
	 */
	private void deleteRoSpecs() throws OctaneSdkException {

		String msgType;
		ERROR_MESSAGE msgErr = null;

		DELETE_ROSPEC msg = new DELETE_ROSPEC();

		msg.setMessageID(getUniqueMessageID());
		msg.setROSpecID(new UnsignedInteger(0));

		msgType = "DELETE_ROSPEC";

		LLRPMessage rsp;
		try {
			rsp = readerConnection.transact(msg, messageTimeout);
		} catch (TimeoutException timeoutEx) {

			throw new OctaneSdkException("OctaneSdk timeout exception: " + timeoutEx.getMessage());
		}

		// verify result
		checkForNullReply(msgType, rsp, msgErr);
	}

	/**
	 * Same as deleteRoSpecs but for AccessSpecs, so op sequences added earlier are gone after
	 * applySettings. Only a missing reply is treated as an error.
	 */
	private void deleteAccessSpecs() throws OctaneSdkException {

		String msgType;
		ERROR_MESSAGE msgErr = null;

		DELETE_ACCESSSPEC msg = new DELETE_ACCESSSPEC();

		msg.setMessageID(getUniqueMessageID());
		msg.setAccessSpecID(new UnsignedInteger(0));

		msgType = "DELETE_ACCESSSPEC";

		LLRPMessage rsp;
		try {
			rsp = readerConnection.transact(msg, messageTimeout);
		} catch (TimeoutException timeoutEx) {

			throw new OctaneSdkException("OctaneSdk timeout exception: " + timeoutEx.getMessage());
		}
		
		checkForNullReply(msgType, rsp, msgErr);
	}

	/**
	 * Builds the one ROSpec this SDK uses, under RO_SPEC_ID, from the autostart, autostop, xArray
	 * and report parts of the settings, and sends it with ADD_ROSPEC. No ROSpec with that ID may
	 * exist yet; applySettings ensures this by deleting all ROSpecs first.
	 */
	private void addRoSpec(Settings config) throws OctaneSdkException {

		ROSpec roSpec = new ROSpec();
		ADD_ROSPEC addRoSpec = new ADD_ROSPEC();

		ERROR_MESSAGE msgErr = null;
		// Reused later as the array position when the optimized read ops are copied.
		short index = 0;

		ROSpecState currentState = new ROSpecState();
		// Added disabled; applySettings enables it as a separate step.
		currentState.set(ROSpecState.Disabled);

		roSpec.setCurrentState(currentState);
		// Priority 0 is the highest LLRP priority. With a single ROSpec there is nothing else
		// competing for it.
		roSpec.setPriority(new UnsignedByte(0));
		UnsignedInteger roSpecId = new UnsignedInteger(RO_SPEC_ID);
		roSpec.setROSpecID(roSpecId);

		addRoSpec.setMessageID(getUniqueMessageID());

		// Create boundary spec (start and stop triggers)
		ROBoundarySpec roBoundarySpec = new ROBoundarySpec();

		// ROSpec Start Trigger
		ROSpecStartTrigger roSpecStartTrigger = new ROSpecStartTrigger();

		// The start trigger follows AutoStartMode: GPI, periodic or immediate. Any other mode
		// gives a Null trigger, which leaves starting to start().
		if (config.getAutoStart().getMode() == AutoStartMode.GpiTrigger) {

			GPITriggerValue gpiStartTrigger = new GPITriggerValue();
			gpiStartTrigger.setGPIPortNum(new UnsignedShort(config.getAutoStart().getGpiPortNumber()));
			gpiStartTrigger.setGPIEvent(new Bit(config.getAutoStart().getGpiLevel()));
			// A start timeout of 0 means the wait for the GPI level has no time limit.
			gpiStartTrigger.setTimeout(new UnsignedInteger(0));
			roSpecStartTrigger.setGPITriggerValue(gpiStartTrigger);
			roSpecStartTrigger.setROSpecStartTriggerType(new ROSpecStartTriggerType(ROSpecStartTriggerType.GPI));
		} else if (config.getAutoStart().getMode() == AutoStartMode.Periodic) {

			PeriodicTriggerValue periodicTrigger = new PeriodicTriggerValue();
			// Offset delays the first run and Period sets the spacing between runs. For example,
			// an offset of 1000 and a period of 60000 start a run one second after enable and then
			// one every minute.
			periodicTrigger.setOffset(new UnsignedInteger(config.getAutoStart().getFirstDelayInMs()));
			periodicTrigger.setPeriod(new UnsignedInteger(config.getAutoStart().getPeriodInMs()));

			// A timestamp of zero means no absolute start time is sent, only the offset and
			// period.
			if (config.getAutoStart().getUtcTimestamp() != 0) {

				UTCTimestamp utcTimestamp = new UTCTimestamp();
				utcTimestamp.setMicroseconds(new UnsignedLong_DATETIME(config.getAutoStart().getUtcTimestamp()));
				periodicTrigger.setUTCTimestamp(utcTimestamp);
			}

			// Turn on periodic start
			roSpecStartTrigger.setPeriodicTriggerValue(periodicTrigger);
			roSpecStartTrigger.setROSpecStartTriggerType(
					new ROSpecStartTriggerType(ROSpecStartTriggerType.Periodic));

		} else if (config.getAutoStart().getMode() == AutoStartMode.Immediate) {

			ROSpecStartTriggerType roSpecStartTriggerType = new ROSpecStartTriggerType(
					ROSpecStartTriggerType.Immediate);
			roSpecStartTrigger.setROSpecStartTriggerType(roSpecStartTriggerType);
		} else {

			// With a Null trigger the ROSpec waits for an explicit START_ROSPEC, which start
			// sends.
			ROSpecStartTriggerType roSpecStartTriggerType = new ROSpecStartTriggerType(ROSpecStartTriggerType.Null);
			roSpecStartTrigger.setROSpecStartTriggerType(roSpecStartTriggerType);
		}

		// ROSpec Stop Trigger
		ROSpecStopTrigger roSpecStopTrigger = new ROSpecStopTrigger();
		// The stop trigger follows AutoStopMode. Duration stops after the given milliseconds, GPI
		// stops on the port level or after its timeout, and any other mode runs until stopped.
		if (config.getAutoStop().getMode() == AutoStopMode.Duration) {

			roSpecStopTrigger
					.setDurationTriggerValue(new UnsignedInteger(config.getAutoStop().getDurationInMs()));
			roSpecStopTrigger.setROSpecStopTriggerType(new ROSpecStopTriggerType(ROSpecStopTriggerType.Duration));
		} else if (config.getAutoStop().getMode() == AutoStopMode.GpiTrigger) {

			GPITriggerValue gpiStopTrigger = new GPITriggerValue();
			gpiStopTrigger.setGPIPortNum(new UnsignedShort(config.getAutoStop().getGpiPortNumber()));
			gpiStopTrigger.setGPIEvent(new Bit(config.getAutoStop().getGpiLevel()));
			gpiStopTrigger.setTimeout(new UnsignedInteger(config.getAutoStop().getTimeout()));
			roSpecStopTrigger.setGPITriggerValue(gpiStopTrigger);
			// The duration is still set, to 0, because the parameter carries that field in every
			// mode.
			roSpecStopTrigger.setDurationTriggerValue(new UnsignedInteger(0));
			roSpecStopTrigger.setROSpecStopTriggerType(new ROSpecStopTriggerType(ROSpecStopTriggerType.GPI_With_Timeout));
		} else {

			// A Null stop trigger leaves the ROSpec running until stop disables it.
			ROSpecStopTriggerType roSpecStopTriggerType = new ROSpecStopTriggerType(ROSpecStopTriggerType.Null);
			roSpecStopTrigger.setROSpecStopTriggerType(roSpecStopTriggerType);
			roSpecStopTrigger.setDurationTriggerValue(new UnsignedInteger(0));
		}

		// Exactly one spec is added: a location spec, a transition spec or the standard AISpec.
		// The xArray specs are used only when the connected reader is an xArray model; on other
		// models the xArray mode in settings is ignored.
		if (readerIsXArray() && config.getXArray().getMode() == XArrayMode.Location) {

			roSpec.addToSpecParameterList(getLISpec(config));
		} else if (readerIsXArray() && config.getXArray().getMode() == XArrayMode.Transition) {

			roSpec.addToSpecParameterList(getTiSpec(config));
		} else {

			roSpec.addToSpecParameterList(getAiSpec(config));
		}

		ROReportSpec roReportSpec = new ROReportSpec();

		// The report mode sets the report trigger. Individual reports after each tag (N=1).
		// BatchAfterStop uses N=0, so a report comes only at the end of the ROSpec. WaitForQuery
		// sends nothing until queryTags asks. Any other mode leaves the trigger unset.
		if (config.getReport().getMode() == ReportMode.Individual) {

			roReportSpec.setROReportTrigger(new ROReportTriggerType(ROReportTriggerType.Upon_N_Tags_Or_End_Of_ROSpec));
			roReportSpec.setN(new UnsignedShort(1));
		} else if (config.getReport().getMode() == ReportMode.BatchAfterStop) {

			roReportSpec.setROReportTrigger(new ROReportTriggerType(ROReportTriggerType.Upon_N_Tags_Or_End_Of_ROSpec));
			roReportSpec.setN(new UnsignedShort(0));
		} else if (config.getReport().getMode() == ReportMode.WaitForQuery) {

			roReportSpec.setROReportTrigger(new ROReportTriggerType(ROReportTriggerType.None));
			roReportSpec.setN(new UnsignedShort(0));
		}

		TagReportContentSelector tagReportContentSelector = new TagReportContentSelector();

		// The AccessSpec ID is included in every case, because processOpSpecResults reads it from
		// each tag entry that carries op results.
		tagReportContentSelector.setEnableAccessSpecID(new Bit(true));
		tagReportContentSelector.setEnableAntennaID(new Bit(config.getReport().getIncludeAntennaPortNumber()));
		tagReportContentSelector.setEnableChannelIndex(new Bit(config.getReport().getIncludeChannel()));
		tagReportContentSelector.setEnableFirstSeenTimestamp(new Bit(config.getReport().getIncludeFirstSeenTime()));

		// The EPC memory selector is added only when CRC or PC bits are wanted.
		// parseRoSpecAndConfig reads these flags back only when the selector is present.
		if (config.getReport().getIncludeCrc() || config.getReport().getIncludePcBits()) {

			C1G2EPCMemorySelector memSel = new C1G2EPCMemorySelector();
			memSel.setEnableCRC(new Bit(config.getReport().getIncludeCrc()));
			memSel.setEnablePCBits(new Bit(config.getReport().getIncludePcBits()));
			tagReportContentSelector.addToAirProtocolEPCMemorySelectorList(memSel);
		}
		tagReportContentSelector.setEnableInventoryParameterSpecID(new Bit(false));
		tagReportContentSelector.setEnableLastSeenTimestamp(new Bit(config.getReport().getIncludeLastSeenTime()));
		// The standard peak RSSI flag stays off; peak RSSI is requested through the Dordavo
		// selector below instead.
		tagReportContentSelector.setEnablePeakRSSI(new Bit(false));
		tagReportContentSelector.setEnableROSpecID(new Bit(false));
		tagReportContentSelector.setEnableSpecIndex(new Bit(false));
		tagReportContentSelector.setEnableTagSeenCount(new Bit(config.getReport().getIncludeSeenCount()));

		roReportSpec.setTagReportContentSelector(tagReportContentSelector);

		// Collects the vendor report options. Each enabled option sets one sub-parameter and
		// leaves the others null.
		DordavoTagReportContentSelector contentSelector = new DordavoTagReportContentSelector();

		// Dordavo extensions
		if (config.getReport().getIncludeFastId()) {

			DordavoEnableSerializedTID dordavoEnableSerializedTID = new DordavoEnableSerializedTID();
			dordavoEnableSerializedTID
					.setSerializedTIDMode(new DordavoSerializedTIDMode(DordavoSerializedTIDMode.Enabled));
			contentSelector.setDordavoEnableSerializedTID(dordavoEnableSerializedTID);
		}

		if (config.getReport().getIncludeDopplerFrequency()) {

			DordavoEnableRFDopplerFrequency dordavoEnableRFDopplerFrequency = new DordavoEnableRFDopplerFrequency();
			dordavoEnableRFDopplerFrequency
					.setRFDopplerFrequencyMode(new DordavoRFDopplerFrequencyMode(DordavoRFDopplerFrequencyMode.Enabled));
			contentSelector.setDordavoEnableRFDopplerFrequency(dordavoEnableRFDopplerFrequency);
		}

		if (config.getReport().getIncludePhaseAngle()) {

			DordavoEnableRFPhaseAngle dordavoEnableRFPhaseAngle = new DordavoEnableRFPhaseAngle();
			dordavoEnableRFPhaseAngle.setRFPhaseAngleMode(new DordavoRFPhaseAngleMode(DordavoRFPhaseAngleMode.Enabled));
			contentSelector.setDordavoEnableRFPhaseAngle(dordavoEnableRFPhaseAngle);
		}

		if (config.getReport().getIncludePeakRssi()) {

			DordavoEnablePeakRSSI dordavoEnablePeakRSSI = new DordavoEnablePeakRSSI();
			dordavoEnablePeakRSSI.setPeakRSSIMode(new DordavoPeakRSSIMode(DordavoPeakRSSIMode.Enabled));
			contentSelector.setDordavoEnablePeakRSSI(dordavoEnablePeakRSSI);
		}

		// A null list adds nothing and sends no optimized read parameter.
		if (config.getReport().getOptimizedReadOps() != null) {

			// More than two ops is rejected before anything is sent. For example, three ops throw,
			// one or two are copied, and an empty list adds nothing.
			if (config.getReport().getOptimizedReadOps().size() > 2) {

				throw new OctaneSdkException("A maximum of two optimized read operations may be specified.");
			} else if (config.getReport().getOptimizedReadOps().size() > 0) {

				List<TagReadOp> ops = config.getReport().getOptimizedReadOps();

				C1G2Read[] c1g2Ops = new C1G2Read[ops.size()];
				DordavoEnableOptimizedRead dordavoEnableOptimizedRead = new DordavoEnableOptimizedRead();
				dordavoEnableOptimizedRead
						.setOptimizedReadMode(new DordavoOptimizedReadMode(DordavoOptimizedReadMode.Enabled));

				index = 0;
				for (TagReadOp op : ops) {

					c1g2Ops[index] = new C1G2Read();
					// Each op must have an access password set. addAccessSpec sends 0 when it is
					// missing, but this path reads it directly.
					c1g2Ops[index].setAccessPassword(new UnsignedInteger(op.getAccessPassword().toDoubleWord()));
					c1g2Ops[index].setMB(twoBitFieldFromInt(op.getMemoryBank().getValue()));
					// The op's Id is sent as the OpSpecID, which is how parseRoSpecAndConfig
					// restores it.
					c1g2Ops[index].setOpSpecID(new UnsignedShort(op.Id));
					c1g2Ops[index].setWordPointer(new UnsignedShort(op.getWordPointer()));
					c1g2Ops[index].setWordCount(new UnsignedShort(op.getWordCount()));
					dordavoEnableOptimizedRead.addToC1G2ReadList(c1g2Ops[index]);
					index++;
				}

				// Attached only when at least one op was copied.
				contentSelector.setDordavoEnableOptimizedRead(dordavoEnableOptimizedRead);
			}
		}

		if (config.getReport().getIncludeGpsCoordinates()) {

			DordavoEnableGPSCoordinates dordavoEnableGPSCoordinates = new DordavoEnableGPSCoordinates();
			dordavoEnableGPSCoordinates
					.setGPSCoordinatesMode(new DordavoGPSCoordinatesMode(DordavoGPSCoordinatesMode.Enabled));
			contentSelector.setDordavoEnableGPSCoordinates(dordavoEnableGPSCoordinates);
		}

		// The Dordavo selector is attached only when at least one extension was set, so an all-off
		// report sends no custom parameter. parseRoSpecAndConfig casts custom element 0 to this
		// type only when the list is non-empty.
		if (contentSelector.getDordavoEnableGPSCoordinates() != null
				|| contentSelector.getDordavoEnableOptimizedRead() != null
				|| contentSelector.getDordavoEnablePeakRSSI() != null
				|| contentSelector.getDordavoEnableRFDopplerFrequency() != null
				|| contentSelector.getDordavoEnableRFPhaseAngle() != null
				|| contentSelector.getDordavoEnableSerializedTID() != null) {

			roReportSpec.addToCustomList(contentSelector);
		}

		roBoundarySpec.setROSpecStartTrigger(roSpecStartTrigger);
		roBoundarySpec.setROSpecStopTrigger(roSpecStopTrigger);
		// The trigger pair must be in place before the ROSpec goes into the message.
		roSpec.setROBoundarySpec(roBoundarySpec);

		roSpec.setROReportSpec(roReportSpec);
		addRoSpec.setROSpec(roSpec);

		String msgType = "ADD_ROSPEC";
		LLRPMessage rsp = null;
		try {
			// throwTimeoutException always throws, so a timeout never reaches the checks below.
			// rsp can only be null there if transact returned null.
			rsp = readerConnection.transact(addRoSpec, messageTimeout);
		} catch (TimeoutException e) {
			throwTimeoutException(msgType);
		}
		checkForNullReply(msgType, rsp, msgErr);

		// Cast after the null check, so only a reply of the wrong type can fail it.
		StatusCode status = ((ADD_ROSPEC_RESPONSE) rsp).getLLRPStatus().getStatusCode();
		if (!status.equals(new StatusCode("M_Success"))) {

			try {

				String responseXml = rsp.toXMLString();
				throw new OctaneSdkException("OctaneSdk exception: " + responseXml);
			} catch (InvalidLLRPMessageException invalidLLRPMessageEx) {

				throw new OctaneSdkException("OctaneSdk exception: " + invalidLLRPMessageEx.getMessage());
			}
		}
	}

	/**
	 * Builds and sends the one SET_READER_CONFIG for applySettings. It covers the report defaults,
	 * xArray polarization and placement, keepalives and link monitoring, event notifications, GPO
	 * modes, GPI states and debounce, and report holding. In direction mode it also rewrites parts
	 * of the settings passed in and creates the DirectionService, so it must run before addRoSpec.
	 * It also arms or stops the keepalive watchdog.
	 */
	private void setReaderConfig(Settings config) throws OctaneSdkException {

		ERROR_MESSAGE msgErr = null;
		SET_READER_CONFIG msg = new SET_READER_CONFIG();

		msg.setMessageID(getUniqueMessageID());

		// We never want to reset to factory
		msg.setResetToFactoryDefault(new Bit(false));

		// These reader-wide report defaults include only the AccessSpec ID and report once per
		// tag. The ROSpec's own report spec from addRoSpec governs the reports it produces.
		ROReportSpec roReportSpec = new ROReportSpec();
		TagReportContentSelector tagReportContentSelector = new TagReportContentSelector();
		tagReportContentSelector.setEnableAccessSpecID(new Bit(true));
		tagReportContentSelector.setEnableAntennaID(new Bit(false));
		tagReportContentSelector.setEnableChannelIndex(new Bit(false));
		tagReportContentSelector.setEnableFirstSeenTimestamp(new Bit(false));
		tagReportContentSelector.setEnableInventoryParameterSpecID(new Bit(false));
		tagReportContentSelector.setEnableLastSeenTimestamp(new Bit(false));
		tagReportContentSelector.setEnablePeakRSSI(new Bit(false));
		tagReportContentSelector.setEnableROSpecID(new Bit(false));
		tagReportContentSelector.setEnableSpecIndex(new Bit(false));
		tagReportContentSelector.setEnableTagSeenCount(new Bit(false));
		roReportSpec.setTagReportContentSelector(tagReportContentSelector);
		roReportSpec.setROReportTrigger(new ROReportTriggerType(ROReportTriggerType.Upon_N_Tags_Or_End_Of_ROSpec));
		roReportSpec.setN(new UnsignedShort(1));

		// Configure polarization control if xArray is being used
		DordavoPolarizationControl polarizationControl = new DordavoPolarizationControl();
		// Polarization control is on only for an xArray in direction mode. Every other case also
		// drops any DirectionService left from earlier settings, so start and stop stop using it.
		if (!(readerIsXArray() && config.getXArray().getMode() == XArrayMode.Direction)) {
			directionService = null;
			polarizationControl.setPolarizationControlEnabled(new Bit(false));
			
		} else {

			DirectionConfig directionConfig = config.getXArray().getDirection();

			// An invalid sector setup fails before any part of the settings object has been
			// changed.
			if (!directionConfig.isSectorConfigurationValid()) {

				throw new OctaneSdkException("[Direction] "
						+ "Sector configuration is invalid. "
						+ "Please enable only odd or even sectors and do not enable both "
						+ "sectors 2 and 9.");
			} else {
				// Built with whichever direction listener is set at this moment. start later makes
				// it the tag report listener.
				directionService = new DirectionService(directionConfig, directionReportListener);
				polarizationControl.setPolarizationControlEnabled(new Bit(true));

				List<Short> antennaList = config.getXArray().getDirection().getAntennas();
				AntennaConfigGroup antennaGroup = config.getAntennas();
				// These calls change the caller's Settings object: polarized antennas are enabled,
				// then all are disabled, then only the configured direction antennas are turned
				// back on with the direction power settings.
				antennaGroup.enablePolarizedAntennas();
				antennaGroup.disableAll();

				// Copied into a primitive array because enableById takes short[].
				short[] antennaArray = new short[antennaList.size()];
				for (int i = 0; i < antennaList.size(); i++) {

					short antenna = antennaList.get(i);
					antennaArray[i] = antenna;
				}
				antennaGroup.enableById(antennaArray);
				antennaGroup.setIsMaxTxPower(directionConfig.getIsMaxTxPower());
				antennaGroup.setTxPowerinDbm(directionConfig.getTxPowerinDbm());

				ReportConfig report = config.getReport();
				// Direction processing needs the antenna number on each tag and one report per
				// tag, so both are forced here, and addRoSpec picks them up.
				report.setIncludeAntennaPortNumber(true);
				report.setMode(ReportMode.Individual);

				DirectionMode directionMode = directionConfig.getMode();
				DordavoRegulatoryRegion region = null;
				// Only high sensitivity mode needs the regulatory sub-region, which is read from
				// the reader's current configuration. If several entries match, the last one wins.
				// region stays null when none is found or another mode is set.
				if (directionMode == DirectionMode.HighSensitivity) {

					GET_READER_CONFIG_RESPONSE readerConfig = getReaderConfig();
					for (Custom custom : readerConfig.getCustomList()) {

						if (custom instanceof DordavoSubRegulatoryRegion) {

							DordavoSubRegulatoryRegion subRegion = (DordavoSubRegulatoryRegion) custom;
							region = subRegion.getRegulatoryRegion();
						}
					}
				}

				// The direction mode chooses the reader mode and overwrites whatever settings
				// held; addRoSpec then writes it into the ROSpec.
				ReaderMode readerMode = directionMode.getReaderMode(region);
				config.setReaderMode(readerMode);
			}
		}

		// The polarization parameter is sent only to xArray readers, in both its enabled and
		// disabled form.
		if (readerIsXArray()) {

			msg.addToCustomList(polarizationControl);
		}

		AntennaConfiguration antennaConfiguration = new AntennaConfiguration();
		// Antenna ID 0 addresses all antennas in LLRP. This entry carries no other fields; the
		// per-antenna power and sensitivity travel in the ROSpec instead.
		antennaConfiguration.setAntennaID(new UnsignedShort(0));
		msg.addToAntennaConfigurationList(antennaConfiguration);

		msg.setROReportSpec(roReportSpec);
		String msgType = "SET_READER_CONFIG";

		LLRPMessage rsp = null;

		// When enabled, the reader sends a keepalive every period; onKeepaliveMessage answers each
		// one.
		if (config.getKeepalives().getEnabled()) {

			KeepaliveSpec kaSpec = new KeepaliveSpec();
			kaSpec.setKeepaliveTriggerType(
					new KeepaliveTriggerType(KeepaliveTriggerType.Periodic));
			kaSpec.setPeriodicTriggerValue((new UnsignedInteger(config.getKeepalives().getPeriodInMs())));
			msg.setKeepaliveSpec(kaSpec);

			// The watchdog waits one and a half periods, so a single late keepalive does not trip
			// it. A 10000 ms period gives 15000 ms.
			keepaliveTimer.setInterval((long) (config.getKeepalives().getPeriodInMs() * 1.5));
			// The timer starts here, before the configuration is even sent, after the one of
			// earlier settings is stopped. Each keepalive received from then on restarts it.
			keepaliveTimer.stop();
			keepaliveTimer.start();

			if (config.getKeepalives().getEnableLinkMonitorMode()) {

				// Link monitoring is configured only as part of enabled keepalives; with
				// keepalives off it is not sent at all.
				DordavoLinkMonitorConfiguration linkMonitor = new DordavoLinkMonitorConfiguration();
				linkMonitor.setLinkMonitorMode(new DordavoLinkMonitorMode(DordavoLinkMonitorMode.Enabled));
				linkMonitor.setLinkDownThreshold(new UnsignedShort(config.getKeepalives().getLinkDownThreshold()));

				msg.addToCustomList(linkMonitor);
			}
		} else {

			// With keepalives off, any watchdog left running from earlier settings is stopped, so
			// it cannot report a lost connection.
			keepaliveTimer.stop();
		}

		// Starts with an empty list, so the GPI loop below appends one entry per configured port.
		msg.setGPIPortCurrentStateList(new ArrayList<GPIPortCurrentState>());

		// Five event types are turned on: GPI, antenna, buffer fill warning, ROSpec and reader
		// exception. onReaderEventInternal turns the GPI, antenna, buffer and ROSpec events into
		// listener calls.
		ReaderEventNotificationSpec readerEventNotificationSpec = new ReaderEventNotificationSpec();

		// GPI events
		EventNotificationState e1 = new EventNotificationState();
		e1.setEventType(new NotificationEventType(NotificationEventType.GPI_Event));
		e1.setNotificationState(new Bit(true));
		readerEventNotificationSpec.addToEventNotificationStateList(e1);

		// antenna events
		EventNotificationState e2 = new EventNotificationState();
		e2.setEventType(new NotificationEventType(NotificationEventType.Antenna_Event));
		e2.setNotificationState(new Bit(true));
		readerEventNotificationSpec.addToEventNotificationStateList(e2);

		// report buffer fill warnings
		EventNotificationState e3 = new EventNotificationState();
		e3.setEventType(new NotificationEventType(NotificationEventType.Report_Buffer_Fill_Warning));
		e3.setNotificationState(new Bit(true));
		readerEventNotificationSpec.addToEventNotificationStateList(e3);

		// ROSpec events
		EventNotificationState e4 = new EventNotificationState();
		e4.setEventType(new NotificationEventType(NotificationEventType.ROSpec_Event));
		e4.setNotificationState(new Bit(true));
		readerEventNotificationSpec.addToEventNotificationStateList(e4);

		// reader exception events
		EventNotificationState e5 = new EventNotificationState();
		e5.setEventType(new NotificationEventType(NotificationEventType.Reader_Exception_Event));
		e5.setNotificationState(new Bit(true));
		readerEventNotificationSpec.addToEventNotificationStateList(e5);

		msg.setReaderEventNotificationSpec(readerEventNotificationSpec);

		for (GpoConfig gpo : config.getGpos()) {

			DordavoAdvancedGPOConfiguration advancedGpo = new DordavoAdvancedGPOConfiguration();
			advancedGpo.setGPOPortNum(new UnsignedShort(gpo.getPortNumber()));
			// The GPO mode's numeric value is passed straight to the vendor enumeration, so
			// GpoMode values must match its codes.
			advancedGpo.setGPOMode(new DordavoAdvancedGPOMode(gpo.getMode().getValue()));
			advancedGpo.setGPOPulseDurationMSec(new UnsignedInteger(gpo.getGpoPulseDurationMsec()));
			// GPO ports in Normal mode are left out of the message entirely.
			if (advancedGpo.getGPOMode().intValue() != DordavoAdvancedGPOMode.Normal)
				msg.addToCustomList(advancedGpo);
		}

		// Counts GPIs in list order for the debounce port number below.
		int index = 0;
		for (GpiConfig gpi : config.getGpis()) {

			GPIPortCurrentState gpiPortCurrentStateParam = new GPIPortCurrentState();
			gpiPortCurrentStateParam.setGPIPortNum(new UnsignedShort(gpi.getPortNumber()));

			if (gpi.getIsEnabled()) {
				// For an enabled GPI the Config bit is set and the state is set to Low. A disabled
				// GPI sends Config false and the state Unknown, since every field must be set.
				gpiPortCurrentStateParam.setConfig(new Bit(true));
				gpiPortCurrentStateParam.setState(new GPIPortState(GPIPortState.Low));

				// Debounce is sent only for a positive time; 0 leaves the reader's default.
				if (gpi.getDebounceInMs() > 0) {

					DordavoGPIDebounceConfiguration debounce = new DordavoGPIDebounceConfiguration();
					debounce.setGPIDebounceTimerMSec(new UnsignedInteger(gpi.getDebounceInMs()));
					// The port number here is the GPI's position in the list plus one, so the
					// first listed GPI is sent as port 1.
					debounce.setGPIPortNum(new UnsignedShort(index + 1));
					msg.addToCustomList(debounce);
				}
			} else {
				gpiPortCurrentStateParam.setConfig(new Bit(false));
				gpiPortCurrentStateParam.setState(new GPIPortState(GPIPortState.Unknown));
			}
			// Each configured GPI gets an entry, enabled or not.
			msg.addToGPIPortCurrentStateList(gpiPortCurrentStateParam);
			index++;
		}

		EventsAndReports eventsAndReports = new EventsAndReports();
		// With holding on, the reader keeps events and reports across a reconnect until
		// resumeEventsAndReports sends ENABLE_EVENTS_AND_REPORTS.
		if (config.getHoldReportsOnDisconnect())
			eventsAndReports.setHoldEventsAndReportsUponReconnect(new Bit(true));
		else
			eventsAndReports.setHoldEventsAndReportsUponReconnect(new Bit(false));

		msg.setEventsAndReports(eventsAndReports);

		// Placement is sent to every xArray whatever its mode. The location or transition
		// reporting switches are added only in those two modes.
		if (readerIsXArray()) {

			DordavoPlacementConfiguration placement = new DordavoPlacementConfiguration();

			placement.setFacilityXLocationCm(
					new SignedInteger(config.getXArray().getPlacement().getFacilityXLocationCm()));

			placement.setFacilityYLocationCm(
					new SignedInteger(config.getXArray().getPlacement().getFacilityYLocationCm()));
			placement.setOrientationDegrees(
					new SignedShort(config.getXArray().getPlacement().getOrientationDegrees()));
			// Height is sent unsigned, while the X, Y and orientation values are signed, so only
			// the height cannot be negative.
			placement.setHeightCm(new UnsignedShort(config.getXArray().getPlacement().getHeightCm()));
			msg.addToCustomList(placement);

			if (config.getXArray().getMode() == XArrayMode.Location) {

				DordavoLocationReporting locReport = new DordavoLocationReporting();
				locReport.setEnableEntryReport(new Bit(config.getXArray().getLocation().isEntryReportEnabled()));
				locReport.setEnableExitReport(new Bit(config.getXArray().getLocation().isExitReportEnabled()));
				locReport.setEnableUpdateReport(new Bit(config.getXArray().getLocation().isUpdateReportEnabled()));
				locReport.setEnableDiagnosticReport(
						new Bit(config.getXArray().getLocation().isDiagnosticReportEnabled()));
				msg.addToCustomList(locReport);
			} else if (config.getXArray().getMode() == XArrayMode.Transition) {

				DordavoTransitionReporting transReport = new DordavoTransitionReporting();
				transReport.setEnableEntryReport(new Bit(config.getXArray().getTransition().isEntryReportEnabled()));
				transReport.setEnableStrayReport(new Bit(config.getXArray().getTransition().isStrayReportEnabled()));
				transReport.setEnableTransitionReport(
						new Bit(config.getXArray().getTransition().isTransitionReportEnabled()));
				transReport.setEnableDiagnosticReport(
						new Bit(config.getXArray().getTransition().isDiagnosticReportEnabled()));
				msg.addToCustomList(transReport);
			}
		}

		try {
			// One blocking send for the whole configuration; either all of it is reported applied
			// or the call throws.
			rsp = readerConnection.transact(msg, messageTimeout);
		} catch (TimeoutException e) {
			throwTimeoutException(msgType);
		}

		// verify the reader got the message
		checkForNullReply(msgType, rsp, msgErr);

		// Cast after the null check. A non-success status stops applySettings before the ROSpec is
		// added.
		StatusCode status = ((SET_READER_CONFIG_RESPONSE) rsp).getLLRPStatus().getStatusCode();
		if (!status.equals(new StatusCode("M_Success"))) {

			throw new OctaneSdkException("SET_READER_CONFIG" + " failures");
		}
	}

	/**
	 * Moves the fixed ROSpec from disabled to inactive, so its start trigger or a START_ROSPEC can
	 * run it.
	 */
	private void enableRoSpec() throws OctaneSdkException {
		ENABLE_ROSPEC msg = new ENABLE_ROSPEC();
		msg.setROSpecID(new UnsignedInteger(RO_SPEC_ID));
		msg.setMessageID(getUniqueMessageID());

		ERROR_MESSAGE msgErr = null;
		String msgType = "ENABLE_ROSPEC";
		LLRPMessage rsp = null;
		try {
			rsp = readerConnection.transact(msg, messageTimeout);
		} catch (TimeoutException e) {
			throwTimeoutException(msgType);
		}
		checkForNullReply(msgType, rsp, msgErr);

		// A non-success status is reported with the reply's XML, as in startRoSpec.
		StatusCode status = ((ENABLE_ROSPEC_RESPONSE) rsp).getLLRPStatus().getStatusCode();
		if (!status.equals(new StatusCode("M_Success"))) {
			try {
				String responseXml = rsp.toXMLString();
				throw new OctaneSdkException("OctaneSdk exception: " + responseXml);
			} catch (InvalidLLRPMessageException invalidLLRPMessageEx) {

				throw new OctaneSdkException("OctaneSdk exception: " + invalidLLRPMessageEx.getMessage());
			}
		}
	}

	/**
	 * Used by stop. Only a missing reply raises here.
	 */
	private void disableRoSpec() throws OctaneSdkException {

		DISABLE_ROSPEC msg = new DISABLE_ROSPEC();
		ERROR_MESSAGE msgErr = null;

		msg.setROSpecID(new UnsignedInteger(RO_SPEC_ID));
		msg.setMessageID(getUniqueMessageID());

		String msgType = "DISABLE_ROSPEC";
		LLRPMessage rsp = null;
		try {
			rsp = readerConnection.transact(msg, messageTimeout);
		} catch (TimeoutException e) {
			throwTimeoutException(msgType);
		}
		checkForNullReply(msgType, rsp, msgErr);
	}

	/**
	 * msgErr is null at every call in this class, so a null reply is reported as a timeout. The
	 * parsing branch is reached only when a caller passes an ERROR_MESSAGE.
	 */
	private void checkForNullReply(String msgType, LLRPMessage rsp, ERROR_MESSAGE msgErr) throws OctaneSdkException {

		if (rsp == null) {
			if (msgErr == null)
				throwTimeoutException(msgType);
			else
				throwParsingException(msgType, msgErr);
		}
	}

	/**
	 * Compares the numeric status code, not a StatusCode object. On failure the code and the
	 * reader's error description both go into the message.
	 */
	private void checkLlrpReply(LLRPStatus status, ERROR_MESSAGE msgErr, String messageType)
			throws OctaneSdkException {

		if (status.getStatusCode().intValue() == StatusCode.M_Success)
			return;

		String msg = "Error while sending message " + messageType;
		msg = msg + " : " + status.getStatusCode();
		msg = msg + " : " + status.getErrorDescription().toString();

		throw new OctaneSdkException(msg);
	}

	/**
	 * Always throws, so callers reach their later null checks and casts only when transact
	 * returned normally.
	 */
	private void throwTimeoutException(String msgType) throws OctaneSdkException {

		String msg = "A timeout occurred while sending the message : " + msgType;
		throw new OctaneSdkException(msg);
	}

	/**
	 * Builds its message from the error's status code and description.
	 */
	private void throwParsingException(String msgType, ERROR_MESSAGE msgErr) throws OctaneSdkException {

		String msg = "A error occurred while parsing the message reply : " + msgType;
		msg = msg + " : " + msgErr.getLLRPStatus().getStatusCode();
		msg = msg + " : " + msgErr.getLLRPStatus().getErrorDescription().toString();

		throw new OctaneSdkException(msg);
	}

	/**
	 * Rebuilds a Settings object from the installed ROSpec and the reader configuration, reversing
	 * what addRoSpec, getAiSpec, getC1G2Filters and setReaderConfig wrote. It starts from defaults
	 * sized by the cached capabilities and overwrites only what it can read back. It expects the
	 * AISpec layout: the first spec is an AISpec whose first inventory spec and first antenna
	 * configuration carry the C1G2 inventory command.
	 */
	private Settings parseRoSpecAndConfig(ROSpec rospec, GET_READER_CONFIG_RESPONSE config)
			throws OctaneSdkException {
		Settings s = new Settings(readerCapabilities.getAntennaCount(), readerCapabilities.getGpiCount(), readerCapabilities.getGpoCount());

		// The trigger type's integer goes back through AutoStartMode.valueOf, so the enum values
		// must equal the LLRP trigger codes that addRoSpec sends.
		s.getAutoStart().setMode(AutoStartMode.valueOf(rospec.getROBoundarySpec().getROSpecStartTrigger().getROSpecStartTriggerType().intValue()));
		if(s.getAutoStart().getMode() == AutoStartMode.GpiTrigger) {
			s.getAutoStart().setGpiPortNumber(rospec.getROBoundarySpec().getROSpecStartTrigger().getGPITriggerValue().getGPIPortNum().intValue());
			s.getAutoStart().setGpiLevel(rospec.getROBoundarySpec().getROSpecStartTrigger().getGPITriggerValue().getGPIEvent().toBoolean());
		}
		else if(s.getAutoStart().getMode() == AutoStartMode.Periodic) {
			s.getAutoStart().setFirstDelayInMs(rospec.getROBoundarySpec().getROSpecStartTrigger().getPeriodicTriggerValue().getOffset().intValue());
			s.getAutoStart().setPeriodInMs(rospec.getROBoundarySpec().getROSpecStartTrigger().getPeriodicTriggerValue().getPeriod().intValue());
			// addRoSpec sends the UTC timestamp only for a non-zero value, so a missing one reads as 0.
			if(rospec.getROBoundarySpec().getROSpecStartTrigger().getPeriodicTriggerValue().getUTCTimestamp() != null) {
				s.getAutoStart().setUtcTimestamp(rospec.getROBoundarySpec().getROSpecStartTrigger().getPeriodicTriggerValue().getUTCTimestamp().getMicroseconds().toLong());
			}
		}

		// The same integer round trip applies to the stop trigger through AutoStopMode.valueOf.
		s.getAutoStop().setMode(AutoStopMode.valueOf(rospec.getROBoundarySpec().getROSpecStopTrigger().getROSpecStopTriggerType().intValue()));
		if(s.getAutoStop().getMode() == AutoStopMode.Duration) {
			s.getAutoStop().setDurationInMs(rospec.getROBoundarySpec().getROSpecStopTrigger().getDurationTriggerValue().intValue());
		}
		else if(s.getAutoStop().getMode() == AutoStopMode.GpiTrigger) {
			s.getAutoStop().setGpiPortNumber(rospec.getROBoundarySpec().getROSpecStopTrigger().getGPITriggerValue().getGPIPortNum().intValue());
			s.getAutoStop().setGpiLevel(rospec.getROBoundarySpec().getROSpecStopTrigger().getGPITriggerValue().getGPIEvent().toBoolean());
			s.getAutoStop().setTimeout(rospec.getROBoundarySpec().getROSpecStopTrigger().getGPITriggerValue().getTimeout().intValue());
		}
		
		// Only the first antenna configuration's command is read. getAiSpec adds the same
		// C1G2InventoryCommand object to every antenna, so any one of them holds the shared
		// values.
		AISpec aispec = (AISpec)rospec.getSpecParameterList().get(0);
        C1G2InventoryCommand c1g2Inv
             = (C1G2InventoryCommand)aispec.getInventoryParameterSpecList().get(0).getAntennaConfigurationList().get(0).getAirProtocolInventoryCommandSettingsList().get(0);
			
		// No filters gives TagFilterMode.None and one filter gives OnlyFilter1. With two filters,
		// the second filter's action decides between AND and OR.
		if(c1g2Inv.getC1G2FilterList() == null || c1g2Inv.getC1G2FilterList().size() <= 0) {
			s.getFilters().setMode(TagFilterMode.None);
		}
		else {
			s.getFilters().getTagFilter1().setMemoryBank(MemoryBank.valueOf(c1g2Inv.getC1G2FilterList().get(0).getC1G2TagInventoryMask().getMB().intValue()));
			s.getFilters().getTagFilter1().setBitPointer(c1g2Inv.getC1G2FilterList().get(0).getC1G2TagInventoryMask().getPointer().intValue());
			s.getFilters().getTagFilter1().setTagMask(c1g2Inv.getC1G2FilterList().get(0).getC1G2TagInventoryMask().getTagMask().toString());
			if(c1g2Inv.getC1G2FilterList().size() == 1) {
				s.getFilters().setMode(TagFilterMode.OnlyFilter1);
			}
			if(c1g2Inv.getC1G2FilterList().size() == 2) {
				s.getFilters().getTagFilter2().setMemoryBank(MemoryBank.valueOf(c1g2Inv.getC1G2FilterList().get(1).getC1G2TagInventoryMask().getMB().intValue()));
				s.getFilters().getTagFilter2().setBitPointer(c1g2Inv.getC1G2FilterList().get(1).getC1G2TagInventoryMask().getPointer().intValue());
				s.getFilters().getTagFilter2().setTagMask(c1g2Inv.getC1G2FilterList().get(1).getC1G2TagInventoryMask().getTagMask().toString());
				// these two actions on the second filter are what Filter1AndFilter2 writes for a match and a non-match
				int action2 = c1g2Inv.getC1G2FilterList().get(1).getC1G2TagInventoryStateUnawareFilterAction().getAction().intValue();
				if(action2 == C1G2StateUnawareAction.DoNothing_Unselect || action2 == C1G2StateUnawareAction.Unselect_DoNothing) {
					s.getFilters().setMode(TagFilterMode.Filter1AndFilter2);
				}
				else {
					s.getFilters().setMode(TagFilterMode.Filter1OrFilter2);
				}
			}
		}
		
		// Reader mode, population estimate and session all come from the shared inventory command.
		s.setReaderMode(ReaderMode.valueOf(c1g2Inv.getC1G2RFControl().getModeIndex().intValue()));
		s.setTagPopulationEstimate(c1g2Inv.getC1G2SingulationControl().getTagPopulation().intValue());
		s.setSession(c1g2Inv.getC1G2SingulationControl().getSession().intValue());

        // Vendor entries on the inventory command. A low duty cycle entry means that feature was
        // on; the search mode goes back through SearchMode.valueOf.
        for(Custom custom: c1g2Inv.getCustomList())
        {
            if(custom instanceof DordavoLowDutyCycle)
            {
                DordavoLowDutyCycle ldc = (DordavoLowDutyCycle)custom;
                s.getLowDutyCycle().setIsEnabled(true);
                s.getLowDutyCycle().setEmptyFieldTimeoutInMs(ldc.getEmptyFieldTimeout().intValue());
                s.getLowDutyCycle().setFieldPingIntervalInMs(ldc.getFieldPingInterval().intValue());
            }
            else if(custom instanceof DordavoInventorySearchMode)
            {
                DordavoInventorySearchMode ism = (DordavoInventorySearchMode)custom;
                s.setSearchMode(SearchMode.valueOf(ism.getInventorySearchMode().intValue()));                
	        }
		}
		
		// All antennas start disabled, so only those present in the ROSpec end up enabled.
		s.getAntennas().disableAll();
		List<AntennaConfiguration> l = aispec.getInventoryParameterSpecList().get(0).getAntennaConfigurationList();
		AntennaConfiguration[] antConfigs = l.toArray(new AntennaConfiguration[l.size()]);
		int i;
		for(i = 0; i < antConfigs.length; i++) {
			// Looked up by port number, which matches the antenna ID that getAiSpec wrote.
			AntennaConfig ac = s.getAntennas().getAntenna(antConfigs[i].getAntennaID().toShort());
			ac.setEnabled(true);

			// Index 1 is what getAiSpec writes for maximum sensitivity. Any other index is looked
			// up by position, index minus one, which assumes the table runs from index 1 in order;
			// index 5 reads entry 4.
			if(antConfigs[i].getRFReceiver().getReceiverSensitivity().intValue() == 1) {
				ac.setIsMaxRxSensitivity(true);
			}
			else {
				ac.setRxSensitivityinDbm(readerCapabilities.getRxSensitivities().get(antConfigs[i].getRFReceiver().getReceiverSensitivity().intValue() - 1).Dbm);
			}
			
			// Maximum power is recognized when the index equals the last table entry's index. Any
			// other index maps to the entry at index minus one, so index 20 reads entry 19.
			if(antConfigs[i].getRFTransmitter().getTransmitPower().intValue() == readerCapabilities.getTxPowers().get(readerCapabilities.getTxPowers().size() - 1).Index.intValue()) {
				ac.setIsMaxTxPower(true);
			}
			else {
				ac.setTxPowerinDbm(readerCapabilities.getTxPowers().get(antConfigs[i].getRFTransmitter().getTransmitPower().intValue() - 1).Dbm);
			}
		}
		
		ROReportSpec reportSpec = rospec.getROReportSpec();
		// The report mode is read from the trigger and N exactly as addRoSpec wrote them. Any
		// other combination leaves the default mode.
		if(reportSpec.getN().intValue() == 1 && reportSpec.getROReportTrigger().intValue() == ROReportTriggerType.Upon_N_Tags_Or_End_Of_ROSpec) {
			s.getReport().setMode(ReportMode.Individual);
		}
		else if(reportSpec.getN().intValue() == 0 && reportSpec.getROReportTrigger().intValue() == ROReportTriggerType.Upon_N_Tags_Or_End_Of_ROSpec) {
			s.getReport().setMode(ReportMode.BatchAfterStop);
		}
		else if(reportSpec.getROReportTrigger().intValue() == ROReportTriggerType.None) {
			s.getReport().setMode(ReportMode.WaitForQuery);
		}
		s.getReport().setIncludeAntennaPortNumber(reportSpec.getTagReportContentSelector().getEnableAntennaID().toBoolean());
		s.getReport().setIncludeChannel(reportSpec.getTagReportContentSelector().getEnableChannelIndex().toBoolean());
		s.getReport().setIncludeFirstSeenTime(reportSpec.getTagReportContentSelector().getEnableFirstSeenTimestamp().toBoolean());		
		s.getReport().setIncludeLastSeenTime(reportSpec.getTagReportContentSelector().getEnableLastSeenTimestamp().toBoolean());
		s.getReport().setIncludeSeenCount(reportSpec.getTagReportContentSelector().getEnableTagSeenCount().toBoolean());
		// Only the first memory selector is read; addRoSpec writes at most one.
		if(reportSpec.getTagReportContentSelector().getAirProtocolEPCMemorySelectorList().size() > 0) {
			C1G2EPCMemorySelector mem = (C1G2EPCMemorySelector)reportSpec.getTagReportContentSelector().getAirProtocolEPCMemorySelectorList().get(0);
			s.getReport().setIncludeCrc(mem.getEnableCRC().toBoolean());
			s.getReport().setIncludePcBits(mem.getEnablePCBits().toBoolean());
		}
		
		// Only custom element 0 is read, and it is cast to DordavoTagReportContentSelector, which
		// addRoSpec adds as the only custom entry.
		if(reportSpec.getCustomList().size() > 0) {
			// Each vendor flag below is true only when its sub-parameter is present and enabled;
			// an absent one reads as false.
			DordavoTagReportContentSelector contentSelector = (DordavoTagReportContentSelector)reportSpec.getCustomList().get(0);
			if(contentSelector.getDordavoEnableSerializedTID() != null && contentSelector.getDordavoEnableSerializedTID().getSerializedTIDMode().intValue() == DordavoSerializedTIDMode.Enabled) {
				s.getReport().setIncludeFastId(true);
			}
			else {
				s.getReport().setIncludeFastId(false);
			}

			if(contentSelector.getDordavoEnableRFDopplerFrequency() != null && contentSelector.getDordavoEnableRFDopplerFrequency().getRFDopplerFrequencyMode().intValue() == DordavoRFDopplerFrequencyMode.Enabled) {
				s.getReport().setIncludeDopplerFrequency(true);
			}
			else {
				s.getReport().setIncludeDopplerFrequency(false);
			}

			if(contentSelector.getDordavoEnableRFPhaseAngle() != null && contentSelector.getDordavoEnableRFPhaseAngle().getRFPhaseAngleMode().intValue() == DordavoRFPhaseAngleMode.Enabled) {
				s.getReport().setIncludePhaseAngle(true);
			}
			else {
				s.getReport().setIncludePhaseAngle(false);
			}
			
			if(contentSelector.getDordavoEnablePeakRSSI() != null && contentSelector.getDordavoEnablePeakRSSI().getPeakRSSIMode().intValue() == DordavoPeakRSSIMode.Enabled) {
				s.getReport().setIncludePeakRssi(true);
			}
			else {
				s.getReport().setIncludePeakRssi(false);
			}
			
			if(contentSelector.getDordavoEnableGPSCoordinates() != null && contentSelector.getDordavoEnableGPSCoordinates().getGPSCoordinatesMode().intValue() == DordavoGPSCoordinatesMode.Enabled) {
				s.getReport().setIncludeGpsCoordinates(true);
			}
			else {
				s.getReport().setIncludeGpsCoordinates(false);
			}
			
			if(contentSelector.getDordavoEnableOptimizedRead() != null && contentSelector.getDordavoEnableOptimizedRead().getOptimizedReadMode().intValue() == DordavoOptimizedReadMode.Enabled) {
				// The default list is cleared first, so the restored ops replace it rather than
				// add to it.
				s.getReport().getOptimizedReadOps().clear();
				for(i = 0; i < contentSelector.getDordavoEnableOptimizedRead().getC1G2ReadList().size(); i++) {
					TagReadOp op = new TagReadOp();
					op.setAccessPassword(TagData.fromDoubleWord(contentSelector.getDordavoEnableOptimizedRead().getC1G2ReadList().get(i).getAccessPassword().intValue()));
					op.Id = contentSelector.getDordavoEnableOptimizedRead().getC1G2ReadList().get(i).getOpSpecID().toShort();
					op.setMemoryBank(MemoryBank.valueOf(contentSelector.getDordavoEnableOptimizedRead().getC1G2ReadList().get(i).getMB().intValue()));
					op.setWordCount(contentSelector.getDordavoEnableOptimizedRead().getC1G2ReadList().get(i).getWordCount().toShort());
					op.setWordPointer(contentSelector.getDordavoEnableOptimizedRead().getC1G2ReadList().get(i).getWordPointer().toShort());
					s.getReport().getOptimizedReadOps().add(op);
				}
			}
		}
		
        // These fields are read without null checks. They rely on the reply to a request for all
        // configuration carrying the events, reports and keepalive parameters.
        s.setHoldReportsOnDisconnect(config.getEventsAndReports().getHoldEventsAndReportsUponReconnect().toBoolean());
        
        if(config.getKeepaliveSpec().getKeepaliveTriggerType().intValue() == KeepaliveTriggerType.Periodic) {
			s.getKeepalives().setEnabled(true);
		}
		else {
			s.getKeepalives().setEnabled(false);
		}
		
		// The period is copied even when keepalives are off, so the stored period survives a round
		// trip.
		s.getKeepalives().setPeriodInMs(config.getKeepaliveSpec().getPeriodicTriggerValue().intValue());
		
		if(config.getGPIPortCurrentStateList() != null && config.getGPIPortCurrentStateList().size() > 0) {
			for(i = 0; i < config.getGPIPortCurrentStateList().size(); i++) {
				// GPIs are looked up by their reported port number. Only the enabled flag comes
				// from here; debounce comes from the vendor entries below.
				s.getGpis().getGpi(config.getGPIPortCurrentStateList().get(i).getGPIPortNum().toShort()).setIsEnabled(config.getGPIPortCurrentStateList().get(i).getConfig().toBoolean());
			}
		}

        for(Custom custom: config.getCustomList())
        {
            if(custom instanceof DordavoAdvancedGPOConfiguration)
            {
                DordavoAdvancedGPOConfiguration gpoConfig = (DordavoAdvancedGPOConfiguration)custom;
                // GPOs absent from the reply keep their defaults. setReaderConfig leaves
                // Normal-mode ports out, so those read back as whatever the default Settings
                // holds.
                s.getGpos().getGpo(gpoConfig.getGPOPortNum().toShort()).setMode(GpoMode.valueOf(gpoConfig.getGPOMode().intValue()));
                s.getGpos().getGpo(gpoConfig.getGPOPortNum().toShort()).setGpoPulseDurationMsec(gpoConfig.getGPOPulseDurationMSec().toLong());
            }
            else if(custom instanceof DordavoGPIDebounceConfiguration)
            {
                DordavoGPIDebounceConfiguration dbConfig = (DordavoGPIDebounceConfiguration)custom;
                s.getGpis().getGpi(dbConfig.getGPIPortNum().toShort()).setDebounceInMs(dbConfig.getGPIDebounceTimerMSec().toLong());
            }
            else if(custom instanceof DordavoLinkMonitorConfiguration)
            {
                DordavoLinkMonitorConfiguration linkConfig = (DordavoLinkMonitorConfiguration)custom;
                if(linkConfig.getLinkMonitorMode().intValue() == DordavoLinkMonitorMode.Enabled) {
                	s.getKeepalives().setEnableLinkMonitorMode(true);
                } else {
                	s.getKeepalives().setEnableLinkMonitorMode(false);
                }
                // The threshold is copied whether link monitoring is on or off.
                s.getKeepalives().setLinkDownThreshold(linkConfig.getLinkDownThreshold().intValue());
            }
        }
		
		return s;
	}
	
	/**
	 * Generates a {@link Settings} object that
	 * contains the reader's default settings.
	 * 
	 * @return A {@link Settings} object
	 *         containing the reader's default settings.
	 */
	public Settings queryDefaultSettings() {
		// Sends nothing to the reader; it uses the cached capability counts from the last connect.
		return new Settings(readerCapabilities.getAntennaCount(), readerCapabilities.getGpiCount(), readerCapabilities.getGpoCount());
	}

	/**
	 * Asks for every standard configuration section and every vendor one.
	 */
	GET_READER_CONFIG_RESPONSE getReaderConfig() throws OctaneSdkException {
		return getReaderConfig(new GetReaderConfigRequestedData(GetReaderConfigRequestedData.All),
				new DordavoRequestedDataType(DordavoRequestedDataType.All_Configuration));
	}

	/**
	 * Ports of 0 request all antennas, all GPIs and all GPOs at once.
	 */
	GET_READER_CONFIG_RESPONSE getReaderConfig(GetReaderConfigRequestedData requestedData,
			DordavoRequestedDataType dordavoRequestedData) throws OctaneSdkException {
		GET_READER_CONFIG msg = new GET_READER_CONFIG();

		msg.setMessageID(getUniqueMessageID());
		String msgType;
		ERROR_MESSAGE msgErr = null;
		GET_READER_CONFIG_RESPONSE rsp = null;

		msg.setRequestedData(requestedData);
		msg.setAntennaID(new UnsignedShort(0));
		msg.setGPIPortNum(new UnsignedShort(0));
		msg.setGPOPortNum(new UnsignedShort(0));

		msgType = "GET_READER_CONFIG";

		DordavoRequestedData requestedDataParameter = new DordavoRequestedData();
		requestedDataParameter.setRequestedData(dordavoRequestedData);
		// The vendor requested-data parameter lets the reply carry the Dordavo custom entries that
		// queryStatus and setReaderConfig look for.
		msg.addToCustomList(requestedDataParameter);

		try {
			// The cast happens inside the try. A reply of another type raises ClassCastException,
			// which this catch does not handle.
			rsp = (GET_READER_CONFIG_RESPONSE) readerConnection.transact(msg, messageTimeout);
		} catch (TimeoutException e) {
			throwTimeoutException(msgType);
		}
		checkForNullReply(msgType, rsp, msgErr);

		// A non-success status becomes an exception, so callers get either a success reply or an
		// exception.
		checkLlrpReply(rsp.getLLRPStatus(), msgErr, msgType);

		return rsp;
	}
	
	/**
	 * Generates a {@link Settings} object that
	 * contains the settings that are currently applied to the reader.
	 * Use this method to ascertain the current reader operating state.
	 * 
	 * @return A {@link Settings} object
	 *         containing the settings currently applied to the reader.
	 */
	public Settings querySettings()
		throws OctaneSdkException {

		// Only the first ROSpec the reader lists is considered.
		List<ROSpec> rospecs = getRoSpecs().getROSpecList();
		ROSpec rospec = rospecs.isEmpty() ? null : rospecs.get(0);
		if (rospec != null) {
			// A ROSpec under any other ID was not installed by applySettings, so its layout is not
			// parsed.
			if(rospec.getROSpecID().toInteger().intValue() != RO_SPEC_ID) {
				throw new OctaneSdkException("The reader configuration is invalid.");
			} else {
				GET_READER_CONFIG_RESPONSE config = getReaderConfig();
				if(config != null) {
					return parseRoSpecAndConfig(rospec, config);
				} else {
					throw new OctaneSdkException("The reader has not been configured.");
				}
			}
		}else {
			throw new OctaneSdkException("The reader has not been configured.");
		}
	}

	/** 
	 * Sets the specific GPO port to the 
	 * specified level.
	 * 
	 * @param port The GPO port to modify
	 * @param portState The state of the GPO port
	 *  
	 * @throws OctaneSdkException 
	 * 		   Thrown when communicating with the reader fails.     
	 */
	public void setGpo(int port, boolean portState)
		throws OctaneSdkException {
		// Writes a single GPO level and nothing else; no factory reset is requested.
		SET_READER_CONFIG src = new SET_READER_CONFIG();
		ERROR_MESSAGE msgErr = null;

		src.setMessageID(getUniqueMessageID());
		String msgType = "SET_READER_CONFIG";

		Bit set = new Bit(portState);
		GPOWriteData gp = new GPOWriteData();
		gp.setGPOData(set);
		// The port number is used as given, with no check against the reader's GPO count.
		gp.setGPOPortNumber(new UnsignedShort(port));
		List<GPOWriteData> gpolist = new ArrayList<GPOWriteData>();
		gpolist.add(gp);
		src.setResetToFactoryDefault(new Bit(0));
		src.setGPOWriteDataList(gpolist);

		SET_READER_CONFIG_RESPONSE rsp;
		try {
			rsp = (SET_READER_CONFIG_RESPONSE) readerConnection.transact(src, messageTimeout);
		} catch (TimeoutException timeoutEx) {
			throw new OctaneSdkException("OctaneSdk timeout exception: " + timeoutEx.getMessage());
		}

		// verify the reader replied
		checkForNullReply(msgType, rsp, msgErr);

		StatusCode status = rsp.getLLRPStatus().getStatusCode();

		// A non-success status names the message type in the error.
		if (!status.equals(new StatusCode("M_Success"))) {
			throw new OctaneSdkException(msgType + " failures");
		}
	}

	/**
	 * Generates a {@link Status} object
	 * containing the current state of the reader. This method is an
	 * alternative to querying the individual properties exposed on the reader.
	 * 
	 * @return A {@link Status} object containing the state of the reader.
	 */
	public Status queryStatus() throws OctaneSdkException {
		// Builds the status from one full configuration query plus one ROSpec query; each block
		// below copies one section of those replies.
		Status s = new Status();

		GET_READER_CONFIG_RESPONSE config = getReaderConfig();

		// Copy antenna status information
		AntennaStatusGroup asg = new AntennaStatusGroup();
		// One AntennaStatus per antenna the reader lists, whether connected or not.
		for (AntennaProperties ap : config.getAntennaPropertiesList()) {
			AntennaStatus as = new AntennaStatus();
			as.setConnected(ap.getAntennaConnected().toBoolean());
			as.setPortNumber(ap.getAntennaID().toShort());
			asg.add(as);
		}

		s.setAntennaStatusGroup(asg);

		// Copy GPI status info
		if (config.getGPIPortCurrentStateList() != null) {
			GpiStatusGroup gsg = new GpiStatusGroup();
			for (GPIPortCurrentState gpst : config.getGPIPortCurrentStateList()) {
				GpiStatus g = new GpiStatus();

				g.setPortNumber(gpst.getGPIPortNum().toShort());
				// A High GPI state is reported as true and anything else as false.
				if (gpst.getState().toInteger().intValue() == GPIPortState.High) {
					g.setState(true);
				} else {
					g.setState(false);
				}
				gsg.add(g);
			}

			s.setGpiStatusGroup(gsg);
		}

		// Copy connection info
		s.setIsConnected(isConnected());

		// Get current temperature, if available
		for (Custom c : config.getCustomList()) {
			// If several temperature entries arrive, the last one wins. With none, the temperature
			// is left unset.
			if (c instanceof DordavoReaderTemperature) {
				DordavoReaderTemperature t = (DordavoReaderTemperature) c;
				s.setTemperatureCelsius(t.getTemperature().toShort());
			}
		}
		
		for (Custom c : config.getCustomList()) {
			// Tilt is read the same way; the last tilt entry wins.
			if (c instanceof DordavoTiltConfiguration) {
				DordavoTiltConfiguration t = (DordavoTiltConfiguration) c;
				TiltSensorValue tv = new TiltSensorValue();
				tv.setxAxis(t.getXAxis().toInteger());
				tv.setyAxis(t.getYAxis().toInteger());

				s.setTiltSensorValue(tv);
			}
		}

		AntennaHubStatusGroup ahsg = new AntennaHubStatusGroup();
		
		for (Custom c : config.getCustomList()) {
			// Every hub entry is kept, one status per hub, with the fault code mapped through
			// HubFaultStatus.valueOf.
			if (c instanceof DordavoHubConfiguration) {
				DordavoHubConfiguration t = (DordavoHubConfiguration) c;
				AntennaHubStatus ahs = new AntennaHubStatus();
				ahs.setHubId(t.getHubID().toShort());
				ahs.setFault(HubFaultStatus.valueOf(t.getFault().toInteger().intValue()));
				ahsg.add(ahs);
			}
		}
		
		s.setAntennaHubStatusGroup(ahsg);
		
		// Defaults to not singulating, which is also the answer when the reader has no ROSpec.
		s.setIsSingulating(false);
		List<ROSpec> rospecs = getRoSpecs().getROSpecList();
		// only the first ROSpec is checked
		if(rospecs.size() > 0) {
			ROSpec rospec = rospecs.get(0);
			// Only the first listed ROSpec is checked.
			if(rospec.getCurrentState().equals(new ROSpecState(ROSpecState.Active))) {
				s.setIsSingulating(true);
			}
		}
		return s;
	}

	/**
	 * Sends one vendor custom parameter in a SET_READER_CONFIG without a factory reset. msgType
	 * names the operation in error messages.
	 */
	private void setCustomConfig(Custom c, String msgType) throws OctaneSdkException {
	    SET_READER_CONFIG src = new SET_READER_CONFIG();
		ERROR_MESSAGE msgErr = null;
		
		src.setMessageID(getUniqueMessageID());
		src.addToCustomList(c);
		src.setResetToFactoryDefault(new Bit(0));

	    SET_READER_CONFIG_RESPONSE rsp;
	    try {
	        rsp = (SET_READER_CONFIG_RESPONSE) readerConnection.transact(src, messageTimeout);
	    } catch (TimeoutException timeoutEx) {
	    	throw new OctaneSdkException("OctaneSdk timeout exception: " + timeoutEx.getMessage());
	    }
		
	    // verify the reader replied
	    checkForNullReply(msgType, rsp, msgErr);

	    StatusCode status = rsp.getLLRPStatus().getStatusCode();
	        
	    if (!status.equals(new StatusCode("M_Success"))) {
	        throw new OctaneSdkException(msgType + " failures");
	    }
	}
	
	/**
	 * The caller gives milliseconds and the reader takes seconds, rounded up. Traced through the
	 * formula: 1500 ms gives 2, 1000 ms gives 1, 1 ms gives 1, and 0 gives 0.
	 */
	public void turnBeaconOn(long durationMsec) throws OctaneSdkException {
	    DordavoBeaconConfiguration beacon = new DordavoBeaconConfiguration();
	    // The field counts whole seconds, so the milliseconds are rounded up to them.
	    beacon.setBeaconDurationSeconds(new UnsignedLong(Long.valueOf((durationMsec + 999) / 1000)));
	    beacon.setBeaconState(new Bit(true));
	    
	    setCustomConfig(beacon, "Turn Beacon On");
	}

	public void turnBeaconOff() throws OctaneSdkException {
	    DordavoBeaconConfiguration beacon = new DordavoBeaconConfiguration();
	    // Turning the beacon off sends a zero duration together with the off state.
	    beacon.setBeaconDurationSeconds(new UnsignedLong(Long.valueOf(0L)));
	    beacon.setBeaconState(new Bit(false));
	    
	    setCustomConfig(beacon, "Turn Beacon Off");
	}
	
	/**
	 * Turns the filter settings into zero, one or two C1G2Filter entries. Each filter's action
	 * names what happens to matching tags and to non-matching tags. Returns null for
	 * TagFilterMode.None, and callers then leave the filter list unset.
	 */
	private C1G2Filter[] getC1G2Filters(FilterSettings filterSettings) throws OctaneSdkException {
		C1G2Filter[] filters = null;
		
		// Both two-filter modes share the mask setup; they differ only in the second filter's
		// action.
		if (filterSettings.getMode() == TagFilterMode.Filter1AndFilter2 ||
				filterSettings.getMode() == TagFilterMode.Filter1OrFilter2) {
			filters = new C1G2Filter[2];

			filters[0] = new C1G2Filter();
			filters[1] = new C1G2Filter();

			// Two filters were specified; set up the first tag inventory mask
			C1G2TagInventoryMask c1g2TagInventoryMaskFilter1 = new C1G2TagInventoryMask();
			// The memory bank goes into the two-bit field through twoBitFieldFromInt.
			c1g2TagInventoryMaskFilter1.setMB(twoBitFieldFromInt(filterSettings.getTagFilter1().getMemoryBank().getValue()));
			UnsignedShort bitPointerFilter1 = new UnsignedShort(filterSettings.getTagFilter1().getBitPointer());

			c1g2TagInventoryMaskFilter1.setPointer(bitPointerFilter1);
			// The mask string is parsed as hex, so each character gives four bits; a
			// four-character mask is 16 bits.
			c1g2TagInventoryMaskFilter1.setTagMask(new BitArray_HEX(filterSettings.getTagFilter1().getTagMask()));
			filters[0].setT(new C1G2TruncateAction(C1G2TruncateAction.Do_Not_Truncate));
			filters[0].setC1G2TagInventoryMask(c1g2TagInventoryMaskFilter1);

			// setup second tag inventory mask
			C1G2TagInventoryMask c1g2TagInventoryMaskFilter2 = new C1G2TagInventoryMask();
			c1g2TagInventoryMaskFilter2.setMB(twoBitFieldFromInt(filterSettings.getTagFilter2().getMemoryBank().getValue()));
			UnsignedShort bitPointerFilter2 = new UnsignedShort(filterSettings.getTagFilter2().getBitPointer());
			c1g2TagInventoryMaskFilter2.setPointer(bitPointerFilter2);
			c1g2TagInventoryMaskFilter2.setTagMask(new BitArray_HEX(filterSettings.getTagFilter2().getTagMask()));
			filters[1].setT(new C1G2TruncateAction(C1G2TruncateAction.Do_Not_Truncate));
			filters[1].setC1G2TagInventoryMask(c1g2TagInventoryMaskFilter2);

			// Truncate the tag mask if a bit count is specified
			if (filterSettings.getTagFilter1().getBitCount() > 0) {
				filters[0].getC1G2TagInventoryMask().setTagMask(truncateTagMask(
						filters[0].getC1G2TagInventoryMask().getTagMask(),
						(int) filterSettings.getTagFilter1().getBitCount()));
			}

			if (filterSettings.getTagFilter2().getBitCount() > 0) {
				filters[1].getC1G2TagInventoryMask().setTagMask(truncateTagMask(
						filters[1].getC1G2TagInventoryMask().getTagMask(),
						(int) filterSettings.getTagFilter2().getBitCount()));
			}

			// setup tag inventory state unaware filter action
			C1G2TagInventoryStateUnawareFilterAction c1g2TagInventoryStateUnawareFilterAction = new C1G2TagInventoryStateUnawareFilterAction();

			// configure filter 1
			if (filterSettings.getTagFilter1().getFilterOp() == TagFilterOp.Match) {
				C1G2StateUnawareAction c1g2StateUnawareAction = new C1G2StateUnawareAction();
				c1g2StateUnawareAction.set(C1G2StateUnawareAction.Select_Unselect);
				c1g2TagInventoryStateUnawareFilterAction.setAction(c1g2StateUnawareAction);
				filters[0].setC1G2TagInventoryStateUnawareFilterAction(c1g2TagInventoryStateUnawareFilterAction);
			} else // filter.TagFilter1.FilterOp == TagFilterOp.NotMatch
			{
				C1G2StateUnawareAction c1g2StateUnawareAction = new C1G2StateUnawareAction();
				c1g2StateUnawareAction.set(C1G2StateUnawareAction.Unselect_Select);
				c1g2TagInventoryStateUnawareFilterAction.setAction(c1g2StateUnawareAction);
				filters[0].setC1G2TagInventoryStateUnawareFilterAction(c1g2TagInventoryStateUnawareFilterAction);
			}

			// configure filter 2
			C1G2TagInventoryStateUnawareFilterAction c1g2TagInventoryStateUnawareFilterActionFilter2 = new C1G2TagInventoryStateUnawareFilterAction();

			// In AND mode filter 2 only removes tags. With Match it unselects tags that fail the
			// second mask, and with NotMatch it unselects tags that pass it, so only tags that
			// satisfy both filters stay selected.
			if (filterSettings.getMode() == TagFilterMode.Filter1AndFilter2) {

				if (filterSettings.getTagFilter2().getFilterOp() == TagFilterOp.Match) {
					C1G2StateUnawareAction c1g2StateUnawareAction = new C1G2StateUnawareAction();
					c1g2StateUnawareAction.set(C1G2StateUnawareAction.DoNothing_Unselect);
					c1g2TagInventoryStateUnawareFilterActionFilter2.setAction(c1g2StateUnawareAction);
					filters[1].setC1G2TagInventoryStateUnawareFilterAction(c1g2TagInventoryStateUnawareFilterActionFilter2);
				} else // filter.TagFilter2.FilterOp == TagFilterOp.NotMatch
				{
					C1G2StateUnawareAction c1g2StateUnawareAction = new C1G2StateUnawareAction();
					c1g2StateUnawareAction.set(C1G2StateUnawareAction.Unselect_DoNothing);
					c1g2TagInventoryStateUnawareFilterActionFilter2.setAction(c1g2StateUnawareAction);
					filters[1]
							.setC1G2TagInventoryStateUnawareFilterAction(c1g2TagInventoryStateUnawareFilterActionFilter2);
				}
			} else // filter.Mode == TagFilterMode.Filter1OrFilter2
			{
				// In OR mode filter 2 only adds tags to the selection and leaves filter 1's result
				// alone.
				if (filterSettings.getTagFilter2().getFilterOp() == TagFilterOp.Match) {
					C1G2StateUnawareAction c1g2StateUnawareAction = new C1G2StateUnawareAction();
					// In OR mode the second filter's Match uses action 1 and NotMatch uses action
					// 5, which selects the tags that do not match.
					c1g2StateUnawareAction.set(C1G2StateUnawareAction.Select_DoNothing);
					c1g2TagInventoryStateUnawareFilterActionFilter2.setAction(c1g2StateUnawareAction);
					filters[1]
							.setC1G2TagInventoryStateUnawareFilterAction(c1g2TagInventoryStateUnawareFilterActionFilter2);
				} else // filter.TagFilter2.FilterOp == TagFilterOp.NotMatch
				{
					C1G2StateUnawareAction c1g2StateUnawareAction = new C1G2StateUnawareAction();
					c1g2StateUnawareAction.set(C1G2StateUnawareAction.DoNothing_Select);
					c1g2TagInventoryStateUnawareFilterActionFilter2.setAction(c1g2StateUnawareAction);
					filters[1]
							.setC1G2TagInventoryStateUnawareFilterAction(c1g2TagInventoryStateUnawareFilterActionFilter2);
				}
			}
		}
		else if (filterSettings.getMode() != TagFilterMode.None) // We have a single filter
		{
			// Single-filter modes: OnlyFilter1 uses filter 1, and every other non-None mode uses
			// filter 2, placed in slot 0.
			filters = new C1G2Filter[1];
			filters[0] = new C1G2Filter();
			// The mask and action objects are attached now and filled in below; the later setters
			// attach the same objects again.
			C1G2TagInventoryMask c1g2TagInventoryMask = new C1G2TagInventoryMask();
			C1G2TagInventoryStateUnawareFilterAction c1g2TagInventoryStateUnawareFilterAction = new C1G2TagInventoryStateUnawareFilterAction();
			filters[0].setC1G2TagInventoryMask(c1g2TagInventoryMask);
			filters[0].setC1G2TagInventoryStateUnawareFilterAction(c1g2TagInventoryStateUnawareFilterAction);

			TagFilter enabledFilter = null;
			
			if (filterSettings.getMode() == TagFilterMode.OnlyFilter1) {
				enabledFilter = filterSettings.getTagFilter1();
			}
			else
			{
				enabledFilter = filterSettings.getTagFilter2();
			}
			
			
			c1g2TagInventoryMask.setMB(twoBitFieldFromInt(enabledFilter.getMemoryBank().getValue()));
			UnsignedShort bitPointerFilter = new UnsignedShort(enabledFilter.getBitPointer());
			c1g2TagInventoryMask.setPointer(bitPointerFilter);
			BitArray_HEX b = new BitArray_HEX(enabledFilter.getTagMask());
			c1g2TagInventoryMask.setTagMask(b);
			filters[0].setC1G2TagInventoryMask(c1g2TagInventoryMask);
			filters[0].setT(new C1G2TruncateAction(C1G2TruncateAction.Do_Not_Truncate));

			// Truncate the tag mask if a bit count is specified
			if (enabledFilter.getBitCount() > 0) {
				filters[0].getC1G2TagInventoryMask().setTagMask(
						truncateTagMask(filters[0].getC1G2TagInventoryMask().getTagMask(), (int) enabledFilter.getBitCount()));
			}


			if (enabledFilter.getFilterOp() == TagFilterOp.Match) {
				C1G2StateUnawareAction c1g2StateUnawareAction = new C1G2StateUnawareAction();
				c1g2StateUnawareAction.set(C1G2StateUnawareAction.Select_Unselect);
				c1g2TagInventoryStateUnawareFilterAction.setAction(c1g2StateUnawareAction);
				filters[0].setC1G2TagInventoryStateUnawareFilterAction(c1g2TagInventoryStateUnawareFilterAction);
			} else {
				C1G2StateUnawareAction c1g2StateUnawareAction = new C1G2StateUnawareAction();
				c1g2StateUnawareAction.set(C1G2StateUnawareAction.Unselect_Select);
				c1g2TagInventoryStateUnawareFilterAction.setAction(c1g2StateUnawareAction);
				filters[0].setC1G2TagInventoryStateUnawareFilterAction(c1g2TagInventoryStateUnawareFilterAction);
			}
		}
		return filters;
	}

	/**
	 * Keeps the first len bits of the mask. len larger than the mask throws, and a mask whose
	 * length is not a whole number of bytes throws. For a 16-bit mask, len 12 copies bits 0 to 11
	 * into a new 12-bit array, len 16 returns the same object, and len 20 throws.
	 */
	private BitArray_HEX truncateTagMask(BitArray_HEX mask, int len) throws OctaneSdkException {
		BitArray_HEX newMask = mask;

		if (len > mask.size()) {
			throw new OctaneSdkException("Error setting the tag mask. The value specified for BitCount "
					+ "is greater than the data provided.");
		} else if ((mask.size() % 8) != 0) {
			throw new OctaneSdkException("Error setting the tag mask. The tag mask bit "
					+ "length must be divisible by 8. From the LLRP Spec: Integer numbers "
					+ "SHALL be encoded in network byte order with the most significant byte "
					+ "of the integer being sent first (big-Endian). Bit arrays are aligned "
					+ "to the most significant bit. Bit arrays are padded to an octet boundary. "
					+ "Pad bits SHALL be ignored by the Reader and Client.");
		} else if (len < mask.size()) {
			// The new array is sized to len, and only the set bits are copied into it.
			newMask = new BitArray_HEX(len);
			for (int i = 0; i < len; i++) {
					if (mask.get(i).toBoolean())
					{
						newMask.set(i);
					}
			}
		}
		return newMask;
	}

	/**
	 * Builds the standard inventory spec: the enabled antennas, one inventory command shared by
	 * all of them, and one antenna configuration per enabled antenna with its power and
	 * sensitivity table indices. Validation errors throw while addRoSpec is still building its
	 * message, so nothing is sent.
	 */
	private AISpec getAiSpec(Settings config) throws OctaneSdkException {
		short numEnabledAntennas = 0;
		short index = 0;
		AISpec aiSpec = new AISpec();
		UnsignedShortArray antennaIDs = new UnsignedShortArray();

		for (AntennaConfig antenna : config.getAntennas()) {
			if (antenna.isEnabled()) {
				antennaIDs.add(new UnsignedShort(antenna.getPortNumber()));
				numEnabledAntennas++;
			}
		}
		aiSpec.setAntennaIDs(antennaIDs);

		AISpecStopTrigger aiSpecStopTrigger = new AISpecStopTrigger();
		AISpecStopTriggerType aiSpecStopTriggerType = new AISpecStopTriggerType();
		// A Null AISpec stop trigger keeps inventory running until the ROSpec's own stop trigger
		// ends it.
		aiSpecStopTriggerType.set(AISpecStopTriggerType.Null);

		aiSpecStopTrigger.setAISpecStopTriggerType(aiSpecStopTriggerType);
		aiSpecStopTrigger.setDurationTrigger(new UnsignedInteger(0));
		aiSpec.setAISpecStopTrigger(aiSpecStopTrigger);

		C1G2InventoryCommand c1g2Inv = new C1G2InventoryCommand();

		// Inventory is state-unaware, which is why the filters use state-unaware actions.
		c1g2Inv.setTagInventoryStateAware(new Bit(false));

		C1G2RFControl c1g2RF = new C1G2RFControl();

		C1G2Filter[] c1g2Filters = getC1G2Filters(config.getFilters());

		if (c1g2Filters != null) {
			c1g2Inv.setC1G2FilterList(Arrays.asList(c1g2Filters));
		}

		// The reader mode's numeric value is sent as the mode index.
		c1g2RF.setModeIndex(new UnsignedShort(config.getReaderMode().getValue()));
		c1g2RF.setTari(new UnsignedShort(0));
		c1g2Inv.setC1G2RFControl(c1g2RF);

		C1G2SingulationControl c1g2Sing = new C1G2SingulationControl();
		// Sessions 1 to 3 set their bits; any other value becomes session 0 (see
		// twoBitFieldSessionFromInt).
		c1g2Sing.setSession(twoBitFieldSessionFromInt(config.getSession()));

		c1g2Sing.setTagPopulation(new UnsignedShort(config.getTagPopulationEstimate()));

		c1g2Sing.setTagTransitTime(new UnsignedInteger(0));

		c1g2Inv.setC1G2SingulationControl(c1g2Sing);

		// Low duty cycle is sent only when enabled; parseRoSpecAndConfig takes the entry's
		// presence as enabled.
		if (config.getLowDutyCycle().getIsEnabled()) {

			DordavoLowDutyCycle lowDutyCycle = new DordavoLowDutyCycle();
			DordavoLowDutyCycleMode dordavoLowDutyCycleMode = new DordavoLowDutyCycleMode(DordavoLowDutyCycleMode.Enabled);
			lowDutyCycle.setLowDutyCycleMode(dordavoLowDutyCycleMode);
			lowDutyCycle.setEmptyFieldTimeout(new UnsignedShort(config.getLowDutyCycle().getEmptyFieldTimeoutInMs()));
			lowDutyCycle.setFieldPingInterval(new UnsignedShort(config.getLowDutyCycle().getFieldPingIntervalInMs()));
			c1g2Inv.addToCustomList(lowDutyCycle);
		}

		DordavoInventorySearchMode inventorySearchMode = new DordavoInventorySearchMode();
		DordavoInventorySearchType dordavoInventorySearchType = new DordavoInventorySearchType(
				config.getSearchMode().getValue());
		inventorySearchMode.setInventorySearchMode(dordavoInventorySearchType);
		c1g2Inv.addToCustomList(inventorySearchMode);

		// The check runs after the search mode is added, but throwing here still stops addRoSpec
		// before ADD_ROSPEC is sent. TagFocus with session 2 throws; with session 1 it passes.
		if (config.getSearchMode() == SearchMode.TagFocus && config.getSession() != 1) {

			throw new OctaneSdkException("SearchMode.TagFocus can only be used when Session = 1");
		}

		// Fixed frequencies are allowed only in a region that does not hop. Each frequency must
		// equal a table entry exactly, and a single value missing from the table fails the whole
		// settings.
		if (config.getTxFrequenciesInMhz().size() > 0) {
			if (readerCapabilities.isHoppingRegion()) {

				throw new OctaneSdkException("This reader does not allow "
						+ "the transmit frequencies to be specified.");
			}

			DordavoFixedFrequencyList fixedFreq = new DordavoFixedFrequencyList();
			fixedFreq.setFixedFrequencyMode(new DordavoFixedFrequencyMode(DordavoFixedFrequencyMode.Channel_List));
			UnsignedShortArray channelList = new UnsignedShortArray();
			for (double freq : config.getTxFrequenciesInMhz()) {

				index = getTxFreqIndex(freq);

				// 0 is the lookup's no-match result; channel numbers start at 1.
				if (index != 0) {
					channelList.add(new UnsignedShort(index));
				} else {

					throw new OctaneSdkException("The specified transmit frequency " + "is invalid : " + freq);
				}
			}

			fixedFreq.setChannelList(channelList);
			c1g2Inv.addToCustomList(fixedFreq);
		}

		// With no antenna enabled, no inventory parameter spec is added and the AISpec's antenna
		// list stays empty.
		if (numEnabledAntennas > 0) {

			InventoryParameterSpec inventoryParameterSpec = new InventoryParameterSpec();
			// A fixed ID; tag reports do not include it, because addRoSpec turns that report field
			// off.
			inventoryParameterSpec.setInventoryParameterSpecID(new UnsignedShort(123));
			inventoryParameterSpec.setProtocolID(new AirProtocols(AirProtocols.EPCGlobalClass1Gen2));
			inventoryParameterSpec.setAntennaConfigurationList(new ArrayList<AntennaConfiguration>(numEnabledAntennas));

			for (AntennaConfig antenna : config.getAntennas()) {
				if (antenna.isEnabled()) {

					short rxIndex;
					// Maximum sensitivity is written as table index 1, and parseRoSpecAndConfig
					// reads index 1 back the same way.
					if (antenna.getIsMaxRxSensitivity()) {

						rxIndex = 1;
					} else {

						rxIndex = getRxSensitivityIndex(antenna.getRxSensitivityinDbm());
						if (rxIndex == 0) {

							throw new OctaneSdkException(
									"Invalid Rx Sensitivity setting for antenna port " + antenna.getPortNumber());
						}
					}

					short txIndex;
					if (antenna.getIsMaxTxPower()) {

						// Maximum power is taken to be the last table index, which equals the
						// table size when indices run 1..N. parseRoSpecAndConfig relies on the same
						// last-entry rule to recognize maximum power.
						txIndex = (short) readerCapabilities.getTxPowers().size();
					} else {

						// The requested dBm must equal a table entry exactly; otherwise the index
						// is 0 and the antenna is rejected.
						txIndex = getTxPowerIndex(antenna.getTxPowerinDbm());
						if (txIndex == 0) {
							throw new OctaneSdkException("Invalid Tx Power setting for antenna port"
									+ antenna.getPortNumber());
						}
					}

					AntennaConfiguration antennaConfiguration = new AntennaConfiguration();
					antennaConfiguration.setAntennaID(new UnsignedShort(antenna.getPortNumber()));
					// The same inventory command object is added to every antenna, so all antennas
					// share one set of filters, session, mode and vendor settings.
					antennaConfiguration.addToAirProtocolInventoryCommandSettingsList(c1g2Inv);
					RFTransmitter rfTransmitter = new RFTransmitter();
					rfTransmitter.setTransmitPower(new UnsignedShort(txIndex));
					// Hop table and channel index are fixed at 1 for every antenna; fixed
					// frequencies go through the vendor channel list instead.
					rfTransmitter.setHopTableID(new UnsignedShort(1));
					rfTransmitter.setChannelIndex(new UnsignedShort(1));
					antennaConfiguration.setRFTransmitter(rfTransmitter);
					RFReceiver rfReceiver = new RFReceiver();
					rfReceiver.setReceiverSensitivity(new UnsignedShort(rxIndex));
					antennaConfiguration.setRFReceiver(rfReceiver);
					inventoryParameterSpec.addToAntennaConfigurationList(antennaConfiguration);
				}
			}
			aiSpec.addToInventoryParameterSpecList(inventoryParameterSpec);
		}
		return aiSpec;
	}

	/**
	 * Packs a value from 0 to 3 into two bits, with the high bit at position 0. 2 sets bit 0 only,
	 * 1 sets bit 1 only, and 3 sets both. Higher bits of the value are ignored, so 5 packs the
	 * same as 1.
	 */
	private TwoBitField twoBitFieldFromInt(int value) {

		TwoBitField tb = new TwoBitField();
		if ((value & 1) > 0) {
			tb.set(1);
		} else {
			tb.clear(1);
		}

		if ((value & 2) > 0) {
			tb.set(0);
		} else {
			tb.clear(0);
		}
		return tb;
	}

	/**
	 * Session 1 gives bits 0,1; 2 gives 1,0; 3 gives 1,1. Every other value, including 0 and
	 * negative numbers, gives 0,0.
	 */
	private TwoBitField twoBitFieldSessionFromInt(int session) {

		TwoBitField tb;
		Bit[] sessionBits = new Bit[2];

		switch (session) {

		case 1:
			sessionBits[0] = new Bit(0);
			sessionBits[1] = new Bit(1);
			tb = new TwoBitField(sessionBits);

			break;
		case 2:
			sessionBits[0] = new Bit(1);
			sessionBits[1] = new Bit(0);
			tb = new TwoBitField(sessionBits);

			break;
		case 3:
			sessionBits[0] = new Bit(1);
			sessionBits[1] = new Bit(1);
			tb = new TwoBitField(sessionBits);

			break;

		default:
			sessionBits[0] = new Bit(0);
			sessionBits[1] = new Bit(0);
			tb = new TwoBitField(sessionBits);
		}
		return tb;
	}

	/**
	 * Location mode spec: timing values from the xArray location settings, plus the same filters,
	 * mode index and session as the AISpec path.
	 */
	private DordavoLISpec getLISpec(Settings config) throws OctaneSdkException {

		DordavoLISpec liSpec = new DordavoLISpec();

		DordavoLocationConfig locConfig = new DordavoLocationConfig();
		locConfig.setComputeWindowSeconds(
				new UnsignedShort(config.getXArray().getLocation().getComputeWindowSeconds()));
		locConfig.setTagAgeIntervalSeconds(
				new UnsignedShort(config.getXArray().getLocation().getTagAgeIntervalSeconds()));
		locConfig.setUpdateIntervalSeconds(
				new UnsignedShort(config.getXArray().getLocation().getUpdateIntervalSeconds()));

		DordavoC1G2LocationConfig c1g2Config = new DordavoC1G2LocationConfig();
		// The same filter translation as getAiSpec, so filter settings behave the same in location
		// mode.
		C1G2Filter[] c1g2Filters = getC1G2Filters(config.getFilters());

		if (c1g2Filters != null) {
			c1g2Config.setC1G2FilterList(Arrays.asList(c1g2Filters));
		}

		c1g2Config.setModeIndex(new UnsignedShort(config.getReaderMode().getValue()));
		c1g2Config.setSession(twoBitFieldSessionFromInt(config.getSession()));
		liSpec.setDordavoLocationConfig(locConfig);
		liSpec.setDordavoC1G2LocationConfig(c1g2Config);
		return liSpec;
	}

	/**
	 * Fetches every ROSpec on the reader; the status check turns a failure reply into an
	 * exception.
	 */
	GET_ROSPECS_RESPONSE getRoSpecs() throws OctaneSdkException {
		GET_ROSPECS msg = new GET_ROSPECS();
		ERROR_MESSAGE msgErr = null;
		msg.setMessageID(getUniqueMessageID());
		String msgType = "GET_ROSPECS";
		GET_ROSPECS_RESPONSE rsp;
		try {
			rsp = (GET_ROSPECS_RESPONSE)readerConnection.transact(msg, messageTimeout);
			
		} catch (TimeoutException timeoutEx) {
			throw new OctaneSdkException("OctaneSdk timeout exception: " + timeoutEx.getMessage());
		}
		checkForNullReply(msgType, rsp, msgErr);
		checkLlrpReply(rsp.getLLRPStatus(), msgErr, msgType);
		
		return rsp;
	}

	/**
	 * Transition mode spec: timing, zone range and the stray and TOI sessions from the xArray
	 * transition settings, then one zone entry per configured transition zone with its sector IDs.
	 */
	private DordavoTISpec getTiSpec(Settings config) {
		DordavoTransitionConfig transConfig = new DordavoTransitionConfig();
		transConfig.setInitialStraySearchTimeSeconds(
				new UnsignedShort(config.getXArray().getTransition().getInitialStraySearchTimeSec()));
		transConfig.setStrayTagAgeSeconds(
				new UnsignedShort(config.getXArray().getTransition().getStrayTagAgeSec()));
		transConfig.setStrayUpdateIntervalSeconds(
				new UnsignedShort(config.getXArray().getTransition().getStrayUpdateIntervalSec()));
		transConfig.setTOITagAgeSeconds(
				new UnsignedShort(config.getXArray().getTransition().gettOITagAgeSec()));

		DordavoTransitionZoneRange dordavoTransitionZoneRange = new DordavoTransitionZoneRange(
				config.getXArray().getTransition().getTransitionZoneRange().intValue());
		transConfig.setTransitionZoneRange(dordavoTransitionZoneRange);
		DordavoC1G2TransitionConfig c1g2Config = new DordavoC1G2TransitionConfig();
		c1g2Config.setModeIndex(new UnsignedShort(config.getReaderMode().getValue()));
		TwoBitField straySession = twoBitFieldSessionFromInt(config.getXArray().getTransition().getStraySession());
		c1g2Config.setStraySession(straySession);
		TwoBitField toiSession = twoBitFieldSessionFromInt(config.getXArray().getTransition().gettOISession());
		c1g2Config.setTOISession(toiSession);
		DordavoTISpec tiSpec = new DordavoTISpec();
		tiSpec.setDordavoTransitionConfig(transConfig);
		tiSpec.setDordavoC1G2TransitionConfig(c1g2Config);
		tiSpec.setMountingZoneID(
				new UnsignedShort(config.getXArray().getTransition().getMountingZoneID()));

		// An empty zone list adds no zones, but the spec is still built and returned.
		int numZones = config.getXArray().getTransition().getTransitionZones().size();
		DordavoTransitionZone[] dordavoTransitionZone = new DordavoTransitionZone[numZones];
		for (int i = 0; i < numZones; i++) {

			dordavoTransitionZone[i] = new DordavoTransitionZone();
			UnsignedShortArray sectorIDs = new UnsignedShortArray();
			for (short id : config.getXArray().getTransition().getTransitionZones().get(i).getSectorIds()) {

				sectorIDs.add(new UnsignedShort(id));
			}

			dordavoTransitionZone[i].setSectorIDs(sectorIDs);
			dordavoTransitionZone[i]
					.setZoneID(new UnsignedShort(config.getXArray().getTransition().getTransitionZones().get(i)
							.getZoneId()));
			tiSpec.addToDordavoTransitionZoneList(dordavoTransitionZone[i]);
		}

		return tiSpec;
	}

	// Returns 0 when no table entry matches
	private short getRxSensitivityIndex(double dBm) {

		// Exact double comparison: -70.0 matches an entry of -70.0, while -70.5 with no such entry
		// returns 0.
		for (RxSensitivityTableEntry entry : readerCapabilities.getRxSensitivities()) {

			if (dBm == entry.Dbm) {
				return entry.Index.toShort();
			}
		}
		return 0;
	}

	// Returns 0 when no table entry matches
	private short getTxPowerIndex(double dBm) {

		// Also an exact match. The result is the entry's own Index, not its position in the list.
		for (TxPowerTableEntry entry : readerCapabilities.getTxPowers()) {

			if (dBm == entry.Dbm) {
				return entry.Index.toShort();
			}
		}
		return 0;
	}

	// Returns the 1-based channel index, or 0 when the frequency is unknown
	private short getTxFreqIndex(double freq) {

		short index = 0;

		// Unlike the power and sensitivity lookups, the channel number here is the list position
		// plus one, so the third listed frequency gives 3.
		for (int i = 0; i < readerCapabilities.txFrequencies.size(); i++) {

			if (readerCapabilities.txFrequencies.get(i).doubleValue() == freq) {

				index = (short) (i + 1);
				break;
			}
		}

		return index;
	}

	/**
	 * Part of LLRPEndpoint. Errors reported by the connection are ignored here.
	 */
	public void errorOccured(String errorMessage) {
	}

	/**
	 * Runs on the message handler thread. Exceptions from tag reports and reader events are
	 * printed and dropped, so one bad message does not stop processing; a keepalive error goes to
	 * the handler thread's catch instead. Other message types are ignored.
	 */
	private void doMessageReceived(LLRPMessage message) {
		
		if (message.getTypeNum() == RO_ACCESS_REPORT.TYPENUM) {

			RO_ACCESS_REPORT report = (RO_ACCESS_REPORT) message;
			try {
				onTagReportAvailableInternal(report);
			} catch (OctaneSdkException e) {
				e.printStackTrace();
			}
		} else if (message.getTypeNum() == READER_EVENT_NOTIFICATION.TYPENUM) {
			READER_EVENT_NOTIFICATION readerEventNotification = (READER_EVENT_NOTIFICATION) message;
			try {
				onReaderEventInternal(readerEventNotification);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		else if (message.getTypeNum() == KEEPALIVE.TYPENUM) {
			KEEPALIVE keepalive = (KEEPALIVE) message;
			onKeepaliveMessage(keepalive);
		}
	}

	/**
	 * Called on the connection's I/O thread. It only enqueues, so listener code never runs on that
	 * thread.
	 */
	public void messageReceived(LLRPMessage message) {
		messageHandler.add(message);
	}

	/**
	 * Handles the vendor parts of a report: location and transition data from extended tag
	 * information, and diagnostic metric lists. Each is passed to its listener when one is set and
	 * dropped otherwise.
	 */
	private void processCustomReports(RO_ACCESS_REPORT msg) throws OctaneSdkException {

		if (msg.getCustomList() != null && msg.getCustomList().size() > 0) {

			for (Custom custom : msg.getCustomList()) {

				if (custom instanceof DordavoExtendedTagInformation) {

					DordavoExtendedTagInformation tagInfo = (DordavoExtendedTagInformation) custom;

					if (tagInfo.getDordavoLocationReportData() != null) {

						LocationReport report = new LocationReport();

						// A location report is about one tag, so only the first EPC entry is used.
						report.setEpc(TagData
								.fromHexString(tagInfo.getEPCDataList().get(0).getEPC().toString()));
						report.getConfidenceFactors()
								.setReadCount(tagInfo.getDordavoLocationReportData().getDordavoLocationConfidence()
										.getReadCount().toShort());
						for (int dataIndex = 0; dataIndex < tagInfo.getDordavoLocationReportData()
								.getDordavoLocationConfidence().getConfidenceData().size(); dataIndex++) {

							report.getConfidenceFactors().getData().add(tagInfo.getDordavoLocationReportData()
									.getDordavoLocationConfidence().getConfidenceData().get(dataIndex).toInteger());
						}
						report.setLocationXCm(tagInfo.getDordavoLocationReportData().getLocXCentimeters().intValue());
						report.setLocationYCm(tagInfo.getDordavoLocationReportData().getLocYCentimeters().intValue());
						report.setReportType(LocationReportType
								.valueOf(tagInfo.getDordavoLocationReportData().getType().intValue()));
						report.setTimestamp(
								new DordavoTimestamp(tagInfo.getDordavoLocationReportData().getLastSeenTimestampUTC().toLong()));

						if (locationReportListener != null) {

							locationReportListener.onLocationReported(this, report);
						}
					} else if (tagInfo.getDordavoTransitionReportData() != null) {

						TransitionReport report = new TransitionReport();

						// A transition report may cover several EPCs, and all of them are added.
						for (EPCData epc : tagInfo.getEPCDataList()) {

							report.addEpc(TagData.fromHexString(epc.getEPC().toString()));
						}
						report.setConfidence(tagInfo.getDordavoTransitionReportData().getConfidence().toShort());
						report.setFromZoneId(tagInfo.getDordavoTransitionReportData().getFromZoneID().toShort());
						report.setToZoneId(tagInfo.getDordavoTransitionReportData().getToZoneID().toShort());
						report.setTimestamp(
								new DordavoTimestamp(tagInfo.getDordavoTransitionReportData().getTimestampUTC().toLong()));
						report.setReportType(TransitionReportType
								.valueOf(tagInfo.getDordavoTransitionReportData().getReportType().intValue()));

						if (transitionReportListener != null) {
							transitionReportListener.onTransitionReported(this, report);
						}
					}
				} else if (custom instanceof DordavoDiagnosticReport) {

					DordavoDiagnosticReport diagReport = (DordavoDiagnosticReport) custom;

					DiagnosticReport report = new DiagnosticReport();
					// Metrics are copied in the order received.
					for (int metricIndex = 0; metricIndex < diagReport.getMetric().size(); metricIndex++) {
						report.addMetric(diagReport.getMetric().get(metricIndex).toInteger());
					}

					if (diagnosticsReportListener != null) {
						diagnosticsReportListener.onDiagnosticsReported(this, report);
					}
				}
			}
		}
	}

	/**
	 * Turns each op result of one tag into the matching SDK result object and adds it to the
	 * shared op report. Every result gets the AccessSpec ID as its sequence ID; addRoSpec always
	 * enables the AccessSpec ID field so that this value is there to read.
	 */
	private void processOpSpecResults(TagOpReport opReport, TagReportData tr, Tag tag) throws OctaneSdkException {
		if (tr.getAccessCommandOpSpecResultList() != null) {

			for (AccessCommandOpSpecResult accessCommandOpSpecResult : tr.getAccessCommandOpSpecResultList()) {
				// Read inside the loop, but it is the same for every result of this tag.
				int accessSpecId = tr.getAccessSpecID().getAccessSpecID().intValue();

				// Read results
				if (accessCommandOpSpecResult instanceof C1G2ReadOpSpecResult) {

					C1G2ReadOpSpecResult c1g2ReadResult = (C1G2ReadOpSpecResult) accessCommandOpSpecResult;
					TagReadOpResult readResult = new TagReadOpResult();
					readResult.setResult(ReadResultStatus.valueOf(c1g2ReadResult.getResult().intValue()));
					readResult.setOpId(c1g2ReadResult.getOpSpecID().toShort());
					readResult.setSequenceId(accessSpecId);

					// data is only present on a successful read
					if (c1g2ReadResult.getResult().intValue() == C1G2ReadResultType.Success) {
						readResult.setData(TagData.fromHexString(c1g2ReadResult.getReadData().toString()));
					}

					readResult.setTag(tag);
					opReport.addResult(readResult);
				}
				// Write results
				else if (accessCommandOpSpecResult instanceof C1G2WriteOpSpecResult) {

					C1G2WriteOpSpecResult c1g2WriteResult = (C1G2WriteOpSpecResult) accessCommandOpSpecResult;
					TagWriteOpResult writeResult = new TagWriteOpResult();
					writeResult.setResult(WriteResultStatus.valueOf(c1g2WriteResult.getResult().intValue()));
					writeResult.setOpId(c1g2WriteResult.getOpSpecID().toShort());
					writeResult.setSequenceId(accessSpecId);
					writeResult.setNumWordsWritten(c1g2WriteResult.getNumWordsWritten().toShort());
					writeResult.setTag(tag);
					// The flag lets callers tell plain writes from block writes, since both share
					// one result type.
					writeResult.setBlockWrite(false);
					opReport.addResult(writeResult);
				}
				// Block Write results
				else if (accessCommandOpSpecResult instanceof C1G2BlockWriteOpSpecResult) {

					C1G2BlockWriteOpSpecResult c1g2BlockWriteResult = (C1G2BlockWriteOpSpecResult) accessCommandOpSpecResult;
					TagWriteOpResult writeResult = new TagWriteOpResult();
					writeResult.setResult(WriteResultStatus.valueOf(c1g2BlockWriteResult.getResult().intValue()));
					writeResult.setOpId(c1g2BlockWriteResult.getOpSpecID().toShort());
					writeResult.setSequenceId(accessSpecId);
					writeResult.setNumWordsWritten(c1g2BlockWriteResult.getNumWordsWritten().toShort());
					writeResult.setTag(tag);
					writeResult.setBlockWrite(true);
					opReport.addResult(writeResult);
				}
				// Lock results
				else if (accessCommandOpSpecResult instanceof C1G2LockOpSpecResult) {

					C1G2LockOpSpecResult c1g2LockResult = (C1G2LockOpSpecResult) accessCommandOpSpecResult;
					TagLockOpResult lockResult = new TagLockOpResult();
					lockResult.setOpId(c1g2LockResult.getOpSpecID().toShort());
					lockResult.setSequenceId(accessSpecId);
					lockResult.setTag(tag);
					lockResult.setResult(LockResultStatus.valueOf(c1g2LockResult.getResult().intValue()));
					opReport.addResult(lockResult);
				}
				// QT Config results
				else if (accessCommandOpSpecResult instanceof DordavoSetQTConfigOpSpecResult) {

					DordavoSetQTConfigOpSpecResult c1g2SetQtResults = (DordavoSetQTConfigOpSpecResult) accessCommandOpSpecResult;
					TagQtSetOpResult setQtResult = new TagQtSetOpResult();
					setQtResult.setOpId(c1g2SetQtResults.getOpSpecID().toShort());
					setQtResult.setSequenceId(accessSpecId);
					setQtResult.setTag(tag);
					setQtResult.setResult(QtSetConfigResultStatus.valueOf(c1g2SetQtResults.getResult().intValue()));
					opReport.addResult(setQtResult);
				}
				// Get QT config results
				else if (accessCommandOpSpecResult instanceof DordavoGetQTConfigOpSpecResult) {

					DordavoGetQTConfigOpSpecResult c1g2GetQtResults = (DordavoGetQTConfigOpSpecResult) accessCommandOpSpecResult;
					TagQtGetOpResult getQtResult = new TagQtGetOpResult();
					getQtResult.setOpId(c1g2GetQtResults.getOpSpecID().toShort());
					getQtResult.setSequenceId(accessSpecId);
					getQtResult.setTag(tag);
					getQtResult.setResult(QtGetConfigResultStatus.valueOf(c1g2GetQtResults.getResult().intValue()));
					getQtResult.setAccessRange(QtAccessRange.valueOf(c1g2GetQtResults.getAccessRange().intValue()));
					getQtResult.setDataProfile(QtDataProfile.valueOf(c1g2GetQtResults.getDataProfile().intValue()));
					opReport.addResult(getQtResult);
				}
				// Kill results
				else if (accessCommandOpSpecResult instanceof C1G2KillOpSpecResult) {

					C1G2KillOpSpecResult c1g2KillResult = (C1G2KillOpSpecResult) accessCommandOpSpecResult;
					TagKillOpResult killResult = new TagKillOpResult();
					killResult.setOpId(c1g2KillResult.getOpSpecID().toShort());
					killResult.setSequenceId(accessSpecId);
					killResult.setTag(tag);
					killResult.setResult(KillResultStatus.valueOf(c1g2KillResult.getResult().intValue()));
					opReport.addResult(killResult);
				}
				// Block Permalock results
				else if (accessCommandOpSpecResult instanceof DordavoBlockPermalockOpSpecResult) {

					DordavoBlockPermalockOpSpecResult c1g2BplResult = (DordavoBlockPermalockOpSpecResult) accessCommandOpSpecResult;
					TagBlockPermalockOpResult bplResult = new TagBlockPermalockOpResult();
					bplResult.setOpId(c1g2BplResult.getOpSpecID().toShort());
					bplResult.setSequenceId(accessSpecId);
					bplResult.setResult(BlockPermalockResult.valueOf(c1g2BplResult.getResult().intValue()));
					bplResult.setTag(tag);
					opReport.addResult(bplResult);
				}
			}
		}
	}

	/**
	 * Builds a Tag from one report entry, setting each field's Present flag only when that field
	 * arrived. Returns null when the entry has no EPC, and the caller then skips it.
	 */
	private Tag buildTag(TagReportData tr) throws OctaneSdkException {
		Tag tag = new Tag();

		if (tr.getEPCParameter() != null) {

			LLRPParameter epcParameter = (LLRPParameter) tr.getEPCParameter();

			// The EPC type is chosen by parameter name. Any other EPC type leaves the EPC unset,
			// but the tag is still built.
			if (epcParameter.getName().equals("EPC_96")) {

				EPC_96 epc96 = (EPC_96) epcParameter;
				tag.setEpc(TagData.fromHexString(epc96.getEPC().toString()));
			} else if (epcParameter.getName().equals("EPCData")) {

				EPCData epcData = (EPCData) epcParameter;
				tag.setEpc(TagData.fromHexString(epcData.getEPC().toString()));
			}

			if (tr.getAntennaID() != null) {

				tag.setAntennaPortNumber(tr.getAntennaID().getAntennaID().toShort());
				tag.setAntennaPortNumberPresent(true);
			}

			if (tr.getChannelIndex() != null) {

				// Channel indices count from 1 into the cached frequency list, matching
				// getTxFreqIndex: index 3 reads the third listed frequency.
				tag.setChannelInMhz(readerCapabilities.getTxFrequencies()
						.get(tr.getChannelIndex().getChannelIndex().intValue() - 1));
				tag.setChannelInMhzPresent(true);
			}

			if (tr.getFirstSeenTimestampUTC() != null) {

				DordavoTimestamp dordavoTimestamp = new DordavoTimestamp(tr.getFirstSeenTimestampUTC().getMicroseconds().toLong());
				tag.setFirstSeenTime(dordavoTimestamp);
				tag.setFirstSeenTimePresent(true);
			}

			if (tr.getLastSeenTimestampUTC() != null) {

				DordavoTimestamp dordavoTimestamp = new DordavoTimestamp(tr.getLastSeenTimestampUTC().getMicroseconds().toLong());
				tag.setLastSeenTime(dordavoTimestamp);
				tag.setLastSeenTimePresent(true);
			}

			if (tr.getTagSeenCount() != null) {

				tag.setTagSeenCount(tr.getTagSeenCount().getTagCount().toShort());
				tag.setSeenCountPresent(true);
			}

			for (AirProtocolTagData airProtocolTagData : tr.getAirProtocolTagDataList()) {

				if (airProtocolTagData instanceof C1G2_CRC) {
					C1G2_CRC crc = (C1G2_CRC) airProtocolTagData;
					tag.setCrc(crc.getCRC().toShort());
					tag.setCrcPresent(true);

				} else if (airProtocolTagData instanceof C1G2_PC) {
					C1G2_PC pc = (C1G2_PC) airProtocolTagData;
					tag.setPcBits(pc.getPC_Bits().toShort());
					tag.setPcBitsPresent(true);
				}
			}

			for (Custom custom : tr.getCustomList()) {

				if (custom instanceof DordavoSerializedTID) {
					DordavoSerializedTID tid = (DordavoSerializedTID) custom;
					tag.setTid(TagData.fromHexString(tid.getTID().toString()));
					tag.setFastIdPresent(true);
					// Model details are derived from the TID just set, so they exist only when
					// FastId data arrived.
					TagModelDetails details = new TagModelDetails(tag.getTid().toHexString());
					tag.setModelDetails(details);
				}

				else if (custom instanceof DordavoRFDopplerFrequency) {

					DordavoRFDopplerFrequency doppler = (DordavoRFDopplerFrequency) custom;
					// The raw Doppler value is scaled by 1/16: a raw 80 becomes 5.0.
					tag.setRfDopplerFrequency(doppler.getDopplerFrequency().toShort() / 16.0);
					tag.setRfDopplerFrequencyPresent(true);
				} else if (custom instanceof DordavoRFPhaseAngle) {

					DordavoRFPhaseAngle phase = (DordavoRFPhaseAngle) custom;
					// A full circle is 4096 steps, so a raw 1024 becomes pi/2 radians.
					tag.setPhaseAngleInRadians(phase.getPhaseAngle().toShort() * (2.0 * Math.PI / 4096.0));
					tag.setRfPhaseAnglePresent(true);
				} else if (custom instanceof DordavoPeakRSSI) {

					DordavoPeakRSSI rssi = (DordavoPeakRSSI) custom;
					// The raw RSSI is in hundredths of a dBm: -6550 becomes -65.5.
					tag.setPeakRssiInDbm(rssi.getRSSI().toShort() / 100.0);
					tag.setPeakRssiInDbmPresent(true);
				} else if (custom instanceof DordavoGPSCoordinates) {

					DordavoGPSCoordinates gps = (DordavoGPSCoordinates) custom;
					GpsCoordinates gpsCoordinates = new GpsCoordinates();
					// Coordinates arrive as millionths of a degree: 47123456 becomes 47.123456.
					gpsCoordinates.setLatitude(gps.getLatitude().toInteger() / 1000000.0);
					gpsCoordinates.setLongitude(gps.getLongitude().toInteger() / 1000000.0);
					tag.setGpsCoodinates(gpsCoordinates);
					tag.setGpsCoordinatesPresent(true);
				}
			}
		} else {
			tag = null;
		}
		return tag;
	}

	/**
	 * Splits one RO_ACCESS_REPORT into an inventory report of all tags and an op report of any
	 * access results, then handles the vendor parts. The tag listener gets every tag with an EPC;
	 * the op listener is called only when at least one result exists.
	 */
	private void onTagReportAvailableInternal(RO_ACCESS_REPORT msg) throws OctaneSdkException {

		if (msg.getTagReportDataList() != null && msg.getTagReportDataList().size() > 0) {
			
			TagReport invReport = new TagReport();
			TagOpReport opReport = new TagOpReport();
			
			List<TagReportData> tdlist = msg.getTagReportDataList();
			
			for(TagReportData tr : tdlist) {
				Tag tag = buildTag(tr);
				if (tag != null) {
					invReport.addTag(tag);
					// Op results attach to the same Tag object that goes into the inventory
					// report.
					processOpSpecResults(opReport, tr, tag);
				}
			}

			if (invReport.getTags().size() > 0 && tagReportListener != null) {

				tagReportListener.onTagReported(this, invReport);
			}

			if (opReport.getResults().size() > 0 && tagOpCompleteListener != null) {

				tagOpCompleteListener.onTagOpComplete(this, opReport);
			}
		}

		// Vendor reports are handled even when the message has no tag entries.
		processCustomReports(msg);
	}

	/**
	 * Each event section present in the notification is handled in turn, so one notification can
	 * fire several listeners.
	 */
	private void onReaderEventInternal(READER_EVENT_NOTIFICATION readerEvent) {

		if (readerEvent.getReaderEventNotificationData().getGPIEvent() != null) {

			GpiEvent e = new GpiEvent();
			e.setPortNumber(
					readerEvent.getReaderEventNotificationData().getGPIEvent().getGPIPortNumber().toShort());
			e.setState(readerEvent.getReaderEventNotificationData().getGPIEvent().getGPIEvent().toBoolean());
			if (gpiChangeListener != null)
				gpiChangeListener.onGpiChanged(this, e);
		}

		if (readerEvent.getReaderEventNotificationData().getAntennaEvent() != null) {

			AntennaEvent e = new AntennaEvent();
			e.setPortNumber(
					readerEvent.getReaderEventNotificationData().getAntennaEvent().getAntennaID().toShort());
			e.setState(AntennaEventType
					.valueOf(readerEvent.getReaderEventNotificationData().getAntennaEvent().getEventType().intValue()));
			if (antennaChangeListener != null)
				antennaChangeListener.onAntennaChanged(this, e);
		}

		if (readerEvent.getReaderEventNotificationData().getReportBufferLevelWarningEvent() != null) {

			BufferWarningEvent e = new BufferWarningEvent();
			e.setPercentFull(readerEvent.getReaderEventNotificationData().getReportBufferLevelWarningEvent()
					.getReportBufferPercentageFull().toByte());
			if (bufferWarningListener != null)
				bufferWarningListener.onBufferWarning(this, e);
		}

		if (readerEvent.getReaderEventNotificationData().getReportBufferOverflowErrorEvent() != null) {

			BufferOverflowEvent e = new BufferOverflowEvent();
			// The overflow event carries no details into the SDK event.
			if (bufferOverflowListener != null)
				bufferOverflowListener.onBufferOverflow(this, e);
		}

		if (readerEvent.getReaderEventNotificationData().getROSpecEvent() != null) {

			ROSpecEvent r = readerEvent.getReaderEventNotificationData().getROSpecEvent();
			// Start and end of ROSpec go to the start and stop listeners; other ROSpec event types
			// are ignored.
			if (r.getEventType().intValue() == ROSpecEventType.Start_Of_ROSpec) {

				if (readerStartListener != null)
					readerStartListener.onReaderStart(this, new ReaderStartEvent());
			}

			if (r.getEventType().intValue() == ROSpecEventType.End_Of_ROSpec) {

				if (readerStopListener != null)
					readerStopListener.onReaderStop(this, new ReaderStopEvent());
			}
		}

		if (readerEvent.getReaderEventNotificationData().getConnectionAttemptEvent() != null) {

			org.llrp.ltk.generated.parameters.ConnectionAttemptEvent re = readerEvent
					.getReaderEventNotificationData().getConnectionAttemptEvent();

			// Only Another_Connection_Attempted is forwarded to the listener.
			if (re.getStatus().intValue() == ConnectionAttemptStatusType.Another_Connection_Attempted) {

				if (connectionAttemptListener != null)
					connectionAttemptListener.onConnectionAttempt(this, new ConnectionAttemptEvent());
			}
		}

		// Only notifies; the local connection state is left unchanged.
		if (readerEvent.getReaderEventNotificationData().getConnectionCloseEvent() != null) {

			if (connectionCloseListener != null)
				connectionCloseListener.onConnectionClose(this, new ConnectionCloseEvent());
		}
	}

	// Converts a BitArray to a list of 16-bit words
	private List<Short> bitArrayToList(BitArray bits) {

		List<Short> result = new ArrayList<Short>();
		// Only whole 16-bit words are built: 40 bits give two words, and the last 8 bits are
		// dropped.
		int wordCount = bits.size() / 16;

		for (int wordPtr = 0; wordPtr < wordCount; wordPtr++) {

			int wordEnd = wordPtr * 16 + 16;
			int word = 0;

			// Bits are shifted in from the left, so the first bit of each group ends up as the
			// word's most significant bit. The shift is skipped after the last bit.
			for (int bitPtr = wordPtr * 16; bitPtr < wordEnd; bitPtr++) {

				if (bits.get(bitPtr) != null)
					word |= 1;

				if (bitPtr < wordEnd - 1)
					word <<= 1;
			}
			result.add((short) word);
		}
		return result;
	}

	/**
	 * Polls the reader for new tag reports. This method only needs to be called
	 * if the reader was configured with
	 * {@link ReportMode#WaitForQuery ReportModeWaitForQuery}. In
	 * other modes, the SDK automatically receives tag reports from the reader.
	 * 
	 * @throws OctaneSdkException
	 *             Thrown when communicating with the reader fails.
	 */
	public void queryTags() throws OctaneSdkException {

		// Unlike getTagReports, this checks the connection first.
		if (readerConnection == null) {

			throw new OctaneSdkException("You must connect to the reader " + "before querying tags.");
		}

		getTagReports();
	}

	private void getTagReports() throws OctaneSdkException {

		GET_REPORT msg = new GET_REPORT();
		msg.setMessageID(getUniqueMessageID());
		// Sent without waiting. The requested reports arrive later through messageReceived and the
		// tag listeners.
		readerConnection.send(msg);
	}

	/**
	 * Adds an {@link com.dordavo.octanesdk.TagOpSequence} to the reader and
	 * enables it when its state is active. An
	 * {@link com.dordavo.octanesdk.TagOpSequence sequence} is made up of one or more
	 * {@link com.dordavo.octanesdk.TagOp operations} (read, write, kill etc.) that are
	 * performed on any available tag(s) in the reader's read field.
	 * 
	 * @param sequence
	 *            The tag operation sequence to add.
	 * @throws OctaneSdkException
	 *             if the sequence is empty or communication fails
	 */
	public void addOpSequence(TagOpSequence sequence) throws OctaneSdkException {

		// A null sequence, a null op list and an empty op list all fail before anything is sent.
		if (null == sequence || sequence.getOps() == null || sequence.getOps().isEmpty()) {

			throw new OctaneSdkException("Cannot add empty operation sequence");
		}

		// The AccessSpec is always added disabled. Only an Active sequence is enabled at once; the
		// others wait for enableOpSequence.
		addAccessSpec(sequence);
		if(sequence.getState() == SequenceState.Active) {
			enableAccessSpec(sequence.getId());
		}
	}

	/**
	 * Builds one AccessSpec from the sequence: the target tag match, one op spec per TagOp, the
	 * stop and report triggers, and vendor block write settings when enabled. The sequence ID
	 * becomes the AccessSpec ID that results carry back.
	 */
	private void addAccessSpec(TagOpSequence sequence) throws OctaneSdkException {

		ADD_ACCESSSPEC msg = new ADD_ACCESSSPEC();
		msg.setMessageID(getUniqueMessageID());
		ERROR_MESSAGE msgErr = null;
		
		msg.setAccessSpec(new AccessSpec());
		msg.getAccessSpec().setAntennaID(new UnsignedShort(sequence.getAntennaId()));
		// ROSpec ID 0 lets the AccessSpec run under any ROSpec, including the fixed one.
		msg.getAccessSpec().setROSpecID(new UnsignedInteger(0));
		msg.getAccessSpec().setProtocolID(new AirProtocols(AirProtocols.EPCGlobalClass1Gen2));
		msg.getAccessSpec().setCurrentState(new AccessSpecState(AccessSpecState.Disabled));
		msg.getAccessSpec().setAccessSpecStopTrigger(new AccessSpecStopTrigger());

		// ExecutionCount stops the spec after that many runs. Any other trigger runs it until it
		// is deleted, with the count sent as 0.
		if (sequence.getSequenceStopTrigger() == SequenceTriggerType.ExecutionCount) {
			msg.getAccessSpec().getAccessSpecStopTrigger().setAccessSpecStopTrigger(
					new AccessSpecStopTriggerType(AccessSpecStopTriggerType.Operation_Count));
			msg.getAccessSpec().getAccessSpecStopTrigger()
					.setOperationCountValue(new UnsignedShort(sequence.getExecutionCount()));
		} else {
			msg.getAccessSpec().getAccessSpecStopTrigger()
					.setAccessSpecStopTrigger(new AccessSpecStopTriggerType(AccessSpecStopTriggerType.Null));
			msg.getAccessSpec().getAccessSpecStopTrigger().setOperationCountValue(new UnsignedShort(0));
		}
		msg.getAccessSpec().setAccessSpecID(new UnsignedInteger(sequence.getId()));
		msg.getAccessSpec().setAccessCommand(new AccessCommand());

		C1G2TagSpec tagspec = new C1G2TagSpec();
		List<C1G2TargetTag> tlist = new ArrayList<C1G2TargetTag>();

		tagspec.setC1G2TargetTagList(tlist);
		C1G2TargetTag tag = new C1G2TargetTag();

		// A missing target tag is filled in on the sequence object itself, so the caller's
		// sequence is changed.
		if (sequence.getTargetTag() == null) {

			// With no target tag, default to an empty EPC match
			sequence.setTargetTag(new TargetTag());
			sequence.getTargetTag().setBitPointer((short) 0);
			sequence.getTargetTag().setData("");
			sequence.getTargetTag().setMemoryBank(MemoryBank.Epc);
		}

		// A missing mask becomes one F per data character, so every data bit must match: data of
		// four hex digits gets the mask FFFF. Empty data gives an empty mask.
		if (sequence.getTargetTag().getMask() == null) {

			String mask = "";
			for (int i = 0; i < sequence.getTargetTag().getData().length(); i++) {
				mask += "F";
			}
			sequence.getTargetTag().setMask(mask);
		}

		tag.setMatch(new Bit(true));
		// The memory bank is packed the same way as for filters and reads.
		tag.setMB(twoBitFieldFromInt(sequence.getTargetTag().getMemoryBank().getValue()));

		tag.setPointer(new UnsignedShort(sequence.getTargetTag().getBitPointer()));
		tag.setTagData(new BitArray_HEX(sequence.getTargetTag().getData()));
		tag.setTagMask(new BitArray_HEX(sequence.getTargetTag().getMask()));
		tagspec.getC1G2TargetTagList().add(tag);
		msg.getAccessSpec().getAccessCommand().setAirProtocolTagSpec(tagspec);

		List<AccessCommandOpSpec> olist = new ArrayList<AccessCommandOpSpec>();
		msg.getAccessSpec().getAccessCommand().setAccessCommandOpSpecList(olist);

		// Op specs are added in sequence order. An op of a type not listed below is skipped
		// without an error.
		for (TagOp t : sequence.getOps()) {

			if (t instanceof TagReadOp) {

				TagReadOp tr = (TagReadOp) t;
				C1G2Read c1g2read = new C1G2Read();
				if (tr.getAccessPassword() != null) {
					c1g2read.setAccessPassword(new UnsignedInteger(tr.getAccessPassword().toDoubleWord()));
				} else {
					c1g2read.setAccessPassword(new UnsignedInteger(0));
				}
				c1g2read.setMB(twoBitFieldFromInt(tr.getMemoryBank().getValue()));
				c1g2read.setOpSpecID(new UnsignedShort(tr.Id));
				c1g2read.setWordCount(new UnsignedShort(tr.getWordCount()));
				c1g2read.setWordPointer(new UnsignedShort(tr.getWordPointer()));
				msg.getAccessSpec().getAccessCommand().addToAccessCommandOpSpecList(c1g2read);
				
			} else if (t instanceof TagWriteOp) {

				TagWriteOp tw = (TagWriteOp) t;
				// With block write enabled, every write op in the sequence becomes a block write.
				if(sequence.isBlockWriteEnabled()) {
					C1G2BlockWrite c1g2bwrite = new C1G2BlockWrite();
					if (tw.getAccessPassword() != null) {
						c1g2bwrite.setAccessPassword(new UnsignedInteger(tw.getAccessPassword().toDoubleWord()));
					} else {
						c1g2bwrite.setAccessPassword(new UnsignedInteger(0));
					}
					c1g2bwrite.setMB(twoBitFieldFromInt(tw.getMemoryBank().getValue()));
					c1g2bwrite.setOpSpecID(new UnsignedShort(tw.Id));
					c1g2bwrite.setWordPointer(new UnsignedShort(tw.getWordPointer()));
					// Write data is sent as hex words taken from the op's TagData.
					c1g2bwrite.setWriteData(new UnsignedShortArray_HEX(tw.getData().toHexWordString()));
					msg.getAccessSpec().getAccessCommand().addToAccessCommandOpSpecList(c1g2bwrite);
				}
				else {
					C1G2Write c1g2write = new C1G2Write();
					if (tw.getAccessPassword() != null) {
						c1g2write.setAccessPassword(new UnsignedInteger(tw.getAccessPassword().toDoubleWord()));
					} else {
						c1g2write.setAccessPassword(new UnsignedInteger(0));
					}
					c1g2write.setMB(twoBitFieldFromInt(tw.getMemoryBank().getValue()));
					c1g2write.setOpSpecID(new UnsignedShort(tw.Id));
					c1g2write.setWordPointer(new UnsignedShort(tw.getWordPointer()));
					c1g2write.setWriteData(new UnsignedShortArray_HEX(tw.getData().toHexWordString()));
					msg.getAccessSpec().getAccessCommand().addToAccessCommandOpSpecList(c1g2write);
				}

			} else if (t instanceof TagLockOp) {

				TagLockOp tl = (TagLockOp) t;
				// A lock command without any lock payload is rejected
				if(tl.getLockCount() == 0) {
					throw new OctaneSdkException("The TagLogckOp does not specify any lock operations");
				}
				C1G2Lock c1g2l = new C1G2Lock();
				if (tl.getAccessPassword() != null) {
					c1g2l.setAccessPassword(new UnsignedInteger(tl.getAccessPassword().toDoubleWord()));
				} else {
					c1g2l.setAccessPassword(new UnsignedInteger(0));
				}
				c1g2l.setOpSpecID(new UnsignedShort(tl.Id));
				c1g2l.setC1G2LockPayloadList(new ArrayList<C1G2LockPayload>());
				// One payload for each memory area whose lock state is not None.
				if (tl.getKillPasswordLockType() != TagLockState.None) {
					C1G2LockPayload lp = new C1G2LockPayload();
					lp.setPrivilege(new C1G2LockPrivilege(tl.getKillPasswordLockType().getValue()));
					lp.setDataField(new C1G2LockDataField(LockMemoryBank.KillPassword.getValue()));
					c1g2l.addToC1G2LockPayloadList(lp);
				}

				if (tl.getAccessPasswordLockType() != TagLockState.None) {
					C1G2LockPayload lp = new C1G2LockPayload();
					lp.setPrivilege(new C1G2LockPrivilege(tl.getAccessPasswordLockType().getValue()));
					lp.setDataField(new C1G2LockDataField(LockMemoryBank.AccessPassword.getValue()));
					c1g2l.addToC1G2LockPayloadList(lp);
				}

				if (tl.getEpcLockType() != TagLockState.None) {
					C1G2LockPayload lp = new C1G2LockPayload();
					lp.setPrivilege(new C1G2LockPrivilege(tl.getEpcLockType().getValue()));
					lp.setDataField(new C1G2LockDataField(LockMemoryBank.Epc.getValue()));
					c1g2l.addToC1G2LockPayloadList(lp);
				}

				if (tl.getTidLockType() != TagLockState.None) {
					C1G2LockPayload lp = new C1G2LockPayload();
					lp.setPrivilege(new C1G2LockPrivilege(tl.getTidLockType().getValue()));
					lp.setDataField(new C1G2LockDataField(LockMemoryBank.Tid.getValue()));
					c1g2l.addToC1G2LockPayloadList(lp);
				}

				if (tl.getUserLockType() != TagLockState.None) {
					C1G2LockPayload lp = new C1G2LockPayload();
					lp.setPrivilege(new C1G2LockPrivilege(tl.getUserLockType().getValue()));
					lp.setDataField(new C1G2LockDataField(LockMemoryBank.User.getValue()));
					c1g2l.addToC1G2LockPayloadList(lp);
				}
				msg.getAccessSpec().getAccessCommand().addToAccessCommandOpSpecList(c1g2l);

			} else if (t instanceof TagKillOp) {

				TagKillOp tk = (TagKillOp) t;
				C1G2Kill c1g2k = new C1G2Kill();
				c1g2k.setOpSpecID(new UnsignedShort(tk.Id));
				// A kill op must carry a kill password; unlike the access passwords of the other
				// ops, there is no fallback to 0 here.
				c1g2k.setKillPassword(new UnsignedInteger(tk.getKillPassword().toDoubleWord()));
				msg.getAccessSpec().getAccessCommand().addToAccessCommandOpSpecList(c1g2k);

			} else if (t instanceof TagBlockPermalockOp) {

				TagBlockPermalockOp tb = (TagBlockPermalockOp) t;
				DordavoBlockPermalock blockPermalock = new DordavoBlockPermalock();
				if (tb.getAccessPassword() != null) {
					blockPermalock.setAccessPassword(new UnsignedInteger(tb.getAccessPassword().toDoubleWord()));
				} else {
					blockPermalock.setAccessPassword(new UnsignedInteger(0));
				}
				// Block permalock always targets user memory with a block pointer of 0; the op's
				// mask chooses the blocks.
				blockPermalock.setMB(twoBitFieldFromInt(MemoryBank.User.getValue()));
				blockPermalock.setOpSpecID(new UnsignedShort(tb.Id));
				blockPermalock.setBlockPointer(new UnsignedShort(0));
				blockPermalock.setBlockMask(new UnsignedShortArray_HEX(tb.getBlockMask().toHexWordString()));
				msg.getAccessSpec().getAccessCommand().addToAccessCommandOpSpecList(blockPermalock);

			} else if (t instanceof TagQtSetOp) {

				TagQtSetOp tqt = (TagQtSetOp) t;
				DordavoSetQTConfig qtConfig = new DordavoSetQTConfig();
				if (tqt.getAccessPassword() != null) {
					qtConfig.setAccessPassword(new UnsignedInteger(tqt.getAccessPassword().toDoubleWord()));
				} else {
					qtConfig.setAccessPassword(new UnsignedInteger(0));
				}
				qtConfig.setAccessRange(new DordavoQTAccessRange(tqt.getAccessRange().getValue()));
				qtConfig.setDataProfile(new DordavoQTDataProfile(tqt.getDataProfile().getValue()));
				qtConfig.setPersistence(new DordavoQTPersistence(tqt.getPersistence().getValue()));
				qtConfig.setOpSpecID(new UnsignedShort(tqt.Id));
				msg.getAccessSpec().getAccessCommand().addToAccessCommandOpSpecList(qtConfig);

			} else if (t instanceof TagQtGetOp) {

				TagQtGetOp tqt = (TagQtGetOp) t;
				DordavoGetQTConfig qtConfig = new DordavoGetQTConfig();
				if (tqt.getAccessPassword() != null) {
					qtConfig.setAccessPassword(new UnsignedInteger(tqt.getAccessPassword().toDoubleWord()));
				} else {
					qtConfig.setAccessPassword(new UnsignedInteger(0));
				}
				qtConfig.setOpSpecID(new UnsignedShort(tqt.Id));
				msg.getAccessSpec().getAccessCommand().addToAccessCommandOpSpecList(qtConfig);
			}
		}
		// Results come back with the regular tag reports, which is why
		// onTagReportAvailableInternal calls processOpSpecResults.
		msg.getAccessSpec().setAccessReportSpec(new AccessReportSpec());
		msg.getAccessSpec().getAccessReportSpec()
				.setAccessReportTrigger(new AccessReportTriggerType(AccessReportTriggerType.Whenever_ROReport_Is_Generated));

		// Block write word count and retry count travel in one vendor parameter, sent only when
		// block write is enabled.
		if (sequence.isBlockWriteEnabled()) {

			DordavoAccessSpecConfiguration accessSpecConfig = new DordavoAccessSpecConfiguration();
			accessSpecConfig.setDordavoBlockWriteWordCount(new DordavoBlockWriteWordCount());
			accessSpecConfig.getDordavoBlockWriteWordCount().setWordCount(new UnsignedShort(sequence.getBlockWriteWordCount()));
			accessSpecConfig.setDordavoOpSpecRetryCount(new DordavoOpSpecRetryCount());
			accessSpecConfig.getDordavoOpSpecRetryCount().setRetryCount(new UnsignedShort(sequence.getBlockWriteRetryCount()));
			msg.getAccessSpec().addToCustomList(accessSpecConfig);
		}

		ADD_ACCESSSPEC_RESPONSE rsp = null;

		String msgType = "ADD_ACCESSSPEC";
		try {
			rsp = (ADD_ACCESSSPEC_RESPONSE) readerConnection.transact(msg, messageTimeout);
		} catch (TimeoutException e) {
			throwTimeoutException(msgType);
		}
		checkForNullReply(msgType, rsp, msgErr);

		// A non-success status is reported with the reply's XML when it can be rendered, and with
		// failure otherwise.
		StatusCode status = rsp.getLLRPStatus().getStatusCode();
		if (!status.equals(new StatusCode("M_Success"))) {
			String err = "failure";
			try {
				err = rsp.toXMLString();
			} catch (InvalidLLRPMessageException ex) {
			}

			throw new OctaneSdkException("Error adding access specs: " + err);
		}
	}
	
	/**
	 * Enables the specified {@link TagOpSequence} for execution.
	 * 
	 * @param sequenceId
	 * 			  ID of the {@link TagOpSequence} to enable.
	 * 
	 * @throws OctaneSdkException
	 *             Enabling the {@link TagOpSequence} fails.
	 */
	public void enableOpSequence(int sequenceId) throws OctaneSdkException {
		enableAccessSpec(sequenceId);
	}
	
	/**
	 * Deletes the specified {@link TagOpSequence} from the reader's configuration.
	 * 
	 * @param sequenceId
	 * 			  ID of the {@link TagOpSequence} to delete.
	 * 
	 * @throws OctaneSdkException
	 *             Deleting the {@link TagOpSequence} fails.
	 */
	public void deleteOpSequence(int sequenceId) throws OctaneSdkException {
		deleteAccessSpec(sequenceId);
	}

	/**
	 * Deletes all {@link TagOpSequence} objects from the reader's configuration.
	 *  
	 * @throws OctaneSdkException
	 *             Deleting the {@link TagOpSequence} fails.
	 */
	public void deleteAllOpSequences() throws OctaneSdkException {
		// ID 0 addresses every AccessSpec.
		deleteAccessSpec(0);
	}
	
	/**
	 * Unlike deleteAccessSpecs, which applySettings uses, this method also checks the reply
	 * status.
	 */
	private void deleteAccessSpec(int id) throws OctaneSdkException {

		DELETE_ACCESSSPEC msg = new DELETE_ACCESSSPEC();
		msg.setMessageID(getUniqueMessageID());
		ERROR_MESSAGE msgErr = null;

		DELETE_ACCESSSPEC_RESPONSE rsp = null;
		String msgType = "DELETE_ACCESSSPEC";
		msg.setAccessSpecID(new UnsignedInteger(id));

		try {
			rsp = (DELETE_ACCESSSPEC_RESPONSE) readerConnection.transact(msg, messageTimeout);
		} catch (TimeoutException e) {
			throwTimeoutException(msgType);
		}
		checkForNullReply(msgType, rsp, msgErr);

		StatusCode status = rsp.getLLRPStatus().getStatusCode();
		if (!status.equals(new StatusCode("M_Success"))) {
			throw new OctaneSdkException("Error deleting access specs");
		}
	}
	
	/**
	 * Moves an added AccessSpec to active so it runs on matching tags. A non-success status
	 * throws.
	 */
	private void enableAccessSpec(int id) throws OctaneSdkException {

		ENABLE_ACCESSSPEC msg = new ENABLE_ACCESSSPEC();
		msg.setMessageID(getUniqueMessageID());
		ERROR_MESSAGE msgErr = null;

		ENABLE_ACCESSSPEC_RESPONSE rsp = null;
		String msgType = "ENABLE_ACCESSSPEC";
		msg.setAccessSpecID(new UnsignedInteger(id));

		try {
			rsp = (ENABLE_ACCESSSPEC_RESPONSE) readerConnection.transact(msg, messageTimeout);
		} catch (TimeoutException e) {
			throwTimeoutException(msgType);
		}
		checkForNullReply(msgType, rsp, msgErr);

		StatusCode status = rsp.getLLRPStatus().getStatusCode();
		if (!status.equals(new StatusCode("M_Success"))) {
			throw new OctaneSdkException("Error enable access specs");
		}
	}

	/**
	 * Sent without waiting for a reply, and readerConnection is used without a check. It goes with
	 * the hold-on-reconnect option set in setReaderConfig, releasing the events and reports the
	 * reader kept after a reconnect.
	 */
	public void resumeEventsAndReports() throws OctaneSdkException {
		ENABLE_EVENTS_AND_REPORTS msg = new ENABLE_EVENTS_AND_REPORTS();
		msg.setMessageID(getUniqueMessageID());
		readerConnection.send(msg);
	}
}
