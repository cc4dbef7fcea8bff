package com.lx.xingcheng.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpUtil {
  /**
   * The backend's address: the system property xingcheng.server, by default the address the app was built for.
   */
  public static final String SERVER = System.getProperty("xingcheng.server", "http://203.0.113.10");
  /** The web geocoder's address: the system property xingcheng.geocoder. */
  public static final String GEOCODER = System.getProperty("xingcheng.geocoder", "http://apis.map.qq.com");

  /**
   * One client is shared by every caller, so its settings apply to all posts.
   */
  private static AsyncHttpClient client = new AsyncHttpClient();

  public static void post(String url, RequestParams params,AsyncHttpResponseHandler responseHandler) {
      client.post(url, params, responseHandler);
  }

}
