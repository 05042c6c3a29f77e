package jp.co.pelrimex.kumiwaza.common.utility;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Wraps one HSSFWorkbook (the binary .xls format). Every method except createBook and copyBook
 * assumes a workbook is already loaded or created, and otherwise fails with a
 * NullPointerException. The color constants are palette indexes passed as the color argument to
 * setCellBackGroundColor.
 */
public class ConnectPoi {

	/**
	 * カラーパターン：水
	 */
	public final short AQUA = 0x31;

	/**
	 * カラーパターン:黒
	 */
	public final short BLACK = 0x8;

	/**
	 * カラーパターン:青
	 */
	public final short BLUE = 0xc;

	/**
	 * カラーパターン：青グレー
	 */
	public final short BLUE_GREY = 0x36;

	/**
	 * カラーパターン:明るい緑
	 */
	public final short BRIGHT_GREEN = 0xb;

	/**
	 * カラーパターン：茶
	 */
	public final short BROWN = 0x3c;

	/**
	 * カラーパターン：珊瑚色
	 */
	public final short CORAL = 0x1d;

	/**
	 * カラーパターン：コーンフラワー色
	 */
	public final short CORNFLOWER_BLUE = 0x18;

	/**
	 * カラーパターン:ダークブルー
	 */
	public final short DARK_BLUE = 0x12;

	/**
	 * カラーパターン:緑:濃い
	 */
	public final short DARK_GREEN = 0x3a;

	/**
	 * カラーパターン：暗い赤
	 */
	public final short DARK_RED = 0x10;

	/**
	 * カラーパターン：暗い鶩
	 */
	public final short DARK_TEAL = 0x38;

	/**
	 * カラーパターン:暗い黄色
	 */
	public final short DARK_YELLOW = 0x13;

	/**
	 * カラーパターン：金
	 */
	public final short GOLD = 0x33;

	/**
	 * カラーパターン:緑
	 */
	public final short GREEN = 0x11;

	/**
	 * カラーパターン：グレイ-25パーセント
	 */
	public final short GREY_25_PERCENT = 0x16;

	/**
	 * カラーパターン：グレー40パーセント
	 */
	public final short GREY_40_PERCENT = 0x37;

	/**
	 * カラーパターン：淡灰色
	 */
	public final short GREY_50_PERCENT = 0x17;

	/**
	 * カラーパターン：ダークグレー
	 */
	public final short GREY_80_PERCENT = 0x3f;

	/**
	 * カラーパターン：藍色
	 */
	public final short INDIGO = 0x3e;

	/**
	 * カラーパターン：ラベンダー
	 */
	public final short LAVENDER = 0x2e;

	/**
	 * カラーパターン：レモンシフォン
	 */
	public final short LEMON_CHIFFON = 0x1a;

	/**
	 * カラーパターン：薄い青色
	 */
	public final short LIGHT_BLUE = 0x30;

	/**
	 * カラーパターン：薄いコーンフラワー
	 */
	public final short LIGHT_CORNFLOWER_BLUE = 0x1f;

	/**
	 * カラーパターン：薄い緑色
	 */
	public final short LIGHT_GREEN = 0x2a;

	/**
	 * カラーパターン：淡いオレンジ
	 */
	public final short LIGHT_ORANGE = 0x34;

	/**
	 * カラーパターン：明るい空色
	 */
	public final short LIGHT_TURQUOISE = 0x29;

	/**
	 * カラーパターン：薄い黄色
	 */
	public final short LIGHT_YELLOW = 0x2b;

	/**
	 * カラーパターン：ライム
	 */
	public final short LIME = 0x32;

	/**
	 * カラーパターン:栗
	 */
	public final short MAROON = 0x19;

	/**
	 * カラーパターン：オリーブグリーン
	 */
	public final short OLIVE_GREEN = 0x3b;

	/**
	 * カラーパターン：オレンジ
	 */
	public final short ORANGE = 0x35;

	/**
	 * カラーパターン：ランの花
	 */
	public final short ORCHID = 0x1c;

