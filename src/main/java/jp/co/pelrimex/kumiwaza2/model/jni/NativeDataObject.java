package jp.co.pelrimex.kumiwaza2.model.jni;

/**
 *  C++アドオンデータオブジェクトクラス
 */
public class NativeDataObject extends NativeObject {
	/**
	 * 無指定初期化.
	 */
	protected NativeDataObject(){
		super();
	}
	/**
	 * C++のハンドルを指定して初期化.
	 * @param handle C++のハンドル
	 */
	protected NativeDataObject(int handle){
		super(handle);
	}

}
