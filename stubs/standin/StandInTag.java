// Part of the reader stand-in (a device is not rebuilt): one tag of the stand-in's tag population.
package standin;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A Gen2 tag as the stand-in reader sees it: its memory banks as hex (four digits a word), its
 * passwords, the antenna it is seen on and, for the xArray jobs, its position in cm.
 */
public class StandInTag {

	public String epc;
	public String tid;
	public String user;
	public long accessPassword;
	public long killPassword;
	public int antenna;
	public int x;
	public int y;
	public boolean killed;

	/** The lock states of a lock field. */
	public static final int UNLOCKED = 0, LOCKED = 1, PERMALOCKED = 2, PERMAUNLOCKED = 3;
	/** The lock state of each lock field, indexed as LLRP's C1G2LockDataField (see {@link #lockField}). */
	public final int[] locks = new int[5];
	/** The permalocked blocks of user memory, one word a block, block n being word n. */
	public final java.util.BitSet permalockedBlocks = new java.util.BitSet();
	/** The QT settings, numbered as the SDK's QtDataProfile, QtAccessRange and QtPersistence. */
	public int qtDataProfile = 1;
	public int qtAccessRange = 1;
	public int qtPersistence = 2;

	/**
	 * Reads a tag file: one tag a line, "EPC TID USER ACCESS KILL ANTENNA [X Y]", hex but for the
	 * antenna and the position; '#' starts a comment and "-" stands for empty user memory.
	 */
	public static List<StandInTag> load(String path) throws IOException {
		List<StandInTag> tags = new ArrayList<StandInTag>();
		try (BufferedReader in = new BufferedReader(new FileReader(path))) {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.replaceAll("#.*", "").trim();
				if (line.isEmpty()) {
					continue;
				}
				String[] f = line.split("\\s+");
				StandInTag tag = new StandInTag();
				tag.epc = f[0].toUpperCase();
				tag.tid = f[1].toUpperCase();
				tag.user = f[2].equals("-") ? "" : f[2].toUpperCase();
				tag.accessPassword = Long.parseLong(f[3], 16);
				tag.killPassword = Long.parseLong(f[4], 16);
				tag.antenna = Integer.parseInt(f[5]);
				if (f.length > 7) {
					tag.x = Integer.parseInt(f[6]);
					tag.y = Integer.parseInt(f[7]);
				}
				tags.add(tag);
			}
		}
		return tags;
	}

	/**
	 * The protocol control word: the EPC length in words in the top five bits.
	 */
	public int pc() {
		return (epc.length() / 4) << 11;
	}

	/**
	 * The Gen2 CRC-16 over the PC word and the EPC (polynomial 0x1021, preset 0xFFFF, inverted).
	 */
	public int crc() {
		String data = String.format("%04X", pc()) + epc;
		int crc = 0xFFFF;
		for (int i = 0; i < data.length(); i += 2) {
			crc ^= Integer.parseInt(data.substring(i, i + 2), 16) << 8;
			for (int bit = 0; bit < 8; bit++) {
				crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) : (crc << 1);
			}
		}
		return ~crc & 0xFFFF;
	}

	/**
	 * A memory bank as hex: 0 reserved (kill then access password), 1 EPC (CRC, PC, EPC), 2 TID,
	 * 3 user.
	 */
	public String bank(int memoryBank) {
		switch (memoryBank) {
		case 0:
			return String.format("%08X%08X", killPassword, accessPassword);
		case 1:
			return String.format("%04X%04X", crc(), pc()) + epc;
		case 2:
			return tid;
		default:
			return user;
		}
	}

	/**
	 * Replaces words of a memory bank, from a word pointer on, and returns false where they do not
	 * fit in it.
	 */
	public boolean write(int memoryBank, int wordPointer, String words) {
		String memory = bank(memoryBank);
		int start = wordPointer * 4;
		// User memory grows here, padded with zero words; a real Gen2 tag's user memory has a
		// fixed size and a write past it fails.
		if (start + words.length() > memory.length() && memoryBank != 3) {
			return false;
		}
		while (memory.length() < start + words.length()) {
			memory += "0000";
		}
		memory = memory.substring(0, start) + words + memory.substring(start + words.length());
		switch (memoryBank) {
		case 0:
			killPassword = Long.parseLong(memory.substring(0, 8), 16);
			accessPassword = Long.parseLong(memory.substring(8, 16), 16);
			break;
		case 1:
			// Written CRC and PC words are dropped, both being derived from the EPC; a real Gen2
			// tag keeps a written PC word.
			epc = memory.substring(8);
			break;
		case 2:
			tid = memory;
			break;
		default:
			user = memory;
		}
		return true;
	}

	/**
	 * Whether the bits of a memory bank from the bit pointer on equal the pattern's bits where the
	 * mask has a one; a pattern running past the bank's end does not match.
	 */
	public boolean matches(int memoryBank, int bitPointer, boolean[] pattern, boolean[] mask) {
		boolean[] bits = bits(bank(memoryBank));
		if (bitPointer + pattern.length > bits.length) {
			return false;
		}
		for (int i = 0; i < pattern.length; i++) {
			if ((mask == null || (i < mask.length && mask[i])) && bits[bitPointer + i] != pattern[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The lock field of a word: 0 kill password, 1 access password (both in the reserved bank), 2
	 * EPC, 3 TID, 4 user memory.
	 */
	public static int lockField(int memoryBank, int word) {
		return memoryBank == 0 ? (word < 2 ? 0 : 1) : memoryBank + 1;
	}

	/**
	 * Whether a word may be changed (for the passwords also read): never when permalocked, in its
	 * field or as a user memory block, and when locked only in the secured state.
	 */
	public boolean accessible(int memoryBank, int word, boolean secured) {
		int lock = locks[lockField(memoryBank, word)];
		return lock != PERMALOCKED && (lock != LOCKED || secured)
				&& !(memoryBank == 3 && permalockedBlocks.get(word));
	}

	static boolean[] bits(String hex) {
		boolean[] bits = new boolean[hex.length() * 4];
		for (int i = 0; i < bits.length; i++) {
			bits[i] = ((Character.digit(hex.charAt(i / 4), 16) >> (3 - i % 4)) & 1) == 1;
		}
		return bits;
	}
}
