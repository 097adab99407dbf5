package com.dordavo.octanesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;

import standin.StandInTag;

/** Op sequences run through DordavoReader on the reader stand-in's tags (stubs/tags.txt). */
public class TagOpsTest extends StandInFixture {

	/**
	 * Filled on the listener's thread; the test thread takes from it only through next, which
	 * fails after five seconds without an item.
	 */
	private final BlockingQueue<TagOpResult> results = new LinkedBlockingQueue<TagOpResult>();
	/**
	 * Written only by await; a later result for the same op ID replaces the earlier one.
	 */
	private final Map<Short, TagOpResult> byOp = new HashMap<Short, TagOpResult>();
	private List<StandInTag> file;

	@Before
	public void setUp() throws Exception {
		connect();
		// Registered before any sequence is added, so no result can arrive unheard.
		reader.setTagOpCompleteListener((r, report) -> results.addAll(report.getResults()));
		file = StandInTag.load("stubs/tags.txt");
	}

	@Test
	public void readsUserMemoryAndRefusesWrongAccessPassword() throws Exception {
		StandInTag open = tag(t -> t.accessPassword == 0 && !t.user.isEmpty());
		StandInTag guarded = tag(t -> t.accessPassword != 0 && !t.user.isEmpty());
		// Each 16-bit word is four hex characters, so dividing the hex length by 4 reads the whole
		// user bank, for example 12 characters give 3 words.
		TagReadOp read = read(MemoryBank.User, 0, open.user.length() / 4, null);
		// A word count of 0 is expected to return the whole user bank, since the result is
		// compared with all of guarded.user.
		TagReadOp right = read(MemoryBank.User, 0, 0, TagData.fromDoubleWord((int) guarded.accessPassword));
		// The password is one more than the right one, so the read must fail with
		// NonspecificTagError and return empty data.
		TagReadOp wrong = read(MemoryBank.User, 0, 1, TagData.fromDoubleWord((int) guarded.accessPassword + 1));
		TagOpSequence seq = on(open, read);
		start(seq, on(guarded, right), on(guarded, wrong));
		await(read, right, wrong);
		assertEquals(ReadResultStatus.Success, status(read));
		assertEquals(open.user, data(read));
		// seq is kept in a variable only so its ID can be matched with the sequence ID carried by
		// the read's result.
		assertEquals(seq.getId(), byOp.get(read.Id).getSequenceId());
		assertEquals(guarded.user, data(right));
		assertEquals(ReadResultStatus.NonspecificTagError, status(wrong));
		assertEquals("", data(wrong));
	}

	@Test
	public void writesUserMemoryPlainAndInBlocks() throws Exception {
		// At least 12 hex characters, three words, are needed because the writes cover words 0 to
		// 2.
		StandInTag tag = tag(t -> t.accessPassword == 0 && t.user.length() >= 12);
		TagWriteOp write = write(MemoryBank.User, 0, "ABCD", null);
		// Two words at word 1; with a block word count of 1 they go out as two one-word blocks,
		// which is why two words are reported written.
		TagWriteOp blockWrite = write(MemoryBank.User, 1, "0102 0304", null);
		TagReadOp afterBlock = read(MemoryBank.User, 0, 0, null);
		TagOpSequence block = on(tag, blockWrite, afterBlock);
		block.setBlockWriteEnabled(true);
		block.setBlockWriteWordCount((short) 1);
		block.setBlockWriteRetryCount((short) 3);
		start(on(tag, write), block);
		await(write, blockWrite, afterBlock);
		TagWriteOpResult plain = (TagWriteOpResult) byOp.get(write.Id);
		assertEquals(WriteResultStatus.Success, plain.getResult());
		assertFalse(plain.isBlockWrite());
		assertEquals(1, plain.getNumWordsWritten());
		TagWriteOpResult blocks = (TagWriteOpResult) byOp.get(blockWrite.Id);
		assertEquals(WriteResultStatus.Success, blocks.getResult());
		assertTrue(blocks.isBlockWrite());
		assertEquals(2, blocks.getNumWordsWritten());
		// Traced: word 0 becomes ABCD from the plain write, words 1 and 2 become 0102 and 0304
		// from the block write, and the rest from hex character 12 on is unchanged.
		assertEquals("ABCD01020304" + tag.user.substring(12), data(afterBlock));
	}

