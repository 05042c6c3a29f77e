package jp.co.pelrimex.kumiwaza2.model.jni;

/**
 * 
 * ドキュメントルート
 */
public class DocumentRoot extends NativeDataObject {
	
	/**
	 * These fields are set by nothing shown here.
	 */
	String fileName;
	String updateDate;

	protected DocumentRoot(){
		super();
	}
	/**
	 * C++のハンドルを指定して初期化.
	 * @param handle C++のハンドル
	 */
	protected DocumentRoot(int handle){
		super(handle);
	}
	
	/**
	 * 固有のレコードセットデータ（FieldBase (RecordSet)）を取得する
	 * 
	 * @param keyStr レコードセットのキー
	 * 
	 * @return FieldBase(RecordSet)  レコードセット
	 */
	 public native RecordSet getRecordSet(String keyStr);

}
