package jp.co.pelrimex.kumiwaza2.model.jni;

/**
 * レコードセット（尻尾付RecordSetBase)
 */
public class RecordSet extends FieldBase {
	
	protected RecordSet() {
		super();
	}
	
	protected RecordSet(int handle){
		super(handle);
	}

	/**
	 * C++アドオンからキーを指定して固有のレコード(FieldSet)を取得する
	 * 
	 * @param key　レコードのキー
	 * @return FieldSet 　固有のレコード
	 */
	public native Record getRecord(String key);



}
