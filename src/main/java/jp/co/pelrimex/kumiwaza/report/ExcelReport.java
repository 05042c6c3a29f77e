/*
 * Reads a line-based text data file of tagged records, feeds them into one of two report builders,
 * and then has that builder write an Excel report from the template and save paths given on the
 * command line. The path is main, the constructor, outputReport, which opens the file, and
 * readDataFile, which looks for a header line that picks the report kind. A setup method then
 * gathers records that end in "$el:" and passes each one, by its tag, to a small parser. The
 * parsers cut out values that sit between the markers " $i:", " $s:", " $b:" and " $el:", and the
 * matching output method runs last. The builder the setup method creates is kept in
 * multiLineReport or singleLineReport and is shared by the parsers and the output step. Errors
 * travel up as int codes (0 success, -1 output failed, -2 no data file, -3 read error, -4 number
 * parse error) and become the process exit code.
 */
package jp.co.pelrimex.kumiwaza.report;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.ParseException;

import jp.co.pelrimex.kumiwaza.logic.NativeCallLogic;
import jp.co.pelrimex.kumiwaza2.logic.DataDiffReport;
import jp.co.pelrimex.kumiwaza2.logic.ISingleLineReport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 汎用Excel帳票出力クラス 
 *
 */
public class ExcelReport {

	/**
	 * Integerプレフィックス
	 */
	private final static String INT_VALUE_PREFIX = " $i:";
	/**
	 *  文字型プレフィックス 
	 */
	private final static String STR_VALUE_PREFIX = " $s:";
	/** 
	 *  行末サフィックス
	 */
	private final static String END_LINE_SUFFIX = " $el:";
	
	/** 
	 *  Booleanプレフィックス
	 */
	private final static String BOOL_VALUE_PREFIX = " $b:";
	
	/**
	 * Prints the argument count and each argument, then runs the report with args[0] as the data
	 * file, args[1] as the template and args[2] as the save path.
	 */
	public static void main(String[] args) {

		System.out.println(args.length);
		for (int i=0; i< args.length; i++) {
			System.out.println(args[i]);
		}
		
		// Any arguments after the third are ignored. Because System.exit does not return, the
		// exit(-1) below runs only when fewer than three arguments were given.
		if (args.length >= 3) {
			ExcelReport reporter = new ExcelReport(
					args[0], args[1], args[2]);
			int ret = reporter.outputReport();
			// The negative codes become the process exit status, and a POSIX exit status keeps
			// only the low 8 bits, so -1 is seen as 255.
			System.exit(ret);
		}
		
		System.exit(-1);
	}

	/**
	 * Only stores the three paths. No file is opened until outputReport runs.
	 */
	public ExcelReport(String data, String tmpl, String out) {
		dataFilePath = data;
		tmplFilePath = tmpl;
		saveFilePath = out;
	}
	
