/*
 * Builds a five-sheet data comparison report. It opens the template, expands the header on sheet
 * 0, copies sheet 0 under four localized names, routes each record to the sheets matching its
 * status, then saves. Every sheet keeps its own next-row counter starting at START_ROW, and once
 * all records are written, removeRow is called at each counter. It returns false if the template
 * cannot be opened or if the save fails.
 */
package jp.co.pelrimex.kumiwaza2.logic;

import java.io.FileNotFoundException;
import java.io.IOException;

import jp.co.pelrimex.kumiwaza2.model.DataDiffStatus;
import jp.co.pelrimex.kumiwaza2.model.RecordItem;
import jp.co.pelrimex.util.MessageResources;

public class DataDiffReport extends AbstractSingleLineReporterEngine implements ISingleLineReport
{

	/**
	 * Row index, 0-based as POI counts, where records start on every sheet.
	 */
	private static final int START_ROW = 11;
	private static final int HEADER_ROW_LIMIT = 8;
	
	/**
	 * Keys into the LocalStrings bundle; the sheet names are the looked-up messages, not these
	 * strings.
	 */
	private static final String SHEETNAME_ALLDATA = "SHEETNAME_ALLDATA";
	private static final String SHEETNAME_DIFFDATA = "SHEETNAME_DIFFDATA";
	private static final String SHEETNAME_OLDONLY = "SHEETNAME_OLDONLY";
	private static final String SHEETNAME_NEWONLY = "SHEETNAME_NEWONLY";
	private static final String SHEETNAME_COMPETE = "SHEETNAME_COMPETE";
	
	private MessageResources internal = 
			MessageResources.getMessageResources("jp.co.pelrimex.kumiwaza.LocalStrings");
	
	String getLocaleString(String key){
		return internal.getMessage(key);
	}
	

	@Override
	public  boolean outputReport(String tmplFilePath, String saveFilePath)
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
		
		// This must stay before the copy calls if the copied sheets are to carry the expanded
		// header.
		outputProductInfoHeader();							//テンプレートに定義されるプロパティへthis.productInfoの値を設定
		
		// No sheet is created here under the all-data name; outputRecordAll writes to that name
		// directly.
		copyWorkSheet(0, getLocaleString(SHEETNAME_DIFFDATA));			//差分データシートの作成
		copyWorkSheet(0, getLocaleString(SHEETNAME_OLDONLY));			//旧Verだけのシートの作成
		copyWorkSheet(0, getLocaleString(SHEETNAME_NEWONLY));			//新Verだけのシートの作成
		copyWorkSheet(0, getLocaleString(SHEETNAME_COMPETE));			//差分ありのシートの作成
		
		outputRecordAll();
		
		try 
		{
			if (!saveWorkBook(saveFilePath)) {
				return false;
			}
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected int getHeaderRowLimit() 
	{
		return HEADER_ROW_LIMIT;
	}

	@Override
	protected void outputRecordAll() 
	{
		int rowIndex_All = START_ROW;
		int rowIndex_Diff = START_ROW;
		int rowIndex_Src = START_ROW;
		int rowIndex_Dst = START_ROW;
		int rowIndex_Cmp = START_ROW;
		
		for( String key : recordKeyList )					//recordKeyListはレコードの登録順が入っている
		{
			RecordItem rc = recordMap.get(key);
			if ( rc != null ){
				int rcDiffStat = rc.getDiffStatus();
				// DSTONLY goes to the all, diff and new-only sheets, and SRCONLY to the all, diff
				// and old-only sheets. Any other status, including the -1 given to records created
				// by property calls, goes to the all, diff and compete sheets.
				switch( rcDiffStat ){

					case DataDiffStatus.DSTONLY:
						rowIndex_All = outputRecord(rc, getLocaleString(SHEETNAME_ALLDATA), rowIndex_All);
						rowIndex_Diff = outputRecord(rc, getLocaleString(SHEETNAME_DIFFDATA), rowIndex_Diff);
						rowIndex_Dst = outputRecord(rc, getLocaleString(SHEETNAME_NEWONLY), rowIndex_Dst);
						break;
						
					case DataDiffStatus.SRCONLY:
						rowIndex_All = outputRecord(rc, getLocaleString(SHEETNAME_ALLDATA), rowIndex_All);
						rowIndex_Diff = outputRecord(rc, getLocaleString(SHEETNAME_DIFFDATA), rowIndex_Diff);
						rowIndex_Src = outputRecord(rc, getLocaleString(SHEETNAME_OLDONLY), rowIndex_Src);
						break;
						
					// EQUAL goes to the all-data sheet only.
					case DataDiffStatus.EQUAL:
						rowIndex_All = outputRecord(rc, getLocaleString(SHEETNAME_ALLDATA), rowIndex_All);
						//差分データシートには差分のあるレコードだけが出力される
						break;
						
					default:
						rowIndex_All = outputRecord(rc, getLocaleString(SHEETNAME_ALLDATA), rowIndex_All);
						rowIndex_Diff = outputRecord(rc, getLocaleString(SHEETNAME_DIFFDATA), rowIndex_Diff);
						rowIndex_Cmp = outputRecord(rc, getLocaleString(SHEETNAME_COMPETE), rowIndex_Cmp);
						break;
				}
			}
		}
		
		// Each counter now points just past its sheet's last written record, and that is where
		// removeRow starts on that sheet.
		removeRow(getLocaleString(SHEETNAME_ALLDATA), rowIndex_All);		//SCHEET１の後に余った行を削除
		removeRow(getLocaleString(SHEETNAME_DIFFDATA), rowIndex_Diff);		//SCHEET２の後に余った行を削除
		
		removeRow(getLocaleString(SHEETNAME_OLDONLY), rowIndex_Src);		//SCHEET３の後に余った行を削除
		removeRow(getLocaleString(SHEETNAME_NEWONLY), rowIndex_Dst);		//SCHEET４の後に余った行を削除
		removeRow(getLocaleString(SHEETNAME_COMPETE), rowIndex_Cmp);		//SCHEET５の後に余った行を削除
	}	
}
