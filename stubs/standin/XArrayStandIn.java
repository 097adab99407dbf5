// Part of the reader stand-in (a device is not rebuilt): what the stand-in does when it plays an xArray.
package standin;

import java.util.List;

import org.llrp.ltk.generated.parameters.ROSpec;

/**
 * The xArray side of the stand-in: location, transition and direction reads of tags by position.
 */
class XArrayStandIn {

	static boolean isXArray(int modelNumber) {
		return modelNumber == 2001004 || modelNumber == 2001006 || modelNumber == 2001007;
	}

	/** Whether the ROSpec is an xArray location or transition spec that this class runs. */
	static boolean handles(ReaderStandIn reader, ROSpec spec) {
		return false;
	}

	static void round(ReaderStandIn reader, ROSpec spec) {
	}

	/** The antenna of the list that sees the tag, 0 for none; an antenna ID of 0 stands for all. */
	static int antennaOf(ReaderStandIn reader, StandInTag tag, List<Integer> antennas) {
		return antennas.contains(0) || antennas.contains(tag.antenna) ? tag.antenna : 0;
	}
}
