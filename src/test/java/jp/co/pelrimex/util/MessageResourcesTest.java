/*
 * Checks message lookup with the kumiwaza LocalStrings bundle: Sample must print the bundle's
 * sheetname.all text, and an unknown key must give null.
 */
package jp.co.pelrimex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ResourceBundle;

import jp.co.pelrimex.kumiwaza.Sample;

import org.junit.Test;

public class MessageResourcesTest {

	private static final String CONFIG = "jp.co.pelrimex.kumiwaza.LocalStrings";

	@Test
	public void samplePrintsTheAllSheetNameFromTheBundle() {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// System.out is captured to read what Sample prints and restored in finally, even if
		// Sample throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			Sample.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals(ResourceBundle.getBundle(CONFIG).getString("sheetname.all"), buffer.toString().trim());
	}

	@Test
	public void unknownKeyGivesNull() {
		// A null result means these resources were created with returnNull set; otherwise the key
		// itself would come back.
		assertNull(MessageResources.getMessageResources(CONFIG).getMessage("no.such.key"));
	}
}
