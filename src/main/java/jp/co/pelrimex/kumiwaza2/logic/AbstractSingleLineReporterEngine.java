/*
 * Collects product-level properties and per-record comparison data, then expands placeholder calls
 * in the string cells of a spreadsheet template and colours cells by difference status. Callers
 * first fill productInfo and the record map through the setter methods. A subclass's
 * outputRecordAll then walks recordKeyList in registration order and passes each RecordItem to
 * outputRecord. Header rows on sheet 0 get $str from productInfo and $sysdate. Record rows get
 * $date and then $str, and each function returns a merged status that setCellStyle turns into a
 * fill colour. Fill and date styles are cached, per column or per source style, so repeated cells
 * reuse one style object.
 */
package jp.co.pelrimex.kumiwaza2.logic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import jp.co.pelrimex.kumiwaza2.model.DataDiffStatus;
import jp.co.pelrimex.kumiwaza2.model.DiffStatus;
import jp.co.pelrimex.kumiwaza2.model.FieldProperty;
import jp.co.pelrimex.kumiwaza2.model.RecordItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.IndexedColors;

/**
 * 1関連は1行のレポートのエンジン
 * 関数を使ったセル変換をサポートする。
 * 	<li>$date		$date(フィールドキー名)
 * 	<li>$rowid		$rowid()
 * 	<li>$str		$str(キー名) プロダクトプロパティまたはレコードのフィールドから取得する
 * 	<li>$sysdate	$sysdate(日付書式)
 */
