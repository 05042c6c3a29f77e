/*
 * Leaf field that adds a string value to FieldBase's key and index; only the key-based constructor
 * sets it, otherwise it stays null.
 */
package jp.co.pelrimex.kumiwaza2.model.jni;

/**
 * フィールド（リーフ値）
 */
public class Field extends FieldBase {
	
	protected String value;

	protected Field(){
		super();
	}
	protected Field(String key, int index, String value){
		super(key,index);
		this.value = value;
	}
	/**
	 * C++のハンドルを指定して初期化.
	 * @param handle C++のハンドル
	 */
	protected Field(int handle){
		super(handle);
	}
	
	public String getValue(){
		return value;
	}

}
