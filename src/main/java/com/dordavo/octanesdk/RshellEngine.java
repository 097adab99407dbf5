/*
 * Runs a line-based text session with a reader's rshell over one TCP socket. open connects on port
 * 23, answers the login and password prompts within one shared time budget, and waits for the
 * first prompt. After that, send writes one command line and collects the reply up to the prompt.
 * Every read and write uses the single socket field, so open must succeed before send or close.
 */
package com.dordavo.octanesdk;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Arrays;

//OctaneSdkEngine rshell commands used for gathering and configuring reader status
//and support data.
public class RshellEngine {
    /**
     * Per-command reply timeout in milliseconds; open sets it and every send reuses it.
     */
    private long timeoutMs;
    private Socket socket;

    private void throwTimeoutException(String msg) throws OctaneSdkException {
        String outMsg = "An rshell timeout occurred while: ";
        outMsg += msg;
        throw new OctaneSdkException(outMsg);
    }

    /**
     * Adds decoded input to str until str contains expected (returns true) or a non-empty
     * failString (returns false). expected is checked first, so a chunk holding both returns true.
     * A negative timeout throws at once, which is how open reports a budget that is already spent.
     */
    private boolean waitForString(String expected, long timeout, String failString) throws OctaneSdkException {
        String str = "";
        byte[] buffer = new byte[1024];

        if (timeout < 0) {
            throwTimeoutException("waiting for string" + expected);
        }

        long start = System.currentTimeMillis();
        long now;
        try {
            // get the input stream from the connected socket
            InputStream stream = socket.getInputStream();
            // Checking available() before read() keeps read from blocking, so the elapsed-time
            // check still runs when the reader sends nothing.
            while (true) {
                // check if data is available
                int count = stream.available();
                if (count > 0) {
                    // read the available data
                    count = stream.read(buffer);
                    str += new String(Arrays.copyOf(buffer, count), Charset.forName("UTF-8"));
                    // The whole accumulated text is searched, so a match split across two reads is
                    // still found.
                    if (str.contains(expected)) {
                        return true;
                    }

                    if (failString != null) {
                        if (failString.length() > 0) {
                            if (str.contains(failString)) {
                                return false;
                            }
                        }
                    }
                }

                now = System.currentTimeMillis();
                if ((now - start) >= timeout) {
                    break;
                }
            }
        } catch (IOException ex) {
            throw new OctaneSdkException("An rshell read failed while waiting for string " + expected + ": " + ex.getMessage());
        }
        // Reached only when the time runs out; this call always throws, so the return below never
        // runs.
        throwTimeoutException("waiting for command reply");
        // Unreachable
        return false;
    }

    // This method is called after a command is sent to the reader to wait for
    // the reply prompt. We wait for a carriage return and line feed with a >
    // prompt at the end of the reply.
    private String waitForCmdReply(long timeout) throws OctaneSdkException {
        byte[] buffer = new byte[1024];
        String reply = "";

        InputStream stream = null;
        try {
            stream = socket.getInputStream();

            if (timeout < 0) {
                throwTimeoutException("waiting for command reply");
            }

            long start = System.currentTimeMillis();
            long now;

            while (true) {
                // check if data is available
                int count = stream.available();
                if (count > 0) {
                    // read the available data
                    count = stream.read(buffer);
                    reply += new String(Arrays.copyOf(buffer, count), Charset.forName("UTF-8"));
                    // The returned text holds everything read, including the trailing prompt
                    // itself.
                    if (reply.endsWith("\r\n > ")) {
                        return reply;
                    }
                }

                now = System.currentTimeMillis();
                if ((now - start) >= timeout) {
                    break;
                }
            }
        } catch (IOException e) {
            throw new OctaneSdkException("An rshell read failed while waiting for command reply: " + e.getMessage());
        }
        throwTimeoutException("Count not get socket input stream");
        // Unreachable
        return reply;
    }

    private void sendString(String text) throws OctaneSdkException {
        try {
            socket.getOutputStream().write(text.getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            throw new OctaneSdkException("Could not send on rshell socket");
        }
    }


    /**
     * Adds the newline that submits the line, then waits up to timeoutMs for the prompt that ends
     * the reply.
     */
    public String send(String cmd) throws OctaneSdkException {
        sendString(cmd + "\n");
        return waitForCmdReply(timeoutMs);
    }

    /**
     * Each wait subtracts the time spent since start, so the three prompts share timeoutMs: with
     * 5000 ms and 1200 ms already used, the password wait gets 3800 ms.
     */
    public void open(String address, String username, String password, int timeoutMs) throws OctaneSdkException {
        this.timeoutMs = timeoutMs;
        long start = System.currentTimeMillis();
        try {
            // The connect is not limited by timeoutMs; the time it takes only shrinks the budget
            // left for the prompts.
            socket = new Socket(address, 23);
        } catch (IOException e) {
            throw new OctaneSdkException("Could not open rshell socket");
        }
        long now = System.currentTimeMillis();
        waitForString("login:", timeoutMs - (now - start), null);
        sendString(username + "\n");
        now = System.currentTimeMillis();
        waitForString("Password:", timeoutMs - (now - start), null);
        sendString(password + "\n");
        now = System.currentTimeMillis();
        // Any '>' in the received text counts as the prompt that ends the login.
        waitForString(">", timeoutMs - (now - start), null);
    }

    public void close() throws OctaneSdkException {
        if (socket.isConnected()) {
            try {
                socket.close();
            } catch (IOException e) {
                throw new OctaneSdkException("Could not close rshell socket");
            }
        }
    }
}
