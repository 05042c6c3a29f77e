/*
 * Feeds DataDiffReport through ISingleLineReport and reads the output back with XlsFile. The tests
 * check which sheets a record reaches by its status, how changed fields and template formula cells
 * come out, and that an unreadable template or unwritable output makes outputReport return false.
 */
package jp.co.pelrimex.kumiwaza2.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import jp.co.pelrimex.XlsFile;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataDiffReportTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void recordStatusPicksTheSheets() throws Exception {
		ISingleLineReport report = new DataDiffReport();
		// Per the asserts: 65537 reaches New Only, 65538 Old Only and 65543 Changed Data. All
		// except 65540 reach Differences, and all reach All Data in input order.
		int[] statuses = { 65537, 65538, 65540, 65543 };
		for (int status : statuses) {
			report.setRecordDiffStatus("S" + status, status);
			report.setRecordInfoRowCount("S" + status, 1);
			report.setRecordInfoProperty("S" + status, 1, "CODE", "S" + status, 4);
		}
		// Properties of a record with no status register it with -1.
		report.setRecordInfoProperty("M", 1, "CODE", "M", 4);
		// The row count is set only after the properties here, and M still comes out last on All
		// Data, Differences and Changed Data.
		report.setRecordInfoRowCount("M", 1);
		File out = new File(tmp.getRoot(), "out.xls");
		report.outputReport("templates/DataDiffReport.xls", out.getPath());

		XlsFile xls = new XlsFile(out);
		assertEquals(Arrays.asList("S65537", "S65538", "S65540", "S65543", "M"), xls.column("All Data", 11, 0));
		assertEquals(Arrays.asList("S65537", "S65538", "S65543", "M"), xls.column("Differences", 11, 0));
		assertEquals(Arrays.asList("S65538"), xls.column("Old Only", 11, 0));
		assertEquals(Arrays.asList("S65537"), xls.column("New Only", 11, 0));
		assertEquals(Arrays.asList("S65543", "M"), xls.column("Changed Data", 11, 0));
	}

	@Test
	public void changedFieldsAndFormulaCellsOfARecord() throws Exception {
		// Builds a template copy with the formula 1+1 at row 11 column 6 of All Data, evaluated
		// and saved in the temp folder.
		HSSFWorkbook book = new HSSFWorkbook(new FileInputStream("templates/DataDiffReport.xls"));
		book.getSheet("All Data").getRow(11).createCell(6).setCellFormula("1+1");
		HSSFFormulaEvaluator.evaluateAllFormulaCells(book);
		File template = new File(tmp.getRoot(), "formula.xls");
		FileOutputStream fout = new FileOutputStream(template);
		book.write(fout);
		fout.close();

		ISingleLineReport report = new DataDiffReport();
		report.setRecordDiffStatus("A", 65540);
		report.setRecordInfoRowCount("A", 1);
		report.setRecordInfoProperty("A", 1, "CODE", "A", 4);
		// The asserts expect the UPDATED cell in column 3 filled with colour 44 and CODE in column
		// 0 unfilled. The formula cell in the same row still reads 2.
		report.setRecordInfoProperty("A", 1, "UPDATED", "2026/11/20 09:30:00", 7);
		File out = new File(tmp.getRoot(), "out.xls");
		assertTrue(report.outputReport(template.getPath(), out.getPath()));

		XlsFile xls = new XlsFile(out);
		assertEquals(-1, xls.fill("All Data", 11, 0));
		assertEquals(44, xls.fill("All Data", 11, 3));
		assertEquals(2, xls.cell("All Data", 11, 6).getNumericCellValue(), 0);
	}

	@Test
	public void unreadableTemplateOrOutputFailsTheReport() throws Exception {
		String missing = new File(tmp.getRoot(), "none.xls").getPath();
		String out = new File(tmp.getRoot(), "out.xls").getPath();
		assertFalse(new DataDiffReport().outputReport(missing, out));
		assertFalse(new FeedbackReport().outputReport(missing, out));
		File text = tmp.newFile("text.xls");
		Files.write(text.toPath(), "not a workbook".getBytes("UTF-8"));
		assertFalse(new DataDiffReport().outputReport(text.getPath(), out));
		assertFalse(new FeedbackReport().outputReport(text.getPath(), out));
		// The rest is skipped where /dev/full does not exist. Writing there fails, so outputReport
		// must return false.
		Assume.assumeTrue(new File("/dev/full").exists());
		assertFalse(new DataDiffReport().outputReport("templates/DataDiffReport.xls", "/dev/full"));
		assertFalse(new FeedbackReport().outputReport("templates/FeedbackReport.xls", "/dev/full"));
	}
}
