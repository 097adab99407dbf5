package com.dordavo.octanesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** RshellEngine against the reader stand-in's command shell on port 23. */
public class RshellTest extends StandInFixture {

	@Test
	public void showsSystemSummaryAndRefusesWrongPassword() throws Exception {
		startStandIn();
		RshellEngine rshell = new RshellEngine();
		rshell.open("localhost", "root", "dordavo", 3000);
		RshellReply summary = new RshellReply(rshell.send("show system summary"));
		assertEquals("0", summary.get("StatusCode"));
		assertEquals(String.valueOf(standIn.getModelNumber()), summary.get("ModelNumber"));
		assertEquals(standIn.getSerialNumber(), summary.get("SerialNumber"));
		assertEquals(standIn.getFirmwareVersion(), summary.get("FirmwareVersion"));
		RshellReply unknown = new RshellReply(rshell.send("show no such thing"));
		// Only the status code is checked for the unknown command, so any nonzero code passes.
		assertNotEquals("0", unknown.get("StatusCode"));
		rshell.close();

		RshellEngine refused = new RshellEngine();
		try {
			refused.open("localhost", "root", "wrong", 1000);
			fail("a wrong password must not log in");
		} catch (OctaneSdkException e) {
			// The refused login shows up as an exception whose message mentions a timeout rather
			// than a refusal, so the shorter limit of 1000 keeps this wait brief.
			assertTrue(e.getMessage(), e.getMessage().contains("timeout"));
		} finally {
			// The engine is closed even though open failed, so whatever it opened is released.
			refused.close();
		}
	}
}
