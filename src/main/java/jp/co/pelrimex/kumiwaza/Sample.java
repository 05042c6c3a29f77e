/*
 * Prints the message stored under sheetname.all in the LocalStrings resource bundle, and prints
 * nothing when the bundle lookup returns null.
 */
package jp.co.pelrimex.kumiwaza;

import jp.co.pelrimex.util.MessageResources;

public class Sample {

	public static void main(String[] words) {

		MessageResources resource =
			MessageResources.getMessageResources("jp.co.pelrimex.kumiwaza.LocalStrings");
		if (resource != null) {
			String message = resource.getMessage("sheetname.all");
			System.out.println(message);
		}
	}

	protected native String getValue();

}
