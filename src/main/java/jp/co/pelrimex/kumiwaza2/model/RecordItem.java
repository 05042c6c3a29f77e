package jp.co.pelrimex.kumiwaza2.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * レコードアイテム<br>
 * １つのレコードに複数のフィールド値に関する情報を持つ。
 * Recordset{@literal <}-{@literal >}Record
 */
public class RecordItem {
	
	/**
	 * レコードキー
	 */
	String key;
	/**
	 * 比較結果ステータス
	 */
	int diffStatus;
	/**
	 * このレコードの行数(Excel表示)
	 */
	int rowCount;
	
	/**
	 * フィールドプロパティを格納するリスト（コレクション）
	 */
	List<FieldProperty> fieldList = new ArrayList<FieldProperty>();
	
	/**
	 * レコードキーを返す。
	 * @return レコードキー
	 */
	public String getKey() {
		return key;
	}

	/**
	 * レコードキーをセットする。
	 * @param key レコードキー
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 比較結果ステータスを返す。
	 * @return 比較結果ステータス
	 */
	public int getDiffStatus() {
		return diffStatus;
	}

	/**
	 * 比較結果ステータスをセットする。
	 * @param diffStatus 比較結果ステータス
	 */
	public void setDiffStatus(int diffStatus) {
		this.diffStatus = diffStatus;
	}

	/**
	 * このレコードの行数を返す。<br>
	 * 行数はこのレコードを表示するExcelの表の行数を指す。
	 * @return 行数
	 */
	public int getRowCount() {
		return rowCount;
	}

	/**
	 * このレコードの行数をセットする。
	 * @param rowCount 行数
	 */
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	/**
	 * レコードアイテムを初期化する。
	 * 
	 * @param key レコードキー
	 * @param status 比較結果ステータス
	 */
	public RecordItem(String key,int status) {
		this.key = key;
		this.diffStatus = status;
	}
	

	/**
	 * フィールドプロパティを生成しフィールドリストへ追加する。
	 * @param index フィールドキーインデックス
	 * @param key フィールドキー
	 * @param value データ値
	 * @param status 比較結果ステータス
	 */
	public void setProperty(int index, String key, String value, int status) {
		// No duplicate check, so the same key and index can be added twice; getProperty then
		// returns the first.
		FieldProperty fld = new FieldProperty(key,index,value,status);
		fieldList.add(fld);
	}

	/**
	 * 指定したフィールドキーとフィールドインデックスにより、
	 * 該当するフィールドプロパティを返す。
	 * @param key フィールドキー
	 * @param index フィールドインデックス
	 * @return 見つかったフィールドプロパティ
	 */
	public FieldProperty getProperty(String key, int index) {
		Iterator<FieldProperty> itr = fieldList.iterator();
		while(itr.hasNext()){
			FieldProperty fld = itr.next();
			// A property with a null key throws here.
			if(fld.getKey().equals(key) && fld.getIndexKey()== index){
				return fld;
			}
		}
		return null;
	}

	/**
	 * 指定したフィールドキーの項目に、指定データ値と差分ステータスを追加する。<br>
	 * 追加データの差分ステータスは現状のステータスとOR合成する。<br>
	 * ステータス値の意味<br>
	 * <ul>
	 * <li>DiffStatus.DOCUMENT_ONLY：ドキュメントのみ</li>
	 * <li>DiffStatus.DATA_ONLY：データフィールドのみ</li>
	 * <li>DiffStatus.DATA_EQUALITY：差分なし</li>
	 * </ul>
	 * 
	 * @param key フィールドキー
	 * @param value データ値
	 * @param status 差分ステータス
	 */
	public void appendProperty(String key, String value,int status){
		// Index 1 is always used, so appended values share one entry per key.
		FieldProperty fld = this.getProperty(key,1); // 対象値は決め打ち
		if(fld == null){
			this.setProperty(1, key, value, status);
		}else{
			String v = fld.getValue();
			// Values are joined by a newline, e.g. "a" then "b" gives "a\nb"; statuses merge by
			// OR, e.g. 0x01|0x04 gives 0x05.
			v += "\n";
			v += value;
			fld.setValue(v);
			int stat = fld.getDiffStatus();
			stat |= status;
			fld.setDiffStatus(stat);
		}
	}


}
