package com.lx.xingcheng.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 时间工具类
 */
public class DateUtils {
	/* 日期格式 */
	/** 日期时间：yyyy-MM-dd HH:mm:ss */
	public static String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/** 日期：yyyy-MM-dd */
	public static String DATE_FORMAT = "yyyy-MM-dd";
	/** 年-月：yyyy-MM */
	public static String YEAR_MONTH_FORMAT = "yyyy-MM";
	/** 日期时间：yyyy-MM-dd HH:mm */
	public static String DATE_MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
	/** 日期：MM/dd */
	public static String MONTH_DAY_FORMAT = "MM/dd";
	/** 时间：HH:mm:ss */
	public static String TIME_FORMAT = "HH:mm:ss";
	/** 小时-分钟：HH:mm */
	public static String HOUR_MINUTE_FORMAT = "HH:mm";

	/**
	 * dp值转换成像素值
	 */
	/**
	 * Whole years from birthday to now: the difference of the years, one less while the birthday
	 * is still ahead in now's year.
	 */
	public static int age(Calendar birthday, Calendar now) {
		int years = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
		if (now.get(Calendar.MONTH) < birthday.get(Calendar.MONTH)
				|| (now.get(Calendar.MONTH) == birthday.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))) {
			years--;
		}
		return years;
	}

	/**
	 * The age today of someone born on birthday.
	 */
	public static int age(Date birthday) {
		Calendar born = Calendar.getInstance();
		born.setTime(birthday);
		return age(born, Calendar.getInstance());
	}

	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 获取当前时间
	 * 
	 * @param format
	 *            时间格式，例如：yyyy-MM-dd HH:mm:ss
	 */
	public static String formatNow(String format) {
		String formatDate = null;
		try {
			SimpleDateFormat simpleFormat = new SimpleDateFormat(format);
			formatDate = simpleFormat.format(new GregorianCalendar().getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formatDate;
	}
}
