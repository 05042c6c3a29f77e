/*
 * Drives NativeCallLogic as a host would, then reads the saved workbook with XlsFile to see where
 * a committed no-entry item lands. addEqualItem puts one item on both the XML and the document
 * side with the same CODE, so that pair carries no difference.
 */
package jp.co.pelrimex.kumiwaza.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import jp.co.pelrimex.XlsFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NativeCallLogicTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private void addEqualItem(NativeCallLogic logic, String id) {
		logic.addNewXmlItem(id, "name", 4, false);
		logic.setXmlItemProperty(1, "CODE", id, 4, true);
		logic.commitXmlItem();
		logic.addNewDocItem(id, "name", 4, false);
		logic.setDocItemProperty(1, "CODE", id, 4, true);
		logic.commitDocItem();
	}

	@Test
	public void committedNoEntryItemReachesTheNoEntrySheet() throws Exception {
		NativeCallLogic logic = new NativeCallLogic();
		logic.setField(1, "CODE", "Code");
		File out = new File(tmp.getRoot(), "out.xls");
		logic.setTempFilePath("templates/DocumentDiffReport.xls");
		logic.setSaveFilePath(out.getPath());
		addEqualItem(logic, "I-1");
		// Committed after I-1 and before I-2. The asserts expect it on No Entry Items twice,
		// labelled Old Document then New Document in column 0, while All Items lists both items
		// for each side.
		logic.addNewNoEntryItem("I-1", "name", true);
		logic.commitNoEntryItem();
		addEqualItem(logic, "I-2");
		assertTrue(logic.outputDocumentDiff());

		XlsFile xls = new XlsFile(out);
		assertEquals(Arrays.asList("I-1", "I-1"), xls.column("No Entry Items", 5, 1));
		assertEquals(Arrays.asList("Old Document", "New Document"), xls.column("No Entry Items", 5, 0));
		assertEquals(Arrays.asList("I-1", "I-1", "I-2", "I-2"), xls.column("All Items", 5, 1));
	}
}
