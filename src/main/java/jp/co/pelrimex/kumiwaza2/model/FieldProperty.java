package jp.co.pelrimex.kumiwaza2.model;

/**
 * フィールドの値、フィールドキー、フィールドキーインデックス、
 * フィールドの比較結果を保持するクラス。　
 * RecordField{@literal <}-{@literal >}FieldValue
 */
public class FieldProperty {
	/**
	 * フィールドキー
	 */
	String key;
	/**
	 * フィールドキーインデックス
	 */
	int indexKey;
	/**
	 * データ値
	 */
	String value;
	/**
	 * 差分比較結果ステータス
	 */
	int diffStatus;

	/**
	 * フィールドキーを返す。
	 * @return フィールドキー
	 */
	public String getKey() {
		return key;
	}

	/**
	 * フィールドキーをセットする。
	 * @param key フィールドキー
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * フィールドキーインデックスを返す。
	 * @return フィールドキーインデックス
	 */
	public int getIndexKey() {
		return indexKey;
	}

	/**
	 * フィールドインデックスをセットする。
	 * @param indexKey フィールドキーインデックス
	 */
	public void setIndexKey(int indexKey) {
		this.indexKey = indexKey;
	}

	/**
	 * データ値を返す。
	 * @return データ値
	 */
	public String getValue() {
		return value;
	}

	/**
	 * データ値をセットする。
	 * @param value データ値
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * 差分比較結果ステータスを返す。
	 * @return 差分比較結果ステータス
	 */
	public int getDiffStatus() {
		return diffStatus;
	}

	/**
	 * 差分比較結果ステータスをセットする。
	 * @param diffStatus 差分結果ステータス
	 */
	public void setDiffStatus(int diffStatus) {
		this.diffStatus = diffStatus;
	}

	/**
	 * フィールドプロパティを初期化する。
     * @param key フィールドキー
     * @param indexKey フィールドキーインデックス
     * @param value データ値
     * @param diffStatus 差分結果ステータス
	 *
	 */
	public FieldProperty(String key, int indexKey, String value, int diffStatus) {
		this.key = key;
		this.indexKey = indexKey;
		this.value = value;
		this.diffStatus = diffStatus;
	}
	

}
