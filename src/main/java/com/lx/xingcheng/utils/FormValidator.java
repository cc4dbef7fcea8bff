/*
 * Static checks for form text, each returning false for null. Mobile, landline and digit strings
 * are checked by whole-string regex matching, and dates by a strict parse.
 */
package com.lx.xingcheng.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 表单校验
 */
public class FormValidator {

	/** 手机号码：1开头的11位数字 */
	public static boolean isMobileNumber(String text) {
		return text != null && text.matches("1\\d{10}");
	}

	/** 固定电话：区号(0开头3到4位，可带"-")加7到8位号码 */
	public static boolean isPhoneNumber(String text) {
		return text != null && text.matches("0\\d{2,3}-?\\d{7,8}");
	}

	/** 日期：yyyy-M-d，须是真实存在的日期 */
	public static boolean isValidDate(String text) {
		// The regex rejects extra text first. The non-lenient parse then rejects impossible values
		// the pattern lets through, such as month 13 or day 30 of February.
		if (text == null || !text.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
		format.setLenient(false);
		try {
			format.parse(text);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	/** 非负整数 */
	public static boolean isNumeric(String text) {
		// Only digits pass, so a sign or decimal point fails, and the empty string fails too.
		return text != null && text.matches("\\d+");
	}
}
