/*
 * Checks that FeedbackReport writes one row per record on FileUpLoadData, numbered from 1, leaving
 * out records with status 1 and 2. A record's values for one key over several rows are joined with
 * commas, an appended property fills its column, and an UPDATED text comes out as a date cell.
 */
package jp.co.pelrimex.kumiwaza2.logic;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import jp.co.pelrimex.XlsFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FeedbackReportTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void oneRowPerRecordWithoutStatusOneAndTwo() throws Exception {
		ISingleLineReport report = new FeedbackReport();
		report.setProductInfoProperty("PRODUCT", "Parts catalogue");
		report.setRecordDiffStatus("A", 65540);
		report.setRecordInfoRowCount("A", 1);
		report.setRecordInfoProperty("A", 1, "CODE", "A-100", 4);
		report.setRecordInfoProperty("A", 1, "UPDATED", "2026/11/20 09:30:00", 4);
		report.setRecordDiffStatus("O", 1);
		report.setRecordInfoRowCount("O", 1);
		report.setRecordInfoProperty("O", 1, "CODE", "O-1", 1);
		report.setRecordDiffStatus("B", 65543);
		report.setRecordInfoRowCount("B", 3);
		report.setRecordInfoProperty("B", 1, "NAME", "Nut", 7);
		// This empty NAME on row 2 is absent from the joined result "Nut,Nut (zinc)".
		report.setRecordInfoProperty("B", 2, "NAME", "", 7);
		report.setRecordInfoProperty("B", 3, "NAME", "Nut (zinc)", 7);
		// B has no CODE on any row; this appended value is what shows in column 1 of its output
		// row.
		report.appendRecordInfoProperty("B", "CODE", "B-200", 4);
		// N has a row count but no properties; like O with status 1, it gets no output row, so
		// column 0 holds only 1 and 2.
		report.setRecordDiffStatus("N", 2);
		report.setRecordInfoRowCount("N", 1);
		File out = new File(tmp.getRoot(), "out.xls");
		report.outputReport("templates/FeedbackReport.xls", out.getPath());

		XlsFile xls = new XlsFile(out);
		assertEquals("Parts catalogue", xls.text("FileUpLoadData", 1, 1));
		assertEquals(Arrays.asList("1", "2"), xls.column("FileUpLoadData", 5, 0));
		assertEquals(Arrays.asList("A-100", "B-200"), xls.column("FileUpLoadData", 5, 1));
		assertEquals("Nut,Nut (zinc)", xls.text("FileUpLoadData", 6, 2));
		assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse("2026/11/20 09:30:00"),
				xls.cell("FileUpLoadData", 5, 3).getDateCellValue());
	}
}
