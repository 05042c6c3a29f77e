/*
 * Base field with a string key and an integer index, which FieldSet.getField matches together; the
 * no-argument and handle constructors leave the key null and the index 0.
 */
package jp.co.pelrimex.kumiwaza2.model.jni;

/**
 * フィールドベース
 */
public class FieldBase extends NativeDataObject {
	
	protected String key;
	protected int indexKey;

	protected FieldBase(){
		super();
	}
	
	protected FieldBase(String key, int index){
		this.key = key;
		this.indexKey = index;
	}
	/**
	 * C++のハンドルを指定して初期化.
	 * @param handle C++のハンドル
	 */
	protected FieldBase(int handle){
		super(handle);
	}
	
	public String getKey(){
		return key;
	}
	public int getIndexKey(){
		return indexKey;
	}

}
