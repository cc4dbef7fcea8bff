/*
 * Formats a date with the given SimpleDateFormat pattern, building a new formatter on each call so
 * none is shared.
 */
package com.lx.xingcheng.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
	public static String formatDate(Date date, String format){
		SimpleDateFormat simpleFormat = new SimpleDateFormat(format);
		return simpleFormat.format(date);
	}
}
