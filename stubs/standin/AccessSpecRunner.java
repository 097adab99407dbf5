// Part of the reader stand-in (a device is not rebuilt): runs AccessSpecs on the tags it reads.
package standin;

import java.util.Iterator;
import java.util.List;

import org.llrp.ltk.generated.custom.parameters.DordavoAccessSpecConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoBlockPermalock;
import org.llrp.ltk.generated.custom.parameters.DordavoBlockPermalockOpSpecResult;
import org.llrp.ltk.generated.custom.parameters.DordavoGetQTConfig;
import org.llrp.ltk.generated.custom.parameters.DordavoGetQTConfigOpSpecResult;
import org.llrp.ltk.generated.custom.parameters.DordavoSetQTConfig;
import org.llrp.ltk.generated.custom.parameters.DordavoSetQTConfigOpSpecResult;
import org.llrp.ltk.generated.custom.enumerations.DordavoQTAccessRange;
import org.llrp.ltk.generated.custom.enumerations.DordavoQTDataProfile;
import org.llrp.ltk.generated.enumerations.AccessSpecState;
import org.llrp.ltk.generated.enumerations.AccessSpecStopTriggerType;
import org.llrp.ltk.generated.enumerations.C1G2BlockWriteResultType;
import org.llrp.ltk.generated.enumerations.C1G2KillResultType;
import org.llrp.ltk.generated.enumerations.C1G2LockResultType;
import org.llrp.ltk.generated.enumerations.C1G2ReadResultType;
import org.llrp.ltk.generated.enumerations.C1G2WriteResultType;
import org.llrp.ltk.generated.interfaces.AccessCommandOpSpec;
import org.llrp.ltk.generated.interfaces.AccessCommandOpSpecResult;
import org.llrp.ltk.generated.parameters.AccessSpec;
import org.llrp.ltk.generated.parameters.AccessSpecStopTrigger;
import org.llrp.ltk.generated.parameters.C1G2BlockWrite;
import org.llrp.ltk.generated.parameters.C1G2BlockWriteOpSpecResult;
import org.llrp.ltk.generated.parameters.C1G2Kill;
import org.llrp.ltk.generated.parameters.C1G2KillOpSpecResult;
import org.llrp.ltk.generated.parameters.C1G2Lock;
import org.llrp.ltk.generated.parameters.C1G2LockOpSpecResult;
import org.llrp.ltk.generated.parameters.C1G2LockPayload;
import org.llrp.ltk.generated.parameters.C1G2Read;
import org.llrp.ltk.generated.parameters.C1G2ReadOpSpecResult;
import org.llrp.ltk.generated.parameters.C1G2TagSpec;
import org.llrp.ltk.generated.parameters.C1G2TargetTag;
import org.llrp.ltk.generated.parameters.C1G2Write;
import org.llrp.ltk.generated.parameters.C1G2WriteOpSpecResult;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.generated.parameters.ROSpec;
import org.llrp.ltk.types.LLRPNumberType;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

/**
 * Runs the reader's enabled AccessSpecs on a tag just read, changing its memory. The result
 * numbers are LLRP's (and, for the extension's ops, those of the SDK's result enums); the ops of
 * an AccessSpec run in order until one fails.
 */
class AccessSpecRunner {

	/** The lock state a C1G2LockPrivilege (Read_Write, Perma_Lock, Perma_Unlock, Unlock) leaves. */
	private static final int[] LOCK_STATE = { StandInTag.LOCKED, StandInTag.PERMALOCKED,
			StandInTag.PERMAUNLOCKED, StandInTag.UNLOCKED };

