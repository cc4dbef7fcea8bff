/*
 * Downloads the service-class list for VersionService, turns each entry into a ContentValues row
 * (id, parent_id, name, logo), and hands the list to saveServices, which stores it and counts one
 * finished step. On failure the task counts the step itself, so success and failure each add
 * exactly one to finishedCount.
 */
package com.lx.xingcheng.service;

import com.lx.xingcheng.http.HttpUtil;

import android.content.ContentValues;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

class VersionFetchTask implements Runnable {
  final VersionService service;

  VersionFetchTask(VersionService versionService)
  {
    this.service = versionService;
  }

  @Override
  public void run() {
    String result = HttpUtils.post(HttpUtil.SERVER + "/version/YServiceclassinformation", null);
    try {
      JSONObject json = JSON.parseObject(result);
      String status = json.getString("status");
      if (status.equals("success")) {
        JSONArray jsonArray = json.getJSONArray("Version");
        List<ContentValues> valuesList = new ArrayList<ContentValues>();
        for (int i = 0; i < jsonArray.size(); i++) {
          JSONObject item = jsonArray.getJSONObject(i);
          ContentValues values = new ContentValues();
          values.put("id", Integer.valueOf(item.getIntValue("id")));
          // The JSON key parentid maps to the column parent_id; fastjson's getIntValue gives 0
          // when the key is absent.
          values.put("parent_id", Integer.valueOf(item.getIntValue("parentid")));
          values.put("name", item.getString("name"));
          values.put("logo", item.getString("logo"));
          valuesList.add(values);
        }
        service.saveServices(valuesList);
        return;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // 获取失败也算完成一项
    synchronized (service) {
      service.finishedCount = (1 + service.finishedCount);
      if (service.finishedCount == 4) service.stopSelf();
    }
  }
}
