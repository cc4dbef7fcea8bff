/*
 * Callback interface that reports a visibility change as a single boolean, true meaning visible.
 */
package com.lx.xingcheng.view;

public interface VisibilityListener {

	void onVisibilityChanged (boolean visible);
}
