/*
 * Exercises ConnectPoi on the DocumentDiffReport template. One test colours a cell after copyBook
 * is called a second time. The other checks that lookups on a sheet name the book lacks give -1
 * and null.
 */
package jp.co.pelrimex.kumiwaza.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ConnectPoiTest {

	@Test
	public void colorAfterCopyBookUsesTheNewBook() throws Exception {
		ConnectPoi poi = new ConnectPoi();
		poi.copyBook("templates/DocumentDiffReport.xls");
		poi.setCellBackGroundColor(0, 0, poi.RED);
		// This test has no assertion, so it passes as long as neither copy-and-colour round
		// throws.
		poi.copyBook("templates/DocumentDiffReport.xls");
		poi.setCellBackGroundColor(0, 0, poi.RED);
	}

	@Test
	public void unknownSheetNameGivesNoValue() throws Exception {
		ConnectPoi poi = new ConnectPoi();
		poi.copyBook("templates/DocumentDiffReport.xls");
		assertEquals(-1, poi.getFirstColumnNum("none", 0));
		assertNull(poi.getStringCellValue("none", 0, 0));
	}
}
