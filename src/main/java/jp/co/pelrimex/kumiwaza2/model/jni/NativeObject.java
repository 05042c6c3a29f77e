/*
 * Holds a C++ object's integer handle, which is zero when the object is built without one.
 */
package jp.co.pelrimex.kumiwaza2.model.jni;

/**
 * C++アドオンオブジェクトのJavaラッパー
 *
 */
public class NativeObject {
	protected int handle;

	protected NativeObject(){
		handle = 0;
	}

	protected NativeObject(int handle){
		this.handle = handle;
	}

}
