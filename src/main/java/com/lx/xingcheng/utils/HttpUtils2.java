/*
 * Sends form-style HTTP requests with HttpURLConnection and returns the response body as a string,
 * or null. httpGet appends the parameters to the URL as a query string, and httpPost sends them as
 * a form-urlencoded body. Both build that text with buildQuery and use a 4 s connect and 3 s read
 * timeout. Both read the body with StreamUtils.readStream only on status 200, and they catch
 * exceptions, print them and return null.
 */
package com.lx.xingcheng.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP工具类
 */
public class HttpUtils2 {

	/**
	 * GET发送请求
	 */
	public static String httpGet(String url, Map<String, String> urlParams) {
		String result = null;
		InputStream in = null;
		StringBuffer queryStr = null;
		try {
			// With no parameters the URL is used as given, with no trailing "?".
			if (urlParams != null && urlParams.size() > 0) {
				queryStr = new StringBuffer("?");
				buildQuery(urlParams, queryStr);
			}
			if (queryStr != null) {
				url = url + queryStr.toString();
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setUseCaches(false);
			conn.setConnectTimeout(4000);
			conn.setReadTimeout(3000);
			conn.setRequestMethod("GET");
			// Any status other than 200 leaves result null without reading the body.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = conn.getInputStream();
				result = StreamUtils.readStream(in);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * POST发送请求
	 */
	public static String httpPost(String url, Map<String, String> urlParams) {
		byte[] queryStrBytes;
		String result = null;
		InputStream in = null;
		OutputStream out = null;
		// An empty or null parameter map returns null before any connection is opened.
		if (urlParams != null && urlParams.size() != 0) {
			StringBuffer queryStr = new StringBuffer();
			buildQuery(urlParams, queryStr);
			// The body bytes use the platform default charset; values are already percent-encoded
			// UTF-8, but keys go in as given.
			queryStrBytes = queryStr.toString().getBytes();
		} else {
			return null;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setConnectTimeout(4000);
			conn.setReadTimeout(3000);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			conn.setRequestProperty("Content-Length",
					String.valueOf(queryStrBytes.length));
			conn.setDoOutput(true);
			conn.connect();
			out = conn.getOutputStream();
			out.write(queryStrBytes);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = conn.getInputStream();
				result = StreamUtils.readStream(in);
				conn.disconnect();
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Appends key=value pairs in the map's iteration order, joined by '&' with none trailing, e.g.
	 * {q: "a b"} appends "q=a+b". Only values are encoded.
	 */
	private static StringBuffer buildQuery(Map<String, String> urlParams,
			StringBuffer queryStr) {
		Iterator<Map.Entry<String, String>> it = urlParams.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			String key = entry.getKey();
			String value = entry.getValue();
			queryStr.append(key).append('=').append(encodeValue(value));
			if (it.hasNext()) {
				queryStr.append('&');
			}
		}
		return queryStr;
	}

	/**
	 * String.valueOf turns a null value into the text "null"; UTF-8 is a required charset, so the
	 * RuntimeException path is not expected to run.
	 */
	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
