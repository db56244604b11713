/*
 * Checks MyFileUtil against real files in a JUnit temporary folder that is removed after each
 * test. The tests cover resuming copies, tree copies filtered to .ts and .mp4 files, gathering
 * file lists, renaming, splitting names from paths and deleting trees.
 */
package com;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MyFileUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void copyFileResumesRewritesAndDeletesTheSourceOnlyAfterSuccess() throws Exception {
		MyFileUtil util = new MyFileUtil();
		// A 3-byte chunk size makes the 10-byte source copy over several chunks.
		util.setCopyChunkSize(3);
		File src = write("src.ts", "0123456789");
		assertFalse(util.copyFile(new File(tmp.getRoot(), "none"), tmp.newFile(), false));

		// The destination has the same length as the source but different bytes, and it is
		// expected to count as already complete and stay unchanged.
		File same = write("same", "abcdefghij");
		assertTrue(util.copyFile(src, same, false));
		assertEquals("abcdefghij", read(same));

		File larger = write("larger", "a longer old file");
		assertTrue(util.copyFile(src, larger, false));
		assertEquals("0123456789", read(larger));

		// "0123" is a prefix of the source, so the copy is expected to finish it to all ten bytes.
		File shorter = write("shorter", "0123");
		assertTrue(util.copyFile(src, shorter, false));
		assertEquals("0123456789", read(shorter));
		assertTrue(src.exists());

		// A non-empty folder in the destination's place makes the copy fail, and the source must
		// survive even with deletion requested.
		File dir = new File(tmp.getRoot(), "full");
		write("full/x", "x");
		assertFalse(util.copyFile(src, dir, true));
		assertTrue(src.exists());
		// The missing parent "new" is expected to be created, and the source is deleted only after
		// this copy succeeds.
		assertTrue(util.copyFile(src, new File(tmp.getRoot(), "new/dest"), true));
		assertEquals("0123456789", read(new File(tmp.getRoot(), "new/dest")));
		assertFalse(src.exists());
	}

	@Test
	public void copyDirCopiesTsAndMp4FilesTriesAllAndReportsAFailure() throws Exception {
		File src = tmp.newFolder("in");
		write("in/a.ts", "a");
		write("in/sub/b.mp4", "bb");
		write("in/c.txt", "c");
		write("in/ts", "no extension");
		// The non-empty folder at out/a.ts blocks a.ts, so the call returns false, yet b.mp4 is
		// still copied.
		write("out/a.ts/blocker", "a non-empty folder in the way");
		File dest = new File(tmp.getRoot(), "out");
		assertFalse(new MyFileUtil().copyDir(src, dest, false));
		assertEquals("bb", read(new File(dest, "sub/b.mp4")));
		assertFalse(new File(dest, "c.txt").exists());
		assertFalse(new File(dest, "ts").exists());

		// A plain file given as the source still reports success.
		assertTrue(new MyFileUtil().copyDir(new File(src, "c.txt"), new File(dest, "c.txt"), false));
		assertTrue(new MyFileUtil().copyDir(new File(src, "sub"), new File(dest, "sub2"), false));
	}

	@Test
	public void getFileListCollectsTsAndMp4FilesOfATree() throws Exception {
		File a = write("a.ts", "a"), b = write("sub/b.mp4", "b"), c = write("c.txt", "c");
		write("mp4", "no extension");
		MyFileUtil util = new MyFileUtil();
		util.getFileList(tmp.getRoot().getPath());
		assertEquals(new HashSet<String>(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath())),
				new HashSet<String>(util.getFileList()));
		// Results accumulate across calls, so the file given directly lands at index 2 after the
		// two from the tree.
		util.getFileList(c.getPath());
		assertEquals(c.getPath(), util.getFileList().get(2));
	}

	@Test
	public void renameMovesAnExistingFile() throws Exception {
		File old = write("old.ts", "x"), renamed = new File(tmp.getRoot(), "new.ts");
		assertTrue(MyFileUtil.rename(old.getPath(), renamed.getPath()));
		assertEquals("x", read(renamed));
		// The second rename fails because the old file is already gone.
		assertFalse(MyFileUtil.rename(old.getPath(), renamed.getPath()));
	}

	@Test
	public void fileNamesAreTakenFromTheLastPart() {
		assertEquals("c.txt", MyFileUtil.getFileName("/data/a.b/c.txt", "/"));
		// A path without the separator yields an empty name.
		assertEquals("", MyFileUtil.getFileName("c.txt", "/"));
		assertEquals("c", MyFileUtil.getFileNameNoExtenxion("/data/a.b/c.txt", "/"));
		// Only a dot in the last part counts as an extension, so "v1.2" leaves "readme" whole.
		assertEquals("readme", MyFileUtil.getFileNameNoExtenxion("/data/v1.2/readme", "/"));
		assertEquals("readme", MyFileUtil.getFileNameNoExtenxion("/data/readme", "/"));
		assertEquals("", MyFileUtil.getFileNameNoExtenxion("c.txt", "/"));
	}

	@Test
	public void deleteDirRemovesATree() throws Exception {
		write("tree/sub/a.ts", "a");
		assertTrue(MyFileUtil.deleteDir(new File(tmp.getRoot(), "tree")));
		assertFalse(new File(tmp.getRoot(), "tree").exists());
	}

	private File write(String name, String content) throws Exception {
		File f = new File(tmp.getRoot(), name);
		// Creates the parent folders so nested names like "sub/b.mp4" can be written.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), content.getBytes("UTF-8"));
		return f;
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}
}
