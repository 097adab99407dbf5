package com.dordavo.octanesdk;

/**
 * Tag memory contents (an EPC, a TID, words read or to be written, a password), held as hex.
 */
public class TagData {

    /**
     * Upper-case hex digits without spaces; four digits make one 16-bit word.
     */
    private String hex = "";

    public TagData() {
    }

    /**
     * Builds tag data from hex digits; spaces between words, as in "1234 ABCD", are ignored.
     */
    public static TagData fromHexString(String hex) {
        TagData data = new TagData();
        // All whitespace is stripped and letters upper-cased, so "ab cd" becomes "ABCD". A null
        // string throws NullPointerException.
        data.hex = hex.replaceAll("\\s", "").toUpperCase();
        return data;
    }

    /**
     * Builds two words of tag data from a 32-bit value, such as a password.
     */
    public static TagData fromDoubleWord(int doubleWord) {
        // %08X pads to eight digits and shows negatives in two's complement: 255 gives "000000FF",
        // -1 gives "FFFFFFFF".
        return fromHexString(String.format("%08X", doubleWord));
    }

    /**
     * The first 32 bits as an unsigned number, as LLRP passwords are sent; empty data gives 0.
     */
    public long toDoubleWord() {
        if (hex.isEmpty()) {
            return 0;
        }
        // Only the first eight digits count. "ABCD" gives 0xABCD, and "FFFFFFFF0000" gives
        // 4294967295, which fits a long but not an int.
        return Long.parseLong(hex.substring(0, Math.min(8, hex.length())), 16);
    }

    public String toHexString() {
        return hex;
    }

    /**
     * The hex digits in words of four, separated by a space: "1234 ABCD".
     */
    public String toHexWordString() {
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 4) {
            if (i > 0) {
                words.append(' ');
            }
            // A last group shorter than four digits is kept: "12345" gives "1234 5".
            words.append(hex, i, Math.min(i + 4, hex.length()));
        }
        return words.toString();
    }

    @Override
    public String toString() {
        return toHexString();
    }
}
