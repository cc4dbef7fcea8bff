package com.lx.xingcheng;

/**
 * Attribute sets read by custom views, in the index order their code reads them (R.styleable
 * arrays are sorted by attribute id instead).
 */
public final class ViewStyleable {

	/**
	 * view.ScrollerNumberPicker: indices 0 to 9, as in res/values/attrs_view.xml.
	 */
	public static final int[] ScrollerNumberPicker = {
			R.attr.textColor,
			R.attr.textSize,
			R.attr.selectedTextColor,
			R.attr.selectedTextSize,
			R.attr.itemHeight,
			R.attr.visibleCount,
			R.attr.indicatorColor,
			R.attr.gradientHeight,
			R.attr.snapToItem,
			R.attr.touchEnabled
	};
}
