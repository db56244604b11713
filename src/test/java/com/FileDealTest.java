/*
 * Checks FileDeal.main end to end by building its input under IN and reading its output under OUT.
 * The test writes a workbook of IDs in column 0 over two sheets and a source folder of files for
 * some IDs. After the run, each row that has files should get an OUT folder named by its row
 * number, holding up to two copies named 1 and 2.
 */
package com;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Test;

public class FileDealTest {

	// FileDeal's fixed paths, relative to the working directory that surefire sets under target/
	private static final String IN = "D:\\file\\", OUT = "D:\\sampleco\\Data\\";

	@Test
	public void copiesAtMostTwoFilesOfEachIdIntoItsOwnRowFolder() throws Exception {
		// Deletes working-directory entries left by earlier runs whose names start with "D:", so
		// old output can neither pass nor break the checks.
		for (File f : new File("").getAbsoluteFile().listFiles()) {
			if (f.getName().startsWith("D:")) MyFileUtil.deleteDir(f);
		}
		WritableWorkbook wb = Workbook.createWorkbook(new File(IN + "aa.xls"));
		// Row 0 is the header "ID" and row 3 names an ID with no source folder, so neither row
		// should produce output.
		addIds(wb.createSheet("one", 0), "ID", "A", "B", "missing");
		addIds(wb.createSheet("two", 1), "C", "D"); // rows 0 and 1 again, numbered on as 4 and 5
		wb.write();
		wb.close();
		// A has three files but only two are copied, and which two is not fixed, so copies are
		// compared against the set of all three contents.
		Set<String> a = new HashSet<String>(Arrays.asList(
				write("A", "a1.ts", "first"), write("A", "a2.ts", "second!"), write("A", "a3.ts", "third one")));
		String b = write("B", "b.mp4", "only file of B");
		String c = write("C", "c.ts", "sheet two C"), d = write("D", "d.ts", "sheet two D, row 1");

		FileDeal.main(new String[0]);

		String a1 = read(OUT + "1\\1"), a2 = read(OUT + "1\\2");
		assertNotEquals(a1, a2);
		assertTrue(a.contains(a1) && a.contains(a2));
		assertEquals(b, read(OUT + "2\\1"));
		assertEquals(c, read(OUT + "4\\1"));
		assertEquals(d, read(OUT + "5\\1"));
		// Expects nothing for the header row, no second copy for B's single file, and nothing for
		// the missing ID.
		for (String none : new String[] { "0\\1", "2\\2", "3\\1" }) {
			assertFalse(none, new File(OUT + none).exists());
		}
	}

	/**
	 * Puts each ID in column 0, starting at row 0, so the array index is the row.
	 */
	private static void addIds(WritableSheet sheet, String... ids) throws Exception {
		for (int i = 0; i < ids.length; i++) {
			sheet.addCell(new Label(0, i, ids[i]));
		}
	}

	/**
	 * Returns the content so the caller keeps it as the expected value of that file's copy.
	 */
	private static String write(String id, String name, String content) throws Exception {
		File dir = new File(IN + id);
		dir.mkdirs();
		Files.write(new File(dir, name).toPath(), content.getBytes("UTF-8"));
		return content;
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}
}
