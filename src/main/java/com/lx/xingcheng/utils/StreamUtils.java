/*
 * Reads an input stream to its end in 1 KB chunks, closes it, and decodes the bytes with the
 * platform default charset.
 */
package com.lx.xingcheng.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流工具类
 */
public class StreamUtils {
	/**
	 * 将输入流转换成字符串
	 */
	public static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] bytes = new byte[1024];
		for (int len = 0; (len = in.read(bytes)) != -1;) {
			out.write(bytes, 0, len);
		}
		in.close();
		return out.toString();
	}
}
