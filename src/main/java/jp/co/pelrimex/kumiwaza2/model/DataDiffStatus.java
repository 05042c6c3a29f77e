/*
 * Integer constants for the data difference states: only in the old data, only in the new data,
 * equal, and no data specified.
 */
package jp.co.pelrimex.kumiwaza2.model;

public interface DataDiffStatus {
	/**
	 * データ差分状態(旧のみ)
	 */
	public static final int DSTONLY = 0x10001;

	/**
	 * データ差分状態(新のみ)
	 */
	public static final int SRCONLY = 0x10002;

	/**
	 * データ差分状態(同一)
	 */
	public static final int EQUAL = 0x10004;

	/**
	 * データ差分状態(指定データなし)
	 */
	public static final int COMPETE = 0x10007;

}
