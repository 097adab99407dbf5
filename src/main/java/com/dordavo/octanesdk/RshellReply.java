/*
 * Parses an rshell reply into key/value tokens. The first and last lines are skipped, and each
 * line between them must split on '=' into exactly one key and one value. A Status value with
 * exactly one comma is also split into StatusCode and StatusString entries.
 */
package com.dordavo.octanesdk;

import java.util.Hashtable;
import java.util.Map;

public class RshellReply {
    private Map<String, String> tokens;
    private String reply;

    public RshellReply (String replyText) throws OctaneSdkException {
        reply = replyText;
        String[] list = reply.split("\n");
        if (list.length < 3) {
            throw new OctaneSdkException ("Invalid Reply Format. Must be at least 3 lines");
        }
        tokens = new Hashtable<String, String>();

        for (int i = 1; i < list.length - 1; ++i) {
            String keyValue = list[i];
            String[] kvp = keyValue.split("=");
            if (kvp.length != 2) {
                throw new OctaneSdkException("Cant parse tokens from key value string:" + keyValue);
            }

            String key = kvp[0];
            // Drops the first character and the last two of the value part, so xABCyz becomes ABC;
            // a value part shorter than three characters throws.
            String value = kvp[1].substring(1, kvp[1].length() - 2);
            tokens.put(key, value);
            if (key.equals("Status")) {
                String[] codes = value.split(",");
                if (codes.length == 2) {
                    tokens.put("StatusCode", codes[0]);
                    tokens.put("StatusString", codes[1]);
                }
            }
        }
    }

    public String get(String key) {
        if (tokens.containsKey(key)) return tokens.get(key);
        return null;
    }
}