	/** Runs the enabled AccessSpecs that target the tag; returns the ID of the one that ran, or 0. */
	static long run(ReaderStandIn reader, StandInTag tag, int antenna, List<AccessCommandOpSpecResult> results) {
		ROSpec active = reader.activeRoSpec();
		for (Iterator<AccessSpec> it = reader.accessSpecs.values().iterator(); it.hasNext();) {
			AccessSpec spec = it.next();
			long roSpecId = spec.getROSpecID().toLong();
			if (spec.getCurrentState().intValue() != AccessSpecState.Active
					|| spec.getAntennaID().intValue() != 0 && spec.getAntennaID().intValue() != antenna
					|| roSpecId != 0 && (active == null || active.getROSpecID().toLong() != roSpecId)
					|| !targets(spec, tag)) {
				continue;
			}
			for (AccessCommandOpSpec op : spec.getAccessCommand().getAccessCommandOpSpecList()) {
				AccessCommandOpSpecResult result = execute(spec, tag, op);
				if (result != null) {
					results.add(result);
					if (status(result) != 0) {
						break;
					}
				}
			}
			// Operation_Count N: the AccessSpec is deleted after its Nth execution.
			AccessSpecStopTrigger stop = spec.getAccessSpecStopTrigger();
			if (stop.getAccessSpecStopTrigger().intValue() == AccessSpecStopTriggerType.Operation_Count) {
				int left = stop.getOperationCountValue().intValue();
				if (left <= 1) {
					it.remove();
				} else {
					stop.setOperationCountValue(new UnsignedShort(left - 1));
				}
			}
			return spec.getAccessSpecID().toLong();
		}
		return 0;
	}

