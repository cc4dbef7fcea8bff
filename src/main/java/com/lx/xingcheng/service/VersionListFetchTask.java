/*
 * Posts type 0 to the version endpoint and parses the Version array into Version objects, which it
 * passes to VersionService.handleVersions. A non-success status or any exception stops the service
 * instead, because without the list there is nothing to compare.
 */
package com.lx.xingcheng.service;

import com.lx.xingcheng.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.entity.Version;
import com.lx.xingcheng.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取各项数据的版本号列表，交给VersionService比较
 */
class VersionListFetchTask implements Runnable {
  final VersionService service;

  VersionListFetchTask(VersionService versionService)
  {
    this.service = versionService;
  }

  @Override
  public void run() {
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    params.add(new BasicNameValuePair("type", "0"));
    String result = HttpUtils.post(HttpUtil.SERVER + "/version/versioninformation", params);
    try {
      JSONObject json = JSON.parseObject(result);
      String status = json.getString("status");
      if (status.equals("success")) {
        // The array is serialized back to text and parsed as a list, so fastjson maps each item
        // onto the Version class. A missing Version key makes toJSONString throw on null, and the
        // catch handles it.
        List<Version> versions = JSON.parseArray(json.getJSONArray("Version").toJSONString(), Version.class);
        service.handleVersions(versions);
      } else {
        service.stopSelf();
      }
    } catch (Exception e) {
      e.printStackTrace();
      // 没有版本列表，无事可做
      service.stopSelf();
    }
  }
}