	/**
	 * カラーパターン：淡い青
	 */
	public final short PALE_BLUE = 0x2c;

	/**
	 * カラーパターン:ピンク
	 */
	public final short PINK = 0xe;

	/**
	 * カラーパターン：プラム
	 */
	public final short PLUM = 0x3d;

	/**
	 * カラーパターン:赤
	 */
	public final short RED = 0xa;

	/**
	 * カラーパターン：バラの花
	 */
	public final short ROSE = 0x2d;

	/**
	 * カラーパターン:ロイヤルブルー
	 */
	public final short ROYAL_BLUE = 0x1e;

	/**
	 *  カラーパターン：海の青緑
	 */
	public final short SEA_GREEN = 0x39;

	/**
	 * カラーパターン：空の青
	 */
	public final short SKY_BLUE = 0x28;

	/**
	 * カラーパターン：茶色
	 */
	public final short TAN = 0x2f;

	/**
	 * カラーパターン：鶩
	 */
	public final short TEAL = 0x15;

	/**
	 * カラーパターン：ターコイズ
	 */
	public final short TURQUOISE = 0xf;

	/**
	 * カラーパターン：薄紫
	 */
	public final short VIOLET = 0x14;

	/**
	 * カラーパターン：白
	 */
	public final short WHITE = 0x9;

	/**
	 * カラーパターン：黄
	 */
	public final short YELLOW = 0xd;
	/**
	 * Cellの背景色なし
	 */
	public final static short NO_FILL = 0;
	/**
	 * 無地のBackgroundColor
	 */
	public final static short SOLID_FOREGROUND = 1;

	/**
	 * Excel操作用のBook
	 */
	private HSSFWorkbook workbook;
	
	/**
	 * コンストラクタ
	 */
	public ConnectPoi(){
		// Starting from null lets createBook tell whether a book already exists.
		workbook=null;
	}

	/**
	 * 新しいBookの作成
	 */
	public void createBook() throws Exception{
		// Does nothing if a book is already held, so an open or copied book is never replaced by a
		// blank one.
		if(workbook!=null){
			return;
		}
		workbook=new HSSFWorkbook();
	}

	/**
	 * 既存のDataを複製する
	 * @param filePath Excel表のPATH
	 */
	public void copyBook(String filePath)throws IOException{
        // The stream is closed only on the failure path. After a successful read it stays open.
        FileInputStream fin = new FileInputStream(filePath);
        try {
            POIFSFileSystem poifs = new POIFSFileSystem(fin);
            workbook = new HSSFWorkbook(poifs);
            styleSet.clear();
        } catch (IOException e) {
        	e.printStackTrace();
        	if (fin != null) {
        		try {
        			fin.close();
        		} catch (IOException e1) {
        			e1.printStackTrace();
        		}
        	}
        	// Rethrown after the stream is closed, so callers still see the original IOException
        	// and the workbook field keeps its previous value.
        	throw e;
        }
	}

	/**
	 * Bookをファイルに保存する
	 * @param filePath
	 */
	public void saveBook(String filePath)throws Exception{
		FileOutputStream fos=new FileOutputStream(filePath);		
		try {
			workbook.write(fos);
		} finally {
			fos.close();
		}
	}

	/**
	 * SheetのNEW作成  NAME指傘
	 * @param name
	 */
	public void createSheet(String name)throws Exception{
		workbook.createSheet(name);
	}

	/**
	 * Sheetの複製　朤ｭへindex
	 * @param orgIndex 複製に来るSheetのINDEX
	 * @param name 複製のNEW名前
	 */
	public void copySheet(int orgIndex,String name)throws Exception{
		// cloneSheet appends the copy at the end, so the new sheet is always at index count-1,
		// which the next two lines rely on. The copy takes the name cloneSheet gives it until the
		// rename below.
		workbook.cloneSheet(orgIndex);
		int count = workbook.getNumberOfSheets();
		setSheetName(count-1,name);
	}

