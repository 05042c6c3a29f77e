package jp.co.pelrimex.kumiwaza2.model.jni;

/**
 * データ操作クラス
 */
public class DataManager extends NativeObject {
	
	protected DataManager(){
		super();
	}
	/**
	 * C++のハンドルを指定して初期化.
	 * @param handle C++のハンドル
	 */
	protected DataManager(int handle){
		super(handle);
	}
	
	/**
	 * 固有のデータレコードセットオブジェクトを取得する（DataRoot . DataRecordset )
	 * 
	 * @param keyStr レコードセットのキー
	 * @return RecordSetオブジェクト
	 */
	 public native RecordSet getRecordSet(String keyStr);

	 /**
	  * 固有のデータレコードセットのデータレコードを取得する（DataRoot . DataRecordset . DataRec ）
	  * 
	  * @param recordSetName レコードセットのキー
	  * @param recordName レコードのキー
	  * @return Recordオブジェクト
	  */
	 public native Record getRecord(String recordSetName, String recordName);
	 

}