	@Test
	public void locksKillsAndBlockPermalocks() throws Exception {
		StandInTag guarded = tag(t -> t.accessPassword != 0 && !t.user.isEmpty());
		StandInTag killable = tag(t -> t.killPassword != 0);
		StandInTag open = tag(t -> t.accessPassword == 0 && t.killPassword == 0 && !t.user.isEmpty());
		TagData pw = TagData.fromDoubleWord((int) guarded.accessPassword);
		TagLockOp lock = new TagLockOp();
		lock.setAccessPassword(pw);
		// Locking user memory under the access password means a later write with that password
		// succeeds and one without it gets TagMemoryLockedError.
		lock.setUserLockType(TagLockState.Lock);
		TagWriteOp secured = write(MemoryBank.User, 0, "1234", pw);
		TagWriteOp unsecured = write(MemoryBank.User, 0, "4321", null);
		TagKillOp kill = new TagKillOp(), zeroKill = new TagKillOp();
		kill.setKillPassword(TagData.fromDoubleWord((int) killable.killPassword));
		// The chosen tag's kill password is 0 by its predicate, so this kill must fail with
		// ZeroKillPasswordError.
		zeroKill.setKillPassword(TagData.fromDoubleWord((int) open.killPassword));
		TagBlockPermalockOp permalock = new TagBlockPermalockOp();
		// The mask 8000 sets only its highest bit, and the write at word 0 on the same tag
		// afterwards must then fail as locked.
		permalock.setBlockMask(TagData.fromHexString("8000"));
		TagWriteOp onPermalocked = write(MemoryBank.User, 0, "1234", null);
		// Tag reports are collected from before the start, so reads after the kill can be checked
		// for the killed tag.
		BlockingQueue<Tag> seen = collectTags(reader);
		start(on(guarded, lock), on(guarded, secured, unsecured), on(killable, kill), on(open, zeroKill),
				on(open, permalock), on(open, onPermalocked));
		await(lock, secured, unsecured, kill, zeroKill, permalock, onPermalocked);
		assertEquals(LockResultStatus.Success, status(lock));
		assertEquals(WriteResultStatus.Success, status(secured));
		assertEquals(WriteResultStatus.TagMemoryLockedError, status(unsecured));
		assertEquals(KillResultStatus.Success, status(kill));
		assertEquals(KillResultStatus.ZeroKillPasswordError, status(zeroKill));
		assertEquals(BlockPermalockResult.Success, status(permalock));
		assertEquals(WriteResultStatus.TagMemoryLockedError, status(onPermalocked));
		// After the ops, inventory goes on: the queue must still fill, and no report may carry the
		// killed tag's EPC.
		assertFalse(nextRounds(seen).isEmpty());
		assertFalse("the killed tag was read",
				seen.stream().anyMatch(t -> killable.epc.equals(t.getEpc().toHexString())));
	}

	@Test
	public void setsAndGetsQtConfiguration() throws Exception {
		StandInTag guarded = tag(t -> t.accessPassword != 0);
		TagData pw = TagData.fromDoubleWord((int) guarded.accessPassword);
		TagQtSetOp set = new TagQtSetOp();
		set.setAccessPassword(pw);
		set.setDataProfile(QtDataProfile.Public);
		set.setAccessRange(QtAccessRange.ShortRange);
		set.setPersistence(QtPersistence.Temporary);
		TagQtGetOp get = new TagQtGetOp();
		get.setAccessPassword(pw);
		TagQtGetOp wrong = new TagQtGetOp();
		// The second sequence gives no password, so the same guarded tag must answer it with
		// IncorrectPasswordError.
		start(on(guarded, set, get), on(guarded, wrong));
		await(set, get, wrong);
		assertEquals(QtSetConfigResultStatus.Success, status(set));
		assertEquals(QtGetConfigResultStatus.Success, status(get));
		assertEquals(QtDataProfile.Public, ((TagQtGetOpResult) byOp.get(get.Id)).getDataProfile());
		assertEquals(QtAccessRange.ShortRange, ((TagQtGetOpResult) byOp.get(get.Id)).getAccessRange());
		assertEquals(QtGetConfigResultStatus.IncorrectPasswordError, status(wrong));
		StandInTag live = standIn.getTags().stream().filter(t -> t.epc.equals(guarded.epc)).findFirst().get();
		assertEquals(QtPersistence.Temporary.getValue(), live.qtPersistence);
	}

	@Test
	public void controlsSequencesAndReportsOptimizedReads() throws Exception {
		// A sequence with no ops and one with a lock op that sets nothing must both be refused
		// when added.
		assertThrows(OctaneSdkException.class, () -> reader.addOpSequence(new TagOpSequence()));
		assertThrows(OctaneSdkException.class, () -> reader.addOpSequence(on(file.get(0), new TagLockOp())));
		StandInTag open = tag(t -> t.accessPassword == 0 && !t.user.isEmpty());
		TagReadOp read = read(MemoryBank.User, 0, 1, null);
		TagOpSequence later = on(open, read);
		// A disabled sequence is installed but must produce no result until enableOpSequence is
		// called.
		later.setState(SequenceState.Disabled);
		start(later);
		assertTrue("an op ran", nextRounds(results).isEmpty());
		reader.enableOpSequence(later.getId());
		await(read);
		// One word read from word 0 is the first four hex characters of the user bank.
		assertEquals(open.user.substring(0, 4), data(read));
		TagOpSequence endless = on(open, read(MemoryBank.Tid, 0, 1, null));
		// With no stop trigger the sequence keeps running, so results keep coming until it is
		// deleted; the next call proves it ran.
		endless.setSequenceStopTrigger(SequenceTriggerType.None);
		reader.addOpSequence(endless);
		next(results);
		reader.deleteOpSequence(endless.getId());
		// After deletion nothing more may arrive; the same sequence object is then added again to
		// test deleteAllOpSequences.
		assertTrue("an op ran", nextRounds(results).isEmpty());
		reader.addOpSequence(endless);
		next(results);
		reader.deleteAllOpSequences();
		assertTrue("an op ran", nextRounds(results).isEmpty());
		reader.stop();

		Settings s = reader.queryDefaultSettings();
		// An optimized read of two TID words with password 0 rides along with every tag report, so
		// each tag yields one TagReadOpResult.
		s.getReport().getOptimizedReadOps().add(read(MemoryBank.Tid, 0, 2, TagData.fromDoubleWord(0)));
		reader.applySettings(s);
		reader.start();
		Map<String, String> byEpc = new HashMap<String, String>();
		// Loops until each tag in the file has reported once; repeats of a tag overwrite its
		// entry.
		while (byEpc.size() < file.size()) {
			TagReadOpResult one = (TagReadOpResult) next(results);
			byEpc.put(one.getTag().getEpc().toHexString(), one.getData().toHexString());
		}
		for (StandInTag t : file) {
			// Two words are eight hex characters; tags with a nonzero access password refuse the
			// zero password and report empty data.
			assertEquals(t.accessPassword == 0 ? t.tid.substring(0, 8) : "", byEpc.get(t.epc));
		}
	}

