/*
 * Product information field set; the key constructor fixes the index at 1, and the others act as
 * in FieldSet.
 */
package jp.co.pelrimex.kumiwaza2.model.jni;

/**
 * 製品情報クラス
 */
public class ProductInfo extends FieldSet {
	
	protected ProductInfo(){
		super();
	}
	protected ProductInfo(String key){
		super(key,1);
	}
	/**
	 * C++のハンドルを指定して初期化.
	 * @param handle C++のハンドル
	 */
	protected ProductInfo(int handle){
		super(handle);
	}
	

}
