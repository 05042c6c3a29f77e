/*
 * Loads an .xls template into the workbook field, edits it in memory and writes it out again.
 * openWorkBook must run first, because every other method works on that shared workbook and it
 * stays null until an open succeeds. The edits can clone a sheet to the end under a new name,
 * delete a sheet while keeping at least one, insert a copy of a row by shifting the rows below it,
 * and drop a row. saveWorkBook then writes the result to a file.
 */
package jp.co.pelrimex.kumiwaza2.logic;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public abstract class XlsReporterEngine extends ReporterEngine {
	
	/**
	 * Set by openWorkBook and used by every other method, so they all need a successful open
	 * first.
	 */
	HSSFWorkbook workbook;

	/**
	 * テンプレートとなるワークブックファイル名を指定してテンプレートをオープンする。
	 * @param filePath ワークブックファイルのパス
	 * @throws IOException ファイルがない、またはワークブックとして読めない
	 */

	public void openWorkBook(String filePath) throws IOException {
		FileInputStream in = new FileInputStream(filePath);
		try {
			// A read failure is printed and rethrown after the stream is closed.
			POIFSFileSystem fileIn = new POIFSFileSystem(in);
			workbook = new HSSFWorkbook(fileIn);
		} catch (IOException e) {
			e.printStackTrace();
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			throw e;
		}
	}

	/**
	 * ワークブックを指定したファイルに保存する。
	 * @param filePath 保存対象ワークブックファイルのパス
	 * @return true(保存成功) false(保存失敗)
	 * @throws FileNotFoundException 
	 */
	public boolean saveWorkBook(String filePath) throws FileNotFoundException {
		// Only a failed write makes the result false; a path that cannot be opened throws
		// FileNotFoundException from the constructor instead.
		boolean result = true;
		FileOutputStream out = new FileOutputStream(filePath);
		try {
			workbook.write(out);
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * ワークシートを複製する。<br>
	 * @param sheetIndex シートのインデックス
	 * @param dst 複製されたワークシートの名前
	 */
	public void copyWorkSheet(int sheetIndex, String dst) {
		workbook.cloneSheet(sheetIndex);
		// cloneSheet appends the copy at the end, so the last index is the new sheet: with three
		// sheets, cloning index 0 gives index 3, which is then renamed dst.
		int newSheetIndex = workbook.getNumberOfSheets() - 1;
		workbook.setSheetName(newSheetIndex, dst);
	}

	/**
	 * ワークシートを削除する。<br>
	 * ワークシートがひとつの場合は削除しない。
	 * @param index 削除対象のシートのインデックス
	 */
	public void removeWorkSheet(int index) {
		// ワークシートは1つは必要
		if (workbook.getNumberOfSheets() <= 1) {
			return;
		}
		workbook.removeSheetAt(index);
	}

	/**
	 * 指定した行の後ろに行をコピーしてシフトする。<br>
	 * もとの行はそのままで1行コピーする。<br>
	 * @param sheetName 対象のワークシートの名前
	 * @param rowIndex 対象の行のインデックス
	 */
	public void copyShiftRow(String sheetName, int rowIndex) {
		int offset = 1;
		HSSFSheet sheet = workbook.getSheet(sheetName);
		int lastIndex = sheet.getLastRowNum();
		// Moves rows rowIndex..last down by one, so the original row now sits at rowIndex+1. For
		// rowIndex 4 it moves to row 5, and row 4 is created empty and filled from it; only cell
		// values and styles are copied.
		sheet.shiftRows(rowIndex, lastIndex, offset);
		HSSFRow srcRow = sheet.getRow(rowIndex+offset);
		HSSFRow dstRow = sheet.createRow(rowIndex);
		// getLastCellNum is one past the last cell, so the strict bound reaches every cell, and
		// empty slots are skipped.
		for (int cellIndex = srcRow.getFirstCellNum(); cellIndex < srcRow.getLastCellNum(); cellIndex++) {
			HSSFCell srcCell = srcRow.getCell(cellIndex);
			if (srcCell == null) {
				continue;
			}
			HSSFCell dstCell = dstRow.createCell(cellIndex);
			int cellType = srcCell.getCellType();
			// Formula cells are copied as their cached value, not as formulas.
			if (cellType == HSSFCell.CELL_TYPE_FORMULA) {
				cellType = srcCell.getCachedFormulaResultType();
			}
			switch (cellType) {
			case HSSFCell.CELL_TYPE_NUMERIC:
				dstCell.setCellValue(srcCell.getNumericCellValue());
				break;
			case HSSFCell.CELL_TYPE_STRING:
				dstCell.setCellValue(srcCell.getStringCellValue());
				break;
			case HSSFCell.CELL_TYPE_BOOLEAN:
				dstCell.setCellValue(srcCell.getBooleanCellValue());
				break;
			case HSSFCell.CELL_TYPE_ERROR:
				dstCell.setCellErrorValue(srcCell.getErrorCellValue());
				break;
			default:
				break;
			}
			dstCell.setCellStyle(srcCell.getCellStyle()); 
		}
	}

	/**
	 * Does nothing when the sheet or the row is missing.
	 */
	void removeRow(String sheetName, int rowIndex) {
		HSSFSheet sheet = workbook.getSheet(sheetName);
		if (sheet != null)	{
			HSSFRow row = sheet.getRow(rowIndex);
			if (row != null) {
				sheet.removeRow(row);
			}
		}
	}
	
	

}
