package jp.co.pelrimex.kumiwaza2.model;

/**
 * 差分ステータス定義。
 */
public interface DiffStatus {
	/**
	 * 差分ステータス(任意のデータ)
	 */
	public static final int ANY_STATUS = 0;
	/**
	 * 差分ステータス(ドキュメントのみ)
	 */
	public static final int DOCUMENT_ONLY = 0x01;
	/**
	 * 差分ステータス(データフィールドのみ)
	 */
	public static final int DATA_ONLY = 0x02;
	/**
	 * 差分ステータス(差分なし)
	 */
	public static final int DATA_EQUALITY = 0x04;
	
	/**
	 *  差分ステータス(差分あり)
	 */
	public static final int DIFFER_DATA = 0x07;
}
