package jp.co.pelrimex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Reads back a workbook that a report wrote.
 */
public class XlsFile {

	private HSSFWorkbook workbook;

	/**
	 * The whole workbook is read into memory, and the stream is closed even when parsing fails.
	 */
	public XlsFile(File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		try {
			workbook = new HSSFWorkbook(in);
		} finally {
			in.close();
		}
	}

	public List<String> sheetNames() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
			names.add(workbook.getSheetName(i));
		}
		return names;
	}

	public HSSFCell cell(String sheet, int row, int col) {
		// An unknown sheet name makes getSheet return null, which throws here. A row that was
		// never written gives a null cell.
		HSSFRow r = workbook.getSheet(sheet).getRow(row);
		return r == null ? null : r.getCell(col);
	}

	public String text(String sheet, int row, int col) {
		HSSFCell c = cell(sheet, row, col);
		// This reads string cells only. A date or numeric cell has to be read through cell().
		return c == null ? null : c.getStringCellValue();
	}

	/** The fill colour of a solid-filled cell, or -1 for a cell with no fill. */
	public int fill(String sheet, int row, int col) {
		HSSFCell c = cell(sheet, row, col);
		// Fill pattern 0 means no fill, so any foreground colour left in the style is ignored.
		if (c == null || c.getCellStyle().getFillPattern() == 0) {
			return -1;
		}
		return c.getCellStyle().getFillForegroundColor();
	}

	/** The texts of one column from a row down to the sheet's last row. */
	public List<String> column(String sheet, int fromRow, int col) {
		List<String> values = new ArrayList<String>();
		HSSFSheet s = workbook.getSheet(sheet);
		// getLastRowNum is zero-based and inclusive, hence the less-or-equal test. Gaps in the
		// rows come back as null entries.
		for (int row = fromRow; row <= s.getLastRowNum(); row++) {
			values.add(text(sheet, row, col));
		}
		return values;
	}
}
