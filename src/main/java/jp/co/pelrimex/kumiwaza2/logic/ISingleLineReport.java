/*
 * Declares the calls a single-line report takes: product-info values, per-record diff status, row
 * count and field properties. A final call writes the report from a template file to a save path
 * and returns whether it succeeded.
 */
package jp.co.pelrimex.kumiwaza2.logic;

public interface ISingleLineReport
{
	/**
	 * Product　Infoの設定
	 */
	public abstract void setProductInfoProperty(String key, String value);
	
	/**
	 * RECORD Differenceの設定
	 */
	public abstract void setRecordDiffStatus(String key, int status);
	
	/* RECORD Differenceの設定　recordKeyに対する行数（１行以上）の設定
	 */
	public abstract void setRecordInfoRowCount(String recordKey, int count);
	
	/* RECORD Differenceの設定　recordKeyに対する行ごとの設定
	 */
	public abstract void setRecordInfoProperty(String recordKey, int index,
			String key, String value, int status);
	
	/* RECORD Differenceの設定　recordKeyに対する全行のキー項目ごとの設定
	 */
	public abstract void appendRecordInfoProperty(String recordKey,
			String key, String value, int status);
	
	/*
	 * レポートの出力（保存まで）
	 */
	public abstract boolean outputReport(String tmplFilePath, String saveFilePath);
}
