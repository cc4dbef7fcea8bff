/*
 * Callback interface through which an implementer receives a new integer index.
 */
package com.lx.xingcheng.view;

public interface IndexChangeListener {

	void onIndexChanged (int index);
}
