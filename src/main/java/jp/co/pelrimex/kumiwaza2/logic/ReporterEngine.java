/*
 * Declares one abstract operation that writes a report from a template path to a save path.
 */
package jp.co.pelrimex.kumiwaza2.logic;

/**
 * レポート出力のabstractクラス
 */
public abstract class ReporterEngine {
	
	public abstract boolean outputReport(String tmplFilePath, String saveFilePath);
}