	/** Waits for a result of every op, keeping them by op ID. */
	private void await(TagOp... ops) throws InterruptedException {
		for (TagOp op : ops) {
			// Results for other ops taken in the meantime are stored too, so a later op in the
			// list may already be present.
			while (!byOp.containsKey(op.Id)) {
				TagOpResult r = next(results);
				byOp.put(r.getOpId(), r);
			}
		}
	}

	/** The status of an op's result, whatever its type. */
	private Object status(TagOp op) throws Exception {
		TagOpResult r = byOp.get(op.Id);
		// Each result type returns its own status enum from getResult, so it is called by
		// reflection and compared as a plain Object.
		return r.getClass().getMethod("getResult").invoke(r);
	}

	private String data(TagReadOp op) {
		return ((TagReadOpResult) byOp.get(op.Id)).getData().toHexString();
	}

	/** Lets the items under way arrive, drops them and collects for three more rounds. */
	private static <T> BlockingQueue<T> nextRounds(BlockingQueue<T> queue) throws InterruptedException {
		// The first pause lets results already under way arrive before they are cleared, so only
		// later ones count.
		Thread.sleep(300);
		queue.clear();
		Thread.sleep(600);
		return queue;
	}

	private void start(TagOpSequence... sequences) throws OctaneSdkException {
		// Default settings are applied before the sequences are added, and the reader starts only
		// once all of them are in.
		reader.applySettings(reader.queryDefaultSettings());
		for (TagOpSequence s : sequences) {
			reader.addOpSequence(s);
		}
		reader.start();
	}

	@Test
	public void sequencesMadeAtOnceTakeDistinctIds() throws Exception {
		// Two threads each create 100000 sequences at once; 200000 distinct IDs show that no ID
		// was handed out twice under contention.
		int[][] ids = new int[2][100000];
		Thread[] makers = new Thread[2];
		for (int t = 0; t < makers.length; t++) {
			// Each thread writes only its own row, so the threads share no array slots.
			int[] mine = ids[t];
			makers[t] = new Thread(() -> {
				for (int i = 0; i < mine.length; i++) {
					mine[i] = new TagOpSequence().getId();
				}
			});
			makers[t].start();
		}
		Set<Integer> distinct = new HashSet<Integer>();
		for (int t = 0; t < makers.length; t++) {
			// join is needed before reading a row, so the thread's writes are visible here.
			makers[t].join();
			for (int id : ids[t]) {
				distinct.add(id);
			}
		}
		assertEquals(200000, distinct.size());
	}

	private StandInTag tag(Predicate<StandInTag> which) {
		// If no tag in the file matches, get throws and the test fails at once.
		return file.stream().filter(which).findFirst().get();
	}

	/** A sequence on one tag, selected by its EPC. */
	private static TagOpSequence on(StandInTag tag, TagOp... ops) {
		TagOpSequence s = new TagOpSequence();
		s.getTargetTag().setMemoryBank(MemoryBank.Epc);
		// Bit 32 skips the CRC and PC words at the start of the Gen2 EPC bank, so the mask is
		// compared with the EPC itself.
		s.getTargetTag().setBitPointer((short) 32);
		s.getTargetTag().setData(tag.epc);
		s.getOps().addAll(Arrays.asList(ops));
		return s;
	}

	private static TagReadOp read(MemoryBank bank, int pointer, int count, TagData password) {
		TagReadOp op = new TagReadOp();
		op.setMemoryBank(bank);
		op.setWordPointer((short) pointer);
		op.setWordCount((short) count);
		op.setAccessPassword(password);
		return op;
	}

	private static TagWriteOp write(MemoryBank bank, int pointer, String hex, TagData password) {
		TagWriteOp op = new TagWriteOp();
		op.setMemoryBank(bank);
		op.setWordPointer((short) pointer);
		op.setData(TagData.fromHexString(hex));
		op.setAccessPassword(password);
		return op;
	}
}
