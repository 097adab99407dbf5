package com.dordavo.octanesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import org.junit.Test;

import standin.ReaderStandIn;

/** RshellEngine against the reader stand-in's command shell on port 23. */
public class RshellTest {

	private static String field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return String.valueOf(f.get(o));
	}

	@Test
	public void showsSystemSummaryAndRefusesWrongPassword() throws Exception {
		int llrpPort;
		try (ServerSocket s = new ServerSocket(0)) {
			llrpPort = s.getLocalPort();
		}
		ReaderStandIn reader = new ReaderStandIn("--port", String.valueOf(llrpPort));
		reader.start();
		try {
			RshellEngine rshell = new RshellEngine();
			rshell.open("localhost", "root", "dordavo", 3000);
			RshellReply summary = new RshellReply(rshell.send("show system summary"));
			assertEquals("0", summary.get("StatusCode"));
			assertEquals(field(reader, "modelNumber"), summary.get("ModelNumber"));
			assertEquals(field(reader, "serialNumber"), summary.get("SerialNumber"));
			assertEquals(field(reader, "firmwareVersion"), summary.get("FirmwareVersion"));
			RshellReply unknown = new RshellReply(rshell.send("show no such thing"));
			assertNotEquals("0", unknown.get("StatusCode"));
			rshell.close();

			RshellEngine refused = new RshellEngine();
			try {
				refused.open("localhost", "root", "wrong", 1000);
				fail("a wrong password must not log in");
			} catch (OctaneSdkException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("timeout"));
			} finally {
				refused.close();
			}
		} finally {
			reader.stop();
		}
	}
}