public abstract class AbstractSingleLineReporterEngine extends XlsReporterEngine implements
		ISingleLineReport
{
	private Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * Values read by $str in the header rows; a key set more than once holds all of its values
	 * joined by newlines.
	 */
	protected Properties productInfo;
	/**
	 * Record items by key; the map is sorted by key, but output order comes from recordKeyList
	 * instead.
	 */
	protected Map<String, RecordItem> recordMap;
	/**
	 * Record keys in the order they were first registered; a key is added only when its item is
	 * created, so each key appears once.
	 */
	protected List<String> recordKeyList;
	
	public AbstractSingleLineReporterEngine()
	{
		productInfo = new Properties();
		recordMap = new TreeMap<String, RecordItem>();
		recordKeyList = new ArrayList<String>();
	}
	
	
	/**
	 * A repeated key appends rather than replaces: setting A and then B for one key stores A, a
	 * newline, then B.
	 */
	@Override
	public void setProductInfoProperty(String key, String value)
	{
		if( productInfo.containsKey(key) == true ){
			String interValue = productInfo.getProperty(key);
			interValue += "\n";
			interValue += value;
			productInfo.setProperty(key, interValue);
		}else{
			productInfo.setProperty(key, value);
		}
	}

	/**
	 * The first call for a key creates its item and records the key's position in order; later
	 * calls only change the status.
	 */
	public void setRecordDiffStatus(String key, int status)
	{
		if(recordMap.containsKey(key) == true ){
			RecordItem item = recordMap.get(key);
			item.setDiffStatus(status);
		}else{
			RecordItem item = new RecordItem(key, status);
			recordMap.put(key, item);
			recordKeyList.add(key);
		}
	}

	/**
	 * An unknown key gets a new item with status 0 before its row count is set, and is registered
	 * in order just as in setRecordDiffStatus.
	 */
	public void setRecordInfoRowCount(String key, int count)
	{
		if(recordMap.containsKey(key) == true ){
			RecordItem item = recordMap.get(key);
			item.setRowCount(count);
		}else{
			RecordItem item = new RecordItem(key, 0);
			item.setRowCount(count);
			recordMap.put(key, item);
			recordKeyList.add(key);
		}
	}
	
	public void setRecordInfoProperty(String recordKey, int index, String key, String value, int status)
	{
		// Creating the item here keeps recordMap.get below from returning null; a later
		// setRecordDiffStatus call overwrites the -1.
		if( recordMap.containsKey(recordKey) == false ){
			setRecordDiffStatus(recordKey, -1);		//異常状態ステータスとして登録
		}
		RecordItem item = recordMap.get(recordKey);
		item.setProperty(index, key, value, status);
	}
	
	public void appendRecordInfoProperty(String recordKey, String key, String value, int status)
	{
		if( recordMap.containsKey(recordKey) == false ){
			setRecordDiffStatus(recordKey, -1);		//異常状態ステータスとして登録
		}
		RecordItem item = recordMap.get(recordKey);
		item.appendProperty(key, value, status);
	}

	
	/**
	 * Each prefix includes the opening parenthesis, and the argument runs to the next ')' after
	 * it, so an argument cannot contain ')'.
	 */
	protected static final String FUNCTION_STR = "$str(";
	protected static final String FUNCTION_DATE = "$date(";
	protected static final String FUNCTION_SYSDATE = "$sysdate(";
	protected static final String FUNCTION_ROWID = "$rowid(";
	
	/**
	 * Replaces every $str(name) with productInfo's value, or with nothing if the name is unset;
	 * for example, "Ver $str(v)" with v set to 2 gives "Ver 2". Each call needs a closing ')', or
	 * substring throws StringIndexOutOfBoundsException.
	 */
	protected String execStrFunctionOnProductInfo(String value){
		//$str(propName)
		int index = value.indexOf(FUNCTION_STR);
		while( index >= 0 ){
			String buff;
			int beginIndex = index + FUNCTION_STR.length();
			int endIndex = value.indexOf(")", beginIndex);
			String key = value.substring(beginIndex, endIndex);
			String propValue = productInfo.getProperty(key);	//getPropertyは存在しないときnullを返す
			if(propValue == null){
				propValue = "";
			}
			buff = value.substring(0, index);
			buff += propValue;
			buff += value.substring(endIndex + 1);
			value = buff;
			// The search restarts at the beginning of the rewritten string, so substituted text is
			// scanned again.
			index = value.indexOf(FUNCTION_STR);
		}
		return value;
	}

	/**
	 * Replaces each $sysdate(pattern) with the current time formatted by SimpleDateFormat using
	 * that pattern; an invalid pattern makes the constructor throw IllegalArgumentException.
	 */
	protected String execSysdateFunction(String value){
		// $sysdate(yyyy/MM/dd)
		int index = value.indexOf(FUNCTION_SYSDATE);
		while( index >= 0 ){
			String buff;
			int beginIndex = index + FUNCTION_SYSDATE.length();
			int endIndex = value.indexOf(")", beginIndex);
			String fmt = value.substring(beginIndex, endIndex);		//fmt = yyyy/MM/dd
			Date now = new Date();
			SimpleDateFormat format = new SimpleDateFormat(fmt);
			String dateValue = format.format(now);
			buff = value.substring(0, index);
			buff += dateValue;
			buff += value.substring(endIndex + 1);
			value = buff;
			index = value.indexOf(FUNCTION_SYSDATE);
		}
		return value;
	}

	/**
	 * Expands $str(name) in a record cell from record row count + 1 (count is 0-based, the
	 * record's rows 1-based), folding each looked-up field's status into the returned status.
	 */
	protected int execStrFunctionOnRecord(RecordItem rc, int rcDiffStat, HSSFCell cell, int diffStatus, int count)
	{
		String buff;
		int retStatus = diffStatus;
		String value = cell.getStringCellValue();
		
		// 変換
		// $str(eqName)
		int index = value.indexOf(FUNCTION_STR);
		while( index >= 0 ){
			int beginIndex = index + FUNCTION_STR.length();
			int endIndex = value.indexOf(")", beginIndex);
			String key = value.substring(beginIndex, endIndex);
			
			String propValue = "";
			FieldProperty field = rc.getProperty(key, count + 1);
			retStatus = getFieldDiffStatus(field, rcDiffStat, retStatus);

			if( field != null ){
				 propValue = field.getValue();
			}
			if(propValue == null){
				propValue = "";
			}
			buff = value.substring(0, index);
			buff += propValue;
			buff += value.substring(endIndex + 1);
			value = buff;
			index = value.indexOf(FUNCTION_STR);
		}
		// An empty result is written as null, which POI stores as a blank cell rather than as an
		// empty string.
		if( value.length() == 0 ){
			value = null;
		}
		cell.setCellValue(value);
		return retStatus;
	}
	
	
	/**
	 * Like execStrFunctionOnRecord, but each $str(name) becomes that name's values from rows 1 to
	 * maxCount joined by commas, with empty ones skipped: values "A", "", "B" give "A,B".
	 */
	protected int execStrAryFunctionOnRecord(RecordItem rc, int rcDiffStat, HSSFCell cell, int diffStatus, int maxCount)
	{
		log.debug("execStrAryFunctionOnRecord: ");
		String buff;
		int retStatus = diffStatus;
		String value = cell.getStringCellValue();
		
		// 変換
		// $str(eqName)
		int index = value.indexOf(FUNCTION_STR);
		while( index >= 0 ){
			int beginIndex = index + FUNCTION_STR.length();
			int endIndex = value.indexOf(")", beginIndex);
			String key = value.substring(beginIndex, endIndex);
			log.debug("execStrAryFunctionOnRecord: key:=" + key);

			String valueText = "";
			for(int count = 0; count < maxCount; count++){
				String propValue = "";
				FieldProperty field = rc.getProperty(key, count + 1);
				// Status is merged for every row looked up, including rows whose value is empty.
				retStatus = getFieldDiffStatus(field, rcDiffStat, retStatus);
	
				if( field != null ){
					 propValue = field.getValue();
				}
				if(propValue == null){
					propValue = "";
				}
				if( propValue.length() > 0 ){
					if( valueText.length() > 0 ){
						valueText += ",";
					}
					valueText += propValue;
				}
			}
			
			//置換
			buff = value.substring(0, index);
			buff += valueText;
			buff += value.substring(endIndex + 1);
			value = buff;
			index = value.indexOf(FUNCTION_STR);
		}
		if( value.length() == 0 ){
			value = null;
		}
		cell.setCellValue(value);
		return retStatus;
	}
	
	
	/**
	 * Replaces each $rowid(...) with rowCount, ignoring whatever is between the parentheses, and
	 * returns diffStatus unchanged.
	 */
	protected int execRowIdFunctionOnRecord(RecordItem rc, int rcDiffStat, HSSFCell cell, int diffStatus, int rowCount)
	{
		String buff;
		int retStatus = diffStatus;
		String value = cell.getStringCellValue();
		
		// 変換
		// $rowid()
		int index = value.indexOf(FUNCTION_ROWID);
		while( index >= 0 ){
			int beginIndex = index + FUNCTION_ROWID.length();
			int endIndex = value.indexOf(")", beginIndex);
			buff = value.substring(0, index);
			buff += rowCount;
			buff += value.substring(endIndex + 1);
			value = buff;
			index = value.indexOf(FUNCTION_ROWID);
		}
		if( value.length() == 0 ){
			value = null;
		}
		cell.setCellValue(value);
		return retStatus;
	}
	
	/**
	 * Fields with status EQUAL or DATA_EQUALITY only OR in their own bits. Any other field first
	 * lifts a still-zero status to the record's status, then ORs its bits in.
	 */
	private int getFieldDiffStatus(FieldProperty field, int rcDiffStat, int diffStatus){
		int retStatus = diffStatus;
		if( field != null ){
			int fldDiffStat = field.getDiffStatus();
			if( fldDiffStat != DataDiffStatus.EQUAL &&
				fldDiffStat != DiffStatus.DATA_EQUALITY ){
				if(diffStatus == 0){
					retStatus = rcDiffStat;
				}
			}
			retStatus |= fldDiffStat;
		}
		return retStatus;
	}
	
	/**
	 * Only the last $date call counts: value is replaced by the raw field text rather than
	 * spliced, so any text around the call is lost. A field parsing as "yyyy/MM/dd HH:mm:ss" turns
	 * the cell into a date, which ends the string-only steps callers run next. Returns the merged
	 * diff status of the fields used.
	 */
	protected int execDateFunctionOnRecord(RecordItem rc, int rcDiffStat, HSSFCell cell, int diffStatus, int count)
	{
		int retStatus = diffStatus;
		String value = cell.getStringCellValue();		//セルの内容を文字列として取得
		Date dateValue = null;
		
		// 変換
		// $date(KoDate)
		int index = value.indexOf(FUNCTION_DATE);
		while( index >= 0 ){
			int beginIndex = index + FUNCTION_DATE.length();
			int endIndex = value.indexOf(")", beginIndex);
			String key = value.substring(beginIndex, endIndex);
			
			String propValue = "";
			FieldProperty field = rc.getProperty(key, count + 1);
			retStatus = getFieldDiffStatus(field, rcDiffStat, retStatus);
			if( field != null ){
				 propValue = field.getValue();
			}
			if(propValue == null){
				propValue = "";
			}
			// A value that fails to parse only prints a stack trace; dateValue keeps whatever an
			// earlier $date call in the same cell produced.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			try {
				dateValue = fmt.parse(propValue);	//文字列を日付に変換して取得(失敗するとParseException)
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			value = propValue;
			index = value.indexOf(FUNCTION_DATE);
		}
		if( dateValue != null ){
			cell.setCellValue(dateValue);
			// The date format goes on a copy of the cell's style, one copy per style, so other cells
			// sharing that style keep their format.
			HSSFCellStyle dateStyle = dateCellStyleMap.get(cell.getCellStyle().getIndex());
			if( dateStyle == null ){
				DataFormat format = this.workbook.createDataFormat();
				dateStyle = this.workbook.createCellStyle();
				dateStyle.cloneStyleFrom(cell.getCellStyle());
				dateStyle.setDataFormat(format.getFormat("yyyy/m/d h:mm"));
				dateCellStyleMap.put(cell.getCellStyle().getIndex(), dateStyle);
			}
			cell.setCellStyle(dateStyle);
		}else{
			// With no parsed date, the cell gets the last field text, or its original text if it
			// held no $date call.
			cell.setCellValue(value);
		}
		return retStatus;
	}
	
	/**
	 * Date styles, keyed by the index of the style they were cloned from.
	 */
	protected Map<Short, HSSFCellStyle> dateCellStyleMap = new HashMap<Short, HSSFCellStyle>();
	/**
	 * Fill styles per status, indexed by column; each entry stays null until a cell in that column
	 * first needs it.
	 */
	protected List<HSSFCellStyle> srcOnlyCellStyleList = new ArrayList<HSSFCellStyle>();
	protected List<HSSFCellStyle> dstOnlyCellStyleList = new ArrayList<HSSFCellStyle>();
	protected List<HSSFCellStyle> competeCellStyleList = new ArrayList<HSSFCellStyle>();
	/**
	 * Caches one fill style per column and per status, so each column gets at most one new style
	 * per status and the workbook's style count stays bounded. Statuses other than SRCONLY, DSTONLY
	 * and COMPETE return null.
	 */
	protected HSSFCellStyle getCellStyle(HSSFCell cell, int diffStatus){
		int index = cell.getColumnIndex();
		HSSFCellStyle style;
		List<HSSFCellStyle> targetList = null;
		
		switch (diffStatus) {
			case DataDiffStatus.SRCONLY:
				targetList = srcOnlyCellStyleList;
				break;
			case DataDiffStatus.DSTONLY:
				targetList = dstOnlyCellStyleList;
				break;
			case DataDiffStatus.COMPETE:
				targetList = competeCellStyleList;
				break;
			default:
				break;	
		}
		//保存するリストがnullの場合はセルの色変換はないからnullを返す
		if(targetList == null)		return null;
		
		//indexが足りない場合はnullで埋める
		for(int i = targetList.size(); i <= index; i++){
			targetList.add(null);
		}
		//セルスタイル
		style = targetList.get(index);
		if( style != null ){
			return style;
		}
		switch (diffStatus) {
			case 0:
			case DataDiffStatus.EQUAL:
				//変換なし
				break;
	
			case DataDiffStatus.SRCONLY:
				// The cached style copies the style of the first cell in this column that needed
				// it; later cells in the column reuse it whatever their own style is.
				style = this.workbook.createCellStyle();
				style.cloneStyleFrom(cell.getCellStyle());
				style.setFillForegroundColor(IndexedColors.BRIGHT_GREEN.getIndex());
				style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
				break;
				
			case DataDiffStatus.DSTONLY:
				style = this.workbook.createCellStyle();
				style.cloneStyleFrom(cell.getCellStyle());
				style.setFillForegroundColor(IndexedColors.ROSE.getIndex());
				style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
				break;
				
			// Reached for COMPETE, the only other status that gets a list above.
			default:
				style = this.workbook.createCellStyle();
				style.cloneStyleFrom(cell.getCellStyle());
				style.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());
				style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
				break;
		}
		targetList.set(index, style);
		return style;
	}

	/**
	 * Chooses the fill for a merged status and applies it; for the unchanged statuses the cell's
	 * own style is set back on it.
	 */
	protected void setCellStyle(HSSFCell cell, int diffStatus){
		HSSFCellStyle style = cell.getCellStyle();
		style.getIndex();
		if(style != null){
			// DOCUMENT_ONLY and DATA_ONLY are mapped to the same styles as SRCONLY and DSTONLY. Any
			// unlisted status gets the COMPETE style.
			switch( diffStatus ){
				case 0:
				case DiffStatus.DATA_EQUALITY:
				case DataDiffStatus.EQUAL:
					//変換なし
					break;
	
				case DataDiffStatus.SRCONLY:
				case DiffStatus.DOCUMENT_ONLY:
					style = getCellStyle(cell, DataDiffStatus.SRCONLY);
					break;
					
				case DataDiffStatus.DSTONLY:
				case DiffStatus.DATA_ONLY:
					style = getCellStyle(cell, DataDiffStatus.DSTONLY);
					break;

				default:
					style = getCellStyle(cell, DataDiffStatus.COMPETE);
					break;
			}
			cell.setCellStyle(style);
		}
	}
	
	
	/**
	 * Number of top rows on sheet 0 scanned for header functions; rows at or past this index are
	 * left alone.
	 */
	protected abstract int getHeaderRowLimit();
	/**
	 * Both subclasses call this from outputReport after outputProductInfoHeader.
	 */
	protected abstract void outputRecordAll();
	
	/**
	 * Expands header placeholders on sheet 0, from its first row up to getHeaderRowLimit
	 * (exclusive), in string cells only. $str runs before $sysdate, so a product value holding a
	 * $sysdate(...) call is expanded too.
	 */
	protected void  outputProductInfoHeader(){
		//ProductInfoを書き込むシートは0
		HSSFSheet sheet = this.workbook.getSheetAt(0);
		if( sheet != null ){
			for(int rowIndex = sheet.getFirstRowNum(); rowIndex < this.getHeaderRowLimit(); rowIndex++){
				HSSFRow row = sheet.getRow(rowIndex);if( row != null ){
					for(int cellNum = row.getFirstCellNum(); cellNum < row.getLastCellNum(); cellNum++){
						 HSSFCell cell = row.getCell(cellNum);if( cell != null ){
							switch (cell.getCellType()) {
					            case HSSFCell.CELL_TYPE_STRING:
					            	String value = cell.getStringCellValue();
					            	value = execStrFunctionOnProductInfo(value);
									value = execSysdateFunction(value);
					            	cell.setCellValue(value);
		                            break;
					            default:
		                            break;
							}
						}
					}
				}

			}
		}
	}
	
	/**
	 * Writes one sheet row per record row starting at rowIndex, calling copyShiftRow before
	 * reading each row. Returns the next free row: rowIndex 11 with 3 rows fills rows 11 to 13 and
	 * returns 14, and a record with no rows writes nothing.
	 */
	protected int outputRecord(RecordItem rc, String sheetName, int rowIndex)
	{
		log.debug("outputRecord");
		int rcDiffStat = rc.getDiffStatus();
		for(int count = 0; count < rc .getRowCount(); count++)
		{
			copyShiftRow(sheetName, rowIndex + count);
			HSSFSheet sheet = this.workbook.getSheet(sheetName);
			HSSFRow row = sheet.getRow(rowIndex + count);
			if( row != null ){
				for(int cellNum = row.getFirstCellNum(); cellNum < row.getLastCellNum(); cellNum++){
					HSSFCell cell = row.getCell(cellNum);if( cell != null ){
						int diffStatus = 0;
						// One-sided records start every cell at the record's status, so even cells
						// without functions get that colour; other records start at 0 and take
						// colour only from the fields they use.
						if( rcDiffStat == DataDiffStatus.SRCONLY ||
							rcDiffStat == DataDiffStatus.DSTONLY ||
							rcDiffStat == DiffStatus.DATA_ONLY ||
							rcDiffStat == DiffStatus.DOCUMENT_ONLY ){
								diffStatus = rcDiffStat;
							}
						switch (cell.getCellType()) {
				            case HSSFCell.CELL_TYPE_STRING:
				            	diffStatus = execDateFunctionOnRecord(rc, rcDiffStat, cell, diffStatus, count);
				            	if(cell.getCellType() != HSSFCell.CELL_TYPE_STRING){
				            		break;
				            	}
				            	diffStatus = execStrFunctionOnRecord(rc, rcDiffStat, cell, diffStatus, count);
				            	break;
				            default:
					    		break;
						}
						// Styling runs for every non-null cell, including non-string ones, using
						// the status gathered above.
						setCellStyle(cell, diffStatus);
					}
				}
			}
		}
		return rowIndex + rc.getRowCount();
	}
}
