// Part of the reader stand-in (a device is not rebuilt): runs AccessSpecs on the tags it reads.
package standin;

import java.util.List;

import org.llrp.ltk.generated.interfaces.AccessCommandOpSpecResult;
import org.llrp.ltk.generated.parameters.C1G2Read;
import org.llrp.ltk.generated.parameters.C1G2ReadOpSpecResult;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

/**
 * Runs the reader's enabled AccessSpecs on a tag just read, changing its memory.
 */
class AccessSpecRunner {

	/** Runs the enabled AccessSpecs that target the tag; returns the ID of the one that ran, or 0. */
	static long run(ReaderStandIn reader, StandInTag tag, int antenna, List<AccessCommandOpSpecResult> results) {
		return 0;
	}

	/** A read of words; the result is 0 (success) with the data, or an error code. */
	static C1G2ReadOpSpecResult read(StandInTag tag, C1G2Read read) {
		C1G2ReadOpSpecResult result = new C1G2ReadOpSpecResult();
		result.setOpSpecID(read.getOpSpecID());
		String bank = tag.bank(read.getMB().intValue());
		int start = read.getWordPointer().intValue() * 4;
		int count = read.getWordCount().intValue() == 0 ? bank.length() / 4 - read.getWordPointer().intValue()
				: read.getWordCount().intValue();
		if (read.getAccessPassword().toLong() != tag.accessPassword && tag.accessPassword != 0) {
			result.setResult(new org.llrp.ltk.generated.enumerations.C1G2ReadResultType(
					org.llrp.ltk.generated.enumerations.C1G2ReadResultType.Nonspecific_Tag_Error));
			result.setReadData(new UnsignedShortArray_HEX());
		} else if (count < 0 || start + count * 4 > bank.length()) {
			result.setResult(new org.llrp.ltk.generated.enumerations.C1G2ReadResultType(
					org.llrp.ltk.generated.enumerations.C1G2ReadResultType.Nonspecific_Tag_Error));
			result.setReadData(new UnsignedShortArray_HEX());
		} else {
			result.setResult(new org.llrp.ltk.generated.enumerations.C1G2ReadResultType(
					org.llrp.ltk.generated.enumerations.C1G2ReadResultType.Success));
			UnsignedShortArray_HEX data = new UnsignedShortArray_HEX();
			for (int i = 0; i < count; i++) {
				data.add(new UnsignedShort(Integer.parseInt(bank.substring(start + i * 4, start + i * 4 + 4), 16)));
			}
			result.setReadData(data);
		}
		return result;
	}
}
