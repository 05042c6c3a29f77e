/*
 * Produces a single-sheet feedback report. Header rows 0 to 2 get product info, then every record
 * whose status is neither DOCUMENT_ONLY nor DATA_ONLY is written as one row from row 5 on. Its
 * outputRecord replaces the base version: it expands $rowid, then $date from the record's last
 * row, then $str as a comma-joined list over all rows. It never calls setCellStyle, so cells get
 * no diff colours.
 */
package jp.co.pelrimex.kumiwaza2.logic;

import java.io.FileNotFoundException;
import java.io.IOException;

import jp.co.pelrimex.kumiwaza2.model.DataDiffStatus;
import jp.co.pelrimex.kumiwaza2.model.DiffStatus;
import jp.co.pelrimex.kumiwaza2.model.RecordItem;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public class FeedbackReport extends AbstractSingleLineReporterEngine
{

	private static final int HEADER_ROW_LIMIT = 3;		//product　infoの行数
	private static final int START_ROW = 5;				//レコードは行インデックス5から
	/**
	 * Used as the sheet name exactly as written, with no localized lookup.
	 */
	private static final String SHEETNAME_ALLDATA = "FileUpLoadData";
	
	@Override
	protected  int getHeaderRowLimit()
	{
		return HEADER_ROW_LIMIT;
	}

	@Override
	protected  void outputRecordAll()
	{
		int rowIndex_All = START_ROW;
		
		for( String key : recordKeyList )
		{
			RecordItem rc = recordMap.get(key);
			if ( rc != null ){
				int rcDiffStat = rc.getDiffStatus();
				switch( rcDiffStat ){

					// Records with status DOCUMENT_ONLY or DATA_ONLY are left out of this report.
					case DiffStatus.DOCUMENT_ONLY:
					case DiffStatus.DATA_ONLY:
						break;
						
					default:
						rowIndex_All = outputRecord(rc, SHEETNAME_ALLDATA, rowIndex_All);
						break;
				}
			}
		}
		removeRow(SHEETNAME_ALLDATA, rowIndex_All);		//SCHEET１の後に余った行を削除
	}

	@Override
	public boolean outputReport(String tmplFilePath, String saveFilePath)
	{
		try 
		{
			openWorkBook(tmplFilePath);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return false;
		}
		
		outputProductInfoHeader();		//Product Infoの書き込み
		outputRecordAll();
		
		try {
			if (!saveWorkBook(saveFilePath)) {
				return false;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Returns rowIndex + 1 whatever the record's row count, since all of its rows fold into a
	 * single sheet row.
	 */
	@Override
	protected int outputRecord(RecordItem rc, String sheetName, int rowIndex)
	{
		int maxCount = 0;
		int rcDiffStat = rc.getDiffStatus();
		
		copyShiftRow(sheetName, rowIndex);
		HSSFSheet sheet = this.workbook.getSheet(sheetName);
		HSSFRow row = sheet.getRow(rowIndex);
		
		// A count of 0 leaves the $str list empty.
		maxCount = rc.getRowCount();
		
		if( row != null ){
			for(int cellNum = row.getFirstCellNum(); cellNum < row.getLastCellNum(); cellNum++){
				HSSFCell cell = row.getCell(cellNum);if( cell != null ){
					
					int diffStatus = 0;
					if( rcDiffStat == DataDiffStatus.SRCONLY ||
						rcDiffStat == DataDiffStatus.DSTONLY ||
						rcDiffStat == DiffStatus.DATA_ONLY ||
						rcDiffStat == DiffStatus.DOCUMENT_ONLY ){
							diffStatus = rcDiffStat;
						}
					
					switch (cell.getCellType()) {
			            case HSSFCell.CELL_TYPE_STRING:
			            	// The row id is the record's 1-based position among written records:
			            	// the first record, at rowIndex 5, gets 1.
			            	diffStatus = execRowIdFunctionOnRecord(rc, rcDiffStat, cell, diffStatus, rowIndex - START_ROW + 1);
	
	            			if(cell.getCellType() != HSSFCell.CELL_TYPE_STRING){
			            		break;
			            	}
	            			// The index of the last row is passed, so $date reads the record's last row.
	            			diffStatus = execDateFunctionOnRecord(rc, rcDiffStat, cell, diffStatus, maxCount - 1);
	            			
			            	if(cell.getCellType() != HSSFCell.CELL_TYPE_STRING){
			            		break;
			            	}
	            			// maxCount is the record's row count, so the joined list covers rows 1
	            			// to maxCount.
	            			diffStatus = execStrAryFunctionOnRecord(rc, rcDiffStat, cell, diffStatus, maxCount);
			            	break;
	
			            default:
                            break;
					}
				}
			}
		}
		rowIndex++;
		
		return rowIndex;
	}
}
