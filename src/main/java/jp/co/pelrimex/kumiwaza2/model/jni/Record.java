/*
 * Record field set; building it from a key always sets its index to 1.
 */
package jp.co.pelrimex.kumiwaza2.model.jni;

/**
 * フィールドセットレコード(FieldSet)
 */
public class Record extends FieldSet {
	
	protected Record(){
		super();
	}
	protected Record(String key){
		super(key,1);
	}
	/**
	 * C++のハンドルを指定して初期化.
	 * @param handle C++のハンドル
	 */
	protected Record(int handle){
		super(handle);
	}


}
