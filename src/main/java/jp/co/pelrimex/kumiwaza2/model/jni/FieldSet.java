/*
 * Composite field holding a list of child FieldBase objects. getField walks the list in order and
 * returns the first child whose key equals the given key and whose index equals indexKey, or null
 * if none does.
 */
package jp.co.pelrimex.kumiwaza2.model.jni;

import java.util.List;

/**
 * 複合フィールド
 */
public class FieldSet extends FieldBase {

	/**
	 * フィールドベース要素のリスト
	 */
	List<FieldBase> childFieldsList;


	protected FieldSet(){
		super();
	}

	protected FieldSet(String key, int index){
		super(key,index);
	}

	/**
	 * C++のハンドルを指定して初期化.
	 * @param handle C++のハンドル
	 */
	protected FieldSet(int handle){
		super(handle);
	}
	

	public FieldBase getField(String key, int indexKey){
		for(FieldBase fb: this.childFieldsList){
			if(fb.getKey().equals(key) && fb.getIndexKey() == indexKey){
				return fb;
			}
		}
		return null;
	}


}