	/** Whether the tag is one the AccessSpec's target tags select (all of them, as LLRP has it). */
	private static boolean targets(AccessSpec spec, StandInTag tag) {
		if (!(spec.getAccessCommand().getAirProtocolTagSpec() instanceof C1G2TagSpec)) {
			return true;
		}
		for (C1G2TargetTag target : ((C1G2TagSpec) spec.getAccessCommand().getAirProtocolTagSpec())
				.getC1G2TargetTagList()) {
			boolean match = tag.matches(target.getMB().intValue(), target.getPointer().intValue(),
					ReaderStandIn.bits(target.getTagData()), ReaderStandIn.bits(target.getTagMask()));
			if (match != target.getMatch().toBoolean()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether the tag takes the password: it has none (zero), or it is the tag's access password.
	 * Either puts it in the secured state, where locked memory is open.
	 */
	static boolean accepts(StandInTag tag, UnsignedInteger password) {
		// A tag with an access password is refused here when the op gives zero. A Gen2 tag given
		// no password would stay in the open state, where unlocked memory can still be read and
		// written.
		return tag.accessPassword == 0 || password.toLong() == tag.accessPassword;
	}

	private static AccessCommandOpSpecResult execute(AccessSpec spec, StandInTag tag, AccessCommandOpSpec op) {
		if (op instanceof C1G2Read) {
			return read(tag, (C1G2Read) op);
		} else if (op instanceof C1G2Write) {
			C1G2Write w = (C1G2Write) op;
			int[] r = write(tag, w.getMB().intValue(), w.getWordPointer().intValue(), w.getWriteData(),
					w.getAccessPassword(), 1);
			C1G2WriteOpSpecResult result = new C1G2WriteOpSpecResult();
			result.setOpSpecID(w.getOpSpecID());
			result.setResult(new C1G2WriteResultType(r[0]));
			result.setNumWordsWritten(new UnsignedShort(r[1]));
			return result;
		} else if (op instanceof C1G2BlockWrite) {
			C1G2BlockWrite w = (C1G2BlockWrite) op;
			int[] r = write(tag, w.getMB().intValue(), w.getWordPointer().intValue(), w.getWriteData(),
					w.getAccessPassword(), blockWordCount(spec));
			C1G2BlockWriteOpSpecResult result = new C1G2BlockWriteOpSpecResult();
			result.setOpSpecID(w.getOpSpecID());
			result.setResult(new C1G2BlockWriteResultType(r[0]));
			result.setNumWordsWritten(new UnsignedShort(r[1]));
			return result;
		} else if (op instanceof C1G2Lock) {
			C1G2Lock lock = (C1G2Lock) op;
			C1G2LockOpSpecResult result = new C1G2LockOpSpecResult();
			result.setOpSpecID(lock.getOpSpecID());
			result.setResult(new C1G2LockResultType(lock(tag, lock)));
			return result;
		} else if (op instanceof C1G2Kill) {
			C1G2Kill kill = (C1G2Kill) op;
			C1G2KillOpSpecResult result = new C1G2KillOpSpecResult();
			result.setOpSpecID(kill.getOpSpecID());
			int status = tag.killPassword == 0 ? C1G2KillResultType.Zero_Kill_Password_Error
					: kill.getKillPassword().toLong() != tag.killPassword ? C1G2KillResultType.Nonspecific_Tag_Error
							: C1G2KillResultType.Success;
			tag.killed |= status == C1G2KillResultType.Success;
			result.setResult(new C1G2KillResultType(status));
			return result;
		} else if (op instanceof DordavoBlockPermalock) {
			DordavoBlockPermalock bp = (DordavoBlockPermalock) op;
			DordavoBlockPermalockOpSpecResult result = new DordavoBlockPermalockOpSpecResult();
			result.setOpSpecID(bp.getOpSpecID());
			result.setResult(new UnsignedByte(blockPermalock(tag, bp)));
			return result;
		} else if (op instanceof DordavoSetQTConfig) {
			DordavoSetQTConfig qt = (DordavoSetQTConfig) op;
			DordavoSetQTConfigOpSpecResult result = new DordavoSetQTConfigOpSpecResult();
			result.setOpSpecID(qt.getOpSpecID());
			// QtSetConfigResultStatus: 0 success, 5 incorrect password
			boolean ok = accepts(tag, qt.getAccessPassword());
			if (ok) {
				tag.qtDataProfile = qt.getDataProfile().intValue();
				tag.qtAccessRange = qt.getAccessRange().intValue();
				tag.qtPersistence = qt.getPersistence().intValue();
			}
			result.setResult(new UnsignedByte(ok ? 0 : 5));
			return result;
		} else if (op instanceof DordavoGetQTConfig) {
			DordavoGetQTConfig qt = (DordavoGetQTConfig) op;
			DordavoGetQTConfigOpSpecResult result = new DordavoGetQTConfigOpSpecResult();
			result.setOpSpecID(qt.getOpSpecID());
			// QtGetConfigResultStatus: 0 success, 4 incorrect password (and the settings unknown)
			boolean ok = accepts(tag, qt.getAccessPassword());
			result.setResult(new UnsignedByte(ok ? 0 : 4));
			result.setDataProfile(new DordavoQTDataProfile(ok ? tag.qtDataProfile : DordavoQTDataProfile.Unknown));
			result.setAccessRange(new DordavoQTAccessRange(ok ? tag.qtAccessRange : DordavoQTAccessRange.Unknown));
			return result;
		}
		return null;
	}

	/** A read of words; the result is 0 (success) with the data, or an error code. */
	static C1G2ReadOpSpecResult read(StandInTag tag, C1G2Read read) {
		C1G2ReadOpSpecResult result = new C1G2ReadOpSpecResult();
		result.setOpSpecID(read.getOpSpecID());
		int mb = read.getMB().intValue();
		String bank = tag.bank(mb);
		int pointer = read.getWordPointer().intValue();
		int start = pointer * 4;
		int count = read.getWordCount().intValue() == 0 ? bank.length() / 4 - pointer : read.getWordCount().intValue();
		// So a read of an unlocked bank fails here when the tag has an access password and the op
		// gives none, where a Gen2 reader would return the words.
		boolean readable = accepts(tag, read.getAccessPassword()) && count >= 0 && start + count * 4 <= bank.length();
		// the passwords, when locked, are read only in the secured state, which accepts gave
		for (int word = pointer; readable && mb == 0 && word < pointer + count; word++) {
			readable = tag.accessible(mb, word, true);
		}
		UnsignedShortArray_HEX data = new UnsignedShortArray_HEX();
		if (readable) {
			for (int i = 0; i < count; i++) {
				data.add(new UnsignedShort(Integer.parseInt(bank.substring(start + i * 4, start + i * 4 + 4), 16)));
			}
		}
		result.setResult(new C1G2ReadResultType(readable ? C1G2ReadResultType.Success
				: C1G2ReadResultType.Nonspecific_Tag_Error));
		result.setReadData(data);
		return result;
	}

	/**
	 * Writes words a block at a time (a plain write: one word a block) and returns the status, as
	 * C1G2WriteResultType and C1G2BlockWriteResultType number it, and the number of words written.
	 */
	private static int[] write(StandInTag tag, int mb, int pointer, UnsignedShortArray data,
			UnsignedInteger password, int blockWords) {
		int count = data.size();
		boolean secured = accepts(tag, password);
		int step = blockWords > 0 ? blockWords : Math.max(count, 1);
		for (int done = 0; done < count; done += step) {
			int n = Math.min(step, count - done);
			StringBuilder words = new StringBuilder();
			for (int i = 0; i < n; i++) {
				if (!tag.accessible(mb, pointer + done + i, secured)) {
					return new int[] { C1G2WriteResultType.Tag_Memory_Locked_Error, done };
				}
				words.append(String.format("%04X", data.get(done + i).intValue()));
			}
			// Likewise a write to unlocked memory fails here without the password, though Gen2
			// allows such a write in the open state.
			if (!secured) {
				return new int[] { C1G2WriteResultType.Nonspecific_Tag_Error, done };
			}
			if (!tag.write(mb, pointer + done, words.toString())) {
				return new int[] { C1G2WriteResultType.Tag_Memory_Overrun_Error, done };
			}
		}
		return new int[] { C1G2WriteResultType.Success, count };
	}

	/** The block write's word count, from the AccessSpec's extension, or 0 for all words at once. */
	private static int blockWordCount(AccessSpec spec) {
		for (Custom c : spec.getCustomList()) {
			if (c instanceof DordavoAccessSpecConfiguration
					&& ((DordavoAccessSpecConfiguration) c).getDordavoBlockWriteWordCount() != null) {
				return ((DordavoAccessSpecConfiguration) c).getDordavoBlockWriteWordCount().getWordCount().intValue();
			}
		}
		return 0;
	}

	/**
	 * Sets the lock fields of the payloads, all or none: a permalocked or permaunlocked field takes
	 * no other state (Gen2), which fails the whole lock.
	 */
	private static int lock(StandInTag tag, C1G2Lock lock) {
		if (!accepts(tag, lock.getAccessPassword())) {
			return C1G2LockResultType.Nonspecific_Tag_Error;
		}
		for (C1G2LockPayload p : lock.getC1G2LockPayloadList()) {
			int now = tag.locks[p.getDataField().intValue()];
			if ((now == StandInTag.PERMALOCKED || now == StandInTag.PERMAUNLOCKED)
					&& now != LOCK_STATE[p.getPrivilege().intValue()]) {
				return C1G2LockResultType.Nonspecific_Tag_Error;
			}
		}
		for (C1G2LockPayload p : lock.getC1G2LockPayloadList()) {
			tag.locks[p.getDataField().intValue()] = LOCK_STATE[p.getPrivilege().intValue()];
		}
		return C1G2LockResultType.Success;
	}

	/**
	 * Permalocks the user memory blocks whose mask bits are set (the first word's top bit being
	 * block 16 times the block pointer); numbered as the SDK's BlockPermalockResult.
	 */
	private static int blockPermalock(StandInTag tag, DordavoBlockPermalock bp) {
		if (!accepts(tag, bp.getAccessPassword())) {
			return 5; // IncorrectPasswordError
		}
		if (bp.getMB().intValue() != 3) {
			return 2; // NonspecificTagError
		}
		UnsignedShortArray mask = bp.getBlockMask();
		int first = bp.getBlockPointer().intValue() * 16;
		java.util.BitSet blocks = new java.util.BitSet();
		for (int i = 0; i < mask.size() * 16; i++) {
			if ((mask.get(i / 16).intValue() >> (15 - i % 16) & 1) == 1) {
				if (first + i >= tag.user.length() / 4) {
					return 6; // TagMemoryOverrunError
				}
				blocks.set(first + i);
			}
		}
		tag.permalockedBlocks.or(blocks);
		return 0;
	}

	/** The status number of a result (every result type has an UnsignedByte Result), 0 being success. */
	private static int status(AccessCommandOpSpecResult r) {
		try {
			return ((LLRPNumberType) r.getClass().getMethod("getResult").invoke(r)).intValue();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
