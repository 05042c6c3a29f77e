/*
 * Java wrapper for a C++ data entry, known only by the integer handle held in NativeObject.
 */
package jp.co.pelrimex.kumiwaza2.model.jni;

/**
 *  データエントリ（ドキュメントルートと複数のデータレコードセットのコンテナ）
 */
public class DataEntry extends NativeObject {
	
	protected DataEntry(){
		super();
	}
	/**
	 * C++のハンドルを指定して初期化.
	 * @param handle C++のハンドル
	 */
	protected DataEntry(int handle){
		super(handle);
	}

}
