/*
 * Implemented by code that must react when LoginSuccessBroast receives its broadcast.
 */
package com.lx.xingcheng.broast;

public interface LoginCallback {
	public void onLoginSuccess();
}
