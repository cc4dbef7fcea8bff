package com.lx.xingcheng.view;

/**
 * Owner of TabTextView tabs; g is the widest a tab may measure, in px (0 or less means no cap).
 */
class TabPageIndicator {

	int g;
}