	/**
	 * Returns what readDataFile returns (0, or -1, -3 or -4 on a failure), or -2 when the data file
	 * cannot be opened.
	 */
	public int outputReport() {
		int ret;
		try {
			FileInputStream fin = new FileInputStream(dataFilePath);
			try {
				ret = readDataFile(fin);
			} finally {
				// Closing in finally releases the stream even when readDataFile throws an
				// unchecked exception. A failure to close is only printed, and ret is kept.
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			log.error(e, e);
			e.printStackTrace();
			return -2;
		}
		return ret;
	}
	
	/**
	 * Scans for the first header line and hands the rest of the stream to the matching setup
	 * method. Every line read here is echoed to stdout.
	 */
	private int readDataFile(InputStream in) {
		String line;
		BufferedReader reader;
		reader = new BufferedReader(
				new InputStreamReader(
						in));
		int err = 0;
		try {
			// Lines before a header are echoed and skipped. If no header appears at all, the
			// result is 0 and no report is produced.
			while ((line = reader.readLine()) != null) {
				System.out.println(line);
				if ("$DataDiffReport:".equals(line)) {
					// The setup method reads to the end of the stream, so only the first header
					// counts. The method returns right after the output step.
					err = setupDataDiffReport(reader);
					if (err != 0) {
						return err;
					}
					return outputDataDiffReport();
				} else if ("$DocumentDiffReport:".equals(line)) {
					err = setupDocumentDiffReport(reader);
					if (err != 0) {
						return err;
					}
					return outputDocumentDiffReport();
				} else if ("$DataDocDiffReport:".equals(line)) {
					// Uses the same record setup as $DocumentDiffReport and differs only in
					// calling createExcel instead of outputDocumentDiff.
					err = setupDocumentDiffReport(reader);
					if (err != 0) {
						return err;
					}
					return outputDataDocDiffReport();
					
				}
			}
		} catch (IOException e) {
			log.error(e, e);
			e.printStackTrace();
			return -3;
		}
		return 0;
	}

	/**
	 * Builds a fresh NativeCallLogic and fills it record by record until end of stream. It stops
	 * at the first parser error and returns that code, leaving the remaining lines unread.
	 */
	private int setupDocumentDiffReport(BufferedReader reader) {
		String line;
		String buff = "";
		multiLineReport = new NativeCallLogic();
		int err = 0;
		try {
			while ((line = reader.readLine()) != null) {
				// Joins a record's lines with "\n", so a value may span several lines. A blank
				// line read while buff is still empty adds nothing, so blank lines between records
				// disappear.
				if (buff.length()>0) {
					buff += "\n";
				}
				buff += line;
				
				// 行末記号まで溜めてから1レコードとして処理する
				if (buff.endsWith("$el:")) {
					// The tags are tested in this order and only the first match is handled.
					if (buff.startsWith("$FMTFLD:")) {
						err = setupFormatField(buff);
						if (err != 0) {
							return err;
						}
					} else
					
					if (buff.startsWith("$SRCFLNM:")) {
						// For "$SRCFLNM: $s:a.xml $el:", " $s:" sits at 9, so st is 13, and "
						// $el:" sits at 18, so val is "a.xml".
						int st = buff.indexOf(STR_VALUE_PREFIX) + STR_VALUE_PREFIX.length();
						int ed = buff.indexOf(END_LINE_SUFFIX);
						String val = buff.substring(st, ed);
						if (multiLineReport != null) {
							multiLineReport.setXmlFileName(val);
						}
					} else
			
					if (buff.startsWith("$SRCFLTM:")) {
						int st = buff.indexOf(STR_VALUE_PREFIX) + STR_VALUE_PREFIX.length();
						int ed = buff.indexOf(END_LINE_SUFFIX);
						String val = buff.substring(st, ed);
						if (multiLineReport != null) {
							multiLineReport.setXmlFileDate(val);
						}
					} else
			
					if (buff.startsWith("$DSTFLNM:")) {
						int st = buff.indexOf(STR_VALUE_PREFIX) + STR_VALUE_PREFIX.length();
						int ed = buff.indexOf(END_LINE_SUFFIX);
						String val = buff.substring(st, ed);
						if (multiLineReport != null) {
							multiLineReport.setDocFileName(val);
						}
					} else
			
					if (buff.startsWith("$DSTFLTM:")) {
						int st = buff.indexOf(STR_VALUE_PREFIX) + STR_VALUE_PREFIX.length();
						int ed = buff.indexOf(END_LINE_SUFFIX);
						String val = buff.substring(st, ed);
						if (multiLineReport != null) {
							multiLineReport.setDocFileDate(val);
						}
					} else
			
					if (buff.startsWith("$RPTTYPE:")) {
						err = setupReportType(buff);
						if (err != 0) {
							return err;
						}
						
					} else
					if (buff.startsWith("$RPTTMPL:")) {
						// The record's own text is ignored here. The template path given to the
						// constructor is used instead, as is the save path for $RPTSAVE.
						if (multiLineReport != null) {
							multiLineReport.setTempFilePath(tmplFilePath);
						}
					} else
					if (buff.startsWith("$RPTSAVE:")) {
						if (multiLineReport != null) {
							multiLineReport.setSaveFilePath(saveFilePath);
						}
					} else
					if (buff.startsWith("$INSSRCITM:") || buff.startsWith("$INSDSTITM")) {
						err = setupInsertItem(buff);
						if (err != 0) {
							return err;
						}
					} else
					if (buff.startsWith("$SRCDATA") || buff.startsWith("$DSTDATA")) {
						err = setupAppendProperty(buff);
						if (err != 0) {
							return err;
						}
					} else
					if (buff.startsWith("$CMTSRCITM:")) {
						// Commit records carry no values and only tell the builder to finish the
						// current source or destination item.
						multiLineReport.commitXmlItem();
					} else
					if (buff.startsWith("$CMTDSTITM:")) {
						multiLineReport.commitDocItem();
					} else
					{
						// A complete record with an unknown tag is echoed and then dropped.
						System.out.println(buff);
					}
					
					// Clearing buff after every complete record, known or not, makes the next line
					// start a new record.
					buff = "";
				}
			}
		} catch (IOException e) {
			log.error(e, e);
			e.printStackTrace();
			return -3;
		}
		return 0;
	}
	
	/**
	 * Expects "$FMTFLD: $i:<col> $s:<id> $s:<name> $el:". For example, "$FMTFLD: $i:3 $s:ID1
	 * $s:Name $el:" calls setField(3, "ID1", "Name"). A value must not contain the marker that
	 * follows it, or the fields split in the wrong place.
	 */
	private int setupFormatField(String buff) {
		//		・インデックス:文字列\n
		int indexStart = buff.indexOf(INT_VALUE_PREFIX) + INT_VALUE_PREFIX.length();
		int indexEnd = buff.indexOf(STR_VALUE_PREFIX, indexStart);
		int idStart = indexEnd+ STR_VALUE_PREFIX.length();
		int idEnd = buff.indexOf(STR_VALUE_PREFIX, idStart);
		int nameStart = idEnd+ STR_VALUE_PREFIX.length();
		int nameEnd = buff.indexOf(END_LINE_SUFFIX, nameStart);
		String sIndex = buff.substring(indexStart, indexEnd);
		String id = buff.substring(idStart, idEnd);
		String name = buff.substring(nameStart, nameEnd);
		
		Number nVal;
		// DecimalFormat.parse reads the leading number in the default locale and ignores any text
		// after it. It throws ParseException only when no number starts the text, and intValue
		// then truncates, so "2.7" becomes 2.
		DecimalFormat format = new DecimalFormat();
		
		try {
			nVal = format.parse(sIndex);
			int col = nVal.intValue();
			if (multiLineReport != null) {
				multiLineReport.setField(col, id, name);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return -4;
		}
		return 0;
	}

	/**
	 * Expects "$RPTTYPE: $i:<type> $el:" and passes the parsed int to setReportType.
	 */
	private int setupReportType(String buff) {
		//		・レポートタイプ
		int valueStart = buff.indexOf(INT_VALUE_PREFIX)+INT_VALUE_PREFIX.length();
		int valueEnd = buff.indexOf(END_LINE_SUFFIX, valueStart);
		String value = buff.substring(valueStart, valueEnd);
		DecimalFormat format = new DecimalFormat();
		
		try {
			Number nVal = format.parse(value);
			int type = nVal.intValue();
			if (multiLineReport != null) {
				multiLineReport.setReportType(type);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return -4;
		}
		return 0;
	}

	/**
	 * Expects "<tag> $s:<id> $s:<name> $i:<diff> $b:<ignore> $el:" and adds a new source or
	 * destination item to the builder.
	 */
	private int setupInsertItem(String buff) {
		int idStart = buff.indexOf(STR_VALUE_PREFIX) + STR_VALUE_PREFIX.length();
		int idEnd = buff.indexOf(STR_VALUE_PREFIX, idStart);
		int nameStart = idEnd + STR_VALUE_PREFIX.length();
		int nameEnd = buff.indexOf(INT_VALUE_PREFIX, nameStart);
		int diffStart = nameEnd + INT_VALUE_PREFIX.length();
		int diffEnd = buff.indexOf(BOOL_VALUE_PREFIX, diffStart);
		int ignrStart = diffEnd + BOOL_VALUE_PREFIX.length();
		int ignrEnd = buff.indexOf(END_LINE_SUFFIX, ignrStart);

		String id = buff.substring(idStart, idEnd);
		String name = buff.substring(nameStart, nameEnd);
		String diff = buff.substring(diffStart, diffEnd);
		String ignr = buff.substring(ignrStart, ignrEnd);
		boolean noEntry=false;
		// Only "0" or "false" exactly keeps noEntry false. Any other text, such as "1", "true",
		// "FALSE" or an empty value, sets it to true.
		if (!(ignr.equals("0") || ignr.equals("false"))) {
			noEntry = true;
		}
		
		Number nVal;
		DecimalFormat format = new DecimalFormat();
		
		try {
			nVal = format.parse(diff);
			int difference = nVal.intValue();
			if (multiLineReport != null) {
				// The tag decides the side. "$INSSRC" goes to addNewXmlItem and "$INSDST" goes to
				// addNewDocItem.
				if (buff.startsWith("$INSSRC")) {
					multiLineReport.addNewXmlItem(id, name, difference, noEntry);
				}
				if (buff.startsWith("$INSDST")) {
					multiLineReport.addNewDocItem(id, name, difference, noEntry);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return -4;
		}
		return 0;
	}

	/**
	 * Expects "<tag> $i:<index> $s:<name> $s:<value> $i:<diff> $b:<ignore> $el:" and sets one
	 * property on a source or destination item. The index and diff are each parsed as int, and
	 * ignore follows the same "0" or "false" rule as setupInsertItem.
	 */
	private int setupAppendProperty(String buff) {
		int indexStart = buff.indexOf(INT_VALUE_PREFIX) + INT_VALUE_PREFIX.length();
		int indexEnd = buff.indexOf(STR_VALUE_PREFIX, indexStart);
		int nameStart = indexEnd+ STR_VALUE_PREFIX.length();
		int nameEnd = buff.indexOf(STR_VALUE_PREFIX, nameStart);
		int valueStart = nameEnd + STR_VALUE_PREFIX.length();
		int valueEnd = buff.indexOf(INT_VALUE_PREFIX, valueStart);
		int diffStart = valueEnd + INT_VALUE_PREFIX.length();
		int diffEnd = buff.indexOf(BOOL_VALUE_PREFIX, diffStart);
		int ignrStart = diffEnd + BOOL_VALUE_PREFIX.length();
		int ignrEnd = buff.indexOf(END_LINE_SUFFIX, ignrStart);

		String sIndex = buff.substring(indexStart, indexEnd);
		String name = buff.substring(nameStart, nameEnd);
		String value = buff.substring(valueStart, valueEnd);
		String diff = buff.substring(diffStart, diffEnd);
		String ignr = buff.substring(ignrStart, ignrEnd);
		boolean noEntry=false;
		if (!(ignr.equals("0") || ignr.equals("false"))) {
			noEntry = true;
		}
		
		Number nVal;
		DecimalFormat format = new DecimalFormat();
		
		try {
			nVal = format.parse(sIndex);
			int index = nVal.intValue();
			
			nVal = format.parse(diff);
			int difference = nVal.intValue();
			if (multiLineReport != null) {
				// A tag starting with "$SRC" goes to setXmlItemProperty and one starting with
				// "$DST" goes to setDocItemProperty.
				if (buff.startsWith("$SRC")) {
					multiLineReport.setXmlItemProperty(index, name, value, difference, noEntry);
				}
				if (buff.startsWith("$DST")) {
					multiLineReport.setDocItemProperty(index, name, value, difference, noEntry);
				}
			}
		} catch (ParseException e) {
			// Echoes the whole record on a parse failure, so the bad index or diff text shows up
			// next to the stack trace.
			System.out.println(buff);
			e.printStackTrace();
			return -4;
		}
		return 0;

	}
	/**
	 * Returns -1 only when the builder reports that writing failed.
	 */
	private int outputDocumentDiffReport() {
		if ((multiLineReport != null)
				&& (multiLineReport.outputDocumentDiff()==false)) {
			return -1;
		}
		return 0;
	}

	/**
	 * Same result rule as outputDocumentDiffReport, but the output is produced by createExcel.
	 */
	private int outputDataDocDiffReport() {
		if ((multiLineReport != null)
				&& (multiLineReport.createExcel()==false)) {
			return -1;
		}
		return 0;
	}
	
	/**
	 * Holds the builder that setupDataDiffReport creates. The $PINFO to $ROWNUM parsers and
	 * outputDataDiffReport use it.
	 */
	ISingleLineReport singleLineReport = null;

	/**
	 * Expects "$PINFO: $s:<key> $s:<value> $el:". Nothing is parsed as a number, so the result is
	 * always 0.
	 */
	private int setupProductInfo(String buff) {
		int keyStart  = buff.indexOf(STR_VALUE_PREFIX) + STR_VALUE_PREFIX.length();
		int keyEnd    = buff.indexOf(STR_VALUE_PREFIX, keyStart);
		int valueStart= keyEnd + STR_VALUE_PREFIX.length();
		int valueEnd  = buff.indexOf(END_LINE_SUFFIX, valueStart);
		
		String key = buff.substring(keyStart, keyEnd);
		String value = buff.substring(valueStart, valueEnd);
		if (singleLineReport != null) {
			singleLineReport.setProductInfoProperty(key, value);
		}
		return 0;
		
	}
	/**
	 * Expects "$RINFO: $s:<recordKey> $i:<index> $s:<key> $s:<value> $i:<status> $el:". Index and
	 * status are parsed as ints, and either failure gives -4.
	 */
	private int setupRecordInfo(String buff) {
		int recordKeyStart = buff.indexOf(STR_VALUE_PREFIX) + STR_VALUE_PREFIX.length();
		int recordKeyEnd = buff.indexOf(INT_VALUE_PREFIX, recordKeyStart);
		
		int indexStart = recordKeyEnd + INT_VALUE_PREFIX.length();
		int indexEnd = buff.indexOf(STR_VALUE_PREFIX, indexStart);
		
		int keyStart  = indexEnd + STR_VALUE_PREFIX.length();
		int keyEnd    = buff.indexOf(STR_VALUE_PREFIX, keyStart);
		
		int valueStart= keyEnd + STR_VALUE_PREFIX.length();
		int valueEnd  = buff.indexOf(INT_VALUE_PREFIX, valueStart);
		
		int statusStart = valueEnd + INT_VALUE_PREFIX.length();
		int statusEnd   = buff.indexOf(END_LINE_SUFFIX, statusStart);
		
		String recordKey= buff.substring(recordKeyStart, recordKeyEnd);
		String sIndex   = buff.substring(indexStart, indexEnd);
		String key      = buff.substring(keyStart, keyEnd);
		String value    = buff.substring(valueStart, valueEnd);
		String sStatus  = buff.substring(statusStart, statusEnd);
		
		Number nVal;
		DecimalFormat format = new DecimalFormat();
		
		try {
			nVal = format.parse(sIndex);
			int index = nVal.intValue();
			
			nVal = format.parse(sStatus);
			int status = nVal.intValue();
			if (singleLineReport != null) {
				singleLineReport.setRecordInfoProperty(recordKey, index, key, value, status);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return -4;
		}
		
		return 0;
	}


	/**
	 * Expects "$RDST: $s:<key> $i:<status> $el:" and sets the diff status of the record named by
	 * key.
	 */
	private int setupRecordDiffStatus(String buff) {
		int keyStart  = buff.indexOf(STR_VALUE_PREFIX) + STR_VALUE_PREFIX.length();
		int keyEnd    = buff.indexOf(INT_VALUE_PREFIX, keyStart);
		int valueStart= keyEnd + INT_VALUE_PREFIX.length();
		int valueEnd  = buff.indexOf(END_LINE_SUFFIX, valueStart);
		
		String key = buff.substring(keyStart, keyEnd);
		String value = buff.substring(valueStart, valueEnd);
		Number nVal;
		DecimalFormat format = new DecimalFormat();
		
		try {
			nVal = format.parse(value);
			int status = nVal.intValue();
			
			if (singleLineReport != null) {
				singleLineReport.setRecordDiffStatus(key, status);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return -4;
		}
		
		return 0;
	}

	/**
	 * Expects "$APPEND: $s:<recordKey> $s:<key> $s:<value> $i:<status> $el:". It is like $RINFO
	 * but has no index, and it appends a property instead of setting one.
	 */
	private int setupAppendRecordInfo(String buff) {
		int recordKeyStart = buff.indexOf(STR_VALUE_PREFIX) + STR_VALUE_PREFIX.length();
		int recordKeyEnd = buff.indexOf(STR_VALUE_PREFIX, recordKeyStart);
		
		int keyStart  = recordKeyEnd + STR_VALUE_PREFIX.length();
		int keyEnd    = buff.indexOf(STR_VALUE_PREFIX, keyStart);
		
		int valueStart= keyEnd + STR_VALUE_PREFIX.length();
		int valueEnd  = buff.indexOf(INT_VALUE_PREFIX, valueStart);
		
		int statusStart = valueEnd + INT_VALUE_PREFIX.length();
		int statusEnd   = buff.indexOf(END_LINE_SUFFIX, statusStart);
		
		String recordKey= buff.substring(recordKeyStart, recordKeyEnd);
		String key      = buff.substring(keyStart, keyEnd);
		String value    = buff.substring(valueStart, valueEnd);
		String statusText  = buff.substring(statusStart, statusEnd);
		
		Number nVal;
		DecimalFormat format = new DecimalFormat();
		
		try {
			nVal = format.parse(statusText);
			int status = nVal.intValue();
			
			if (singleLineReport != null) {
				singleLineReport.appendRecordInfoProperty(recordKey, key, value, status);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return -4;
		}
		
		return 0;
	}

	/**
	 * Expects "$ROWNUM: $s:<key> $i:<count> $el:" and passes the parsed row count for that record
	 * key.
	 */
	private int setupRecordRowCount(String buff) {
		int keyStart = buff.indexOf(STR_VALUE_PREFIX) + STR_VALUE_PREFIX.length();
		int keyEnd = buff.indexOf(INT_VALUE_PREFIX, keyStart);
		
		int valueStart= keyEnd + INT_VALUE_PREFIX.length();
		int valueEnd  = buff.indexOf(END_LINE_SUFFIX, valueStart);
		
		String key = buff.substring(keyStart, keyEnd);
		String value = buff.substring(valueStart, valueEnd);
		
		Number nVal;
		DecimalFormat format = new DecimalFormat();
		
		try {
			nVal = format.parse(value);
			int count = nVal.intValue();
			
			if (singleLineReport != null) {
				singleLineReport.setRecordInfoRowCount(key, count);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return -4;
		}
		
		return 0;
	}

	/**
	 * Builds a fresh DataDiffReport and fills it with the same record gathering and
	 * stop-on-first-error rule as setupDocumentDiffReport, using the $PINFO, $RINFO, $RDST,
	 * $APPEND and $ROWNUM tags.
	 */
	private int setupDataDiffReport(BufferedReader reader) {
		String line;
		String buff = "";
		singleLineReport = new DataDiffReport();
		int err = 0;
		try {
			while ((line = reader.readLine()) != null) {
				if (buff.length()>0) {
					buff += "\n";
				}
				buff += line;
				
				// 行末記号まで溜めてから1レコードとして処理する
				if (buff.endsWith("$el:")) {
					if (buff.startsWith("$PINFO:")) {
						err = setupProductInfo(buff);
						if (err != 0) {
							return err;
						}
					} else
					if (buff.startsWith("$RINFO:")) {
						err = setupRecordInfo(buff);
						if (err != 0) {
							return err;
						}
					} else
					if (buff.startsWith("$RDST:")) {
						err = setupRecordDiffStatus(buff);
						if (err != 0) {
							return err;
						}
					} else
					if (buff.startsWith("$APPEND:")) {
						err = setupAppendRecordInfo(buff);
						if (err != 0) {
							return err;
						}
					} else
					if (buff.startsWith("$ROWNUM:")) {
						err = setupRecordRowCount(buff);
						if (err != 0) {
							return err;
						}
					} else
					{
						System.out.println(buff);
					}
					
					buff = "";
				}
			}
		} catch (IOException e) {
			log.error(e, e);
			e.printStackTrace();
			return -3;
		}
		return 0;
	}
	/**
	 * Passes the constructor's template and save paths to the builder and maps a false result to
	 * -1.
	 */
	private int outputDataDiffReport() {
		if ((singleLineReport != null)) {
			boolean success = singleLineReport.outputReport(tmplFilePath, saveFilePath);
			if (!success) {
				return -1;
			}
		}
		return 0;
	}

	/** ログオブジェクト */
    private Log log = LogFactory.getLog(this.getClass());

    /**
     * The data file read by outputReport. The template and save paths below are passed to the
     * builders as given.
     */
    private String dataFilePath;
    private String tmplFilePath;
    private String saveFilePath;

    /**
     * Holds the builder that setupDocumentDiffReport creates. It is replaced on each call and read
     * by both document output methods.
     */
    NativeCallLogic multiLineReport;
}
