/*
 * Package-private callback with a single refresh method that takes no arguments and returns
 * nothing.
 */
package com.lx.xingcheng.view;

interface Refreshable {
	void refresh ();
}
