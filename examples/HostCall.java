// Does the host's part: the KumiWaza C++ program, not rebuilt here, calls NativeCallLogic and
// FeedbackReport directly (jobs 5 and 6). This example makes those calls and nothing more.
// Run: java -cp "target/kumiwaza.jar:target/lib/*" examples/HostCall.java TEMPLATES_DIR OUT_DIR
import jp.co.pelrimex.kumiwaza.logic.NativeCallLogic;
import jp.co.pelrimex.kumiwaza2.logic.FeedbackReport;
import jp.co.pelrimex.kumiwaza2.logic.ISingleLineReport;

/**
 * The host's calls in the order the logic expects: fields and file settings first, then each item
 * added, given its properties and committed, and the output call last.
 */
public class HostCall {

	public static void main(String[] args) {
		String templates = args[0];
		String out = args[1];

		NativeCallLogic logic = new NativeCallLogic();
		// Field number 1 is registered under the key CODE; the item properties below refer to
		// fields by these keys.
		logic.setField(1, "CODE", "Code");
		logic.setField(2, "NAME", "Name");
		logic.setXmlFileName("catalogue_2026_11.doc");
		logic.setXmlFileDate("2026/11/20 09:30:00");
		logic.setDocFileName("catalogue_2026_12.doc");
		logic.setDocFileDate("2026/12/01 14:00:00");
		logic.setTempFilePath(templates + "/DocumentDiffReport.xls");
		logic.setSaveFilePath(out + "/HostDocumentDiff.xls");
		// Each item is opened, filled and then committed; properties set before commitXmlItem
		// belong to the item just added.
		logic.addNewXmlItem("I-1", "Bolt M6", 4, false);
		logic.setXmlItemProperty(1, "CODE", "A-100", 4, false);
		logic.setXmlItemProperty(1, "NAME", "Bolt M6", 4, true);
		logic.commitXmlItem();
		logic.addNewDocItem("I-1", "Bolt M6", 4, false);
		logic.setDocItemProperty(1, "CODE", "A-100", 4, false);
		logic.setDocItemProperty(1, "NAME", "Bolt M6", 4, true);
		logic.commitDocItem();
		// A no-entry item only takes effect once commitNoEntryItem is called.
		logic.addNewNoEntryItem("I-1", "Bolt M6", true);
		logic.commitNoEntryItem();
		// I-2 differs between the two sides only in NAME.
		logic.addNewXmlItem("I-2", "Nut M6", 7, false);
		logic.setXmlItemProperty(1, "CODE", "A-200", 4, false);
		logic.setXmlItemProperty(1, "NAME", "Nut M6", 7, false);
		logic.commitXmlItem();
		logic.addNewDocItem("I-2", "Nut M6", 7, false);
		logic.setDocItemProperty(1, "CODE", "A-200", 4, false);
		logic.setDocItemProperty(1, "NAME", "Nut M6 (zinc)", 7, false);
		logic.commitDocItem();
		// outputDocumentDiff returns a boolean, printed here as is.
		System.out.println("outputDocumentDiff: " + logic.outputDocumentDiff());

		// The calls for each record go status, then row count, then properties by row number.
		ISingleLineReport report = new FeedbackReport();
		report.setProductInfoProperty("PRODUCT", "Parts catalogue");
		report.setRecordDiffStatus("A-100", 65540);
		report.setRecordInfoRowCount("A-100", 1);
		report.setRecordInfoProperty("A-100", 1, "CODE", "A-100", 4);
		report.setRecordInfoProperty("A-100", 1, "NAME", "Bolt M6", 4);
		report.setRecordInfoProperty("A-100", 1, "UPDATED", "2026/11/20 09:30:00", 4);
		report.setRecordDiffStatus("A-200", 65543);
		report.setRecordInfoRowCount("A-200", 2);
		report.setRecordInfoProperty("A-200", 1, "CODE", "A-200", 4);
		report.setRecordInfoProperty("A-200", 1, "NAME", "Nut M6", 7);
		report.setRecordInfoProperty("A-200", 2, "NAME", "Nut M6 (zinc)", 7);
		report.setRecordInfoProperty("A-200", 2, "UPDATED", "2026/12/01 14:00:00", 4);
		// appendRecordInfoProperty gives a CODE value to the record without naming a row.
		report.appendRecordInfoProperty("A-200", "CODE", "A-201", 4);
		// Going by FeedbackReportTest, a record with status 1 gets no output row.
		report.setRecordDiffStatus("B-300", 1);
		report.setRecordInfoRowCount("B-300", 1);
		report.setRecordInfoProperty("B-300", 1, "CODE", "B-300", 1);
		System.out.println("outputReport: "
				+ report.outputReport(templates + "/FeedbackReport.xls", out + "/HostFeedback.xls"));
	}
}
