package com.lx.xingcheng.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpUtil {
  /**
   * One client is shared by every caller, so its settings apply to all posts.
   */
  private static AsyncHttpClient client = new AsyncHttpClient();

  public static void post(String url, RequestParams params,AsyncHttpResponseHandler responseHandler) {
      client.post(url, params, responseHandler);
  }

}
