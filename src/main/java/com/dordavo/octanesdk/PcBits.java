package com.dordavo.octanesdk;

/**
 * Utilities for manipulating Protocol Control bits
 */
public class PcBits {


    /**
     * Use to adjust PC bits for new EPC length
     * @param currentPcBits - PC bits to be adjusted (typically read by the reader)
     * @param newEpcLengthInWords - new EPC length in words
     * @return adjusted PC bits
     */
    public static short AdjustPcBits(short currentPcBits, short newEpcLengthInWords) {
        // Keeps the low 11 bits and replaces the top 5 bits with the length. Example: 0x3000 with
        // length 8 gives 0x4000. Lengths above 31 lose their high bits.
        return (short)((currentPcBits  & 0x07FF)| ( newEpcLengthInWords << 11));
    }

    /**
     * Use to get EPC length from PC bits
     * @param pcBits
     * @return EPC length in words
     */
    public static short EpcLengthInWords(short pcBits) {
        // The length is the top five bits, 0 to 31; the mask drops the sign bits the shift spreads.
        return (short) ((pcBits >> 11) & 0x1F);
    }


    /**
     * Formats the PC bits as exactly four hex digits. Short values are
     * left-padded with zeros; negative values, whose hex form is sign-extended
     * to eight digits, keep only the last four.
     *
     * @param pcBits PC bits to format
     * @return four-digit hex string
     */
    
    public static String toHexString (short pcBits){
    	// Negative shorts widen to int with sign extension, so -1 gives "ffffffff".
    	String val = Integer.toHexString(pcBits);

    	while(val.length()<4){
    			val = "0" + val;
    		}

    	    // always takes 4
    		val = val.substring(val.length()-4);
    		
    		return val;
    }
}
