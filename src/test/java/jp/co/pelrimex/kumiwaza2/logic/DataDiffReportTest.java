package jp.co.pelrimex.kumiwaza2.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.Arrays;

import jp.co.pelrimex.XlsFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataDiffReportTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void recordStatusPicksTheSheets() throws Exception {
		ISingleLineReport report = new DataDiffReport();
		int[] statuses = { 65537, 65538, 65540, 65543 };
		for (int status : statuses) {
			report.setRecordDiffStatus("S" + status, status);
			report.setRecordInfoRowCount("S" + status, 1);
			report.setRecordInfoProperty("S" + status, 1, "CODE", "S" + status, 4);
		}
		// Properties of a record with no status register it with -1.
		report.setRecordInfoProperty("M", 1, "CODE", "M", 4);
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
	public void missingTemplateFailsTheReport() {
		String missing = new File(tmp.getRoot(), "none.xls").getPath();
		String out = new File(tmp.getRoot(), "out.xls").getPath();
		assertFalse(new DataDiffReport().outputReport(missing, out));
		assertFalse(new FeedbackReport().outputReport(missing, out));
	}
}