	/**
	 * Sheetの複製　朤ｭへname
	 * @param orgName 複製に来るSheetのNAME
	 * @param dstName 複製のNEW名前
	 */
	public void copySheet(String orgName,String dstName)throws Exception{
		// getSheetIndex returns -1 for an unknown name, and that -1 is passed straight to
		// cloneSheet.
		int index = workbook.getSheetIndex(orgName);
		workbook.cloneSheet(index);
		int count = workbook.getNumberOfSheets();
		setSheetName(count-1,dstName);
	}

	/**
	 * Sheetの削除
	 * @param index 削除するSheetのINDEX
	 */
	public void removeSheet(int index)throws Exception{
		// Never removes the last remaining sheet, because a workbook is kept with at least one
		// sheet. An out-of-range index is not checked here.
		if(workbook.getNumberOfSheets() <= 1){
			return;
		}
		workbook.removeSheetAt(index);
	}

	/**
	 * Sheetの削除
	 * @param name
	 */
	public void removeSheet(String name)throws Exception{
		// Like removeSheet(int), this overload keeps at least one sheet. An unknown name gives -1 to
		// removeSheetAt.
		if((name == null)||(name.length() <= 0)||(workbook.getNumberOfSheets() <= 1)){
			return;
		}
		int index = workbook.getSheetIndex(name);
		workbook.removeSheetAt(index);
	}

	/**
	 * Sheetの名前を取得する
	 * @param index Sheetの順番
	 * @return Sheetの名前
	 */
	public String getSheetName(int index){
		HSSFSheet sheet = workbook.getSheetAt(index);
		return sheet.getSheetName();
	}

	/**
	 * Sheetの名前が変える
	 * @param index Sheetの順番
	 * @param name Sheetの名前
	 */
	public void setSheetName(int index,String name){
		workbook.setSheetName(index, name);
	}

	/**
	 * 選択なSheetを変える
	 * @param index selectのSheetの順番
	 */
	public void activateSheet(int index){
		// Out-of-range indexes are ignored silently instead of throwing.
		if(index <0 || index >= workbook.getNumberOfSheets()){
			return;
		}

		workbook.setActiveSheet(index);
	}

