/*
 * Runs ExcelReport on data files from examples or written on the fly and checks the int it
 * returns. The written workbook is then read back through XlsFile for sheet names, texts, columns
 * and fill colours. run compares the return code, write puts a data text in a temp file, and
 * example loads an example text so a test can alter it. Failure cases map a missing template, a
 * missing data file and an unparsable number to distinct negative codes.
 */
package jp.co.pelrimex.kumiwaza.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import jp.co.pelrimex.XlsFile;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelReportTest {

	/**
	 * Header lines put in front of generated data: one format field, CODE, and empty template and
	 * save markers.
	 */
	private static final String FIELDS = "$FMTFLD: $i:1 $s:CODE $s:Code $el:\n"
			+ "$RPTTMPL: $el:\n$RPTSAVE: $el:\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * ExcelReport takes the data path, template path and output path. outputReport returns 0 on
	 * success and a negative code on failure.
	 */
	private File run(String data, String template, int expected) throws IOException {
		File out = new File(tmp.getRoot(), "out.xls");
		int ret = new ExcelReport(data, template, out.getPath()).outputReport();
		assertEquals(expected, ret);
		return out;
	}

	private File write(String text) throws IOException {
		File f = tmp.newFile();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	private String example(String name) throws IOException {
		return new String(Files.readAllBytes(Paths.get("examples", name)), "UTF-8");
	}

	@Test
	public void dataDiffReport() throws Exception {
		XlsFile xls = new XlsFile(run("examples/DataDiffReport.txt", "templates/DataDiffReport.xls", 0));
		assertEquals(Arrays.asList("All Data", "Differences", "Old Only", "New Only", "Changed Data"),
				xls.sheetNames());
		assertEquals("Parts catalogue", xls.text("Changed Data", 1, 1));
		// Row 4 column 1 of All Data holds the day the report ran, so the expected text is built
		// from the current date.
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), xls.text("All Data", 4, 1));
		assertEquals(Arrays.asList("A-100", "A-200", "A-200", "B-300", "C-400"), xls.column("All Data", 11, 0));
		// Row 13 is the third record row. Its column 2 stays text, while column 3 must come back
		// as a real date cell.
		assertEquals("32", xls.text("All Data", 13, 2));
		HSSFCell date = xls.cell("All Data", 13, 3);
		assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse("2026/12/01 14:00:00"),
				date.getDateCellValue());
		// fill is -1 for an unfilled cell, so these lines tell apart highlighted cells from plain
		// ones on the same row.
		assertEquals(-1, xls.fill("All Data", 11, 2));
		assertEquals(44, xls.fill("All Data", 13, 2));
		assertEquals(-1, xls.fill("All Data", 13, 1));
		assertEquals(11, xls.fill("Old Only", 11, 0));
		assertEquals(45, xls.fill("New Only", 11, 0));
	}

	@Test
	public void documentDiffReport() throws Exception {
		XlsFile xls = new XlsFile(run("examples/DocumentDiffReport.txt", "templates/DocumentDiffReport.xls", 0));
		assertEquals(Arrays.asList("All Items", "Added Items", "Deleted Items", "Changed Items", "No Entry Items"),
				xls.sheetNames());
		assertEquals("Difference List", xls.text("Deleted Items", 0, 0));
		assertEquals("catalogue_2026_11.doc", xls.text("All Items", 1, 2));
		assertEquals("2026/12/01 14:00:00", xls.text("All Items", 2, 3));
		assertEquals("Price", xls.text("Changed Items", 4, 3));
		assertEquals(Arrays.asList("A-200", "A-200"), xls.column("Changed Items", 5, 1));
		assertEquals(Arrays.asList("Old Document", "New Document"), xls.column("Changed Items", 5, 0));
		assertEquals(15, xls.fill("Changed Items", 6, 3));
		assertEquals(Arrays.asList("B-300"), xls.column("Added Items", 5, 1));
		assertEquals(Arrays.asList("C-400"), xls.column("Deleted Items", 5, 1));
		assertEquals(50, xls.fill("Deleted Items", 5, 1));
		assertEquals(Arrays.asList("A-100", "A-100", "A-200", "A-200", "B-300", "C-400"),
				xls.column("All Items", 5, 1));
	}

	@Test
	public void dataDocDiffReport() throws Exception {
		XlsFile xls = new XlsFile(run("examples/DataDocDiffReport.txt", "templates/DocumentDiffReport.xls", 0));
		assertEquals(Arrays.asList("XML", "AI"), xls.column("Changed Items", 5, 0));
		assertEquals(Arrays.asList("D-500"), xls.column("No Entry Items", 5, 1));
		assertEquals(Arrays.asList("B-300"), xls.column("Added Items", 5, 1));
	}

	@Test
	public void reportTypeOneLeavesOutItemsWithNoDifference() throws Exception {
		// Switching the report type from 0 to 1 drops A-100, which has no difference, from All
		// Items.
		String data = example("DocumentDiffReport.txt").replace("$RPTTYPE: $i:0 $el:", "$RPTTYPE: $i:1 $el:");
		XlsFile xls = new XlsFile(run(write(data).getPath(), "templates/DocumentDiffReport.xls", 0));
		assertEquals(Arrays.asList("A-200", "A-200", "B-300", "C-400"), xls.column("All Items", 5, 1));
	}

	@Test
	public void noEntryFlagIsFalseOnlyForZeroOrFalse() throws Exception {
		StringBuilder data = new StringBuilder("$DataDocDiffReport:\n" + FIELDS);
		// Each flag goes into one item's $b: value. The asserts expect "0" and "false" on Added
		// Items, and the empty text, "1" and "yes" on No Entry Items.
		String[] flags = { "0", "false", "", "1", "yes" };
		for (int i = 0; i < flags.length; i++) {
			data.append("$INSSRCITM: $s:I" + i + " $s:n $i:2 $b:" + flags[i] + " $el:\n");
			// Each item carries one CODE value, C followed by its index, so the columns show which
			// flag went where.
			data.append("$SRCDATA: $i:1 $s:CODE $s:C" + i + " $i:2 $b:0 $el:\n$CMTSRCITM: $el:\n");
		}
		XlsFile xls = new XlsFile(run(write(data.toString()).getPath(), "templates/DocumentDiffReport.xls", 0));
		assertEquals(Arrays.asList("C0", "C1"), xls.column("Added Items", 5, 1));
		assertEquals(Arrays.asList("C2", "C3", "C4"), xls.column("No Entry Items", 5, 1));
	}

	@Test
	public void failuresReachTheReturnCode() throws Exception {
		String missing = new File(tmp.getRoot(), "none.xls").getPath();
		// A template that does not exist gives -1 for all three report kinds.
		run("examples/DataDiffReport.txt", missing, -1);
		run("examples/DocumentDiffReport.txt", missing, -1);
		run("examples/DataDocDiffReport.txt", missing, -1);
		// A data file that does not exist gives -2.
		run(missing, "templates/DataDiffReport.xls", -2);
		// A non-numeric $i: value gives -4, and no output file is left behind.
		File out = run(write("$DocumentDiffReport:\n$FMTFLD: $i:x $s:CODE $s:Code $el:\n").getPath(),
				"templates/DocumentDiffReport.xls", -4);
		assertFalse(out.exists());
		run(write("$DataDiffReport:\n$RDST: $s:A $i:? $el:\n").getPath(), "templates/DataDiffReport.xls", -4);
	}
}
