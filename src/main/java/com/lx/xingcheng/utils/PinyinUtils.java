/*
 * Converts Chinese text to lowercase, toneless pinyin with pinyin4j, either as whole syllables or
 * as their first letters. Characters up to 128 are copied as they are. Each higher character is
 * looked up, and when it has several readings only the first is used. Characters with no reading
 * are dropped.
 */
package com.lx.xingcheng.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音帮助类<br>
 * 目前支持toPinyin和toPinyinInitials俩方法
 */
public class PinyinUtils {

	/**
	 * 获取中文的拼音首字母，并去除非单词字符
	 * 
	 * @param src	中文字串
	 */
	public static String toPinyinInitials(String src) {
		StringBuffer sb = new StringBuffer();
		char[] chars = src.toCharArray(); 
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] > 128) {
				try {
					String[] arr = PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat);
					if (arr != null) {
						sb.append(arr[0].charAt(0));
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else sb.append(chars[i]);
		}
		// \W without Unicode flags keeps only ASCII letters, digits and underscore, so spaces and
		// punctuation are removed too, e.g. "北京 2" gives "bj2".
		return sb.toString().replaceAll("\\W", "").trim();
	} 
	
	/**
	 * 获取中文的拼音
	 * 
	 * @param src	中文字串
	 */
	public static String toPinyin(String src) {
		StringBuffer sb = new StringBuffer();
		char[] chars = src.toCharArray(); 
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] > 128) {
				try {
					String[] arr = PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat);
					// 非汉字字符(如全角标点)没有拼音
					if (arr != null) {
						sb.append(arr[0]);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else sb.append(chars[i]);
		}
		// Syllables are joined with no separator, e.g. "北京" gives "beijing".
		return sb.toString();
	}
	
}