	/**
	 * 選択なSheetを変える
	 * @param name 選択するSheetの名前
	 */
	public void activateSheet(String name){
		if((name == null)||(name.length() <= 0)){
			return;
		}
		// An unknown name is not checked, so -1 reaches setActiveSheet.
		int index = workbook.getSheetIndex(name);
		workbook.setActiveSheet(index);
	}
	/**
	 * Bookの中にあるSheetの数を取得する
	 * @return Sheetの数
	 */
	public int getSheetCount(){
		return workbook.getNumberOfSheets();
	}
	/**
	 * 一番目目がある有りセルを戻りわれる
	 * @param row 取得するRowのINDEX
	 * @return 有りセル番号
	 */
	public int getFirstColumnNum(int row){
		// Overloads without a sheet argument always act on the active sheet, which activateSheet
		// sets.
		int index = workbook.getActiveSheetIndex();
		HSSFSheet sheet = workbook.getSheetAt(index);
		HSSFRow rowObj = sheet.getRow(row);
		if(rowObj==null){
			// Reading creates the row as a side effect, so a lookup on an empty row leaves an
			// empty row in the saved file. For a row with no cells, getFirstCellNum returns -1.
			rowObj = sheet.createRow(row);
		}
		return rowObj.getFirstCellNum();
	}
	/**
	 * 一番目目がある有りセルを戻りわれる
	 * @param sheetIndex 取得するSheetのINDEX
	 * @param rowIndex 取得するRowのINDEX
	 * @return 有りセル番号(存在Sheetない -1)
	 */
	public int getFirstColumnNum(int sheetIndex,int rowIndex){

		// A return of -1 here cannot be told apart from the -1 of a row with no cells.
		if(sheetIndex < 0 ||  sheetIndex >= workbook.getNumberOfSheets()){
			return -1;
		}

		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);

		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		return row.getFirstCellNum();
	}
	/**
	 * 一番目目がある有りセルを戻りわれる
	 * @param sheetName 取得するSheetのNAME
	 * @param rowIndex 取得するRowのINDEX
	 * @return 有りセル番号(存在Sheetない -1)
	 */
	public int getFirstColumnNum(String sheetName,int rowIndex){

		if((sheetName == null)||(sheetName.length() <= 0)){
			return -1;
		}
		HSSFSheet sheet = workbook.getSheet(sheetName);
		if(sheet == null){
			return -1;
		}
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		return row.getFirstCellNum();
	}
	/**
	 * ありセルのきわめて一つの番号を戻りわれる
	 * @param row 取得するRowのINDEX
	 * @return 有りセル番号
	 */
	public int getLastColumnNum(int row){
		int index = workbook.getActiveSheetIndex();
		HSSFSheet sheet = workbook.getSheetAt(index);
		HSSFRow rowObj = sheet.getRow(row);
		if(rowObj==null){
			rowObj = sheet.createRow(row);
		}
		// getLastCellNum is one past the last cell. A row with cells in columns 2 to 4 gives 2
		// from getFirstColumnNum and 5 here. A row with no cells gives -1.
		return rowObj.getLastCellNum();
	}
	/**
	 * ありセルのきわめて一つの番号を戻りわれる
	 * @param sheetIndex 取得するSheetのINDEX
	 * @param rowIndex 取得するRowのINDEX
	 * @return 有りセル番号(存在Sheetない -1)
	 */
	public int getLastColumnNum(int sheetIndex,int rowIndex){

		if(sheetIndex < 0 ||  sheetIndex >= workbook.getNumberOfSheets()){
			return -1;
		}

		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);

		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		return row.getLastCellNum();
	}
	/**
	 * ありセルのきわめて一つの番号を戻りわれる
	 * @param sheetName 取得するSheetのNAME
	 * @param rowIndex 取得するRowのINDEX
	 * @return 有りセル番号(存在Sheetない -1)
	 */
	public int getLastColumnNum(String sheetName,int rowIndex){

		if((sheetName == null)||(sheetName.length() <= 0)){
			return -1;
		}
		HSSFSheet sheet = workbook.getSheet(sheetName);
		if(sheet == null){
			return -1;
		}
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		return row.getLastCellNum();
	}

	/**
	 * 指傘しセルの値を戻りわれる
	 * @param rowIndex 取得するRowのINDEX
	 * @param columnIndex 取得するColumnのINDEX
	 * @return セルの値
	 */
	public String getStringCellValue(int rowIndex,int columnIndex){
		int sheetIndex = workbook.getActiveSheetIndex();
		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		// A missing cell is created blank so that getStringCellValue returns an empty string
		// instead of failing. As with rows, reading leaves the blank cell in the sheet.
		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}
		// Only string and blank cells can be read here. For a numeric or boolean cell,
		// getStringCellValue throws an IllegalStateException.
		return cell.getStringCellValue();
	}

	/**
	 * 指傘しセルの値を戻りわれる
	 * @param sheetIndex 取得するSheetのINDEX
	 * @param rowIndex 取得するRowのINDEX
	 * @param columnIndex 取得するColumnのINDEX
	 * @return セルの値 (存在Sheetない null)
	 */
	public String getStringCellValue(int sheetIndex,int rowIndex,int columnIndex){

		if(sheetIndex < 0 ||  sheetIndex >= workbook.getNumberOfSheets()){
			// null means the sheet index is out of range. An existing empty cell gives an empty
			// string instead.
			return null;
		}

		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}
		return cell.getStringCellValue();
	}

	/**
	 * 指傘しセルの値を戻りわれる
	 * @param sheetName 取得するSheetのNAME
	 * @param rowIndex 取得するRowのINDEX
	 * @param columnIndex 取得するColumnのINDEX
	 * @return セルの値 (存在Sheetない null)
	 */
	public String getStringCellValue(String sheetName,int rowIndex,int columnIndex){
		if((sheetName == null)||(sheetName.length() <= 0)){
			return null;
		}
		HSSFSheet sheet = workbook.getSheet(sheetName);
		if(sheet == null){
			return null;
		}
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}
		return cell.getStringCellValue();
	}

	/**
	 * 指傘しセルの値を設置する
	 * @param rowIndex 指定Rowのindex
	 * @param columnIndex 定Columnindex
	 * @param value 設置の値
	 */
	public void setCellValue(int rowIndex,int columnIndex,String value){
		int sheetIndex = workbook.getActiveSheetIndex();
		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}
		// Writing replaces the cell's previous value and type but keeps its style.
		cell.setCellValue(value);
	}

	/**
	 * 指傘しセルの値を設置する
	 * @param sheetIndex 指定Sheetのindex
	 * @param rowIndex 指定Rowのindex
	 * @param columnIndex 定Columnindex
	 * @param value 設置の値  存在Sheetない 設置できない
	 */
	public void setCellValue(int sheetIndex,int rowIndex,int columnIndex,String value){
		if(sheetIndex < 0 ||  sheetIndex >= workbook.getNumberOfSheets()){
			return;
		}
		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}
		cell.setCellValue(value);
	}

	/**
	 * 指傘しセルの値を設置する
	 * @param sheetName 指定Sheetのname
	 * @param rowIndex 指定Rowのindex
	 * @param columnIndex 定Columnindex
	 * @param value 設置の値  存在Sheetない 設置できない
	 */
	public void setCellValue(String sheetName,int rowIndex,int columnIndex,String value){
		if((sheetName == null)||(sheetName.length() <= 0)){
			return;
		}
		HSSFSheet sheet = workbook.getSheet(sheetName);
		if(sheet == null){
			return;
		}
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}
		cell.setCellValue(value);
	}

	/**
	 * 指傘しセルの値を設置する
	 * @param rowIndex 指定Rowのindex
	 * @param columnIndex 定Columnindex
	 * @param value 設置の値
	 */
	public void setCellValue(int rowIndex,int columnIndex,double value){
		int sheetIndex = workbook.getActiveSheetIndex();
		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}
		cell.setCellValue(value);
	}

	/**
	 * 指傘しセルの値を設置する
	 * @param sheetIndex 指定Sheetのindex
	 * @param rowIndex 指定Rowのindex
	 * @param columnIndex 定Columnindex
	 * @param value 設置の値  存在Sheetない 設置できない
	 */
	public void setCellValue(int sheetIndex,int rowIndex,int columnIndex,double value){
		if(sheetIndex < 0 ||  sheetIndex >= workbook.getNumberOfSheets()){
			return;
		}
		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}
		cell.setCellValue(value);
	}

	/**
	 * 指傘しセルの値を設置する
	 * @param sheetName 指定Sheetのname
	 * @param rowIndex 指定Rowのindex
	 * @param columnIndex 定Columnindex
	 * @param value 設置の値  存在Sheetない 設置できない
	 */
	public void setCellValue(String sheetName,int rowIndex,int columnIndex,double value){
		if((sheetName == null)||(sheetName.length() <= 0)){
			return;
		}
		HSSFSheet sheet = workbook.getSheet(sheetName);
		if(sheet == null){
			return;
		}
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}
		cell.setCellValue(value);
	}

	/**
	 * 指傘しセルの値を設置する
	 * @param rowIndex 指定Rowのindex
	 * @param columnIndex 定Columnindex
	 * @param value 設置の値
	 */
	public void setCellValue(int rowIndex,int columnIndex,boolean value){
		int sheetIndex = workbook.getActiveSheetIndex();
		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}
		cell.setCellValue(value);
	}

	/**
	 * 指傘しセルの値を設置する
	 * @param sheetIndex 指定Sheetのindex
	 * @param rowIndex 指定Rowのindex
	 * @param columnIndex 定Columnindex
	 * @param value 設置の値  存在Sheetない 設置できない
	 */
	public void setCellValue(int sheetIndex,int rowIndex,int columnIndex,boolean value){
		if(sheetIndex < 0 ||  sheetIndex >= workbook.getNumberOfSheets()){
			return;
		}
		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}
		cell.setCellValue(value);
	}

	/**
	 * 指傘しセルの値を設置する
	 * @param sheetName 指定Sheetのname
	 * @param rowIndex 指定Rowのindex
	 * @param columnIndex 定Columnindex
	 * @param value 設置の値  存在Sheetない 設置できない
	 */
	public void setCellValue(String sheetName,int rowIndex,int columnIndex,boolean value){
		if((sheetName == null)||(sheetName.length() <= 0)){
			return;
		}
		HSSFSheet sheet = workbook.getSheet(sheetName);
		if(sheet == null){
			return;
		}
		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}
		cell.setCellValue(value);
	}
	
	/**
	 * Keeps one style per color so that repeated calls share a single HSSFCellStyle. The binary
	 * format limits the number of styles in a book, so making one per cell would soon reach that
	 * limit. The cache belongs to the current workbook, so copyBook empties it when it loads
	 * another book.
	 */
	private Map<Integer,HSSFCellStyle> styleSet = new HashMap<Integer,HSSFCellStyle>();

	/**
	 * 指傘しcellのBackgrounColorを設置する
	 * @param rowIndex
	 * @param columnIndex
	 * @param color
	 */
	public void setCellBackGroundColor(int rowIndex,int columnIndex,short color){

		int sheetIndex = workbook.getActiveSheetIndex();
		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);

		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}

		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}


		HSSFCellStyle style   = null;

		// The key is the palette index boxed as an Integer. Equal shorts give equal keys, so each
		// color maps to one style.
		style = styleSet.get(new Integer(color));
		if(style == null){
			style = workbook.createCellStyle();
			style.setFillForegroundColor(color);
			// Without a solid fill pattern, the foreground color set above would not show as a
			// cell background.
			style.setFillPattern(SOLID_FOREGROUND);
			styleSet.put(new Integer(color),style);
		  }

		// The whole style is replaced, so any earlier font, border or number format on the cell is
		// lost and only the fill remains.
		cell.setCellStyle(style);

	}

	/**
	 * 指傘しcellのBackgrounColorを設置する
	 * @param sheetIndex
	 * @param rowIndex
	 * @param columnIndex
	 * @param color
	 */
	public void setCellBackGroundColor(int sheetIndex,int rowIndex,int columnIndex,short color){
		// The non-short-circuit | gives the same result as || here, because both sides are plain
		// comparisons.
		if(sheetIndex <0 | sheetIndex >= workbook.getNumberOfSheets()){
			return;
		}

		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);

		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}

		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}


		HSSFCellStyle style   = null;

		style = styleSet.get(new Integer(color));
		if(style == null){
			style = workbook.createCellStyle();
			style.setFillForegroundColor(color);
			style.setFillPattern(SOLID_FOREGROUND);
			styleSet.put(new Integer(color),style);
		  }

		cell.setCellStyle(style);

	}

	/**
	 * 指傘しcellのBackgrounColorを設置する
	 * @param sheetName
	 * @param rowIndex
	 * @param columnIndex
	 * @param color
	 */
	public void setCellBackGroundColor(String sheetName,int rowIndex,int columnIndex,short color){
		if((sheetName == null)||(sheetName.length() <= 0)){
			return;
		}
		HSSFSheet sheet = workbook.getSheet(sheetName);

		HSSFRow row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}

		HSSFCell cell = row.getCell(columnIndex);
		if(cell==null){
			cell = row.createCell(columnIndex);
		}


		HSSFCellStyle style   = null;

		style = styleSet.get(new Integer(color));
		if(style == null){
			style = workbook.createCellStyle();
			style.setFillForegroundColor(color);
			style.setFillPattern(SOLID_FOREGROUND);
			styleSet.put(new Integer(color),style);
		  }

		cell.setCellStyle(style);
	}

	/**
	 * 指傘しcellのBackgrounColorを設置する
	 * @param sRowIndex
	 * @param sColIndex
	 * @param eRowIndex
	 * @param eColIndex
	 * @param color
	 */
	public void setCellBackGroundColor(int sRowIndex,int sColIndex,int eRowIndex,int eColIndex,short color){
		// This overload takes five ints, so the first four are start row, start column, end row
		// and end column of the active sheet. The sheet-index overload differs only by one more
		// leading int, which is easy to mix up when calling.
		int sheetIndex = workbook.getActiveSheetIndex();
		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);

		HSSFCell cell   = null;
		HSSFCellStyle style   = null;

		style = styleSet.get(new Integer(color));
		if(style == null){
			style = workbook.createCellStyle();
			style.setFillForegroundColor(color);
			style.setFillPattern(SOLID_FOREGROUND);
			styleSet.put(new Integer(color),style);
		}

		HSSFRow row=null;
		// Both bounds are inclusive. Rows 1 to 2 and columns 0 to 2 style 6 cells. If a start is
		// past its end, nothing is styled, but the color's style is still created and cached.
		for(int i=sRowIndex; i<= eRowIndex ;i++){
			row = sheet.getRow(i);
			if(row==null){
				// Every row and cell in the rectangle is created if missing, so coloring a large
				// range adds that many cells to the sheet.
				row = sheet.createRow(i);
			}
			for(int j=sColIndex; j<= eColIndex ;j++){

				cell = row.getCell(j);
				if(cell==null){
					cell = row.createCell(j);
				}
				cell.setCellStyle(style);
			}

		}

	}

	/**
	 * 指傘しcellのBackgrounColorを設置する
	 * @param sheetIndex
	 * @param sRowIndex
	 * @param sColIndex
	 * @param eRowIndex
	 * @param eColIndex
	 * @param color
	 */
	public void setCellBackGroundColor(int sheetIndex,int sRowIndex,int sColIndex,int eRowIndex,int eColIndex,short color){
		if(sheetIndex <0 | sheetIndex >= workbook.getNumberOfSheets()){
			return;
		}

		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);

		HSSFCell cell   = null;
		HSSFCellStyle style   = null;

		style = styleSet.get(new Integer(color));
		if(style == null){
			style = workbook.createCellStyle();
			style.setFillForegroundColor(color);
			style.setFillPattern(SOLID_FOREGROUND);
			styleSet.put(new Integer(color),style);
		}

		HSSFRow row=null;
		for(int i=sRowIndex; i<= eRowIndex ;i++){
			row = sheet.getRow(i);
			if(row==null){
				row = sheet.createRow(i);
			}
			for(int j=sColIndex; j<= eColIndex ;j++){
				cell = row.getCell(j);
				if(cell==null){
					cell = row.createCell(j);
				}
				cell.setCellStyle(style);
			}

		}

	}

	/**
	 * 指傘しcellのBackgrounColorを設置する
	 * @param sheetName
	 * @param sRowIndex
	 * @param sColIndex
	 * @param eRowIndex
	 * @param eColIndex
	 * @param color
	 */
	public void setCellBackGroundColor(String sheetName,int sRowIndex,int sColIndex,int eRowIndex,int eColIndex,short color){
		if((sheetName == null)||(sheetName.length() <= 0)){
			return;
		}
		HSSFSheet sheet = null;

		// An unknown name makes sheet null, which fails at the first getRow after the style has
		// already been cached.
		sheet = workbook.getSheet(sheetName);

		HSSFCell cell   = null;
		HSSFCellStyle style   = null;

		style = styleSet.get(new Integer(color));
		if(style == null){
			style = workbook.createCellStyle();
			style.setFillForegroundColor(color);
			style.setFillPattern(SOLID_FOREGROUND);
			styleSet.put(new Integer(color),style);
		}

		HSSFRow row=null;
		for(int i=sRowIndex; i<= eRowIndex ;i++){
			row = sheet.getRow(i);
			if(row==null){
				row = sheet.createRow(i);
			}
			for(int j=sColIndex; j<= eColIndex ;j++){
				cell = row.getCell(j);
				if(cell==null){
					cell = row.createCell(j);
				}
				cell.setCellStyle(style);
			}

		}


	}

}
