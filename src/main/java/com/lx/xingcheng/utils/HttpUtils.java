/*
 * Sends a blocking form POST with HttpURLConnection. Parameters are URL-encoded as UTF-8
 * name=value pairs joined by &, and the body is written in fixed-length mode. The response body is
 * read by StreamUtils only when the status is 200. Any other status or any exception yields null,
 * and a connection that was opened is disconnected in finally.
 */
package com.lx.xingcheng.utils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 阻塞式的表单POST请求
 */
public class HttpUtils {

	/**
	 * 以UTF-8编码的表单POST请求，参数可以为空
	 * @return 服务器返回的内容，失败时返回null
	 */
	public static String post(String url, List<? extends NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (NameValuePair pair : params) {
					if (body.length() > 0) {
						body.append('&');
					}
					// A null value is sent as empty, giving name= in the body.
					body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
				}
			}
			// Fixed-length mode needs the exact byte count, so the body is encoded before the
			// connection opens; with no parameters it is zero bytes.
			byte[] data = body.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			// Any status other than 200 returns null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return StreamUtils.readStream(conn.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
