/*
 * Holds one method, doProcess, which ignores its DataManager and returns false.
 */
package jp.co.pelrimex.kumiwaza2.logic;

import jp.co.pelrimex.kumiwaza2.model.jni.DataManager;

public class TestLogic
{
	public boolean doProcess(DataManager dm)
	{
		return false;
	}
}
